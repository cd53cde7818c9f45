package app.survey.app.util;

import io.reactivex.disposables.Disposable;

/**
 * Work a presenter runs with its data layer; the returned subscription is kept until the presenter
 * releases it.
 */
public interface DataAction<R> {
    Disposable subscribe(R dataLayer);
}
