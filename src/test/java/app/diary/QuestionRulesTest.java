/*
 * Checks QuestionRules.getHiddenQuestion, which returns a rule holding two functions, isHidden and
 * hiddenAnswer, each taking the questionnaire context and the answers, or null when a question has
 * no rule in that questionnaire.
 */
package app.diary;

import static app.diary.SoftCheckWarningsTest.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.enrolment.session.AnswerEntry;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class QuestionRulesTest {
    private static QuestionnaireContext context(String globalId) {
        QuestionnaireContext context = new QuestionnaireContext();
        context.globalQuestionnaireId = globalId;
        return context;
    }

    @Test
    public void diaryDateQuestionIsHiddenAndTakesTheDiaryDate() {
        QuestionnaireContext context = context("eade8455-420e-4a33-931d-38ff280c4e82");
        context.diaryDate = "01 Mar 2026";
        List<AnswerEntry> answers = Collections.emptyList();
        HiddenQuestion rule = QuestionRules.getHiddenQuestion(entry("8199bbec-10fe-41ff-8feb-8011fa2626eb", ""), context);
        // The rule hides this question with no answers given, and its hidden answer is copied from
        // the context's diaryDate.
        assertTrue(rule.isHidden.invoke(context, answers));
        assertEquals("01 Mar 2026", rule.hiddenAnswer.invoke(context, answers));
    }

    @Test
    public void followUpQuestionShowsOnlyWhileItsTriggerIsUnanswered() {
        QuestionnaireContext context = context("eade8455-420e-4a33-931d-38ff280c4e82");
        HiddenQuestion rule = QuestionRules.getHiddenQuestion(entry("b74505c5-4b1c-4c21-97f9-20cf7a922d76", ""), context);
        // isHidden is false while the trigger answer is empty and true once it is "1".
        assertFalse(rule.isHidden.invoke(context, Collections.singletonList(entry("75a2322b-8675-407c-838e-3dd93ee9f511", ""))));
        assertTrue(rule.isHidden.invoke(context, Collections.singletonList(entry("75a2322b-8675-407c-838e-3dd93ee9f511", "1"))));
    }

    @Test
    public void questionsWithoutRuleHaveNone() {
        assertNull(QuestionRules.getHiddenQuestion(entry("6ff36028-95ee-4086-9316-1f380c16f9de", "38.0"),
                context("eade8455-420e-4a33-931d-38ff280c4e82")));
        // The same question id gets no rule in another questionnaire, so rules are looked up per
        // questionnaire.
        assertNull(QuestionRules.getHiddenQuestion(entry("8199bbec-10fe-41ff-8feb-8011fa2626eb", ""), context("other")));
    }
}
