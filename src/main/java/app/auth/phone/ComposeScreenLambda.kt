/*
 * Renders one of three composable bodies, chosen by kind. Three public constructors each fix kind
 * and map their arguments onto the shared positional fields. invoke casts its three arguments to a
 * scope, a composer and an integer of changed flags, then switches on kind. Kind 0 draws a
 * dark-themed phone field with two cached handlers. Kind 1 lays out a column holding a clickable
 * preview box and a title/subtitle block. Any other kind forwards a map style and selection data
 * to another renderer. The same field holds different types per kind, so each constructor's
 * argument placement must match the casts in the branch it selects.
 */
package app.auth.phone

import android.net.Uri
import animal.Animal
import animal.AnimalUpdate
import animals.ui.ItemPosition
import animals.ui.TextComponents
import app.animal.ui.StateUpdateAction
import app.feed.ui.SightingTimeFormatter
import app.feed.ui.renderPhoneField
import app.mapstyle.MapStyle
import app.phone.PhoneTheme
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.util.AppModifiers
import d1.b0_2
import y0.MutableState
import y0.y0_2

// Several composable lambdas merged into one class; kind selects the body.
class ComposeScreenLambda private constructor(
    val kind: Int,
    val subject: Any?,
    val callback: Function1<*, *>,
    val content: Any?,
    val flag: Boolean,
    val state: Any?,
    val extra: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 1: subject is the ItemPosition, content the AnimalUpdate, state the nullable video URL
     * string and extra the Animal; branch 1 casts them back in exactly these roles.
     */
    constructor(
        position: ItemPosition,
        callback: Function1<*, *>,
        update: AnimalUpdate,
        flag: Boolean,
        videoUrl: String?,
        animal: Animal
    ) : this(1, position, callback, update, flag, videoUrl, animal)

    /**
     * Kind 0: content holds the action, state holds styleState and extra holds extraState, so the
     * two MutableState arguments are stored in swapped naming order relative to the fields.
     */
    constructor(
        focus: O0.k,
        callback: Function1<*, *>,
        flag: Boolean,
        action: Function0<*>,
        styleState: MutableState<*>,
        extraState: MutableState<*>
    ) : this(0, focus, callback, action, flag, styleState, extraState)

    /**
     * Kind 2 has no branch of its own and is handled by else, as any kind other than 0 or 1 would
     * be; here state is styleState and extra is the second callback.
     */
    constructor(
        items: Vh.b_2,
        selection: Vh.d_2,
        flag: Boolean,
        callback: Function1<*, *>,
        extraCallback: Function1<*, *>,
        styleState: MutableState<*>
    ) : this(2, items, callback, selection, flag, styleState, extraCallback)

    /**
     * Every branch returns Unit, and scopeArg is only cast, never otherwise read.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                scopeArg as h0.w_2
                val composer = composerArg as y0.p_2
                val changedFlags = (changedArg as Number).toInt()
                // The mask 0x11 keeps bits 0 and 4, and the body is skipped only when bit 4 is
                // set, bit 0 is clear and composer.A() is true; for example flags 0x10 give 16 and
                // may skip, while 0x11 gives 17 and always renders.
                if ((changedFlags and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val fieldModifier = androidx.compose.foundation.layout.a_2.l(K0.i_2.a, 10f, 0.0f, 2)
                    val phoneTheme = PhoneTheme.Dark
                    composer.V(-242640743)
                    val callbackChanged = composer.f(callback)
                    var update: Any? = composer.L()
                    val empty = y0.m_2.a
                    val extraState = extra as MutableState<*>
                    // A new Function2Impl is built only when callback differs or the stored value
                    // is the y0.m_2.a sentinel; otherwise the object returned by L is reused, so
                    // onChange keeps its identity across calls with the same callback.
                    if (callbackChanged || update === empty) {
                        update = Function2Impl(callback, state as MutableState<*>, extraState, 0)
                        composer.f0(update)
                    }
                    val onChange = update as Function2<*, *, *>
                    composer.r(false)
                    composer.V(-242634191)
                    val flagChanged = composer.g(flag)
                    val action = content as Function0<*>
                    // The non-short-circuit or means composer.f(action) runs even when flagChanged
                    // is already true, so both the flag and the action are checked on every pass.
                    val changed = flagChanged or composer.f(action)
                    var update2: Any? = composer.L()
                    if (changed || update2 === empty) {
                        update2 = Function0Impl(0, action, extraState, flag)
                        composer.f0(update2)
                    }
                    val onClick = update2 as Function0<*>
                    composer.r(false)
                    // subject is cast to O0.k only here, so a kind 0 instance built with anything
                    // else fails at this line rather than at construction.
                    renderPhoneField(fieldModifier, null, null, phoneTheme, subject as O0.k, onChange, onClick, composer, 224694)
                }
                return Unit
            }
            1 -> {
                scopeArg as h0.s_2
                val composer = composerArg as y0.p_2
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    composer.V(1600319146)
                    var remembered: Any? = composer.L()
                    val empty = y0.m_2.a
                    // This value has no key check, only the sentinel test, so it is created once
                    // with false and then kept regardless of callback or flag changes.
                    if (remembered === empty) {
                        remembered = y0.d_2.N(false, y0.P_2.f)
                        composer.f0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val expanded = remembered as MutableState<Boolean>
                    composer.r(false)
                    val baseModifier = AppModifiers.base
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(
                        baseModifier,
                        0.0f,
                        0.0f,
                        0.0f,
                        if (subject as ItemPosition != ItemPosition.LAST) 50f else 20f,
                        7
                    )
                    composer.W(-483455358)
                    val columnPolicy = h0.v_2.a(h0.j_2.c, K0.a_2.Z, composer)
                    composer.W(-1323940314)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val nodeFactory = f1.i_2.b
                    val columnContent = b0_2.j(columnModifier)
                    composer.Z()
                    // The same sequence (policy, W calls, key hash, locals, node creation via l or
                    // i0, then the three X/p setters and m) is repeated for the box and the play
                    // circle below; all three copies share nodeFactory and the setters read here.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = f1.i_2.e
                    y0.d_2.X(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = f1.i_2.d
                    y0.d_2.X(setLocals, columnLocals, composer)
                    val setKeyHash = f1.i_2.f
                    if (composer.O || composer.L() != columnKeyHash) {
                        P.d_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    P.d_2.m(0, columnContent, y0_2(composer), composer, 2058660585)
                    val previewModifier = androidx.compose.foundation.layout.c_2.g(
                        baseModifier,
                        0.0f,
                        if (expanded.value) 500f else 240f,
                        1
                    )
                    val shape = AppShapes.cardShape
                    composer.V(-1667076915)
                    val callbackChanged = composer.f(callback)
                    var invalidate: Any? = composer.L()
                    // Only callback is checked because expanded is the same remembered object on
                    // every pass, so the handler is rebuilt just when callback changes.
                    if (callbackChanged || invalidate === empty) {
                        invalidate = StateUpdateAction(1, callback, expanded)
                        composer.f0(invalidate)
                    }
                    val onClick = invalidate as Function0<*>
                    composer.r(false)
                    val clickableModifier = Ab.c_2.t(previewModifier, shape, onClick)
                    val background = Q0.r_2.b
                    // shape is passed to the clickable, the background and e9.a_2.p, so changing
                    // cardShape changes all three together.
                    val boxModifier = e9.a_2.p(androidx.compose.foundation.a_2.b(clickableModifier, background, shape), shape)
                    val center = K0.a_2.e
                    composer.W(733328855)
                    val boxPolicy = h0.p_2.c(center, false, composer)
                    composer.W(-1323940314)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxContent = b0_2.j(boxModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    y0.d_2.X(setMeasurePolicy, boxPolicy, composer)
                    y0.d_2.X(setLocals, boxLocals, composer)
                    if (composer.O || composer.L() != boxKeyHash) {
                        P.d_2.p(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    P.d_2.m(0, boxContent, y0_2(composer), composer, 2058660585)
                    val boxScopeInstance = androidx.compose.foundation.layout.b_2.a
                    composer.V(-761739103)
                    // The video preview is drawn only when flag is true; with a null URL it still
                    // runs, passing a null uri.
                    if (flag) {
                        val videoModifier = AppModifiers.fill
                        val videoUrl = state as String?
                        val uri = if (videoUrl != null) Uri.parse(videoUrl) else null
                        val contentScale = d1.i_2.a
                        composer.V(-761729533)
                        var explicitLayoutSize: Any? = composer.L()
                        // FieldSetter receives the same expanded state that drives the preview
                        // height, and it is created only once because expanded never changes.
                        if (explicitLayoutSize === empty) {
                            explicitLayoutSize = FieldSetter(7, expanded)
                            composer.f0(explicitLayoutSize)
                        }
                        val onPreviewChange = explicitLayoutSize as Function1<*, *>
                        composer.r(false)
                        com.bumptech.glide.b_2.i(uri, "Video preview", videoModifier, 0.0f, contentScale, null, onPreviewChange, composer, 1573296, 6, 952)
                    }
                    composer.r(false)
                    val companion = K0.i_2.a
                    // The 45-unit circle holds a 30-unit icon centred by the center alignment,
                    // leaving a 7.5-unit margin on each side.
                    val playSizeModifier = androidx.compose.foundation.layout.c_2.k(companion, 45f)
                    val playBackground = Q0.r_2.b(0.25f, background)
                    val circle = o0.e_2.a
                    val playModifier = e9.a_2.p(androidx.compose.foundation.a_2.b(playSizeModifier, playBackground, circle), circle)
                    composer.W(733328855)
                    val playPolicy = h0.p_2.c(center, false, composer)
                    composer.W(-1323940314)
                    val playKeyHash = composer.P
                    val playLocals = composer.m()
                    val playContent = b0_2.j(playModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    y0.d_2.X(setMeasurePolicy, playPolicy, composer)
                    y0.d_2.X(setLocals, playLocals, composer)
                    if (composer.O || composer.L() != playKeyHash) {
                        P.d_2.p(playKeyHash, composer, playKeyHash, setKeyHash)
                    }
                    P.d_2.m(0, playContent, y0_2(composer), composer, 2058660585)
                    val iconSize = 30f
                    val iconModifier = androidx.compose.foundation.layout.c_2.k(companion, iconSize)
                    val playIcon = rg.G_2.G(2131231241, composer)
                    val textColor = AppColors.contentColor
                    v0.h0_2.a(playIcon, "Play video", iconModifier, textColor, composer, 3504, 0)
                    b0.c_2.v(composer, false, true, false, false)
                    val compact = (extra as Animal).compact
                    val update = content as AnimalUpdate
                    // The text block below is emitted only when the formatter returns non-null,
                    // but its V/r group always opens and closes, so the group structure is the
                    // same in both cases.
                    val sightingTime = SightingTimeFormatter.format(update, compact)
                    composer.V(-761704905)
                    if (sightingTime != null) {
                        TextComponents.PlainText(
                            sightingTime,
                            androidx.compose.foundation.layout.a_2.n(boxScopeInstance.a(companion, K0.a_2.a), 55f, iconSize, 20f, 0.0f, 8),
                            textColor,
                            composer,
                            384,
                            0
                        )
                    }
                    b0.c_2.v(composer, false, false, true, false)
                    composer.r(false)
                    // The 55 start and 20 end padding match the sighting text, so the title column
                    // lines up with it horizontally.
                    TextComponents.TitleSubtitleColumn(
                        androidx.compose.foundation.layout.a_2.n(companion, 55f, 0.0f, 20f, 0.0f, 10),
                        update.title,
                        update.body,
                        composer,
                        6,
                        0
                    )
                    b0.c_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                scopeArg as h0.w_2
                val composer = composerArg as y0.p_2
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    // The style read from state may be null, and it is passed on as is together
                    // with the flag and both callbacks.
                    val value = (state as MutableState<*>).value as MapStyle?
                    com.bumptech.glide.c_2.g(value, subject as Vh.b_2, content as Vh.d_2, flag, callback, extra as Function1<*, *>, composer, 0)
                }
                return Unit
            }
        }
    }
}
