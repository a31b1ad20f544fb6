/*
 * Fills a lazy list with the sections of an animal detail screen. The class is itself a function
 * of LazyListScope, so an instance can be passed anywhere such a content lambda is expected. Each
 * call emits a single placeholder or error item, or else a fixed sequence of sections, most of
 * them gated on nullable fields of the details and their conservation info. The order of the calls
 * below is the order on screen.
 */
package app.product.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import animal.ConservationStatus
import app.animal9.AnimalDetailsConservationInfo
import app.animal9.ProductInformation
import app.product.model.ProductDetails
import app.video.Video
import kotlinx.collections.immutable.ImmutableList

class AnimalDetailLazyContent(
    val showPlaceholder: Boolean,
    val showLoading: Boolean,
    val onRetry: () -> Unit,
    val animalDetail: ProductDetails?,
    val conservationStatus: ConservationStatus,
    val videoPlayer: Video?,
    val lazyListState: PagerState,
    val variantNavigator: VariantNavigator,
    val footerItems: ImmutableList<*>,
    val onTapVideo: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        // The branches are checked top to bottom: if both flags are true the placeholder wins. The
        // error item with its retry callback appears only when the placeholder flag is false and
        // the loading flag is true.
        when {
            showPlaceholder -> {
                lazyScope.item { AnimalDetailPlaceholder() }
            }
            showLoading -> {
                lazyScope.item { AnimalDetailError(onRetry = onRetry) }
            }
            else -> {
                // The variants list is emitted only when details exist and their variant list is
                // neither null nor empty. The pager state is passed along to it.
                animalDetail?.takeIf { !it.variants.isNullOrEmpty() }?.let {
                    lazyScope.item(contentType = "variants_list") { VariantsList(lazyListState, it, variantNavigator) }
                }
                // This item is emitted even when the details are null, and AnimalSetSection
                // receives the nullable value unchanged.
                lazyScope.item(contentType = "animal_set") { AnimalSetSection(animalDetail) }
                if (animalDetail?.animalJourney != null) {
                    lazyScope.item(contentType = "animal_journey") { AnimalJourneySection(animalDetail) }
                }
                val conservation: AnimalDetailsConservationInfo? = animalDetail?.conservationInfo
                // The status section always appears because it depends only on the non-null
                // constructor value, not on the details.
                lazyScope.item(contentType = "conservation_status") { ConservationStatusSection(conservationStatus) }
                if (conservation?.paragraph1 != null) {
                    // All paragraph items share one contentType, so the lazy list can reuse their
                    // compositions across the four places they appear.
                    lazyScope.item(contentType = "conservation_paragraph") { ConservationParagraph(conservation.paragraph1) }
                }
                if (videoPlayer?.status != null) {
                    // The item is keyed by the video id, so it keeps its identity when items above
                    // it come and go. It is added only when the player has a non-null status.
                    lazyScope.item(key = videoPlayer.id, contentType = "video_player") { VideoPlayerItem(onTapVideo, videoPlayer) }
                }
                if (conservation?.paragraph2 != null) {
                    lazyScope.item(contentType = "conservation_paragraph") { ConservationParagraph(conservation.paragraph2) }
                }
                if (conservation?.missionImageUrl != null) {
                    lazyScope.item(contentType = "conservation_image") { ConservationImage(conservation.missionImageUrl) }
                }
                if (conservation?.paragraph3 != null) {
                    lazyScope.item(contentType = "conservation_paragraph") { ConservationParagraph(conservation.paragraph3) }
                }
                if (conservation?.heading != null) {
                    lazyScope.item(contentType = "section_header") { SectionHeader(conservation.heading) }
                }
                if (conservation?.missionImageRightUrl != null) {
                    lazyScope.item(contentType = "conservation_image") { ConservationImage(conservation.missionImageRightUrl) }
                }
                if (conservation?.statement != null) {
                    lazyScope.item(contentType = "conservation_paragraph") { ConservationParagraph(conservation.statement) }
                }
                // FAQ items are appended only for a non-empty footer list. The image URL is null
                // when the details are missing.
                if (footerItems.isNotEmpty()) {
                    lazyScope.addFaqItems(footerItems, animalDetail?.faqImageUrl)
                }
                animalDetail?.let {
                    val animalSet = it.animalSet
                    val information: ProductInformation = it.information
                    val guaranties = it.guaranties
                    val animalSetSections = animalSet.sections
                    val animalSetEmpty: Boolean = animalSetSections == null || animalSetSections.isEmpty()
                    val informationSections = information.sections
                    val informationEmpty: Boolean = informationSections == null || informationSections.isEmpty()
                    val guarantiesSections = guaranties.sections
                    val guarantiesEmpty: Boolean = guarantiesSections == null || guarantiesSections.isEmpty()
                    // Product sections are added if any of the three section lists has entries,
                    // counting null as empty. For example, null animal-set sections, empty
                    // information sections and one guarantee section still add them.
                    if (!animalSetEmpty || (!informationEmpty || !guarantiesEmpty)) {
                        lazyScope.addProductSections(animalSet, information, guaranties)
                    }
                }
            }
        }
    }
}
