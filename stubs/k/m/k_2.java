// Stand-in for androidx.databinding.ObservableField under the obfuscated name k.m.k_2: the value
// is the public field b, a(T) is set(T).
package k.m;

public class k_2<T> extends a {
    public T b;

    public k_2(T value) {
        this.b = value;
    }

    /** set: notifies when the value changes */
    public void a(T value) {
        if (value != b) {
            b = value;
            b();
        }
    }
}
