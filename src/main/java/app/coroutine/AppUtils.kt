/*
 * Top-level helpers used in several parts of the app, grouped only by sharing this package.
 * parseRemoteConfig turns a remote JSON object into an SdkStateSource, and buildSdkState then
 * turns that source into an SdkStatus, with allowedFlag changing each "allowed"/"blocked" string
 * into a Boolean. withTypeCheckHint stores a value under the "sentry:typeCheckHint" key, and
 * getTypeCheckHint, isTypeCheckHintInstance and shouldFilterEvent read it back. buildRegistry
 * wires every loader, decoder, encoder and transcoder into one Glide registry. Two pieces of state
 * live outside the functions: cachedElephantIcon, filled by getElephantTrackIcon, and the device
 * GUID in AppEventsState, filled by getAnonymousDeviceId.
 */
package app.coroutine

import adid.AdIdClient
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import animated.AnimatedImageSource
import appevents.AppEventsState
import appmeta.AdInfo
import assetloaders.AssetFactory
import auth.AuthError
import auth.AuthLoading
import auth.AuthState
import auth.AuthViewModel
import authui.AuthOptions
import bitmaps.AssetFrameSource
import bitmaps.BitmapDownsampler
import bitmaps.BitmapWriter
import bitmaps.BufferFrameSource
import bitmaps.DownsamplingDecoder
import bitmaps.ExifHeaderReader
import bitmaps.FrameBitmapDecoder
import bitmaps.ImageHeaderReader
import bitmaps.ParcelFrameSource
import bitmaps.PassThroughDecoder
import bitmaps.PlatformBitmapDecoder
import bitmaps.VideoFrameDecoder
import bitmaps.WrappingDecoder
import bytecodec.BitmapToBytes
import calls.Caller
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import common.ResourceStreamFactory
import common.ScreenStyle
import components.ComponentHolder
import composeres.currentResources
import composeres.rememberResultLauncher
import consumers.RangeConsumer
import contextloaders.ContextLoader
import decoding.Decoder
import descriptors.DescriptorFactory
import drawabledecoders.AnimatedImageDecoder
import drawabledecoders.ResourceDrawableDecoder
import encoders.DrawableBitmapEncoder
import enums.EnumEntryList
import errors.Errors
import fileuris.FileUriFactory
import flags.SdkFlag
import frames.GifFrame
import gifencode.GifWriter
import gifs.GifBufferDecoder
import gifs.GifStreamDecoder
import headers.HeadersBuilder
import host.HostActivity
import http.HeaderList
import kotlinx.coroutines.runBlocking
import layouts.SizeModifiers
import loaders.ContextLoaderFactory
import loaders.FileLoaderFactory
import loaders.LoaderFactory
import loaders.ResourcesFactory
import loaders.UrlModel
import loading.LoadingIndicator
import locals.LocalHostActivity
import mediastore.MediaStoreFactory
import modelfactories.ModelFactory
import modifiers.withScreenStyle
import names.ClassKey
import names.Range
import org.json.JSONException
import org.json.JSONObject
import palette.AppColors
import placeholders.PlaceholderLine
import placeholders.faded
import platform.PlatformInfo
import ranges.RangeIndex
import ranges.RangeItem
import ranges.RangeSource
import reflectimpl.ReflectImpl
import reflectimpl.TypeImpl
import resloaders.ResourceLoader
import resolvers.Range2
import sdkcore.SdkInstance
import sdkcore.SdkStateSource
import sdkdefaults.SdkDefaultFlag
import sdklog.Logger
import sdklog.SdkLevelMap
import sdkpolicy.SdkEventFilter
import sdkpolicy.SdkLogLevel
import sdkpolicy.SdkPolicy
import sdksampling.SdkSamplingRate
import sdkstatus.SdkStatus
import sdkstatus.SdkStatusDefaults
import sdkutils.SdkUtils
import sections.SectionLayout
import signin.SignInModule
import signinclient.SignInContract
import species.AnimalSpeciesX
import animal.GeoPoint
import app.species.image.SpeciesImage
import speciesui.outlined
import streams.StreamHandler
import systembars.StatusBarAppearance
import tinting.DrawableTinting
import transcoders.DrawableToBytes
import transcoders.GifToBytes
import uriloaders.UriAssetLoader
import visibility.FadeVisibility
import java.io.File
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.net.URL
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.javaType

/**
 * Reads the value stored under the "sentry:typeCheckHint" key, the same key withTypeCheckHint
 * passes to hint.c. The read holds the hint's monitor, so it cannot interleave with other code
 * that locks the same hint object.
 */
fun getTypeCheckHint(hint: io.sentry.s_2): Any? {
    return synchronized(hint) { hint.a["sentry:typeCheckHint"] }
}

/**
 * Class.isInstance returns false for null, so a hint with no stored type-check value yields false
 * for every class.
 */
fun isTypeCheckHintInstance(hint: io.sentry.s_2, clazz: Class<*>): Boolean {
    return clazz.isInstance(getTypeCheckHint(hint))
}

/**
 * Returns true only when the name matches none of the eight connection-level headers listed below,
 * compared case-insensitively. For example, "Cache-Control" gives true, while "keep-alive" or "TE"
 * gives false. combineHeaders relies on this polarity.
 */
fun isHopByHopHeader(name: String): Boolean {
    return !"Connection".equals(
        name,
        ignoreCase = true
    ) && !"Keep-Alive".equals(
        name,
        ignoreCase = true
    ) && !"Proxy-Authenticate".equals(
        name,
        ignoreCase = true
    ) && !"Proxy-Authorization".equals(
        name,
        ignoreCase = true
    ) && !"TE".equals(
        name,
        ignoreCase = true
    ) && !"Trailers".equals(
        name,
        ignoreCase = true
    ) && !"Transfer-Encoding".equals(
        name,
        ignoreCase = true
    )
            && !"Upgrade".equals(
        name, ignoreCase = true
    )
}

/**
 * Holds the icon built by getElephantTrackIcon. It stays null until that function runs for the
 * first time, and later calls return this same instance.
 */
var cachedElephantIcon: ImageVector? = null

/**
 * Draws a loading-placeholder card: an accent-tinted column with a circled species image and two
 * thin divider lines, all derived from AppColors.accent at different alphas.
 */
