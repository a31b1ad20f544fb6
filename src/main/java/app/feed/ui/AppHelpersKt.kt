package app.feed.ui

import actions.IndexedAction
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import animal.Animal
import animal.AnimalUpdate
import animals.ui.AnimalComposables
import animals.ui.CardShape
import animals.ui.ItemPosition
import animals.ui.PositionedContentRestart
import app.animal.DrawModifierLambda
import app.animal.FeedOverlayRestart
import app.animal.ScreenState
import app.animal.SwitchDispatcher
import app.animation.FeedComposables
import balls.BallOffsetCalculation
import callbacks.IndexedCallback
import common.AppModifiers
import common.LambdaViewModelFactory
import composables.FeatureItemContent
import composables.PhoneRowContent
import derived.DerivedLambda
import featurecard.FeatureCardModel
import featurecard.FeatureCardRestart
import featurecard.FeatureCardSingletons
import featurecard.FeatureCardState
import featurecard.FeatureItemRestart
import indent.FlatIndentType
import indent.IndentType
import indentanim.IndentGeometry
import indentanim.IndentState
import indentmotion.IndentAnimationEffect
import lambdas.ActionLambda
import lambdas.StateLambda
import links.LinkClickLambda
import mediaoverlay.OverlayContent
import nameentry.NameEntryError
import nameentry.NameEntryEvent
import nameentry.NameEntryViewModel
import namescreen.NameScreenRestart
import phone.PhoneFieldColors
import app.phone.PhoneNumberViewModel
import phone.PhoneUpdateEffect
import phonefield.PhoneFieldRestart
import phonerow.PhoneRowRestart
import scalar.InterpolatableScalar
import showme.ShowMeButtonRestart
import taplabel.TapLabelContent
import taplabel.TapLabelRestart
import theme.AppColors
import theme.AppFonts
import units.MeasurementSystem
import validation.ValidationState
import widgets.LinkifiedTextRestart
import widgets.WidgetHelpers
import java.io.File
import java.io.Serializable
import java.util.Objects

/**
 * Filled by sendUnityMessage on its first successful lookup; while it stays null, for instance
 * after Class.forName has thrown, every call repeats the lookup.
 */
var unityPlayerClass: Class<*>? = null
var cachedFlag: Boolean? = null
var cachedInteractionState: Q0.d_2? = null
var cachedTransition: Q0.b_2? = null
var cachedSpec: S0.b_2? = null

/**
 * Fixed-size field: a header holding fieldId in the low 16 bits and size 4 in the high 16 bits,
 * then 1 or 0 as an int. For fieldId 2 the header is 0x00040002. A null value writes nothing, not
 * even a header, so the field is simply absent from the parcel.
 */
fun writeBoolean(parcel: Parcel, fieldId: Int, value: Boolean?) {
    if (value == null) {
        return
    }
    writeHeader(parcel, fieldId, 4)
    parcel.writeInt(if (value) 1 else 0)
}

/**
 * Null writes nothing, or a header with size 0 when writeNull is set. Otherwise the bundle goes
 * inside a frame opened by beginObjectHeader and closed by finishObjectHeader, which back-fills
 * the payload length.
 */
