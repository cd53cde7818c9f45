/*
 * Conditions for PageRules, one body per index, each judging the answer list and the
 * QuestionnaireContext. Bodies read answers through QuestionnaireAnswersKt.getAnswer or
 * getAnswerAsFloat, read ongoingSymptoms, hospitalLog, medicationLog or adverseEvent from the
 * context, and join the tests with short-circuit or and and. Four bodies also read
 * PageRules.scoreThreshold, so their result depends on the last runRulesForPage call. Each index
 * from 0 to 55 is used by exactly one PageRules entry: 0 to 8 by the third list, 9 to 28 by the
 * first, 29 to 33 by the fourth, 34 to 39 by the last and 40 to 55 by the second.
 */
package app.diary;

import android.content.Context;

import app.enrolment.session.AnswerEntry;
import app.questionnaire.util.QuestionnaireAnswersKt;
import app.records.model.HospitalLog;
import app.records.model.MedicationLog;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Conditions used by PageRules, packed into one class where index picks the body. Every body
 * takes the context, the answer list and the QuestionnaireContext, throws on a null in any of
 * them, and returns a boolean. Answer tests use Intrinsics.areEqual, which is null-safe, so an
 * answer that comes back null never equals "0" or "1". The negated tests (17, 20, 40 to 46, 55)
 * therefore let a missing answer pass.
 */
public final class RuleCheck extends Lambda<Boolean> implements Function3<Context, List<? extends AnswerEntry>, QuestionnaireContext, Boolean> {

   /**
    * One shared instance per body; PageRules builds its entries from these constants, so each
    * index is created once.
    */
   public static final RuleCheck CHECK_0 = new RuleCheck(0);
   public static final RuleCheck CHECK_1 = new RuleCheck(1);
   public static final RuleCheck CHECK_2 = new RuleCheck(2);
   public static final RuleCheck CHECK_3 = new RuleCheck(3);
   public static final RuleCheck CHECK_4 = new RuleCheck(4);
   public static final RuleCheck CHECK_5 = new RuleCheck(5);
   public static final RuleCheck CHECK_6 = new RuleCheck(6);
   public static final RuleCheck CHECK_7 = new RuleCheck(7);
   public static final RuleCheck CHECK_8 = new RuleCheck(8);
   public static final RuleCheck CHECK_9 = new RuleCheck(9);
   public static final RuleCheck CHECK_10 = new RuleCheck(10);
   public static final RuleCheck CHECK_11 = new RuleCheck(11);
   public static final RuleCheck CHECK_12 = new RuleCheck(12);
   public static final RuleCheck CHECK_13 = new RuleCheck(13);
   public static final RuleCheck CHECK_14 = new RuleCheck(14);
   public static final RuleCheck CHECK_15 = new RuleCheck(15);
   public static final RuleCheck CHECK_16 = new RuleCheck(16);
   public static final RuleCheck CHECK_17 = new RuleCheck(17);
   public static final RuleCheck CHECK_18 = new RuleCheck(18);
   public static final RuleCheck CHECK_19 = new RuleCheck(19);
   public static final RuleCheck CHECK_20 = new RuleCheck(20);
   public static final RuleCheck CHECK_21 = new RuleCheck(21);
   public static final RuleCheck CHECK_22 = new RuleCheck(22);
   public static final RuleCheck CHECK_23 = new RuleCheck(23);
   public static final RuleCheck CHECK_24 = new RuleCheck(24);
   public static final RuleCheck CHECK_25 = new RuleCheck(25);
   public static final RuleCheck CHECK_26 = new RuleCheck(26);
   public static final RuleCheck CHECK_27 = new RuleCheck(27);
   public static final RuleCheck CHECK_28 = new RuleCheck(28);
   public static final RuleCheck CHECK_29 = new RuleCheck(29);
   public static final RuleCheck CHECK_30 = new RuleCheck(30);
   public static final RuleCheck CHECK_31 = new RuleCheck(31);
   public static final RuleCheck CHECK_32 = new RuleCheck(32);
   public static final RuleCheck CHECK_33 = new RuleCheck(33);
   public static final RuleCheck CHECK_34 = new RuleCheck(34);
   public static final RuleCheck CHECK_35 = new RuleCheck(35);
   public static final RuleCheck CHECK_36 = new RuleCheck(36);
   public static final RuleCheck CHECK_37 = new RuleCheck(37);
   public static final RuleCheck CHECK_38 = new RuleCheck(38);
   public static final RuleCheck CHECK_39 = new RuleCheck(39);
   public static final RuleCheck CHECK_40 = new RuleCheck(40);
   public static final RuleCheck CHECK_41 = new RuleCheck(41);
   public static final RuleCheck CHECK_42 = new RuleCheck(42);
   public static final RuleCheck CHECK_43 = new RuleCheck(43);
   public static final RuleCheck CHECK_44 = new RuleCheck(44);
   public static final RuleCheck CHECK_45 = new RuleCheck(45);
   public static final RuleCheck CHECK_46 = new RuleCheck(46);
   public static final RuleCheck CHECK_47 = new RuleCheck(47);
   public static final RuleCheck CHECK_48 = new RuleCheck(48);
   public static final RuleCheck CHECK_49 = new RuleCheck(49);
   public static final RuleCheck CHECK_50 = new RuleCheck(50);
   public static final RuleCheck CHECK_51 = new RuleCheck(51);
   public static final RuleCheck CHECK_52 = new RuleCheck(52);
   public static final RuleCheck CHECK_53 = new RuleCheck(53);
   public static final RuleCheck CHECK_54 = new RuleCheck(54);
   public static final RuleCheck CHECK_55 = new RuleCheck(55);
   /**
    * Fixed at construction and read by invoke to choose the case.
    */
   public final int index;

