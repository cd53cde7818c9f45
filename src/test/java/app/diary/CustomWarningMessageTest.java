package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CustomWarningMessageTest {
    @Test
    public void messagesAreEqualOnlyWithTheSameCheckObject() {
        IntThresholdCheck check = new IntThresholdCheck(4);
        CustomWarningMessage message = new CustomWarningMessage("5c7e50e8", check, 7);
        CustomWarningMessage same = new CustomWarningMessage("5c7e50e8", check, 7);

        assertEquals(message, same);
        assertEquals(message.hashCode(), same.hashCode());
        assertNotEquals(message, new CustomWarningMessage("5c7e50e8", new IntThresholdCheck(4), 7));
    }
}