fun writeBundle(parcel: Parcel, fieldId: Int, value: Bundle?, writeNull: Boolean) {
    if (value == null) {
        if (writeNull) {
            writeHeader(parcel, fieldId, 0)
        }
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    parcel.writeBundle(value)
    finishObjectHeader(start, parcel)
}

/**
 * Same null and framing rules as writeBundle, with Parcel.writeByteArray inside the frame.
 */
fun writeByteArray(parcel: Parcel, fieldId: Int, value: ByteArray?, writeNull: Boolean) {
    if (value == null) {
        if (writeNull) {
            writeHeader(parcel, fieldId, 0)
        }
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    parcel.writeByteArray(value)
    finishObjectHeader(start, parcel)
}

/**
 * Fixed 8-byte field: header fieldId or (8 shl 16), then the double; null writes nothing.
 */
fun writeDouble(parcel: Parcel, fieldId: Int, value: Double?) {
    if (value == null) {
        return
    }
    writeHeader(parcel, fieldId, 8)
    parcel.writeDouble(value)
}

/**
 * Same null and framing rules as writeBundle, with Parcel.writeFloatArray inside the frame.
 */
fun writeFloatArray(parcel: Parcel, fieldId: Int, value: FloatArray?, writeNull: Boolean) {
    if (value == null) {
        if (writeNull) {
            writeHeader(parcel, fieldId, 0)
        }
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    parcel.writeFloatArray(value)
    finishObjectHeader(start, parcel)
}

/**
 * Has no writeNull option: null writes nothing, otherwise the strong binder is written inside a
 * length-patched frame.
 */
fun writeBinder(parcel: Parcel, fieldId: Int, value: IBinder?) {
    if (value == null) {
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    parcel.writeStrongBinder(value)
    finishObjectHeader(start, parcel)
}

/**
 * Same null and framing rules as writeBundle, with Parcel.writeIntArray inside the frame.
 */
fun writeIntArray(parcel: Parcel, fieldId: Int, value: IntArray?, writeNull: Boolean) {
    if (value == null) {
        if (writeNull) {
            writeHeader(parcel, fieldId, 0)
        }
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    parcel.writeIntArray(value)
    finishObjectHeader(start, parcel)
}

/**
 * Fixed 4-byte field like writeBoolean, but the int is written as given; null writes nothing.
 */
fun writeInteger(parcel: Parcel, fieldId: Int, value: Int?) {
    if (value == null) {
        return
    }
    writeHeader(parcel, fieldId, 4)
    parcel.writeInt(value)
}

/**
 * Fixed 8-byte field: header fieldId or (8 shl 16), then the long; null writes nothing.
 */
fun writeLong(parcel: Parcel, fieldId: Int, value: Long?) {
    if (value == null) {
        return
    }
    writeHeader(parcel, fieldId, 8)
    parcel.writeLong(value)
}

/**
 * flags is forwarded unchanged to value.writeToParcel; the object's own bytes become the framed
 * payload, so whatever it writes is counted in the patched length.
 */
fun writeParcelable(parcel: Parcel, fieldId: Int, value: Parcelable?, flags: Int, writeNull: Boolean) {
    if (value == null) {
        if (writeNull) {
            writeHeader(parcel, fieldId, 0)
        }
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    value.writeToParcel(parcel, flags)
    finishObjectHeader(start, parcel)
}

/**
 * Same null and framing rules as writeBundle, with Parcel.writeString inside the frame.
 */
fun writeString(parcel: Parcel, fieldId: Int, value: String?, writeNull: Boolean) {
    if (value == null) {
        if (writeNull) {
            writeHeader(parcel, fieldId, 0)
        }
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    parcel.writeString(value)
    finishObjectHeader(start, parcel)
}

/**
 * Same null and framing rules as writeBundle, with Parcel.writeStringArray inside the frame.
 */
fun writeStringArray(parcel: Parcel, fieldId: Int, value: Array<String>?, writeNull: Boolean) {
    if (value == null) {
        if (writeNull) {
            writeHeader(parcel, fieldId, 0)
        }
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    parcel.writeStringArray(value)
    finishObjectHeader(start, parcel)
}

/**
 * Has no writeNull option: a null list writes nothing, a non-null list is framed around
 * Parcel.writeStringList.
 */
fun writeStringList(parcel: Parcel, fieldId: Int, value: List<String>?) {
    if (value == null) {
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    parcel.writeStringList(value)
    finishObjectHeader(start, parcel)
}

/**
 * The frame holds the element count, then for each element either int 0 for null or a
 * length-prefixed payload. A non-null item first gets an int 1 as a placeholder, writes itself
 * with flags, and the placeholder is then overwritten with the payload's byte count, so an item
 * writing 12 bytes ends up as int 12 followed by those 12 bytes. A null array writes nothing.
 */
fun writeParcelableArray(parcel: Parcel, fieldId: Int, value: Array<out Parcelable?>?, flags: Int) {
    if (value == null) {
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    val length = value.size
    parcel.writeInt(length)
    var i = 0
    while (i < length) {
        val item = value[i]
        if (item == null) {
            parcel.writeInt(0)
        } else {
            // position marks the placeholder int, dataPosition the first payload byte; the two
            // differ by the 4 bytes of the placeholder.
            val position = parcel.dataPosition()
            parcel.writeInt(1)
            val dataPosition = parcel.dataPosition()
            item.writeToParcel(parcel, flags)
            val dataPosition2 = parcel.dataPosition()
            // Seek back to overwrite the placeholder with dataPosition2 - dataPosition, then
            // return to dataPosition2; without that final seek the next element would be written
            // over this payload.
            parcel.setDataPosition(position)
            parcel.writeInt(dataPosition2 - dataPosition)
            parcel.setDataPosition(dataPosition2)
        }
        i += 1
    }
    finishObjectHeader(start, parcel)
}

/**
 * Same element layout as writeParcelableArray, but every item is written with flags 0, and a null
 * list honours writeNull by writing a size-0 header.
 */
fun writeParcelableList(parcel: Parcel, fieldId: Int, value: List<Parcelable?>?, writeNull: Boolean) {
    if (value == null) {
        if (writeNull) {
            writeHeader(parcel, fieldId, 0)
        }
        return
    }
    val start = beginObjectHeader(fieldId, parcel)
    val size = value.size
    parcel.writeInt(size)
    var i = 0
    while (i < size) {
        val item = value[i]
        if (item == null) {
            parcel.writeInt(0)
        } else {
            val position = parcel.dataPosition()
            parcel.writeInt(1)
            val dataPosition = parcel.dataPosition()
            item.writeToParcel(parcel, 0)
            val dataPosition2 = parcel.dataPosition()
            parcel.setDataPosition(position)
            parcel.writeInt(dataPosition2 - dataPosition)
            parcel.setDataPosition(dataPosition2)
        }
        i += 1
    }
    finishObjectHeader(start, parcel)
}

/**
 * Opens a variable-length field: instead of a size in the high 16 bits it sets them all (objectId
 * or 0xFFFF0000), writes a 0 placeholder for the real size, and returns the position just after
 * that placeholder. The returned value must be passed unchanged to finishObjectHeader once the
 * payload has been written.
 */
fun beginObjectHeader(objectId: Int, parcel: Parcel): Int {
    parcel.writeInt(objectId or 0xFFFF0000.toInt())
    parcel.writeInt(0)
    return parcel.dataPosition()
}

/**
 * Back-fills the placeholder at start - 4 with the payload length and restores the write position.
 * Example: start 8 and a payload ending at 28 writes 20 at position 4, then seeks back to 28.
 * Writing anything between the two calls that is not payload would be counted in that length.
 */
fun finishObjectHeader(start: Int, parcel: Parcel) {
    val currentPosition = parcel.dataPosition()
    parcel.setDataPosition(start - 4)
    parcel.writeInt(currentPosition - start)
    parcel.setDataPosition(currentPosition)
}

/**
 * Packs fieldId into the low 16 bits and contentSize into the high 16; a fieldId above 0xFFFF
 * would spill into the size bits. The nullable writers use contentSize 0 to record an explicit
 * null.
 */
fun writeHeader(parcel: Parcel, fieldId: Int, contentSize: Int) {
    parcel.writeInt(fieldId or (contentSize shl 16))
}

/**
 * Each parameter owns a 3-bit group in changed and dirty: animal bits 1-3, update 4-6, position
 * 7-9, onTapImage 10-12, onInteractWithGallery 13-15. A group left at 0 by the caller is filled by
 * a composer check, 4 (shifted to 32, 256 and so on) when it returns true and 2 when it returns
 * false. When dirty masked with 0x2493 equals 0x2492 (9362), meaning every group is at 2 and bit 0
 * is clear, and composer.A() is true, composer.P() runs instead of the body.
 */
fun renderAnimalCard(
    animal: Animal,
    update: AnimalUpdate?,
    position: ItemPosition?,
    onTapImage: Dg.k,
    onInteractWithGallery: Dg.k,
    composer: y0.p_2,
    changed: Int
) {
    composer.X(532842099)
    var dirty = if (changed and 6 == 0) (if (composer.f(animal)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.f(update)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.f(position)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.h(onTapImage)) 2048 else 1024)
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composer.h(onInteractWithGallery)) 16384 else 8192)
    }
    if (dirty and 0x2493 == 9362 && composer.A()) {
        composer.P()
    } else {
        // The first three groups pass straight through from dirty because animal, update and
        // position keep their slots; 0xc00 fills the fourth slot for the content object built from
        // FeedComposables with the same arguments.
        AnimalComposables.a(
            animal, update, position,
            G0.c_2.c(
                783454992,
                FeedComposables(position, update, animal, onTapImage, onInteractWithGallery, 0),
                composer
            ),
            composer,
            (dirty and 0xe) or 0xc00 or (dirty and 0x70) or (dirty and 0x380)
        )
    }
    // composer.t() may return null; when it does not, its d field receives a SwitchDispatcher
    // holding every argument and the caller's original changed mask, not dirty.
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = SwitchDispatcher(animal, update, position, onTapImage, onInteractWithGallery, changed, 3)
    }
}

/**
 * Computes an alpha whose target is 1.0 when visible and 0.0 otherwise, using a spec built from
 * durationMillis, and applies it to modifier through a remembered DrawModifierLambda before
 * drawing the fixed label "Show Me!" with onClick through D.c_2.d. Groups: visible 1-3,
 * durationMillis 4-6, modifier 7-9, onClick 10-12; 1170 is 0x492, every group at 2.
 */
fun renderShowMeButton(
    durationMillis: Int,
    changed: Int,
    onClick: Dg.a_2,
    modifier: K0.l,
    composer: y0.p_2,
    visible: Boolean
) {
    composer.X(-325183712)
    var dirty = if (changed and 6 == 0) (if (composer.g(visible)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.d(durationMillis)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.h(onClick)) 2048 else 1024)
    }
    if (dirty and 0x493 == 1170 && composer.A()) {
        composer.P()
    } else {
        val alpha = c0.g_2.b(
            if (visible) 1.0f else 0.0f,
            c0.d_2.u(durationMillis, 0, null, 6),
            0.0f, null, null, composer, 0, 28
        )
        composer.V(12371253)
        val alphaChanged = composer.f(alpha)
        var remembered = composer.L()
        // The slot is refilled only when composer.f(alpha) is true or the slot still holds the
        // marker y0.m_2.a, so a new DrawModifierLambda is made only for a new alpha object.
        if (alphaChanged || remembered === y0.m_2.a) {
            remembered = DrawModifierLambda(alpha, 2)
            composer.f0(remembered)
        }
        val layerBlock = remembered as Dg.k
        composer.r(false)
        val layered = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock)
        composer.V(-1515314398)
        // onClick's group sits at bits 10-12 of dirty; shr 6, and 0x70, shl 18 and and 0x1c00000
        // move it to bits 22-24, the eighth slot, where onClick is passed. The 0x30 fills the slot
        // of the constant label.
        D.c_2.d(
            layered, "Show Me!", null, 0.0f, false, false, 0L, onClick, composer,
            0x30 or ((((dirty shr 6) and 0x70) shl 18) and 0x1c00000),
            124
        )
        composer.r(false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = ShowMeButtonRestart(visible, durationMillis, modifier, onClick, changed)
    }
}

/**
 * Reads an insets object from h0.b_2.e and the A1.b_2 value from the g1.g0_2.e local, then returns
 * density.O applied to insets.e.d(density). The opening V and W calls are each matched by an
 * r(false) before returning.
 */
fun currentDensity(composer: y0.p_2): Float {
    composer.V(-1106216853)
    composer.W(1596175702)
    val insets = h0.b_2.e(composer)
    composer.r(false)
    val density = composer.k(g1.g0_2.e) as A1.b_2
    val result = density.O(insets.e.d(density))
    composer.r(false)
    return result
}

/**
 * Groups: modifier 1-3, text 4-6, iconRes 7-9, containerColor 10-12, contentColor 13-15, iconColor
 * 16-18, onTap 19-21. The iconColor group is set to 0x30000 without any check, and 599186
 * (0x92492) is the all-unchanged pattern for the seven groups.
 */
fun renderTapLabel(
    modifier: K0.l,
    text: String?,
    iconRes: Int,
    containerColor: Long,
    contentColor: Long,
    iconColor: Long,
    onTap: Dg.a_2,
    composer: y0.p_2,
    changed: Int
) {
    var resolvedIconColor = iconColor
    composer.X(2123032638)
    var dirty = if (changed and 6 == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.f(text)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.d(iconRes)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.e(containerColor)) 2048 else 1024)
    }
    val withContent = (if (changed and 0x6000 == 0) dirty or (if (composer.e(contentColor)) 16384 else 8192) else dirty) or 0x30000
    val dirtyAll = if (0x180000 and changed == 0) withContent or (if (composer.h(onTap)) 1048576 else 524288) else withContent
    if (dirtyAll and 0x92493 == 599186 && composer.A()) {
        composer.P()
    } else {
        // When the body runs, iconColor is replaced by Q0.r_2.i, so TapLabelContent and the
        // restart object receive that value. When the body is skipped, the argument passes through
        // to the restart object as given.
        resolvedIconColor = Q0.r_2.i
        // (dirtyAll shr 18) and 0xe moves onTap's group from bits 19-21 to the first slot, where
        // onTap is passed. The modifier is passed through androidx.compose.foundation.layout.c_2.d
        // with 55f, and the container colour goes through v0.E_2.a.
        v0.o0_2.a(
            onTap, androidx.compose.foundation.layout.c_2.d(modifier, 55f), false, null,
            v0.E_2.a(containerColor, 0L, 0L, 0L, composer, 14), null, null, null,
            G0.c_2.c(1695760974, TapLabelContent(iconRes, resolvedIconColor, contentColor, text), composer),
            composer, ((dirtyAll shr 18) and 0xe) or 0x30000000, 492
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = TapLabelRestart(modifier, text, iconRes, containerColor, contentColor, resolvedIconColor, onTap, changed)
    }
}

/**
 * Calls Kg.H_2.c with true and hideFullScreenOverlay, then Gi.d_2.c with feedState, the
 * AppModifiers.c modifier, a callback created once, the tag "feed_media_overlay" and content built
 * from OverlayContent(hideFullScreenOverlay, 1). Only two groups exist: feedState at bits 1-3 and
 * the callback at 4-6; 18 is 0x12, both at 2.
 */
fun renderFeedOverlay(
    feedState: ScreenState,
    hideFullScreenOverlay: Dg.a_2,
    composer: y0.p_2,
    changed: Int
) {
    composer.X(2050424459)
    var dirty = if (changed and 6 == 0) (if (composer.f(feedState)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.h(hideFullScreenOverlay)) 32 else 16)
    }
    if (dirty and 0x13 == 18 && composer.A()) {
        composer.P()
    } else {
        // (dirty and 0x70) keeps hideFullScreenOverlay's group in the second slot, where it is
        // also passed here; 6 fills the first slot for the constant true.
        Kg.H_2.c(true, hideFullScreenOverlay, composer, (dirty and 0x70) or 6, 0)
        val mediaOverlayBackground = AppModifiers.c
        composer.V(-695566117)
        var remembered = composer.L()
        // Only the empty marker triggers creation, so the InterpolatableScalar(11) callback stays
        // the same object for as long as this slot lives, whatever feedState does.
        if (remembered === y0.m_2.a) {
            remembered = InterpolatableScalar(11)
            composer.f0(remembered)
        }
        val onScaleChange = remembered as Dg.k
        composer.r(false)
        Gi.d_2.c(
            feedState, mediaOverlayBackground, onScaleChange, null, "feed_media_overlay", null,
            G0.c_2.c(250391993, OverlayContent(hideFullScreenOverlay, 1), composer), composer,
            (dirty and 0xe) or 0x1861b0, 40
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = FeedOverlayRestart(feedState, hideFullScreenOverlay, changed, 0)
    }
}

/**
 * Builds two nested layout nodes: an outer one with modifier, and an inner one whose background
 * draws an indent from indentState and whose measure policy reports positions into ballPositions.
 * A derived state turns selectedIndex and those positions into a packed offset; a sentinel offset
 * selects a fixed flat indent, any other offset animates the indent's x toward it. Groups:
 * modifier 1-3, selectedIndex 4-6, backgroundColor 7-9, content 10-12.
 */
fun renderPositionedContent(
    modifier: K0.l,
    selectedIndex: Int,
    backgroundColor: Long,
    content: G0.b_2,
    composer: y0.p_2,
    changed: Int
) {
    composer.X(-575297483)
    var dirty = if (changed and 6 == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.d(selectedIndex)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.e(backgroundColor)) 256 else 128)
    }
    val dirtyAll = if (changed and 0xc00 == 0) dirty or (if (composer.h(content)) 2048 else 1024) else dirty
    if (dirtyAll and 0x493 == 1170 && composer.A()) {
        composer.P()
    } else {
        val indentType = IndentType.f
        val animationSpec = c0.d_2.u(300, 0, null, 6)
        val indentHeight = 6f
        val indentWidth = 40f
        composer.V(1649308227)
        var positionsSlot = composer.L()
        val empty = y0.m_2.a
        val policy = y0.P_2.f
        if (positionsSlot === empty) {
            // ballPositions starts from rg.w_2.a with the y0.P_2.f policy and is created only
            // once; its value is later read as a List.
            positionsSlot = y0.d_2.N(rg.w_2.a, policy)
            composer.f0(positionsSlot)
        }
        val ballPositions = positionsSlot as y0.W_2
        var callbackSlot = A2.a_2.e(1649311452, composer, false)
        if (callbackSlot === empty) {
            // The callback is created once around ballPositions and then captured by the measure
            // policy built just below, which is installed on the inner node at setMeasurePolicy.
            callbackSlot = StateLambda(15, ballPositions)
            composer.f0(callbackSlot)
        }
        val onBallPositionsCalculated = callbackSlot as Dg.k
        composer.r(false)
        composer.V(1110859608)
        composer.V(-1116045542)
        var policySlot = composer.L()
        if (policySlot === empty) {
            policySlot = p0.z0_2(onBallPositionsCalculated, 1)
            composer.f0(policySlot)
        }
        val measurePolicy = policySlot as d1.J_2
        composer.r(false)
        composer.r(false)
        val positions = ballPositions.getValue() as List<*>
        composer.V(1649316872)
        // 32 in the selectedIndex group is the value set above when composer.d(selectedIndex)
        // returned true. Together with composer.f(positions), it decides whether a fresh
        // BallOffsetCalculation replaces the derived offset state.
        val indexChanged = (dirtyAll and 0x70) == 32
        val offsetInvalid = composer.f(positions) or indexChanged
        var offsetSlot = composer.L()
        if (offsetInvalid || offsetSlot === empty) {
            offsetSlot = y0.d_2.F(BallOffsetCalculation(selectedIndex, ballPositions))
            composer.f0(offsetSlot)
        }
        val offsetState = offsetSlot as y0.Q0_2
        composer.r(false)
        // The state's value carries a packed Long in field a; comparing it with P0.c_2.d selects
        // between the flat and the animated indent.
        val packedOffset = (offsetState.getValue() as P0.c_2).a
        composer.V(-512753067)
        composer.V(-1097802579)
        val indentState: y0.W_2
        // Sentinel offset: use a flat IndentState with geometry (0, 0, 32, FlatIndentType) that is
        // created once and is not animated.
        if (packedOffset == P0.c_2.d) {
            composer.V(-1097800946)
            var initialSlot = composer.L()
            if (initialSlot === empty) {
                initialSlot = y0.d_2.N(IndentState(IndentGeometry(0.0f, 0.0f, 32.0f, FlatIndentType())), policy)
                composer.f0(initialSlot)
            }
            indentState = initialSlot as y0.W_2
            g.e_2.q(composer, false, false, false)
        } else {
            composer.r(false)
            val density = composer.k(g1.g0_2.e) as A1.b_2
            // Animates toward P0.c_2.d(packedOffset) with the spec built from 300, labelled
            // "StraightIndentPositionAnimation". The target geometry takes indentHeight 6 through
            // D.c_2.U and indentWidth 40 through density.d0.
            val animatedX = c0.g_2.b(
                P0.c_2.d(packedOffset), animationSpec, 0.0f, "StraightIndentPositionAnimation", null,
                composer, 3072, 20
            )
            val target = IndentState(
                IndentGeometry(P0.c_2.d(packedOffset), D.c_2.U(indentHeight, density), density.d0(indentWidth), indentType)
            )
            val animatedValue = animatedX.getValue()
            composer.V(-1097776371)
            val effectInvalid = composer.f(animatedX) or composer.f(indentType)
            var effectSlot = composer.L()
            // The effect is rebuilt when composer.f returns true for animatedX or for indentType,
            // so a new animated value object restarts it with the current target.
            if (effectInvalid || effectSlot === empty) {
                effectSlot = IndentAnimationEffect(animatedX, null)
                composer.f0(effectSlot)
            }
            val producer = effectSlot as Dg.n_2
            composer.r(false)
            indentState = y0.d_2.Q(target, animatedValue, indentType, producer, composer, 0)
            composer.r(false)
        }
        // Opens the outer node. The node is created with composer.l(nodeFactory) when composer.O
        // is true, otherwise composer.i0() is called; measure policy and locals are then set, and
        // the hash is written only when O is true or the stored slot differs from it. The same
        // sequence repeats for every node in this document.
        composer.W(733328855)
        val boxPolicy = h0.p_2.c(K0.a_2.a, false, composer)
        composer.W(-1323940314)
        val hash = composer.P
        val locals = composer.m()
        val nodeFactory = f1.i_2.b
        val skippable = d1.b0_2.j(modifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        val setMeasurePolicy = f1.i_2.e
        y0.d_2.X(setMeasurePolicy, boxPolicy, composer)
        val setLocals = f1.i_2.d
        y0.d_2.X(setLocals, locals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != hash) {
            P.d_2.p(hash, composer, hash, setHash)
        }
        P.d_2.m(0, skippable, y0.y0_2(composer), composer, 2058660585)
        val base = K0.i_2.a
        composer.V(-993933689)
        val stateChanged = composer.f(indentState)
        var layerSlot = composer.L()
        // drawIndent is rebuilt whenever composer.f(indentState) is true, so the background draws
        // from the current indent state object.
        if (stateChanged || layerSlot === empty) {
            layerSlot = StateLambda(16, indentState)
            composer.f0(layerSlot)
        }
        val drawIndent = layerSlot as Dg.k
        composer.r(false)
        val background = androidx.compose.foundation.a_2.b(
            androidx.compose.ui.graphics.a_2.a(base, drawIndent), backgroundColor, Q0.n_2.a
        )
        composer.W(-1323940314)
        val innerHash = composer.P
        val innerLocals = composer.m()
        val innerSkippable = d1.b0_2.j(background)
        // Keeps content's group (bits 10-12 of dirtyAll) at bits 10-12 and adds 6. At the call
        // below, shr 9 and and 0xe bring it down to the first slot. Example: composer.h(content)
        // true gives 2048; 2048 or 6 is 2054, and (2054 shr 9) and 0xe is 4.
        val contentChanged = (((((dirtyAll shr 9) and 0xe) shl 9) and 0x1c00)) or 6
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setMeasurePolicy, measurePolicy, composer)
        y0.d_2.X(setLocals, innerLocals, composer)
        if (composer.O || composer.L() != innerHash) {
            P.d_2.p(innerHash, composer, innerHash, setHash)
        }
        P.d_2.m(0, innerSkippable, y0.y0_2(composer), composer, 2058660585)
        content.invoke(composer, (contentChanged shr 9) and 0xe)
        composer.r(false)
        composer.r(true)
        b0.c_2.v(composer, false, false, true, false)
        composer.r(false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = PositionedContentRestart(modifier, selectedIndex, backgroundColor, content, changed)
    }
}

/**
 * Lays out one feature card: an outer node holding a column with a media box, a text column with
 * title and body, the "Show Me!" button and a spacer, then a page indicator placed via boxScope,
 * then a row with content and a date line. Title, body and date slide from hiddenOffset and take
 * alpha targets of 1 or 0 driven by visible, durationMillis and delayMillis. changed carries ten
 * groups (three fixed strings, bottomSpacing, visible, showButton, showIndicator, durationMillis,
 * delayMillis, pageCount); changed1 carries currentPage, buttonDurationMillis, modifier,
 * onShowMeButtonClick and content.
 */
fun renderFeatureCard(
    bottomSpacing: Float,
    visible: Boolean,
    showButton: Boolean,
    showIndicator: Boolean,
    durationMillis: Int,
    delayMillis: Int,
    pageCount: Int,
    currentPage: Int,
    buttonDurationMillis: Int,
    modifier: K0.l,
    onShowMeButtonClick: Dg.a_2,
    content: G0.b_2,
    composer: y0.p_2,
    changed: Int,
    changed1: Int
) {
    composer.X(1084889127)
    // The first three groups belong to the fixed date, title and body strings. They are checked
    // like arguments unless the caller has already filled those groups, which renderFeatureItem
    // does with 0x1b6.
    var dirty = if (changed and 6 == 0) (if (composer.f("October 09, 07:10am")) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.f("Check out real video!")) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.f("Bring Zelvo species to life with videos featuring the REAL stars. No autographs, please. They can\u2019t write.")) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.c(bottomSpacing)) 2048 else 1024)
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composer.g(visible)) 16384 else 8192)
    }
    if (0x30000 and changed == 0) {
        dirty = dirty or (if (composer.g(showButton)) 131072 else 65536)
    }
    if (changed and 0x180000 == 0) {
        dirty = dirty or (if (composer.g(showIndicator)) 1048576 else 524288)
    }
    if (changed and 0xc00000 == 0) {
        dirty = dirty or (if (composer.d(durationMillis)) 8388608 else 4194304)
    }
    if (changed and 0x6000000 == 0) {
        dirty = dirty or (if (composer.d(delayMillis)) 67108864 else 33554432)
    }
    val dirtyA = if (changed and 0x30000000 == 0) dirty or (if (composer.d(pageCount)) 536870912 else 268435456) else dirty
    var dirty1 = if (changed1 and 6 == 0) changed1 or (if (composer.d(currentPage)) 4 else 2) else changed1
    if (changed1 and 0x30 == 0) {
        dirty1 = dirty1 or (if (!composer.d(buttonDurationMillis)) 16 else 32)
    }
    if (changed1 and 0x180 == 0) {
        dirty1 = dirty1 or (if (composer.f(modifier)) 256 else 128)
    }
    if (changed1 and 0xc00 == 0) {
        dirty1 = dirty1 or (if (composer.h(onShowMeButtonClick)) 2048 else 1024)
    }
    val dirtyB = if (changed1 and 0x6000 == 0) dirty1 or (if (composer.h(content)) 16384 else 8192) else dirty1
    // The body is skipped only when all ten groups of dirtyA match 0x12492492, all five of dirtyB
    // match 0x2492, and composer.A() is true.
    if (dirtyA and 0x12492493 == 306783378 && dirtyB and 0x2493 == 9362 && composer.A()) {
        composer.P()
    } else {
        val topPadding = 24f
        // hiddenOffset pairs -24 and -8, each divided by io.sentry.config.a_2.a and passed through
        // D.c_2.R, into the Gi.l.k value that title, body and date take while visible is false.
        val offsetX = -D.c_2.R(topPadding / io.sentry.config.a_2.a, composer, 6)
        val smallPadding = 8f
        val hiddenOffset = Gi.l.k(offsetX, -D.c_2.R(smallPadding / io.sentry.config.a_2.a, composer, 6))
        composer.W(733328855)
        val boxPolicy = h0.p_2.c(K0.a_2.a, false, composer)
        composer.W(-1323940314)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val nodeFactory = f1.i_2.b
        val boxSkippable = d1.b0_2.j(modifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        val setMeasurePolicy = f1.i_2.e
        y0.d_2.X(setMeasurePolicy, boxPolicy, composer)
        val setLocals = f1.i_2.d
        y0.d_2.X(setLocals, boxLocals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != boxHash) {
            P.d_2.p(boxHash, composer, boxHash, setHash)
        }
        P.d_2.m(0, boxSkippable, y0.y0_2(composer), composer, 2058660585)
        // Captured here and used only later, to place the page indicator through boxScope.b() once
        // the column has been closed.
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val fillModifier = AppModifiers.a
        val columnModifier = e9.a_2.x(fillModifier)
        val startAlignment = K0.a_2.Z
        composer.W(-483455358)
        val columnPolicy = h0.v_2.a(h0.j_2.c, startAlignment, composer)
        composer.W(-1323940314)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnSkippable = d1.b0_2.j(columnModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setMeasurePolicy, columnPolicy, composer)
        y0.d_2.X(setLocals, columnLocals, composer)
        if (composer.O || composer.L() != columnHash) {
            P.d_2.p(columnHash, composer, columnHash, setHash)
        }
        P.d_2.m(0, columnSkippable, y0.y0_2(composer), composer, 2058660585)
        val targetAlpha = if (visible) 1.0f else 0.0f
        // The media box gets an alpha target of 1 or 0 with durationMillis and delayMillis, so it
        // changes alongside the title, which uses the same timing.
        val mediaModifier = ug.i_2.n(fillModifier, targetAlpha, c0.d_2.u(durationMillis, delayMillis, null, 4), null, composer, 6, 12)
        val centerAlignment = K0.a_2.e
        composer.W(733328855)
        val mediaPolicy = h0.p_2.c(centerAlignment, false, composer)
        composer.W(-1323940314)
        val mediaHash = composer.P
        val mediaLocals = composer.m()
        val mediaSkippable = d1.b0_2.j(mediaModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setMeasurePolicy, mediaPolicy, composer)
        y0.d_2.X(setLocals, mediaLocals, composer)
        if (composer.O || composer.L() != mediaHash) {
            P.d_2.p(mediaHash, composer, mediaHash, setHash)
        }
        P.d_2.m(0, mediaSkippable, y0.y0_2(composer), composer, 2058660585)
        // Media is sized with ratio 1.8 from fillModifier and clipped with CardShape(true); both
        // branches below use this clippedMedia.
        val clippedMedia = e9.a_2.p(androidx.compose.foundation.layout.a_2.c(fillModifier, 1.8f), CardShape(true))
        composer.V(-1097673994)
        if (composer.k(g1.q0_2.a) as Boolean) {
            // Inspection mode shows a static image instead of the player
            composer.V(-661664626)
            ug.i_2.e(rg.G_2.G(2131231089, composer), null, clippedMedia, null, d1.i_2.a, 0.0f, null, composer, 24624, 104)
            composer.r(false)
        } else {
            composer.V(-661430049)
            // Outside inspection mode, a new j8.g_2 is passed with resize mode FixedWidth, and an
            // IndexedAction(6) is created once as its action callback.
            val player = j8.g_2()
            val resizeMode = j8.h_2.FixedWidth
            composer.V(255779014)
            var actionSlot = composer.L()
            if (actionSlot === y0.m_2.a) {
                actionSlot = IndexedAction(6)
                composer.f0(actionSlot)
            }
            val onAction = actionSlot as Dg.a_2
            composer.r(false)
            D.c_2.l(
                player, clippedMedia, resizeMode, false, true, true, onAction, null, null, null,
                FeatureCardSingletons.a, null, composer, 115043376, 48
            )
            composer.r(false)
        }
        b0.c_2.v(composer, false, false, true, false)
        composer.r(false)
        val base = K0.i_2.a
        val scale = io.sentry.config.a_2.a
        val textSpacing = 4f
        // Text column: start padding 48 and top padding 4, both divided by the same scale, with 4
        // between children.
        val textColumnModifier = androidx.compose.foundation.layout.a_2.n(base, 48 / scale, textSpacing / scale, 0.0f, 0.0f, 12)
        val textArrangement = h0.j_2.g(textSpacing / io.sentry.config.a_2.a)
        composer.W(-483455358)
        val textPolicy = h0.v_2.a(textArrangement, startAlignment, composer)
        composer.W(-1323940314)
        val textHash = composer.P
        val textLocals = composer.m()
        val textSkippable = d1.b0_2.j(textColumnModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setMeasurePolicy, textPolicy, composer)
        y0.d_2.X(setLocals, textLocals, composer)
        if (composer.O || composer.L() != textHash) {
            P.d_2.p(textHash, composer, textHash, setHash)
        }
        P.d_2.m(0, textSkippable, y0.y0_2(composer), composer, 2058660585)
        val titleModifier = ug.i_2.n(
            ug.i_2.m(base, if (visible) A1.i_2.b else hiddenOffset, c0.d_2.u(durationMillis, delayMillis, null, 4), null, composer, 6, 4),
            if (visible) 1.0f else 0.0f, c0.d_2.u(durationMillis, delayMillis, null, 4), null, composer, 0, 12
        )
        val titleFont = AppFonts.a
        val titleWeight = s1.y_2.e
        val titleSize = H4.f_2.J(29 / io.sentry.config.a_2.b, 4294967296L)
        val titleLineHeight = H4.f_2.J(35 / io.sentry.config.a_2.b, 4294967296L)
        // (dirtyA shr 3) and 0xe moves the title string's group into the first slot, the text
        // argument.
        v0.M1_2.b(
            "Check out real video!", titleModifier, AppColors.a, titleSize, null, titleWeight, titleFont, 0L, null, null,
            titleLineHeight, 0, false, 0, 0, null, null, composer,
            ((dirtyA shr 3) and 0xe) or 0x1b0d80, 6, 129936
        )
        val bodyScale = io.sentry.config.a_2.a
        val bodyPadded = androidx.compose.foundation.layout.a_2.n(base, 0.0f, smallPadding / bodyScale, 16 / bodyScale, 0.0f, 9)
        val bodyOffset = if (visible) A1.i_2.b else hiddenOffset
        // The body's slide and alpha start after twice delayMillis: with delayMillis 150 the title
        // starts at 150 and the body at 300, while the date row below always uses 0.
        val bodyDelay = delayMillis * 2
        val bodyModifier = ug.i_2.n(
            ug.i_2.m(bodyPadded, bodyOffset, c0.d_2.u(durationMillis, bodyDelay, null, 4), null, composer, 6, 4),
            if (visible) 1.0f else 0.0f, c0.d_2.u(durationMillis, bodyDelay, null, 4), null, composer, 0, 12
        )
        val bodyFont = AppFonts.b
        val bodyWeight = s1.y_2.c
        val bodySize = H4.f_2.J(13 / io.sentry.config.a_2.b, 4294967296L)
        val bodyLineHeight = H4.f_2.J(19.5f / io.sentry.config.a_2.b, 4294967296L)
        v0.M1_2.b(
            "Bring Zelvo species to life with videos featuring the REAL stars. No autographs, please. They can\u2019t write.",
            bodyModifier, AppColors.d, bodySize, null, bodyWeight, bodyFont, 0L, null, null, bodyLineHeight, 0, false, 0, 0,
            null, null, composer,
            ((dirtyA shr 6) and 0xe) or 0x1b0d80, 6, 129936
        )
        b0.c_2.v(composer, false, true, false, false)
        val buttonSidePadding = 28f
        val buttonScale = io.sentry.config.a_2.a
        val buttonModifier = androidx.compose.foundation.layout.a_2.n(
            fillModifier, buttonSidePadding / buttonScale, topPadding / buttonScale, buttonSidePadding / buttonScale, 0.0f, 8
        )
        val shifted = dirtyA shr 15
        // Argument groups are remapped into renderShowMeButton's slots: shifted and 0xe takes
        // showButton (bits 16-18 of dirtyA) into slot 0 (visible), dirtyB and 0x70 keeps
        // buttonDurationMillis in slot 1, and dirtyB and 0x1c00 keeps onShowMeButtonClick in slot
        // 3. The modifier slot stays 0 because buttonModifier is built here.
        renderShowMeButton(
            buttonDurationMillis,
            (dirtyB and 0x1c00) or ((shifted and 0xe) or (dirtyB and 0x70)),
            onShowMeButtonClick, buttonModifier, composer, showButton
        )
        // Vertical gap of bottomSpacing below the button, passed through
        // androidx.compose.foundation.layout.c_2.d.
        d5.a_2.g(androidx.compose.foundation.layout.c_2.d(base, bottomSpacing), composer)
        composer.r(false)
        composer.r(true)
        composer.r(false)
        composer.r(false)
        // The mask routes showIndicator (dirtyA bits 19-21, shifted down by 15) into slot 1,
        // pageCount (bits 28-30, shifted down by 18) into slot 3, and currentPage (dirtyB bits
        // 1-3, shifted up by 12) into slot 4, matching their argument positions.
        h0.p_2.a(
            f8.h_2.U(
                androidx.compose.foundation.layout.a_2.n(boxScope.b(), smallPadding / io.sentry.config.a_2.a, 0.0f, 0.0f, 0.0f, 14),
                showIndicator, D.c_2.T(2 / io.sentry.config.a_2.a, composer), pageCount, currentPage,
                WidgetHelpers.g(D.c_2.T(31 / io.sentry.config.a_2.a, composer) / 2.0f, 0.0f), composer,
                (shifted and 0x70) or ((dirtyA shr 18) and 0x1c00) or ((dirtyB shl 12) and 0xe000), 32
            ),
            composer, 0
        )
        val rowSpacing = 12f
        // Row of content and date: top padding 12 and 12 between children, children centred with
        // K0.a_2.X.
        val rowModifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, rowSpacing / io.sentry.config.a_2.a, 0.0f, 0.0f, 13)
        val verticalCenter = K0.a_2.X
        val rowArrangement = h0.j_2.g(rowSpacing / io.sentry.config.a_2.a)
        composer.W(693286680)
        val rowPolicy = h0.a0_2.a(rowArrangement, verticalCenter, composer)
        composer.W(-1323940314)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowSkippable = d1.b0_2.j(rowModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setMeasurePolicy, rowPolicy, composer)
        y0.d_2.X(setLocals, rowLocals, composer)
        if (composer.O || composer.L() != rowHash) {
            P.d_2.p(rowHash, composer, rowHash, setHash)
        }
        P.d_2.m(0, rowSkippable, y0.y0_2(composer), composer, 2058660585)
        // (dirtyB shr 12) and 0xe moves content's own group (bits 13-15) into the first slot of
        // its invocation.
        content.invoke(composer, (dirtyB shr 12) and 0xe)
        val dateModifier = ug.i_2.n(
            ug.i_2.m(base, if (visible) A1.i_2.b else hiddenOffset, c0.d_2.u(durationMillis, 0, null, 6), null, composer, 6, 4),
            if (visible) 1.0f else 0.0f, c0.d_2.u(durationMillis, 0, null, 6), null, composer, 0, 12
        )
        val dateSize = H4.f_2.J(12.6f / io.sentry.config.a_2.b, 4294967296L)
        // The date line reuses the title weight and the body font, and (dirtyA and 0xe) passes the
        // date string's own group in the first slot.
        v0.M1_2.b(
            "October 09, 07:10am", dateModifier, AppColors.c, dateSize, null, titleWeight, bodyFont, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer,
            (dirtyA and 0xe) or 0x1b0d80, 0, 130960
        )
        b0.c_2.v(composer, false, true, false, false)
        b0.c_2.v(composer, false, true, false, false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = FeatureCardRestart(
            bottomSpacing, visible, showButton, showIndicator, durationMillis, delayMillis, pageCount, currentPage,
            buttonDurationMillis, modifier, onShowMeButtonClick, content, changed, changed1
        )
    }
}

