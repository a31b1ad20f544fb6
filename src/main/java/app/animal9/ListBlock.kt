/*
 * A BlockNode holding a PaymentItemList of children; toString prints it as List.
 */
package app.animal9

import collections.PaymentItemList

data class ListBlock(val children: PaymentItemList) : BlockNode() {
    override fun toString(): String = "List(children=$children)"
}