@Composable
fun ShimmerPlaceholderRow(
    circleColor: AnimalSpeciesX,
    modifier: Modifier,
) {
    // One accent colour feeds the background at alpha 0.15, the outline and image tint at full
    // alpha, and both lines at alpha 0.2, so changing it re-themes the whole placeholder.
    val color = AppColors.accent
    Column(
        modifier = modifier
            .withScreenStyle(ScreenStyle.Default)
            .background(color.copy(alpha = 0.15f), RectangleShape)
            .drawWithContent {
                drawContent()
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image sits in an 80 dp circle with a 3 dp outline, faded to 0.2 and padded 8 dp
        // inside the outline. The AnimalSpeciesX argument is passed straight through.
        SpeciesImage(
            circleColor,
            outlined(
                3.dp,
                color,
                Modifier.padding(top = 32.dp).size(80.dp).faded(0.2f),
                CircleShape
            ).padding(8.dp),
            false,
            color
        )
        // Text lines placeholder
        PlaceholderLine(
            Modifier.padding(start = 10.dp, top = 21.dp, end = 10.dp).fillMaxWidth(1f).height(1.dp)
                .background(color.copy(alpha = 0.2f), RectangleShape)
        )
        // This line is identical to the one above except for a 24 dp top gap instead of 21 dp, so
        // the two read as stacked text rows.
        PlaceholderLine(
            Modifier.padding(start = 10.dp, top = 24.dp, end = 10.dp).fillMaxWidth(1f).height(1.dp)
                .background(color.copy(alpha = 0.2f), RectangleShape)
        )
    }
}

/**
 * Behaves like a Box, but measures through SubcomposeLayout, so the content is composed during the
 * measure pass rather than beforehand.
 */
@Composable
fun MeasuredBox(
    modifier: Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The policy is remembered per alignment and propagateMinConstraints pair, so it is rebuilt
    // only when one of those two arguments changes.
    val measurePolicy = rememberBoxMeasurePolicy(contentAlignment, propagateMinConstraints)
    // All content is subcomposed under the single slot key Unit. Each measure pass therefore
    // reuses the same composition instead of creating a new one.
    SubcomposeLayout(modifier) { constraints ->
        val measurables = subcompose(Unit, content)
        with(measurePolicy) { measure(measurables, constraints) }
    }
}

/**
 * Lays out an empty SectionLayout. Only the caller's modifier affects what appears.
 */
@Composable
fun ContentSection(modifier: Modifier) {
    SectionLayout(modifier) { }
}

/**
 * Stateless auth UI. The sign-in options always render, a dimmed overlay with a spinner is stacked
 * on top while the state is AuthLoading, and any non-blank AuthError message is shown as tappable
 * text that triggers onReset.
 */
@Composable
fun AuthContent(
    state: AuthState,
    modifier: Modifier,
    isBusy: Boolean,
    onPhoneAuth: () -> Unit,
    onEmailAuth: () -> Unit,
    onGoogleSignIn: () -> Unit,
    onActivitySignIn: () -> Unit,
    onLauncherSignIn: () -> Unit,
    onSignUp: () -> Unit,
    onBack: () -> Unit,
    onReset: () -> Unit,
) {
    Box(modifier) {
        AuthOptions(
            SizeModifiers.fullSize,
            isBusy,
            onPhoneAuth,
            onEmailAuth,
            onGoogleSignIn,
            onActivitySignIn,
            onLauncherSignIn,
            onSignUp,
            onBack
        )
        // The overlay is declared after AuthOptions inside the same Box, so it is drawn over the
        // options at 50% overlay alpha, with the spinner centred.
        if (state is AuthLoading) {
            Box(
                SizeModifiers.fullSize.background(AppColors.overlay.copy(alpha = 0.5f), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator(120, 54, 4, 0L, Modifier.wrapContentSize())
            }
        }
        // Non-null only when the state is an AuthError whose error carries a message. Every other
        // state type leaves it null, so no message is shown.
        val message = (state as? AuthError)?.error?.message
        if (message != null && !message.isBlank()) {
            // Tapping the message calls onReset. This is the only way this composable lets the
            // user dismiss an error.
            FadeVisibility(!message.isBlank()) {
                BasicText(message, Modifier.clickable(onClick = onReset))
            }
        }
    }
}

/**
 * Connects AuthViewModel to AuthContent. It collects the view model's state flows, starts effects,
 * creates two activity-result launchers and passes the view model's handlers in as callbacks.
 */
@Composable
fun AuthScreen() {
    val viewModel: AuthViewModel = hiltViewModel()
    // The cast throws ClassCastException if the composition is hosted by any activity other than
    // HostActivity.
    val activity = LocalHostActivity.current as HostActivity
    StatusBarAppearance(false, false)
    val authState = viewModel.state.collectAsState()
    // Keyed on the collected state value, so onStateChanged runs again each time the auth state
    // changes to an unequal value.
    LaunchedEffect(authState.value) {
        viewModel.onStateChanged()
    }
    // The Unit key makes onScreenShown run once each time AuthScreen enters the composition, not
    // on recompositions.
    LaunchedEffect(Unit) {
        viewModel.onScreenShown()
    }
    // isBusy() is read during composition. The effect restarts only when a recomposition sees a
    // different result.
    LaunchedEffect(viewModel.isBusy()) {
        viewModel.onBusyChanged()
    }
    // Results from this launcher go to onActivityResult. It is handed to the view model through
    // the launcher-based sign-in callback.
    val resultLauncher = rememberResultLauncher { result -> viewModel.onActivityResult(result) }
    // The cast throws if the services object exposes a sign-in implementation other than
    // SignInModule.
    val module = viewModel.services.signIn as SignInModule
    // client and config are read as plain values at composition time. The contract below is built
    // from whatever they hold during this recomposition.
    val client = module.client.value
    val config = module.config.value
    val contract = SignInContract(client, config)
    // Results from this launcher go to onSignInResult. The Google sign-in callback passes it to
    // the view model together with the current auth and pending states.
    val signInLauncher = rememberLauncherForActivityResult(contract) { result -> viewModel.onSignInResult(result) }
    val pendingState = viewModel.pendingState.collectAsState()
    // Each lambda reads authState.value and pendingState.value when it is invoked, so a tap sees
    // the latest state rather than the state captured at composition.
    AuthContent(
        authState.value,
        SizeModifiers.fullSize,
        viewModel.isBusy(),
        viewModel::navigateToPhoneAuth,
        viewModel::navigateToEmailAuth,
        { viewModel.onGoogleSignIn(signInLauncher, authState.value, pendingState.value) },
        { viewModel.onSignInWithActivity(activity) },
        { viewModel.onSignInWithLauncher(resultLauncher) },
        viewModel::navigateToSignUp,
        viewModel::onTapBack,
        viewModel::reset
    )
}

/**
 * Compares against Boolean.TRUE, so a missing value, null or false all give false. Only a stored
 * true gives true.
 */
fun isFromHybridSdk(hint: io.sentry.s_2): Boolean {
    return java.lang.Boolean.TRUE ==
            (hint.b(java.lang.Boolean::class.java, "sentry:isFromHybridSdk"))
}

/**
 * Builds the runtime SdkStatus from the parsed remote state. It merges default and remote event
 * sets, changes every state string to a Boolean through allowedFlag, and scales three second-based
 * values to milliseconds. Any state string other than "allowed" or "blocked" aborts the build with
 * IllegalStateException.
 */
fun buildSdkState(g: SdkStateSource): SdkStatus {
    // HashSet(collection) copies the defaults, so the addAll below does not change
    // SdkStatusDefaults. Remote entries add to the defaults and never replace them.
    val flushEvents = HashSet(SdkStatusDefaults.flushEvents)
    flushEvents.addAll(g.flushEvents)
    val trackedEvents = HashSet(SdkStatusDefaults.trackedEvents)
    trackedEvents.addAll(g.trackedWhitelistEvents)
    val appEnabled = allowedFlag(g.appState)
    val inAppEnabled = allowedFlag(g.inAppState)
    // These three results are not stored, but each call still throws if its state is anything
    // other than "allowed" or "blocked".
    allowedFlag(g.geofenceState)
    allowedFlag(g.inboxState)
    allowedFlag(g.dataTrackingState)
    val cardsEnabled = allowedFlag(g.cardState)
    val inAppFlag = SdkFlag(inAppEnabled, cardsEnabled)
    // Scales the value by 1000. For example, parseRemoteConfig's default of 1800 becomes 1 800
    // 000.
    val userAttributeCacheTime = g.userAttributeCacheTime * 1000L
    val periodicFlushEnabled = allowedFlag(g.periodicFlushState)
    // A copy of the remote whitelist. Unlike the flush and tracked sets above, no defaults are
    // merged into it.
    val whitelistedEvents = HashSet(g.whitelistedEvents)
    val blockedEvents = g.blockedEvents
    val blockedUniqueIdRegex = g.blockedUniqueIdRegex
    val blockedUserAttributes = g.blockedUserAttributes
    val backgroundSyncInterval = g.backgroundModeDataSyncInterval
    val maxRequestBatchCount = g.maxRequestBatchCount
    val dataSyncRetryInterval = g.dataSyncRetryInterval
    val periodicFlushTime = g.periodicFlushTime
    val eventBatchCount = g.eventBatchCount
    val policy = SdkPolicy(
        dataSyncRetryInterval,
        periodicFlushTime,
        eventBatchCount,
        blockedEvents,
        flushEvents,
        userAttributeCacheTime,
        trackedEvents,
        blockedUniqueIdRegex,
        blockedUserAttributes,
        periodicFlushEnabled,
        whitelistedEvents,
        backgroundSyncInterval,
        maxRequestBatchCount
    )
    val c = SdkSamplingRate.instance
    // Scaled by 1000 in the same way. The default of 1800 becomes 1 800 000 before it is passed to
    // SdkSamplingRate with the source extras.
    val sessionDuration = g.sessionInActiveDuration * 1000L
    val sourceExtras = g.sourceExtraParams
    val samplingRate = SdkSamplingRate(sourceExtras, 2, sessionDuration)
    val pushTokenWhitelist = g.pushTokenWhitelist
    val cidExpiry = g.cidExpiry
    val eventFilter = SdkEventFilter(cidExpiry, pushTokenWhitelist)
    val levels = SdkLevelMap.levels
    // Looks up the remote level name in SdkLevelMap. A name with no entry, including an unknown
    // string, falls back to 0.
    val logLevelValue =
        (levels[g.logLevel] as Int?) ?: 0
    val remoteLoggingEnabled = allowedFlag(g.remoteLoggingState)
    val logLevel = SdkLogLevel(logLevelValue, remoteLoggingEnabled)
    val defaultFlag = SdkDefaultFlag(5)
    val inAppStatsEnabled = allowedFlag(g.inAppStatsState)
    val inAppStatsFlag = SdkFlag(0.toByte(), inAppStatsEnabled)
    val gzipEnabled = allowedFlag(g.gzipState)
    val gzipFlag = SdkFlag(0.toByte(), gzipEnabled)
    // Scaled by 1000. The parseRemoteConfig default of 604 800 becomes 604 800 000.
    val configSyncInterval = g.configSyncInterval * 1000L
    return SdkStatus(
        appEnabled,
        inAppFlag,
        policy,
        samplingRate,
        eventFilter,
        logLevel,
        defaultFlag,
        inAppStatsFlag,
        gzipFlag,
        configSyncInterval
    )
}

/**
 * Exact, case-sensitive match. "Allowed", an empty string or any other value throws
 * IllegalStateException("Invalid State"), so one bad remote field aborts buildSdkState.
 */
fun allowedFlag(s: String): Boolean {
    return when (s) {
        "allowed" -> true
        "blocked" -> false
        else -> throw IllegalStateException("Invalid State")
    }
}

/**
 * Reads the string from currentResources(), so the lookup uses whatever Resources that call
 * provides in the current composition.
 */
@Composable
fun getStringComposable(resId: Int): String {
    val resources = currentResources()
    return resources.getString(resId)
}

/**
 * The array is spread into varargs, so its elements fill the resource's format placeholders in
 * order.
 */
@Composable
fun getStringComposableWithArgs(resId: Int, args: Array<Any>): String {
    val resources = currentResources()
    return resources.getString(resId, *args)
}

/**
 * Emits RangeItems to the consumer, starting at rangeIndex.startUs. If startUs falls inside a
 * span, a partial item runs from startUs to the next time point. Every following span is then
 * emitted. When outputAll is set, the spans before the anchor follow, along with the leading part
 * of any split span. Example with times [0, 1000, 3000] and startUs 1500, assuming nextIndex
 * returns 2: first [1500, +1500] is emitted, then index 2 is handled, then index 0 gives [0,
 * +1000], and finally [1000, +500].
 */
fun dispatchRangeItems(
    source: RangeSource,
    rangeIndex: RangeIndex,
    consumer: RangeConsumer,
) {
    var anchorIndex = 0
    var dispatchedAnchor = false
    // A startUs equal to this sentinel skips anchoring. anchorIndex then stays 0, every span is
    // emitted, and the outputAll pass emits nothing extra.
    if (rangeIndex.startUs != -9223372036854775807L) {
        anchorIndex = source.nextIndex(rangeIndex.startUs)

        // A result of -1 moves the anchor past the end. The partial-item step and the main loop
        // are then skipped.
        if (anchorIndex == -1) {
            anchorIndex = source.count()
        }

        // If the point just before the anchor starts exactly at startUs, the anchor moves back to
        // that point. Its span is then emitted whole and no partial item is made.
        if (anchorIndex > 0 && source.timeAt(anchorIndex - 1) == rangeIndex.startUs) {
            anchorIndex--
        }
    }
    if (rangeIndex.startUs != -9223372036854775807L && anchorIndex < source.count()) {
        val anchorValue = source.itemsAt(rangeIndex.startUs)
        val nextValueStart = source.timeAt(anchorIndex)
        if (anchorValue.isNotEmpty()) {
            val durationUs = nextValueStart - rangeIndex.startUs

            // After a step-back, nextValueStart equals startUs, so this test fails and no
            // zero-length partial item is emitted.
            if (rangeIndex.startUs < nextValueStart) {
                consumer.accept(
                    RangeItem(
                        anchorValue,
                        rangeIndex.startUs,
                        durationUs
                    )
                )
                dispatchedAnchor = true
            }
        }
    }
    // Emits the anchor span and every later span through dispatchRangeItem. dispatchRangeItem
    // throws if the last point carries non-empty items.
    for (i in anchorIndex until source.count()) {
        dispatchRangeItem(
            source,
            i,
            consumer
        )
    }
    if (rangeIndex.outputAll) {
        // When a partial item was emitted, the span at anchorIndex - 1 is the one that was split.
        // It is excluded here and finished by the accept call below.
        val endIndex = if (dispatchedAnchor) anchorIndex - 1 else anchorIndex
        for (i in 0 until endIndex) {
            dispatchRangeItem(
                source,
                i,
                consumer
            )
        }
        if (dispatchedAnchor) {
            // Covers the part of the split span before startUs. Continuing the example, it runs
            // from timeAt(1) = 1000 with duration 1500 - 1000 = 500.
            consumer.accept(
                RangeItem(
                    source.itemsAt(rangeIndex.startUs),
                    source.timeAt(endIndex),
                    rangeIndex.startUs - source.timeAt(endIndex)
                )
            )
        }
    }
}

/**
 * Emits one span, lasting from this point's time to the next point's time, together with the items
 * active at its start.
 */
fun dispatchRangeItem(
    source: RangeSource,
    index: Int,
    consumer: RangeConsumer,
) {
    val presentationTimeUs = source.timeAt(index)

    val value = source.itemsAt(presentationTimeUs)
    // Empty points are skipped before the last-index check, so an empty final point returns
    // quietly.
    if (value.isEmpty()) {
        return
    }
    if (index == source.count() - 1) {
        // A non-empty final point has no following time to end at, so it fails with
        // IllegalStateException and no message.
        throw IllegalStateException()
    }
    // For example, times 1000 and 3000 give a duration of 2000. A zero or negative difference
    // drops the span without emitting it.
    val durationUs = source.timeAt(index + 1) - source.timeAt(index)
    if (durationUs > 0) {
        consumer.accept(
            RangeItem(
                value,
                presentationTimeUs,
                durationUs
            )
        )
    }
}

/**
 * Copies only latitude and longitude. Every other Location field keeps the default of a freshly
 * constructed Location.
 */
fun GeoPoint.toLocation(): Location {
    return Location("").apply {
        latitude = this@toLocation.latitude
        longitude = this@toLocation.longitude
    }
}

/**
 * Tries the non-blocking tryOffer first. If it returns a Marker, runBlocking blocks the calling
 * thread until send finishes, and the ResultHolder's value is read and discarded. The cast to Unit
 * throws ClassCastException if tryOffer returns anything other than a Marker or Unit.
 */
fun resolve(resolver: Resolver, source: Any?) {
    val result = resolver.tryOffer(source)
    if (result !is Marker) {
        result as Unit
    } else {
        (runBlocking(EmptyCoroutineContext) { resolver.send(source) } as ResultHolder).value
    }
}

/**
 * Returns the advertising id with 1 when limit-ad-tracking is on and 0 when it is off. A null or
 * empty id, or any exception, yields null.
 */
fun getAdvertisingIdInfo(context: Context): AdInfo? {
    try {
        val advertisingId = AdIdClient.getInfo(context)
        val advertisingId2: String? = advertisingId.id
        if (advertisingId2 != null && advertisingId2.length != 0) {
            return AdInfo(
                advertisingId2,
                if (advertisingId.isLimitAdTrackingEnabled) 1 else 0
            )
        }
    } catch (e: com.google.android.gms.common.f_2) {
        // The two specific catches come before the general Exception catch, so each of these
        // failures logs its own message at level 1 instead of the generic one.
        Logger.print(1) { "getAdvertisingIdInfo(): Play Services not available" }
    } catch (e2: com.google.android.gms.common.g_2) {
        Logger.print(1) { "getAdvertisingIdInfo(): Play Services needs repair" }
    } catch (e3: Exception) {
        Logger.print(1, e3) { "getAdvertisingIdInfo(): " }
    }
    return null
}

/**
 * Returns a per-install device GUID. It is read once from shared preferences, and if absent it is
 * created and saved. The result is kept in AppEventsState, so later calls skip preferences
 * entirely.
 */
fun getAnonymousDeviceId(context: Context): String {
    if (AppEventsState.anonymousAppDeviceGuid == null) {
        // Double-checked: the value is checked again under AppEventsState.lock, so two threads
        // entering together do not both generate a GUID.
        synchronized(AppEventsState.lock) {
            if (AppEventsState.anonymousAppDeviceGuid == null) {
                AppEventsState.anonymousAppDeviceGuid = context
                    .getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    .getString("anonymousAppDeviceGUID", null)
                if (AppEventsState.anonymousAppDeviceGuid == null) {
                    // "XZ" followed by the 36-character UUID string, so the stored id is always 38
                    // characters long.
                    AppEventsState.anonymousAppDeviceGuid = "XZ" +
                            UUID.randomUUID()
                                .toString()
                    // apply() writes to disk asynchronously. The in-memory value is already set,
                    // so this call returns it without waiting for the write.
                    context
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        .edit().putString("anonymousAppDeviceGUID", AppEventsState.anonymousAppDeviceGuid).apply()
                }
            }
        }
    }
    return checkNotNull(AppEventsState.anonymousAppDeviceGuid)
}

/**
 * Reports whether the MESSAGES table has a column with the exact, case-sensitive name given. The
 * table name is fixed in the query, whatever the caller's context.
 */
fun hasColumn(
    sdkInstance: SdkInstance,
    database: SQLiteDatabase,
    columnName: String
): Boolean {
    sdkInstance.logger.log { "hasColumn(): checking for column $columnName" }
    val cursor: Cursor? = database.rawQuery("PRAGMA table_info(MESSAGES)", null)
    val columns = ArrayList<String>()
    try {
        // A null or empty cursor returns false straight away. The finally block still closes the
        // cursor on that path.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Only rows that expose a "name" column contribute, and each contributes that
                // column's value.
                val nameIndex = cursor.getColumnIndex("name")
                if (nameIndex != -1) {
                    columns.add(cursor.getString(nameIndex))
                }
            } while (cursor.moveToNext())
        } else {
            sdkInstance.logger.log { "hasColumn(): table has no columns" }
            return false
        }
    } catch (e: Throwable) {
        // A failure while reading is logged, not rethrown. The result is then based on whatever
        // names were collected before the failure.
        sdkInstance.logger.log(1, e) { "hasColumn(): " }
    } finally {
        cursor?.close()
    }
    return columns.contains(columnName)
}