/**
 * Obtains a NameEntryViewModel through the current view-model owner, reads its name, validation,
 * hint and event streams, and passes them with remembered callbacks to Ab.c_2.e. When the current
 * event is a NameEntryError, it also calls a second function with the error message and
 * onCloseErrorDialog. This function has no arguments besides changed, so it is skipped only when
 * changed is 0 and composer.A() is true.
 */
fun renderNameScreen(changed: Int, composer: y0.p_2) {
    composer.X(-1879136194)
    if (changed == 0 && composer.A()) {
        composer.P()
    } else {
        composer.W(1890788296)
        // Throws IllegalStateException when no owner is available, so this screen cannot be
        // composed outside a host that supplies one.
        val owner = I2.b_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val ownerScope = Gi.l.Q(owner, composer)
        composer.W(1729797275)
        // Owners of type androidx.lifecycle.i_2 supply their own default creation extras; any
        // other owner falls back to H2.a_2.b.
        val extras: H2.b_2 = if (owner is androidx.lifecycle.i_2) owner.getDefaultViewModelCreationExtras() else H2.a_2.b
        val model = e9.a_2.Q(NameEntryViewModel::class.java, owner, ownerScope, extras, composer)
        composer.r(false)
        composer.r(false)
        val viewModel = model as NameEntryViewModel
        val events = y0.d_2.w(viewModel.j, composer, 0)
        composer.V(1436305023)
        var errorSlot = composer.L()
        val empty = y0.m_2.a
        if (errorSlot === empty) {
            // errorState is created once from events through DerivedLambda(3, events), so later
            // recompositions reuse that same derived state.
            errorSlot = y0.d_2.F(DerivedLambda(3, events))
            composer.f0(errorSlot)
        }
        val errorState = errorSlot as y0.Q0_2
        composer.r(false)
        val nameState = y0.d_2.w(viewModel.e, composer, 0)
        val validationState = y0.d_2.w(viewModel.g, composer, 0)
        val validation = validationState.getValue() as ValidationState
        composer.V(244388286)
        val validationChanged = composer.f(validation)
        var validSlot = composer.L()
        // isValid is recomputed only when composer.f(validation) is true: it is true exactly when
        // the validation value equals ValidationState.Valid.
        if (validationChanged || validSlot === empty) {
            validSlot = (validationState.getValue() as ValidationState) == ValidationState.Valid
            composer.f0(validSlot)
        }
        val isValid = validSlot as Boolean
        composer.r(false)
        composer.W(733328855)
        val base = K0.i_2.a
        val boxPolicy = h0.p_2.c(K0.a_2.a, false, composer)
        composer.W(-1323940314)
        val hash = composer.P
        val locals = composer.m()
        val nodeFactory = f1.i_2.b
        val skippable = d1.b0_2.j(base)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        y0.d_2.X(f1.i_2.e, boxPolicy, composer)
        y0.d_2.X(f1.i_2.d, locals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != hash) {
            P.d_2.p(hash, composer, hash, setHash)
        }
        P.d_2.m(0, skippable, y0.y0_2(composer), composer, 2058660585)
        val name = nameState.getValue() as String
        val currentValidation = validationState.getValue() as ValidationState
        val hint = viewModel.h.getValue() as String
        val hasError = errorState.getValue() as Boolean
        composer.V(325115470)
        val updateInvalid = composer.h(viewModel)
        var updateSlot = composer.L()
        // Each of the four callbacks (updateName, the ActionLambda, skip, navigateBack) is rebuilt
        // only when composer.h(viewModel) reports a different view model, so they stay bound to
        // the instance currently in use.
        if (updateInvalid || updateSlot === empty) {
            val reference = viewModel::updateName
            composer.f0(reference)
            updateSlot = reference
        }
        composer.r(false)
        val onNameChange = updateSlot as Dg.k
        composer.V(325116864)
        val continueInvalid = composer.h(viewModel)
        var continueSlot = composer.L()
        if (continueInvalid || continueSlot === empty) {
            continueSlot = ActionLambda(viewModel, 26)
            composer.f0(continueSlot)
        }
        val onContinue = continueSlot as Dg.a_2
        composer.r(false)
        composer.V(325119761)
        val skipInvalid = composer.h(viewModel)
        var skipSlot = composer.L()
        if (skipInvalid || skipSlot === empty) {
            val reference = viewModel::skip
            composer.f0(reference)
            skipSlot = reference
        }
        composer.r(false)
        val onSkip = skipSlot as Dg.a_2
        composer.V(325121209)
        val backInvalid = composer.h(viewModel)
        var backSlot = composer.L()
        if (backInvalid || backSlot === empty) {
            val reference = viewModel::navigateBack
            composer.f0(reference)
            backSlot = reference
        }
        composer.r(false)
        Ab.c_2.e(name, currentValidation, hint, isValid, hasError, onNameChange, onContinue, onSkip, backSlot as Dg.a_2, composer, 0)
        val event = events.getValue() as NameEntryEvent
        composer.V(325124357)
        // Any other event type adds nothing, so the second call happens only while the event value
        // is a NameEntryError.
        if (event is NameEntryError) {
            val message = event.a
            composer.V(325129439)
            val closeInvalid = composer.h(viewModel)
            var closeSlot = composer.L()
            if (closeInvalid || closeSlot === empty) {
                val reference = viewModel::onCloseErrorDialog
                composer.f0(reference)
                closeSlot = reference
            }
            composer.r(false)
            android.support.v4.media.session.b_2.l(0, null, message, null, closeSlot as Dg.a_2, composer, 0, 11)
        }
        b0.c_2.v(composer, false, false, true, false)
        composer.r(false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = NameScreenRestart(changed, 3)
    }
}

/**
 * Reads the FeatureCardState from model.f and forwards its fields to renderFeatureCard: visible
 * from b, showButton from d, showIndicator from c, durationMillis from e, delayMillis from f,
 * pageCount from g_3, currentPage from h and buttonDurationMillis from i. modifier gets a padding
 * of 8, divided by the scale, through AppModifiers.b.
 */
fun renderFeatureItem(
    model: FeatureCardModel,
    bottomSpacing: Float,
    modifier: K0.l,
    onShowMeButtonClick: Dg.a_2,
    composer: y0.p_2,
    changed: Int
) {
    composer.X(1006727015)
    var dirty = if (changed and 6 == 0) (if (composer.f(model)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.c(bottomSpacing)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.h(onShowMeButtonClick)) 2048 else 1024)
    }
    if (dirty and 0x493 == 1170 && composer.A()) {
        composer.P()
    } else {
        val state = model.f.getValue() as FeatureCardState
        val paddedModifier = AppModifiers.b(modifier, D.c_2.R(8 / io.sentry.config.a_2.a, composer, 6))
        val visible = state.b
        val content = G0.c_2.c(1139409618, FeatureItemContent(state, 4), composer)
        val currentPage = state.h
        val buttonDuration = state.i
        // changed: 0x1b6 fills the three fixed-string groups, and ((dirty shl 6) and 0x1c00) moves
        // bottomSpacing's group from bits 4-6 to bits 10-12, its slot in renderFeatureCard.
        // changed1: dirty and 0x1c00 keeps onShowMeButtonClick at slot 3, and 0x6000 fills
        // content's slot, since content is built here.
        renderFeatureCard(
            bottomSpacing, visible, state.d, state.c, state.e, state.f, state.g_3, currentPage, buttonDuration,
            paddedModifier, onShowMeButtonClick, content, composer,
            ((dirty shl 6) and 0x1c00) or 0x1b6,
            (dirty and 0x1c00) or 0x6000
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = FeatureItemRestart(model, bottomSpacing, modifier, onShowMeButtonClick, changed)
    }
}

/**
 * Lays out a column holding one clipped row 55 high with corner radius 10, colours from colors,
 * and horizontal padding 15. The row shows countryFlag, then a weighted box holding the
 * PhoneRowContent field and the placeholder text. Groups: modifier 0, phoneNumber 1, countryFlag
 * 2, placeholder 3, the constant true 4, colors 5, focusRequester 6, formatter 7, onUpdate 8,
 * onKeyboardAction 9, three bits each from bit 1.
 */
fun renderPhoneRow(
    modifier: K0.l,
    phoneNumber: String?,
    countryFlag: String?,
    placeholder: String?,
    colors: PhoneFieldColors,
    focusRequester: O0.k?,
    formatter: mb.a_2?,
    onUpdate: Dg.k?,
    onKeyboardAction: Dg.a_2?,
    composer: y0.p_2,
    changed: Int
) {
    composer.X(1809061279)
    var dirty = if (changed and 6 == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.f(phoneNumber)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.f(countryFlag)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.f(placeholder)) 2048 else 1024)
    }
    if (changed and 0x6000 == 0) {
        // Slot 4 has no parameter; it is checked against the constant true so that the following
        // arguments keep their slot positions.
        dirty = dirty or (if (composer.g(true)) 16384 else 8192)
    }
    if (0x30000 and changed == 0) {
        // colors is checked with composer.f while bit 0x40000 of changed is clear and with
        // composer.h once it is set.
        dirty = dirty or (if (if (0x40000 and changed == 0) composer.f(colors) else composer.h(colors)) 131072 else 65536)
    }
    if (0x180000 and changed == 0) {
        dirty = dirty or (if (composer.f(focusRequester)) 1048576 else 524288)
    }
    if (0xc00000 and changed == 0) {
        dirty = dirty or (if (composer.h(formatter)) 8388608 else 4194304)
    }
    if (0x6000000 and changed == 0) {
        dirty = dirty or (if (composer.h(onUpdate)) 67108864 else 33554432)
    }
    if (0x30000000 and changed == 0) {
        dirty = dirty or (if (composer.h(onKeyboardAction)) 536870912 else 268435456)
    }
    if (0x12492493 and dirty == 306783378 && composer.A()) {
        composer.P()
    } else {
        val columnModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        composer.W(-483455358)
        val columnPolicy = h0.v_2.a(h0.j_2.c, K0.a_2.Z, composer)
        composer.W(-1323940314)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val nodeFactory = f1.i_2.b
        val columnSkippable = d1.b0_2.j(columnModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        val setMeasurePolicy = f1.i_2.e
        y0.d_2.X(setMeasurePolicy, columnPolicy, composer)
        val setLocals = f1.i_2.d
        y0.d_2.X(setLocals, columnLocals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != columnHash) {
            P.d_2.p(columnHash, composer, columnHash, setHash)
        }
        P.d_2.m(0, columnSkippable, y0.y0_2(composer), composer, 2058660585)
        val heightModifier = androidx.compose.foundation.layout.c_2.d(AppModifiers.a, 55f)
        val cornerRadius = 10f
        val clipped = e9.a_2.p(heightModifier, o0.e_2.a(cornerRadius))
        val filled = androidx.compose.foundation.a_2.b(
            f8.h_2.V(1, colors.d(), clipped, o0.e_2.a(cornerRadius)), colors.e(), Q0.n_2.a
        )
        val horizontalPadding = 15f
        val rowModifier = androidx.compose.foundation.layout.a_2.l(filled, horizontalPadding, 0.0f, 2)
        val rowArrangement = h0.j_2.a
        val verticalCenter = K0.a_2.X
        composer.W(693286680)
        val rowPolicy = h0.a0_2.a(rowArrangement, verticalCenter, composer)
        composer.W(-1323940314)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowSkippable = d1.b0_2.j(rowModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setMeasurePolicy, rowPolicy, composer)
        y0.d_2.X(setLocals, rowLocals, composer)
        if (composer.O || composer.L() != rowHash) {
            P.d_2.p(rowHash, composer, rowHash, setHash)
        }
        P.d_2.m(0, rowSkippable, y0.y0_2(composer), composer, 2058660585)
        val font = AppFonts.b
        val fontSize = H4.f_2.C(18)
        val fontWeight = s1.y_2.z
        val textColor = colors.b()
        val textStyle = n1.t_2(textColor, fontSize, fontWeight, font, 0L, null, 0, 0L, null, null, 0, 16777176)
        val base = K0.i_2.a
        // (dirty shr 6) and 0xe moves countryFlag's group (bits 7-9) into the first slot, where it
        // is passed as the text.
        v0.M1_2.b(
            countryFlag, d5.a_2.k(base, 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            textStyle, composer, (dirty shr 6) and 0xe, 0, 65532
        )
        val fieldModifier = d5.a_2.k(base, 1.0f)
        val centerAlignment = K0.a_2.e
        composer.W(733328855)
        val fieldPolicy = h0.p_2.c(centerAlignment, false, composer)
        composer.W(-1323940314)
        val fieldHash = composer.P
        val fieldLocals = composer.m()
        val fieldSkippable = d1.b0_2.j(fieldModifier)
        composer.Z()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setMeasurePolicy, fieldPolicy, composer)
        y0.d_2.X(setLocals, fieldLocals, composer)
        if (composer.O || composer.L() != fieldHash) {
            P.d_2.p(fieldHash, composer, fieldHash, setHash)
        }
        P.d_2.m(0, fieldSkippable, y0.y0_2(composer), composer, 2058660585)
        // The field content is built from PhoneRowContent with formatter, onKeyboardAction,
        // colors, phoneNumber, onUpdate, the shared textStyle and focusRequester, and is passed to
        // y0.d_2.a with r0.S_2.a.a(colors.a()).
        y0.d_2.a(
            r0.S_2.a.a(colors.a()),
            G0.c_2.c(
                419892671,
                PhoneRowContent(formatter, onKeyboardAction, colors, phoneNumber, onUpdate, textStyle, focusRequester),
                composer
            ),
            composer, 56
        )
        composer.V(869431683)
        // The placeholder uses colors.b() when Th.k.r0(phoneNumber) is true and Q0.r_2.h
        // otherwise; it is drawn in the same box after the field, with padding 15.
        val placeholderColor = if (Th.k.r0(phoneNumber)) colors.b() else Q0.r_2.h
        v0.M1_2.b(
            placeholder, androidx.compose.foundation.layout.a_2.j(AppModifiers.c, horizontalPadding), placeholderColor, 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528
        )
        b0.c_2.v(composer, false, false, true, false)
        b0.c_2.v(composer, false, false, true, false)
        b0.c_2.v(composer, false, false, true, false)
        composer.r(false)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = PhoneRowRestart(
            modifier, phoneNumber, countryFlag, placeholder, colors, focusRequester, formatter, onUpdate,
            onKeyboardAction, changed
        )
    }
}

