/*
 * Wraps a PaymentItemList of sections as product information, adding no behaviour.
 */
package app.animal9

import collections.PaymentItemList

data class ProductInformation(val sections: PaymentItemList)
