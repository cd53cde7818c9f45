/*
 * Hosts the questionnaire list and serves as its QuestionnaireNavigator, turning each navigator
 * callback into a launch of QuestionnaireActivity. Each callback builds a QuestionnaireContext
 * through DiaryFactory and may attach a record from RealmRepository (a hospital log, medication
 * log or adverse event) or a chosen missed date. It then calls Analytics.track() and starts the
 * activity. When the user must choose a record or date, an AlertDialog list is shown, and the
 * launch happens only inside its click handler. Closing the dialog any other way starts nothing.
 */
package com.jaldevio.sdk.baselineapp.subject.viewallquestionnaires;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;

import com.jaldevio.sdk.baselineapp.questionnaires.QuestionnaireActivity;
import com.jaldevio.sdk.san10905.R;

import app.core.sdk.baseline.analytics.Analytics;
import app.ui.base.LocaleActivity;
import app.questionnaire.util.QuestionnaireAnswersKt;
import app.records.model.AdverseEvent;
import app.records.model.HospitalLog;
import app.records.model.MedicationLog;
import app.records.model.RealmRepository;
import app.diary.DiaryFactory;
import app.diary.MissedDiaryDates;
import app.diary.QuestionnaireContext;
import app.core.sdk.baseline.ui.common.BaseQuestionnaireListFragment;
import app.core.sdk.baseline.ui.list.QuestionnaireListFragment;
import app.questionnaire.list.QuestionnaireNavigator;
import app.data.model.CompletedSession;
import app.survey.app.BaseRepository;

import java.util.ArrayList;
import java.util.List;

