package contact.ui

import contact.invite.Contact

class ContactNameComparator : Comparator<Contact> {
    // Orders contacts by the first letter of the first name, or of the last name when missing
    override fun compare(o1: Contact, o2: Contact): Int {
        val firstChar1 =
            (o1.firstname ?: o1.lastname)
                ?.lowercase()?.firstOrNull()

        val firstChar2 =
            (o2.firstname ?: o2.lastname)
                ?.lowercase()?.firstOrNull()

        return compareValues(firstChar1, firstChar2)
    }
}
