/*
 * Maps a raw contact row's id, starred, custom ringtone and send-to-voicemail columns onto
 * overridden properties, each read through a CursorEntity delegate factory.
 */
package contacts.cursor

import android.database.Cursor
import android.net.Uri

import Df.y_2

internal class RawContactCursorEntity(cursor: Cursor, fields: Set<y_2>?) :
    OptionsCursorEntity(cursor, fields) {

    override val id: Long by referenceField(Df.m_2.g.c as Df.k)

    override val starred: Boolean? by booleanField(Df.m_2.g.d as Df.k)

    override val customRingtone: Uri? by uriField(Df.m_2.g.e as Df.k)

    override val sendToVoicemail: Boolean? by booleanField(Df.m_2.g.f as Df.k)
}
