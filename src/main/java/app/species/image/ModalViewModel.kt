/*
 * Holds which modal is open, and starts the coroutines that decide and show modals as soon as it
 * is built. close() saves a serialized true flag in shared preferences for the current modal's
 * type. For the VIP and map style types it also logs a CTA event. It then resets both the dialog
 * and the deep-link payload.
 */
package app.species.image

import ai.M_2
import android.content.SharedPreferences
import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.feature.VipFlowManager
import auth.UserService
import kj.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import serialization.ValueSerializer
import wrapper.internal.AppService
import wrapper.internal.AppState

class ModalViewModel(
    val appService: AppService,
    val mapService: AppState,
    val userService: UserService,
    val deepLinkService: PayloadParser,
    val featureFlowDetector: VipFlowManager
) {

    /**
     * Null means no modal is open; dialog exposes the same value read-only.
     */
    val dialogState = MutableStateFlow<ModalType?>(null)
    val dialog = dialogState.asStateFlow()

    val activeState = MutableStateFlow(false)
    val active = activeState.asStateFlow()

    var isShown = false

    /**
     * Both jobs start as soon as the view model is constructed and run concurrently on the same
     * scope.
     */
    init {
        val scope = CoroutineScope(M_2.b)
        scope.launch { ModalInitTask(this@ModalViewModel) }
        scope.launch { VipDialogRulesJob(this@ModalViewModel) }
    }

    fun close() {

        // Each matched type writes its own SHOULD_SHOW_* key; a null dialog or any other type
        // skips straight to the reset below.
        when (dialogState.value) {
            ModalType.VIP -> {
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.ModalCtaSelected,
                    Bundle().apply {
                        putString("modal_type", "vip")
                    })
                // If serialization yields null, the key is removed instead of written; apply()
                // saves asynchronously.
                val value = ValueSerializer.serialize(true)
                // The cast throws ClassCastException if the store's preferences object is not a
                // SharedPreferences.
                val editor = (mapService.inner.store.preferences as SharedPreferences).edit()
                if (value != null) {
                    editor.putString("SHOULD_SHOW_VIP_DIALOG", value)
                } else {
                    editor.remove("SHOULD_SHOW_VIP_DIALOG")
                }
                editor.apply()
            }

            ModalType.MAP_STYLE -> {
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.ModalCtaSelected,
                    Bundle().apply {
                        putString("modal_type", "mapskin")
                    })
                val value = ValueSerializer.serialize(true)
                val editor = (mapService.inner.store.preferences as SharedPreferences).edit()
                if (value != null) {
                    editor.putString("SHOULD_SHOW_MAP_STYLE_DIALOG", value)
                } else {
                    editor.remove("SHOULD_SHOW_MAP_STYLE_DIALOG")
                }
                editor.apply()
            }

            // Unlike the two cases above, this type logs no analytics event.
            ModalType.NEW_ANIMAL_CONTENT -> {
                val value = ValueSerializer.serialize(true)
                val editor = (mapService.inner.store.preferences as SharedPreferences).edit()
                if (value != null) {
                    editor.putString("SHOULD_SHOW_NEW_ANIMAL_CONTENT_DIALOG", value)
                } else {
                    editor.remove("SHOULD_SHOW_NEW_ANIMAL_CONTENT_DIALOG")
                }
                editor.apply()
            }

            else -> {}
        }

        // Runs for every type, so calling close() with nothing open just clears both states.
        dialogState.value = null
        deepLinkService.payloadState.value = null
        d_2.a.a("Close dialog")
    }
}
