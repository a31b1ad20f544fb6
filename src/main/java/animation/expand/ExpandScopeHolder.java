/*
 * Groups an ExpandState with a transition spec and layout info so the three travel as one value;
 * it only stores them.
 */
package animation.expand;

public final class ExpandScopeHolder {
    public final ExpandState state;
    public final B7.O_2 transitionSpec;
    public final E7.d_2 layoutInfo;

    public ExpandScopeHolder(ExpandState expandState, B7.O_2 transitionSpec,
            E7.d_2 layoutInfo) {
        this.state = expandState;
        this.transitionSpec = transitionSpec;
        this.layoutInfo = layoutInfo;
    }
}
