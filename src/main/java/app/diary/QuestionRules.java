/*
 * Static tables of hidden questions for five questionnaires, plus the lookup that finds the table
 * entry matching a given answer. Entries pair a global question id with AnswerCondition or
 * noSessionWithAnswer predicates, AnswerExtractor instances and an integer, all fixed at class
 * initialization. getHiddenQuestion picks a table by the context's globalQuestionnaireId and
 * returns the first entry whose id matches the answer's global question id. noSessionWithAnswer
 * builds predicates that are true while no session has answered a given question with a given
 * value.
 */
package app.diary;

import app.enrolment.session.AnswerEntry;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds only static state: the five lists are built once in the static initializer and shared by
 * every caller.
 */
@SuppressWarnings("nls")
public final class QuestionRules {
    /**
     * Each list is chosen in getHiddenQuestion by exactly one questionnaire id. Order matters only
     * if an id repeats within a list, since the first entry wins.
     */
    public static final List<HiddenQuestion> trainingRules;
    public static final List<HiddenQuestion> updateRules;
    public static final List<HiddenQuestion> siteVisitRules;
    public static final List<HiddenQuestion> ageRules;
    public static final List<HiddenQuestion> timelineRules;

    static {
        // Entries whose extractor asserts a record are paired with a condition testing that
        // record: visitDate with hasTimelineId, siteIdOf with hasQuestionnaire. The 9b9a15ef and
        // 2f9660ad predicates check question 16e08355, the same question
        // AnswerCondition.hasSessionAnswer and notPendingTimeline read.
        HiddenQuestion[] siteVisitQuestions = new HiddenQuestion[] { new HiddenQuestion("9b986710-978e-44b6-b7de-b9263119da79", null, AnswerExtractor.sessionIdOrRandom, null, null, 26), 
        new HiddenQuestion("214fc486-35f2-4e78-87d6-99b24f39ee74", null, AnswerExtractor.questionnaireIdOrRandom, null, null, 26), 
        new HiddenQuestion("c7b46f6f-300d-4cf0-bea0-e4bd8c53ce23", AnswerCondition.hasSessionAnswer, null, null, null, 28), 
        new HiddenQuestion("20b6dc76-d721-4559-9a02-a39e2e166b48", AnswerCondition.notPendingSite, null, null, null, 28), 
        new HiddenQuestion("9b9a15ef-988c-43b4-b76f-671b76444157", QuestionRules.noSessionWithAnswer("16e08355-c469-4da6-97c1-9dd5980bda3e", "1"), null, null, AnswerCondition.alwaysFalse, 12), 
        new HiddenQuestion("c5f214d5-3a65-48e5-9298-74e985ae862d", AnswerCondition.notPendingTimeline, null, null, null, 28), 
        new HiddenQuestion("2f9660ad-e509-4644-9651-bb47f1989eb5", QuestionRules.noSessionWithAnswer("16e08355-c469-4da6-97c1-9dd5980bda3e", "2"), null, null, AnswerCondition.notPendingTimelineAlt, 12), 
        new HiddenQuestion("16e08355-c469-4da6-97c1-9dd5980bda3e", AnswerCondition.hasTimelineId, AnswerExtractor.visitDate, null, null, 24), 
        new HiddenQuestion("8546883c-a23f-4af2-9033-f37d2d9757e4", AnswerCondition.hasQuestionnaire, AnswerExtractor.siteIdOf, null, null, 24), 
        new HiddenQuestion("8b42576e-7bc7-467f-8b63-bb6fc565edf7", AnswerCondition.hasQuestionnaireAlt, AnswerExtractor.constantOne, null, null, 24) };
        siteVisitRules = CollectionsKt.listOf(siteVisitQuestions);

        // After the sessionUserId entry, each predicate stays true until some session answers its
        // paired question with the empty string.
        HiddenQuestion[] trainingQuestions = new HiddenQuestion[] { new HiddenQuestion("ef3c4392-cc00-4398-8d79-41e15bcf92f8", null, AnswerExtractor.sessionUserId, null, null, 26), 
        new HiddenQuestion("e16c6d8c-8b42-4b5b-8109-3ef7381b2989", QuestionRules.noSessionWithAnswer("0362179d-735f-460a-ae58-b5e43f7d185a", ""), null, null, null, 28), 
        new HiddenQuestion("aef276f7-8287-4396-afe1-363816cb69f4", QuestionRules.noSessionWithAnswer("439f10da-114c-45d0-b401-e2988f1f57ff", ""), null, null, null, 28), 
        new HiddenQuestion("2205e415-f601-46a3-92ec-5ce05da077fd", QuestionRules.noSessionWithAnswer("25784294-c1d0-4772-a2dc-566e759ac616", ""), null, null, null, 28), 
        new HiddenQuestion("fb36fcba-5a18-42dc-8686-969e2c794391", QuestionRules.noSessionWithAnswer("51f0edce-54e6-4441-b5fd-6dc8dbf518be", ""), null, null, null, 28), 
        new HiddenQuestion("2030fa3d-73ed-4f2a-95de-4329a4064129", QuestionRules.noSessionWithAnswer("ce91a6a7-ef2b-4117-aefa-42b6fe78393a", ""), null, null, null, 28), 
        new HiddenQuestion("a58060ea-93f5-40f0-9d4e-0af4dde78192", QuestionRules.noSessionWithAnswer("ed250fbe-a0b6-4e82-aa03-333521fbec2f", ""), null, null, null, 28), 
        new HiddenQuestion("a2a4f0f4-e141-41ca-9628-3229d8d31c79", QuestionRules.noSessionWithAnswer("5d40d07c-30b6-4bd3-af6e-7dea8952b7e2", ""), null, null, null, 28), 
        new HiddenQuestion("c72596fa-a67a-43ed-a68d-29084353a7a5", QuestionRules.noSessionWithAnswer("4193006f-ef11-450b-989e-10f875001454", ""), null, null, null, 28) };
        trainingRules = CollectionsKt.listOf(trainingQuestions);

        // Two extractor-only entries (userId, deviceId) come first, then the same empty-answer
        // predicate pattern as trainingRules.
        HiddenQuestion[] ageQuestions = new HiddenQuestion[] { new HiddenQuestion("df163cae-fa74-4488-95a8-c3614a22c566", null, AnswerExtractor.userId, null, null, 26), 
        new HiddenQuestion("8199bbec-10fe-41ff-8feb-8011fa2626eb", null, AnswerExtractor.deviceId, null, null, 26), 
        new HiddenQuestion("b74505c5-4b1c-4c21-97f9-20cf7a922d76", QuestionRules.noSessionWithAnswer("75a2322b-8675-407c-838e-3dd93ee9f511", ""), null, null, null, 28), 
        new HiddenQuestion("5c7e50e8-e473-4797-8575-dba50d0e0ba3", QuestionRules.noSessionWithAnswer("1e594e0d-f5ea-45bb-a5b9-e0b2cb44e975", ""), null, null, null, 28), 
        new HiddenQuestion("ad1f60e1-bb97-4a71-b0cb-b1e8a7c53187", QuestionRules.noSessionWithAnswer("e7a576cf-f9eb-4fd1-a0f0-3053239d1d3f", ""), null, null, null, 28), 
        new HiddenQuestion("86d50843-031f-4f48-b996-b257afeef38f", QuestionRules.noSessionWithAnswer("196b3a4d-b43e-4b0f-91de-d04ce54ba3d7", ""), null, null, null, 28), 
        new HiddenQuestion("3738db1f-c126-4205-9537-84f3889f72f4", QuestionRules.noSessionWithAnswer("296cf68d-155c-465a-8c76-6e89780ee6a2", ""), null, null, null, 28), 
        new HiddenQuestion("17cf5daa-b0d8-4f0e-a74b-20f95f4bc4e9", QuestionRules.noSessionWithAnswer("32521259-183c-4235-8490-da18851b0347", ""), null, null, null, 28), 
        new HiddenQuestion("3e0e994c-5054-4ad9-a326-6e7937feeb06", QuestionRules.noSessionWithAnswer("fda5f1c8-0f9f-46d3-900f-8614529f54e7", ""), null, null, null, 28), 
        new HiddenQuestion("fb9d30fc-9725-4712-ba47-7acd8c4878d3", QuestionRules.noSessionWithAnswer("a8724817-7a0b-4f53-a187-8f2840a7b589", ""), null, null, null, 28) };
        ageRules = CollectionsKt.listOf(ageQuestions);

        // timelineValue asserts a hospital log exists, and the paired hasTimelineDate checks
        // exactly that.
        HiddenQuestion[] timelineQuestions = new HiddenQuestion[] { new HiddenQuestion("452fc570-d21a-4daf-b508-4731d8708725", null, AnswerExtractor.timelineId, null, null, 26), 
        new HiddenQuestion("6b1750af-c57c-456f-b168-7eaec148a59a", AnswerCondition.hasTimelineAnswer, AnswerExtractor.constantTwo, null, null, 24), 
        new HiddenQuestion("3b60b54a-ff72-45c3-97d7-d71949452125", AnswerCondition.hasTimelineDate, AnswerExtractor.timelineValue, null, null, 24) };
        timelineRules = CollectionsKt.listOf(timelineQuestions);

        // answerValue asserts a medication log exists, and the paired hasVisitDate checks exactly
        // that.
        HiddenQuestion[] updateQuestions = new HiddenQuestion[] { new HiddenQuestion("ed43638f-8438-4205-8068-2d967685a227", null, AnswerExtractor.dateTimeOrRandom, null, null, 26), 
        new HiddenQuestion("5193b69f-7e9b-4dbe-a5ca-ea54ede2ce40", AnswerCondition.hasVisitId, AnswerExtractor.constantThree, null, null, 24), 
        new HiddenQuestion("c99356d5-4f72-44ad-8ec6-a6d579f3f244", AnswerCondition.hasVisitDate, AnswerExtractor.answerValue, null, null, 24) };
        updateRules = CollectionsKt.listOf(updateQuestions);
    }

