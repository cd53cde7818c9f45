/*
 * Produces soft warnings for diary answers that cross fixed thresholds. Each of three
 * questionnaires has a list of integer checks and two single-entry temperature lists that test the
 * same question against different thresholds. collectSoftCheckWarnings picks the lists for the
 * given questionnaire id and tests every answer. It converts each match into an ErrorItem that
 * carries the question id and the resolved warning text. Questionnaire ids other than the three
 * known ones produce an empty result.
 */
package app.diary;

import android.content.Context;

import com.jaldevio.sdk.san10905.R;

import app.enrolment.session.AnswerEntry;
import app.enrolment.session.ErrorItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SoftCheckWarnings {

    /**
     * Each entry warns when the answer parses as an integer of 4 or more, and all use the shared
     * severe_reaction text.
     */
    public static final List<CustomWarningMessage> firstSessionChecks = CollectionsKt.listOf(new CustomWarningMessage[]{new CustomWarningMessage("5c7e50e8-e473-4797-8575-dba50d0e0ba3", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("3e0e994c-5054-4ad9-a326-6e7937feeb06", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("ad1f60e1-bb97-4a71-b0cb-b1e8a7c53187", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("17cf5daa-b0d8-4f0e-a74b-20f95f4bc4e9", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("3738db1f-c126-4205-9537-84f3889f72f4", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("86d50843-031f-4f48-b996-b257afeef38f", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("fb9d30fc-9725-4712-ba47-7acd8c4878d3", new IntThresholdCheck(4), R.string.severe_reaction)});

    /**
     * firstSessionFeverChecks and firstSessionHighFeverChecks test the same question; the
     * feverChecked flag decides whether the threshold is 39.6 or 103.2.
     */
    public static final List<CustomWarningMessage> firstSessionFeverChecks = CollectionsKt.listOf(new CustomWarningMessage("6ff36028-95ee-4086-9316-1f380c16f9de", new FloatThresholdCheck(39.6F), R.string.severe_reaction));

    public static final List<CustomWarningMessage> firstSessionHighFeverChecks = CollectionsKt.listOf(new CustomWarningMessage("6ff36028-95ee-4086-9316-1f380c16f9de", new FloatThresholdCheck(103.2F), R.string.severe_reaction));

    public static final List<CustomWarningMessage> secondSessionChecks = CollectionsKt.listOf(new CustomWarningMessage[]{new CustomWarningMessage("aef276f7-8287-4396-afe1-363816cb69f4", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("a2a4f0f4-e141-41ca-9628-3229d8d31c79", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("2205e415-f601-46a3-92ec-5ce05da077fd", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("a58060ea-93f5-40f0-9d4e-0af4dde78192", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("2030fa3d-73ed-4f2a-95de-4329a4064129", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("fb36fcba-5a18-42dc-8686-969e2c794391", new IntThresholdCheck(4), R.string.severe_reaction), new CustomWarningMessage("c72596fa-a67a-43ed-a68d-29084353a7a5", new IntThresholdCheck(4), R.string.severe_reaction)});

    /**
     * Second-session temperature lists: both use one question id and differ only in threshold.
     */
    public static final List<CustomWarningMessage> secondSessionFeverChecks = CollectionsKt.listOf(new CustomWarningMessage("0c0cbcfa-1788-486e-bc0d-3a851dc5ade9", new FloatThresholdCheck(39.6F), R.string.severe_reaction));

    public static final List<CustomWarningMessage> secondSessionHighFeverChecks = CollectionsKt.listOf(new CustomWarningMessage("0c0cbcfa-1788-486e-bc0d-3a851dc5ade9", new FloatThresholdCheck(103.2F), R.string.severe_reaction));

    /**
     * Unlike the first two sessions, this list has one question and its integer threshold is 3, so
     * an answer of "3" already warns.
     */
    public static final List<CustomWarningMessage> thirdSessionChecks = CollectionsKt.listOf(new CustomWarningMessage("c5f214d5-3a65-48e5-9298-74e985ae862d", new IntThresholdCheck(3), R.string.severe_reaction));

    public static final List<CustomWarningMessage> thirdSessionFeverChecks = CollectionsKt.listOf(new CustomWarningMessage("c7b46f6f-300d-4cf0-bea0-e4bd8c53ce23", new FloatThresholdCheck(39.6F), R.string.severe_reaction));

    public static final List<CustomWarningMessage> thirdSessionHighFeverChecks = CollectionsKt.listOf(new CustomWarningMessage("c7b46f6f-300d-4cf0-bea0-e4bd8c53ce23", new FloatThresholdCheck(103.2F), R.string.severe_reaction));

    /**
     * Collects the warnings whose answer check passes for one of the given answers.
     * @param context The context we need to get the error message.
     * @param answers the answers to check
     * @param questionnaireGlobalId selects the checks of the questionnaire
     * @param feverChecked selects the first temperature threshold list when true, the second otherwise
     */
    public static final List<ErrorItem> collectSoftCheckWarnings(Context context,
                                                              List<? extends AnswerEntry> answers,
                                                              String questionnaireGlobalId,
                                                              boolean feverChecked) {

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        if (answers == null) {
            Intrinsics.checkNotNullParameter(null, "sessions");
            throw null;
        }

        if (questionnaireGlobalId == null) {
            Intrinsics.checkNotNullParameter(null, "globalId");
            throw null;
        }

        // Holds the matched CustomWarningMessage objects in answer order; they become ErrorItems
        // only after the loop.
        ArrayList warnings = new ArrayList();
        // Each answer yields at most one warning, because the search stops at the first check
        // whose question id matches and whose predicate passes. An answer list holding the same
        // question twice can therefore produce the same warning twice.
        for (Iterator sessionIterator = answers.iterator(); sessionIterator.hasNext(); ) {
            AnswerEntry session = (AnswerEntry) sessionIterator.next();
            Iterable checks;
            Object found;
            // The switch on the id's hash is always paired with an equals test on the full id, so
            // only the three exact ids select checks. For any other id, every answer is skipped.
            switch (questionnaireGlobalId.hashCode()) {
                case 82153334:
                    if (questionnaireGlobalId.equals("6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d")) {
                        // The combined list is rebuilt for every answer, since plus returns a new
                        // list. Example: with feverChecked true, an answer "39.8" to the
                        // temperature question passes 39.8 >= 39.6 and warns. With feverChecked
                        // false the threshold is 103.2, and the same answer does not warn.
                        checks = feverChecked ? (Iterable) CollectionsKt.plus((Collection) thirdSessionChecks, (Iterable) thirdSessionFeverChecks) : (Iterable) CollectionsKt.plus((Collection) thirdSessionChecks, (Iterable) thirdSessionHighFeverChecks);
                        Iterator iterator = checks.iterator();

                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }

                            Object element = iterator.next();
                            CustomWarningMessage message = (CustomWarningMessage) element;
                            // The predicate is called only when the question id matches, so
                            // answers to other questions never reach the parsers. A null answer
                            // text for a matching question makes the check throw.
                            if (Intrinsics.areEqual(message.questionId, session.getGlobalQuestionId()) && ((Boolean) message.answerCheck.invoke(session.answer.answer)).booleanValue()) {
                                found = element;
                                break;
                            }
                        } while (true);
                        CustomWarningMessage match = (CustomWarningMessage) found;
                        // A null match means no check fired for this answer, so nothing is added.
                        if (match != null) {
                            warnings.add(match);
                        }
                    }
                    break;
                case 1761705967:
                    if (questionnaireGlobalId.equals("eade8455-420e-4a33-931d-38ff280c4e82")) {
                        // Uses the first-session lists with the same search. An answer "5" to one
                        // of its seven questions passes IntThresholdCheck(4) and warns, while
                        // "abc" fails to parse and does not.
                        checks = feverChecked ? CollectionsKt.plus((Collection) firstSessionChecks, (Iterable) firstSessionFeverChecks) : CollectionsKt.plus((Collection) firstSessionChecks, (Iterable) firstSessionHighFeverChecks);
                        Iterator iterator = checks.iterator();

                        // The labelled loop with continue does the same first-match search as the
                        // do-while above; found ends as null when the checks run out.
                        search:
                        while (true) {
                            if (iterator.hasNext()) {
                                Object element = iterator.next();
                                CustomWarningMessage message = (CustomWarningMessage) element;
                                if (!Intrinsics.areEqual(message.questionId, session.getGlobalQuestionId())) {
                                    continue;
                                }

                                if (!((Boolean) message.answerCheck.invoke(session.answer.answer)).booleanValue()) {
                                    continue;
                                }

                                found = element;
                                break search;
                            }

                            found = null;
                            break;
                        }

                        CustomWarningMessage match = (CustomWarningMessage) found;
                        if (match != null) {
                            warnings.add(match);
                        }
                    }
                    break;
                case 1998584109:
                    if (questionnaireGlobalId.equals("ad908108-3513-4d5c-835c-46412a31b447")) {
                        // Uses the second-session lists with the same search. Its temperature
                        // entries test a question that is also a measurement id in
                        // MeasurementUpdater's pairs.
                        checks = feverChecked ? CollectionsKt.plus((Collection) secondSessionChecks, (Iterable) secondSessionFeverChecks) : CollectionsKt.plus((Collection) secondSessionChecks, (Iterable) secondSessionHighFeverChecks);
                        Iterator iterator = checks.iterator();

                        search:
                        while (true) {
                            if (iterator.hasNext()) {
                                Object element = iterator.next();
                                CustomWarningMessage message = (CustomWarningMessage) element;
                                if (!Intrinsics.areEqual(message.questionId, session.getGlobalQuestionId())) {
                                    continue;
                                }

                                if (!((Boolean) message.answerCheck.invoke(session.answer.answer)).booleanValue()) {
                                    continue;
                                }

                                found = element;
                                break search;
                            }

                            found = null;
                            break;
                        }

                        CustomWarningMessage match = (CustomWarningMessage) found;
                        if (match != null) {
                            warnings.add(match);
                        }
                    }
                    break;
            }
        }

        // The result list is presized to the number of warnings. Each warning's resource id is
        // resolved to text through the given context, keeping the same order.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(warnings, 10));
        Iterator warningIterator = warnings.iterator();

        while (warningIterator.hasNext()) {
            CustomWarningMessage item = (CustomWarningMessage) warningIterator.next();
            if (item == null) {
                Intrinsics.checkNotNullParameter(null, "$this$toQuestionSoftCheck");
                throw null;
            }

            result.add(new ErrorItem(item.questionId, context.getString(item.warningMessage)));
        }

        // When nothing matched, an empty list is returned rather than null.
        return result;
    }
}
