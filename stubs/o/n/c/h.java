// Stand-in for kotlin-stdlib's kotlin.jvm.internal.Lambda under the obfuscated name o.n.c.h.
package o.n.c;

import kotlin.jvm.internal.Lambda;

public abstract class h extends Lambda {
    public h(int arity) {
        super(arity);
    }
}
