/*
 * An unchecked exception that carries an int error code alongside the throwable that caused it.
 * getCause returns the stored cause field.
 */
package app.sqlite;

public final class CallbackException extends RuntimeException {
    public final int errorCode;
    public final Throwable cause;

    public CallbackException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        this.cause = cause;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }
}
