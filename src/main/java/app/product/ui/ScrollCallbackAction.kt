/*
 * Packs one of two function references into a single callable class. Kind 0 calls goBack with a
 * coroutine scope, an anchored drag state and a back callback. Kind 1 calls
 * bringChildIntoView$localRect with a responder node, layout coordinates and a bounds provider.
 * Each secondary constructor fixes the kind, name and JVM signature, and invoke casts the untyped
 * stored values back to the types that kind expects.
 */
package app.product.ui

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

/**
 * The primary constructor is private, so every instance comes from one of the two secondary
 * constructors; this keeps each kind paired with matching argument types.
 */
internal class ScrollCallbackAction private constructor(
    private val kind: Int,
    private val receiver: Any,
    private val target: Any,
    private val callback: Function<*>,
    name: String,
    signature: String,
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, name, signature, 0), () -> Any? {

    constructor(
        scope: CoroutineScope,
        scrollState: AnchoredDraggableState<ScrollStep>,
        onBack: () -> Unit,
    ) : this(
        0,
        scope,
        scrollState,
        onBack,
        "goBack",
        "ProductDetailsView\$goBack(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/foundation/gestures/AnchoredDraggableState;Lkotlin/jvm/functions/Function0;)V",
    )

    constructor(
        node: BringIntoViewResponderNode,
        coordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?,
    ) : this(
        1,
        node,
        coordinates,
        boundsProvider,
        "localRect",
        "bringChildIntoView\$localRect(Landroidx/compose/foundation/relocation/BringIntoViewResponderNode;Landroidx/compose/ui/layout/LayoutCoordinates;Lkotlin/jvm/functions/Function0;)Landroidx/compose/ui/geometry/Rect;",
    )

    /**
     * The unchecked casts hold only because of the constructor pairing; storing mismatched values
     * would fail here with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind other than 0 is treated as the bounds lookup.
        return when (kind) {
            0 -> {
                goBack(
                    receiver as CoroutineScope,
                    target as AnchoredDraggableState<ScrollStep>,
                    callback as () -> Unit,
                )
                // Unit is returned explicitly so both branches produce a value for the Any? return
                // type.
                Unit
            }
            else -> BringIntoViewResponderNode.`bringChildIntoView$localRect`(
                receiver as BringIntoViewResponderNode,
                target as LayoutCoordinates,
                callback as () -> Rect?,
            )
        }
    }
}
