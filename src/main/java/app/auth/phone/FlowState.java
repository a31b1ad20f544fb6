/*
 * Empty abstract base that carries no state or behavior of its own.
 */
package app.auth.phone;

public abstract class FlowState {
}
