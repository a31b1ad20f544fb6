/*
 * Resizes video nudges between minimised and full-screen sizes and builds the controls for that.
 * addControllerButtons makes an expand and a collapse button in the same corner, wires each to a
 * ControllerClickListener together with its counterpart, and shows only the one that fits the
 * given display size. createTransitionAnimator returns a 300 ms animator set that resizes the
 * container, its root parent and the media view together, calling the applyInterpolatedSize
 * extension on every frame. showController fades a control view in and can fade it out again 1500
 * ms later.
 */
package inapp.nudge

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import callbacks.InAppCallback
import core.CampaignDimension
import core.SdkInstance
import app.session.DisplaySize
import app.session.DisplaySize.TO_FULL_SCREEN
import app.session.DisplaySize.TO_MINIMISED
import app.exceptions.SdkException
import inapp.R
import models.InAppPayload
import models.ViewCreationMeta
import app.sizing.ViewSizer
import utils.getMinimisedDimension

/**
 * Abstract base class for animating nudges/inapps between different [DisplaySize]
 * These inapps host rich media like video
 */
internal abstract class ResizeableNudgeBuilder(
    density: Float,
    sdkInstance: SdkInstance,
    private val context: Context,
    payload: InAppPayload,
    viewCreationMeta: ViewCreationMeta,
) : ViewSizer(sdkInstance, viewCreationMeta, payload, density) {

    /**
     * lateinit, so it must be assigned before anything reads it; VideoPreparedListener reads it in
     * onPrepared. Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var currentDisplaySize: DisplaySize
    /**
     * Null until assigned from outside; the code in this class never reads it.
     */
    var callback: InAppCallback? = null

    private val logTag = "InApp_8.6.0_ResizeableNudgeBuilder"

    /**
     * Adds two media controllers fullscreen and minimised to the [controllerParent]
     */
    fun addControllerButtons(
        container: RelativeLayout,
        parent: FrameLayout,
        videoDimension: CampaignDimension,
        displaySize: DisplaySize,
        controllerParent: FrameLayout,
        mediaView: View,
    ) {
        sdkInstance.logger.log { "$logTag addFullScreenControllerAndEventHandler(): " }
        // Both buttons use BOTTOM or END gravity, so they sit in the same corner on top of each
        // other. Only one of them is visible at a time.
        val expandController =
            createControllerButton(
                Gravity.BOTTOM or Gravity.END,
                R.drawable.inapp_ic_fullscreen_expand,
            )
        val collapseController =
            createControllerButton(
                Gravity.BOTTOM or Gravity.END,
                R.drawable.inapp_ic_fullscreen_close,
            )
        // The expand listener gets the expand button first, the collapse button second and type 0.
        // The collapse listener below gets the two buttons in reverse order and type 1.
        expandController.setOnClickListener(
            ControllerClickListener(
                this,
                container,
                parent,
                videoDimension,
                mediaView,
                expandController,
                collapseController,
                0,
            ),
        )
        controllerParent.addView(expandController)

        collapseController.setOnClickListener(
            ControllerClickListener(
                this,
                container,
                parent,
                videoDimension,
                mediaView,
                collapseController,
                expandController,
                1,
            ),
        )
        // The collapse button is added after the expand button, so it is drawn above it when both
        // are visible.
        controllerParent.addView(collapseController)

        // Full screen shows only the collapse button and minimised shows only the expand button,
        // so the visible button always leads to the other size.
        when (displaySize) {
            TO_FULL_SCREEN -> {
                collapseController.visibility = View.VISIBLE
                expandController.visibility = View.GONE
            }
            TO_MINIMISED -> {
                collapseController.visibility = View.GONE
                expandController.visibility = View.VISIBLE
            }
        }
        sdkInstance.logger.log { "$logTag addFullScreenControllerAndEventHandler(): displaySize: $displaySize" }
    }

    companion object {
        /** Toggle visibility between two icons */
        fun toggleVisibility(
            isFullScreen: Boolean,
            fullScreenIcon: ImageView,
            minimiseIcon: ImageView,
        ) {
            // true hides fullScreenIcon and shows minimiseIcon, and false does the reverse. After
            // the call exactly one of the two icons is visible.
            if (isFullScreen) {
                fullScreenIcon.visibility = View.GONE
                minimiseIcon.visibility = View.VISIBLE
            } else {
                fullScreenIcon.visibility = View.VISIBLE
                minimiseIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Creates an ImageView with a bitmap image as background that is clickable.
     *
     * @param resourceId resource id of an image to be converted into a bitmap.
     * @return ImageView representing a FullScreenController.
     */
    fun createControllerButton(gravity: Int, resourceId: Int): ImageView {
        sdkInstance.logger.log { "$logTag getControllerButton() : Constructing a controller button" }
        // The bitmap stays null if the drawable is missing or if any step throws. The catch only
        // logs, and the null check below turns both cases into an IllegalStateException instead of
        // returning a button without an image.
        var imageBitmap: Bitmap? = null
        try {
            sdkInstance.logger.log { "getBitmapFromResource() : resourceId: $resourceId" }
            val drawable = ContextCompat.getDrawable(context, resourceId)
            if (drawable != null) {
                // A drawable's bounds default to empty, so without this setBounds call draw would
                // paint nothing. createBitmap throws for an intrinsic size of zero or below, and
                // the catch absorbs that.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888,
                )
                drawable.draw(Canvas(bitmap))
                sdkInstance.logger.log { "getBitmapFromResource() : bitmap created for resourceId: $resourceId" }
                imageBitmap = bitmap
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "getBitmapFromResource() : " }
        }
        if (imageBitmap == null) {
            throw IllegalStateException("getControllerButton() : Couldn't create controller button, imageBitmap is null.")
        }
        val controlImageView = ImageView(context)
        // The button is 48 dp square and has 8 dp of padding on each side. For example, at density
        // 2.75 the view is 132 px with 22 px of padding, which leaves 88 px for the image.
        val scaledSize = (48 * density).toInt()
        controlImageView.setImageBitmap(imageBitmap)

        val layoutParams = FrameLayout.LayoutParams(scaledSize, scaledSize).apply {
            this.gravity = gravity
        }
        val radialOffset = (8 * density).toInt()
        controlImageView.setPadding(
            radialOffset, radialOffset, radialOffset, radialOffset,
        )
        controlImageView.layoutParams = layoutParams
        controlImageView.isClickable = true

        sdkInstance.logger.log { "$logTag getControllerButton() : bitmap created" }
        return controlImageView
    }

    /**
     * Creates an animator set that resizes the container and the media view to the given display size
     */
    fun createTransitionAnimator(
        container: RelativeLayout,
        rootParent: FrameLayout,
        videoDimension: CampaignDimension,
        @Suppress("ParameterName") TO_DISPLAY_SIZE: DisplaySize,
        mediaView: View,
    ): AnimatorSet {
        sdkInstance.logger.log { "$logTag animateToEndPosition(): toDisplaySize: $TO_DISPLAY_SIZE" }
        // Throws SdkException when the payload has no primary container, before any view is
        // touched.
        val primaryContainer = payload.primaryContainer ?: throw SdkException(
            "primary container not defined",
        )
        // The width is taken from the container's layout params as it is. Only a WRAP_CONTENT
        // height is replaced, by the measured height.
        val start = CampaignDimension(
            container.layoutParams.width,
            container.layoutParams.height,
        ).apply {
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // a wrapped container takes its start height from an unspecified measure pass
                container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                height = container.measuredHeight
            }
        }

        sdkInstance.logger.log { "$logTag animateToEndPosition(): startDimensionForAnimation: $start" }
        val primaryContainerPlacement = primaryContainer.placement
        // The width comes from measuring the placement, and the height is recomputed to match the
        // video's aspect ratio with integer division. For example, a width of 1000 with a
        // 1920x1080 video gives 1000*1080/1920 = 562.
        val containerStartDimension = measure(primaryContainerPlacement)
            .apply { height = (width * videoDimension.height) / videoDimension.width } // keep the video's aspect ratio
        sdkInstance.logger.log { "$logTag animateToEndPosition(): containerStartDimension: $containerStartDimension" }
        // This value is built from the minimised dimension, not the full-screen one. Its height is
        // then replaced below by the same aspect-ratio rule.
        val fullVideoDimension = getMinimisedDimension(viewCreationMeta.deviceDimensions, primaryContainerPlacement)
        sdkInstance.logger.log { "$logTag animateToEndPosition(): fullVideoDimension: $fullVideoDimension" }
        fullVideoDimension.height = (fullVideoDimension.width * videoDimension.height) / videoDimension.width

        // The container's end size uses the measured or minimised dimension as returned, without
        // the aspect-ratio height that the media view's sizes get.
        val to = when (TO_DISPLAY_SIZE) {
            TO_FULL_SCREEN -> {
                measure(primaryContainerPlacement)
            }

            TO_MINIMISED -> {
                getMinimisedDimension(viewCreationMeta.deviceDimensions, primaryContainerPlacement)
            }
        }
        sdkInstance.logger.log { "$logTag animateToEndPosition(): endDimensionForAnimation: $to" }
        // The container and the root parent get the same start size, end size and fraction on each
        // frame, so they stay the same size. Both need FrameLayout.LayoutParams, because
        // applyInterpolatedSize casts to that type.
        val containerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val progress = animation.animatedFraction
                container.applyInterpolatedSize(start, to, progress)
                rootParent.applyInterpolatedSize(start, to, progress)
            }
        }
        /* animate the media view actual video content*/
        val videoAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val progress = animation.animatedFraction
                // Going full screen, the media view grows from the aspect-corrected minimised size
                // to the aspect-corrected measured size. Minimising runs the same pair of sizes in
                // reverse.
                if (TO_DISPLAY_SIZE == TO_FULL_SCREEN) {
                    mediaView.applyInterpolatedSize(fullVideoDimension, containerStartDimension, progress)
                } else {
                    mediaView.applyInterpolatedSize(containerStartDimension, fullVideoDimension, progress)
                }
            }
        }

        sdkInstance.logger.log { "$logTag animateToEndPosition(): controllerButtons animation initialisation" }
        // The set is returned without being started, so the caller must call start.
        return AnimatorSet().apply {
            playTogether(containerAnimator, videoAnimator)
            interpolator = AccelerateDecelerateInterpolator()
            // Duration and interpolator set on the AnimatorSet override both child animators, so
            // both run for 300ms with the same easing.
            duration = 300L
        }
    }

    fun showController(controllerView: View, hideAfterTimeout: Boolean) {
        sdkInstance.logger.log { "$logTag showController(): " }
        // An already visible view returns here, so repeated calls neither replay the enter
        // animation nor schedule another hide.
        if (controllerView.isVisible) return
        val animation = AnimationUtils.loadAnimation(context, R.anim.inapp_controller_enter_animation)
            .apply {
                duration = 300L
                // fillAfter keeps the view's transformation at the animation's end state once it
                // finishes.
                fillAfter = true
            }
        // The animation is attached rather than started, so it runs when the view next draws,
        // which happens once the next line makes the view visible.
        controllerView.animation = animation
        controllerView.isVisible = true
        if (hideAfterTimeout) {
            try {
                // The catch covers only posting the delayed hide. The hide block itself runs 1500
                // ms later.
                controllerView.postDelayed(
                    {
                        sdkInstance.logger.log { "$logTag showController(): hiding after 1500ms" }
                        controllerView.startAnimation(
                            AnimationUtils.loadAnimation(context, R.anim.inapp_controller_exit_animation)
                                .apply {
                                    duration = 300L
                                    fillAfter = true
                                },
                        )
                        controllerView.isVisible = false
                    },
                    1500L,
                )
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "$logTag showController(): " }
            }
        }
        sdkInstance.logger.log { "$logTag showController(): completed" }
    }

    /**
     * Linear interpolation of width and height by progress, with the result truncated to Int. For
     * example, start 400x225, end 1000x562 and progress 0.5 give 400+600*0.5 = 700 and 225+337*0.5
     * = 393.5, which becomes 393. progress is the animator's animatedFraction, which already
     * includes the set's easing.
     */
    fun View.applyInterpolatedSize(start: CampaignDimension, end: CampaignDimension, progress: Float) {
        val widthStep = (end.width - start.width)
        val heightStep = (end.height - start.height)
        val widthForStep = (start.width + (widthStep * progress)).toInt()
        val heightForStep = (start.height + (heightStep * progress)).toInt()
        sdkInstance.logger.log { "$logTag applyInterpolatedSize(): width: $widthForStep, height: $heightForStep" }
        // The cast throws ClassCastException unless the view's layout params are
        // FrameLayout.LayoutParams. Gravity is forced to CENTER on every frame.
        val containerLayoutParams = layoutParams as FrameLayout.LayoutParams
        containerLayoutParams.gravity = Gravity.CENTER
        containerLayoutParams.width = widthForStep
        containerLayoutParams.height = heightForStep
        // Assigning the params back makes the view request a new layout. Changing their fields
        // alone would not show the new size.
        layoutParams = containerLayoutParams
    }
}