public class ViewQuestionnairesActivity extends LocaleActivity implements QuestionnaireNavigator {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_questionnaires);

        // The second argument goes with the home handling in onOptionsItemSelected, which closes
        // this screen.
        setupToolbar(getString(R.string.Assessments),true);


        // The tag is the simple name of BaseQuestionnaireListFragment, not
        // QuestionnaireListFragment, so any lookup by tag must use that name.
        addFragment(R.id.QuestionnaireListContainer,new QuestionnaireListFragment(), BaseQuestionnaireListFragment.class.getSimpleName());
    }



    @Override
    public void startQuestionnaire(String questionnaireId) {
        // The context always comes from this one fixed diary id, whatever questionnaireId is;
        // questionnaireId only selects which questionnaire the launched activity opens.
        QuestionnaireContext questionnaireContext = DiaryFactory.createDiaryForId(this, "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6");

        List<HospitalLog> events = new ArrayList<>();
        events.addAll(RealmRepository.instance.getHospitalEvents());
        // Only the first hospital log returned is attached; with no logs, hospitalLog keeps
        // whatever DiaryFactory put there.
        if(events.size()>0) {
            HospitalLog hospitalLog = events.get(0);
            questionnaireContext.hospitalLog = hospitalLog;
        }

        // Each launch path in this class calls Analytics.track() with no arguments just before
        // startActivity.
        Analytics.track();
        startActivity(QuestionnaireActivity.createIntent(this, questionnaireId, true, true, questionnaireContext));




    }

    @Override
    public void startQuestionnaireWithRecall(String questionnaireId, Boolean hasMultiple) {
        // Single case: reuse the medication log named in the last completed session of the fixed
        // diary, with no dialog.
        if(hasMultiple==false) {
            QuestionnaireContext questionnaireContext = DiaryFactory.createDiaryForId(this, "e21b9546-484b-4108-b976-ff7c77380be6");
            CompletedSession session = DiaryFactory.getQuestionnaire(getApplicationContext() , "e21b9546-484b-4108-b976-ff7c77380be6");

            if(session!=null){
                // One answer of that session is read as a medication log id. If the session or the
                // log is missing, the questionnaire opens without a medication log.
                String medicationLogId = QuestionnaireAnswersKt.getQuestionAnswer(session.answers, "ed43638f-8438-4205-8068-2d967685a227");
                MedicationLog medicationLog = RealmRepository.instance.getMedicationLog(medicationLogId);

                if(medicationLog != null){
                    questionnaireContext.medicationLog = medicationLog;
                }
            }




            Analytics.track();
            startActivity(QuestionnaireActivity.createIntent(this, questionnaireId, true, true, questionnaireContext));
        }
        else{
            // Multiple case: the user picks a medication log, or "Add new", from a list.
            QuestionnaireContext questionnaireContext = DiaryFactory.createDiaryForId(this, "e21b9546-484b-4108-b976-ff7c77380be6");

            List<MedicationLog> medicationLogs = new ArrayList<>();
            medicationLogs.addAll(RealmRepository.instance.getMedicationLogs());
            List<MedicationLog> sortedEvents = RealmRepository.instance.getMedicationLogs();


            // One extra slot is kept for "Add new" at the end. With 2 logs the array has length 3:
            // indices 0 and 1 hold log names and index 2 holds "Add new". With no logs it holds
            // only "Add new".
            CharSequence[] items = new CharSequence[medicationLogs.size() + 1];

            for (int i = 0; i < medicationLogs.size() + 1; i++) {
                if (i < medicationLogs.size()) {
                    items[i] = medicationLogs.get(i).name;
                } else {
                    items[i] = getApplicationContext().getString(R.string.add_new);
                }
            }
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.select_medication_log)
                    .setItems(items, (dialog1, which) -> {
                        // the last item is "Add new" and selects no existing log
                        if (which + 1 < items.length) {
                            // The index matches medicationLogs because items was filled from it in
                            // the same order. With 2 logs, which = 1 gives 2 < 3 and attaches log
                            // 1, while which = 2 gives 3 < 3, which is false, so no log is
                            // attached.
                            questionnaireContext.medicationLog = medicationLogs.get(which);
                        }
                        dialog1.dismiss();

                        Analytics.track();
                        // The launch runs only from a list click, so the context built above is
                        // used only once the user chooses.
                        startActivity(QuestionnaireActivity.createIntent(this, questionnaireId, true, true, questionnaireContext));
                    })
                    .show();
        }


    }

    @Override
    public void openQuestionnaire(String questionnaireId) {
        // Lists the missed diary dates; picking one opens the questionnaire in a diary built for
        // that date. With no missed dates the list is empty, so nothing can be started from it.
        List<String> diaryDates = new ArrayList<>();
        diaryDates.addAll(MissedDiaryDates.getMissedDiaryDates(this));

        CharSequence[] items = new CharSequence[diaryDates.size()];

        for (int i = 0; i < diaryDates.size(); i++) {
            if (i < diaryDates.size()) {
                items[i] = diaryDates.get(i);
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_recall_diary)
                .setItems(items, (dialog1, which) -> {
                        // open the diary for the selected missed date
                        dialog1.dismiss();
                        Analytics.track();
                        // Unlike the other paths, the context is built at click time, from the
                        // date string exactly as MissedDiaryDates returned it.
                        startActivity(QuestionnaireActivity.createIntent(this, questionnaireId, true, true, DiaryFactory.createDiaryForDate(this,diaryDates.get(which))));
                })
                .show();

    }

    @Override
    public void openQuestionnaireWithResult(String questionnaireId, Boolean hasMultiple) {
        // Same flow as startQuestionnaireWithRecall, but for adverse events, with its own fixed
        // diary and answer ids.
        if(hasMultiple==false) {
            QuestionnaireContext questionnaireContext = DiaryFactory.createDiaryForId(this, "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d");
            CompletedSession session = DiaryFactory.getQuestionnaire(getApplicationContext() , "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d");

            if(session!=null){
                String adverseEventId = QuestionnaireAnswersKt.getQuestionAnswer(session.answers, "9b986710-978e-44b6-b7de-b9263119da79");
                AdverseEvent adverseEvent = RealmRepository.instance.getAdverseEvent(adverseEventId);

                if(adverseEvent != null){
                    questionnaireContext.adverseEvent = adverseEvent;
                }
            }




            Analytics.track();
            startActivity(QuestionnaireActivity.createIntent(this, questionnaireId, true, true, questionnaireContext));
        }
        else{
            QuestionnaireContext questionnaireContext = DiaryFactory.createDiaryForId(this, "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d");

            List<AdverseEvent> adverseEvents = new ArrayList<>();
            adverseEvents.addAll(RealmRepository.instance.getAdverseEvents());
            List<AdverseEvent> sortedEvents = RealmRepository.instance.getAdverseEvents();


            // Same layout as the medication list: one name per adverse event, then "Add new" in
            // the last slot.
            CharSequence[] items = new CharSequence[adverseEvents.size() + 1];

            for (int i = 0; i < adverseEvents.size() + 1; i++) {
                if (i < adverseEvents.size()) {
                    items[i] = adverseEvents.get(i).name;
                } else {
                    items[i] = getApplicationContext().getString(R.string.add_new);
                }
            }
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.select_adverse_event)
                    .setItems(items, (dialog1, which) -> {
                        // the last item is "Add new" and selects no existing event
                        if (which + 1 < items.length) {
                            // Every index except the last maps to the adverse event at the same
                            // position.
                            questionnaireContext.adverseEvent = adverseEvents.get(which);
                        }
                        dialog1.dismiss();

                        Analytics.track();
                        startActivity(QuestionnaireActivity.createIntent(this, questionnaireId, true, true, questionnaireContext));
                    })
                    .show();
        }
    }

    @Override
    public void openDiary(String questionnaireId, String questionnaireInstanceId) {
        BaseRepository repository = new BaseRepository(this);
        // The diary is resolved from the stored session for questionnaireId, and the context is
        // built from that session's diary id.
        String diaryId = repository.findSession(questionnaireId).diaryId;
        Analytics.track();

        startActivity(QuestionnaireActivity.createIntent(this, questionnaireId, true, true, DiaryFactory.createDiaryForId(this,diaryId)));

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity; the call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



}
