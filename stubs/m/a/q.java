// Stand-in for RxJava 2's io.reactivex.Single, reached only through chained calls (m.a.j_2.c()).
// Each member hands on to the real Single; only the members the code calls are here.
package m.a;

import io.reactivex.Scheduler;
import io.reactivex.Single;

public class q<T> {
    private final Single<T> source;

    public q(Single<T> source) {
        this.source = source;
    }

    /** map */
    public <R> q<R> a(m.a.t.d<? super T, ? extends R> mapper) {
        return new q<>(source.map(mapper::a));
    }

    /** observeOn */
    public q<T> a(Scheduler scheduler) {
        return new q<>(source.observeOn(scheduler));
    }

    /** subscribe(onSuccess, onError) */
    public m.a.s.c a(m.a.t.c<? super T> onSuccess, m.a.t.c<? super Throwable> onError) {
        return new m.a.s.c(source.subscribe(onSuccess::b, onError::b));
    }
}
