/*
 * Describes a page whose availability is decided by a predicate over a Context, the current
 * answers and a QuestionnaireContext. It also holds a list of trigger page names and a callback
 * that may rewrite answers. The masked constructor lets a caller omit the answer callback by
 * setting bit 8, which substitutes the shared NoOpAnswerUpdate. Instances are value objects:
 * equals, hashCode and toString cover all four fields, and the two function fields compare by
 * their own equals.
 */
package app.diary;

import android.content.Context;

import app.enrolment.session.AnswerEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * This is an construct to define entry points that can be filled depending the state on an other question.
 */
public final class ConditionalPage {
    public final String page;
    public final List<String> triggerPages;
    public final Function3<Context, List<? extends AnswerEntry>, QuestionnaireContext, Boolean> condition;
    public final Function2<Context, List<? extends AnswerEntry>, Unit> updateAnswers;

    // Falls back to the no-op answer update when bit 8 of the mask is set
    public ConditionalPage(String page, List triggerPages, Function3 condition, Function2 updateAnswers, int mask) {
        // Example: mask 8 ignores the updateAnswers argument, even a non-null one. Mask 0 passes
        // it on, so a null there then fails the null check in the main constructor.
        this(page, triggerPages, condition, (mask & 8) != 0 ? NoOpAnswerUpdate.INSTANCE : updateAnswers);
    }

    /**
     * page, condition and updateAnswers must be non-null. triggerPages is stored as given and may
     * be null, which equals and hashCode both tolerate.
     */
    public ConditionalPage(String page, List<String> triggerPage,
            Function3<? super Context, ? super List<? extends AnswerEntry>, ? super QuestionnaireContext, Boolean> condition,
            Function2<? super Context, ? super List<? extends AnswerEntry>, Unit> updateAnswers) {
        if (page == null) {
            Intrinsics.checkNotNullParameter(null, "page");
            throw null;
        }
        if (condition == null) {
            Intrinsics.checkNotNullParameter(null, "condition");
            throw null;
        }
        if (updateAnswers == null) {
            Intrinsics.checkNotNullParameter(null, "updateAnswers");
            throw null;
        }
        this.page = page;
        this.triggerPages = triggerPage;
        // The double cast only narrows the wildcard function types to the field types; the same
        // function object is stored.
        this.condition = (Function3<Context, List<? extends AnswerEntry>, QuestionnaireContext, Boolean>) (Function3) condition;
        this.updateAnswers = (Function2<Context, List<? extends AnswerEntry>, Unit>) (Function2) updateAnswers;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConditionalPage) {
                ConditionalPage that = (ConditionalPage) other;
                if (Intrinsics.areEqual(this.page, that.page) && Intrinsics.areEqual(this.triggerPages, that.triggerPages)
                        && Intrinsics.areEqual(this.condition, that.condition) && Intrinsics.areEqual(this.updateAnswers, that.updateAnswers)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int hash = this.page != null ? this.page.hashCode() : 0;
        int first = hash * 31;
        hash = this.triggerPages != null ? this.triggerPages.hashCode() : 0;
        int second = (first + hash) * 31;
        hash = this.condition != null ? this.condition.hashCode() : 0;
        first = (second + hash) * 31;
        hash = this.updateAnswers != null ? this.updateAnswers.hashCode() : 0;
        int result = first + hash;
        return result;
    }

    @Override
    public String toString() {
        return "ConditionalPage(page=" + this.page + ", triggerPage=" + this.triggerPages + ", condition=" + this.condition + ", updateAnswers=" + this.updateAnswers + ")";
    }

    /**
     * Shared answer callback that leaves the answers untouched: it checks both arguments for null
     * and returns Unit. One instance is created in the static initializer and reused, so every
     * page built with bit 8 holds the same object and those fields compare equal.
     */
    public static final class NoOpAnswerUpdate extends Lambda implements Function2 {
        public static final NoOpAnswerUpdate INSTANCE;

        @Override
        public Object invoke(Object first, Object second) {
            Context context = (Context) first;
            List list = (List) second;
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }

            if (list == null) {
                Intrinsics.checkNotNullParameter(null, "list");
                throw null;
            }
            return Unit.INSTANCE;
        }

        public NoOpAnswerUpdate() {
            // Passes arity 2 to the Kotlin Lambda base, matching the two arguments of invoke.
            super(2);
        }

        static {
            NoOpAnswerUpdate instance = new NoOpAnswerUpdate();
            INSTANCE = instance;
        }
    }
}
