// Stand-in for kotlin-stdlib's kotlin.jvm.internal.Intrinsics under the obfuscated name o.n.c.g.
// Each member hands on to the real Intrinsics; only the members the code calls are here.
package o.n.c;

import kotlin.jvm.internal.Intrinsics;

public final class g {
    private g() {
    }

    /**
     * throwParameterIsNullException, which kotlin-stdlib keeps private: the same
     * NullPointerException checkNotNullParameter throws for a null parameter.
     */
    public static void a(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkExpressionValueIsNotNull */
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** compare */
    public static int a(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    /** throwNpe */
    public static void b() {
        Intrinsics.throwNpe();
    }
}
