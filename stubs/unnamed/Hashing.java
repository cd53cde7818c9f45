// Stand-in for java.lang.Integer.hashCode(int), which the Kotlin compiler emits in data-class
// hashCode methods; the code names it unnamed.Hashing.hash.
package unnamed;

public final class Hashing {
    private Hashing() {
    }

    public static int hash(int value) {
        return Integer.hashCode(value);
    }
}
