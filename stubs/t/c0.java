// Stand-in for Retrofit's retrofit2.Response under the obfuscated name t.c0: the HTTP status
// code (a) and the parsed body (b).
package t;

public final class c0<T> {
    public final int a;
    public final T b;

    public c0(int code, T body) {
        this.a = code;
        this.b = body;
    }
}
