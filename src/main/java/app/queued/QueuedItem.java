/*
 * One row of the queued list: an observable label and status text, both set at construction, that
 * the row layout binds to.
 */
package app.queued;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

public class QueuedItem extends BaseObservable {
        public ObservableField<String> label = new ObservableField<>("");
        public ObservableField<String> status = new ObservableField<>("");

        public QueuedItem(String l, String s)
        {
                this.label.set(l);
                this.status.set(s);
        }
}
