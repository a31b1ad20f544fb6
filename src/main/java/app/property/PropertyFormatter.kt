/*
 * Formats a property value as its name, an equals sign and its value.
 */
package app.property

import app.property.model.PropertyValue

object PropertyFormatter : (PropertyValue) -> String {
    override fun invoke(propertyValue: PropertyValue): String = "${propertyValue.name} = ${propertyValue.value}"

}