/**
 * Replaces the icon's tint with the single colour the stateful list picks for the layout's and
 * icon's combined drawable states. It does nothing if the icon has no drawable or the list is null
 * or not stateful.
 */
fun setIconSpans(
    layout: TextInputLayout,
    icon: CheckableImageButton,
    colorStateList: ColorStateList?,
) {
    val oldDrawable = icon.drawable
    if (icon.drawable == null || colorStateList == null || !colorStateList.isStateful) {
        return
    }
    val layoutState = layout.drawableState
    val buttonState = icon.drawableState
    // The combined array lists the layout's states first, then the icon's. For example, 2 layout
    // states and 1 icon state give a length of 3, with the icon state at index 2.
    val combinedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
    System.arraycopy(
        buttonState,
        0,
        combinedState,
        layoutState.size,
        buttonState.size
    )
    val color = colorStateList.getColorForState(
        combinedState,
        colorStateList.defaultColor
    )
    // mutate() gives the drawable its own state, so the tint does not spread to other drawables
    // that share the same constant state.
    val newDrawable = oldDrawable.mutate()
    DrawableTinting.setTintList(
        newDrawable,
        ColorStateList.valueOf(color)
    )
    icon.setImageDrawable(newDrawable)
}

/**
 * Derives focus and accessibility flags from the icon's listeners. For example, with no click
 * listeners but a non-null long-click listener, the icon is focusable, long-clickable and
 * important for accessibility, but not clickable or pressable. The listener itself is not attached
 * here.
 */
