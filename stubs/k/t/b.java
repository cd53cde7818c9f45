// Stand-in for androidx.multidex.MultiDexApplication under the obfuscated name k.t.b (the base of
// the app's Application). The platform loads every dex itself, so it is a plain Application.
package k.t;

import android.app.Application;

public class b extends Application {
}
