package app.diary;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The default checks of HiddenQuestion: a question without its own isHidden check is always
 * hidden, and one without its own requiredByDefault check is required.
 */
public final class DefaultHiddenChecks extends Lambda implements Function2 {
    public static final DefaultHiddenChecks IS_HIDDEN = new DefaultHiddenChecks();
    public static final DefaultHiddenChecks REQUIRED_BY_DEFAULT = new DefaultHiddenChecks();

    private DefaultHiddenChecks() {
        super(2);
    }

    @Override
    public Object invoke(Object questionnaireContext, Object answers) {
        return Boolean.TRUE;
    }
}
