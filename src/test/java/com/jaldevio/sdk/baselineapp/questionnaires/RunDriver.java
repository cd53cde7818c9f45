/*
 * Drives a QuestionnaireActivity under Robolectric the way a subject would: it builds and sets up
 * the activity, finds the page shown through the run fragment's pager, and reaches that page's
 * presenter through the fragment registered under the page's step code. Answers go through the
 * question view models, and navigation goes through clicks on the next button. Every action is
 * followed by idle(), so work posted on the main looper has run before the next read. complete()
 * ties these steps together: it loops over pages until the review screen, submits, checks that the
 * activity finished with RESULT_OK, and loads the stored CompletedSession by its session id.
 */
package com.jaldevio.sdk.baselineapp.questionnaires;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaldevio.sdk.san10905.R;

import app.client.sdk.data.enrolment.model.Page;
import app.data.model.CompletedSession;
import app.data.query.QueryBuilder;
import app.diary.QuestionnaireContext;
import app.enrolment.QuestionnairePresenter;
import app.questionnaire.QuestionnaireFragment;
import app.questionnaire.QuestionnairePageFragment;
import app.questionnaire.QuestionnairePagePresenter;
import app.questionnaire.QuestionnaireReviewFragment;
import app.questionnaire.question.QuestionViewModel;
import app.survey.app.BaseApplication;

import java.time.Duration;

import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs a questionnaire in QuestionnaireActivity as a subject does: answers, buttons, dialogs. */
public final class RunDriver {
    /**
     * Public so that callers can reach both the lifecycle controller and the activity it set up;
     * activity is always the instance this controller built.
     */
    public final ActivityController<QuestionnaireActivity> controller;
    public final QuestionnaireActivity activity;

    public RunDriver(Context context, String localId, String globalId) {
        // Builds the launch intent from the local id, with both boolean flags true and a context
        // made by rules(), then hands it to the intent constructor.
        this(QuestionnaireActivity.createIntent(context, localId, true, true, rules(globalId)));
    }

