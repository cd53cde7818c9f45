/*
 * Starts the training questionnaire and reports whether training is complete. Launching resolves
 * the questionnaire id through BaseRepository, removes it from AvailabilityRepository, then opens
 * QuestionnaireActivity with a diary from DiaryFactory. Completion is read from a
 * shared-preferences flag first, then from stored event records, then from completed sessions.
 */
package app.diary;

import android.content.Context;
import android.content.Intent;

import com.jaldevio.sdk.baselineapp.questionnaires.QuestionnaireActivity;

import app.data.db.DatabaseImpl;
import app.data.model.CompletedSession;
import app.data.entity.EventRecord;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.enrolment.AvailabilityRepository;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrainingHelper {

    public static final void startTrainingQuestionnaire(Context context) {
        if(context == null) {
            Intrinsics.checkNotNullParameter(null, "$this$startTrainingQuestionnaire");
            throw null;
        }
        // This fixed id is the one QuestionRules maps to trainingRules. The resolved id drives
        // removal and the intent, while the diary is built from the fixed id.
        String questionnaireId = BaseRepository.resolveQuestionnaireId(context, "ad908108-3513-4d5c-835c-46412a31b447");
        AvailabilityRepository.removeQuestionnaire(context, questionnaireId);

        Intent questionnaireIntent = QuestionnaireActivity.createIntent(context, questionnaireId, true, true, DiaryFactory.createDiaryForId(context, "ad908108-3513-4d5c-835c-46412a31b447"));
        Intrinsics.checkExpressionValueIsNotNull(questionnaireIntent, "intent");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
        // activity from a non-Activity context. setFlags replaces any flags the intent already
        // carried.
        questionnaireIntent.setFlags(268435456);
        context.startActivity(questionnaireIntent);
    }

    public static final boolean isTrainingComplete(Context context) {
        if(context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // A set flag skips both queries; this method reads the flag but never writes it, so
        // without it every call queries the store.
        if(context.getSharedPreferences("com.jaldevio.sdk.baselineapp", 0).getBoolean("TRAINING_COMPLETE", false)) {
            return true;
        }
        DataStore store = BaseApplication.getDataStore(context);
        QueryBuilder query = QueryBuilder.of(EventRecord.class);
        query.where("IsSiteVisit", false);
        query.orderBy("TimelineDateTime", false);
        List events = ((DatabaseImpl)store).query(query);
        boolean completed = false;

        // Any non-site-visit event record for the training questionnaire counts as completion.
        if(!events.isEmpty()) {
            for(Object record : events) {
                if(Intrinsics.areEqual(((EventRecord)record).questionnaireId, "ad908108-3513-4d5c-835c-46412a31b447")) {
                    completed = true;
                    break;
                }
            }
        }
        if(!completed) {
            DataStore completedStore = BaseApplication.getDataStore(context);
            QueryBuilder sessionQuery = QueryBuilder.of(CompletedSession.class);
            sessionQuery.orderBy("LastUpdated", false);
            List completedSessions = ((DatabaseImpl)completedStore).query(sessionQuery);

            if(!completedSessions.isEmpty()) {
                for(Object session : completedSessions) {
                    // A session for the training questionnaire counts only if finishedAt is
                    // non-zero.
                    if(Intrinsics.areEqual(((CompletedSession)session).questionnaireId, "ad908108-3513-4d5c-835c-46412a31b447") && ((CompletedSession)session).finishedAt != 0L) {
                        completed = true;
                    }
                    if(completed) {
                        break;
                    }
                }
            }

        }
        if(!completed) {
            return false;
        }

        return true;
    }
}
