/*
 * Predicate over answer text: true when the text parses as an int at or above the threshold. With
 * threshold 4, "5" passes, "3" fails, and "4.5" fails because toIntOrNull rejects it.
 */
package app.diary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IntThresholdCheck implements Function1 {

    public final int threshold;

    public IntThresholdCheck(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public Object invoke(Object value) {
        String input = (String) value;
        if (input == null) {
            Intrinsics.checkNotNullParameter(null, "input");
            throw null;
        }
        Integer parsed = StringsKt.toIntOrNull(input);
        return parsed != null && parsed.intValue() >= threshold;
    }
}
