/*
 * Describes a package-level visibility named "package" that is not public, shown as public with a
 * package marker.
 */
package visibility

import Cf.f_2
import Tg.Y_2
import Tg.Z_2
import Tg.a0_2

class PackageVisibility : f_2 {
    companion object {
        @JvmField
        val PACKAGE: PackageVisibility = PackageVisibility("package", false)
    }

    constructor(name: String, isPublic: Boolean) : super(name, isPublic)

    override fun e(): String =
        "public/*package*/"

    /**
     * Returns 0 for itself, 1 for Y_2.d or Z_2.d, and -1 for any other visibility.
     */
    override fun b(visibility: f_2): Int? =
        when {
            this === visibility -> 0
            visibility !== Y_2.d && visibility !== Z_2.d -> -1
            else -> 1
        }

    override fun m(): f_2 =
        a0_2.d
}