fun setupIconAccessibility(icon: CheckableImageButton, iconTapListener: View.OnLongClickListener?) {
    val hasOnClickListeners = icon.hasOnClickListeners()
    val longClickable: Boolean = iconTapListener != null
    val needsAccessibility = hasOnClickListeners || longClickable
    icon.setFocusable(needsAccessibility)
    icon.setClickable(hasOnClickListeners)
    icon.setPressable(hasOnClickListeners)
    icon.setLongClickable(longClickable)
    icon.setImportantForAccessibility(
        if (needsAccessibility) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    )
}

/**
 * True when the stored type-check value is an instance of neither d_2 nor b_2, or is an instance
 * of D_2. A hint with no value gives true, because isInstance(null) is false.
 */
fun shouldFilterEvent(hint: io.sentry.s_2): Boolean = (!io.sentry.hints.d_2::class.java
    .isInstance(getTypeCheckHint(hint))
        && !io.sentry.hints.b_2::class.java.isInstance(getTypeCheckHint(hint))
        )
        || io.sentry.android.core.D_2::class.java.isInstance(getTypeCheckHint(hint))

/**
 * Applies a tint list and an optional tint mode to the icon's mutated drawable. A stateful list is
 * reduced to one colour for the combined layout and icon states, the same way as in setIconSpans.
 * A non-stateful or null list is applied as given.
 */
