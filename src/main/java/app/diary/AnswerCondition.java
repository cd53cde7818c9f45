/*
 * Twelve shared predicates over a QuestionnaireContext and a list of answer sessions; each
 * instance picks its branch in invoke by the index fixed at construction. Some branches test
 * whether the context carries an adverse event, a hospital log or a medication log (or that log's
 * name). Others read earlier answers through QuestionnaireAnswersKt.getAnswer, and two always
 * return false. QuestionRules attaches these instances to hidden-question entries, often next to
 * an AnswerExtractor that reads the same record. Cases 0–11 each reject a null context or a null
 * list before testing anything.
 */
package app.diary;

import app.questionnaire.util.QuestionnaireAnswersKt;
import app.records.model.HospitalLog;
import app.records.model.MedicationLog;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda with arity 2 so an instance can go wherever a Kotlin two-argument
 * function is expected; invoke takes untyped arguments and returns a boxed Boolean.
 */
public final class AnswerCondition extends Lambda implements Function2 {
    /**
     * The constructor argument is the selector that picks the case in invoke. Several constants
     * behave identically (0, 1 and 7; 2 and 3; 4 and 6), so editing one case leaves its twins
     * unchanged.
     */
    public static final AnswerCondition hasQuestionnaire = new AnswerCondition(0);
    public static final AnswerCondition hasQuestionnaireAlt = new AnswerCondition(1);
    public static final AnswerCondition hasSessionAnswer = new AnswerCondition(2);
    public static final AnswerCondition notPendingSite = new AnswerCondition(3);
    public static final AnswerCondition alwaysFalse = new AnswerCondition(4);
    public static final AnswerCondition notPendingTimeline = new AnswerCondition(5);
    public static final AnswerCondition notPendingTimelineAlt = new AnswerCondition(6);
    public static final AnswerCondition hasTimelineId = new AnswerCondition(7);
    public static final AnswerCondition hasTimelineAnswer = new AnswerCondition(8);
    public static final AnswerCondition hasTimelineDate = new AnswerCondition(9);
    public static final AnswerCondition hasVisitId = new AnswerCondition(10);
    public static final AnswerCondition hasVisitDate = new AnswerCondition(11);

    /**
     * Set once in the constructor; a value outside 0–11 reaches the default branch, which throws a
     * NullPointerException through throw null.
     */
    public final int selector;

