// Stand-in for RxJava 2's io.reactivex.disposables.Disposable under the obfuscated name m.a.s.c;
// c() is dispose(). It wraps the real Disposable, so it also goes into a CompositeDisposable.
package m.a.s;

import io.reactivex.disposables.Disposable;

public final class c implements Disposable {
    private final Disposable disposable;

    public c(Disposable disposable) {
        this.disposable = disposable;
    }

    /** dispose */
    public void c() {
        disposable.dispose();
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