fun applyIconTint(
    layout: TextInputLayout,
    icon: CheckableImageButton,
    colorStateList: ColorStateList?,
    mode: PorterDuff.Mode?,
) {
    var drawable: Drawable? = icon.drawable
    if (drawable != null) {
        drawable = drawable.mutate()
        if (colorStateList != null && colorStateList.isStateful) {
            val layoutState = layout.drawableState
            val buttonState = icon.drawableState
            val combinedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
            System.arraycopy(buttonState, 0, combinedState, layoutState.size, buttonState.size)
            DrawableTinting.setTintList(
                drawable,
                ColorStateList.valueOf(colorStateList.getColorForState(combinedState, colorStateList.defaultColor))
            )
        } else {
            DrawableTinting.setTintList(drawable, colorStateList)
        }
        if (mode != null) {
            DrawableTinting.setTintMode(drawable, mode)
        }
    }
    // setImageDrawable runs only if mutate() returned a different instance. A missing drawable
    // leaves both sides null, so the icon is left untouched.
    if (icon.drawable !== drawable) {
        icon.setImageDrawable(drawable)
    }
}

/**
 * Throws NullPointerException carrying the given message. Kotlin callers still get no smart cast
 * to non-null afterwards.
 */
fun requireNonNull(obj: Any?, msg: String) {
    if (obj == null) throw NullPointerException(msg)
}

/**
 * Merges the headers of a cached response with the headers of a network response. A cached
 * "Warning" whose value starts with "1" is always dropped. Cached Content-Length, Content-Encoding
 * and Content-Type are always kept, and the network copies of those three are never added. Cached
 * headers that isHopByHopHeader rejects are kept. Other cached headers survive only if the network
 * response lacks them, and in that case the network copy is added instead. For example, an ETag
 * present in both responses ends up with only the network value.
 */
fun combineHeaders(cachedHeaders: HeaderList, networkHeaders: HeaderList): HeaderList {
    val builder = HeadersBuilder(4)
    val cachedSize = cachedHeaders.size()
    for (i in 0 until cachedSize) {
        val name = cachedHeaders.name(i)
        val value = cachedHeaders.value(i)
        if ((!"Warning".equals(name, ignoreCase = true) || !value.startsWith("1")) &&
            ("Content-Length".equals(name, ignoreCase = true) ||
                    "Content-Encoding".equals(name, ignoreCase = true) ||
                    "Content-Type".equals(name, ignoreCase = true) ||
                    !isHopByHopHeader(name) ||
                    networkHeaders.get(name) == null)
        ) {
            builder.add(name, value)
        }
    }
    val networkSize = networkHeaders.size()
    for (i in 0 until networkSize) {
        val name = networkHeaders.name(i)
        // isHopByHopHeader is true for names outside its list of eight. So network headers such as
        // Connection or Upgrade are not copied, and the cached ones were kept in the loop above.
        if (!"Content-Length".equals(name, ignoreCase = true) &&
            !"Content-Encoding".equals(name, ignoreCase = true) &&
            !"Content-Type".equals(name, ignoreCase = true) &&
            isHopByHopHeader(name)
        ) {
            builder.add(name, networkHeaders.value(i))
        }
    }
    return builder.build()
}

/**
 * Builds and returns a Glide registry. It chains raw models (Int resource ids, Uri, String, File,
 * URL, byte arrays) to data types (InputStream, ByteBuffer, descriptors), decodes those into
 * Bitmap, BitmapDrawable, GifDrawable and Drawable, and adds encoders and byte-array transcoders.
 * All components share Glide's bitmap pool and array pool.
 */
