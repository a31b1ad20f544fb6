/*
 * Reads values from the current row of a Cursor, limited to an optional set of fields, and offers
 * companion extension functions that create a property delegate for each kind of column. getString
 * is the shared read path: it applies the field filter, looks up the column by the name from
 * field.a() and returns a fallback when the column is absent or cannot be read.
 */
package contacts.cursor

import android.database.Cursor
import android.net.Uri

import java.util.Date

import Df.C_2
import Df.y_2

internal abstract class CursorEntity(val cursor: Cursor, val fields: Set<y_2>?) {

    fun getString(field: y_2, ifEmpty: String?): String? {
        // A null field set lets every field through; otherwise a field outside the set returns
        // null without touching the cursor, unless field.b() is true.
        if (fields != null && !fields.contains(field) && !field.b()) {
            return null
        }
        val columnIndex = cursor.getColumnIndex(field.a())
        // getColumnIndex gives -1 when the cursor has no such column, and the code then falls
        // through to ifEmpty.
        if (columnIndex != -1) {
            try {
                return cursor.getString(columnIndex)
            } catch (e: Exception) {
                // unreadable column, the given value is returned instead
            }
        }
        return ifEmpty
    }

    fun referenceField(field: y_2) = H4.e_2(this, field)

    companion object {

        fun CursorEntity.stringField(field: y_2) =
            H4.m_2(this, field, null as String?)

        // Parses the column text, so a missing, null or non-numeric value such as "12a" gives null
        // rather than throwing.
        fun CursorEntity.longField(field: y_2): Long? =
            getString(field, null)?.toLongOrNull()

        fun CursorEntity.longObjectField(field: y_2) =
            H4.m_2(this, field, null as Long?)

        fun <T : CursorEntity> T.booleanField(field: y_2) =
            H4.m_2(this, field, null as Boolean?)

        fun ContactData.rawField(field: C_2) = x5.m_2(this, field, false)

        fun <T : ExtendedCursorEntity> T.typeField(field: y_2, mapper: Dg.k<*, *>): ab.t_2 {
            val delegate = ab.t_2()
            delegate.d = this
            delegate.a = field
            delegate.b = null
            delegate.c = mapper as kotlin.jvm.internal.i_2
            return delegate
        }

        fun <T : CursorEntity> T.dateField(field: y_2) =
            H4.m_2(this, field, null as Date?)

        fun <T : CursorEntity> T.uriField(s: y_2) =
            H4.m_2(this, s, null as Uri?)
    }
}
