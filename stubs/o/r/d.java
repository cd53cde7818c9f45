// Stand-in for kotlin-stdlib's kotlin.text.ScreenFloatValueRegEx under the obfuscated name o.r.d,
// which is not public: the code's inlined toFloatOrNull tests its regex (field a_4) with a(String).
// The test hands on to toFloatOrNull, which screens text with that same regex.
package o.r;

import kotlin.text.StringsKt;

public final class d {
    public static final d a_4 = new d();

    private d() {
    }

    /** Whether the text is a float literal that Float.parseFloat takes. */
    public boolean a(String input) {
        return StringsKt.toFloatOrNull(input) != null;
    }
}