fun buildRegistry(glide: Glide, modules: ArrayList<*>): com.bumptech.glide.h_2 {
    val bitmapPool = glide.a
    val glideContext = glide.c
    val applicationContext = glideContext.applicationContext
    val experiments = glideContext.h
    val registry = com.bumptech.glide.h_2()
    val imageHeaderReader = ImageHeaderReader()
    val headerParsers = registry.g
    // Both readers go into the same registry.g list, image reader first and exif reader second.
    // Each add holds the list's monitor.
    synchronized(headerParsers) {
        headerParsers.items.add(imageHeaderReader)
    }
    val exifHeaderReader = ExifHeaderReader()
    val exifParsers = registry.g
    synchronized(exifParsers) {
        exifParsers.items.add(exifHeaderReader)
    }
    val resources = applicationContext.resources
    val parserList = registry.e()
    val arrayPool = glide.d
    val gifBufferDecoder = GifBufferDecoder(applicationContext, parserList, bitmapPool, arrayPool)
    val parcelFrameDecoder = VideoFrameDecoder(bitmapPool, ParcelFrameSource())
    val downsampler = BitmapDownsampler(registry.e(), resources.displayMetrics, bitmapPool, arrayPool)
    val bufferBitmapDecoder: Decoder
    val streamBitmapDecoder: Decoder
    // When the experiments map contains that class key, both ByteBuffer and InputStream bitmaps
    // use PlatformBitmapDecoder. Otherwise both go through the shared downsampler.
    if (experiments.a.containsKey(com.bumptech.glide.b_2::class.java)) {
        streamBitmapDecoder = PlatformBitmapDecoder(1)
        bufferBitmapDecoder = PlatformBitmapDecoder(0)
    } else {
        bufferBitmapDecoder = DownsamplingDecoder(downsampler, 0)
        streamBitmapDecoder = WrappingDecoder(2, downsampler, arrayPool)
    }
    registry.d(
        "Animation", InputStream::class.java, Drawable::class.java,
        AnimatedImageDecoder(AnimatedImageSource(parserList, arrayPool), 1)
    )
    registry.d(
        "Animation", ByteBuffer::class.java, Drawable::class.java,
        AnimatedImageDecoder(AnimatedImageSource(parserList, arrayPool), 0)
    )
    val resourceDrawableDecoder = ResourceDrawableDecoder(applicationContext)
    val bitmapWriter = BitmapWriter(arrayPool)
    val bitmapBytesTranscoder = BitmapToBytes(17, 0.toByte())
    val gifBytesTranscoder = GifToBytes(1)
    val contentResolver = applicationContext.contentResolver
    registry.a(ByteBuffer::class.java, LoaderFactory(5))
    registry.a(InputStream::class.java, StreamHandler(arrayPool))
    registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, bufferBitmapDecoder)
    registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
    val fingerprint = Build.FINGERPRINT
    // Build.FINGERPRINT is "robolectric" under the Robolectric test runner. There, the
    // downsampling ParcelFileDescriptor decoder is left out and only the frame decoder is
    // registered.
    if ("robolectric" != fingerprint) {
        registry.d(
            "Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java,
            DownsamplingDecoder(downsampler, 1)
        )
    }
    registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelFrameDecoder)
    registry.d(
        "Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java,
        VideoFrameDecoder(bitmapPool, AssetFrameSource())
    )
    val passThrough = LoaderFactory.passThrough
    registry.c(Bitmap::class.java, Bitmap::class.java, passThrough)
    registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, PassThroughDecoder(0))
    registry.b(Bitmap::class.java, bitmapWriter)
    // The three BitmapDrawable decoders wrap the bitmap decoders chosen above, so they follow the
    // same platform-or-downsampler choice.
    registry.d(
        "BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java,
        WrappingDecoder(resources, bufferBitmapDecoder)
    )
    registry.d(
        "BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java,
        WrappingDecoder(resources, streamBitmapDecoder)
    )
    registry.d(
        "BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java,
        WrappingDecoder(resources, parcelFrameDecoder)
    )
    registry.b(BitmapDrawable::class.java, DrawableBitmapEncoder(bitmapPool, bitmapWriter))
    registry.d(
        "Animation", InputStream::class.java, GifDrawable::class.java,
        GifStreamDecoder(parserList, gifBufferDecoder, arrayPool)
    )
    registry.d("Animation", ByteBuffer::class.java, GifDrawable::class.java, gifBufferDecoder)
    registry.b(GifDrawable::class.java, GifWriter())
    registry.c(GifFrame::class.java, GifFrame::class.java, passThrough)
    registry.d("Bitmap", GifFrame::class.java, Bitmap::class.java, FrameBitmapDecoder(bitmapPool))
    registry.d("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
    registry.d(
        "legacy_append", Uri::class.java, Bitmap::class.java,
        WrappingDecoder(1, resourceDrawableDecoder, bitmapPool)
    )
    registry.h(com.bumptech.glide.load.data.h_2(2))
    registry.c(File::class.java, ByteBuffer::class.java, LoaderFactory(6))
    registry.c(File::class.java, InputStream::class.java, FileLoaderFactory(LoaderFactory(9)))
    registry.d("legacy_append", File::class.java, File::class.java, PassThroughDecoder(2))
    registry.c(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(LoaderFactory(8)))
    registry.c(File::class.java, File::class.java, passThrough)
    registry.h(com.bumptech.glide.load.data.m_2(arrayPool))
    // Skipped under Robolectric, like the downsampling ParcelFileDescriptor decoder above.
    if ("robolectric" != fingerprint) {
        registry.h(com.bumptech.glide.load.data.h_2(1))
    }
    val context = applicationContext
    val rawStreamFactory = ResourceStreamFactory(context, 0.toByte())
    val assetDescriptorLoader = ContextLoader(context, 3)
    val drawableLoader = ContextLoaderFactory(context, 0)
    val intType = Int::class.javaPrimitiveType!!
    val integerType = Int::class.javaObjectType
    // Each resource-id registration is made for both the primitive int class and
    // java.lang.Integer, so a model of either class finds the same factory.
    registry.c(intType, InputStream::class.java, rawStreamFactory)
    registry.c(integerType, InputStream::class.java, rawStreamFactory)
    registry.c(intType, AssetFileDescriptor::class.java, assetDescriptorLoader)
    registry.c(integerType, AssetFileDescriptor::class.java, assetDescriptorLoader)
    registry.c(intType, Drawable::class.java, drawableLoader)
    registry.c(integerType, Drawable::class.java, drawableLoader)
    registry.c(Uri::class.java, InputStream::class.java, ContextLoader(context, 4))
    registry.c(Uri::class.java, AssetFileDescriptor::class.java, UriAssetLoader(context))
    val resourceUriLoader = ResourcesFactory(resources)
    val resourceDescriptorLoader = StreamHandler(resources)
    val resourceStreamLoader = ResourceLoader(resources, 1)
    registry.c(integerType, Uri::class.java, resourceUriLoader)
    registry.c(intType, Uri::class.java, resourceUriLoader)
    registry.c(integerType, AssetFileDescriptor::class.java, resourceDescriptorLoader)
    registry.c(intType, AssetFileDescriptor::class.java, resourceDescriptorLoader)
    registry.c(integerType, InputStream::class.java, resourceStreamLoader)
    registry.c(intType, InputStream::class.java, resourceStreamLoader)
    registry.c(String::class.java, InputStream::class.java, ModelFactory(21))
    registry.c(Uri::class.java, InputStream::class.java, ModelFactory(21))
    registry.c(String::class.java, InputStream::class.java, LoaderFactory(13))
    registry.c(String::class.java, ParcelFileDescriptor::class.java, LoaderFactory(12))
    registry.c(String::class.java, AssetFileDescriptor::class.java, LoaderFactory(11))
    registry.c(Uri::class.java, InputStream::class.java, DescriptorFactory(context.assets, 15))
    registry.c(Uri::class.java, AssetFileDescriptor::class.java, AssetFactory(context.assets, 23))
    registry.c(Uri::class.java, InputStream::class.java, ContextLoader(context, 5))
    registry.c(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 1))
    registry.c(Uri::class.java, InputStream::class.java, MediaStoreFactory(context, InputStream::class.java))
    registry.c(
        Uri::class.java, ParcelFileDescriptor::class.java,
        MediaStoreFactory(context, ParcelFileDescriptor::class.java)
    )
    val resolver = contentResolver
    registry.c(Uri::class.java, InputStream::class.java, ModelFactory(resolver, 23))
    registry.c(Uri::class.java, ParcelFileDescriptor::class.java, DescriptorFactory(resolver, 16))
    registry.c(Uri::class.java, AssetFileDescriptor::class.java, AssetFactory(resolver, 24))
    registry.c(Uri::class.java, InputStream::class.java, LoaderFactory(14))
    registry.c(URL::class.java, InputStream::class.java, io.sentry.hints.i_2(18))
    registry.c(Uri::class.java, File::class.java, FileUriFactory(context))
    registry.c(UrlModel::class.java, InputStream::class.java, ModelFactory(24))
    val byteArrayType = ByteArray::class.java
    registry.c(byteArrayType, ByteBuffer::class.java, LoaderFactory(2))
    registry.c(byteArrayType, InputStream::class.java, LoaderFactory(4))
    registry.c(Uri::class.java, Uri::class.java, passThrough)
    registry.c(Drawable::class.java, Drawable::class.java, passThrough)
    registry.d("legacy_append", Drawable::class.java, Drawable::class.java, PassThroughDecoder(1))
    registry.i(Bitmap::class.java, BitmapDrawable::class.java, ResourcesFactory(resources))
    registry.i(Bitmap::class.java, byteArrayType, bitmapBytesTranscoder)
    val drawableBytesTranscoder = DrawableToBytes()
    // These fields are set before registration, so the Drawable transcoder uses the same bitmap
    // pool and the same Bitmap and GIF byte transcoders that are registered on their own.
    drawableBytesTranscoder.bitmapPool = bitmapPool
    drawableBytesTranscoder.bitmapTranscoder = bitmapBytesTranscoder
    drawableBytesTranscoder.gifTranscoder = gifBytesTranscoder
    registry.i(Drawable::class.java, byteArrayType, drawableBytesTranscoder)
    registry.i(GifDrawable::class.java, byteArrayType, gifBytesTranscoder)
    val bufferFrameDecoder = VideoFrameDecoder(bitmapPool, BufferFrameSource())
    registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, bufferFrameDecoder)
    registry.d(
        "legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java,
        WrappingDecoder(resources, bufferFrameDecoder)
    )
    // Only an empty module list is accepted. Any element makes Errors.unexpected produce the
    // exception that is thrown, so the registry is never returned.
    val iterator = modules.iterator()
    if (iterator.hasNext()) {
        throw Errors.unexpected(iterator)
    }
    return registry
}

