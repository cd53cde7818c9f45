// Stand-in for RxJava 2's io.reactivex.functions.Predicate under the obfuscated name m.a.t.e.
package m.a.t;

import io.reactivex.functions.Predicate;

public interface e<T> extends Predicate<T> {
    boolean a(T t);

    @Override
    default boolean test(T t) {
        return a(t);
    }
}
