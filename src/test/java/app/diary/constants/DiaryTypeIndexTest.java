/*
 * Checks DiaryTypeIndex.Companion.getOrder. For the diary id it gives 0 when the flag is true and
 * 1 when it is false, and another listed id gives 4. An id that is not listed throws
 * NoSuchElementException.
 */
package app.diary.constants;

import static org.junit.Assert.assertEquals;

import java.util.NoSuchElementException;

import org.junit.Test;

public class DiaryTypeIndexTest {
    @Test
    public void eventsComeFirstThenTheListedQuestionnaires() {
        DiaryTypeIndex.Companion index = DiaryTypeIndex.Companion;
        assertEquals(0, index.getOrder("eade8455-420e-4a33-931d-38ff280c4e82", true));
        assertEquals(1, index.getOrder("eade8455-420e-4a33-931d-38ff280c4e82", false));
        assertEquals(4, index.getOrder("1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6", false));
    }

    @Test(expected = NoSuchElementException.class)
    public void unlistedQuestionnaireHasNoOrder() {
        DiaryTypeIndex.Companion.getOrder("ad908108-3513-4d5c-835c-46412a31b447", false);
    }
}