    /**
     * answerEntry is the extension receiver. The method returns null both for an unknown
     * questionnaire id and for a question id missing from the chosen table.
     */
    public static final HiddenQuestion getHiddenQuestion(AnswerEntry answerEntry, QuestionnaireContext questionnaireContext) {
        Iterable list = null;

        if (answerEntry == null) {
            Intrinsics.checkNotNullParameter(null, "$this$getHiddenQuestion");
            throw null;
        }
        if (questionnaireContext == null) {
            Intrinsics.checkNotNullParameter(null, "questionnaireContext");
            throw null;
        }
        final String globalQuestionnaireId = questionnaireContext.globalQuestionnaireId;
        // A Java string switch on a null globalQuestionnaireId throws NullPointerException, so the
        // id must be set before the lookup.
        switch(globalQuestionnaireId) {
            case "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6": {
                list = QuestionRules.timelineRules;
                break;
            }
            case "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d": {
                list = QuestionRules.siteVisitRules;
                break;
            }
            case "eade8455-420e-4a33-931d-38ff280c4e82": {
                list = QuestionRules.ageRules;
                break;
            }
            case "ad908108-3513-4d5c-835c-46412a31b447": {
                list = QuestionRules.trainingRules;
                break;
            }
            case "e21b9546-484b-4108-b976-ff7c77380be6": {
                list = QuestionRules.updateRules;
                break;
            }
            // Any other questionnaire id falls back to CollectionsKt.emptyList() rather than failing.
            default: {
                list = CollectionsKt.emptyList();
            }
        }
        // Linear scan using Intrinsics.areEqual, which is null-safe. Example: an answer for
        // question 16e08355 in questionnaire 6a52f646 returns the entry built with hasTimelineId
        // and visitDate.
        for(Object item : list) {
            HiddenQuestion hiddenQuestion = (HiddenQuestion)item;
            if(Intrinsics.areEqual(hiddenQuestion.globalQuestionId, answerEntry.getGlobalQuestionId())) {
                return hiddenQuestion;
            }
        }
        return null;
    }

