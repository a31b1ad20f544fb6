/*
 * Supplies a fixed log message chosen by kind as a Function0 whose invoke() builds the text on
 * each call. Kinds 0 to 4 each pick one specific message, and any other kind gives the bare
 * writeStatsToStorage prefix. The logger field is stored but not read.
 */
package inapp

class DeliveryLogMessageProvider(@JvmField val logger: InAppCoordinator, @JvmField val kind: Int) : Function0<String> {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.6.0_DeliveryLogger logEvaluationStageFailures() : logging evaluation stage failures"
        1 -> "InApp_8.6.0_DeliveryLogger logEvaluationStageFailures() : campaignContext can't be null"
        2 -> "InApp_8.6.0_DeliveryLogger logEvaluationStageFailures() : reason can't be null"
        3 -> "InApp_8.6.0_DeliveryLogger writeStatsToStorage() : Stats upload is disabled, will not store stats."
        4 -> "InApp_8.6.0_DeliveryLogger writeStatsToStorage() : Not stats to store"
        else -> "InApp_8.6.0_DeliveryLogger writeStatsToStorage() : "
    }
}
