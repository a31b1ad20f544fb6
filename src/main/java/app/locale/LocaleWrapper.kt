/*
 * Wraps a LocaleHolder and bases equality, hashing and toString on the BCP 47 language tag of its
 * locale.
 */
package app.locale

import java.util.Locale

class LocaleWrapper(val localeWrapper: LocaleHolder) {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true
        // Distinct Locale objects with equal tags count as equal, consistent with hashCode.
        return (localeWrapper.locale as Locale).toLanguageTag() == (other.localeWrapper.locale as Locale).toLanguageTag()
    }

    override fun hashCode(): Int {
        return (localeWrapper.locale as Locale).toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return (localeWrapper.locale as Locale).toLanguageTag()
    }

}
