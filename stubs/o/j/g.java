// Stand-in for kotlin-stdlib's kotlin.collections.CollectionsKt under the obfuscated name o.j.g.
// Each member hands on to the real CollectionsKt; only the members the code calls are here.
package o.j;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g {
    private g() {
    }

    /** firstOrNull */
    public static <T> T b(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** plus */
    public static <T> List<T> a(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }
}
