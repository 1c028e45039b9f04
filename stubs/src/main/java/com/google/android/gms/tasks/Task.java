// Stand-in for Google's sign-in client (not served here): only the members this project calls.
package com.google.android.gms.tasks;

/** A finished task: it holds either its result or the exception it failed with. */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        // Google's Task throws RuntimeExecutionException here, a RuntimeException subclass.
        throw new RuntimeException(exception);
    }
}
