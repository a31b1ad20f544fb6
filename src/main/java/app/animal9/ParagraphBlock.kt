/*
 * A BlockNode holding a PaymentItemList of children; toString prints it as Paragraph.
 */
package app.animal9

import collections.PaymentItemList

data class ParagraphBlock(val children: PaymentItemList) : BlockNode() {
    override fun toString(): String = "Paragraph(children=$children)"
}
