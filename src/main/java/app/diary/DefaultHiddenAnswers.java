package app.diary;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The default answers of HiddenQuestion: a hidden question's answer is cleared, and the empty
 * not-hidden answer leaves a shown question's answer as it is.
 */
public final class DefaultHiddenAnswers extends Lambda implements Function2 {
    public static final DefaultHiddenAnswers HIDDEN_ANSWER = new DefaultHiddenAnswers();
    public static final DefaultHiddenAnswers NOT_HIDDEN_ANSWER = new DefaultHiddenAnswers();

    private DefaultHiddenAnswers() {
        super(2);
    }

    @Override
    public Object invoke(Object questionnaireContext, Object answers) {
        return "";
    }
}
