// Stand-in for kotlin-stdlib's kotlin.jvm.functions.Function1 under the obfuscated name o.n.b.b;
// the code implements and calls its invoke as b(Object).
package o.n.b;

import kotlin.jvm.functions.Function1;

public interface b<P1, R> extends Function1<P1, R> {
    R b(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return b(p1);
    }
}
