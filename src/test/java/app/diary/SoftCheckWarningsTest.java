/*
 * Checks which answers SoftCheckWarnings.collectSoftCheckWarnings turns into warnings, and how the
 * threshold depends on the questionnaire id and the temperature unit. Each test builds bare answer
 * entries with entry and passes them through warnings with a questionnaire id and a Celsius flag.
 * It then checks the returned ErrorItem list. Robolectric supplies the application context that
 * the warning text is read from.
 */
package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.model.DiaryAnswer;
import app.enrolment.session.AnswerEntry;
import app.enrolment.session.ErrorItem;

import com.jaldevio.sdk.san10905.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoftCheckWarningsTest {
    /**
     * Questionnaire ids the warning rules are keyed on, and the question id of the diary's
     * temperature answer.
     */
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";
    private static final String ADVERSE_EVENT = "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d";
    private static final String DIARY_TEMPERATURE = "6ff36028-95ee-4086-9316-1f380c16f9de";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an entry with only a question id and answer text and no question model, which is all
     * the warning check reads here.
     */
    static AnswerEntry entry(String questionId, String answer) {
        AnswerEntry entry = new AnswerEntry();
        entry.answer = new DiaryAnswer();
        entry.answer.questionId = questionId;
        entry.answer.answer = answer;
        return entry;
    }

    private List<ErrorItem> warnings(String questionnaireId, boolean celsius, AnswerEntry... entries) {
        return SoftCheckWarnings.collectSoftCheckWarnings(context, Arrays.asList(entries), questionnaireId, celsius);
    }

    @Test
    public void diaryWarnsOnGradeFourOnly() {
        // Under the diary, "4" warns and "3" does not, so the grade bound is four. The single item
        // carries the question id and the severe_reaction string.
        List<ErrorItem> items = warnings(DIARY, true,
                entry("5c7e50e8-e473-4797-8575-dba50d0e0ba3", "4"),
                entry("3e0e994c-5054-4ad9-a326-6e7937feeb06", "3"));
        assertEquals(1, items.size());
        assertEquals("5c7e50e8-e473-4797-8575-dba50d0e0ba3", items.get(0).questionId);
        assertEquals(context.getString(R.string.severe_reaction), items.get(0).message);
    }

    @Test
    public void adverseEventWarnsFromGradeThree() {
        // Here grade 3 already warns, one grade below the diary's bound.
        assertEquals(1, warnings(ADVERSE_EVENT, true, entry("c5f214d5-3a65-48e5-9298-74e985ae862d", "3")).size());
    }

    @Test
    public void temperatureThresholdFollowsTheUnit() {
        // In Celsius 39.6 warns and 39.5 does not; in Fahrenheit 103.2 warns and 103.1 does not.
        // So each bound includes its first warning value.
        assertEquals(1, warnings(DIARY, true, entry(DIARY_TEMPERATURE, "39.6")).size());
        assertTrue(warnings(DIARY, true, entry(DIARY_TEMPERATURE, "39.5")).isEmpty());
        assertEquals(1, warnings(DIARY, false, entry(DIARY_TEMPERATURE, "103.2")).size());
        assertTrue(warnings(DIARY, false, entry(DIARY_TEMPERATURE, "103.1")).isEmpty());
    }

    @Test
    public void otherQuestionnairesGiveNoWarnings() {
        // An id with no rules gives an empty list, not null, even for an answer of 5.
        assertEquals(Collections.emptyList(), warnings("1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6", true,
                entry("5c7e50e8-e473-4797-8575-dba50d0e0ba3", "5")));
    }
}