/**
 * Chooses between two sources for renderPhoneRow. In inspection mode it passes fixed sample values
 * with a "US" formatter. Otherwise it builds a PhoneNumberViewModel from initialPhoneNumber,
 * starts an effect keyed on the number and isValid that carries onPhoneNumberUpdate, and passes
 * the view model's number, flag, formatter and onUpdate. Groups: modifier 0, initialPhoneNumber 1,
 * hint 2, colors 3, the constant true 4, focusRequester 5, onPhoneNumberUpdate 6, keyboardActions
 * 7.
 */
fun renderPhoneField(
    modifier: K0.l,
    initialPhoneNumber: String?,
    hint: String?,
    colors: PhoneFieldColors,
    focusRequester: O0.k?,
    onPhoneNumberUpdate: Dg.n_2,
    keyboardActions: Dg.a_2,
    composer: y0.p_2,
    changed: Int
) {
    composer.X(-1649385741)
    var dirty = if (changed and 6 == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.f(initialPhoneNumber)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.f(hint)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        // colors is checked with composer.f while bit 0x1000 of changed is clear and with
        // composer.h once it is set.
        dirty = dirty or (if (if (changed and 0x1000 == 0) composer.f(colors) else composer.h(colors)) 2048 else 1024)
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composer.g(true)) 16384 else 8192)
    }
    if (0x30000 and changed == 0) {
        dirty = dirty or (if (composer.f(focusRequester)) 131072 else 65536)
    }
    if (0x180000 and changed == 0) {
        dirty = dirty or (if (composer.h(onPhoneNumberUpdate)) 1048576 else 524288)
    }
    if (0xc00000 and changed == 0) {
        dirty = dirty or (if (composer.h(keyboardActions)) 8388608 else 4194304)
    }
    if (0x492493 and dirty == 4793490 && composer.A()) {
        composer.P()
    } else {
        val inspectionMode = composer.k(g1.q0_2.a) as Boolean
        val empty = y0.m_2.a
        if (inspectionMode) {
            // Preview data for inspection mode
            composer.V(1539120578)
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            composer.V(1296586669)
            var formatterSlot = composer.L()
            if (formatterSlot === empty) {
                // mb.d_2.f(context) runs once, just before the "US" formatter is created, and
                // never again while this slot is kept.
                mb.d_2.f(context)
                formatterSlot = mb.a_2("US")
                composer.f0(formatterSlot)
            }
            val formatter = formatterSlot as mb.a_2
            composer.r(false)
            composer.V(1296591078)
            var updateSlot = composer.L()
            if (updateSlot === empty) {
                updateSlot = IndexedCallback(22)
                composer.f0(updateSlot)
            }
            val onUpdate = updateSlot as Dg.k
            var actionSlot = A2.a_2.e(1296592166, composer, false)
            if (actionSlot === empty) {
                actionSlot = IndexedAction(4)
                composer.f0(actionSlot)
            }
            val onAction = actionSlot as Dg.a_2
            composer.r(false)
            // 0x36000db0 fills slots 1-3 for the fixed strings and slots 8-9 for the callbacks
            // created here. (dirty shl 6) and 0x70000 moves colors from slot 3 to slot 5, (dirty
            // shl 3) and 0x380000 moves focusRequester from slot 5 to slot 6, and 0xe000 keeps
            // slot 4.
            renderPhoneRow(
                modifier, "098766324432", "\ud83c\uddfa\ud83c\uddf8", "+1 201-555-0123", colors, focusRequester,
                formatter, onUpdate, onAction, composer,
                (dirty and 0xe) or 0x36000db0 or (0xe000 and dirty) or ((dirty shl 6) and 0x70000) or ((dirty shl 3) and 0x380000)
            )
            composer.r(false)
        } else {
            composer.V(1539703068)
            composer.V(1296596309)
            // 32 in initialPhoneNumber's group means composer.f returned true, so a new
            // initializer, and with it a new factory, is made for a new number; an existing view
            // model for this owner may still be returned by e9.a_2.P.
            val numberChanged = (dirty and 0x70) == 32
            var initializerSlot = composer.L()
            if (numberChanged || initializerSlot === empty) {
                initializerSlot = ActionLambda(initialPhoneNumber, 18)
                composer.f0(initializerSlot)
            }
            val initializer = initializerSlot as Dg.a_2
            composer.r(false)
            val factory = LambdaViewModelFactory(initializer)
            composer.W(1729797275)
            val owner = I2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras: H2.b_2 = if (owner is androidx.lifecycle.i_2) owner.getDefaultViewModelCreationExtras() else H2.a_2.b
            val model = e9.a_2.P(PhoneNumberViewModel::class, owner, factory, extras, composer)
            composer.r(false)
            val viewModel = model as PhoneNumberViewModel
            val numberState = viewModel.b
            val number = numberState.getValue() as String
            val isValid = viewModel.d.getValue() as Boolean
            composer.V(1296600575)
            // 1048576 in onPhoneNumberUpdate's group (bits 19-21) is the value set when composer.h
            // returned true; either that or a different view model rebuilds PhoneUpdateEffect.
            val effectInvalid = ((dirty and 0x380000) == 1048576) or composer.h(viewModel)
            var effectSlot = composer.L()
            if (effectInvalid || effectSlot === empty) {
                effectSlot = PhoneUpdateEffect(onPhoneNumberUpdate, viewModel, null)
                composer.f0(effectSlot)
            }
            val effect = effectSlot as Dg.n_2
            composer.r(false)
            y0.d_2.f(number, isValid, effect, composer)
            val currentNumber = numberState.getValue() as String
            val flag = viewModel.c.getValue() as String
            // Without a hint, the placeholder comes from viewModel.e().d applied to viewModel.h
            // with 2; a non-null hint is used as given.
            val placeholder = if (hint == null) {
                val phoneNumber = viewModel.h
                viewModel.e().d(phoneNumber, 2)
            } else {
                hint
            }
            val formatter = viewModel.g
            composer.V(1296618039)
            val updateInvalid = composer.h(viewModel)
            var updateSlot = composer.L()
            if (updateInvalid || updateSlot === empty) {
                updateSlot = viewModel::onUpdate
                composer.f0(updateSlot)
            }
            composer.r(false)
            val onUpdate = updateSlot as Dg.k
            val shifted = dirty shl 6
            // Remaps groups for renderPhoneRow: 0xe00e keeps modifier and the constant slot,
            // shifted and 0x70000 moves colors from slot 3 to slot 5, (dirty shl 3) and 0x380000
            // moves focusRequester to slot 6, and shifted and 0x70000000 moves keyboardActions
            // from slot 7 to slot 9.
            renderPhoneRow(
                modifier, currentNumber, flag, placeholder, colors, focusRequester, formatter, onUpdate, keyboardActions,
                composer,
                ((dirty shl 3) and 0x380000) or ((0xe00e and dirty) or (shifted and 0x70000)) or (0x70000000 and shifted)
            )
            composer.r(false)
        }
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = PhoneFieldRestart(
            modifier, initialPhoneNumber, hint, colors, focusRequester, onPhoneNumberUpdate, keyboardActions, changed
        )
    }
}

