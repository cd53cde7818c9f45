// Stand-in for kotlin-stdlib's kotlin.Pair under the obfuscated name o.d: the code builds it with
// new d(first, second) and reads first and second as the fields a and b.
package o;

public final class d<A, B> {
    public final A a;
    public final B b;

    public d(A first, B second) {
        this.a = first;
        this.b = second;
    }
}
