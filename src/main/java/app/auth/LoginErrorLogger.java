/*
 * Shared RxJava error consumer that casts its input to Throwable, prints the stack trace to
 * standard error, then prints the throwable to standard output.
 */
package app.auth;

import io.reactivex.functions.Consumer;

public final class LoginErrorLogger<T> implements Consumer {

    public static final LoginErrorLogger INSTANCE = new LoginErrorLogger();

    @Override
    public void accept(Object o1) {
        ((Throwable) o1).printStackTrace();
        System.out.print((Throwable) o1);
    }

}
