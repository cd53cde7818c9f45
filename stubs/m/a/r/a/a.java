// Stand-in for RxAndroid's io.reactivex.android.schedulers.AndroidSchedulers under the obfuscated
// name m.a.r.a.a; a() is mainThread().
package m.a.r.a;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a {
    private a() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