fun createComponentHolder(): ComponentHolder {
    return ComponentHolder()
}

/**
 * Creates a fresh hint holding the value under "sentry:typeCheckHint", the key that
 * getTypeCheckHint reads.
 */
fun withTypeCheckHint(typeCheckHint: Any?): io.sentry.s_2 {
    val hint = io.sentry.s_2()
    hint.c(typeCheckHint, "sentry:typeCheckHint")
    return hint
}

/**
 * The tag gets a "TRuntime." prefix. Level 3 is Log.DEBUG, so formatting happens only when debug
 * logging is enabled for that tag. The format string receives the single argument.
 */
fun logDebug(arg: Any?, tag: String, format: String) {
    val fullTag = "TRuntime.".plus(tag)
    if (Log.isLoggable(fullTag, 3)) {
        Log.d(fullTag, String.format(format, arg))
    }
}

/**
 * Uses the same "TRuntime." prefix. Level 6 is Log.ERROR, and only when it is loggable are the
 * message and exception passed to q_2.d.
 */
fun logError(e: Exception, tag: String, message: String) {
    val fullTag = "TRuntime.".plus(tag)
    if (Log.isLoggable(fullTag, 6)) {
        io.sentry.android.core.q_2.d(fullTag, message, e)
    }
}

/**
 * Copies the JSON by serializing and parsing it again, so the caller's object stays unchanged.
 * put() then overwrites any keys of the same name already in the copy. versionCode is stored as a
 * string.
 */
@Throws(JSONException::class)
fun withSdkMeta(json: JSONObject, appMeta: AdInfo, platformInfo: PlatformInfo): JSONObject {
    val copy = JSONObject(json.toString())
    copy.put("sdkVersion", SdkUtils.sdkVersion().toString())
    copy.put("os", platformInfo.os)
    copy.put("moe_os_type", platformInfo.osType)
    copy.put("appVersion", appMeta.versionCode.toString())
    copy.put("appVersionName", appMeta.versionName)
    return copy
}

fun toEnumEntries(entries: Array<Enum<*>>): EnumEntryList {
    return EnumEntryList(entries)
}

/**
 * Reads the remote config. Every absent key falls back to the default given beside it. For
 * example, {"a_s":"blocked"} yields appState "blocked" with everything else at its default, such
 * as a periodicFlushTime of 60. The state strings are validated later by allowedFlag in
 * buildSdkState.
 */
fun parseRemoteConfig(json: JSONObject): SdkStateSource {
    val appState = json.optString("a_s", "allowed")
    val inAppState = json.optString("i_s", "allowed")
    val geofenceState = json.optString("g_s", "allowed")
    val inboxState = json.optString("in_s", "blocked")
    val dataTrackingState = json.optString("d_t", "blocked")
    val periodicFlushState = json.optString("p_f_s", "allowed")
    val remoteLoggingState = json.optString("s_log", "blocked")
    val dataSyncRetryInterval = json.optLong("d_s_r_i", 1800L)
    val periodicFlushTime = json.optLong("p_f_t", 60L)
    val eventBatchCount = json.optInt("e_b_c", 30)
    val cidExpiry = json.optLong("cid_ex", 2419200000L)
    val messageSyncTime = json.optLong("m_s_t", 10800L)
    val blockedEvents = SdkUtils.jsonArrayToSet(json.optJSONArray("b_e"), false)
    val flushEvents = SdkUtils.jsonArrayToSet(json.optJSONArray("f_e"), false)
    val userAttributeCacheTime = json.optLong("u_a_c_t", 1800L)
    val trackedWhitelistEvents = SdkUtils.jsonArrayToSet(json.optJSONArray("d_t_w_e"), false)
    val blockedUniqueIdRegex = SdkUtils.jsonArrayToSet(json.optJSONArray("b_uid_r"), false)
    val dataSyncTime = json.optLong("dt_s_t", 10800L)
    val sessionInActiveDuration = json.optLong("s_i_d", 1800L)
    val sourceExtraParams = SdkUtils.jsonArrayToSet(json.optJSONArray("src_ext"), false)
    val logLevel = json.optString("log_level", "no_log")
    val blockedUserAttributes = SdkUtils.jsonArrayToSet(json.optJSONArray("b_ua"), false)
    val cardState = json.optString("c_s", "blocked")
    val inAppStatsState = json.optString("in_st_s", "allowed")
    // This is the only set converted with true as the second argument. All the other arrays pass
    // false.
    val pushTokenWhitelist = SdkUtils.jsonArrayToSet(json.optJSONArray("pt_w_o"), true)
    val whitelistedEvents = SdkUtils.jsonArrayToSet(json.optJSONArray("w_e"), false)
    val backgroundModeDataSyncInterval = json.optLong("b_m_d_s_i", 43200L)
    val gzipState = json.optString("gzip", "blocked")
    val configSyncInterval = json.optLong("r_c_s_i", 604800L)
    val maxRequestBatchCount = json.optInt("r_a_b_m_r_c", 1000)
    return SdkStateSource(
        appState, inAppState, geofenceState, inboxState, dataTrackingState, periodicFlushState,
        remoteLoggingState, dataSyncRetryInterval, periodicFlushTime, eventBatchCount, cidExpiry,
        messageSyncTime, blockedEvents, flushEvents, userAttributeCacheTime, trackedWhitelistEvents,
        blockedUniqueIdRegex, dataSyncTime, sessionInActiveDuration, sourceExtraParams, logLevel,
        blockedUserAttributes, cardState, inAppStatsState, pushTokenWhitelist, whitelistedEvents,
        backgroundModeDataSyncInterval, gzipState, configSyncInterval, maxRequestBatchCount
    )
}

