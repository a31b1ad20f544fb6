/*
 * Lazily supplies a Core_Properties log prefix: kind 0 names addAttribute(), any other kind names
 * processObjectAttribute().
 */
package app.core.properties

import app.util2.DataHolder

class CorePropertiesMessage(
    private val owner: DataHolder,
    private val kind: Int,
) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Core_Properties addAttribute() : "

        else -> "Core_Properties processObjectAttribute() : "

    }
}
