package app.survey.app.util;

/**
 * Work a presenter runs with its data layer; the returned subscription is kept until the presenter
 * releases it.
 */
public interface DataAction<R> {
    m.a.s.c subscribe(R dataLayer);
}
