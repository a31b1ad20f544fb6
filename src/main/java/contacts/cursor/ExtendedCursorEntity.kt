/*
 * Adds a ContactData built over the same cursor and field set, and forwards the id, starred and
 * send-to-voicemail lookups to it.
 */
package contacts.cursor

import android.database.Cursor

import Df.y_2

internal abstract class ExtendedCursorEntity(
    cursor: Cursor, fields: Set<y_2>?
) : CursorEntity(cursor, fields) {

    val data: ContactData = ContactData(cursor, fields)

    fun getId(): Long = data.id

    fun isStarred(): Boolean = data.starred

    fun isSendToVoicemail(): Boolean = data.sendToVoicemail
}
