// Stand-in for RxJava 2's io.reactivex.schedulers.Schedulers under the obfuscated name m.a.x.a;
// the field c is the IO scheduler.
package m.a.x;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
    public static final Scheduler c = Schedulers.io();

    private a() {
    }
}
