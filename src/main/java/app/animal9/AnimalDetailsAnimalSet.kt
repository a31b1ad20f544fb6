/*
 * Pairs an animal type name and an optional icon with a PaymentItemList of items.
 */
package app.animal9

import collections.PaymentItemList

data class AnimalDetailsAnimalSet(val animalType: String, val icon: String?, val items: PaymentItemList)
