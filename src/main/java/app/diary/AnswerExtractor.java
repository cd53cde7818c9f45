/*
 * Fourteen shared value producers that compute answer text for hidden questions from a
 * QuestionnaireContext; each instance picks its branch in invoke by the index fixed at
 * construction. Branches return fixed strings, context fields (temperatureUnit, diaryDate), fields
 * of the attached adverse event, hospital log or medication log, or a fresh random UUID when an
 * id-bearing record is absent. QuestionRules assigns these instances to hidden-question entries.
 * Where a branch asserts that a record exists, it is paired there with an AnswerCondition that
 * tests for that record. The session list is checked for null but never read.
 */
package app.diary;

import app.records.model.AdverseEvent;
import app.records.model.HospitalLog;
import app.records.model.MedicationLog;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin Lambda of arity 2 whose invoke returns the computed value as an Object; any failure
 * surfaces as an exception, never as a sentinel value.
 */
@SuppressWarnings("nls")
public final class AnswerExtractor extends Lambda implements Function2 {

    /**
     * The constructor argument picks the branch in invoke. constantOne, constantTwo and
     * constantThree all return "1", while questionnaireIdOrRandom, userId and sessionUserId all
     * return qContext.temperatureUnit.
     */
    public static final AnswerExtractor siteIdOf = new AnswerExtractor(0);
    public static final AnswerExtractor constantOne = new AnswerExtractor(1);
    public static final AnswerExtractor sessionIdOrRandom = new AnswerExtractor(2);
    public static final AnswerExtractor questionnaireIdOrRandom = new AnswerExtractor(3);
    public static final AnswerExtractor visitDate = new AnswerExtractor(4);
    public static final AnswerExtractor userId = new AnswerExtractor(5);
    public static final AnswerExtractor deviceId = new AnswerExtractor(6);
    public static final AnswerExtractor timelineId = new AnswerExtractor(7);
    public static final AnswerExtractor constantTwo = new AnswerExtractor(8);
    public static final AnswerExtractor timelineValue = new AnswerExtractor(9);
    public static final AnswerExtractor dateTimeOrRandom = new AnswerExtractor(10);
    public static final AnswerExtractor constantThree = new AnswerExtractor(11);
    public static final AnswerExtractor answerValue = new AnswerExtractor(12);
    public static final AnswerExtractor sessionUserId = new AnswerExtractor(13);

    /**
     * Set once in the constructor; values outside 0–13 reach the default branch and throw
     * NullPointerException.
     */
    public final int selector;

    public AnswerExtractor(int index) {
        super(2);
        selector = index;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawContext, final Object rawSessions) {

        // Both casts run before the switch, so an argument of the wrong type throws
        // ClassCastException even for an invalid selector. A null passes the cast and is rejected
        // inside each branch by Kotlin's parameter check.
        QuestionnaireContext qContext = (QuestionnaireContext)rawContext;
        List sessions = (List)rawSessions;

        switch (selector) {
            case 0:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "qContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Non-null assertion: with no adverse event, Intrinsics.throwNpe throws
                    // NullPointerException. QuestionRules pairs this extractor with
                    // AnswerCondition.hasQuestionnaire, which is true only when adverseEvent is
                    // set.
                    AdverseEvent adverseEvent = qContext.adverseEvent;
                    if (adverseEvent == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        return adverseEvent.name;
                    }
                }
            case 1:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Fixed answer, independent of both inputs.
                    return "1";
                }
            case 2:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Returns the adverse event's id, or a new random UUID when there is none. The
                    // fallback differs on every call, so two evaluations without an event never
                    // yield the same value.
                    AdverseEvent adverseEvent2 = qContext.adverseEvent;
                    if (adverseEvent2 != null) {
                        return adverseEvent2.id;
                    } else {
                        return UUID.randomUUID().toString();
                    }
                }

            case 3:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Returns the context's temperatureUnit unchanged; cases 5 and 13 return the
                    // same field.
                    return qContext.temperatureUnit;
                }
            case 4:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "qContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Same assertion as case 0 but returns reactionType. QuestionRules pairs it
                    // with AnswerCondition.hasTimelineId, which checks the same adverseEvent
                    // field.
                    AdverseEvent adverseEvent3 = qContext.adverseEvent;
                    if (adverseEvent3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        return adverseEvent3.reactionType;
                    }
                }

            case 5:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    return qContext.temperatureUnit;
                }
            case 6:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Returns diaryDate as stored in the context, with no formatting.
                    return qContext.diaryDate;
                }
            case 7:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {

                    // Hospital-log id, or a fresh random UUID when no log is attached, so repeated
                    // calls without a log differ.
                    HospitalLog hospitalLog = qContext.hospitalLog;
                    if (hospitalLog != null) {
                        return hospitalLog.id;
                    } else {
                        return UUID.randomUUID().toString();
                    }
                }
            case 8:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Fixed answer, independent of the inputs.
                    return "1";
                }
            case 9:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Asserts the hospital log exists and returns its name. The paired
                    // AnswerCondition.hasTimelineDate checks only that the log exists, so the
                    // returned name can still be null.
                    HospitalLog hospitalLog3 = qContext.hospitalLog;
                    if (hospitalLog3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        return hospitalLog3.name;
                    }
                }
            case 10:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Medication-log id, or a fresh random UUID when none is attached.
                    MedicationLog medicationLog = qContext.medicationLog;
                    if (medicationLog != null) {
                        return medicationLog.id;
                    } else {
                        return UUID.randomUUID().toString();
                    }
                }
            case 11:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Fixed answer, independent of the inputs.
                    return "1";
                }
            case 12:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Asserts the medication log exists and returns its name. The paired
                    // AnswerCondition.hasVisitDate checks presence only, so a null name can be
                    // returned.
                    MedicationLog medicationLog3 = qContext.medicationLog;
                    if (medicationLog3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        return medicationLog3.name;
                    }
                }
            case 13:
                if (qContext == null) {
                    Intrinsics.checkNotNullParameter(null, "questionnaireContext");
                    throw null;
                } else if (sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
                    throw null;
                } else {
                    // Same field as cases 3 and 5.
                    return qContext.temperatureUnit;
                }
            default:
                // Only a selector outside 0–13 gets here; throw null raises NullPointerException.
                throw null;
        }
    }
}
