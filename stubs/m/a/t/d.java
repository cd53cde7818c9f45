// Stand-in for RxJava 2's io.reactivex.functions.Function under the obfuscated name m.a.t.d;
// the code implements its method as a(Object).
package m.a.t;

import io.reactivex.functions.Function;

public interface d<T, R> extends Function<T, R> {
    R a(T t);

    @Override
    default R apply(T t) {
        return a(t);
    }
}
