// Stand-in for androidx.databinding.ObservableInt under the obfuscated name k.m.l_2: the value is
// the public field b, c(int) is set(int) (a(int) is the inherited notifyPropertyChanged).
package k.m;

public class l_2 extends a {
    public int b;

    public l_2() {
    }

    public l_2(int value) {
        this.b = value;
    }

    /** set: notifies when the value changes */
    public void c(int value) {
        if (value != b) {
            b = value;
            b();
        }
    }
}