   public RuleCheck(int i) {
      // 3 is the arity handed to Lambda, matching Function3's three parameters.
      super(3);
      this.index = i;
   }

   @Override // kotlin.jvm.functions.Function3
   public final Boolean invoke(Context ctx, List list, QuestionnaireContext questionnaireContext) {
      int i = this.index;
      // z is never set to true, so every cond ? true : z below is just cond.
      boolean z = false;
      switch (i) {
         // Passes only when the answer to 8b42576e… equals the string "0"; another value such as
         // "1", or no answer, fails. The context is checked for null but not read.
         case 0: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "8b42576e-7bc7-467f-8b63-bb6fc565edf7"), 
               "0");
            }
         }
         // A non-null adverseEvent decides the result alone and no answer is read; only when it is
         // null must 8b42576e… equal "0". Example: adverseEvent set and 8b42576e… at "1" gives
         // true; adverseEvent null with the same answer gives false.
         case 1: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               // adverseEvent is only tested for null; its contents play no part.
               return qContext.adverseEvent != null ? true : Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "8b42576e-7bc7-467f-8b63-bb6fc565edf7"), 
               "0");
            }
         }
         // Either clause suffices, checked left to right: 26ac7150… at "1" passes even when
         // 8b42576e… is "1", and 8b42576e… at "0" passes whatever 26ac7150… holds. The two answers
         // are compared with different values, "1" and "0".
         case 2: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "26ac7150-0815-4c8c-8214-d54ebd0afa2d"), 
               "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "8b42576e-7bc7-467f-8b63-bb6fc565edf7"), "0")) ? true : z;
            }
         }
         // Both clauses test for "0", on abc46cc7… and on 8b42576e…. With neither answered, both
         // comparisons are false and so is the result.
         case 3: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "abc46cc7-e29b-4632-be7d-c92f965663a2"), 
               "0") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "8b42576e-7bc7-467f-8b63-bb6fc565edf7"), "0")) ? true : z;
            }
         }
         // Same shape as case 3 with 7481ce6e… in place of abc46cc7…; either answer at "0" is
         // enough.
         case 4: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "7481ce6e-4d3e-4f69-941e-cfede757eb3d"), 
               "0") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "8b42576e-7bc7-467f-8b63-bb6fc565edf7"), "0")) ? true : z;
            }
         }
         // Same test as case 0; cases 5 to 8 each repeat it in their own body, so a change under
         // one index leaves the others untouched.
         case 5: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "8b42576e-7bc7-467f-8b63-bb6fc565edf7"), "0");
            }
         }
         case 6: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "8b42576e-7bc7-467f-8b63-bb6fc565edf7"), "0");
            }
         }
         case 7: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "8b42576e-7bc7-467f-8b63-bb6fc565edf7"), 
               "0");
            }
         }
         case 8: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "8b42576e-7bc7-467f-8b63-bb6fc565edf7"), 
               "0");
            }
         }
         // Reads only ongoingSymptoms: true when it holds at least one entry and none of them is
         // 17cf5daa…. Examples: empty gives false, only 17cf5daa… gives false, any other single
         // entry gives true, and 17cf5daa… together with others still gives false.
         case 9: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("17cf5daa-b0d8-4f0e-a74b-20f95f4bc4e9"));
            }
         }
         // Three routes to true, tried in order: fda5f1c8… answered "1", 3e0e994c… answered "1",
         // or the ongoingSymptoms test of case 11. The id 3e0e994c… is used both as a question id
         // for getAnswer and as a value sought in ongoingSymptoms, so the same string ties the two
         // sources together.
         case 10: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               // Example: both answers "0" with ongoingSymptoms holding only 3e0e994c… gives
               // false; the same answers with an empty ongoingSymptoms also give false.
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "fda5f1c8-0f9f-46d3-900f-8614529f54e7"), 
               "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "3e0e994c-5054-4ad9-a326-6e7937feeb06"), "1")) || ((!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("3e0e994c-5054-4ad9-a326-6e7937feeb06")));
            }
         }
         // The ongoingSymptoms test of case 9 with 3e0e994c… as the excluded entry; it is the same
         // expression as the last clause of case 10.
         case 11: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("3e0e994c-5054-4ad9-a326-6e7937feeb06"));
            }
         }
         // ongoingSymptoms test excluding fb9d30fc…, matching the last clause of case 13.
         case 12: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("fb9d30fc-9725-4712-ba47-7acd8c4878d3"));
            }
         }
         // Case 10's pattern with a8724817… and fb9d30fc…. Thanks to short-circuiting,
         // ongoingSymptoms is only read when neither answer equals "1".
         case 13: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "a8724817-7a0b-4f53-a187-8f2840a7b589"), 
               "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "fb9d30fc-9725-4712-ba47-7acd8c4878d3"), "1")) || ((!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("fb9d30fc-9725-4712-ba47-7acd8c4878d3")));
            }
         }
         // Case 10's pattern with 1e594e0d… and 5c7e50e8…; its last clause is the test of case 15.
         case 14: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "1e594e0d-f5ea-45bb-a5b9-e0b2cb44e975"), 
               "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "5c7e50e8-e473-4797-8575-dba50d0e0ba3"), "1")) || ((!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("5c7e50e8-e473-4797-8575-dba50d0e0ba3")));
            }
         }
         // ongoingSymptoms test excluding 5c7e50e8…; an empty ongoingSymptoms gives false.
         case 15: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("5c7e50e8-e473-4797-8575-dba50d0e0ba3"));
            }
         }
         // Negates isReactionRecorded for the answers at the current scoreThreshold, so identical
         // answers can pass or fail depending on the includeOnlyPrecautions flag of the last
         // runRulesForPage call. Neither the context nor any fixed question id is read here.
         case 16: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               // The threshold is read at call time, so each invocation sees the global value as
               // it stands then.
               return !QuestionnaireAnswersKt.isReactionRecorded(answers, PageRules.scoreThreshold);
            }
         }
         // Only the exact value "1" for 69f4444b… makes this false; "0" or "2" pass.
         case 17: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "69f4444b-bad5-4fb4-8dc1-af70d812b65d"), "1");
            }
         }
         // Same body as case 16; it also shifts with scoreThreshold.
         case 18: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !QuestionnaireAnswersKt.isReactionRecorded(answers, PageRules.scoreThreshold);
            }
         }
         // Three routes: 75a2322b… answered "1"; the float reading of 6ff36028… strictly below
         // scoreThreshold; or the ongoingSymptoms test of case 21. A reading equal to the limit
         // fails the second clause, and so does a NaN reading, since NaN never compares below
         // anything.
         case 19: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               // Example: a reading of 99.0 passes while the limit is 100.4 and fails once
               // runRulesForPage has set it to 38; 37.0 passes under both.
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "75a2322b-8675-407c-838e-3dd93ee9f511"), 
               "1") || (QuestionnaireAnswersKt.getAnswerAsFloat(answers, "6ff36028-95ee-4086-9316-1f380c16f9de") < PageRules.scoreThreshold)) || ((!qContext.ongoingSymptoms.isEmpty()) && (!qContext.ongoingSymptoms.contains("6ff36028-95ee-4086-9316-1f380c16f9de")));
            }
         }
         // Only "1" for b4f95768… makes this false.
         case 20: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f"), "1");
            }
         }
         // ongoingSymptoms test excluding 6ff36028…, the same id case 19 reads as a float answer.
         case 21: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("6ff36028-95ee-4086-9316-1f380c16f9de"));
            }
         }
         // Case 10's pattern with e7a576cf… and ad1f60e1…; the fallback equals case 23.
         case 22: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "e7a576cf-f9eb-4fd1-a0f0-3053239d1d3f"), 
               "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "ad1f60e1-bb97-4a71-b0cb-b1e8a7c53187"), "1")) || ((!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("ad1f60e1-bb97-4a71-b0cb-b1e8a7c53187")));
            }
         }
         // ongoingSymptoms test excluding ad1f60e1…, the fallback of case 22.
         case 23: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("ad1f60e1-bb97-4a71-b0cb-b1e8a7c53187"));
            }
         }
         // Case 10's pattern with 196b3a4d… and 86d50843…; the fallback equals case 25.
         case 24: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "196b3a4d-b43e-4b0f-91de-d04ce54ba3d7"), 
               "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "86d50843-031f-4f48-b996-b257afeef38f"), "1")) || ((!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("86d50843-031f-4f48-b996-b257afeef38f")));
            }
         }
         // ongoingSymptoms test excluding 86d50843…, the fallback of case 24.
         case 25: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("86d50843-031f-4f48-b996-b257afeef38f"));
            }
         }
         // Case 10's pattern with 296cf68d… and 3738db1f…; the fallback equals case 27.
         case 26: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "296cf68d-155c-465a-8c76-6e89780ee6a2"), 
               "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "3738db1f-c126-4205-9537-84f3889f72f4"), "1")) || ((!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("3738db1f-c126-4205-9537-84f3889f72f4")));
            }
         }
         // ongoingSymptoms test excluding 3738db1f…, the fallback of case 26.
         case 27: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("3738db1f-c126-4205-9537-84f3889f72f4"));
            }
         }
         // Case 10's pattern with 32521259… and 17cf5daa…; its fallback repeats case 9's
         // ongoingSymptoms test rather than that of a neighbouring index.
         case 28: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return (Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "32521259-183c-4235-8490-da18851b0347"), 
               "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "17cf5daa-b0d8-4f0e-a74b-20f95f4bc4e9"), "1")) || ((!qContext.ongoingSymptoms.isEmpty()) && 
               (!qContext.ongoingSymptoms.contains("17cf5daa-b0d8-4f0e-a74b-20f95f4bc4e9")));
            }
         }
         // A hospitalLog with a non-null startDate is enough on its own; otherwise, and also when
         // hospitalLog is null, the answer to 6b1750af… must equal "0". Example: no hospitalLog
         // and that answer at "1" gives false.
         case 29: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               HospitalLog hospitalLog = qContext.hospitalLog;
               // hospitalLog is read into a local once, so both null checks look at the same
               // object.
               return hospitalLog != null && hospitalLog.startDate != null ? true : Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "6b1750af-c57c-456f-b168-7eaec148a59a"), "0");
            }
         }
         // Counts reason as given whenever it is not equal to "". Since areEqual(null, "") is
         // false, a hospitalLog with a null reason also passes; only a reason equal to "", or a
         // null hospitalLog, falls back to the 6b1750af… answer.
         case 30: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               HospitalLog hospitalLog = qContext.hospitalLog;
               return hospitalLog != null && !Intrinsics.areEqual(hospitalLog.reason, "") ? true : Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "6b1750af-c57c-456f-b168-7eaec148a59a"), "0");
            }
         }
         // Same as case 30 for hospitalLog.name, with the same handling of a null name.
         case 31: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               HospitalLog hospitalLog = qContext.hospitalLog;
               return hospitalLog != null && !Intrinsics.areEqual(hospitalLog.name, "") ? true : Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "6b1750af-c57c-456f-b168-7eaec148a59a"), "0");
            }
         }
         // 3d5cab12… answered "1" or 6b1750af… answered "0"; no context field is read.
         case 32: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "3d5cab12-c048-4c8a-bf8a-6f733e773ae5"), "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "6b1750af-c57c-456f-b168-7eaec148a59a"), "0");
            }
         }
         // Only the 6b1750af… answer matters here; "0" is also the fallback that lets cases 29 to
         // 32 pass.
         case 33: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "6b1750af-c57c-456f-b168-7eaec148a59a"), 
               "0");
            }
         }
         // 72214bac… answered "1" or 5193b69f… answered "0"; the context is checked for null but
         // not read.
         case 34: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "72214bac-791c-4d39-bb44-91c7a68b680f"), "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, 
               "5193b69f-7e9b-4dbe-a5ca-ea54ede2ce40"), "0");
            }
         }
         // A medicationLog with any non-null name passes before answers are read. Unlike cases 30
         // and 31, which compare against "", this tests for null, so a null name falls through to
         // the 5193b69f… answer.
         case 35: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               MedicationLog medicationLog = qContext.medicationLog;
               return medicationLog != null && medicationLog.name != null ? true : Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "5193b69f-7e9b-4dbe-a5ca-ea54ede2ce40"), "0");
            }
         }
         // Case 35's shape for medicationLog.startDate.
         case 36: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               MedicationLog medicationLog = qContext.medicationLog;
               return medicationLog != null && medicationLog.startDate != null ? true : Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "5193b69f-7e9b-4dbe-a5ca-ea54ede2ce40"), "0");
            }
         }
         // Only 5193b69f… answered "0" passes; it is the fallback shared by cases 34 to 36.
         case 37: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "5193b69f-7e9b-4dbe-a5ca-ea54ede2ce40"), 
               "0");
            }
         }
         // Reads the answer first: 5193b69f… at "0" returns true at once; otherwise a
         // medicationLog with a non-null reason is needed. The result equals reason non-null or
         // answer "0", with the checks in the reverse order of case 35.
         case 38: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else if (!Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, "5193b69f-7e9b-4dbe-a5ca-ea54ede2ce40"), "0")) {
               MedicationLog medicationLog = qContext.medicationLog;
               // A null medicationLog makes this false, since the answer test has already failed.
               return medicationLog != null && medicationLog.reason != null ? true : z;
            } else {
               return true;
            }
         }
         // Same body as case 38; a change to one does not reach the other.
         case 39: {
            Context context = ctx;
            List sessions = list;
            QuestionnaireContext qContext = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (sessions == null) {
               Intrinsics.checkNotNullParameter(null, "sessions");
               throw null;
            } else if (qContext == null) {
               Intrinsics.checkNotNullParameter(null, "qContext");
               throw null;
            } else if (!Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(sessions, 
            "5193b69f-7e9b-4dbe-a5ca-ea54ede2ce40"), "0")) {
               MedicationLog medicationLog = qContext.medicationLog;
               return medicationLog != null && medicationLog.reason != null ? true : z;
            } else {
               return true;
            }
         }
         // Negated test on 50b27811…; cases 44, 45 and 46 repeat this exact body.
         case 40: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "50b27811-ac38-4eae-8480-7620ff91780d"), "1");
            }
         }
         // Negated test on 739981ce…; cases 42, 43 and 55 repeat this exact body.
         case 41: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "739981ce-3088-43cd-b6c0-7ca6da4f62a0"), "1");
            }
         }
         case 42: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "739981ce-3088-43cd-b6c0-7ca6da4f62a0"), "1");
            }
         }
         case 43: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "739981ce-3088-43cd-b6c0-7ca6da4f62a0"), "1");
            }
         }
         case 44: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "50b27811-ac38-4eae-8480-7620ff91780d"), "1");
            }
         }
         case 45: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "50b27811-ac38-4eae-8480-7620ff91780d"), "1");
            }
         }
         case 46: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "50b27811-ac38-4eae-8480-7620ff91780d"), "1");
            }
         }
         // 0362179d… answered "1", or the float reading of 0c0cbcfa… strictly below
         // scoreThreshold. Example: a reading of 37 passes under either limit, while 50 passes
         // only while the limit is 100.4.
         case 47: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "0362179d-735f-460a-ae58-b5e43f7d185a"), 
               "1") || (QuestionnaireAnswersKt.getAnswerAsFloat(answers, "0c0cbcfa-1788-486e-bc0d-3a851dc5ade9") < PageRules.scoreThreshold);
            }
         }
         // True when 25784294… or 2205e415… equals "1"; both must differ from "1", or be missing,
         // for false. Cases 49 to 54 follow this two-answer shape with their own ids and read
         // nothing from the context.
         case 48: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "25784294-c1d0-4772-a2dc-566e759ac616"), 
               "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "2205e415-f601-46a3-92ec-5ce05da077fd"), "1");
            }
         }
         case 49: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "51f0edce-54e6-4441-b5fd-6dc8dbf518be"), "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "fb36fcba-5a18-42dc-8686-969e2c794391"), 
               "1");
            }
         }
         case 50: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "ce91a6a7-ef2b-4117-aefa-42b6fe78393a"), "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "2030fa3d-73ed-4f2a-95de-4329a4064129"), 
               "1");
            }
         }
         case 51: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "ed250fbe-a0b6-4e82-aa03-333521fbec2f"), "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "a58060ea-93f5-40f0-9d4e-0af4dde78192"), 
               "1");
            }
         }
         case 52: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "5d40d07c-30b6-4bd3-af6e-7dea8952b7e2"), "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "a2a4f0f4-e141-41ca-9628-3229d8d31c79"), "1");
            }
         }
         case 53: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "4193006f-ef11-450b-989e-10f875001454"), "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "c72596fa-a67a-43ed-a68d-29084353a7a5"), "1");
            }
         }
         case 54: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "439f10da-114c-45d0-b401-e2988f1f57ff"), "1") || Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, 
               "aef276f7-8287-4396-afe1-363816cb69f4"), "1");
            }
         }
         // Same negated 739981ce… test as cases 41 to 43.
         case 55: {
            Context context = ctx;
            List answers = list;
            QuestionnaireContext c = questionnaireContext;
            if (context == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
               throw null;
            } else if (answers == null) {
               Intrinsics.checkNotNullParameter(null, "answers");
               throw null;
            } else if (c == null) {
               Intrinsics.checkNotNullParameter(null, "<anonymous parameter 2>");
               throw null;
            } else {
               return !Intrinsics.areEqual(QuestionnaireAnswersKt.getAnswer(answers, "739981ce-3088-43cd-b6c0-7ca6da4f62a0"), "1");
            }
         }
         // Indexes outside 0 to 55 reach throw null, which throws a NullPointerException; every
         // constant above stays within range.
         default:
            throw null;
      }
   }
}
