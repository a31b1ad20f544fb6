package app.inapp.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseBuilder
import callbacks.InAppCallback
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar
import core.CampaignDimension
import core.SdkInstance
import enums.Alignment
import app.session.DisplaySize
import enums.NodeType
import enums.Orientation
import enums.RatingType
import enums.Visibility
import enums.WidgetType
import errors.MediaLoadException
import errors.VideoLoadException
import app.exceptions.SdkException
import image.MediaManager
import io.sentry.X0_2
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min
import logging.Logger
import media.MediaUtils
import model.Background
import model.Border
import model.ContainerModel
import model.InAppWidget
import model.NudgePayload
import model.PaddingModel
import model.Spacing
import model.VideoMeta
import model.ViewCreationMeta
import nudge.FullscreenImageBuilder
import nudge.MuteClickListener
import inapp.nudge.PlaybackClickListener
import inapp.nudge.ResizeableNudgeBuilder
import nudge.VideoCompletionListener
import nudge.VideoErrorListener
import inapp.nudge.VideoNudgeBuilder
import inapp.nudge.VideoPreparedListener
import placement.ButtonPlacement
import placement.CloseButtonPlacement
import placement.ContainerPlacement
import placement.CustomRatingPlacement
import placement.MediaPlacement
import placement.Placement
import placement.RatingPlacement
import placement.TextPlacement
import rating.RatingBuilder
import ratings.RatingContent
import app.sizing.ViewSizer
import app.tasks.TaskRunnable
import text.FontLoader
import threads.MainThread
import app.text.compose.DensityUnits
import utils.InAppUtils

/**
 * Inside methods, `context` comes from BaseBuilder, which receives the application context,
 * because the constructor parameter is not a property. Only the property initializers use the
 * parameter directly, for downloader and density. One instance carries per-build state
 * (containerLayout, lastContainerId, containerSize, mediaController, focusedButton), and
 * buildRootLayout fills that state.
 */
