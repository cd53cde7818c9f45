package app.survey.app.callback;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide callbacks that screens show: errors, data messages and network messages.
 */
public final class CallbackBus {
    public static final Subject<Throwable> ERRORS = PublishSubject.<Throwable>create().toSerialized();
    public static final Subject<Message> DATA = PublishSubject.<Message>create().toSerialized();
    public static final Subject<Message> NETWORK = PublishSubject.<Message>create().toSerialized();

    private CallbackBus() {
    }

    public static m.a.s.c subscribeError(m.a.t.c<Throwable> consumer) {
        return new m.a.s.c(ERRORS.subscribe(consumer::b));
    }

    public static m.a.s.c subscribeData(m.a.t.c<Message> consumer) {
        return new m.a.s.c(DATA.subscribe(consumer::b));
    }

    public static m.a.s.c subscribeNetwork(m.a.t.c<Message> consumer) {
        return new m.a.s.c(NETWORK.subscribe(consumer::b));
    }

    /** A callback's message. */
    public static final class Message {
        private final String message;

        public Message(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
