// Stand-in for RxJava 2's io.reactivex.Flowable under the obfuscated name the code uses (m.a.d).
// Each member hands on to the real Flowable; only the members the code calls are here.
package m.a;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class d<T> extends Flowable<T> implements s.a.b<T> {
    private final Flowable<T> source;

    public d(Publisher<T> source) {
        this.source = Flowable.fromPublisher(source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    /** Flowable.just */
    public static <T> d<T> d(T item) {
        return new d<>(Flowable.just(item));
    }

    /** Flowable.combineLatest of two sources */
    public static <T1, T2, R> d<R> a(Publisher<? extends T1> first, Publisher<? extends T2> second,
                                     BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return new d<>(Flowable.combineLatest(first, second, combiner));
    }

    /**
     * switchMap: each new item replaces the stream the previous one opened. Raw, as the callers'
     * mappers give raw publishers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public d a(m.a.t.d<? super T, ? extends Publisher> mapper) {
        return new d<>(source.switchMap(item -> (Publisher<Object>) mapper.a(item)));
    }

    /** map */
    public <R> d<R> b(m.a.t.d<? super T, ? extends R> mapper) {
        return new d<>(source.map(mapper::a));
    }

    /** filter */
    public d<T> a(m.a.t.e<? super T> predicate) {
        return new d<>(source.filter(predicate::a));
    }

    /** observeOn */
    public d<T> a(Scheduler scheduler) {
        return new d<>(source.observeOn(scheduler));
    }

    /** subscribe(onNext) */
    public m.a.s.c a(m.a.t.c<? super T> onNext) {
        return new m.a.s.c(source.subscribe(onNext::b));
    }

    /** subscribe(onNext, onError) */
    public m.a.s.c a(m.a.t.c<? super T> onNext, m.a.t.c<? super Throwable> onError) {
        return new m.a.s.c(source.subscribe(onNext::b, onError::b));
    }

    static <T> d<T> of(io.reactivex.Observable<T> observable, BackpressureStrategy strategy) {
        return new d<>(observable.toFlowable(strategy));
    }
}
