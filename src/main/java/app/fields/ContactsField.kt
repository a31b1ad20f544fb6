/*
 * Describes a contacts column by its name and a required flag, and returns both through the Df.y_2
 * methods a and b; equality covers both values, so the same name with a different flag counts as a
 * different field.
 */
package app.fields

class ContactsField @JvmOverloads constructor(
    @JvmField val columnName: String,
    @JvmField val required: Boolean = false
) : Df.y_2() {

    override fun a(): String = columnName

    override fun b(): Boolean = required

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContactsField) {
            return false
        }
        if (columnName != other.columnName) {
            return false
        }
        return required == other.required
    }

    override fun hashCode(): Int {
        // Name hash times 31 plus the flag, so a required field hashes to exactly one more than
        // the optional field with the same name.
        return columnName.hashCode() * 31 + (if (required) 1 else 0)
    }

    override fun toString(): String {
        return "ContactsField(columnName=$columnName, required=$required)"
    }
}
