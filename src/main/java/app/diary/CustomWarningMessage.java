/*
 * Binds a question id to a predicate over that question's answer text, plus the string resource id
 * of the warning shown when the predicate holds. SoftCheckWarnings builds fixed lists of these,
 * tests answers against them and turns each match into an error item. Equality covers all three
 * fields.
 */
package app.diary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The answer to the questionId is validated by answerCheck.
 * If it passes the warningMessage is shown.
 */
public final class CustomWarningMessage {

    public final String questionId;
    public final Function1<String, Boolean> answerCheck;
    /**
     * Android string resource id, resolved with Context.getString only when the warning is
     * reported.
     */
    public final int warningMessage;

    public CustomWarningMessage(String questionId, Function1<? super String, Boolean> answerCheck, int warningMessage) {
        if (questionId == null) {
            Intrinsics.checkNotNullParameter(null, "questionId");
            throw null;
        }

        if (answerCheck == null) {
            Intrinsics.checkNotNullParameter(null, "answerCheck");
            throw null;
        }
        this.questionId = questionId;
        this.answerCheck = (Function1<String, Boolean>) answerCheck;
        this.warningMessage = warningMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CustomWarningMessage) {
                CustomWarningMessage that = (CustomWarningMessage) other;
                // answerCheck compares by its own equals. The threshold check classes define no
                // equals, so two messages built with separate check objects of equal threshold are
                // unequal.
                if (Intrinsics.areEqual(this.questionId, that.questionId) && Intrinsics.areEqual(this.answerCheck, that.answerCheck)
                        && this.warningMessage == that.warningMessage) {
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
        int hash = this.questionId != null ? this.questionId.hashCode() : 0;
        int first = hash * 31;
        hash = this.answerCheck != null ? this.answerCheck.hashCode() : 0;
        // The result is (31 * questionId hash + answerCheck hash) * 31 +
        // Integer.hashCode(warningMessage).
        int result = (first + hash) * 31 + Integer.hashCode(this.warningMessage);
        return result;
    }

    @Override
    public String toString() {
        return "CustomWarningMessage(questionId=" + this.questionId + ", answerCheck=" + this.answerCheck + ", warningMessage=" + this.warningMessage + ")";
    }
}
