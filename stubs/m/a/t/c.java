// Stand-in for RxJava 2's io.reactivex.functions.Consumer under the obfuscated name m.a.t.c;
// the code implements its method as b(Object).
package m.a.t;

import io.reactivex.functions.Consumer;

public interface c<T> extends Consumer<T> {
    void b(T t);

    @Override
    default void accept(T t) {
        b(t);
    }
}