/**
 * Reads the Configuration provided by AndroidCompositionLocals_androidKt.a and returns its
 * screenHeightDp.
 */
fun screenHeightDp(composer: y0.p_2): Int {
    composer.V(-1292681485)
    val height = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenHeightDp
    composer.r(false)
    return height
}

/**
 * Splits text into plain runs and http or https links, building an annotated string in which each
 * link carries a "URL" annotation with its text, then passes it to app.layout.U.d with a click
 * callback built from onLinkClick. Only text (bits 1-3) and onLinkClick (bits 16-18) are compared;
 * the style, link, overflow and maxLines groups get fixed bits instead.
 */
fun renderLinkifiedText(
    text: String,
    textStyle: n1.o_2?,
    linkStyle: n1.o_2?,
    overflow: Int,
    maxLines: Int,
    onLinkClick: Dg.k,
    composer: y0.p_2,
    changed: Int
) {
    var resolvedOverflow = overflow
    var resolvedMaxLines = maxLines
    composer.X(-1712329794)
    val dirty = if (changed and 6 == 0) (if (composer.f(text)) 4 else 2) or changed else changed
    var dirtyAll = (if (changed and 0x180 == 0) dirty or 0xb0 else dirty or 0x30) or 0x6c00
    if (0x30000 and changed == 0) {
        dirtyAll = dirtyAll or (if (composer.h(onLinkClick)) 131072 else 65536)
    }
    val style: n1.o_2?
    val link: n1.o_2?
    if (0x12493 and dirtyAll == 74898 && composer.A()) {
        composer.P()
        style = textStyle
        link = linkStyle
    } else {
        composer.R()
        val resolvedDirty: Int
        // With bit 0 of changed set and composer.z() false, the passed textStyle and linkStyle are
        // used. Otherwise both styles are replaced by the defaults below, and overflow becomes 1
        // and maxLines Int.MAX_VALUE whatever the caller passed.
        if (changed and 1 != 0 && !composer.z()) {
            composer.P()
            style = textStyle
            resolvedDirty = dirtyAll and 0x380.inv()
            link = linkStyle
        } else {
            style = n1.o_2(
                AppColors.d, H4.f_2.C(11), s1.y_2.c, null, null, AppFonts.b, null, 0L, null, null, null, 0L,
                null, null, 65496
            )
            // The link style is a copy of the default style with colour AppColors.f and decoration
            // y1.h_2.c.
            link = n1.o_2.a(style, AppColors.f, y1.h_2.c, 61438)
            resolvedOverflow = 1
            resolvedMaxLines = Int.MAX_VALUE
            resolvedDirty = dirtyAll and 0x380.inv()
        }
        composer.s()
        val builder = n1.b_2()
        val urlRegex = Th.h_2("(https?://\\S+)")
        if (text.length < 0) {
            throw IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + text.length)
        }
        val firstMatch = Ng.k0_2(urlRegex, text, 0, 1)
        val nextMatch = Th.g_2.a
        val matches = Sh.j_2(nextMatch, firstMatch)
        val iterator = Sh.i_2(matches)
        var cursor = 0
        while (iterator.hasNext()) {
            val match = iterator.next() as Th.e_2
            // Each appended piece sits between builder.g(...) and builder.e(index) in try/finally,
            // so the index returned by g reaches e even if substring throws.
            val plainIndex = builder.g(style)
            val matcher = match.a
            try {
                val plain = text.substring(cursor, a.a_2.m0(matcher.start(), matcher.end()).a)
                builder.b(plain)
            } finally {
                builder.e(plainIndex)
            }
            val url = matcher.group()
            // The "URL" annotation holds the full match and encloses the link text; builder.d() is
            // called after that text, once per match.
            builder.f("URL", url)
            val linkIndex = builder.g(link)
            try {
                val linkText = matcher.group()
                builder.b(linkText)
            } finally {
                builder.e(linkIndex)
            }
            builder.d()
            // The next plain run starts one past the .b bound of the range a.a_2.m0 builds from
            // the match, while the current plain run ended at its .a bound.
            cursor = a.a_2.m0(matcher.start(), matcher.end()).b + 1
        }
        // Text after the last link, or the whole text when there is no match, is appended as a
        // plain run only if anything remains.
        if (cursor < text.length) {
            val plainIndex = builder.g(style)
            try {
                val rest = text.substring(cursor)
                builder.b(rest)
            } finally {
                builder.e(plainIndex)
            }
        }
        val annotated = builder.h()
        composer.V(-1932226217)
        // The click callback is rebuilt when onLinkClick's group is 131072, the value set when
        // composer.h returned true, or when composer.f(annotated) reports a new annotated string.
        val clickInvalid = ((0x70000 and resolvedDirty) == 131072) or composer.f(annotated)
        var clickSlot = composer.L()
        if (clickInvalid || clickSlot === y0.m_2.a) {
            clickSlot = LinkClickLambda(16, annotated, onLinkClick)
            composer.f0(clickSlot)
        }
        val onClick = clickSlot as Dg.k
        composer.r(false)
        app.layout.U.d(
            annotated, null, null, false, resolvedOverflow, resolvedMaxLines, null, onClick, composer,
            (resolvedDirty shl 3) and 0x7e000, 78
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = LinkifiedTextRestart(text, style, link, resolvedOverflow, resolvedMaxLines, onLinkClick, changed)
    }
}