    /** Runs the questionnaire that the app started with this intent. */
    public RunDriver(Intent intent) {
        // setup() takes the activity through create, start and resume before the first read, and
        // idle() then runs whatever that posted.
        controller = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /**
     * The context always carries Celsius and today's date, formatted as a two-digit day, a short
     * month name and a four-digit year.
     */
    private static QuestionnaireContext rules(String globalId) {
        QuestionnaireContext rules = new QuestionnaireContext();
        rules.globalQuestionnaireId = globalId;
        rules.temperatureUnit = "Celsius";
        rules.diaryDate = LocalDate.now().toString("dd MMM yyyy");
        return rules;
    }

    public static void idle() {
        // Advances the paused main looper's clock by 1100 ms and runs every message due within
        // that window; anything posted with a longer delay stays queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    QuestionnaireFragment run() {
        // The cast requires the activity's viewModel to hold a QuestionnaireFragment, and throws
        // ClassCastException otherwise.
        return (QuestionnaireFragment) activity.viewModel;
    }

    public QuestionnairePresenter session() {
        return activity.getDataManager();
    }

    int position() {
        // Index into pagerAdapter.pages; pageId() and page() both read the entry at this index.
        return run().currentPageIndex.get();
    }

    public String pageId() {
        return run().pagerAdapter.pages.get(position()).content.info.globalId;
    }

    QuestionnairePagePresenter page() {
        Page page = run().pagerAdapter.pages.get(position());
        // The page fragment is looked up in activity.handlers by the page's step code, and that
        // fragment's viewModel is the page presenter.
        return (QuestionnairePagePresenter) ((QuestionnairePageFragment) activity.handlers.get(page.step.code)).viewModel;
    }

    /** The view model of a question on the page shown, or null when the page does not show it. */
    QuestionViewModel question(String questionId) {
        // Linear scan of the page's question list, so the first model whose id matches wins.
        for (QuestionViewModel model : page().questionList.toList()) {
            if (model.getQuestionId().equals(questionId)) {
                return model;
            }
        }
        return null;
    }

    /** Answers as the question's widget does. */
    public void answer(String questionId, String value) {
        question(questionId).saveAnswer(value);
        // Idles so that work posted by saving the answer has run before the caller reads the page
        // again.
        idle();
    }

    /** The shown text view with this text. */
    View view(String text) {
        // Searches the whole window, so a matching text in a dialog or toolbar can be returned as
        // well.
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The row of the page shown whose question text is this. */
    View row(String text) {
        View found = view(text);
        // Assumes the question text sits directly inside its row, so the parent of the match is
        // taken as the row.
        return found == null ? null : (View) found.getParent();
    }

    /** The row of the review whose question text is this. */
    View reviewRow(String text) {
        // The search is limited to the review fragment's view; the cast fails unless
        // activity.presenter holds that fragment.
        View found = find(((QuestionnaireReviewFragment) activity.presenter).getView(), text);
        return found == null ? null : (View) found.getParent();
    }

    /**
     * Depth-first pre-order search that returns the first match in child order. The whole text
     * must be equal, and isShown() requires the view and every ancestor to be visible, so hidden
     * copies are skipped; if two shown views both read "Yes", the one earlier in the tree is
     * returned.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void next() {
        // Idles before the click so work from earlier answers has run, and again after it so the
        // page change or dialog it triggers is in place.
        idle();
        activity.findViewById(R.id.nextButton).performClick();
        idle();
    }

    String nextLabel() {
        return ((TextView) activity.findViewById(R.id.nextButton)).getText().toString();
    }

    AlertDialog dialog() {
        // Returns the latest dialog Robolectric recorded in this test, whichever screen showed it;
        // the cast fails if that dialog is not an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills every required question left empty on the page shown with an answer of its type. */
    void fillRequired() {
        // Only required questions with an empty answer are filled, so answers that are already
        // given, including those from complete(), are kept.
        for (QuestionViewModel model : page().questionList.toList()) {
            if (model.question.question.required && model.question.answer.answer.isEmpty()) {
                model.saveAnswer(sample(model));
                idle();
            }
        }
    }

    /** Answers the given questions where they are shown, fills the other required ones, and submits on the review. */
    public CompletedSession complete(String... answers) {
        // At most 20 passes, each covering one page: give the listed answers that the page shows,
        // fill the remaining required ones, then press next. The answers array alternates question
        // id and value, so ("a", "1", "b", "2") answers a and b on whichever pages show them. If
        // the review is not reached within 20 passes, the method goes on to submit anyway.
        for (int guard = 0; guard < 20 && !run().onReviewScreen.get(); guard++) {
            for (int i = 0; i < answers.length; i += 2) {
                if (question(answers[i]) != null) {
                    answer(answers[i], answers[i + 1]);
                }
            }
            fillRequired();
            next();
        }
        // Read before the last click, because that click submits from the review and finishes the
        // activity.
        String sessionId = session().session.id;
        next();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Looks up the first stored CompletedSession whose SessionId equals the id of the run just
        // submitted.
        return BaseApplication.getDataStore(activity).findFirst(
                QueryBuilder.of(CompletedSession.class).where("SessionId", sessionId));
    }

    private static String sample(QuestionViewModel model) {
        // A question with options gets the value of its first option, whatever its type.
        if (model.question.question.options != null && !model.question.question.options.isEmpty()) {
            return model.question.question.options.get(0).value;
        }
        // Without options, DATE_TIME gets a fixed date-time in the yyyy-MM-dd HH:mm:ss layout,
        // TEXT gets a word, and every other type gets "1".
        switch (model.question.question.type) {
            case "DATE_TIME":
                return "2024-01-15 10:00:00";
            case "TEXT":
                return "answered";
            default:
                return "1";
        }
    }
}
