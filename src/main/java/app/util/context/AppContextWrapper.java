package app.util.context;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context an activity runs with: the given one, under a wrapper the app owns.
 */
public class AppContextWrapper extends ContextWrapper {
    public AppContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context) {
        return new AppContextWrapper(context);
    }
}