    /**
     * super(2) declares the arity to Kotlin's Lambda. The index is stored without a range check,
     * so a bad value fails only when invoke runs.
     */
    public AnswerCondition(int index) {
        super(2);
        selector=index;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawContext, final Object rawSessions) {
        final List sessions;

        // Each case casts both arguments first, so an argument of another type throws
        // ClassCastException. A null passes the cast and is then rejected by Kotlin's parameter
        // check, which names the offending argument.
        switch (selector) {
            case 0:
                QuestionnaireContext qContext = (QuestionnaireContext) rawContext;
                sessions = (List)rawSessions;
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "qContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // True only when an adverse event is attached; the list must be non-null but
                    // is otherwise ignored. QuestionRules pairs this with
                    // AnswerExtractor.siteIdOf, which asserts adverseEvent non-null and reads its
                    // name.
                    return qContext.adverseEvent == null ? false : true;
                }
            case 1:
                QuestionnaireContext qContext2 = (QuestionnaireContext) rawContext;
                List sessions2 = (List)rawSessions;
                if (qContext2 == null) {
                    Intrinsics.checkNotNullParameter(null, "qContext");
                    throw null;
                } else if (sessions2 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    return qContext2.adverseEvent == null ? false : true;
                }
            case 2:
                QuestionnaireContext qContext3 = (QuestionnaireContext) rawContext;
                sessions = (List)rawSessions;
                if (qContext3 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "sessions");
                    throw null;
                } else {
                    // False only when both hold: the answer for question 16e08355 equals "1" and
                    // the answer for 9b9a15ef is the empty string. Example: answers "1" and ""
                    // give false; "2" and "" give true; "1" and "x" give true. Both ids are
                    // entries in QuestionRules.siteVisitRules.
                    return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "16e08355-c469-4da6-97c1-9dd5980bda3e"), "1") || !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "9b9a15ef-988c-43b4-b76f-671b76444157"), "");
                }
            case 3:
                QuestionnaireContext qContext4 = (QuestionnaireContext) rawContext;
                List sessions3 = (List)rawSessions;
                if (qContext4 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
                    throw null;
                } else if (sessions3 == null) {
                    Intrinsics.checkNotNullParameter(null, "sessions");
                    throw null;
                } else {
                    // Same test as case 2, so notPendingSite and hasSessionAnswer always return
                    // the same result for the same inputs.
                    return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions3, "16e08355-c469-4da6-97c1-9dd5980bda3e"), "1") || !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions3, "9b9a15ef-988c-43b4-b76f-671b76444157"), "");
                }
            case 4:
                QuestionnaireContext qContext5 = (QuestionnaireContext) rawContext;
                List sessions4 = (List)rawSessions;
                if (qContext5 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
                    throw null;
                } else if (sessions4 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Returns false whatever the inputs but still rejects nulls; QuestionRules
                    // passes it as the fifth constructor argument of the 9b9a15ef entry.
                    return false;
                }
            case 5:
                QuestionnaireContext qContext6 = (QuestionnaireContext) rawContext;
                List sessions5 = (List)rawSessions;
                if (qContext6 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
                    throw null;
                } else if (sessions5 == null) {
                    Intrinsics.checkNotNullParameter(null, "sessions");
                    throw null;
                } else {
                    // Like case 2 with "2" as the expected answer for 16e08355 and 2f9660ad as the
                    // second question: false only when the first answer is "2" and the second is
                    // the empty string.
                    return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions5, "16e08355-c469-4da6-97c1-9dd5980bda3e"), "2") || !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions5, "2f9660ad-e509-4644-9651-bb47f1989eb5"), "");
                }
            case 6:
                QuestionnaireContext qContext7 = (QuestionnaireContext) rawContext;
                List sessions6 = (List)rawSessions;
                if (qContext7 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
                    throw null;
                } else if (sessions6 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Same as case 4; QuestionRules uses it as the fifth argument of the 2f9660ad
                    // entry.
                    return false;
                }
            case 7:
                QuestionnaireContext qContext8 = (QuestionnaireContext) rawContext;
                List sessions7 = (List)rawSessions;
                if (qContext8 == null) {
                    Intrinsics.checkNotNullParameter(null, "qContext");
                    throw null;
                } else if (sessions7 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Same test as case 0; QuestionRules pairs it with AnswerExtractor.visitDate,
                    // which asserts adverseEvent non-null.
                    return qContext8.adverseEvent == null ? false : true;
                }
            case 8:
                QuestionnaireContext qContext9 = (QuestionnaireContext) rawContext;
                List sessions8 = (List)rawSessions;
                if (qContext9 == null) {
                    Intrinsics.checkNotNullParameter(null, "qContext");
                    throw null;
                } else if (sessions8 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    HospitalLog hospitalLog = qContext9.hospitalLog;
                    // True only when a hospital log is present and its name is non-null; a present
                    // log with a null name gives false, unlike case 9.
                    return (hospitalLog == null || hospitalLog.name == null) ? false : true;
                }
            case 9:
                QuestionnaireContext qContext10 = (QuestionnaireContext) rawContext;
                List sessions9 = (List)rawSessions;
                if (qContext10 == null) {
                    Intrinsics.checkNotNullParameter(null, "qContext");
                    throw null;
                } else if (sessions9 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Weaker than case 8: any non-null hospital log qualifies, even one with a
                    // null name. Paired with AnswerExtractor.timelineValue, which asserts the log
                    // is present and returns its name.
                    return qContext10.hospitalLog == null ? false : true;
                }
            case 10:
                QuestionnaireContext qContext11 = (QuestionnaireContext) rawContext;
                List sessions10 = (List)rawSessions;
                if (qContext11 == null) {
                    Intrinsics.checkNotNullParameter(null, "qContext");
                    throw null;
                } else if (sessions10 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    MedicationLog medicationLog = qContext11.medicationLog;
                    // Medication counterpart of case 8: true only when a medication log is present
                    // and its name is non-null.
                    return (medicationLog == null || medicationLog.name == null) ? false : true;
                }
            case 11:
                QuestionnaireContext qContext12 = (QuestionnaireContext) rawContext;
                List sessions11 = (List)rawSessions;
                if (qContext12 == null) {
                    Intrinsics.checkNotNullParameter(null, "qContext");
                    throw null;
                } else if (sessions11 == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Medication counterpart of case 9: presence alone suffices. Paired with
                    // AnswerExtractor.answerValue, which asserts the log is present.
                    return qContext12.medicationLog == null ? false : true;
                }
            default:
                // Only a selector outside 0–11 gets here; throw null raises NullPointerException.
                throw null;
        }
    }
}
