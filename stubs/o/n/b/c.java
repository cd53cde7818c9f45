// Stand-in for kotlin-stdlib's kotlin.jvm.functions.Function2 under the obfuscated name o.n.b.c.
// The code's functions implement its invoke either under the obfuscated name a(Object, Object)
// or as invoke (RuleAction), and callers use both names; each name hands on to the other, so an
// implementation overrides exactly one of them.
package o.n.b;

import kotlin.jvm.functions.Function2;

public interface c<P1, P2, R> extends Function2<P1, P2, R> {
    default R a(P1 p1, P2 p2) {
        return invoke(p1, p2);
    }

    @Override
    default R invoke(P1 p1, P2 p2) {
        return a(p1, p2);
    }
}
