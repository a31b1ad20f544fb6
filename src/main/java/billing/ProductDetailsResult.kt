/*
 * Holds a billing result alongside an untyped list of product details.
 */
package billing

public data class ProductDetailsResult(
    @JvmField public val billingResult: f_2,
    @JvmField public val productDetailsList: ArrayList<*>,
)
