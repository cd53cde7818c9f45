/*
 * Checks that IntThresholdCheck and FloatThresholdCheck return true for text at or above their
 * bound. They return false for text below it, or for text that does not parse as their number
 * type.
 */
package app.diary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThresholdCheckTest {
    @Test
    public void intCheckIsInclusive() {
        IntThresholdCheck check = new IntThresholdCheck(4);
        assertEquals(true, check.invoke("4"));
        assertEquals(false, check.invoke("3"));
    }

    @Test
    public void intCheckFailsTextThatIsNoInteger() {
        assertEquals(false, new IntThresholdCheck(4).invoke("4.5"));
    }

    @Test
    public void floatCheckIsInclusive() {
        FloatThresholdCheck check = new FloatThresholdCheck(39.6F);
        assertEquals(true, check.invoke("39.6"));
        assertEquals(false, check.invoke("39.5"));
    }

    @Test
    public void floatCheckFailsTextThatIsNoNumber() {
        // A comma as decimal separator does not parse, and the check returns false instead of
        // throwing.
        assertEquals(false, new FloatThresholdCheck(39.6F).invoke("40,1"));
    }
}
