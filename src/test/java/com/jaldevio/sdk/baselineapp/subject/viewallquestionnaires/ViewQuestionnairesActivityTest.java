package com.jaldevio.sdk.baselineapp.subject.viewallquestionnaires;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.questionnaires.QuestionnaireActivity;
import com.jaldevio.sdk.san10905.R;

import app.questionnaire.list.JourneyFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The all-questionnaires screen opens the questionnaire of a row with that questionnaire's context. */
@RunWith(RobolectricTestRunner.class)
public class ViewQuestionnairesActivityTest {
    private final JourneyFixture fixture = new JourneyFixture();

    @After
    public void tearDown() {
        fixture.stop();
    }

    @Test
    public void theAdverseEventRowAsksForTheEventThenOpensItsQuestionnaire() throws Exception {
        fixture.start(true);
        ViewQuestionnairesActivity activity = Robolectric.buildActivity(ViewQuestionnairesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.questionnaireList);
        JourneyFixture.waitFor(() -> JourneyFixture.questionnaireRows(list).size() == 3);

        JourneyFixture.clickQuestionnaire(list, "Adverse Event");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select an adverse event", shadowOf(picker).getTitle().toString());
        shadowOf(picker).clickOnItem(0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("q-adverse", started.getStringExtra("QUESTIONNAIRE_ID"));
    }
}
