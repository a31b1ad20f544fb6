/*
 * Wraps one of three targets, chosen by caseIndex, as a FlowCollector that forwards each value to
 * one method of that target. As a FunctionAdapter it also exposes that method reference, so
 * equality and hashing compare bound methods.
 */
package app.animal

import channel.ChannelItem
import channel.ChannelSender
import coil.compose.AsyncImagePainter
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class FunctionDelegateWrapper(
    private val target: Any,
    private val caseIndex: Int
) : FlowCollector<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return when (caseIndex) {
            0 -> (target as AnimalMapView)::onZoomUpdate
            1 -> (target as AsyncImagePainter)::updateState
            else -> (target as ChannelSender)::send
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Casts are unchecked, so a value of the wrong type throws ClassCastException.
            0 -> (target as AnimalMapView).onZoomUpdate(value as MapZoomLevel)
            1 -> (target as AsyncImagePainter).updateState(value as AsyncImagePainter.State)
            else -> (target as ChannelSender).send(value as ChannelItem)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equal only to another FunctionAdapter collector whose delegate equals this one, meaning
        // the same method bound to an equal receiver.
        val sink = other as? FlowCollector<*> ?: return false
        if (sink !is FunctionAdapter) return false
        return functionDelegate == sink.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
