// Stand-in for androidx.databinding.ObservableBoolean under the obfuscated name k.m.j_2: the value
// is the public field b, a(boolean) is set(boolean).
package k.m;

public class j_2 extends a {
    public boolean b;

    public j_2() {
    }

    public j_2(boolean value) {
        this.b = value;
    }

    /** set: notifies when the value changes */
    public void a(boolean value) {
        if (value != b) {
            b = value;
            b();
        }
    }
}
