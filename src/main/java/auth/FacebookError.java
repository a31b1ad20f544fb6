/*
 * Facebook sign-up error carrying a message and code through AuthError. equals treats every
 * FacebookError as equal, and hashCode returns one constant, which keeps the two consistent.
 */
package auth;

public final class FacebookError extends AuthError {
    public static final int DEFAULT_CODE = 0;

    public String toString() {
        return "FacebookError";
    }

    public int hashCode() {
        return -1705480392;
    }

    public boolean equals(Object o) {
        if (this != o) {
            return o instanceof FacebookError;
        } else {
            return true;
        }
    }

    public FacebookError(String message, int code) {
        super(message, code);
    }

    static {
        new FacebookError("Unable to Signup with Facebook at the moment. Don\u2019t worry we will get you back on track soon.\n", 0);
    }
}
