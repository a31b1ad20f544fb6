/*
 * Empty abstract base type with no members, so subclasses supply all behaviour.
 */
package app.animal;

public abstract class ScreenState {
}
