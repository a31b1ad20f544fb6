/*
 * Defines a no-argument function that always returns the DefaultRipple object.
 */
package app.ripple

val NoArgSupplier: () -> Any = {
    DefaultRipple
}
