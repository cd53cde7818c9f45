package app.diary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThresholdCheckTest {
    @Test
    public void intCheckIsInclusive() {
        IntThresholdCheck check = new IntThresholdCheck(4);
        assertEquals(true, check.b("4"));
        assertEquals(false, check.b("3"));
    }

    @Test
    public void intCheckFailsTextThatIsNoInteger() {
        assertEquals(false, new IntThresholdCheck(4).b("4.5"));
    }

    @Test
    public void floatCheckIsInclusive() {
        FloatThresholdCheck check = new FloatThresholdCheck(39.6F);
        assertEquals(true, check.b("39.6"));
        assertEquals(false, check.b("39.5"));
    }

    @Test
    public void floatCheckFailsTextThatIsNoNumber() {
        assertEquals(false, new FloatThresholdCheck(39.6F).b("40,1"));
    }
}
