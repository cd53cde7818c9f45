// Stand-in for RxJava 2's io.reactivex.BackpressureStrategy under the obfuscated name m.a.a.
package m.a;

import io.reactivex.BackpressureStrategy;

public enum a {
    BUFFER(BackpressureStrategy.BUFFER);

    final BackpressureStrategy strategy;

    a(BackpressureStrategy strategy) {
        this.strategy = strategy;
    }
}
