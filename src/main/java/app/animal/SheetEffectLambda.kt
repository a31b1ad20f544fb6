/*
 * Implements single-argument callbacks for nine jobs, chosen by kind. Each branch reads the four
 * untyped fields and casts them back to its own types. Kind 0 launches a tab switch, 1 applies a
 * loaded map style, 2 builds list content from map screen data, 3 registers the two QR code
 * routes, and 4 recomputes sheet anchors and retargets the sheet. Kind 5 attaches a player
 * lifecycle observer, 6 finds the first contact matching a letter and launches an effect, 7
 * forwards a letter drag, and any other kind prepares an ExoPlayer once.
 */
package app.animal

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource.Factory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.NavGraphBuilder
import animation.expand.ExpandAnimationState
import animation.expand.ExpandScopeHolder
import animation.expand.ExpandState
import animation.expand.ExpandTransitionData
import animation.expand.SheetValue
import app.content.ContentLambda
import app.effect.PlayerRelease
import app.lambda.StatelessLambda
import app.lifecycle.LifecycleDisposeResult
import app.mapstyle.MapStyle
import app.player.MediaManager
import app.player2.PlayerListener
import app.player2.PlayerSettings
import app.player.lifecycle.ConsumerEffect
import app.player.PlaybackLifecycleObserver
import app.qrcode.QrCodeViewModel
import app.qrcode.ui.ManualCodeContent
import app.ui.util.AppUtils
import app.video.DataSourceFactoryLambda
import com.mapbox.maps.Style
import contact.invite.Contact
import contact.ui.HapticFeedbackEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetEffectLambda : Function1<Any?, Any?> {
    val kind: Int
    val owner: Any?
    val callback: Any?
    val extra: Any?
    val receiver: Any?

    constructor(owner: MapScreenData, callback: i0.z_2, extra: Function1<*, *>, receiver: CoroutineScope) {
        kind = 2
        this.owner = owner
        this.callback = callback
        this.extra = extra
        this.receiver = receiver
    }

    /**
     * The caller must store the types that the chosen kind's branch casts to, or invoke throws
     * ClassCastException.
     */
    constructor(receiver: Any?, owner: Any?, callback: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.owner = owner
        this.callback = callback
        this.extra = extra
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val isFeedTab = p1 as Boolean
                val viewModel = extra as AnimalViewModel
                val sheet = owner as ExpandTransitionData
                val sheetState = callback as ExpandState
                val coroutineScope = receiver as CoroutineScope

                // AnimalTabUpdate suspends, so it is launched in the given scope, and invoke
                // returns without waiting for it.
                coroutineScope.launch {
                    AnimalTabUpdate(sheet, sheetState, viewModel, isFeedTab)
                }
                return Unit
            }

            1 -> {
                val style = p1 as Style
                val mapView = owner as AnimalMapView
                val group = callback as AnimalGroup
            // The bitmap held in receiver is passed first, ahead of the map view, group, map style
            // and the loaded Style.
            AnimalMapView.onStyleLoaded(receiver as Bitmap, mapView, group, extra as MapStyle, style)
            return Unit
        }

        2 -> {
            val listScope = p1 as i0.g_2
            val contentType = StatelessLambda(12)
            val coroutineScope = receiver as CoroutineScope
                val data = owner as MapScreenData
                val listState = callback as i0.z_2
                val onSelect = extra as Function1<*, *>
                // The final 0 selects ContentLambda's list mode; the QR branch below passes 1.
                val itemContent = ContentLambda(data, listState, onSelect, coroutineScope, 0)
                i0.g_2.Q(listScope, 1000, contentType, G0.b_2(itemContent, 377802415, true), 2)
                return Unit
            }

            3 -> {
                val builder = p1 as NavGraphBuilder
                val qrCodeViewModel = receiver as QrCodeViewModel
                val navController = owner as X3.F_2
                val onFirst = callback as () -> Unit
                val onSecond = extra as () -> Unit

                val scanContent = ContentLambda(qrCodeViewModel, navController, onFirst, onSecond, 1)
                // Both routes are added to the same builder, scan first and manual code second,
                // each wrapped with its own fixed key.
                Fg.b_2.m(builder, "qrcode_scan", null, G0.b_2(scanContent, -1620012969, true), 126)

                val manualCodeContent = ManualCodeContent(1, qrCodeViewModel, navController)
                Fg.b_2.m(builder, "qrcode_manual_code", null, G0.b_2(manualCodeContent, -1584180210, true), 126)

                return Unit
            }

            4 -> {
                val density = p1
                val state = receiver as ExpandAnimationState
                val previousAnchors = state.anchors()
                val newAnchors = LinkedHashMap<Any?, Float>()
                val it = (owner as Set<*>).iterator()
                while (it.hasNext()) {
                    val anchor = it.next()
                    // An anchor whose position function returns null is dropped from the new map.
                    val position = (extra as Function2<Any?, Any?, Any?>).invoke(anchor, density) as Float?
                    if (position != null) {
                        newAnchors.put(anchor, position)
                    }
                }
                // Nothing is stored or moved when the recomputed positions equal the previous
                // ones.
                if (previousAnchors != newAnchors) {
                    val previousTargetValue = state.target.value
                    // Read before the store below, so it describes the anchors that existed before
                    // this update.
                    val empty = state.anchors().isEmpty()
                    state.anchorsState.value = newAnchors
                    var hasCurrentAnchor = true
                    // When these are the first anchors, the current value is kept if it now has an
                    // anchor.
                    if (empty) {
                        val current = state.current.value
                        hasCurrentAnchor = state.anchors().get(current) != null
                        if (hasCurrentAnchor) {
                            state.updateCurrent(current)
                        }
                    }
                    // Retargeting runs when anchors existed before, or when the first anchors lack
                    // the current value.
                    if (!(hasCurrentAnchor && empty)) {
                        val handler = callback as ExpandScopeHolder?
                        if (handler != null) {
                            val previousTarget = previousTargetValue as SheetValue
                            val previousOffset = previousAnchors.get(previousTarget) as Float?
                            val ordinal = previousTarget.ordinal
                            // Picks the closest target that still has an anchor.
                            var newTarget = when (ordinal) {
                                0 -> SheetValue.Hidden
                                // For example, if the new anchors hold Hidden and AlmostExpanded
                                // but not Expanded, AlmostExpanded is chosen. If neither of the
                                // first two exists, Hidden is chosen.
                                1 -> {
                                    var t = SheetValue.Expanded
                                    if (!newAnchors.containsKey(t)) {
                                        t = SheetValue.AlmostExpanded
                                        if (!newAnchors.containsKey(t)) {
                                            t = SheetValue.Hidden
                                        }
                                    }
                                    t
                                }

                                2 -> SheetValue.PartiallyExpanded
                                3 -> {
                                    var t = SheetValue.AlmostExpanded
                                    if (!newAnchors.containsKey(t)) {
                                        t = SheetValue.Expanded
                                    }
                                    t
                                }

                                else -> throw NoWhenBranchMatchedException()
                            }
                            kj.d_2.a.a("BottomSheetScaffoldAnchorChangeHandler new target: " + newTarget)
                            val newOffset = newAnchors.get(newTarget)
                            // The sheet moves only when the target's offset differs from the
                            // previous target's. Two nulls mean no move and one null means a move;
                            // for example, 300f before and 300f after leaves the sheet still.
                            val offsetChanged = if (newOffset == null) previousOffset != null else previousOffset == null || newOffset != previousOffset
                            if (offsetChanged) {
                                val sheetState = handler.sheetState
                                // An animation in progress is redirected with animateTo at the
                                // current peek height; otherwise the sheet snaps to the target.
                                if (sheetState.anchoredState.animationTarget.value != null) {
                                    val peekHeight = (sheetState.anchoredState.peekHeight.value as Number).toFloat()
                                    handler.animateTo.invoke(newTarget, peekHeight)
                                } else {
                                    handler.snapTo.invoke(newTarget)
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            5 -> {
                val player = owner as ExoPlayer
                val onEvent = callback as () -> Unit
                // The observer is added to the owner's lifecycle. It is then returned inside a
                // LifecycleDisposeResult together with the owner and the playback observer.
                val observer = ConsumerEffect(player, onEvent)
                val lifecycleOwner = receiver as LifecycleOwner
                lifecycleOwner.getLifecycle().addObserver(observer)
                val playbackObserver = extra as PlaybackLifecycleObserver
                return LifecycleDisposeResult(lifecycleOwner, observer, playbackObserver, 4)
            }

            6 -> {
                val letter = p1 as String
                kj.d_2.a.a("Letter : " + letter)
                // Searches the contacts in order for the first name that matches the letter; index
                // ends at -1 when none matches.
                val iterator = ((owner as MutableState<*>).value as Vh.b_2).iterator()
                var index = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    val name = android.support.v4.media.session.b_2.G(iterator.next() as Contact)
                    val matches: Boolean
                    // "#" matches names whose first character is not a letter.
                    if (letter == "#") {
                        // "#" matches names starting with a non-letter; an empty name never
                        // matches.
                        matches = name.isNotEmpty() && !name.first().isLetter()
                    } else {
                        // Matching is case-sensitive because ignoreCase is false.
                        matches = name.startsWith(letter, false)
                    }
                    if (matches) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    // A match after the first contact is shifted by two. For example, index 5
                    // becomes 7, while index 0 stays 0.
                    val position = if (index != 0) index + 2 else index
                    val effect = HapticFeedbackEffect(
                        callback as View, extra as i0.z_2, position, null
                    )
                    ai.E_2.y(
                        receiver as CoroutineScope, null, null, effect, 3
                    )
                }
                return Unit
            }

            7 -> {
                val offset = P0.c_2.e((p1 as P0.c_2).a)
                AppUtils.onLetterDrag(
                    receiver as I0.w_2, owner as List<*>, callback as Function1<*, *>, extra as y0.a0_2, offset
                )
                return Unit
            }

            else -> {
        val manager = receiver as MediaManager
        val playerState = manager.player
        // A player is built only when none is stored, so repeated runs reuse it. The release
        // result is returned either way.
        if (playerState.value == null) {
            val videoCallback = StatelessLambda(21)
            val uri = owner as Uri
            val settings = callback as PlayerSettings
            val context = extra as Context
            val logger = kj.d_2.a
            val playbackPosition = manager.playbackPosition
            logger.a("Prepare player with playback position: " + (playbackPosition.value as Number).toLong())
            // The settings are stored before the player is built.
            manager.playerSettings.value = settings
            val onVideoSizeChanged = manager::onVideoSizeChanged
            val player = ExoPlayer.Builder(context).build()
            val listener = PlayerListener(videoCallback, onVideoSizeChanged)
            player.addListener(listener)
            val path = uri.path
            // The source type comes from the URI path: HLS for a path ending in .m3u8, progressive
            // otherwise. A URI without a path gets no source, so the player is never given media
            // or prepared.
            val mediaSourceFactory: MediaSource.Factory?
            if (path == null) {
                mediaSourceFactory = null
            } else if (path.endsWith(".m3u8", false)) {
                mediaSourceFactory = Factory(DataSourceFactoryLambda(5))
            } else {
                val dataSourceFactory = H4.r_2(context)
                mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, n3.l())
            }
            if (mediaSourceFactory != null) {
                player.setMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri)))
                player.prepare()
            }
            // A stored position of 0 starts from the beginning and leaves playWhenReady unset. Any
            // other value, for example 42000, seeks the current item to that position and sets
            // playWhenReady to true.
            if ((playbackPosition.value as Number).toLong() != 0L) {
                val longValue = (playbackPosition.value as Number).toLong()
                player.seekTo(player.currentMediaItemIndex, longValue)
                player.playWhenReady = true
                logger.a("Restore play state to playback position " + (playbackPosition.value as Number).toLong() + " and playWhenReady: " + player.playWhenReady)
            }
            // The player is published last, after its listener, media source and seek are set up.
            playerState.value = player
        }
        return PlayerRelease(manager, 9)
            }
        }
    }
}
