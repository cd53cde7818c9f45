// Stand-in for RxJava 2's io.reactivex.Observable under the obfuscated name the code uses (m.a.j_2).
// Each member hands on to the real Observable; only the members the code calls are here.
package m.a;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class j_2<T> {
    private final Observable<T> source;

    public j_2(Observable<T> source) {
        this.source = source;
    }

    /** Observable.intervalRange */
    public static j_2<Long> a(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return new j_2<>(Observable.intervalRange(start, count, initialDelay, period, unit));
    }

    /** toFlowable */
    public d<T> a(a strategy) {
        return d.of(source, strategy.strategy);
    }

    /** hide */
    public j_2<T> a() {
        return new j_2<>(source.hide());
    }

    /** subscribeOn */
    public j_2<T> b(Scheduler scheduler) {
        return new j_2<>(source.subscribeOn(scheduler));
    }

    /** map */
    public <R> j_2<R> b(m.a.t.d<? super T, ? extends R> mapper) {
        return new j_2<>(source.map(mapper::a));
    }

    /** observeOn */
    public j_2<T> a(Scheduler scheduler) {
        return new j_2<>(source.observeOn(scheduler));
    }

    /** singleOrError */
    public q<T> c() {
        return new q<>(source.singleOrError());
    }

    /** subscribe(onNext, onError) */
    public m.a.s.c a(m.a.t.c<? super T> onNext, m.a.t.c<? super Throwable> onError) {
        return new m.a.s.c(source.subscribe(onNext::b, onError::b));
    }
}
