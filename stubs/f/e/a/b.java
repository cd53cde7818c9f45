// Stand-in for the message bar library the code names f.e.a.b (a bar with a message and an
// optional action, shown over the activity): it shows a Material Snackbar. b.a(Activity) makes
// the bar, a(String) starts a message, b() shows it. The message's c(int), b(int) and a() are
// settings of the original bar with no Snackbar counterpart; they are taken and ignored.
package f.e.a;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public final class b {
    private final Activity activity;

    private b(Activity activity) {
        this.activity = activity;
    }

    public static b a(Activity activity) {
        return new b(activity);
    }

    public a a(String message) {
        return new a(message);
    }

    public final class a {
        private final String message;
        private String actionLabel;
        private int actionColorId;
        private View.OnClickListener actionListener;

        a(String message) {
            this.message = message;
        }

        public a c(int setting) {
            return this;
        }

        public a b(int setting) {
            return this;
        }

        public a a() {
            return this;
        }

        /** action label */
        public a a(String label) {
            actionLabel = label;
            return this;
        }

        /** action text colour (a colour resource) */
        public a a(int colorId) {
            actionColorId = colorId;
            return this;
        }

        /** action click listener */
        public a a(View.OnClickListener listener) {
            actionListener = listener;
            return this;
        }

        /** show */
        public void b() {
            Snackbar bar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            if (actionLabel != null) {
                bar.setAction(actionLabel, actionListener);
            }
            if (actionColorId != 0) {
                bar.setActionTextColor(ContextCompat.getColor(activity, actionColorId));
            }
            bar.show();
        }
    }
}
