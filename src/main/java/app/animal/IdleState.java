/*
 * A singleton marker state, reached through INSTANCE, whose equality goes by type: every IdleState
 * equals every other, and its hash and text form are constants.
 */
package app.animal;

/**
 * The idle state.
 */
public final class IdleState extends Ab.c_2 {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdleState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is a constant, so all equal instances share it, as equals requires.
        return -275456945;
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
