/*
 * Base for sign-in errors carrying a message and an int code. Code 2 gives Throwable a null
 * message, yet getMessage returns the stored message for every code. The no-argument constructor
 * uses code 1 and an empty message.
 */
package auth;

public abstract class AuthError extends Throwable {
    public final String message;

    public final int code;

    public AuthError(String message, int code) {
        super(code == 2 ? null : message);
        this.code = code;
        this.message = message;
    }

    public AuthError() {
        super("");
        this.code = 1;
        this.message = "";
    }

    @Override public String getMessage() {
        switch (this.code) {
            case 0:
                return this.message;
            case 1:
                return this.message;
            default:
                return this.message;
        }
    }
}
