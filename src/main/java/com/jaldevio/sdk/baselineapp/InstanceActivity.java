/*
 * Decides, on every resume, which screen the user should see next, and refreshes cached study and
 * subject data in the background. A rooted device is sent to RootedActivity and nothing else runs.
 * Otherwise the stored study and, when enabled, the subject information are re-fetched through Rx
 * chains that do the work on the io scheduler and save on the main thread. Routing then goes by
 * enrolment state: enrolled users go to HomeActivity, a found pending enrolment goes to
 * SubjectSetupActivity, and everyone else goes to ActivationActivity.
 */
package com.jaldevio.sdk.baselineapp;

import android.content.Context;
import android.content.Intent;

import com.jaldevio.sdk.baselineapp.subject.activation.ActivationActivity;
import com.jaldevio.sdk.baselineapp.subject.activation.SubjectSetupActivity;
import com.jaldevio.sdk.baselineapp.subject.home.HomeActivity;
import com.jaldevio.sdk.request.ResponseCheck;
import com.jaldevio.sdk.request.model.request.GetStudyRequest;
import com.jaldevio.sdk.request.model.request.GetSubjectRequest;

import app.security.root.RootChecker;
import app.data.db.DatabaseImpl;
import app.data.model.Enrolment;
import com.study.diary.data.model.SiteFormEntity;
import app.study.core.data.entity.StudyEntity;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.ContextBinder;
import app.survey.app.ContextInitializer;
import app.survey.app.SubjectInfoLoader;
import app.survey.app.SubjectInfoMapper;
import app.study.core.repository.enrolment.EnrolmentChecker;
import app.survey.app.util.Errors;
import app.ui.base.BaseAppActivity;
import app.study.core.ui.questionnaire.FeatureFlags;
import app.study.core.ui.questionnaire.QuestionnaireFacade;
import app.questionnaire.ThrowableConsumer;
import app.util.AppUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InstanceActivity extends BaseAppActivity {

    @Override
    public void onResume() {
        super.onResume();

        // The root check comes first, and its return skips every refresh and route below, so a
        // rooted device never reaches the API calls.
        if(new RootChecker(BaselineApplication.appContext).isRooted()) {
            Intent intent = new Intent(this, RootedActivity.class);
            // CLEAR_TOP together with finish() takes this activity off the back stack, so Back
            // cannot return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        Context context = getApplicationContext();

        StudyEntity study = BaseRepository.getStudy(context);
        if (study != null) {
            // Runs only when a study is already stored locally. The response is checked, converted
            // to a StudyEntity, passed through ContextInitializer and ContextBinder off the main
            // thread, then saved on the main thread. Failures go to Errors.handle.
            GetStudyRequest request = new GetStudyRequest(study.environment, study.studyInstanceId);
            
            AppUtils.getApiService(context)
                .study(request.Environment, request.StudyInstanceId)
                .subscribeOn(Schedulers.io())
                .map(ResponseCheck.INSTANCE)
                .map(BaseRepository::toStudyEntity)
                .map(new ContextInitializer(context))
                .map(new ContextBinder(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BaseRepository::saveStudy, Errors::handle);
        }

        // refresh subject information on resume
        if (EnrolmentChecker.isEnrolled(getApplicationContext()) && FeatureFlags.enabled && BaseRepository.getEnrolment(getApplicationContext()).state != 6) {
            // Runs only when the user is enrolled, the questionnaire feature flag is on and the
            // enrolment state is not 6.
            Context appContext = getApplicationContext();

            Enrolment enrolment = BaseRepository.getEnrolment(appContext);
            if (enrolment != null) {
                final String subId = enrolment.id;

                // Starts at 0 and is then set to the stored securityInfo.lastUpdated before the
                // request. The same holder is handed to SubjectInfoLoader, which runs on the io
                // scheduler.
                AtomicReference<Long> lastUpdated = new AtomicReference<>(0L);

                Enrolment entity = new BaseRepository(appContext).findSubject(subId);

                StudyEntity study1 = BaseRepository.getStudy(appContext);
                if (study1 != null) {
                    // The subject id comes from the locally stored subject record, and the study
                    // instance id from the stored study.
                    GetSubjectRequest request = new GetSubjectRequest(entity.subjectId, study1.studyInstanceId);

                    lastUpdated.set(entity.securityInfo.lastUpdated);
                    AppUtils.getApiService(appContext)
                            .subjectInformation(request.Environment, request.SubjectId)
                            .subscribeOn(Schedulers.io())
                            .map(ResponseCheck.INSTANCE)
                            .map(SubjectInfoMapper.INSTANCE)
                            .map(new SubjectInfoLoader(entity, appContext, lastUpdated))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(BaseRepository::storeSubjectInfo, Errors::handle);
                }
            }
        }

        // Each branch below waits for fetchEvents to emit before it navigates. If the fetch fails,
        // ThrowableConsumer gets the error and this activity stays open. The subscriptions are
        // added to the inherited subscriptions container.
        if (EnrolmentChecker.isEnrolled(getApplicationContext())) {
            BaseRepository repository = new BaseRepository(getApplicationContext());
            // The stored credential token is installed first and then passed to refreshToken.
            repository.setToken(repository.getCredentials().token);
            repository.refreshToken(repository.getCredentials().token);

            subscriptions.add(QuestionnaireFacade.instance.fetchEvents(getApplicationContext(), null).subscribe(
                    list -> {
                        // CLEAR_TOP drops any activities above Home that are already on the stack.
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    },
                    ThrowableConsumer.getInstance()::accept
            ));
        } else if (BaseRepository.findEnrolment(getApplicationContext(), 1) != null) {
            subscriptions.add(QuestionnaireFacade.instance.fetchEvents(getApplicationContext(), null).subscribe(
                    list -> {
                        startActivity(new Intent(this, SubjectSetupActivity.class));
                        finish();
                    },
                    ThrowableConsumer.getInstance()::accept
            ));
        } else {
            // check if site form has english translation
            DataStore dataStore = BaseApplication.getDataStore(getApplicationContext());
            // Reads every SiteFormEntity row. The cast to DatabaseImpl is what exposes query().
            QueryBuilder builder = QueryBuilder.of(SiteFormEntity.class);
            List<SiteFormEntity> entities = ((DatabaseImpl) dataStore).query(builder);

            String formCode = null;
            for (SiteFormEntity entity : entities) {
                // The first form whose language lowercases to "en" wins. For example, "EN"
                // matches, and the loop stops at that entry.
                if (entity.language.toLowerCase().equals("en")) {
                    formCode = entity.code;
                    break;
                }
            }

            // With an English site form, events are fetched before going to activation. Without
            // one, activation opens at once with no fetch.
            if (formCode != null) {
                subscriptions.add(QuestionnaireFacade.instance.fetchEvents(getApplicationContext(), null).subscribe(
                        list -> {
                            startActivity(new Intent(this, ActivationActivity.class));
                            finish();
                        },
                        ThrowableConsumer.getInstance()::accept
                ));
            } else {
                startActivity(new Intent(this, ActivationActivity.class));
                finish();
            }
        }

    }

}
