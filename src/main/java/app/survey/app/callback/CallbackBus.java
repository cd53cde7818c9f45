/*
 * Keeps three static PublishSubjects that any thread can post to and screens subscribe to: one for
 * errors and two carrying Message text.
 */
package app.survey.app.callback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide callbacks that screens show: errors, data messages and network messages.
 */
public final class CallbackBus {
    /**
     * toSerialized lets several threads emit safely, and a PublishSubject replays nothing, so
     * subscribers only see what is posted after they subscribe.
     */
    public static final Subject<Throwable> ERRORS = PublishSubject.<Throwable>create().toSerialized();
    public static final Subject<Message> DATA = PublishSubject.<Message>create().toSerialized();
    public static final Subject<Message> NETWORK = PublishSubject.<Message>create().toSerialized();

    private CallbackBus() {
    }

    /**
     * Dispose the returned Disposable when the screen goes away, or the static subject keeps the
     * consumer alive.
     */
    public static Disposable subscribeError(Consumer<Throwable> consumer) {
        return ERRORS.subscribe(consumer);
    }

    public static Disposable subscribeData(Consumer<Message> consumer) {
        return DATA.subscribe(consumer);
    }

    public static Disposable subscribeNetwork(Consumer<Message> consumer) {
        return NETWORK.subscribe(consumer);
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
