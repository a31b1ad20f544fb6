/*
 * A single shared Apple sign-up error with code 0 and a fixed message. Equality is by type, so any
 * two AppleError objects are equal and share one constant hash code.
 */
package auth;

public final class AppleError extends AuthError {
    public static final AppleError INSTANCE = new AppleError("Unable to Signup with Apple at the moment. Don\u2019t worry we will get you back on track soon.\n", 0);

    public String toString() {
        return "AppleError";
    }

    public int hashCode() {
        return 881023544;
    }

    public boolean equals(Object o) {
        if (this != o) {
            return o instanceof AppleError;
        } else {
            return true;
        }
    }

    public AppleError(String message, int code) {
        super(message, code);
    }
}
