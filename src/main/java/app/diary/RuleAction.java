/*
 * Four answer-clearing updates that PageRules attaches to a few rule entries, held in one function
 * class whose index picks the body. Each body finds the first entry in the answer list with one
 * fixed global question id and, if there is one, blanks its answer and stores the change; with no
 * match the list is left as it was. Every body throws on a null context or list and returns Unit.
 */
package app.diary;

import android.content.Context;

import app.enrolment.session.AnswerEntry;
import app.survey.app.BaseApplication;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * As a Kotlin Lambda implementing Function2, an instance can stand wherever a two-argument Kotlin
 * function is expected; the four constants are the only instances PageRules uses.
 */
public final class RuleAction extends Lambda<Unit> implements Function2<Context, List<? extends AnswerEntry>, Unit> {
   public static final RuleAction ACTION_0 = new RuleAction(0);
   public static final RuleAction ACTION_1 = new RuleAction(1);
   public static final RuleAction ACTION_2 = new RuleAction(2);
   public static final RuleAction ACTION_3 = new RuleAction(3);
   /**
    * Selects the body in invoke; only 0 to 3 have one.
    */
   public final int index;

   public RuleAction(int i) {
      // 2 is the arity given to Lambda, matching Function2's two parameters.
      super(2);
      this.index = i;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Unit invoke(Context ctx, List list) {
      // PageRules pairs ACTION_0 with CHECK_2, ACTION_1 with CHECK_32, ACTION_2 with CHECK_34 and
      // ACTION_3 with CHECK_46.
      int i = this.index;
      if (i == 0) {
         Context context = ctx;
         List answers = list;
         if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
         } else if (answers == null) {
            Intrinsics.checkNotNullParameter(null, "answers");
            throw null;
         } else {
            Object obj;
            // A hand-written find-first: obj ends as the first match, or null once the iterator
            // runs out.
            Iterator it = answers.iterator();
            while (true) {
               if (it.hasNext()) {
                  Object next = it.next();
                  if (Intrinsics.areEqual(((AnswerEntry) next).getGlobalQuestionId(), "b1636e44-5d72-4644-a206-441e3a59ec7c")) {
                     obj = next;
                     break;
                  }
               } else {
                  obj = null;
                  break;
               }
            }
            AnswerEntry answer = (AnswerEntry) obj;
            // With no match the body changes nothing and still returns Unit.
            if (answer != null) {
               // Action 0 writes the record field directly and saves it through the data store,
               // while actions 1 to 3 go through setAnswer. A change to how setAnswer stores a
               // value does not reach this path.
               answer.answer.answer = "";
               BaseApplication.getDataStore(context).save(answer.answer);
            }
            return Unit.INSTANCE;
         }
      } else if (i == 1) {
         Context context = ctx;
         List answers = list;
         if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
         } else if (answers == null) {
            Intrinsics.checkNotNullParameter(null, "answers");
            throw null;
         } else {
            Object obj;
            Iterator it = answers.iterator();
            while (true) {
               if (it.hasNext()) {
                  Object next = it.next();
                  if (Intrinsics.areEqual(((AnswerEntry) next).getGlobalQuestionId(), "e247303b-c43a-4321-bf3b-8aaf5e7dbffa")) {
                     obj = next;
                     break;
                  }
               } else {
                  obj = null;
                  break;
               }
            }
            AnswerEntry answer = (AnswerEntry) obj;
            if (answer != null) {
               // Same search with another question id, but the blanking goes through setAnswer,
               // which also receives the context.
               answer.setAnswer(context, "");
            }
            return Unit.INSTANCE;
         }
      } else if (i == 2) {
         Context context = ctx;
         List answers = list;
         if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
         } else if (answers == null) {
            Intrinsics.checkNotNullParameter(null, "answers");
            throw null;
         } else {
            Object obj;
            Iterator it = answers.iterator();
            while (true) {
               if (it.hasNext()) {
                  Object next = it.next();
                  if (Intrinsics.areEqual(((AnswerEntry) next).getGlobalQuestionId(), "d9b18217-a98f-463a-9177-fe0d9e884620")) {
                     obj = next;
                     break;
                  }
               } else {
                  obj = null;
                  break;
               }
            }
            AnswerEntry answer = (AnswerEntry) obj;
            if (answer != null) {
               answer.setAnswer(context, "");
            }
            return Unit.INSTANCE;
         }
      } else if (i == 3) {
         Context context = ctx;
         List answers = list;
         if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
         } else if (answers == null) {
            Intrinsics.checkNotNullParameter(null, "answers");
            throw null;
         } else {
            Object obj;
            Iterator it = answers.iterator();
            while (true) {
               if (it.hasNext()) {
                  Object next = it.next();
                  if (Intrinsics.areEqual(((AnswerEntry) next).getGlobalQuestionId(), "f8421dcb-1638-42c1-9cba-1640982f73d0")) {
                     obj = next;
                     break;
                  }
               } else {
                  obj = null;
                  break;
               }
            }
            AnswerEntry answer = (AnswerEntry) obj;
            if (answer != null) {
               answer.setAnswer(context, "");
            }
            return Unit.INSTANCE;
         }
      } else {
         // Any index besides 0 to 3 reaches throw null, which in Java throws a
         // NullPointerException.
         throw null;
      }
   }
}
