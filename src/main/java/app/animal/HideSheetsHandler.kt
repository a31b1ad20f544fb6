package app.animal

import animation.expand.ExpandState
import logging.Logger2

/** Hides the detail and message sheets whenever a true value arrives. */
class HideSheetsHandler(
    private val detailSheet: ExpandState,
    private val messageSheet: ExpandState
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(sheetsVisible: Boolean) {
        // A false value leaves both sheets as they are; the handler only ever hides them.
        if (!sheetsVisible) return
        Logger2.info("Hide Detail and Message Sheets")
        // Detail sheet is hidden before the message sheet.
        detailSheet.hide()
        messageSheet.hide()
    }
}
