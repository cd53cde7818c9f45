package app.diary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * This check is used for body temperature measurement.
 */
public final class FloatThresholdCheck implements Function1 {
    public final float threshold;

    public FloatThresholdCheck(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public Object invoke(Object value) {
        String input = (String) value;
        if (input == null) {
            Intrinsics.checkNotNullParameter(null, "input");
            throw null;
        }
        // Input that toFloatOrNull does not take as a float gives false rather than an error.
        Float parsed = StringsKt.toFloatOrNull(input);

        // The comparison is inclusive: with a threshold of 39.6, "39.6" warns and "39.5" does not.
        return parsed != null && parsed >= threshold;
    }
}