    /**
     * Builds a new predicate on each call, capturing both arguments. Example with question Q and
     * answer "1": sessions [Q:"2", R:"1"] give true; adding Q:"1" gives false; an empty list gives
     * true.
     */
    public static final Function2<QuestionnaireContext, List<? extends AnswerEntry>, Boolean> noSessionWithAnswer(String globalQuestionId, final String answer) {
        if(globalQuestionId == null) {
            Intrinsics.checkNotNullParameter(null, "globalQuestionId");
            throw null;
        }
        if(answer == null) {
            Intrinsics.checkNotNullParameter(null, "answer");
            throw null;
        }
        // Local class, so invoke can read the captured globalQuestionId and answer; the context is
        // checked for null but never read.
        final class SessionCheck extends Lambda implements Function2 {
            @Override  // kotlin.jvm.functions.Function2
            public Object invoke(Object rawContext, Object rawSessions) {
                List<AnswerEntry> sessions = (List)rawSessions;
                QuestionnaireContext questionnaireContext = (QuestionnaireContext)rawContext;
                if(questionnaireContext == null) {
                    Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
                    throw null;
                }
                if(sessions == null) {
                    Intrinsics.checkNotNullParameter(null, "sessions");
                    throw null;
                }
                List sessionList = sessions;
                boolean found = false;
                // An empty list skips the scan and leaves found false, so the predicate returns
                // true.
                if(!sessionList.isEmpty()) {
                    Iterator iterator = sessionList.iterator();
                    while(true) {
                        boolean ret = false;
                        if(!iterator.hasNext()) {
                            break;
                        }
                        Object next = iterator.next();
                        AnswerEntry session = (AnswerEntry)next;
                        // Both the question id and the stored answer value must match; a matching
                        // id with a different value does not count.
                        if(Intrinsics.areEqual(session.getGlobalQuestionId(), globalQuestionId) && Intrinsics.areEqual(session.answer.answer, answer)) {
                            ret = true;
                        }
                        if(ret) {
                            found = true;
                            // The first match is enough; the rest of the list is not examined.
                            break;
                        }
                    }
                }
                // Inverted, so true means no session gave that answer to that question.
                return !found;
            }

            SessionCheck() {
                super(2);
            }
        }

        return new SessionCheck();
    }
}
