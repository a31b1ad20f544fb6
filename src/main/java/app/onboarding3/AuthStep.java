/*
 * Empty base type for the idle, error and success results of StateCombiner.
 */
package app.onboarding3;

public abstract class AuthStep {
}
