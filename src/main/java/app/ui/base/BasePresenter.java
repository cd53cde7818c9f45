package app.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.BaseObservable;

import app.survey.app.BaseRepository;
import app.survey.app.util.DataAction;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens' presenters (the view models bound to the layouts). It builds the data layer
 * through createDataLayer, runs the hooks in the order of the view's lifecycle, and disposes the
 * subscriptions it keeps: those made by onStart and loadData at the next pause, the others when the
 * view is destroyed.
 */
public abstract class BasePresenter<R extends BaseRepository, V extends AppView> extends BaseObservable {
    public Context context;
    public V view;
    public V navigator;
    public R dataLayer;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** What onStart and loadData subscribe: kept from a resume to the next pause. */
    private final CompositeDisposable resumed = new CompositeDisposable();
    private boolean resuming;

    @SuppressWarnings("unchecked")
    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
        this.navigator = view;
        // Presenters whose factory needs only the context have their data layer from here on.
        this.dataLayer = (R) createDataLayer(context, null);
    }

    /** Builds the data layer the presenter works with. */
    public BaseRepository createDataLayer(Context context, Bundle state) {
        return null;
    }

    public void onCreate(Bundle state) {
        initialise(state);
    }

    /** Rebuilds the data layer with the presenter's own fields set, then runs the set-up hooks. */
    @SuppressWarnings("unchecked")
    public void initialise(Bundle state) {
        BaseRepository built = createDataLayer(context, state);
        if (built != null) {
            dataLayer = (R) built;
        }
        initialize(state);
        subscribeEvents();
    }

    public void initialize(Bundle state) {
    }

    public void subscribeEvents() {
    }

    public void onViewBound(Bundle state) {
        onBind();
    }

    public void onBind() {
    }

    public void onResume() {
        resuming = true;
        try {
            onStart();
            loadData();
        } finally {
            resuming = false;
        }
    }

    public void onStart() {
    }

    public void loadData() {
    }

    public void onPause() {
        resumed.clear();
    }

    public void onStop() {
    }

    public void onDestroy() {
        releaseSubscriptions();
        resumed.dispose();
        disposables.dispose();
    }

    public void releaseSubscriptions() {
    }

    public void saveOnExit() {
    }

    public Bundle onSaveInstanceState(Bundle state) {
        return saveState(state);
    }

    public Bundle saveState(Bundle state) {
        return state;
    }

    public void onRestoreInstanceState(Bundle state) {
    }

    public void addDisposable(Disposable disposable) {
        (resuming ? resumed : disposables).add(disposable);
    }

    /** Runs the action with the data layer and keeps its subscription until the presenter ends. */
    public void addSubscription(DataAction<R> action) {
        addDisposable(action.subscribe(dataLayer));
    }

    public void notifyChanged(int propertyId) {
        notifyPropertyChanged(propertyId);
    }

    /** The view the presenter works for. */
    public V getView() {
        return view;
    }
}
