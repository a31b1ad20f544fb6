/*
 * Names a column for Df.s_2 and always reports Ff.v_2.m from c; equality and hashing use only the
 * column name, so two instances with equal names are interchangeable as map keys.
 */
package app.fields

class RelationField(
    @JvmField val columnName: String
) : Df.s_2() {

    override fun a(): String = columnName

    override fun c(): Ff.w_2 = Ff.v_2.m

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RelationField) {
            return false
        }
        return columnName == other.columnName
    }

    override fun hashCode(): Int {
        return columnName.hashCode()
    }

    override fun toString(): String {
        return "RelationField(columnName=$columnName)"
    }
}
