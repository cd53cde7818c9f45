/*
 * Checks PageRules for the diary questionnaire with two answers, a measured flag and a
 * temperature: whether a page is skipped, how the temperature rule depends on the flag passed
 * last, and which page a trigger page branches to. Pages carry only their global id, so rules are
 * found by it.
 */
package app.diary;

import static app.diary.SoftCheckWarningsTest.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.client.sdk.data.enrolment.model.Page;
import app.enrolment.session.AnswerEntry;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageRulesTest {
    private static final String MEASURED = "75a2322b-8675-407c-838e-3dd93ee9f511";
    private static final String TEMPERATURE = "6ff36028-95ee-4086-9316-1f380c16f9de";
    private static final String TEMPERATURE_PAGE = "4e7d0c02-5982-4233-afc4-5bb71be9baa1";

    private final Context app = RuntimeEnvironment.getApplication();

    private static Page page(String globalId) {
        Page page = new Page();
        page.content = new Page.Content();
        page.content.info = new Page.Info();
        page.content.info.globalId = globalId;
        return page;
    }

    private static QuestionnaireContext diary() {
        QuestionnaireContext context = new QuestionnaireContext();
        context.globalQuestionnaireId = "eade8455-420e-4a33-931d-38ff280c4e82";
        return context;
    }

    private static List<AnswerEntry> answers(String measured, String temperature) {
        return Arrays.asList(entry(MEASURED, measured), entry(TEMPERATURE, temperature));
    }

    @Test
    public void pageIsSkippedWhenTemperatureWasNotMeasured() {
        // With a measured answer of "1" the rule page gives true, while a page id with no rule
        // gives false for the same answers.
        assertTrue(PageRules.runRulesForPage(app, page(TEMPERATURE_PAGE), answers("1", "39.0"), diary(), true));
        assertFalse(PageRules.runRulesForPage(app, page("no-rule-page"), answers("1", "39.0"), diary(), true));
    }

    @Test
    public void temperatureThresholdFollowsTheUnit() {
        // With "0" and 39.0 the last argument decides: true gives false and false gives true, so
        // the same reading passes or fails the threshold by unit.
        assertFalse(PageRules.runRulesForPage(app, page(TEMPERATURE_PAGE), answers("0", "39.0"), diary(), true));
        assertTrue(PageRules.runRulesForPage(app, page(TEMPERATURE_PAGE), answers("0", "39.0"), diary(), false));
    }

    @Test
    public void triggerPageBranchesToTheRulePageUnlessItsConditionHolds() {
        Page trigger = page("50cc4dd3-137e-48d3-95f6-5c7b1552c292");
        // For the trigger page with "0" the first matching rule leads to the temperature page;
        // with "1" no rule matches and the result is null.
        assertEquals(TEMPERATURE_PAGE, PageRules.runFirstMatchingRule(app, trigger, answers("0", "105"), diary()));
        assertNull(PageRules.runFirstMatchingRule(app, trigger, answers("1", "105"), diary()));
    }
}