/**
 * Opens a box with start padding 8, divided by the scale, around WidgetHelpers.a with a fixed
 * resource id and enabled; (changed shl 3) and 0x70 moves the caller's first group into the second
 * slot. It has no skip check and registers no restart object.
 */
fun renderLogo(changed: Int, composer: y0.p_2, enabled: Boolean) {
    composer.V(236821650)
    val paddedModifier = androidx.compose.foundation.layout.a_2.n(K0.i_2.a, 8 / io.sentry.config.a_2.a, 0.0f, 0.0f, 0.0f, 14)
    composer.W(733328855)
    val boxPolicy = h0.p_2.c(K0.a_2.a, false, composer)
    composer.W(-1323940314)
    val hash = composer.P
    val locals = composer.m()
    val nodeFactory = f1.i_2.b
    val skippable = d1.b0_2.j(paddedModifier)
    composer.Z()
    if (composer.O) {
        composer.l(nodeFactory)
    } else {
        composer.i0()
    }
    y0.d_2.X(f1.i_2.e, boxPolicy, composer)
    y0.d_2.X(f1.i_2.d, locals, composer)
    val setHash = f1.i_2.f
    if (composer.O || composer.L() != hash) {
        P.d_2.p(hash, composer, hash, setHash)
    }
    P.d_2.m(0, skippable, y0.y0_2(composer), composer, 2058660585)
    WidgetHelpers.a(2131231309, (changed shl 3) and 0x70, composer, enabled)
    b0.c_2.v(composer, false, true, false, false)
    composer.r(false)
}

