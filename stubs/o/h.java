// Stand-in for kotlin-stdlib's kotlin.Unit under the obfuscated name o.h: the code reads
// Unit.INSTANCE as the field a.
package o;

import kotlin.Unit;

public final class h {
    public static final Unit a = Unit.INSTANCE;

    private h() {
    }
}
