// Stand-in for kotlin-stdlib's kotlin.jvm.functions.Function3 under the obfuscated name o.n.b.d;
// the code implements and calls it as invoke.
package o.n.b;

import kotlin.jvm.functions.Function3;

public interface d<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
