/*
 * Raises a partially expanded animal sheet, then sends an analytics event for the loaded animal,
 * then stores the chosen tab in the view model. It is a suspend function launched from
 * SheetEffectLambda kind 0, so these steps run in order inside one coroutine.
 */
package app.animal

import android.os.Bundle
import animation.expand.ExpandTransitionData
import animation.expand.ExpandState
import animation.expand.SheetValue
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsEvent

suspend fun `AnimalTabUpdate`(
    sheet: ExpandTransitionData,
    sheetState: ExpandState,
    viewModel: AnimalViewModel,
    isFeedTab :Boolean) {
 if (sheet.state.current() == SheetValue.PartiallyExpanded) {
     sheetState.almostExpandOrExpand()
 }
kj.d_2.a.a("Update is feed tab: "+isFeedTab)
    val value = viewModel.animal.value
    // With no animal loaded, no event is sent, but the tab flag is still updated.
    if (value != null) {
        val species = value.species
        val name = value.name
        val id = value.id
        // Both branches send the same three keys and differ only in the event.
        if (isFeedTab) {
            val analytics = AnalyticsLogger.firebaseAnalytics
            val event = AnalyticsEvent.AnimalCardUpdatesViewed
            val bundle = Bundle()
            bundle.putString("animal_id", id)
            bundle.putString("animal_name",name)
            bundle.putString("animal_species",species)
            AnalyticsLogger.logEvent(event, bundle)
        }
        else{
            val analytics = AnalyticsLogger.firebaseAnalytics
            val event = AnalyticsEvent.AnimalCardAboutViewed
            val bundle = Bundle()
            bundle.putString("animal_id", id)
            bundle.putString("animal_name",name)
            bundle.putString("animal_species",species)
            AnalyticsLogger.logEvent(event, bundle)
        }
    }
    viewModel.isFeedTab.value = isFeedTab


}
