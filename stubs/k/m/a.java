// Stand-in for androidx.databinding.BaseObservable under the obfuscated name k.m.a: b() is
// notifyChange(), a(int) is notifyPropertyChanged(int). It extends the data-binding stand-in, so
// bindings that watch a k.m.* value rebind when it changes.
package k.m;

import androidx.databinding.BaseObservable;

public class a extends BaseObservable {

    /** notifyChange */
    public void b() {
        notifyChange();
    }

    /** notifyPropertyChanged */
    public void a(int fieldId) {
        notifyPropertyChanged(fieldId);
    }
}
