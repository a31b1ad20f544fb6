/*
 * Wraps a Clock in one field that Java code sees as a plain field.
 */
package work

import workapi.Clock

class ClockHolder(@JvmField val clock: Clock)
