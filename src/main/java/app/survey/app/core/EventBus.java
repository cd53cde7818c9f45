package app.survey.app.core;

import app.survey.app.util.AppHub;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The questionnaire screens' events, carried on the app's hub: a listener receives the events of
 * the class it subscribed to until its subscription is disposed.
 */
public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public <T> Disposable subscribe(Class<T> type, Consumer<T> listener) {
        return AppHub.instance.bus.on(type).subscribe(listener);
    }

    public void post(Object event) {
        AppHub.instance.bus.post(event);
    }
}