/**
 * Removes every span of the same class whose start, end and flags exactly equal start, end and 33,
 * then sets span with flags 33. Spans of that class that only overlap the range, or that use other
 * flags, are kept.
 */
fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    for (existing in builder.getSpans(start, end, span.javaClass)) {
        if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
            builder.removeSpan(existing)
        }
    }
    builder.setSpan(span, start, end, 33)
}

/**
 * Returns field b of the result of g, cast to Yg.b_2, or null when g returns null.
 */
fun H4.l.lookupClass(classId: rh.b_2, jvmMetadataVersion: qh.f_2): Yg.b_2? {
    val result = this.g(classId, jvmMetadataVersion)
    return if (result != null) result.b as Yg.b_2 else null
}

/**
 * Starts from context.applicationContext and aligns it with context in two steps. On API 34 and
 * above, when F.E_2.c gives a different deviceId for the two, it derives a context with F.E_2.a.
 * On API 30 and above, when G.d_2.b gives a different attribution tag, it derives one with G.d_2.a
 * from that result. On older versions the application context is returned as is.
 */
fun appContextFor(context: Context): Context {
    var applicationContext = context.applicationContext
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 34) {
        val deviceId = F.E_2.c(context)
        if (deviceId != F.E_2.c(applicationContext)) {
            applicationContext = F.E_2.a(applicationContext, deviceId)
        }
    }
    if (sdkInt >= 30) {
        val attributionTag = G.d_2.b(context)
        if (!Objects.equals(attributionTag, G.d_2.b(applicationContext))) {
            applicationContext = G.d_2.a(applicationContext, attributionTag)
        }
    }
    return applicationContext
}

/**
 * Picks one of four string resources by system.ordinal (0 or 1) and by whether value is below 0.1,
 * then loads it with ci.p_2.L. For ordinal 0, value 0.05 takes the first id and 0.1 the second,
 * because the comparison is strict. Any other ordinal throws Df.j_2.
 */
fun unitLabel(value: Double, system: MeasurementSystem, composer: y0.p_2): String {
    composer.V(-1346590597)
    val ordinal = system.ordinal
    val resId: Int
    if (ordinal != 0) {
        if (ordinal != 1) {
            throw Df.j_2()
        }
        resId = if (value < 0.1) 2131951829 else 2131951976
    } else {
        resId = if (value < 0.1) 2131951974 else 2131951857
    }
    val label = ci.p_2.L(resId, composer)
    composer.r(false)
    return label
}

/**
 * Same selection as unitLabel, over a different set of four resource ids.
 */
fun unitLabelAlternate(value: Double, system: MeasurementSystem, composer: y0.p_2): String {
    composer.V(2048301202)
    val ordinal = system.ordinal
    val resId: Int
    if (ordinal != 0) {
        if (ordinal != 1) {
            throw Df.j_2()
        }
        resId = if (value < 0.1) 2131951830 else 2131951977
    } else {
        resId = if (value < 0.1) 2131951975 else 2131951858
    }
    val label = ci.p_2.L(resId, composer)
    composer.r(false)
    return label
}

