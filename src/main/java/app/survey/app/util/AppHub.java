package app.survey.app.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event hub: repositories post responses and events on bus, and listeners receive the
 * ones of the class they asked for.
 */
public final class AppHub {
    public static final AppHub instance = new AppHub();

    public final Bus bus = new Bus();

    /** Delivers each posted object to the current listeners of its class. */
    public static final class Bus {
        private final Subject<Object> events = PublishSubject.create().toSerialized();

        public void post(Object event) {
            events.onNext(event);
        }

        public <T> Observable<T> on(Class<T> type) {
            return events.ofType(type);
        }
    }
}
