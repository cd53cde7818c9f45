// Stand-in for androidx.core.content.ContextCompat under the obfuscated name k.j.f.a:
// a(Context, int) is getColor, c(Context, int) is getDrawable.
package k.j.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    /** getColor */
    public static int a(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /** getDrawable */
    public static Drawable c(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }
}