class InAppWidgetBuilder(
    context: Context,
    val sdkInstance: SdkInstance,
    val campaign: NudgePayload,
    val meta: ViewCreationMeta
) : BaseBuilder(context.applicationContext, campaign, meta) {

    /**
     * Assigned only in buildRootLayout, to the wrapper around the top container. The close-button
     * placement reads its id, so reading it before buildRootLayout has run throws
     * UninitializedPropertyAccessException. buildContainer declares a local of the same name that
     * hides this field.
     */
    lateinit var containerLayout: RelativeLayout
    /**
     * The id of the root's first child container, set in buildRootLayout before buildContainer
     * runs. buildContainer compares against it to give that container RelativeLayout params and to
     * skip its margins, padding and background. Until it is set, it is 0, so a container with id 0
     * would match.
     */
    var lastContainerId: Int = 0
    lateinit var overlayLayout: RelativeLayout
    /**
     * The root container's border thickness on both sides (parent size zero), set in
     * buildRootLayout. It is later passed to applyBoxStyle as the size to subtract from background
     * images. Inside buildContainer, a local with the same name hides it.
     */
    lateinit var containerSize: CampaignDimension
    /**
     * Holds the last button built whose focus state has defaultFocus set. A later such button
     * replaces an earlier one.
     */
    var focusedButton: Button? = null
    /**
     * Starts as a ViewSizer for NON_INTRUSIVE campaigns and as null otherwise. The image branch
     * replaces it with a FullscreenImageBuilder and the video branch with a VideoNudgeBuilder, so
     * after building it refers to the last such widget. It is dereferenced with !! for FULLSCREEN
     * images and in the NON_INTRUSIVE positioning of buildRootLayout.
     */
    var mediaController: ViewSizer? = null
    val downloader = MediaManager(context, sdkInstance)
    /**
     * The reference dimension passed to every DensityUnits sizing and margin conversion in this
     * class.
     */
    val screenSize: CampaignDimension = meta.screenSize

    /**
     * Added to the top margin of POP_UP and FULL_SCREEN roots in buildRootLayout.
     */
    val popUpOffset: Int = meta.popUpOffset
    /**
     * Pixels per dp. Dp values such as border widths, rating heights and the 42dp close button are
     * multiplied by it. For example, a 2dp border at density 3 gives 6px.
     */
    val density = context.resources.displayMetrics.density

    /**
     * The CUSTOM_RATING branch of buildContainer reads this object's sdkInstance, context, meta,
     * density and payload instead of the builder's own.
     */
    val ratingBuilder = RatingBuilder(density, sdkInstance, context.applicationContext, campaign, meta)

    init {
        // Only NON_INTRUSIVE campaigns get a controller up front, because buildRootLayout's
        // NON_INTRUSIVE branch measures and positions through it. Other types rely on a fullscreen
        // image or video widget to set it when they need one.
        if (campaign.type == "NON_INTRUSIVE") {
            mediaController = ViewSizer(sdkInstance, meta, campaign, density)
        }
    }

    /**
     * Convenience method for measuring the view
     */
    fun measureView(view: View): CampaignDimension {
        // UNSPECIFIED is mode 0, and a spec built with size 0 and that mode is also 0. Passing the
        // mode constant as the whole spec therefore lets the view report its natural wrap-content
        // size. The depth field is always 0.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return CampaignDimension(view.measuredWidth, view.measuredHeight, 0)
    }

    /**
     * Sets a click listener on the view that runs the given actions
     */
    fun bindClickAction(view: View, actions: ArrayList<*>?) {
        // Null actions leave the view without a listener. Callers still mark the view clickable,
        // so the tap is consumed but does nothing.
        if (actions == null) {
            sdkInstance.logger.log { "InAppWidgetBuilder bindClickAction() : no click action specified" }
            return
        }
        sdkInstance.logger.log { "InAppWidgetBuilder bindClickAction() : actions $actions" }
        // The leading 0 selects the listener variant. This file also builds ViewClickListener with
        // 1 and 2, each time with a different target and argument.
        view.setOnClickListener(ViewClickListener(0, this, actions))
    }

    /**
     * Builds the layout of a container with its child containers and widgets
     */
    fun buildContainer(
        containerModel: ContainerModel,
        rootLayout: RelativeLayout,
        parentSize: CampaignDimension
    ): LinearLayout {

        // A fresh LinearLayout for each call. Child views are added in the same order as
        // containerModel.widgets, so the model order becomes the on-screen order along the
        // orientation.
        val containerLayout = LinearLayout(context)

        // Any orientation other than HORIZONTAL or VERTICAL leaves the LinearLayout at its
        // default, which is horizontal.
        when (containerModel.orientation) {
            Orientation.HORIZONTAL -> containerLayout.orientation = LinearLayout.HORIZONTAL
            Orientation.VERTICAL -> containerLayout.orientation = LinearLayout.VERTICAL
            else -> {}
        }

        // Passed to DensityUnits.applyAlignment for each child and used for the image fallback
        // gravity, so children align across the container's axis.
        val orientation = containerModel.orientation

        // Declared outside the loop so the null check after the when sees whatever this iteration
        // assigned.
        var containerView: View? = null

        for (child in containerModel.widgets) {
            when (child.type) {

                NodeType.WIDGET -> {

                    val widget = child.payload as InAppWidget
                    // A disabled widget produces no view and no id, and focus links that target it
                    // point at an id that is never created.
                    if (!(widget.content.placement as Placement).enabled) {
                        sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : widget ${widget.id} is not enabled, skipping" }
                        continue
                    }

                    // Adds this container's border (only when it has both a background and a
                    // border) to the already accumulated parentSize. For example, if parentSize is
                    // 12x12 and the container has a 2dp border at density 2, the result is 20x20.
                    // Widgets subtract this width so they fit inside every enclosing border.
                    val containerSize = computeContainerSize(containerModel, parentSize)

                    sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : creating widget ${widget.id}" }

                    sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : container size $containerSize" }

                    val type = widget.type
                    val content = widget.content
                    // For images and gifs this string is the media URL. For buttons and text it is
                    // the label and may be null.
                    val value = content.value as String?
                    val placement = content.placement as Placement

                    // Each branch yields the view for this widget, or null for an unhandled type,
                    // which is rejected right after the when.
                    containerView = when (type) {

                        WidgetType.IMAGE -> {
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : creating image widget ${widget.id}" }
                            // parsing for Gif and images
                            val isGif = MediaUtils.isGif(value)

                            // Checked before anything is created, so both images and gifs fail
                            // fast with UnsupportedOperationException. That exception propagates
                            // out of buildContainer and buildRootLayout.
                            if (!MediaUtils.isGlideAvailable()) {
                                sdkInstance.logger.logWithLevel(2) { "InAppWidgetBuilder buildContainer() : Glide library not found" }
                                throw UnsupportedOperationException("Library support not found: Image and gif require Glide library.")
                            }

                            val contentView = ImageView(context)
                            val mediaPlacement = placement as MediaPlacement
                            val primaryContainer = getPrimaryContainer()
                            // A gif in a nudge with a display size is shown in a resizeable fullscreen view.
                            val shouldShowFullscreen = isGif && primaryContainer.displaySize != null
                            // A fullscreen-capable gif takes its size from the primary container.
                            // Everything else takes its size from its own media placement.
                            val widgetSize = if (shouldShowFullscreen) {
                                DensityUnits.sizeFor(screenSize, primaryContainer)
                            } else {
                                DensityUnits.sizeFor(screenSize, mediaPlacement)
                            }
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : widget size $widgetSize" }

                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : container size $containerSize" }
                            // The new controller holds contentView, and later code reads it back
                            // as mediaView and as the ResizeableNudgeBuilder checked in
                            // applyBoxStyle.
                            if (shouldShowFullscreen) {
                                mediaController = FullscreenImageBuilder(context, sdkInstance, meta, campaign, density, contentView)
                            }
                            // A FULLSCREEN primary container swaps the placement size for the
                            // controller's measured size. This needs mediaController to be set,
                            // either from init for NON_INTRUSIVE campaigns or by the gif branch
                            // just above.
                            if (primaryContainer.displaySize == DisplaySize.FULLSCREEN) {
                                val nudgeSize = mediaController!!.measure(primaryContainer)
                                sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : fullscreen nudge size $nudgeSize" }
                                widgetSize.width = nudgeSize.width
                                widgetSize.height = nudgeSize.height
                            }
                            // Subtracts the accumulated border size. Only the width carries
                            // forward, because both media paths recompute the height from the
                            // aspect ratio.
                            val mediaSize = CampaignDimension(
                                widgetSize.width - containerSize.width,
                                widgetSize.height - containerSize.height,
                                0
                            )

                            if (isGif) {
                                sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : processing gif" }
                                // A null or missing file ends the build with MediaLoadException,
                                // and no partial view is returned.
                                val file = downloader.downloadFile(value, campaign.campaignId)
                                if (file == null || !file.exists()) {
                                    throw MediaLoadException("Gif Download failure")
                                }
                                sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : media placement $mediaPlacement" }
                                // Keeps the placement's aspect ratio: height = mediaHeight * width
                                // / mediaWidth, in floating point and then truncated. For example,
                                // a 400x300 placement at width 800 gives height 600.
                                mediaSize.height =
                                    (mediaPlacement.mediaHeight * mediaSize.width.toDouble() / mediaPlacement.mediaWidth).toInt()
                                sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : gif size $mediaSize" }
                                // Only the width, height and scale type chosen here survive. The
                                // params are copied into FrameLayout params further down, which
                                // replace them. A fullscreen gif is stretched with FIT_XY, and an
                                // inline gif is letterboxed with FIT_CENTER.
                                if (shouldShowFullscreen) {
                                    val parentLayout = FrameLayout.LayoutParams(
                                        mediaSize.width,
                                        mediaSize.height
                                    )
                                    parentLayout.gravity = Gravity.CENTER
                                    contentView.layoutParams = parentLayout
                                    contentView.scaleType = ImageView.ScaleType.FIT_XY
                                } else {
                                    val parentLayout = LinearLayout.LayoutParams(
                                        mediaSize.width,
                                        mediaSize.height
                                    )
                                    contentView.layoutParams = parentLayout
                                    contentView.scaleType = ImageView.ScaleType.FIT_CENTER
                                }

                                // The gif is loaded later on the main thread through TaskRunnable,
                                // so the view is returned and attached before its frames appear.
                                // The border is passed along so the loaded image gets it.
                                val handler = MainThread.handler
                                handler.post(TaskRunnable(this, contentView, file, mediaPlacement.border, 16))
                                sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : returning gif view" }
                            } else {
                                sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : creating image view" }
                                // A null URL for a plain image skips loading, so contentView gets
                                // no image and no layout params from this branch.
                                if (value != null) {
                                    val bitmap: Bitmap = downloader.downloadBitmap(context, value, campaign.campaignId)
                                        ?: throw MediaLoadException("Image Download failure")
                                    val originalSize =
                                        CampaignDimension(bitmap.width, bitmap.height, 0)
                                    sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : original image size $originalSize" }
                                    // Integer aspect scaling, multiplying before dividing so less
                                    // is lost to truncation. For example, a 1200x800 bitmap at
                                    // width 600 gives 800*600/1200 = 400.
                                    mediaSize.height = originalSize.height * mediaSize.width / originalSize.width
                                    sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : media size $mediaSize" }
                                    val parentLayout =
                                        LinearLayout.LayoutParams(
                                            mediaSize.width,
                                            mediaSize.height
                                        )
                                    contentView.layoutParams = parentLayout
                                    // Rescales the downloaded bitmap to the computed box. A null
                                    // result is treated as a failure rather than falling back to
                                    // the original bitmap.
                                    val nBitmap = DensityUnits.scaleBitmap(bitmap, mediaSize)
                                        ?: throw MediaLoadException("Image Scaling failure")
                                    InAppUtils.applyImage(
                                        density, sdkInstance, context, contentView, nBitmap,
                                        mediaPlacement.border, false
                                    )
                                    sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : returning image view" }
                                }
                            }
                            // Copies the size chosen above into FrameLayout params, so gravity and
                            // margins can be set on the final params.
                            val params =
                                FrameLayout.LayoutParams(
                                    contentView.layoutParams.width,
                                    contentView.layoutParams.height
                                )
                            // A fullscreen gif is always centered. Otherwise the placement
                            // alignment wins, a vertical container centers horizontally, and a
                            // horizontal container with no alignment keeps the default gravity.
                            if (shouldShowFullscreen) {
                                params.gravity = Gravity.CENTER
                            } else {
                                val gravity = DensityUnits.gravityFor(mediaPlacement.alignment)
                                if (gravity == null) {
                                    if (Orientation.VERTICAL == orientation) {
                                        params.gravity = Gravity.CENTER_HORIZONTAL
                                    }
                                } else {
                                    params.gravity = gravity
                                }
                            }

                            // Margins are converted against screenSize. Padding below goes through
                            // createInsets, which uses width for left and right and height for top
                            // and bottom.
                            val pair =
                                DensityUnits.marginsFor(sdkInstance, screenSize, mediaPlacement.margin)
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : margins $pair" }
                            params.setMargins(pair.left, pair.top, pair.right, pair.bottom)
                            contentView.layoutParams = params
                            val padding = createInsets(mediaPlacement.padding)
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : padding $padding" }
                            contentView.setPadding(
                                padding.left,
                                padding.top,
                                padding.right,
                                padding.bottom
                            )
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : widget ${widget.id} parsed" }
                            // Create nudge layout if this is a fullscreen image nudge.
                            if (shouldShowFullscreen) {
                                sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : creating a fullscreen nudge for the image" }
                                val fullscreenBuilder = mediaController as FullscreenImageBuilder
                                val builderSdkInstance = fullscreenBuilder.sdkInstance as SdkInstance
                                builderSdkInstance.logger.log { "FullscreenImageBuilder : creating the media container" }
                                val builderContext = fullscreenBuilder.context
                                val mediaContainer = FrameLayout(builderContext)
                                val mediaView = fullscreenBuilder.mediaView
                                mediaContainer.addView(mediaView)
                                // Both the primary container and its displaySize must be present.
                                // The earlier check already required displaySize, so this branch
                                // only runs when it exists.
                                val builderPrimaryContainer = (fullscreenBuilder.payload as NudgePayload).primaryContainer
                                    ?: throw SdkException("Primary container is not defined.", 0)
                                fullscreenBuilder.currentDisplaySize =
                                    (builderPrimaryContainer.placement as ContainerPlacement).displaySize
                                        ?: throw SdkException("'displaySize' is not defined for primary container.", 0)
                                // The size handed to the resize controls is taken from the media
                                // view's current layout params, not from the bitmap or the
                                // placement.
                                val mediaViewSize = CampaignDimension(
                                    mediaView.layoutParams.width,
                                    mediaView.layoutParams.height,
                                    0
                                )
                                val currentDisplaySize = fullscreenBuilder.currentDisplaySize
                                builderSdkInstance.logger.log { "FullscreenImageBuilder : display size $currentDisplaySize" }
                                val controllerLayout = FrameLayout(builderContext)
                                // rootLayout is passed down so the resize controls can act on the
                                // whole nudge, not just this container.
                                fullscreenBuilder.attachResizeControls(
                                    rootLayout,
                                    mediaContainer,
                                    mediaViewSize,
                                    currentDisplaySize,
                                    controllerLayout,
                                    mediaView
                                )
                                // The overlay covers the media area and is anchored to the bottom.
                                // It starts GONE, and showControls is then asked to show it.
                                val controllerParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                controllerParams.gravity = Gravity.BOTTOM
                                controllerLayout.layoutParams = controllerParams
                                controllerLayout.visibility = View.GONE
                                builderSdkInstance.logger.log { "FullscreenImageBuilder : controller layout created" }
                                mediaContainer.addView(controllerLayout)
                                // Taps on the media area go to the selector-1 listener with the
                                // fullscreen builder and the overlay it controls.
                                mediaContainer.setOnClickListener(ViewClickListener(1, fullscreenBuilder, controllerLayout))
                                fullscreenBuilder.showControls(controllerLayout, true)
                                // MATCH_PARENT on both axes with weight 0.9 lets the media area
                                // take most of the remaining space in the parent LinearLayout.
                                val mediaContainerParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                mediaContainerParams.weight = 0.9f
                                mediaContainer.layoutParams = mediaContainerParams
                                builderSdkInstance.logger.log { "FullscreenImageBuilder : media container created" }
                                mediaContainer
                            } else {
                                contentView
                            }
                        }

                        WidgetType.BUTTON -> {
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : creating button widget ${widget.id}" }
                            val button = Button(context)
                            // A null value leaves the button empty. isAllCaps is turned off so the
                            // label keeps the casing given in the payload.
                            button.text = value
                            button.isAllCaps = false
                            // parsing for button
                            val buttonPlacement = placement as ButtonPlacement
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : button placement $buttonPlacement" }

                            val textContent = buttonPlacement.font
                            // The TextView textSize setter takes scaled pixels (sp), so the font
                            // size from the payload is treated as sp.
                            button.textSize = textContent.size

                            button.setTextColor(DensityUnits.textColorFor(sdkInstance, buttonPlacement))

                            // Looks up a font resource by name in the app package. getIdentifier
                            // returns 0 when none exists, so the default typeface is kept.
                            val resourceId: Int = context.resources.getIdentifier(
                                textContent.name,
                                "font", context.packageName
                            )

                            if (resourceId > 0) {
                                button.setTypeface(FontLoader.load(context, resourceId))
                            }
                            val size = DensityUnits.sizeFor(screenSize, placement)
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : button size $size" }

                            val padding = createInsets(buttonPlacement.padding)
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : padding $padding" }
                            button.setPadding(
                                padding.left,
                                padding.top,
                                padding.right,
                                padding.bottom
                            )

                            // Measured after text, font and padding are set, so the wrap-content
                            // height includes the padding.
                            val btnSize = measureView(button)
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : button size with wrap content $btnSize" }

                            //  calculating min height based on widget level
                            val minHeight = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                buttonPlacement.minHeight.toFloat(),
                                context.resources.displayMetrics
                            ).toInt()
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : min height $minHeight" }
                            if (minHeight > btnSize.height) {
                                size.height = minHeight
                            }

                            // Only NON_INTRUSIVE buttons lose the accumulated border width.
                            // Buttons in other campaign types keep the full placement width.
                            if (campaign.type == "NON_INTRUSIVE") {
                                size.width -= containerSize.width
                            }
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : final button size $size" }

                            // When the primary container has a display size, the button stretches
                            // to the container's width and the computed width is ignored.
                            val buttonParams =
                                if (getPrimaryContainer().displaySize != null) {
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, size.height
                                    )
                                } else {
                                    LinearLayout.LayoutParams(
                                        size.width, size.height
                                    )
                                }
                            DensityUnits.applyAlignment(
                                buttonParams,
                                orientation,
                                buttonPlacement
                            )
                            val pair =
                                DensityUnits.marginsFor(sdkInstance, screenSize, buttonPlacement.margin)
                            buttonParams.setMargins(pair.left, pair.top, pair.right, pair.bottom)
                            button.layoutParams = buttonParams
                            sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : creating button state drawable" }

                            // StateListDrawable uses the first state set that matches. The focused
                            // state is therefore added before the empty set, which matches every
                            // state and would otherwise hide it.
                            val buttonDrawable = StateListDrawable()

                            val focusState = buttonPlacement.focusState

                            if (focusState != null) {
                                val stateList = intArrayOf(android.R.attr.state_focused)
                                // Either part of the focus style may be absent. A focus state with
                                // neither still adds a plain GradientDrawable for the focused
                                // state.
                                val focusBackgroundColor = (focusState.background as Background?)?.color
                                val focusedButtonDrawable =
                                    GradientDrawable()
                                if (focusBackgroundColor != null) {
                                    focusedButtonDrawable.setColor(DensityUnits.toColorInt(focusBackgroundColor))
                                }
                                val focusedBorder = focusState.border as Border?
                                if (focusedBorder != null) {
                                    DensityUnits.applyBorder(focusedBorder, focusedButtonDrawable, density)
                                }

                                buttonDrawable.addState(stateList, focusedButtonDrawable)
                            }


                            // With no default background, the state list has no entry for the
                            // unfocused state, so the button shows no background when unfocused.
                            val defaultModel = buttonPlacement.background
                            if (defaultModel != null) {

                                // Adding the default state
                                val defaultButtonDrawable =
                                    GradientDrawable()
                                val backgroundColor = defaultModel.color
                                if (backgroundColor != null) defaultButtonDrawable.setColor(
                                    DensityUnits.toColorInt(backgroundColor)
                                )
                                val defaultButtonBorder = buttonPlacement.border
                                if (defaultButtonBorder != null) {
                                    DensityUnits.applyBorder(defaultButtonBorder, defaultButtonDrawable, density)
                                }
                                buttonDrawable.addState(
                                    intArrayOf(),
                                    defaultButtonDrawable
                                )

                            }

                            sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : button state drawable created" }

                            DensityUnits.applyBackgroundDrawable(button, buttonDrawable, campaign.type)

                            // ORing with CENTER centers only the axis the alignment leaves open.
                            // For example, LEFT (0x03) | CENTER (0x11) keeps left on the
                            // horizontal axis and centers vertically, and TOP | CENTER keeps top
                            // and centers horizontally.
                            val gravity = DensityUnits.gravityFor(buttonPlacement.alignment)
                            if (gravity != null) {
                                button.gravity = gravity or Gravity.CENTER
                            } else {
                                button.gravity = Gravity.CENTER
                            }

                            // Only recorded here. The builder does not request focus on the button
                            // itself.
                            if (focusState != null && focusState.defaultFocus) {
                                focusedButton = button
                            }
                            button
                        }

                        WidgetType.RATING -> {
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : creating rating widget ${widget.id}" }
                            val ratingBar = MoERatingBar(context)
                            // Set to false so the user can change the rating rather than only see
                            // it.
                            ratingBar.isIndicator = false

                            //Parsing for nudge rating
                            val nudgeRatingPlacement = placement as RatingPlacement
                            ratingBar.numStars = nudgeRatingPlacement.numStars
                            // Half steps allow values such as 3.5. Otherwise only whole stars can
                            // be chosen.
                            if (nudgeRatingPlacement.isHalfStepAllowed) {
                                ratingBar.stepSize = 0.5f
                            } else {
                                ratingBar.stepSize = 1f
                            }
                            ratingBar.setColor(DensityUnits.toColorInt(nudgeRatingPlacement.color))
                            // The width comes from the placement against screenSize, and the
                            // height is the placement's dp height times density. For example, 40dp
                            // at density 3 gives 120px.
                            val ratingSize = CampaignDimension(
                                DensityUnits.sizeFor(screenSize, nudgeRatingPlacement).width,
                                (nudgeRatingPlacement.height * density).toInt(),
                                0
                            )
                            // As with buttons, only NON_INTRUSIVE ratings subtract the accumulated
                            // border width.
                            if (campaign.type == "NON_INTRUSIVE") {
                                ratingSize.width -= containerSize.width
                            }
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : rating size $ratingSize" }

                            val layoutParams =
                                LinearLayout.LayoutParams(ratingSize.width, ratingSize.height)

                            DensityUnits.applyAlignment(
                                layoutParams,
                                orientation,
                                nudgeRatingPlacement
                            )
                            val pair = DensityUnits.marginsFor(
                                sdkInstance,
                                screenSize,
                                nudgeRatingPlacement.margin
                            )
                            layoutParams.setMargins(pair.left, pair.top, pair.right, pair.bottom)
                            ratingBar.layoutParams = layoutParams

                            // This drawable gets only the border, with no fill color, so the
                            // rating bar's background is transparent inside the border.
                            val drawable = GradientDrawable()
                            val border = nudgeRatingPlacement.border
                            if (border != null) {
                                DensityUnits.applyBorder(border, drawable, density)
                            }
                            DensityUnits.applyBackgroundDrawable(
                                ratingBar,
                                drawable,
                                campaign.type
                            )
                            ratingBar
                        }

                        WidgetType.TEXT, WidgetType.FEEDBACK_TEXT -> {
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : creating text widget ${widget.id}" }
                            val textView = TextView(context)
                            textView.text = value
                            textView.isAllCaps = false
                            // parsing for text view
                            val textViewPlacement = placement as TextPlacement
                            val textContent = textViewPlacement.font
                            // In sp, as for buttons. The font lookup below also falls back to the
                            // default typeface when the name is not a font resource.
                            textView.textSize = textContent.size

                            textView.setTextColor(DensityUnits.textColorFor(sdkInstance, textViewPlacement))
                            val resourceId: Int = context.resources.getIdentifier(
                                textContent.name,
                                "font", context.packageName
                            )

                            if (resourceId > 0) {
                                textView.setTypeface(FontLoader.load(context, resourceId))
                            }
                            val size =
                                DensityUnits.sizeFor(
                                    screenSize,
                                    placement
                                )
                            // Unlike buttons and ratings, text always subtracts the accumulated
                            // border width, whatever the campaign type.
                            size.width -= containerSize.width
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : text size $size" }
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : container size $containerSize" }

                            // The text's height wraps its content, so only the width from the
                            // placement is kept.
                            size.height = LinearLayout.LayoutParams.WRAP_CONTENT

                            val padding = createInsets(textViewPlacement.padding)
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : padding $padding" }
                            textView.setPadding(
                                padding.left,
                                padding.top,
                                padding.right,
                                padding.bottom
                            )
                            sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : text layout size $size" }
                            val layoutParams = LinearLayout.LayoutParams(
                                size.width,
                                size.height
                            )
                            DensityUnits.applyAlignment(
                                layoutParams,
                                orientation,
                                textViewPlacement
                            )
                            val pair =
                                DensityUnits.marginsFor(sdkInstance, screenSize, textViewPlacement.margin)
                            layoutParams.setMargins(pair.left, pair.top, pair.right, pair.bottom)
                            textView.layoutParams = layoutParams
                            val drawable = GradientDrawable()
                            // Fill color and border are each applied only when present in the
                            // placement.
                            textViewPlacement.background?.color?.let {
                                drawable.setColor(DensityUnits.toColorInt(it))
                            }
                            textViewPlacement.border?.let {
                                DensityUnits.applyBorder(it, drawable, density)
                            }
                            DensityUnits.applyBackgroundDrawable(textView, drawable, campaign.type)
                            // With an alignment, the other axis is centered as for buttons.
                            // Without one, text is centered unless it is plain TEXT in a
                            // NON_INTRUSIVE campaign, which keeps the TextView default gravity.
                            val gravity = DensityUnits.gravityFor(textViewPlacement.alignment)
                            if (gravity != null) {
                                textView.gravity = gravity or Gravity.CENTER
                            } else if (campaign.type != "NON_INTRUSIVE" || type == WidgetType.FEEDBACK_TEXT) {
                                textView.gravity = Gravity.CENTER
                            }

                            // HIDDEN maps to INVISIBLE, so the text keeps its space in the layout
                            // instead of collapsing as GONE would.
                            val visibility = textViewPlacement.visibility
                            textView.visibility =
                                if (visibility == Visibility.HIDDEN) View.INVISIBLE else View.VISIBLE
                            val line = textViewPlacement.maxLines
                            // -1 means no line limit. Any other value caps the lines and ends the
                            // cut-off text with an ellipsis.
                            if (line != -1) {
                                textView.maxLines = line
                                textView.ellipsize = TextUtils.TruncateAt.END
                            }
                            textView
                        }

                        WidgetType.VIDEO -> {
                            sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : creating video nudge" }
                            // A new controller for this video replaces mediaController. The
                            // download manager is shared with the builder.
                            val videoBuilder = VideoNudgeBuilder(
                                context, sdkInstance, meta, campaign, downloader, density, widget
                            )
                            mediaController = videoBuilder
                            sdkInstance.logger.log { "VideoNudgeBuilder : creating the video view" }
                            // Both the primary container and its displaySize are required. Either
                            // missing ends the build with SdkException before any download starts.
                            val primaryPlacement = (campaign.primaryContainer
                                ?: throw SdkException("Primary container is not defined.", 0)).placement as ContainerPlacement
                            videoBuilder.currentDisplaySize = ((campaign.primaryContainer
                                ?: throw SdkException("Primary container is not defined.", 0)).placement as ContainerPlacement).displaySize
                                ?: throw SdkException("'displaySize' is not defined for primary container.", 0)
                            val videoContext = videoBuilder.context
                            val mediaContainer = FrameLayout(videoContext)
                            val videoWidget = videoBuilder.widget
                            // A null value becomes an empty string, which fails the scheme check
                            // below and so yields no URI.
                            val videoUrl = (videoWidget.content.value as String?) ?: ""
                            val mediaManager = videoBuilder.mediaManager
                            val campaignId = campaign.campaignId
                            val managerSdkInstance = mediaManager.sdkInstance as SdkInstance
                            managerSdkInstance.logger.log { "MediaManager : fetching video for campaign $campaignId" }
                            // Only remote videos are downloaded.
                            val uri: Uri? = try {
                                if (videoUrl.startsWith("https://") || videoUrl.startsWith("http://")) {
                                    mediaManager.downloadVideo(videoUrl, campaignId)
                                } else {
                                    null
                                }
                            } catch (t: Throwable) {
                                managerSdkInstance.logger.log(1, t) { "MediaManager : video download failed" }
                                null
                            }
                            if (uri == null) {
                                throw VideoLoadException(
                                    "Error while fetching video from url: " + (videoWidget.content.value as String?)
                                )
                            }
                            val videoView = videoBuilder.videoView
                            // The error listener receives rootLayout along with the builder.
                            videoView.setOnErrorListener(VideoErrorListener(videoBuilder, rootLayout))
                            sdkInstance.logger.log { "VideoNudgeBuilder : setting video uri $uri" }
                            videoView.setVideoURI(uri)
                            sdkInstance.logger.log { "VideoNudgeBuilder : video uri set $uri" }
                            // Reads the video's size and audio flag from the downloaded URI.
                            // Missing width or height, a non-numeric value or any other failure is
                            // rethrown as one SdkException, and the retriever is released in
                            // finally on every path.
                            val retriever = MediaMetadataRetriever()
                            val hasAudio: Boolean
                            val videoSize: CampaignDimension
                            val videoMeta: VideoMeta
                            try {
                                retriever.setDataSource(videoContext, uri)
                                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                                    ?: throw SdkException("unable to parse video width", 0)
                                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                                    ?: throw SdkException("unable to parse video height", 0)
                                val audio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
                                // Only the value "yes", in any case, counts as having audio. A
                                // missing key means no audio.
                                hasAudio = audio?.equals("yes", ignoreCase = true) ?: false
                                val parsedSize = CampaignDimension(width.toInt(), height.toInt(), 0)
                                videoSize = parsedSize
                                val parsedMeta = VideoMeta(parsedSize, hasAudio)
                                videoMeta = parsedMeta
                                sdkInstance.logger.log { "VideoNudgeBuilder : video meta $parsedMeta" }
                            } catch (t: Throwable) {
                                sdkInstance.logger.log(1, t) { "VideoNudgeBuilder : unable to fetch video dimensions" }
                                throw SdkException("unable to fetch video dimensions", 0)
                            } finally {
                                retriever.release()
                            }
                            // The starting size comes from the primary container's placement, not
                            // from this widget's own placement.
                            val mediaSize = DensityUnits.sizeFor((videoBuilder.meta as ViewCreationMeta).screenSize, primaryPlacement)
                            sdkInstance.logger.log { "VideoNudgeBuilder : media size $mediaSize" }
                            sdkInstance.logger.log { "VideoNudgeBuilder : video size $videoSize" }
                            // FULLSCREEN takes its width from the controller's measurement.
                            // FULLSCREEN and MINIMISED both derive the height from the video's
                            // aspect ratio with integer math. For example, a 1920x1080 video at
                            // width 900 gives 1080*900/1920 = 506. Other display sizes keep the
                            // placement height.
                            when (videoBuilder.currentDisplaySize) {
                                DisplaySize.FULLSCREEN -> {
                                    val fullscreenSize = videoBuilder.measure(primaryPlacement)
                                    sdkInstance.logger.log { "VideoNudgeBuilder : fullscreen size $fullscreenSize" }
                                    mediaSize.width = fullscreenSize.width
                                    mediaSize.height = videoSize.height * mediaSize.width / videoSize.width
                                }
                                DisplaySize.MINIMISED -> {
                                    sdkInstance.logger.log { "VideoNudgeBuilder : minimised video" }
                                    mediaSize.height = videoSize.height * mediaSize.width / videoSize.width
                                }
                                else -> {}
                            }
                            sdkInstance.logger.log { "VideoNudgeBuilder : final media size $mediaSize" }
                            // The border width is subtracted after the height is derived, so the
                            // height still reflects the wider box.
                            mediaSize.width -= containerSize.width
                            val videoParams = FrameLayout.LayoutParams(mediaSize.width, mediaSize.height)
                            videoParams.gravity = Gravity.CENTER
                            videoView.layoutParams = videoParams
                            mediaContainer.addView(videoView)
                            val currentDisplaySize = videoBuilder.currentDisplaySize
                            sdkInstance.logger.log { "VideoNudgeBuilder : creating controller layout" }
                            val controllerLayout = FrameLayout(videoContext)
                            // Play and pause controls are centered, start GONE and are each wired
                            // to PlaybackClickListener with a different selector.
                            val playButton = videoBuilder.createControlButton(Gravity.CENTER, 2131231173)
                            playButton.setOnClickListener(PlaybackClickListener(videoBuilder, 0))
                            playButton.visibility = View.GONE
                            controllerLayout.addView(playButton)
                            val pauseButton = videoBuilder.createControlButton(Gravity.CENTER, 2131231172)
                            pauseButton.setOnClickListener(PlaybackClickListener(videoBuilder, 1))
                            pauseButton.visibility = View.GONE
                            controllerLayout.addView(pauseButton)
                            // The playback listener receives the builder and both buttons.
                            videoView.setVideoPlaybackListener(X0_2(videoBuilder, playButton, pauseButton, 23))
                            // Mute and unmute controls exist only when the file reports an audio
                            // track. toggleVisibility sets which of the two starts visible.
                            if (hasAudio) {
                                val muteButton = videoBuilder.createControlButton(Gravity.BOTTOM or Gravity.START, 2131231171)
                                val unmuteButton = videoBuilder.createControlButton(Gravity.BOTTOM or Gravity.START, 2131231174)
                                muteButton.setOnClickListener(MuteClickListener(videoBuilder, muteButton, unmuteButton, 0))
                                unmuteButton.setOnClickListener(MuteClickListener(videoBuilder, muteButton, unmuteButton, 1))
                                controllerLayout.addView(muteButton)
                                controllerLayout.addView(unmuteButton)
                                ResizeableNudgeBuilder.toggleVisibility(false, muteButton, unmuteButton)
                            }
                            // Unlike the fullscreen image, the resize controls get the video's
                            // intrinsic size rather than its layout size.
                            videoBuilder.attachResizeControls(
                                rootLayout,
                                mediaContainer,
                                videoSize,
                                currentDisplaySize,
                                controllerLayout,
                                videoBuilder.videoView
                            )
                            val controllerParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            controllerParams.gravity = Gravity.CENTER
                            controllerLayout.layoutParams = controllerParams
                            controllerLayout.visibility = View.GONE
                            sdkInstance.logger.log { "VideoNudgeBuilder : controller layout created" }
                            // The prepared listener gets the parsed metadata, the overlay, the
                            // primary placement and both computed sizes.
                            videoView.setOnPreparedListener(
                                VideoPreparedListener(videoBuilder, videoMeta, controllerLayout, primaryPlacement, mediaSize, containerSize)
                            )
                            mediaContainer.setOnClickListener(ViewClickListener(2, videoBuilder, controllerLayout))
                            videoView.setOnCompletionListener(VideoCompletionListener(videoBuilder, controllerLayout))
                            // Added after the video view, so the overlay draws on top of it inside
                            // the FrameLayout.
                            mediaContainer.addView(controllerLayout)
                            // Unlike the fullscreen image container, the height wraps the video,
                            // and the container is centered in its parent.
                            val mediaContainerParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            mediaContainerParams.weight = 0.9f
                            mediaContainerParams.gravity = Gravity.CENTER
                            mediaContainer.layoutParams = mediaContainerParams
                            sdkInstance.logger.log { "VideoNudgeBuilder : video view created" }
                            mediaContainer
                        }

                        WidgetType.CUSTOM_RATING -> {
                            sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : creating custom rating widget ${widget.id}" }
                            val ratingSdkInstance = ratingBuilder.sdkInstance as SdkInstance
                            ratingSdkInstance.logger.log { "RatingBuilder : creating rating view for widget ${widget.id}" }
                            // The custom bar is built with the RatingType.STAR type and
                            // whole-number steps. Its icons come from RatingContent, so this
                            // widget's content must be of that type or the cast fails.
                            val ratingBar = MoECustomRatingBar(ratingBuilder.context as Context, RatingType.STAR)
                            ratingBar.setIsIndicator(false)
                            val customRatingPlacement = placement as CustomRatingPlacement
                            ratingBar.setNumStars(customRatingPlacement.numStars)
                            ratingBar.setStepSize(1.0f)
                            val ratingContent = content as RatingContent
                            ratingBar.setRatingIcons(ratingContent.ratingIcons)
                            val ratingScreenSize = (ratingBuilder.meta as ViewCreationMeta).screenSize
                            // The width and height are computed as in the RATING branch, but from
                            // ratingBuilder's screen size and density.
                            val ratingWidth = DensityUnits.sizeFor(ratingScreenSize, customRatingPlacement).width
                            val ratingDensity = ratingBuilder.density
                            val ratingSize = CampaignDimension(
                                ratingWidth,
                                (customRatingPlacement.height * ratingDensity).toInt(),
                                0
                            )
                            val ratingPayload = ratingBuilder.payload as NudgePayload
                            // The type of ratingBuilder's payload decides the border subtraction.
                            // The value subtracted is still this call's accumulated container
                            // size.
                            if (ratingPayload.type == "NON_INTRUSIVE") {
                                ratingSize.width = ratingWidth - containerSize.width
                            }
                            ratingSdkInstance.logger.log { "RatingBuilder : rating size $ratingSize" }
                            val layoutParams = LinearLayout.LayoutParams(ratingSize.width, ratingSize.height)
                            DensityUnits.applyAlignment(layoutParams, orientation, customRatingPlacement)
                            val pair = DensityUnits.marginsFor(ratingSdkInstance, ratingScreenSize, customRatingPlacement.margin)
                            layoutParams.setMargins(pair.left, pair.top, pair.right, pair.bottom)
                            ratingBar.layoutParams = layoutParams
                            val drawable = GradientDrawable()
                            val border = customRatingPlacement.border
                            if (border != null) {
                                DensityUnits.applyBorder(border, drawable, ratingDensity)
                            }
                            DensityUnits.applyBackgroundDrawable(ratingBar, drawable, ratingPayload.type)
                            ratingSdkInstance.logger.log { "RatingBuilder : rating view created" }
                            // Rating changes are reported to RatingChangeListener with this
                            // builder, the widget and its content.
                            ratingBar.setOnRatingBarChangeListener(RatingChangeListener(this, widget, ratingContent))
                            sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : custom rating widget created" }
                            ratingBar
                        }

                        else -> {
                            null
                        }
                    }

                    // Widget types without a branch, such as a close button placed inside a
                    // container, end the build here.
                    if (containerView == null) throw SdkException("View type not recognised. Type $type")
                    // Widget view ids are the widget id plus 30000, and container ids use plus
                    // 20000. The focus links below add the same 30000, so a focus target of 6
                    // points to the view built for widget 6 (id 30006).
                    containerView.id = widget.id + 30000
                    // Every widget view is made clickable, even when bindClickAction finds no
                    // actions.
                    containerView.isClickable = true
                    bindClickAction(containerView, widget.actions)
                    val focusModel = widget.focus
                    sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : focus model $focusModel" }
                    if (focusModel == null) {
                        sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : no focus model" }
                    } else {
                        containerView.nextFocusUpId = focusModel.up + 30000
                        containerView.nextFocusRightId = focusModel.right + 30000
                        containerView.nextFocusDownId = focusModel.down + 30000
                        containerView.nextFocusLeftId = focusModel.left + 30000
                        sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : focus ids set" }
                    }
                    // Focusability is applied in both touch and non-touch mode. The focus listener
                    // is attached only to focusable views.
                    val focusAble = placement.focusable
                    containerView.isFocusable = focusAble
                    containerView.isFocusableInTouchMode = focusAble
                    if (focusAble) {
                        containerView.onFocusChangeListener = FocusChangeListener(this, widget)
                    }
                }

                // A nested container passes this container's border on top of the accumulated
                // size, then builds recursively with the same rootLayout.
                NodeType.CONTAINER -> {
                    val childContainer = child.payload as ContainerModel
                    if (!childContainer.placement.enabled) {
                        sdkInstance.logger.log { "InAppWidgetBuilder buildContainer() : container ${childContainer.id} is not enabled, skipping" }
                        continue
                    }
                    val newParentSize = computeContainerSize(containerModel, parentSize)
                    containerView = buildContainer(childContainer, rootLayout, newParentSize)
                }

                else -> {}
            }

            // Reached when a branch produced nothing. It stops the whole build instead of leaving
            // a gap in the layout.
            if (containerView == null)
                throw SdkException("One of the container/widget creation wasn't successful cannot create view further", 0)

            containerLayout.addView(containerView)
        }

        sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : parsing container ${containerModel.id}" }

        // True only for the root's first child container, which buildRootLayout wraps in a
        // RelativeLayout.
        val isLastContainer = lastContainerId == containerModel.id
        val placement = containerModel.placement
        val containerSize: CampaignDimension = DensityUnits.sizeFor(screenSize, placement)
        sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : container size $containerSize" }
        val currentContainerSize = measureView(containerLayout)
        sdkInstance.logger.logMessage { "InAppWidgetBuilder buildContainer() : child container size $currentContainerSize" }

        // The container is at least as tall as its measured children. For example, a placement
        // height of 300 with children measuring 420 gives 420.
        containerSize.height = max(containerSize.height, currentContainerSize.height)

        // A FULLSCREEN primary container makes every container fill its parent's height, replacing
        // the computed height.
        if (getPrimaryContainer().displaySize == DisplaySize.FULLSCREEN) {
            containerSize.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // The top container's parent is a RelativeLayout, so it needs RelativeLayout params.
        // Nested containers sit in a LinearLayout.
        val containerParams = if (isLastContainer) {
            RelativeLayout.LayoutParams(
                containerSize.width,
                containerSize.height,
            )
        } else {
            LinearLayout.LayoutParams(
                containerSize.width, containerSize.height
            )
        }
        containerLayout.layoutParams = containerParams

        val containerPlacement = placement as ContainerPlacement
        // Margins, padding, border and background apply only to nested containers. The cast to
        // LinearLayout params is valid only on this path. For the top container these are applied
        // by buildRootLayout on its wrapper.
        if (lastContainerId != containerModel.id) {
            val params = containerLayout.layoutParams as LinearLayout.LayoutParams
            val margin = placement.margin

            // All four margins here are converted against the screen width, including top and
            // bottom.
            params.leftMargin = DensityUnits.toPixels(margin.left, screenSize.width)
            params.rightMargin = DensityUnits.toPixels(margin.right, screenSize.width)
            params.topMargin = DensityUnits.toPixels(margin.top, screenSize.width)
            params.bottomMargin = DensityUnits.toPixels(margin.bottom, screenSize.width)
            containerLayout.layoutParams = params

            DensityUnits.applyAlignment(params, orientation, containerPlacement)

            val padding = createInsets(containerPlacement.padding)
            val containerBorder = containerPlacement.border
            // Adds the border width to each side of the padding, so children sit inside the
            // border. It uses the same background-and-border condition as computeContainerSize.
            // For example, 2dp at density 3 adds 6px on each side.
            val withBorder = if (containerPlacement.background != null && containerBorder != null) {
                (containerBorder.width * density).toInt()
            } else {
                0
            }
            containerLayout.setPadding(
                padding.left + withBorder,
                padding.top + withBorder,
                padding.right + withBorder,
                padding.bottom + withBorder
            )

            applyBackground(containerLayout, containerPlacement)
        }


        // Content gravity applies to every container, including the top one. With no alignment,
        // children are centered horizontally.
        val alignment = containerPlacement.viewAlignment
        val gravity = DensityUnits.gravityFor(alignment)
        Logger.print { "InAppWidgetBuilder buildContainer() : alignment $alignment, gravity $gravity" }
        containerLayout.gravity = gravity ?: Gravity.CENTER_HORIZONTAL

        containerLayout.id = containerModel.id + 20000
        return containerLayout
    }

    /**
     * Builds the root layout holding the first child container and the close button
     */
    fun buildRootLayout(containerModel: ContainerModel): RelativeLayout {
        sdkInstance.logger.log { "InAppWidgetBuilder buildRootLayout() : creating the parent layout" }
        val rootLayout = RelativeLayout(context)
        val placement = containerModel.placement as ContainerPlacement
        // With a zero parent size, this holds just the root's own border on both sides.
        containerSize = computeContainerSize(containerModel, CampaignDimension(0, 0, 0))
        rootLayout.id = containerModel.id + 20000

        // Only the first container node is built. Any later container nodes in the root are
        // ignored, and a root with none is rejected.
        val containerNode = containerModel.widgets.firstOrNull { it.type == NodeType.CONTAINER }
            ?: throw IllegalStateException("Unexpected Widget type")
        val container = containerNode.payload as ContainerModel
        val linearContainer = RelativeLayout(context)
        // Must be set before buildContainer, which uses it to recognise the container being built
        // as the top one.
        lastContainerId = container.id
        val parentSize = containerSize
        // The top container's starting size is the root border plus its own border, both computed
        // by computeContainerSize.
        val containerView = buildContainer(
            container, rootLayout, computeContainerSize(
                container,
                CampaignDimension(parentSize.width, parentSize.height, 0)
            )
        )

        // The wrapper wraps its content. Its left and right margins scale with the screen width,
        // and top and bottom with the height.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        val containerPlacement = container.placement as ContainerPlacement
        val containerMargin = container.placement.margin
        layoutParams.leftMargin =
            DensityUnits.toPixels(containerMargin.left, screenSize.width)
        layoutParams.rightMargin =
            DensityUnits.toPixels(containerMargin.right, screenSize.width)
        layoutParams.topMargin =
            DensityUnits.toPixels(containerMargin.top, screenSize.height)
        layoutParams.bottomMargin =
            DensityUnits.toPixels(containerMargin.bottom, screenSize.height)

        linearContainer.layoutParams = layoutParams

        // Padding is set before applyBoxStyle, which adds the border width to whatever padding the
        // layout already has.
        val padding = createInsets(containerPlacement.padding)
        linearContainer.setPadding(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )

        // Combines the placement width with the measured height of the built subtree. This is the
        // box a background image is fitted to.
        val linearSize = CampaignDimension(
            DensityUnits.sizeFor(screenSize, container.placement).width,
            measureView(containerView).height,
            0
        )

        sdkInstance.logger.log { "InAppWidgetBuilder buildRootLayout() : linear size $linearSize" }

        // As a non-parent, a background image here is sized to linearSize minus the root border
        // size on both axes.
        applyBoxStyle(linearContainer, containerPlacement, linearSize, false, containerSize)

        linearContainer.addView(containerView)

        // Set the alignment of linear container.
        val alignment = campaign.alignment

        sdkInstance.logger.log { "InAppWidgetBuilder buildRootLayout() : container alignment $alignment" }

        val containerLayoutParams = linearContainer.layoutParams as RelativeLayout.LayoutParams
        // Each alignment pins the wrapper to a corner or the center of the root. Any other value
        // adds no rule, which leaves it at the top left.
        when (alignment) {
            Alignment.TOP_LEFT -> {
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            Alignment.TOP_RIGHT -> {
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            Alignment.BOTTOM_LEFT -> {
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            Alignment.BOTTOM_RIGHT -> {
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            Alignment.CENTER -> {
                containerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                containerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            else -> {}
        }
        linearContainer.layoutParams = containerLayoutParams
        // A fixed id, which the POP_UP close button uses as its anchor through containerLayout.id.
        linearContainer.id = 12345

        containerLayout = linearContainer
        rootLayout.addView(linearContainer)

        // parsing the close widget
        val closeNode = containerModel.widgets.firstOrNull { it.type == NodeType.WIDGET }
            ?: throw IllegalStateException("Unexpected Widget type")
        val closeWidget = closeNode.payload as InAppWidget
        if (closeWidget.type != WidgetType.CLOSE_BUTTON) {
            throw IllegalStateException("Unexpected Widget type. Expected widget type is close button.")
        }

        val nudgeSize = DensityUnits.sizeFor(screenSize, placement)

        sdkInstance.logger.log { "InAppWidgetBuilder buildRootLayout() : nudge size $nudgeSize" }

        // Measures the root with the wrapper added and before the close button exists. The larger
        // of this and the placement height becomes the nudge height.
        val nudgePlacementWithCloseButton = measureView(rootLayout)

        sdkInstance.logger.log { "InAppWidgetBuilder buildRootLayout() : nudge size with close button $nudgePlacementWithCloseButton" }

        nudgeSize.height =
            max(nudgeSize.height, nudgePlacementWithCloseButton.height)

        val content = closeWidget.content
        val closeButtonPlacement = content.placement as Placement
        val type = campaign.type

        if (closeButtonPlacement.enabled) {
            sdkInstance.logger.log { "InAppWidgetBuilder buildRootLayout() : creating close button ${closeWidget.id}" }
            var bitmap: Bitmap? = downloader.downloadBitmap(
                context,
                content.value as String, campaign.campaignId
            )
            // When the close image cannot be downloaded, a bundled drawable is decoded instead.
            if (bitmap == null) {
                // default close button
                bitmap = BitmapFactory.decodeResource(context.resources, 2131231168)
            }
            val closeButton = ImageView(context)
            // The touch box is 42dp wide and never taller than the nudge. It holds a 24dp icon
            // with 6dp padding. At density 2, that is an 84px box, a 48px icon and 12px padding,
            // and a 60px-tall nudge shrinks the box to 84x60.
            val closeWidth = (42 * density).toInt()
            val closeHeight = min(closeWidth, nudgeSize.height)
            val iconSize = (density * 24).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)
            closeButton.setImageBitmap(scaledBitmap)

            val layoutParams =
                RelativeLayout.LayoutParams(
                    closeWidth,
                    closeHeight
                )
            val closeMargin = (6 * density).toInt()
            closeButton.setPadding(closeMargin, closeMargin, closeMargin, closeMargin)
            closeButton.layoutParams = layoutParams
            closeButton.isClickable = true
            bindClickAction(closeButton, closeWidget.actions)

            val closePlacement = closeButtonPlacement as CloseButtonPlacement
            val closeParams = closeButton.layoutParams as RelativeLayout.LayoutParams
            val closeMarginModel = closePlacement.margin

            // 0: left aligned close button, 1: right aligned close button
            when (closePlacement.alignment.ordinal) {
                // For POP_UP, the button aligns with the top-left of the wrapper and is pulled
                // 21dp (half its width) outward, so it straddles the corner. At density 3 with no
                // margin, the left margin is -63px. Other types pin it to the root's left edge.
                0 -> {
                    if (type == "POP_UP") {
                        closeParams.addRule(RelativeLayout.ALIGN_TOP, containerLayout.id)
                        closeParams.addRule(RelativeLayout.ALIGN_LEFT, containerLayout.id)
                        closeParams.leftMargin = (DensityUnits.toPixels(closeMarginModel.left, screenSize.width) -
                            density * 21f + closeParams.leftMargin.toFloat()).toInt()
                    } else {
                        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    }
                }

                // This mirrors the left case on the right edge of the wrapper for POP_UP. Other
                // types pin the button to the root's right edge.
                1 -> {
                    if (type == "POP_UP") {
                        closeParams.rightMargin = (DensityUnits.toPixels(closeMarginModel.right, screenSize.width) -
                            density * 21f + closeParams.rightMargin.toFloat()).toInt()
                        closeParams.addRule(RelativeLayout.ALIGN_TOP, containerLayout.id)
                        closeParams.addRule(RelativeLayout.ALIGN_RIGHT, containerLayout.id)
                    } else {
                        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    }
                }

                else -> {}
            }
            if (type == "POP_UP") {
                // This shift applies to POP_UP for every alignment, lifting the button by half its
                // width above the wrapper's top.
                closeParams.topMargin -= (density * 21f).toInt()
            }
            closeButton.layoutParams = closeParams
            rootLayout.addView(closeButton)
        }

        sdkInstance.logger.log { "InAppWidgetBuilder buildRootLayout() : checking if the position needs to be applied" }

        val rootPlacement = containerModel.placement
        var margins = DensityUnits.marginsFor(sdkInstance, screenSize, rootPlacement.margin)
        // Only POP_UP and FULL_SCREEN get popUpOffset. PaddingModel takes left, right, top, bottom
        // in that order.
        if (type == "POP_UP" || type == "FULL_SCREEN") {
            val topMargin = margins.top + popUpOffset
            margins =
                PaddingModel(margins.left, margins.right, topMargin, margins.bottom)
        }
        if (type == "NON_INTRUSIVE") {
            // Relies on the controller set in init, or on one a fullscreen image or video replaced
            // it with. The root placement's displaySize, not the primary container's, chooses the
            // layout params below.
            val controller = mediaController!!
            val controllerSdkInstance = controller.sdkInstance as SdkInstance
            controllerSdkInstance.logger.log { "ViewSizer : position parsing started" }
            val displaySize = placement.displaySize
            val layoutParams: FrameLayout.LayoutParams
            when (displaySize) {
                // A FULLSCREEN root takes the controller's measured size, fills its parent's
                // height, and passes that size on to applyBoxStyle.
                DisplaySize.FULLSCREEN -> {
                    val size = controller.measure(placement)
                    controllerSdkInstance.logger.log { "ViewSizer : fullscreen nudge size $size" }
                    nudgeSize.width = size.width
                    nudgeSize.height = size.height
                    layoutParams = FrameLayout.LayoutParams(
                        nudgeSize.width,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                else -> {
                    layoutParams = FrameLayout.LayoutParams(
                        nudgeSize.width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            val payload = controller.payload as NudgePayload
            val position = payload.position
            val controllerMeta = controller.meta as ViewCreationMeta

            // These margins are converted against the controller's meta screen size rather than
            // this builder's screenSize.
            val marginsForNonIntrusive = DensityUnits.marginsFor(controllerSdkInstance, controllerMeta.screenSize, placement.margin)

            controllerSdkInstance.logger.log { "ViewSizer : position $position" }
            controllerSdkInstance.logger.log { "ViewSizer : position parsing completed" }

            val topOffset = controllerMeta.popUpOffset
            // The top offset applies to ordinal 1, the bottom offset to ordinals 2 to 4.
            val paddingModel = when (position.ordinal) {
                1 -> PaddingModel(
                    marginsForNonIntrusive.left,
                    marginsForNonIntrusive.right,
                    marginsForNonIntrusive.top + topOffset,
                    marginsForNonIntrusive.bottom
                )
                2, 3, 4 -> PaddingModel(
                    marginsForNonIntrusive.left,
                    marginsForNonIntrusive.right,
                    marginsForNonIntrusive.top,
                    marginsForNonIntrusive.bottom + controllerMeta.bottomOffset
                )
                else -> throw SdkException("Unsupported InApp position: $position")
            }

            // applyPosition receives the FrameLayout params and the payload position before the
            // margins are set.
            DensityUnits.applyPosition(controllerSdkInstance, layoutParams, payload.position)

            val leftMargin: Int = paddingModel.left
            val rightMargin: Int = paddingModel.right
            val topMargin: Int = paddingModel.top
            val bottomMargin: Int = paddingModel.bottom

            // FULLSCREEN also forces top gravity. FULLSCREEN and MINIMISED add topOffset again on
            // top of the computed top margin. For example, a 10px margin, a 50px offset and
            // ordinal 1 give 10 + 50 + 50 = 110.
            when (displaySize) {
                DisplaySize.FULLSCREEN -> {
                    layoutParams.gravity = layoutParams.gravity or Gravity.TOP
                    layoutParams.setMargins(
                        leftMargin,
                        topMargin + topOffset,
                        rightMargin,
                        bottomMargin
                    )
                }

                DisplaySize.MINIMISED -> layoutParams.setMargins(
                    leftMargin,
                    topMargin + topOffset,
                    rightMargin,
                    bottomMargin
                )

                else -> layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            }

            rootLayout.layoutParams = layoutParams

            controllerSdkInstance.logger.log { "ViewSizer : layout params applied" }

        } else {
            // Non-NON_INTRUSIVE roots use RelativeLayout params: the nudge width, the parent's
            // full height and the margins computed above.
            val relativeParams =
                RelativeLayout.LayoutParams(nudgeSize.width, RelativeLayout.LayoutParams.MATCH_PARENT)

            relativeParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
            rootLayout.layoutParams = relativeParams
        }

        // Padding is set before applyBoxStyle, because applyBoxStyle adds the border width to the
        // existing padding and a later setPadding would erase that.
        val padWidget = createInsets(rootPlacement.padding)
        rootLayout.setPadding(padWidget.left, padWidget.top, padWidget.right, padWidget.bottom)

        sdkInstance.logger.log { "InAppWidgetBuilder buildRootLayout() : creating a background" }
        // As the parent, a background image keeps the full nudge height and loses only the root
        // border width.
        applyBoxStyle(rootLayout, placement, nudgeSize, true, containerSize)

        // Clips children to the view's outline, which by default comes from the background.
        // Rounded borders therefore also round the corners of the content.
        rootLayout.clipToOutline = true

        sdkInstance.logger.log { "InAppWidgetBuilder buildRootLayout() : parsing complete" }
        return rootLayout
    }

    /**
     * Returns the placement of the campaign's primary container
     */
    fun getPrimaryContainer(): ContainerPlacement {
        // A campaign without a primary container throws IllegalStateException. Callers in the
        // image, button, container and box-style paths depend on this.
        val containerNode =
            campaign.primaryContainer ?: throw java.lang.IllegalStateException("no primary container found")
        return containerNode.placement as ContainerPlacement
    }

    /**
     * Returns parentSize plus twice the border width in pixels, on both axes. For example, a
     * parent of 4x4 and a 2dp border at density 2 give 12x12. Without both a background and a
     * border, it returns parentSize as a new object.
     */
    fun computeContainerSize(
        containerModel: ContainerModel,
        parentSize: CampaignDimension
    ): CampaignDimension {
        sdkInstance.logger.log { "InAppWidgetBuilder computeContainerSize() : calculating parent and layout sizes" }
        val placementModel = containerModel.placement as ContainerPlacement
        val border = placementModel.border
        val borderTotal = if (placementModel.background != null && border != null) {
            // the border is only counted when the container has a background
            (border.width * density).toInt()
        } else 0
        // Starts from the border on both sides, so the parent size added below is not modified.
        val layoutSize = CampaignDimension(borderTotal * 2, borderTotal * 2, 0)

        sdkInstance.logger.log { "InAppWidgetBuilder computeContainerSize() : border calculated, density $density" }
        sdkInstance.logger.log { "InAppWidgetBuilder computeContainerSize() : layoutSize with only border $layoutSize" }

        layoutSize.width += parentSize.width
        layoutSize.height += parentSize.height

        sdkInstance.logger.log { "InAppWidgetBuilder computeContainerSize() : layoutSize on adding parentSize $layoutSize" }
        return layoutSize
    }

    /**
     * Sets the plain background color when one exists. If there is a border, it also builds a
     * GradientDrawable with the border and the same color and passes it to
     * applyBackgroundDrawable.
     */
    fun applyBackground(containerLayout: LinearLayout, containerPlacement: ContainerPlacement) {

        val background = containerPlacement.background

        if (background != null) {
            val color = background.color
            if (color != null) {
                containerLayout.setBackgroundColor(DensityUnits.toColorInt(color))
            }
        }

        val border = containerPlacement.border
        if (border != null) {
            val drawable = GradientDrawable()
            DensityUnits.applyBorder(border, drawable, density)

            if (background != null) {
                val color = background.color
                if (color != null) {
                    drawable.setColor(DensityUnits.toColorInt(color))
                }
            }
            DensityUnits.applyBackgroundDrawable(containerLayout, drawable, campaign.type)
        }
    }

    /**
     * Adds the background and border to the nudge layout if they exist
     */
    fun applyBoxStyle(
        layout: RelativeLayout,
        placement: ContainerPlacement,
        parentSize: CampaignDimension,
        isParent: Boolean,
        layoutSize: CampaignDimension
    ) {
        sdkInstance.logger.log { "InAppWidgetBuilder applyBoxStyle() : started" }

        // No background means nothing is drawn, and the border's padding offset is skipped as
        // well.
        val background = placement.background ?: return
        val border = placement.border
        val borderOffset =
            border?.let { (it.width * density).toInt() } ?: 0
        val radius = border?.radius?.toInt() ?: 0

        sdkInstance.logger.log { "InAppWidgetBuilder applyBoxStyle() : border offset $borderOffset, radius $radius" }

        val imageUrl = background.imageUrl
        // A background image becomes a separate ImageView inserted at index 0, so it draws beneath
        // the layout's other children.
        if (imageUrl != null) {
            sdkInstance.logger.log { "InAppWidgetBuilder applyBoxStyle() : applying a background image" }
            if (!MediaUtils.isGlideAvailable()) {
                sdkInstance.logger.log(2) { "InAppWidgetBuilder applyBoxStyle() : Glide library not found" }
                throw UnsupportedOperationException("Library support not found: Image and gif require Glide library.")
            }

            val backgroundView = ImageView(context)
            // With a display size, the image fills the layout. If the controller can resize, it
            // hides the image while MINIMISED and registers an InAppCallback holding the image as
            // its displaySizeChangeListener.
            val layoutParams = if (getPrimaryContainer().displaySize != null) {
                val params =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                val controller = mediaController
                if (controller is ResizeableNudgeBuilder) {
                    val controllerSdkInstance = controller.sdkInstance as SdkInstance
                    controllerSdkInstance.logger.log { "ResizeableNudgeBuilder : background view parsing started" }
                    // set visibility of background view based on display size
                    if (placement.displaySize == DisplaySize.MINIMISED) {
                        backgroundView.visibility = View.GONE
                    }
                    val inAppCallback = InAppCallback()
                    inAppCallback.controller = controller
                    inAppCallback.view = backgroundView
                    controller.displaySizeChangeListener = inAppCallback
                    controllerSdkInstance.logger.log { "ResizeableNudgeBuilder : display size callback added" }
                } else {
                    sdkInstance.logger.log(1) { "InAppWidgetBuilder applyBoxStyle() : media controller is not a resizeable nudge" }
                }
                params
            } else {
                // Without a display size, the image width is parentSize minus layoutSize. The
                // parent keeps its full height, while a child also subtracts layoutSize's height.
                val nudgeHeight = if (isParent) {
                    parentSize.height
                } else {
                    (parentSize.height - layoutSize.height)
                }
                RelativeLayout.LayoutParams(
                    parentSize.width - layoutSize.width,
                    nudgeHeight
                )
            }

            backgroundView.layoutParams = layoutParams
            backgroundView.scaleType = ImageView.ScaleType.FIT_XY

            val isGif = MediaUtils.isGif(imageUrl)
            val imgManager = downloader
            // A gif that cannot be downloaded or is missing on disk fails the build. The gif and
            // bitmap loaders are called with different final flags.
            if (isGif) {
                val file = imgManager.downloadFile(imageUrl, campaign.campaignId)
                if (file == null || !file.exists()) {
                    throw MediaLoadException("Gif Download failure")
                }
                InAppUtils.loadGif(density, sdkInstance, context, backgroundView, file, placement.border, true)
            } else {
                val bitmap: Bitmap = imgManager.downloadBitmap(context, imageUrl, campaign.campaignId)
                    ?: throw MediaLoadException("Image Download failure")
                // Scales to parentSize even though the view's params may be smaller or
                // MATCH_PARENT, and FIT_XY then stretches it to the view.
                val scaledBitmap = DensityUnits.scaleBitmap(bitmap, parentSize)
                    ?: throw MediaLoadException("Image Scaling failure")
                InAppUtils.applyImage(density, sdkInstance, context, backgroundView, scaledBitmap, placement.border, false)
            }
            layout.addView(backgroundView, 0)
        } else {
            // With no image, the fill color and border become one GradientDrawable on the layout
            // itself.
            val drawable = GradientDrawable()
            val color = background.color
            if (color != null) {
                drawable.setColor(DensityUnits.toColorInt(color))
            }
            border?.let {
                DensityUnits.applyBorder(it, drawable, density)
            }
            DensityUnits.applyBackgroundDrawable(layout, drawable, campaign.type)
        }

        // Adds the border width to each side of the existing padding, so content does not overlap
        // the border. For example, 10px padding with a 2dp border at density 2 becomes 14px.
        if (borderOffset == 0) return

        val left = layout.paddingLeft + borderOffset
        val right = layout.paddingRight + borderOffset
        val top = layout.paddingTop + borderOffset
        val bottom = layout.paddingBottom + borderOffset
        layout.setPadding(left, top, right, bottom)
    }

    /**
     * Zero sides skip conversion and become 0. Left and right scale with the screen width, and top
     * and bottom with the height. The result is in PaddingModel's order: left, right, top, bottom.
     */
    fun createInsets(spacing: Spacing): PaddingModel {
        val leftPadding = if (spacing.left == 0.0) 0 else DensityUnits.toPixels(spacing.left, screenSize.width)
        val rightPadding = if (spacing.right == 0.0) 0 else DensityUnits.toPixels(spacing.right, screenSize.width)
        val topPadding = if (spacing.top == 0.0) 0 else DensityUnits.toPixels(spacing.top, screenSize.height)
        val bottomPadding = if (spacing.bottom == 0.0) 0 else DensityUnits.toPixels(spacing.bottom, screenSize.height)

        // create padding
        val result = PaddingModel(
            leftPadding,
            rightPadding,
            topPadding,
            bottomPadding
        )
        sdkInstance.logger.log { "InAppWidgetBuilder createInsets() : padding $result" }
        return result
    }
}
