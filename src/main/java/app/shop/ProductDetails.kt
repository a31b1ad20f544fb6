/*
 * Full product page data: identity and texts, a manual out-of-stock flag, variant and image lists,
 * the animal group, and animal and product information blocks from other packages.
 */
package app.shop

import app.animal9.AnimalDetailsAnimalJourney
import app.animal9.AnimalDetailsAnimalSet
import app.animal9.AnimalDetailsConservationInfo
import app.animal9.ProductInformation
import app.payment.PaymentItemList

data class ProductDetails(
    val id: String,
    val title: String,
    val handle: String,
    val detailsHeading: String?,
    val description: String?,
    val speciesType: String?,
    val isManuallyOutOfStock: Boolean,
    val variants: PaymentItemList,
    val images: PaymentItemList,
    val productType: AnimalGroup,
    val animalSet: AnimalDetailsAnimalSet,
    val animalJourney: AnimalDetailsAnimalJourney?,
    val conservationInfo: AnimalDetailsConservationInfo,
    val faqImageUrl: String?,
    val animalTracking: ProductInformation,
    val information: ProductInformation,
    val guaranties: ProductInformation,
)
