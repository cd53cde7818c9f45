/*
 * Keeps five fixed rule lists, one per questionnaire id, and runs them against the page on screen.
 * getRulesFor turns a questionnaire's global id into its list. runFirstMatchingRule finds the
 * first entry whose trigger list holds the page and either runs that entry's answer update or
 * hands back the entry's page id. runRulesForPage finds entries keyed by the page itself and runs
 * the update of the first whose condition holds. scoreThreshold is shared with RuleCheck, and only
 * runRulesForPage writes it, so conditions run from runFirstMatchingRule see whatever the last
 * runRulesForPage call left, or 100.4 before any call.
 */
package app.diary;

import android.content.Context;

import app.diary.constants.DiaryIdGroups;
import app.enrolment.session.AnswerEntry;
import app.client.sdk.data.enrolment.model.Page;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PageRules {

   public static final List<ConditionalPage> primaryRules;
   public static final List<ConditionalPage> secondaryRules;
   public static final List<ConditionalPage> tertiaryRules;
   public static final List<ConditionalPage> quaternaryRules;
   public static final List<ConditionalPage> finalRules;
   /**
    * Limit that RuleCheck 19 and 47 compare numeric answers against and that RuleCheck 16 and 18
    * pass to isReactionRecorded. It is one global value: runRulesForPage overwrites it on every
    * call, so the flag of the most recent call applies to every later check, including checks run
    * by runFirstMatchingRule.
    */
   public static float scoreThreshold = 100.4f;

   /**
    * Returns the page id of the first entry whose trigger list holds the current page, when that
    * entry's condition fails; when the condition holds it runs the entry's answer update and
    * returns null. Only that first listed entry is tried, so list order decides which entry
    * answers for a page listed twice. A null result covers three cases alike: no entry lists the
    * page, the questionnaire id is unknown, or the condition held.
    */
   public static String runFirstMatchingRule(Context context, Page page,
                                             List<? extends AnswerEntry> questionAnswers,
                                             QuestionnaireContext questionnaireContext) {
      // checkNotNullParameter given null always throws, so the throw null after it is never reached;
      // it only ends the branch for Java. The same holds for every such pair below.
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      }
      if (page == null) {
         Intrinsics.checkNotNullParameter(null, "page");
         throw null;
      }
      if (questionAnswers == null) {
         Intrinsics.checkNotNullParameter(null, "questionAnswers");
         throw null;
      }
      if (questionnaireContext == null) {
         Intrinsics.checkNotNullParameter(null, "questionnaireContext");
         throw null;
      }

      // For an id getRulesFor does not know this is an empty list, so the loop is skipped and null
      // comes back.
      List<ConditionalPage> rulesForPage = getRulesFor(questionnaireContext.globalQuestionnaireId);
      String pageOp = null;

      for (ConditionalPage conditionalPage : rulesForPage) {
         List<String> triggerPages = conditionalPage.triggerPages;
         // An entry without a trigger list is skipped instead of failing; an empty list can never
         // match.
         if (triggerPages != null) {
            boolean isTriggerPage = false;
            if (!triggerPages.isEmpty()) {
               for (String item : triggerPages) {
                  // Compared by value against the page's global id; areEqual is null-safe, so a
                  // null on either side simply does not match.
                  if (Intrinsics.areEqual(item, page.content.info.globalId)) {
                     isTriggerPage = true;
                     break;
                  }
               }
            }
            if (isTriggerPage) {
               Object cond = conditionalPage.condition.invoke(context, questionAnswers, questionnaireContext);
               if (((Boolean) cond).booleanValue()) {
                  // The update gets the caller's own answer list; pageOp stays null, so the caller
                  // learns only that no page id was chosen.
                  conditionalPage.updateAnswers.invoke(context, questionAnswers);
               } else {
                  // A failed condition hands back the entry's own page id for the caller to act
                  // on.
                  pageOp = conditionalPage.page;
               }
               // Leaves the loop after the first trigger match, whatever the condition returned.
               // Example: in tertiaryRules the id b1594ceb… is in the trigger lists of the first
               // and sixth entries, so for that page only CHECK_1 is ever evaluated.
               break;
            }
         }
      }
      return pageOp;
   }

   /**
    * Runs the update of the first entry keyed by the current page whose condition holds, and
    * returns whether one ran. Unlike runFirstMatchingRule, an entry whose condition fails is
    * passed over and the search goes on. It also resets scoreThreshold first, which changes what
    * later runFirstMatchingRule calls see.
    */
   public static boolean runRulesForPage(Context context, Page page,
                                         List<? extends AnswerEntry> questionAnswers,
                                         QuestionnaireContext questionnaireContext,
                                         boolean includeOnlyPrecautions) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      }
      if (page == null) {
         Intrinsics.checkNotNullParameter(null, "page");
         throw null;
      }
      if (questionAnswers == null) {
         Intrinsics.checkNotNullParameter(null, "questionAnswers");
         throw null;
      }
      if (questionnaireContext == null) {
         Intrinsics.checkNotNullParameter(null, "questionnaireContext");
         throw null;
      }

      // Set before any condition runs so that checks 16, 18, 19 and 47 use this call's limit.
      // Example: with includeOnlyPrecautions true the limit is 38, so in CHECK_19 a reading of
      // 37.5 counts as below it and 38.0 does not; with false, anything under 100.4 counts.
      PageRules.scoreThreshold = includeOnlyPrecautions ? 38f : 100.4f;

      boolean pageOp = false;

      // Same lookup as in runFirstMatchingRule; an unknown questionnaire id gives an empty list
      // and a false result.
      List<ConditionalPage> rulesForPage = getRulesFor(questionnaireContext.globalQuestionnaireId);

      for (ConditionalPage conditionalPage : rulesForPage) {
         // Matches on the entry's own page id, not on its trigger list.
         if (Intrinsics.areEqual(conditionalPage.page, page.content.info.globalId)) {
            // The Boolean from the check is unboxed here; a failing condition lets the loop try
            // later entries.
            if (conditionalPage.condition.invoke(context, questionAnswers, questionnaireContext)) {
               conditionalPage.updateAnswers.invoke(context, questionAnswers);
               pageOp = true;
               // Only one update runs per call, even if a later entry would also match.
               break;
            }
         }
      }
      return pageOp;
   }

   /**
    * Picks a rule list by exact, case-sensitive comparison with five fixed questionnaire ids; any
    * other id gets an empty list rather than an error.
    */
   public static List<ConditionalPage> getRulesFor(String globalId) {
      if (globalId == null) {
         Intrinsics.checkNotNullParameter(null, "globalId");
         throw null;
      }
      switch (globalId) {
         case "eade8455-420e-4a33-931d-38ff280c4e82":
            return PageRules.primaryRules;
         case "ad908108-3513-4d5c-835c-46412a31b447":
            return PageRules.secondaryRules;
         case "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d":
            return PageRules.tertiaryRules;
         case "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6":
            return PageRules.quaternaryRules;
         case "e21b9546-484b-4108-b976-ff7c77380be6":
            return PageRules.finalRules;
         default:
            // The empty list lets both runners finish with null or false instead of failing.
            return CollectionsKt.emptyList();
      }
   }

   static {
      // Each entry pairs a page id with a trigger list, a RuleCheck and, in four entries, a
      // RuleAction. Each of the 56 RuleCheck constants appears in exactly one entry, so a check's
      // index tells its list: 9 to 28 here, 40 to 55 in the second list, 0 to 8 in the third, 29
      // to 33 in the fourth and 34 to 39 in the last. Order inside a list matters to
      // runFirstMatchingRule, which stops at the first entry whose trigger list holds the page.
      List<ConditionalPage> eadeRules = CollectionsKt.listOf(
         new ConditionalPage("4e7d0c02-5982-4233-afc4-5bb71be9baa1", CollectionsKt.listOf("50cc4dd3-137e-48d3-95f6-5c7b1552c292"), RuleCheck.CHECK_19, null, 8),
         new ConditionalPage("50cc4dd3-137e-48d3-95f6-5c7b1552c292", CollectionsKt.listOf("d4832bc8-168b-482a-96df-973c6ed0e747"), RuleCheck.CHECK_21, null, 8),
         new ConditionalPage("74763f60-7871-4222-a85a-21b8a1bfb4a6", CollectionsKt.listOf("be761f79-1e90-43d5-8612-d0aec0997e63"), RuleCheck.CHECK_22, null, 8),
         new ConditionalPage("be761f79-1e90-43d5-8612-d0aec0997e63", CollectionsKt.listOf("87ec6306-7675-4a48-aefc-947e8da58fbb"), RuleCheck.CHECK_23, null, 8),
         new ConditionalPage("d4832bc8-168b-482a-96df-973c6ed0e747", CollectionsKt.listOf("95d8c496-cc7d-4203-b11e-8229c89021c1"), RuleCheck.CHECK_24, null, 8),
         new ConditionalPage("95d8c496-cc7d-4203-b11e-8229c89021c1", CollectionsKt.listOf("149e4fa8-8fed-4c15-b255-9e5b602d27f2"), RuleCheck.CHECK_25, null, 8),
         new ConditionalPage("b407d1c6-f516-4ac2-bde9-63fc600707f2", CollectionsKt.listOf("d67c097f-a05b-4565-8049-d80d2d01180e"), RuleCheck.CHECK_26, null, 8),
         new ConditionalPage("d67c097f-a05b-4565-8049-d80d2d01180e", CollectionsKt.listOf("74763f60-7871-4222-a85a-21b8a1bfb4a6"), RuleCheck.CHECK_27, null, 8),
         new ConditionalPage("b379fc11-9db8-4dbd-9357-ce5cfaaa5b0b", CollectionsKt.listOf("a7994fe2-e7ad-4b5e-99d2-c10a1dc5edd5"), RuleCheck.CHECK_28, null, 8),
         new ConditionalPage("a7994fe2-e7ad-4b5e-99d2-c10a1dc5edd5", CollectionsKt.listOf("bd4e00f6-9774-45f5-995d-1ea5070a1b37"), RuleCheck.CHECK_9, null, 8),
         new ConditionalPage("bd4e00f6-9774-45f5-995d-1ea5070a1b37", CollectionsKt.listOf("b8129bfb-c7cb-412b-b164-d964b033c8f2"), RuleCheck.CHECK_10, null, 8),
         new ConditionalPage("b8129bfb-c7cb-412b-b164-d964b033c8f2", CollectionsKt.listOf("b407d1c6-f516-4ac2-bde9-63fc600707f2"), RuleCheck.CHECK_11, null, 8),
         new ConditionalPage("0dc791b5-822b-4bca-9d68-c88f3b0ef3d7", CollectionsKt.listOf("cb481aa8-4577-46b5-9057-0ad2879a6e6f"), RuleCheck.CHECK_12, null, 8),
         new ConditionalPage("149e4fa8-8fed-4c15-b255-9e5b602d27f2", CollectionsKt.listOf("0dc791b5-822b-4bca-9d68-c88f3b0ef3d7"), RuleCheck.CHECK_13, null, 8),
         new ConditionalPage("87ec6306-7675-4a48-aefc-947e8da58fbb", CollectionsKt.listOf("bdedf73e-4ba5-4cda-a3d4-21ffd97b1d00"), RuleCheck.CHECK_14, null, 8),
         new ConditionalPage("bdedf73e-4ba5-4cda-a3d4-21ffd97b1d00", CollectionsKt.listOf("4e7d0c02-5982-4233-afc4-5bb71be9baa1"), RuleCheck.CHECK_15, null, 8),
         new ConditionalPage("34684636-044b-4c00-b14e-2ae32577b683", DiaryIdGroups.groupOneIds, RuleCheck.CHECK_16, null, 8),
         new ConditionalPage("ea740a8c-7d37-4a4e-b1f7-5a251c5d8092", CollectionsKt.listOf("34684636-044b-4c00-b14e-2ae32577b683"), RuleCheck.CHECK_17, null, 8),
         new ConditionalPage("9e8b4727-64d5-4b99-bb36-fd923195dad7", CollectionsKt.listOf("ea740a8c-7d37-4a4e-b1f7-5a251c5d8092"), RuleCheck.CHECK_18, null, 8),
         new ConditionalPage("7932a866-361b-45f3-8931-d33e018ee749", CollectionsKt.listOf("9e8b4727-64d5-4b99-bb36-fd923195dad7"), RuleCheck.CHECK_20, null, 8));
      // The seventeenth entry takes its trigger list from DiaryIdGroups.groupOneIds, so editing
      // that group changes which pages lead to CHECK_16 through runFirstMatchingRule.
      primaryRules = eadeRules;
      // Only the last entry here carries a RuleAction, ACTION_3. The ninth and eleventh entries
      // both list 828dc1d1… as a trigger, so runFirstMatchingRule only ever reaches the ninth,
      // with CHECK_55, for that page.
      List<ConditionalPage> secondaryList = CollectionsKt.listOf(new ConditionalPage("cc3087b9-7ec3-47c6-8aff-0f8d8974c246", CollectionsKt.listOf("c9f3209a-38af-4eeb-8a8a-24aad8767d08"), RuleCheck.CHECK_47,
         null, 8), new ConditionalPage("685d8d0f-b433-4709-b507-cbf8be1c9331",
         CollectionsKt.listOf("e0e0fa5f-cd80-4125-9b74-ee63772c479c"), RuleCheck.CHECK_48,
         null,
         8), new ConditionalPage("de7bb8ac-5b35-4f63-8980-2a61e2f57a94",
         CollectionsKt.listOf("690957cd-ed11-4e1c-a6eb-d34f708eaca3"), RuleCheck.CHECK_49,
         null,
         8), new ConditionalPage("41c0686a-e2a0-4387-b6db-c85bc888757a",
         CollectionsKt.listOf("abc0469b-4383-4517-8bda-c0aa2a435a35"), RuleCheck.CHECK_50,
         null,
         8), new ConditionalPage("8eefb522-db00-4c00-8798-807e0cf17b38",
         CollectionsKt.listOf("a210e44d-643e-4e4e-82f7-07d3a312c282"), RuleCheck.CHECK_51,
         null,
         8), new ConditionalPage("2a7918cd-689c-4b83-9ad6-dac397195a80",
         CollectionsKt.listOf("4be37ef0-b4ee-4333-920c-cbc82139ffc7"), RuleCheck.CHECK_52,
         null,
         8), new ConditionalPage("ef1b53f5-0272-40d0-a36a-167c11807168",
         CollectionsKt.listOf("b8cb394f-bbab-459a-a006-546db83c7b2d"), RuleCheck.CHECK_53,
         null,
         8), new ConditionalPage("9be2d878-f4dc-46d7-9c97-fed341285689",
         CollectionsKt.listOf("8f429984-b694-4bdd-8b04-cef12c010902"), RuleCheck.CHECK_54,
         null,
         8), new ConditionalPage("799e32fe-a872-4687-88e3-892b9b865a3b",
         CollectionsKt.listOf("828dc1d1-563e-4871-bd86-9e8632191d3d"), RuleCheck.CHECK_55,
         null,
         8), new ConditionalPage("dfd2fd9f-90e6-4b65-8cd7-f32f7d78a37a",
         CollectionsKt.listOf("294f6285-6cee-4ab0-b24b-d3766a6a6299"), RuleCheck.CHECK_40,
         null,
         8), new ConditionalPage("2d352773-5df7-4f1e-80b1-50bb070fa67f",
         CollectionsKt.listOf("828dc1d1-563e-4871-bd86-9e8632191d3d"), RuleCheck.CHECK_41,
         null,
         8), new ConditionalPage("b5bf88b1-82aa-4617-9da7-ffc922cbf8a9",
         CollectionsKt.listOf("2d352773-5df7-4f1e-80b1-50bb070fa67f"), RuleCheck.CHECK_42,
         null,
         8), new ConditionalPage("37edff69-481c-4abc-a764-27c3197b529d",
         CollectionsKt.listOf("b5bf88b1-82aa-4617-9da7-ffc922cbf8a9"), RuleCheck.CHECK_43,
         null,
         8), new ConditionalPage("2ea526b2-b12f-40e8-815c-d7eb92b94494",
         CollectionsKt.listOf("dfd2fd9f-90e6-4b65-8cd7-f32f7d78a37a"), RuleCheck.CHECK_44,
         null,
         8), new ConditionalPage("2b4c6415-ae2a-45d7-9fb9-37d31daca4bd",
         CollectionsKt.listOf("2ea526b2-b12f-40e8-815c-d7eb92b94494"), RuleCheck.CHECK_45,
         null,
         8), new ConditionalPage("33cb2dc1-81d6-4475-b1fb-90a86f936b26",
         CollectionsKt.listOf("2b4c6415-ae2a-45d7-9fb9-37d31daca4bd"), RuleCheck.CHECK_46,
         RuleAction.ACTION_3));
      secondaryRules = secondaryList;
      // The second entry carries ACTION_0. b1594ceb… and dd367187… each sit in two trigger lists,
      // of the first and sixth entries and of the second and seventh, so for those pages
      // runFirstMatchingRule uses the earlier entry; the sixth and seventh are reached through
      // their other trigger ids only.
      List<ConditionalPage> tertiaryList = CollectionsKt.listOf(new ConditionalPage("2f945f5c-3a0a-4bfc-b565-a8b3721ff937", CollectionsKt.listOf("b1594ceb-1735-46de-a32d-960ec7465fa0"), RuleCheck.CHECK_1,
         null, 8), new ConditionalPage("9c3467a9-032f-4ae1-89f2-b8da4401053a",
         CollectionsKt.listOf("dd367187-9ea5-45a2-b299-9b26ef9ea2e6"), RuleCheck.CHECK_2,
         RuleAction.ACTION_0), new ConditionalPage("3713913e-f891-4756-8386-c43892d54331",
         CollectionsKt.listOf("8ebd5870-2e4d-4af9-a7d1-62126ef34a59"), RuleCheck.CHECK_3,
         null,
         8), new ConditionalPage("1bb315cb-e5b6-42be-97df-375dc89c1030",
         CollectionsKt.listOf("eebfbdcf-ab34-465f-b644-3d81157b1435"), RuleCheck.CHECK_4,
         null,
         8), new ConditionalPage("b1594ceb-1735-46de-a32d-960ec7465fa0",
         CollectionsKt.listOf("29c5bda0-1c45-4ecc-82c0-5ebbd222ae80"), RuleCheck.CHECK_5,
         null,
         8), new ConditionalPage("dd367187-9ea5-45a2-b299-9b26ef9ea2e6",
         CollectionsKt.listOf("2f945f5c-3a0a-4bfc-b565-a8b3721ff937", "b1594ceb-1735-46de-a32d-960ec7465fa0"), RuleCheck.CHECK_6, null, 8), new ConditionalPage
         ("53b3ed90-f7f2-4eaa-bc56-2f44fd2965e9",
         CollectionsKt.listOf("9c3467a9-032f-4ae1-89f2-b8da4401053a", "dd367187-9ea5-45a2-b299-9b26ef9ea2e6"), RuleCheck.CHECK_7, null, 8), new ConditionalPage
         ("8ebd5870-2e4d-4af9-a7d1-62126ef34a59",
         CollectionsKt.listOf("53b3ed90-f7f2-4eaa-bc56-2f44fd2965e9"), RuleCheck.CHECK_8,
         null,
         8), new ConditionalPage("eebfbdcf-ab34-465f-b644-3d81157b1435",
         CollectionsKt.listOf("3713913e-f891-4756-8386-c43892d54331"), RuleCheck.CHECK_0,
         null,
         8));
      tertiaryRules = tertiaryList;
      // The fourth entry carries ACTION_1. Its page id 044f120f… is in no trigger list here, so no
      // page in this list leads to it through runFirstMatchingRule; runRulesForPage still reaches
      // it when that page is shown.
      List<ConditionalPage> quaternaryList = CollectionsKt.listOf(new ConditionalPage("0c15ccbb-c5c5-4b38-b5cf-9fea46acdd99", CollectionsKt.listOf("32b23ed9-763a-4330-ac8b-c0650ac2872f"), RuleCheck.CHECK_29,
         null, 8), new ConditionalPage("2895e146-5291-4b20-a1ce-1e8df9022eeb",
         CollectionsKt.listOf("ecfb9abd-ef8d-4a15-98c3-b025c95debc4"), RuleCheck.CHECK_30,
         null,
         8), new ConditionalPage("32b23ed9-763a-4330-ac8b-c0650ac2872f",
         CollectionsKt.listOf("2895e146-5291-4b20-a1ce-1e8df9022eeb"), RuleCheck.CHECK_31,
         null,
         8), new ConditionalPage("044f120f-7a88-4556-a419-78496c9c247b",
         CollectionsKt.listOf("5d9e5384-459b-478d-a782-1955c307cd98"), RuleCheck.CHECK_32,
         RuleAction.ACTION_1), new ConditionalPage("5d9e5384-459b-478d-a782-1955c307cd98",
         CollectionsKt.listOf("0c15ccbb-c5c5-4b38-b5cf-9fea46acdd99"), RuleCheck.CHECK_33,
         null,
         8));
      quaternaryRules = quaternaryList;
      // The first entry carries ACTION_2. 9529e480… is a trigger in both the third and sixth
      // entries, so runFirstMatchingRule applies CHECK_36 to that page and never CHECK_39; the
      // sixth entry still runs through runRulesForPage for its own page.
      List<ConditionalPage> finalList = CollectionsKt.listOf(new ConditionalPage("bda038d1-aabc-4016-a92e-f5514e5aae50", CollectionsKt.listOf("2e4020fc-4029-43f1-9a31-62e927cfce33"), RuleCheck.CHECK_34,
         RuleAction.ACTION_2),
         new ConditionalPage("9529e480-8087-4296-8770-0f30e40efed9",
            CollectionsKt.listOf("1c7ae0a4-1630-4d50-aa4d-d41e91ff324b"),
            RuleCheck.CHECK_35, null, 8), new ConditionalPage("2d3e44ff-f210-42bd-94d5-37cabd50d791",
            CollectionsKt.listOf("9529e480-8087-4296-8770-0f30e40efed9"),
            RuleCheck.CHECK_36, null, 8), new ConditionalPage("2e4020fc-4029-43f1-9a31-62e927cfce33",
            CollectionsKt.listOf("2d3e44ff-f210-42bd-94d5-37cabd50d791"),
            RuleCheck.CHECK_37, null, 8), new ConditionalPage("1c7ae0a4-1630-4d50-aa4d-d41e91ff324b",
            CollectionsKt.listOf("96af7348-faaf-4187-bb6f-6f2fe70bbd70"),
            RuleCheck.CHECK_38,
            null, 8), new ConditionalPage("40942720-1851-4d8f-97da-7b088bb04ea3",
            CollectionsKt.listOf("9529e480-8087-4296-8770-0f30e40efed9"), RuleCheck.CHECK_39, null, 8));
      finalRules = finalList;

   }

}
