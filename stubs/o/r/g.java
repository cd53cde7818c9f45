// Stand-in for kotlin-stdlib's kotlin.text.StringsKt under the obfuscated name o.r.g.
// Each member hands on to the real StringsKt; only the members the code calls are here.
package o.r;

import kotlin.text.StringsKt;

public final class g {
    private g() {
    }

    /** toIntOrNull */
    public static Integer a(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** equals$default: bit 2 of the mask puts ignoreCase back to its default, false. */
    public static boolean b(String first, String second, boolean ignoreCase, int mask) {
        return StringsKt.equals(first, second, ignoreCase && (mask & 2) == 0);
    }
}
