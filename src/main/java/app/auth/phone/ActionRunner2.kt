/*
 * Runs one of many unrelated zero-argument callbacks, chosen by kind, after casting payload to the
 * type that branch expects. It returns the branch's value as Object, or Unit where the branch runs
 * only for its effects. Kinds 0 through 25 each have a branch, and any other kind falls to the
 * download branch, so a payload of the wrong type fails with ClassCastException only when invoke
 * runs. Most branches make a single call, clear a value, or read one. Kind 9 decodes an image: it
 * reads bounds and EXIF orientation from peeks of a buffered stream, picks sampling and density
 * scaling, decodes once more, then rotates or mirrors the result.
 */
package app.auth.phone

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.animal.ui.AnimalViewModel
import app.animation.SharedPhotoData
import app.config.RemoteValuesSource
import app.data.DataRepository
import app.download.DownloadLambda
import app.download.DownloadManager
import app.feature2.ActionRunnable
import app.net.converter.DelegatingConverterFactory
import app.onboarding.NewsToggleAction
import app.onboarding.OnboardingViewModel
import app.onboarding2.SignUpViewModel
import app.phone.PhoneNumberViewModel
import app.product.ui.ProductModeMapping
import app.product.ui.ProductUiState
import app.profile.ProfileViewModel
import app.shop.CartLine
import app.shop.ProductType
import app.startup.SettingsViewModelHolder
import app.ui2.AppBarUtils
import app.upload.UploadManager
import f2.D0_2
import f2.E0_2
import kotlinx.coroutines.launch

/**
 * payload and kind are fixed at construction and are the only state, so invoke may be called any
 * number of times with the same dispatch.
 */
