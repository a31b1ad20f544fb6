/*
 * Google sign-up error carrying a message and code through AuthError. Every GoogleError equals
 * every other, matching the single constant hashCode.
 */
package auth;

public final class GoogleError extends AuthError {
    public static final int DEFAULT_CODE = 0;

    public String toString() {
        return "GoogleError";
    }

    public int hashCode() {
        return -272828123;
    }

    public boolean equals(Object o) {
        if (this != o) {
            return o instanceof GoogleError;
        } else {
            return true;
        }
    }

    public GoogleError(String message, int code) {
        super(message, code);
    }

    static {
        new GoogleError("Unable to Signup with Google at the moment. Don\u2019t worry we will get you back on track soon.\n", 0);
    }
}
