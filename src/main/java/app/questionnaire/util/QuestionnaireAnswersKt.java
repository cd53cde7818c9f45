/*
 * Reads answers out of questionnaire results. It offers lookups by question id over lists of
 * AnswerEntry or DiaryAnswer, a check of whether a set of answers records a reaction, and a
 * database search for the completed session that holds a given diary date. Every lookup walks the
 * list in order and takes the first entry whose id matches, so a later duplicate id is never seen.
 * A null receiver or required argument fails at once through Kotlin's parameter check and never
 * yields a default. The methods share no state: each works only from its arguments and, for the
 * session search, the app's data store.
 */
package app.questionnaire.util;

import android.content.Context;

import app.diary.constants.DiaryIdGroups;
import app.enrolment.session.AnswerEntry;
import app.data.model.CompletedSession;
import app.data.model.DiaryAnswer;
import app.data.query.QueryBuilder;
import app.data.db.DatabaseImpl;
import app.data.store.DataStore;
import app.survey.app.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class QuestionnaireAnswersKt {
    /**
     * Returns true when any entry with non-empty answer text meets one of the two rules in the
     * loop. An empty list, or one whose answers are all "", gives false. A null answer text is
     * kept by the filter, because null does not equal "".
     */
    public static final boolean isReactionRecorded(List<? extends AnswerEntry> receiver, float threshold) {
        AnswerEntry match;
        if (receiver == null) {
            // Kotlin's parameter check throws for a null receiver, so the throw null after it is
            // never reached; the other methods use the same pattern.
            Intrinsics.checkNotNullParameter(null, "$this$reactionRecorded");
            throw null;
        }
        ArrayList arrayList = new ArrayList();
        for (AnswerEntry next : receiver) {
            if (!Intrinsics.areEqual(next.answer.answer, "")) {
                arrayList.add(next);
            }
        }
        // recorded starts true and is cleared only when the loop ends without a match, so the
        // result is just whether match is non-null.
        boolean recorded = true;
        boolean hasAnswers = !arrayList.isEmpty();
        if (!hasAnswers) {
            return false;
        }
        // The loop leaves match set to the first qualifying entry, or sets it to null once the
        // iterator runs out.
        Iterator iterator = arrayList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                match = (AnswerEntry) iterator.next();
                // A group-two question counts as a reaction unless it was answered "1"
                if (DiaryIdGroups.groupTwoIds.contains(match.getGlobalQuestionId()) && !Intrinsics.areEqual(match.answer.answer, "1")) {
                    break;
                }
                // This question counts once its numeric answer reaches the threshold
                if (Intrinsics.areEqual(match.getGlobalQuestionId(), "6ff36028-95ee-4086-9316-1f380c16f9de")) {
                    DiaryAnswer diaryAnswer = match.answer;
                    float value = 0.0f;
                    // A null or empty answer reads as 0, so with any positive threshold it never
                    // counts. Text that is not a number makes Float.parseFloat throw
                    // NumberFormatException.
                    if (diaryAnswer.answer != null && diaryAnswer.answer.length() != 0) {
                        value = Float.parseFloat(diaryAnswer.answer);
                    }
                    // With a threshold of 3, an answer of "2.5" gives 2.5 and the scan goes on,
                    // while "3" gives 3.0 and ends it with true.
                    if (value >= threshold) {
                        break;
                    }
                }
            } else {
                match = null;
                break;
            }
        }
        if (match == null) {
            recorded = false;
        }
        return recorded;
    }

    /**
     * Returns the answer text of the first entry whose global question id equals globalQuestionId.
     * It returns null when no entry matches or the match has no DiaryAnswer, and the stored text
     * itself may also be null.
     */
    public static final String getAnswer(List<? extends AnswerEntry> receiver, String globalQuestionId) {
        Object found;
        String answer = null;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "$this$getAnswer");
            throw null;
        } else if (globalQuestionId != null) {
            // This is a linear scan; found stays null when the end is reached without a match.
            Iterator<? extends AnswerEntry> iterator = receiver.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                if (Intrinsics.areEqual(((AnswerEntry) found).getGlobalQuestionId(), globalQuestionId)) {
                    break;
                }
            }
            AnswerEntry answerEntry = (AnswerEntry) found;
            if (answerEntry != null) {
                DiaryAnswer diaryAnswer = answerEntry.answer;
                if (diaryAnswer != null) {
                    answer = diaryAnswer.answer;
                }
            }
            return answer;
        } else {
            Intrinsics.checkNotNullParameter(null, "globalQuestionId");
            throw null;
        }
    }

    /**
     * Uses the same first-match lookup as getAnswer, but over plain DiaryAnswer objects keyed by
     * their questionId field instead of over AnswerEntry wrappers.
     */
    public static final String getQuestionAnswer(List<? extends DiaryAnswer> receiver, String globalQuestionId) {
        Object found;
        String answer = null;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "$this$getQuestionAnswer");
            throw null;
        } else if (globalQuestionId != null) {
            Iterator<? extends DiaryAnswer> iterator = receiver.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                if (Intrinsics.areEqual(((DiaryAnswer) found).questionId, globalQuestionId)) {
                    break;
                }
            }
            DiaryAnswer diaryAnswer = (DiaryAnswer) found;
            if (diaryAnswer != null) {
                answer = diaryAnswer.answer;
            }
            return answer;
        } else {
            Intrinsics.checkNotNullParameter(null, "globalQuestionId");
            throw null;
        }
    }

    /**
     * Works like getAnswer, but turns every missing case (no entry, no DiaryAnswer, null text)
     * into "", so the result can be used without a null check.
     */
    public static final String getAnswerOrEmptyString(List<? extends AnswerEntry> receiver, String globalQuestionId) {
        Object found;
        DiaryAnswer diaryAnswer;
        String answer = null;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "$this$getAnswerOrEmptyString");
            throw null;
        } else if (globalQuestionId != null) {
            Iterator<? extends AnswerEntry> iterator = receiver.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                if (Intrinsics.areEqual(((AnswerEntry) found).getGlobalQuestionId(), globalQuestionId)) {
                    break;
                }
            }
            AnswerEntry answerEntry = (AnswerEntry) found;
            // The assignment inside the condition reads answerEntry.answer once and null-checks it
            // in the same step.
            if (!(answerEntry == null || (diaryAnswer = answerEntry.answer) == null)) {
                answer = diaryAnswer.answer;
            }
            String result = answer;
            return result != null ? result : "";
        } else {
            Intrinsics.checkNotNullParameter(null, "globalQuestionId");
            throw null;
        }
    }

    /**
     * Looks up the answer as getAnswer does and converts it to a float. A missing or empty answer
     * gives 0.0f, "2.5" gives 2.5f, and non-numeric text throws NumberFormatException. A stored
     * "0" and a missing answer therefore give the same result.
     */
    public static final float getAnswerAsFloat(List<? extends AnswerEntry> receiver, String globalQuestionId) {
        Object found;
        DiaryAnswer diaryAnswer;
        String answer = null;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "$this$getAnswerAsFloat");
            throw null;
        } else if (globalQuestionId != null) {
            Iterator<? extends AnswerEntry> iterator = receiver.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                if (Intrinsics.areEqual(((AnswerEntry) found).getGlobalQuestionId(), globalQuestionId)) {
                    break;
                }
            }
            AnswerEntry answerEntry = (AnswerEntry) found;
            if (!(answerEntry == null || (diaryAnswer = answerEntry.answer) == null)) {
                answer = diaryAnswer.answer;
            }
            return answer == null || answer.length() == 0 ? 0.0f : Float.parseFloat(String.valueOf(answer));
        } else {
            Intrinsics.checkNotNullParameter(null, "globalQuestionId");
            throw null;
        }
    }

    /**
     * Returns the first of at most two stored completed sessions whose answers record the given
     * day as the diary date, or null. The query alone does not decide the result, because it has
     * no upper bound on CompletedAt; the answer match does the rest.
     */
    public static final CompletedSession findSessionCompletedOn(Context context, DateTime dateTime) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (dateTime != null) {
            // The store comes from the application object for this context. The cast to
            // DatabaseImpl below throws ClassCastException if another DataStore type is supplied.
            DataStore dataStore = BaseApplication.getDataStore(context);
            QueryBuilder queryBuilder = QueryBuilder.of(CompletedSession.class);
            // Limits the query to sessions of one fixed questionnaire id.
            queryBuilder.where("GlobalQuestionnaireId", "eade8455-420e-4a33-931d-38ff280c4e82");
            // The lower bound is the start of dateTime's day in its own time zone. Sessions
            // completed earlier that day still qualify, and so do any later ones.
            queryBuilder.atLeast("CompletedAt", dateTime.withTimeAtStartOfDay().getMillis());
            // At most two sessions come back, so a matching session outside those two is never
            // found.
            queryBuilder.limit = 2;
            DatabaseImpl databaseImpl = (DatabaseImpl) dataStore;
            queryBuilder.orderBy("CompletedAt", false);
            List sessions = databaseImpl.query(queryBuilder);
            Iterator iterator = sessions.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                List<DiaryAnswer> list = ((CompletedSession) next).answers;
                // A stored session with a null answers list throws here instead of being skipped.
                Intrinsics.checkExpressionValueIsNotNull(list, "questionnaireSession.Answers");
                boolean matched = false;
                if (!list.isEmpty()) {
                    // The first rendering uses SimpleDateFormat with the UK locale. The second
                    // uses Joda's pattern toString, which follows the default locale, so the month
                    // abbreviations can differ.
                    for (DiaryAnswer diaryAnswer : list) {
                        // The diary date may be stored in either of two "dd MMM yyyy" renderings
                        if (Intrinsics.areEqual(diaryAnswer.questionId, "8199bbec-10fe-41ff-8feb-8011fa2626eb") && (Intrinsics.areEqual(diaryAnswer.answer, new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(dateTime.toLocalDate().toDate())) || Intrinsics.areEqual(diaryAnswer.answer, dateTime.toLocalDate().toString("dd MMM yyyy")))) {
                            matched = true;
                            break;
                        }
                    }
                }
                // Returns the first session, in query order, that holds the day; later sessions
                // are not checked.
                if (matched) {
                    return (CompletedSession) next;
                }
            }
            // Reached when no returned session holds the day, including when the query returns
            // nothing.
            return null;
        } else {
            Intrinsics.checkNotNullParameter(null, "date");
            throw null;
        }
    }
}
