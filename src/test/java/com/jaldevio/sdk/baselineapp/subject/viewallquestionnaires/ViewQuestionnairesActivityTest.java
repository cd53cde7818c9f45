package com.jaldevio.sdk.baselineapp.subject.viewallquestionnaires;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.questionnaires.QuestionnaireActivity;
import com.jaldevio.sdk.san10905.R;

import app.questionnaire.list.QuestionnaireListTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.TestApp;

/** The all-questionnaires screen opens the questionnaire of a row with that questionnaire's context. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewQuestionnairesActivityTest {
    @Rule
    public final TestApp testApp = new TestApp();

    @Test
    public void theAdverseEventRowAsksForTheEventThenOpensItsQuestionnaire() throws Exception {
        TestApp.storeStudy();
        TestApp.enrolWithJourney();
        ViewQuestionnairesActivity activity = Robolectric.buildActivity(ViewQuestionnairesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.questionnaireList);
        TestApp.waitFor(() -> QuestionnaireListTest.rows(list).size() == 3);
        TestApp.screenshot(activity.getWindow().getDecorView(), "view-questionnaires");

        QuestionnaireListTest.click(list, "Adverse Event");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select an adverse event", shadowOf(picker).getTitle().toString());
        shadowOf(picker).clickOnItem(0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("q-adverse", started.getStringExtra("QUESTIONNAIRE_ID"));
    }
}
