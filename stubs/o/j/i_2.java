// Stand-in for kotlin-stdlib's kotlin.collections.EmptyList under the obfuscated name o.j.i_2:
// the field a_4 is its INSTANCE, which CollectionsKt.emptyList() returns.
package o.j;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    public static final List a_4 = CollectionsKt.emptyList();

    private i_2() {
    }
}