class ActionRunner2(
    val payload: Any,
    val kind: Int,
) : Function0<Object> {

    /**
     * The final cast boxes every branch result, including Int and Boolean values, so callers must
     * cast the result back to the type the kind produces.
     */
    override fun invoke(): Object =
        when (kind) {
            0 -> {
                kj.d_2.a.a("Code Sent")
                (payload as DataRepository).verificationState.value = CodeSentState
                Unit
            }
            1 -> {
                (payload as PhoneAuthViewModel).reset()
                Unit
            }
            2 -> {
                (payload as OnboardingViewModel)
                    .setError(null)
                Unit
            }
            3 -> {
                (payload as SignUpViewModel).setError(null)
                Unit
            }
            4 -> {
                AnalyticsLogger.logEvent(
                    AnalyticsEvent
                        .VipAnimalUnlockedFallbackSelected
                )
                (payload as ActionRunnable).invoke()
                Unit
            }
            5 -> {
                // Passes the index of the last element, clamped so an empty payload gives 0
                // instead of -1; a size of 5 gives 4.
                y0.d_2
                    .M(
                        Math
                            .max(
                                0,
                                (payload as Vh.b_2<*>)
                                    .size -
                                    1
                            )
                    )
            }
            // Returns the payload itself, checked only as a List.
            6 -> payload as List<*>
            7 -> (payload as AnimalViewModel)
                .animalRepository
            8 -> (payload as N4.n_2)
                .t0
                .value
            9 -> {
                // The same options object serves both decode passes, so outWidth, outHeight,
                // outMimeType and outConfig from the bounds pass drive the choices made before the
                // pixel pass.
                val options = BitmapFactory.Options()
                val decoder = payload as O4.e_2
                val source = decoder.a
                // catchingSource wraps source.e() and its field c is read after each pass, so an
                // exception it recorded is rethrown instead of surfacing as a null or partial
                // result.
                val catchingSource = O4.b_2(source.e())
                val buffered = Ni.b_2.c(catchingSource)
                // Read only the bounds and the MIME type first.
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, this call fills only the options and its return
                // value is ignored; it reads buffered.peek(), as the EXIF read does, and the final
                // decode later consumes buffered itself.
                BitmapFactory
                    .decodeStream(
                        Ni.i_2(buffered.peek(), 1),
                        null,
                        options
                    )
                val boundsError = catchingSource.c as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                // This must be cleared before the final decode, or that call would again return no
                // pixels.
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // The ordinal of decoder.d sets the EXIF policy: 0 skips orientation, 2 always
                // reads it, and 1 reads it only when the MIME type is known and contained in
                // O4.k.a.
                val ordinal = decoder
                    .d
                    .ordinal
                val exif = when (ordinal) {
                    0 -> O4.h_2.c
                    1, 2 -> if (
                        ordinal == 1 &&
                            (outMimeType == null ||
                                !O4.k.a.contains(outMimeType))
                    ) {
                        O4.h_2.c
                    } else {
                        // Read the EXIF orientation from a peeked copy of the stream.
                        val exifInterface = A2.h_2(
                            E5.a_2(
                                Ni.i_2(buffered.peek(), 1)
                            )
                        )
                        // In the EXIF standard, orientations 2, 4, 5 and 7 are the mirrored
                        // variants, which is what sets exifFlipped.
                        val orientation = exifInterface.c(1, "Orientation")
                        val exifFlipped =
                            orientation == 2 ||
                                orientation == 7 ||
                                orientation == 4 ||
                                orientation == 5
                        // Orientations 3 and 4 map to 180 degrees, 5 and 8 to 270, and 6 and 7 to
                        // 90; value 1, a missing tag or any other value gives 0, so such images
                        // are left untransformed.
                        val exifRotation =
                            when (exifInterface.c(1, "Orientation")) {
                                3, 4 -> 180
                                5, 8 -> 270
                                6, 7 -> 90
                                else -> 0
                            }
                        // The rotation and flip flag stored here are read back below as exif.b and
                        // exif.a.
                        O4.h_2(exifRotation, exifFlipped)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The EXIF read may also record an exception in catchingSource, so it is checked
                // before decoding continues.
                val exifError = catchingSource.c as Exception?
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val decodeOptions = decoder.b
                val colorSpace = decodeOptions.c
                // The preferred color space is overridden only when one was requested; otherwise
                // the platform default applies.
                if (colorSpace != null) {
                    options.inPreferredColorSpace =
                        colorSpace
                }
                options.inPremultiplied =
                    decodeOptions.h
                val rotation = exif.b
                val requestedConfig = decodeOptions.b
                // When a flip or rotation is needed, a null or HARDWARE config becomes ARGB_8888,
                // because the transform below draws the decoded bitmap through a Canvas onto a new
                // bitmap.
                val isFlipped = exif.a
                // Prefer ARGB_8888 if doing transformation.
                val config = when {
                    (isFlipped || rotation > 0) &&
                        (requestedConfig == null ||
                            requestedConfig == Bitmap
                                .Config
                                .HARDWARE) ->
                        Bitmap.Config.ARGB_8888
                    else ->
                        requestedConfig
                }
                // When decodeOptions.g is set, an ARGB_8888 JPEG is decoded as RGB_565, since JPEG
                // data carries no alpha channel.
                val config2 = if (
                    decodeOptions.g &&
                    config == Bitmap
                        .Config
                        .ARGB_8888 &&
                    options.outMimeType ==
                        "image/jpeg"
                ) {
                    Bitmap.Config.RGB_565
                } else {
                    config
                }
                // A source the bounds pass reports as RGBA_F16 keeps that config unless HARDWARE
                // was chosen; for example, a requested ARGB_8888 on an F16 source decodes as
                // RGBA_F16.
                options.inPreferredConfig =
                    if (
                        options.outConfig ==
                            Bitmap.Config.RGBA_F16 &&
                            config2 !=
                                Bitmap
                                    .Config
                                    .HARDWARE
                    ) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config2
                    }
                val metadata = source.c()
                val isResource = metadata is O4.n_2
                val context = decodeOptions.a
                val size = decodeOptions.d
                // Exactly one of three scaling strategies applies: density scaling for O4.n_2
                // metadata with size equal to Y4.h_2.c, no scaling when the bounds are unknown, or
                // sampling plus density-ratio scaling otherwise.
                when {
                    isResource &&
                        size ==
                            Y4.h_2.c -> {
                        // Sampling is off here, and BitmapFactory scales by densityDpi over
                        // metadata.d; for example, a 160 dpi source on a 480 dpi display is drawn
                        // at three times its size.
                        options.inSampleSize = 1
                        options.inScaled = true
                        options.inDensity =
                            (metadata as
                                O4.n_2)
                                .d
                        options.inTargetDensity =
                            context.resources
                                .displayMetrics
                                .densityDpi
                    }
                    else -> {
                        val outWidth =
                            options.outWidth
                        if (
                            outWidth <= 0 ||
                                options.outHeight <=
                                0
                        ) {
                            // A zero or negative bound means the bounds pass learned nothing, so
                            // the image is decoded at full size without scaling.
                            options.inSampleSize = 1
                            options.inScaled =
                                false
                        } else {
                            // Source size after applying the EXIF rotation.
                            val srcWidth =
                                if (
                                    rotation == 90 ||
                                        rotation ==
                                            270
                                ) {
                                    options
                                        .outHeight
                                } else {
                                    outWidth
                                }
                            val srcHeight =
                                if (
                                    rotation == 90 ||
                                        rotation ==
                                            270
                                ) {
                                    outWidth
                                } else {
                                    options
                                        .outHeight
                                }
                            // After the swap for 90 and 270 degrees, a 4000 by 3000 image rotated
                            // 90 is sized as 3000 by 4000, so the target is compared against the
                            // orientation the user will see.
                            val scale =
                                decodeOptions.e
                            // When size equals Y4.h_2.c, the target equals the source and no
                            // reduction follows; otherwise each target side comes from b5.e_2.e
                            // applied to size.a or size.b with the scale mode.
                            val dstWidth =
                                if (
                                    size ==
                                        Y4.h_2
                                            .c
                                ) {
                                    srcWidth
                                } else {
                                    b5.e_2
                                        .e(
                                            size
                                                .a,
                                            scale
                                        )
                                }
                            val dstHeight =
                                if (
                                    size ==
                                        Y4.h_2
                                            .c
                                ) {
                                    srcHeight
                                } else {
                                    b5.e_2
                                        .e(
                                            size
                                                .b,
                                            scale
                                        )
                                }
                            // Power-of-two sample size per axis, combined by the scale mode.
                            val sampleSize =
                                Integer.highestOneBit(
                                    srcWidth / dstWidth
                                )
                            // For a 4000 by 3000 source and a 1000 by 1000 target, the width gives
                            // highestOneBit(4) = 4 and the height gives highestOneBit(3) = 2.
                            val sampleSize2 =
                                Integer.highestOneBit(
                                    srcHeight / dstHeight
                                )
                            // Ordinal 0 takes the smaller sample so that neither side drops below
                            // the target; ordinal 1 takes the larger. In the example that gives 2
                            // or 4. The lower bound of 1 covers targets larger than the source,
                            // where both quotients are 0.
                            val inSampleSize =
                                when (
                                    scale
                                        .ordinal
                                ) {
                                    0 -> minOf(
                                        sampleSize,
                                        sampleSize2
                                    )
                                    1 -> maxOf(
                                        sampleSize,
                                        sampleSize2
                                    )
                                    else -> throw NoWhenBranchMatchedException()
                                }.coerceAtLeast(
                                    1
                                )
                            options.inSampleSize =
                                inSampleSize
                            // Remaining scale factor after sampling.
                            val widthRatio =
                                dstWidth /
                                    (srcWidth /
                                        inSampleSize.toDouble())
                            // With sample 2 in the example, the ratios are 1000/2000 = 0.5 and
                            // 1000/1500 ≈ 0.667; with sample 4 they are 1000/1000 = 1.0 and
                            // 1000/750 ≈ 1.333.
                            val heightRatio =
                                dstHeight /
                                    (srcHeight /
                                        inSampleSize.toDouble())
                            // Ordinal 0 takes the larger ratio (0.667 in the example), so both
                            // sides cover the target. Ordinal 1 takes the smaller (1.0 with sample
                            // 4), so both sides fit inside it.
                            var multiplier =
                                when (
                                    scale
                                        .ordinal
                                ) {
                                    0 -> maxOf(
                                        widthRatio,
                                        heightRatio
                                    )
                                    1 -> minOf(
                                        widthRatio,
                                        heightRatio
                                    )
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            // Prevent upscaling.
                            if (
                                decodeOptions.f &&
                                    multiplier >
                                        1.0
                            ) {
                                multiplier = 1.0
                            }
                            // Only an exact 1.0 skips scaling, as in the ordinal 1 example, where
                            // sampling alone reached the target width.
                            val isScaled =
                                multiplier !=
                                    1.0
                            options.inScaled =
                                isScaled
                            if (isScaled) {
                                // BitmapFactory scales by inTargetDensity divided by inDensity.
                                // Pinning one of them at Integer.MAX_VALUE and deriving the other
                                // through Fg.b_2.M makes that ratio approximate the multiplier as
                                // closely as an Int allows.
                                if (
                                    multiplier >
                                        1.0
                                ) {
                                    // Upscale using inDensity/inTargetDensity.
                                    options.inDensity =
                                        Fg
                                            .b_2
                                            .M(
                                                Integer.MAX_VALUE /
                                                    multiplier
                                            )
                                    options.inTargetDensity =
                                        Integer.MAX_VALUE
                                } else {
                                    // Downscale using inDensity/inTargetDensity.
                                    options.inDensity =
                                        Integer.MAX_VALUE
                                    options.inTargetDensity =
                                        Fg
                                            .b_2
                                            .M(
                                                Integer.MAX_VALUE *
                                                    multiplier
                                            )
                                }
                            }
                        }
                    }
                }
                // The pixel pass reads buffered directly, and use closes it afterwards whether
                // decoding succeeds or throws.
                var outBitmap =
                    buffered.use {
                        BitmapFactory
                            .decodeStream(
                                Ni.i_2(
                                    it,
                                    1
                                ),
                                null,
                                options
                            )
                    }
                val decodeError = catchingSource.c as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                // A null bitmap with no recorded exception means the bytes were not a format
                // BitmapFactory recognizes.
                if (outBitmap == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null " +
                            "bitmap. Often this means " +
                            "BitmapFactory could not " +
                            "decode the image data read " +
                            "from the input source " +
                            "(e.g. network, disk, or " +
                            "memory) as it's not encoded " +
                            "as a valid image format."
                    )
                }
                // Setting the bitmap density to the display density keeps BitmapDrawable from
                // applying a second density scaling when drawing.
                outBitmap.setDensity(
                    context.resources
                        .displayMetrics
                        .densityDpi
                )
                // Apply a transformation, if necessary.
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val px =
                        outBitmap.width /
                            2.0f
                    val py =
                        outBitmap.height /
                            2.0f
                    // The mirror is posted before the rotation, so both turn around the bitmap
                    // center in EXIF order: mirror first, then rotate.
                    if (isFlipped) {
                        matrix.postScale(
                            -1.0f,
                            1.0f,
                            px,
                            py
                        )
                    }
                    if (rotation > 0) {
                        matrix.postRotate(
                            rotation.toFloat(),
                            px,
                            py
                        )
                    }
                    val rect = RectF(
                        0.0f,
                        0.0f,
                        outBitmap.width
                            .toFloat(),
                        outBitmap.height
                            .toFloat()
                    )
                    // Rotating a 100 by 50 bitmap by 90 degrees about (50, 25) maps its bounds to
                    // left 25, top -25, right 75, bottom 75. The translate by (-25, 25) then moves
                    // the result to the origin.
                    matrix.mapRect(rect)
                    if (
                        rect.left !=
                            0.0f ||
                            rect.top !=
                                0.0f
                    ) {
                        matrix.postTranslate(
                            -rect.left,
                            -rect.top
                        )
                    }
                    // A 90 or 270 degree turn swaps width and height, so the 100 by 50 example
                    // yields a 50 by 100 target. A bitmap with a null config falls back to
                    // ARGB_8888.
                    val outputBitmap =
                        if (
                            rotation == 90 ||
                                rotation == 270
                        ) {
                            Bitmap
                                .createBitmap(
                                    outBitmap
                                        .height,
                                    outBitmap
                                        .width,
                                    outBitmap
                                        .config
                                        ?: Bitmap
                                            .Config
                                            .ARGB_8888
                                )
                        } else {
                            Bitmap
                                .createBitmap(
                                    outBitmap
                                        .width,
                                    outBitmap
                                        .height,
                                    outBitmap
                                        .config
                                        ?: Bitmap
                                            .Config
                                            .ARGB_8888
                                )
                        }
                    val canvas = Canvas(
                        outputBitmap
                    )
                    canvas.drawBitmap(
                        outBitmap,
                        matrix,
                        O4.j_2
                            .a
                    )
                    // The source bitmap is recycled once drawn, and only the transformed copy is
                    // returned.
                    outBitmap
                        .recycle()
                    outBitmap =
                        outputBitmap
                }
                // The second argument is true when the decode was reduced by sampling or
                // density-scaled by any multiplier other than 1.0.
                O4.g_2(
                    BitmapDrawable(
                        context.resources,
                        outBitmap
                    ),
                    options.inSampleSize >
                        1 ||
                        options.inScaled
                )
            }
            // Returns the image count as a boxed Int.
            10 -> (payload as SharedPhotoData
                ).images.size
            // Returns the size of the current ui state value.
            11 -> (payload as SettingsViewModelHolder
                ).uiState.value.size
            12 -> {
                (payload as X3.F_2).m(
                    "qrcode_manual_code",
                    NewsToggleAction(4, true)
                )
                Unit
            }
            // Returns a Boolean, true when g() yields 0.
            13 -> (payload as i0.z_2)
                .g() == 0
            // Returns true only for cart lines whose variant type is Bracelet.
            14 ->
                (payload as CartLine)
                    .variant.type ==
                    ProductType.Bracelet
            15 -> {
                val mode = AppBarUtils.productMode(
                    payload as
                        ProductUiState
                )
                // Only the third mapped mode uses a single item.
                when (ProductModeMapping.`$SwitchMap$Y7$P_2`[mode.ordinal]) {
                    // The third mapping entry gives a limit of 1; every other mode gives 10000.
                    3 -> 1
                    else -> 10000
                }
            }
            16 -> {
                val view = payload as View
                // The view's context must itself be an Activity; a wrapped context makes this cast
                // throw.
                val activity = view.context
                    as Activity
                val window = activity.window
                window.statusBarColor =
                    Color.TRANSPARENT
                val controllerSupport = c0.u0_2(view)
                // WindowInsetsController exists from API 30, so E0_2 is used there with window
                // also stored in its field e. Older versions use D0_2 on the window.
                val e: g9.e_2 =
                    if (
                        Build.VERSION
                            .SDK_INT >=
                            30
                    ) {
                        E0_2(
                            window
                                .insetsController,
                            controllerSupport
                        )
                            .also {
                                it.e = window
                            }
                    } else {
                        D0_2(
                            window,
                            controllerSupport
                        )
                    }
                // H(false) is applied to whichever implementation the API check chose.
                e.H(false)
                Unit
            }
            // Mode 0 is Context.MODE_PRIVATE, and the file name is fixed, so every
            // RemoteValuesSource resolves the same preferences file.
            17 ->
                ((payload as RemoteValuesSource)
                    .context as Context)
                    .getSharedPreferences("LocalRemoteValues", 0)
            // Builds a new PhoneNumberViewModel from the string payload on each call.
            18 -> PhoneNumberViewModel(
                payload as String
            )
            19 -> {
                val moshi = (payload as
                        DelegatingConverterFactory
                    ).moshi
                // Returns what ij.a_2 builds from the factory's Moshi instance and false.
                ij.a_2(
                    moshi,
                    false
                )
            }
            // Branches 20 to 23 have no effects: each returns a message string with the same fixed
            // prefix, into which the payload's string form is embedded.
            20 -> "InApp_" +
                "8.6.0" +
                "_" +
                "ViewEngine" +
                " " +
                ("addAction() : " +
                    "Will try " +
                    "to " +
                    "execute " +
                    "actionType: " +
                    (payload as ArrayList<*>))
            21 -> "InApp_" +
                "8.6.0" +
                "_" +
                "ViewEngine" +
                " " +
                ("onClick() : " +
                    "Will " +
                    "execute " +
                    "actionType: " +
                    (payload as Qe.a_2))
            22 -> "InApp_" +
                "8.6.0" +
                "_" +
                "ViewEngine" +
                " " +
                ("createButton() : " +
                    "Style: " +
                    (payload as Fe.a_2))
            23 -> {
                val style = payload as Fe.f_2
                // toInt truncates the style's dimensions; width comes from style.j and height from
                // style.i.
                val width = style.j.toInt()
                val height = style.i.toInt()
                "InApp_" +
                    "8.6.0" +
                    "_" +
                    "ViewEngine" +
                    " loadGif() : Real dimensions: " +
                    Bd.A_2(
                        width,
                        height,
                        0
                    )
            }
            24 -> {
                val profile = payload as ProfileViewModel
                // Logout runs before the dialog is dismissed, so the repository is signed out by
                // the time the profile screen reacts to dismissal.
                profile.authRepository
                    .logout()
                profile.dismiss()
                Unit
            }
            25 -> {
                (payload as UploadManager)
                    .pendingUpload
                    .value = null
                Unit
            }
            else -> {
                // Every kind outside 0 through 25 reaches here. The download work is launched in
                // the manager's viewModelScope, and invoke returns Unit without waiting, so that
                // work ends or is cancelled with the scope.
                val downloads = payload as DownloadManager
                downloads.viewModelScope
                    .launch(
                        block = DownloadLambda(
                            downloads
                        )
                    )
                Unit
            }
        } as Object
}
