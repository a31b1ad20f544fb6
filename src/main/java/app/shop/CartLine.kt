/*
 * One cart line, pairing a quantity and its cost with the chosen product variant.
 */
package app.shop

data class CartLine(
    val id: String,
    val quantity: Int,
    val cost: Cost,
    val variant: CartProductVariant
)