/**
 * Reads the string at index i from the Range2 and hands it to Range.guess.
 */
fun getRangeAt(f: Range2, i: Int): Range = Range.guess(f.stringAt(i))

/**
 * Builds the key from the qualified name and the local flag stored at the same index.
 */
fun getTypeAt(f: Range2, i: Int): ClassKey {
    return ClassKey.of(f.qualifiedNameAt(i), f.isLocalAt(i))
}

/**
 * Maps integer codes to scale types. Code 4 and any code not listed, including negative ones, fall
 * through to CENTER.
 */
fun toScaleType(i: Int): android.widget.ImageView.ScaleType = when (i) {
    0 -> android.widget.ImageView.ScaleType.FIT_XY
    1 -> android.widget.ImageView.ScaleType.FIT_START
    2 -> android.widget.ImageView.ScaleType.FIT_CENTER
    3 -> android.widget.ImageView.ScaleType.FIT_END
    5 -> android.widget.ImageView.ScaleType.CENTER_CROP
    6 -> android.widget.ImageView.ScaleType.CENTER_INSIDE
    else -> android.widget.ImageView.ScaleType.CENTER
}

/**
 * Builds the elephant vector the first time it is called, then returns the cached instance. Its
 * 129 dp size matches its 129-unit viewport, so one unit equals one dp. The single black path
 * holds five closed shapes: four drawn with three curves each and one with five.
 */
fun getElephantTrackIcon(): ImageVector {
    val cached = cachedElephantIcon
    if (cached != null) {
        return cached
    }
    val icon = ImageVector.Builder(
        name = "ElephantTrack",
        defaultWidth = 129.dp,
        defaultHeight = 129.dp,
        viewportWidth = 129f,
        viewportHeight = 129f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(75.7f, 44.0f)
            curveTo(67.6f, 44.1f, 60.6f, 33.4f, 65.3f, 26.8f)
            curveTo(69.4f, 20.9f, 87.3f, 23.8f, 87.2f, 32.5f)
            curveTo(87.1f, 38.9f, 82.0f, 44.0f, 75.7f, 44.0f)
            close()
            moveTo(37.2f, 37.7f)
            curveTo(36.1f, 30.0f, 50.6f, 25.2f, 55.3f, 26.8f)
            curveTo(65.3f, 30.2f, 61.6f, 44.0f, 56.3f, 45.3f)
            curveTo(48.8f, 47.0f, 37.9f, 42.9f, 37.2f, 37.7f)
            close()
            moveTo(87.2f, 42.0f)
            curveTo(82.1f, 49.4f, 102.8f, 62.8f, 107.7f, 57.0f)
            curveTo(112.3f, 51.4f, 108.4f, 42.6f, 101.9f, 39.4f)
            curveTo(96.6f, 36.9f, 90.5f, 37.2f, 87.2f, 42.0f)
            close()
            moveTo(31.6f, 39.4f)
            curveTo(27.8f, 39.1f, 17.8f, 49.5f, 20.4f, 55.2f)
            curveTo(23.1f, 61.0f, 30.3f, 63.3f, 35.9f, 60.3f)
            curveTo(40.4f, 57.8f, 37.8f, 40.1f, 31.6f, 39.4f)
            close()
            moveTo(64.8f, 104.5f)
            curveTo(31.1f, 104.5f, 25.0f, 79.7f, 26.1f, 67.4f)
            curveTo(37.5f, 65.5f, 43.6f, 59.8f, 43.0f, 47.8f)
            curveTo(50.7f, 50.0f, 59.7f, 50.6f, 64.8f, 43.2f)
            curveTo(69.6f, 46.8f, 76.3f, 48.5f, 82.1f, 47.0f)
            curveTo(85.2f, 56.1f, 96.4f, 62.0f, 105.2f, 63.1f)
            curveTo(105.8f, 76.7f, 98.5f, 104.5f, 64.8f, 104.5f)
            close()
        }
    }.build()
    cachedElephantIcon = icon
    return icon
}

/**
 * Returns null if the function is not backed by a ReflectImpl function, has no caller or member,
 * or if its member is not a Java Constructor.
 */
fun KFunction<*>.toJavaConstructor(): Constructor<*>? {
    val impl = ReflectImpl.asFunction(this)
    val caller: Caller? = impl?.caller()
    val member = caller?.member()
    return member as? Constructor<*>
}

fun KProperty<*>.toJavaField(): Field? {
    val impl = ReflectImpl.asProperty(this)
    // Reading javaFieldLazy.value triggers the lazy computation on first access. Later calls reuse
    // the stored value, which may be null.
    return if (impl != null) impl.javaFieldLazy.value as Field? else null
}

/**
 * Resolves through the same caller chain as toJavaConstructor. It returns null if the underlying
 * member is not a Java Method.
 */
fun KFunction<*>.toJavaMethod(): Method? {
    val impl = ReflectImpl.asFunction(this)
    val caller: Caller? = impl?.caller()
    val member = caller?.member()
    return member as? Method
}

@OptIn(ExperimentalStdlibApi::class)
fun KType.toJavaType(): Type {
    // The cast throws ClassCastException for any KType that is not a TypeImpl. If the provider is
    // missing or returns null, the standard javaType conversion is used instead.
    val provider = (this as TypeImpl).javaTypeProvider
    val type = if (provider != null) provider.invoke() as Type? else null
    return type ?: this.javaType
}
