// Stand-in for androidx.core.view.ViewCompat under the obfuscated name k.j.l.q_2:
// l(View) is getLayoutDirection.
package k.j.l;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class q_2 {
    private q_2() {
    }

    /** getLayoutDirection */
    public static int l(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
