/*
 * Singleton login state that the combiner produces when the second sign-in result succeeds. Any
 * two instances compare equal, and all share a fixed hash code and name.
 */
package app.auth;

public final class LoggedInWithApple extends MapLogMessage {
    public static final LoggedInWithApple INSTANCE = new LoggedInWithApple();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any LoggedInWithApple counts as equal, not just INSTANCE, which matches the constant
        // hashCode.
        if (!(object instanceof LoggedInWithApple)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 215161361;
    }

    @Override
    public final String toString() {
        return "LoggedInWithApple";
    }
}
