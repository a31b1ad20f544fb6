/*
 * Exposes the address columns of one contacts cursor row as properties that are read through
 * CursorEntity delegates. It extends ExtendedCursorEntity, so the row's ContactData and its id and
 * flags come with it.
 */
package contacts.cursor

import android.database.Cursor

import Df.A_2
import Df.y_2

internal class AddressCursorEntity(cursor: Cursor, fields: Set<y_2>?) :
    ExtendedCursorEntity(cursor, fields) {

    /**
     * The type column goes through typeField, which pairs the column with a mapper that refers to
     * a fromValue function taking an Integer and returning an address type.
     */
    val type by typeField(
        A_2.b.c as Df.c_2,
        B7.b_2(
            1, Ff.c_2.b, Ff.b_2::class.java, "fromValue",
            "fromValue(Ljava/lang/Integer;)Lcontacts/core/entities/AddressEntity\$Type;", 0, 5
        )
    )

    val label by stringField(A_2.b.d as Df.c_2)

    val formattedAddress by stringField(A_2.b.e as Df.c_2)

    val street by stringField(A_2.b.f as Df.c_2)

    val poBox by stringField(A_2.b.g as Df.c_2)

    val neighborhood by stringField(A_2.b.h as Df.c_2)

    val city by stringField(A_2.b.i as Df.c_2)

    val region by stringField(A_2.b.j as Df.c_2)

    val postcode by stringField(A_2.b.k as Df.c_2)

    val country by stringField(A_2.b.l as Df.c_2)
}
