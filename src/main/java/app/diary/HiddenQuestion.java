/*
 * Bundles four functions over a QuestionnaireContext and the answer list for one global question
 * id. They decide whether the question is hidden, the answer used when it is hidden, the answer
 * used when it is shown, and whether it is required by default. The masked constructor swaps
 * selected arguments for shared defaults before any null check, so a caller may pass null for a
 * function it leaves to the default. All fields are final and take part in equals, hashCode and
 * toString.
 */
package app.diary;

import app.enrolment.session.AnswerEntry;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Describes a question whose visibility, answers and requirement are decided by functions.
 */
public final class HiddenQuestion {

    public final String globalQuestionId;
    public final Function2<QuestionnaireContext, List<? extends AnswerEntry>, Boolean> isHidden;
    public final Function2<QuestionnaireContext, List<? extends AnswerEntry>, String> hiddenAnswer;
    public final Function2<QuestionnaireContext, List<? extends AnswerEntry>, String> notHiddenAnswer;
    public final Function2<QuestionnaireContext, List<? extends AnswerEntry>, Boolean> requiredByDefault;

    // The bits of the mask replace the given functions with the defaults
    public HiddenQuestion(String globalQuestionId, Function2 isHidden, Function2 hiddenAnswer, Function2 notShownAnswer, Function2 requiredByDefault, int mask) {
        // Bits 2, 4, 8 and 16 select the defaults for isHidden, hiddenAnswer, notHiddenAnswer and
        // requiredByDefault. Example: mask 6 replaces isHidden and hiddenAnswer and keeps the
        // other two arguments, while mask 30 replaces all four.
        if ((mask & 2) != 0) {
            isHidden = DefaultHiddenChecks.IS_HIDDEN;
        }

        if ((mask & 4) != 0) {
            hiddenAnswer = DefaultHiddenAnswers.HIDDEN_ANSWER;
        }

        if ((mask & 8) != 0) {
            notShownAnswer = DefaultHiddenAnswers.NOT_HIDDEN_ANSWER;
        }

        if ((mask & 16) != 0) {
            requiredByDefault = DefaultHiddenChecks.REQUIRED_BY_DEFAULT;
        }

        // These checks run after the substitution, so a null argument fails only when its bit is
        // clear. The message for the notShownAnswer parameter names it notHiddenAnswer.
        if (globalQuestionId == null) {
            Intrinsics.checkNotNullParameter(null, "globalQuestionId");
            throw null;
        }
        if (isHidden == null) {
            Intrinsics.checkNotNullParameter(null, "isHidden");
            throw null;
        }

        if (hiddenAnswer == null) {
            Intrinsics.checkNotNullParameter(null, "hiddenAnswer");
            throw null;
        }
        if (notShownAnswer == null) {
            Intrinsics.checkNotNullParameter(null, "notHiddenAnswer");
            throw null;
        }
        if (requiredByDefault == null) {
            Intrinsics.checkNotNullParameter(null, "requiredByDefault");
            throw null;
        }
        this.globalQuestionId = globalQuestionId;
        this.isHidden = isHidden;
        this.hiddenAnswer = hiddenAnswer;
        this.notHiddenAnswer = notShownAnswer;
        this.requiredByDefault = requiredByDefault;
    }

    /**
     * Function fields compare with their own equals, so two questions that use the same default
     * objects match on those fields.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HiddenQuestion) {
                HiddenQuestion that = (HiddenQuestion)other;
                if (Intrinsics.areEqual(this.globalQuestionId, that.globalQuestionId) && Intrinsics.areEqual(this.isHidden, that.isHidden)
                        && Intrinsics.areEqual(this.hiddenAnswer, that.hiddenAnswer)
                        && Intrinsics.areEqual(this.notHiddenAnswer, that.notHiddenAnswer)
                        && Intrinsics.areEqual(this.requiredByDefault, that.requiredByDefault)) {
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
        // Folds the five field hashes from left to right as h = 31 * h + next, the same scheme the
        // other value classes here use.
        int hash = globalQuestionId != null ? globalQuestionId.hashCode() : 0;
        int first = hash * 31;
        hash = isHidden != null ? isHidden.hashCode() : 0;
        int second = (first + hash) * 31;
        hash = hiddenAnswer != null ? hiddenAnswer.hashCode() : 0;
        first = (second + hash) * 31;
        hash = notHiddenAnswer != null ? notHiddenAnswer.hashCode() : 0;
        second = (first + hash) * 31;
        hash = requiredByDefault != null ? requiredByDefault.hashCode() : 0;
        int result = second + hash;
        return result;
    }

    @Override
    public String toString() {
        return "HiddenQuestion(globalQuestionId=" + globalQuestionId + ", isHidden=" + isHidden + ", hiddenAnswer=" + hiddenAnswer + ", notHiddenAnswer=" + notHiddenAnswer + ", requiredByDefault=" + requiredByDefault + ")";
    }

}
