// Stand-in for the data-binding runtime's androidx.databinding.ViewDataBinding, the base of the
// binding classes (written by hand in this project, as the data-binding compiler would generate
// them): a subclass finds its views in the root, keeps its variables, and in executeBindings()
// pushes their values to the views, calling updateRegistration for each observable it shows so
// that a change of that observable runs executeBindings() again.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewDataBinding extends BaseObservable {
    private final View root;
    private final Map<Integer, Registration> registrations = new HashMap<>();

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Pushes the variables' current values to the views now. */
    public void executePendingBindings() {
        executeBindings();
    }

    protected abstract void executeBindings();

    /**
     * Watches observable under the binding's own field number localFieldId (replacing what that
     * number watched before; null stops watching). Returns true when the watched object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Registration old = registrations.get(localFieldId);
        if (old != null && old.target == observable) {
            return false;
        }
        if (old != null) {
            old.target.removeOnPropertyChangedCallback(old);
            registrations.remove(localFieldId);
        }
        if (observable != null) {
            Registration registration = new Registration(observable);
            registrations.put(localFieldId, registration);
            observable.addOnPropertyChangedCallback(registration);
        }
        return true;
    }

    /** Runs the bindings again, on the main thread (at once when already on it). */
    protected void requestRebind() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            new Handler(Looper.getMainLooper()).post(this::executePendingBindings);
        }
    }

    private final class Registration extends Observable.OnPropertyChangedCallback {
        final Observable target;

        Registration(Observable target) {
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            requestRebind();
        }
    }
}
