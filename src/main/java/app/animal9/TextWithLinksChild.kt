/*
 * A TextNode pairing a non-null string value with a PaymentItemList of links.
 */
package app.animal9

import collections.PaymentItemList

data class TextWithLinksChild(
    val value: String,
    val links: PaymentItemList,
) : TextNode()
