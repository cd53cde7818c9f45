// Stand-in for org.reactivestreams.Publisher under the obfuscated name s.a.b.
package s.a;

import org.reactivestreams.Publisher;

public interface b<T> extends Publisher<T> {
}
