/*
 * Holds one contact's id plus optional first and last name, phone number and photo URI.
 */
package contact.invite

import android.net.Uri

data class Contact(
    val id: String,
    val firstname: String?,
    val lastname: String?,
    val phoneNumber: String?,
    val picture: Uri?
) {
    /**
     * Prints every field, phone number included, under a fixed label.
     */
    override fun toString(): String {
        return "ZensanexContact(id=$id, firstname=$firstname, lastname=$lastname, phoneNumber=$phoneNumber, picture=$picture)"
    }
}
