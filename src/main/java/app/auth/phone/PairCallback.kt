/*
 * Adapts a two-argument callback to one of three actions chosen by kind, with handler, firstRef
 * and secondRef holding the captured values each branch casts.
 */
package app.auth.phone

import androidx.compose.runtime.MutableState
import animal.Animal
import animal.AnimalUpdate
import animation.expand.ExpandState
import animation.expand.SheetEffectWithDelay
import animation.expand.SheetValue
import app.analytics.AnalyticsSource
import app.animal.ui.AnimalEventLogger
import app.video.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2

class PairCallback(
    val handler: Any?,
    val firstRef: Any?,
    val secondRef: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds a kind 1 callback whose references are the animal and its update.
     */
    constructor(
        function2: Function2<*, *, *>,
        eventLogger: AnimalEventLogger,
        animal: Animal,
        animalUpdate: AnimalUpdate,
    ) : this(function2, animal, animalUpdate, 1)

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // Stores the number and its validity in the two states before forwarding the number to
            // the handler.
            0 -> {
                val number = first as String
                val isValid = second as Boolean
                (firstRef as MutableState<String>).value = number
                (secondRef as MutableState<Boolean>).value = isValid
                (handler as Function1<String, *>).invoke(number)
            }

            1 -> {
                val video = first as Video
                val isValid = second as Boolean
                (handler as Function2<Video, Boolean, *>).invoke(video, isValid)
                // Logs the card selection with Video as the source, after the handler has run.
                AnimalEventLogger.logAnimalCardSelected(
                    firstRef as Animal,
                    secondRef as AnimalUpdate,
                    AnalyticsSource.Video,
                )
            }

            else -> {
                val target = first as SheetValue
                val floatValue = second as Float
                // A null tag skips the log. The sheet animation is still launched in the given
                // scope.
                val tag = handler as String?
                if (tag != null) {
                    Logger2.shared.d("$tag animateTo $target")
                }
                (firstRef as CoroutineScope).launch(
                    block = SheetEffectWithDelay(secondRef as ExpandState, target, floatValue),
                )
            }
        }
    }
}