/**
 * Linear interpolation: start 10, stop 20 and fraction 0.25 give 0.25 * 20 + 0.75 * 10 = 12.5. The
 * fraction is not clamped, so 2 gives 30.
 */
fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
    return fraction * stop + (1 - fraction) * start
}

/**
 * Classifies the file by testing its name against the prefixes in order; the first match wins, and
 * the type is Unknown when none match. Fields are then filled from Ab.c_2.H(name) when it returns
 * non-null; otherwise only a and b are set.
 */
fun readCrashLog(file: File): X5.c_2 {
    val report = X5.c_2()
    val name = file.name
    report.a = name
    report.b = if (Th.r_2.c0(name, "crash_log_", false)) {
        X5.a_2.CrashReport
    } else if (Th.r_2.c0(name, "shield_log_", false)) {
        X5.a_2.CrashShield
    } else if (Th.r_2.c0(name, "thread_check_log_", false)) {
        X5.a_2.ThreadCheck
    } else if (Th.r_2.c0(name, "analysis_log_", false)) {
        X5.a_2.Analysis
    } else if (Th.r_2.c0(name, "anr_log_", false)) {
        X5.a_2.AnrReport
    } else {
        X5.a_2.Unknown
    }
    val json = Ab.c_2.H(name)
    if (json != null) {
        // Missing keys fall back to 0 for the timestamp and null for the strings, so every field
        // read here may be unset.
        report.g = json.optLong("timestamp", 0L)
        report.d = json.optString("app_version", null)
        report.e = json.optString("reason", null)
        report.f = json.optString("callstack", null)
        report.c = json.optJSONArray("feature_names")
    }
    return report
}

/**
 * Returns supplier unchanged when it is already a Y9.n_2 or Y9.m_2. A Serializable supplier is
 * wrapped in Y9.m_2; anything else, null included, goes into a new Y9.n_2 in field a, so a null
 * input yields a non-null holder.
 */
fun toSerializableWrapper(supplier: Y9.l?): Y9.l? {
    if (supplier !is Y9.n_2 && supplier !is Y9.m_2) {
        val wrapped: Y9.l
        if (supplier is Serializable) {
            wrapped = Y9.m_2(supplier)
        } else {
            val holder = Y9.n_2()
            wrapped = holder
            holder.a = supplier
        }
        return wrapped
    }
    return supplier
}

/**
 * Throws ClassCastException when scopeOwner is not a Wg.C_2.
 */
fun bh.a_2.recordLookup(from: bh.b_2, scopeOwner: Tg.C_2, name: rh.f_2) {
    (scopeOwner as Wg.C_2).e.b()
    name.b()
}

/**
 * Builds a new text style in which every unset span and paragraph field is given a concrete value.
 * Font size and letter spacing fall back when H4.f_2.G is true, a null weight, family, transform,
 * locale, decoration, shadow or draw style takes its default, and the foreground becomes n1.p_2.d
 * unless that equals Q0.r_2.i. The platform style is copied as is.
 */
fun mergeTextStyle(style: n1.t_2, direction: A1.l): n1.t_2 {
    val spanStyle = style.a
    var foreground = spanStyle.a
    val unspecifiedForeground = y1.j_2.a
    if (foreground == unspecifiedForeground) {
        val defaultColor = n1.p_2.d
        foreground = if (defaultColor != Q0.r_2.i) {
            y1.c_2(defaultColor)
        } else {
            unspecifiedForeground
        }
    }
    val fontSize = spanStyle.b
    val resolvedFontSize = if (H4.f_2.G(fontSize)) n1.p_2.a else fontSize
    val fontWeight = spanStyle.c
    val resolvedFontWeight = fontWeight ?: s1.y_2.y
    val fontStyle = spanStyle.d
    val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
    val resolvedFontStyle = s1.u_2(fontStyleValue)
    val fontSynthesis = spanStyle.e
    val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.a else 1
    val resolvedFontSynthesis = s1.v_2(fontSynthesisValue)
    val fontFamily = spanStyle.f
    val resolvedFontFamily = fontFamily ?: s1.n_2.a
    val featureSettings = spanStyle.g
    val resolvedFeatureSettings = featureSettings ?: ""
    val letterSpacing = spanStyle.h
    val resolvedLetterSpacing = if (H4.f_2.G(letterSpacing)) n1.p_2.b else letterSpacing
    val baselineShift = spanStyle.i
    val baselineShiftValue = if (baselineShift != null) baselineShift.a else 0.0f
    val resolvedBaselineShift = y1.a_2(baselineShiftValue)
    val geometricTransform = spanStyle.j
    val resolvedGeometricTransform = geometricTransform ?: y1.m_2.c
    val localeList = spanStyle.k
    val resolvedLocaleList = localeList ?: u1.d_2.a.e()
    val unspecifiedColor = Q0.r_2.i
    val background = spanStyle.l_2
    val resolvedBackground = if (background == unspecifiedColor) n1.p_2.c else background
    val decoration = spanStyle.m
    val resolvedDecoration = decoration ?: y1.h_2.b
    val shadow = spanStyle.n
    val resolvedShadow = shadow ?: Q0.K_2.d
    val drawStyle = spanStyle.o
    val resolvedDrawStyle = drawStyle ?: S0.f_2.b
    val resolvedSpanStyle = n1.o_2(
        foreground, resolvedFontSize, resolvedFontWeight, resolvedFontStyle, resolvedFontSynthesis,
        resolvedFontFamily, resolvedFeatureSettings, resolvedLetterSpacing, resolvedBaselineShift,
        resolvedGeometricTransform, resolvedLocaleList, resolvedBackground, resolvedDecoration, resolvedShadow,
        resolvedDrawStyle
    )
    val paragraphStyle = style.b
    val alignUnspecified = y1.g_2.a(paragraphStyle.a, Int.MIN_VALUE)
    // Text direction: 3 becomes 4 for direction ordinal 0 and stays 5 for ordinal 1; Int.MIN_VALUE
    // becomes 1 for ordinal 0 and 2 for ordinal 1; any other value is kept. Any other ordinal
    // throws Df.j_2.
    var resolvedDirection = 5
    // An alignment equal to Int.MIN_VALUE, according to y1.g_2.a, is replaced by 5.
    val resolvedAlign = if (alignUnspecified) 5 else paragraphStyle.a
    val textDirection = paragraphStyle.b
    if (e9.a_2.t(textDirection, 3)) {
        val ordinal = direction.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw Df.j_2()
            }
        } else {
            resolvedDirection = 4
        }
    } else if (e9.a_2.t(textDirection, Int.MIN_VALUE)) {
        val ordinal = direction.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw Df.j_2()
            }
            resolvedDirection = 2
        } else {
            resolvedDirection = 1
        }
    } else {
        resolvedDirection = textDirection
    }
    val lineHeight = paragraphStyle.c
    val resolvedLineHeight = if (H4.f_2.G(lineHeight)) n1.l.a else lineHeight
    val textIndent = paragraphStyle.d
    val resolvedTextIndent = textIndent ?: y1.n_2.c
    val lineBreak = paragraphStyle.g_3
    // A lineBreak of 0 takes d5.a_2.b, and hyphens equal to Int.MIN_VALUE become 1.
    val resolvedLineBreak = if (lineBreak == 0) d5.a_2.b else lineBreak
    val hyphens = paragraphStyle.h
    val resolvedHyphens = if (Bb.m_2.v(hyphens, Int.MIN_VALUE)) 1 else hyphens
    val textMotion = paragraphStyle.i
    val resolvedTextMotion = textMotion ?: y1.o_2.c
    val platformStyle = paragraphStyle.e
    val lineHeightStyle = paragraphStyle.f
    val resolvedParagraphStyle = n1.k(
        resolvedAlign, resolvedDirection, resolvedLineHeight, resolvedTextIndent, platformStyle, lineHeightStyle,
        resolvedLineBreak, resolvedHyphens, resolvedTextMotion
    )
    val platformTextStyle = style.c
    return n1.t_2(resolvedSpanStyle, resolvedParagraphStyle, platformTextStyle)
}

/**
 * Looks up UnityPlayer's static UnitySendMessage(String, String, String) by reflection and calls
 * it with a fixed target object name, methodName and message; because the method is static, the
 * class object passed as receiver is not used. The class is cached in unityPlayerClass, but the
 * Method is looked up again on every call.
 */
fun sendUnityMessage(methodName: String?, message: String?) {
    try {
        if (unityPlayerClass == null) {
            unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
        }
        val method = unityPlayerClass!!.getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
        method.invoke(unityPlayerClass, "UnityFacebookSDKPlugin", methodName, message)
    } catch (e: Exception) {
        // Every failure is caught here: a missing class, a missing method, or an exception thrown
        // by the call itself. It is logged with tag "za.v0" and not rethrown.
        io.sentry.android.core.q_2.d("za.v0", "Failed to send message to Unity", e)
    }
}

/**
 * Adjusts a range (start from n1.s_2.e, end from n1.s_2.d) after the deleted span is removed, and
 * returns the new pair through z4.q_2.n. When they overlap: a deleted span covering the range
 * collapses it to the deleted start; a deleted span inside the range reduces end by
 * n1.s_2.c(deleted); a partial overlap either cuts end back to the deleted start or moves start to
 * it and reduces end. When they do not overlap, a deleted span before the range shifts both ends
 * back by n1.s_2.c(deleted), and one after it leaves the range unchanged.
 */
fun intersectTextRange(range: Long, deleted: Long): Long {
    var start = n1.s_2.e(range)
    var end = n1.s_2.d(range)
    if (n1.s_2.e(deleted) < n1.s_2.d(range) && n1.s_2.e(range) < n1.s_2.d(deleted)) {
        // Example: range 12-14 within deleted 10-20 becomes the empty range at 10.
        if (n1.s_2.e(deleted) <= n1.s_2.e(range) && n1.s_2.d(range) <= n1.s_2.d(deleted)) {
            start = n1.s_2.e(deleted)
            end = start
        } else if (n1.s_2.e(range) <= n1.s_2.e(deleted) && n1.s_2.d(deleted) <= n1.s_2.d(range)) {
            end -= n1.s_2.c(deleted)
        } else {
            val deletedStart = n1.s_2.e(deleted)
            // When the deleted span starts after start, it overlaps the tail, so end is cut back
            // to its start. Otherwise it overlaps the head, so start moves to the deleted start
            // and end drops by n1.s_2.c(deleted).
            if (start >= n1.s_2.d(deleted) || deletedStart > start) {
                end = n1.s_2.e(deleted)
            } else {
                start = n1.s_2.e(deleted)
                end -= n1.s_2.c(deleted)
            }
        }
    } else if (end > n1.s_2.e(deleted)) {
        start -= n1.s_2.c(deleted)
        end -= n1.s_2.c(deleted)
    }
    return z4.q_2.n(start, end)
}
