/*
 * Records a screen name together with a set of context values of any type.
 */
package nortavan

data class CurrentState(val screenName: String, val context: Set<Any>)
