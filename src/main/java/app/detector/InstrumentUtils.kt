/*
 * Gathers static helpers, exposed to Java through @JvmStatic and @JvmField, that fall into a few
 * groups with almost no state shared between groups. The Camera2 helpers decide whether flash is
 * available and assemble CaptureRequest objects. build picks a template, then applies template
 * overrides, frame rate, stabilization and JPEG options, then the generic implementation options,
 * and adds surfaces and the tag last. Instrument reports are files in an "instrument" folder under
 * a cache directory: written, read back as JSON, deleted when unreadable, and sent in batches with
 * a callback. Other helpers wrap values for Mapbox, move text selection anchors, transform 4x4
 * texture matrices, create and use a lock-guarded session for URI hints, and compose the sign-in,
 * email, animal-code and notification screens.
 */
package app.detector

import F.M_2
import F.f0_2
import G5.A_2
import G5.D_2
import Z3.Q_2
import android.content.ComponentName
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Range
import android.view.Surface
import android.view.inputmethod.ExtractedText
import androidx.annotation.AttrRes
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable as foundationClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import buttons.ButtonStyle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.common.internal.N_2
import com.google.gson.JsonPrimitive
import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.TileCacheBudget
import common.BackTopBar
import common.ClickOnceModifier
import common.HeaderBackground
import common.borderModifier
import common.openNotificationSettings
import components.AppButton
import components.SignInPasswordContent
import controls.AppSwitch
import email.EmailViewModel
import feedback.ErrorBanner
import header.TitleBar
import help.openAnimalCodeHelp
import input.AppTextField
import app.ui.compose.FieldState
import input.isValid
import io.sentry.X0_2
import lifecycle.ObserveLifecycle
import app.badges.Navigator
import notifications.NotificationsViewModel
import onboarding.OnboardingStepLayout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import scene.SceneNode
import signin.SignInLoadingState
import signin.SignInViewModel
import state.SharedState
import steps.SkippableStepLayout
import theme.AppColors
import theme.AppFonts
import theme.AppTypography
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.BufferUnderflowException
import java.util.Collections
import java.util.Objects

/**
 * Subclasses supply update. Every other member lives in the companion and can be called without an
 * instance.
 */
abstract class InstrumentUtils {

    /**
     * Implemented by subclasses with a node and two float coordinates. No member of the companion
     * calls it.
     */
    abstract fun update(node: SceneNode, x: Float, y: Float)

    companion object {
        // Nullable and starts as null. @JvmField exposes it to Java as a plain static field, so
        // reads and writes go through no accessor and no lock.
        @JvmField
        var shared: SharedState? = null

        // Returns true only when the FLASH_INFO_AVAILABLE lookup succeeds and yields true. A
        // BufferUnderflowException and a missing key (a null result) both end as false. Example: a
        // device whose lookup throws logs one message and returns false, whether or not the quirk
        // is registered.
        @JvmStatic
        fun isFlashAvailable(characteristics: io.sentry.android.navigation.a_2): Boolean {
            // Kept nullable because the lookup can yield null when the key is absent.
            var flashAvailable: Boolean?
            try {
                val key = CameraCharacteristics.FLASH_INFO_AVAILABLE
                // Both casts assume characteristics.b is an x.b_2 whose a() returns a Boolean or
                // null. Any other type throws ClassCastException, which this try does not catch.
                flashAvailable = (characteristics.b as x.b_2).a(key) as Boolean?
            } catch (e: BufferUnderflowException) {
                // The log call depends on whether z.a_2.a.f finds
                // FlashAvailabilityBufferUnderflowQuirk. A registered quirk gets the first message
                // without the exception. Otherwise the second message is logged with the exception
                // attached.
                if (z.a_2.a.f(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
                    G.e_2.p(
                        "FlashAvailability",
                        String.format(
                            "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                            Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                        )
                    )
                } else {
                    G.e_2.s(
                        "FlashAvailability",
                        String.format(
                            "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                            Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                        ),
                        e
                    )
                }
                // Set to false rather than left null, so the missing-key message below is not also
                // logged after an exception.
                flashAvailable = false
            }
            // Can only be null here when the lookup itself succeeded but returned nothing for the
            // key.
            if (flashAvailable == null) {
                G.e_2.P(
                    "FlashAvailability",
                    "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
                )
            }
            // The elvis operator turns the logged null case into false.
            return flashAvailable ?: false
        }

        // Returns true when the element's class name starts with either of the two checked package
        // prefixes, and false otherwise. ignoreCase is false, so the match is case-sensitive.
        // Example: a class under the second prefix fails the first test, passes the second and
        // returns true.
        @JvmStatic
        fun isSdkStackTraceElement(element: StackTraceElement): Boolean {
            val className = element.className
            if (!className.startsWith("com.facebook", false)) {
                val className1 = element.className
                if (!className1.startsWith("com.meta", false)) {
                    return false
                }
            }
            return true
        }

        // Calls prepareSession first so a session exists when possible. It then passes the URI, an
        // empty Bundle and the session's callback to the service under the lock. When
        // prepareSession could not create a session, d6.d_2.c is null and the method only takes
        // and releases the lock.
        @JvmStatic
        fun mayLaunchUrl(uri: Uri) {
            prepareSession()
            // The lock is held from the read of d6.d_2.c through the remote call. A concurrent
            // prepareSession therefore waits until unlock before it can replace the session.
            d6.d_2.d.lock()
            val session = d6.d_2.c
            if (session != null) {
                // A fresh, empty extras Bundle is made for every call.
                val extras = Bundle()
                try {
                    // The session's c and d fields are read back as the service and the callback.
                    val service = session.c as b.d_2
                    val callback = session.d as t.b_2
                    (service as b.b_2).b(callback, uri, extras)
                } catch (e: RemoteException) {
                    // Prefetching is only a hint; a failed call is ignored.
                }
            }
            d6.d_2.d.unlock()
        }

        // Navigates by route with launchSingleTop, so navigating to the route already on top does
        // not stack a second copy. Without a NavController, only a message is logged through
        // kj.d_2.a.j and nothing navigates.
        @JvmStatic
        fun navigateTo(navigator: Navigator, destinationRoute: String) {
            val navController = navigator.navController
            if (navController != null) {
                navController.navigate(destinationRoute) { launchSingleTop = true }
            } else {
                kj.d_2.a.j("No NavController set in the Navigator")
            }
        }

        // Rotates the matrix in place about the centre (0.5, 0.5) of the unit square, around the z
        // axis. Matrix calls post-multiply, so a point is first moved by -0.5, then rotated, then
        // moved back by +0.5. The three calls must stay in this order. Example: at 90 degrees, (1,
        // 0.5) becomes (0.5, 0) after the shift, (0, 0.5) after rotation, and (0.5, 1) at the end.
        // (0.5, 0.5) stays fixed.
        @JvmStatic
        fun applyRotationMatrix(matrix: FloatArray, degrees: Float) {
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
            Matrix.rotateM(matrix, 0, degrees, 0f, 0f, 1f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
        }

        // Mirrors y within the unit square and leaves x unchanged. A point's y is shifted by -0.5,
        // negated by the -1 scale, then shifted back by +0.5, so y becomes 1 - y. Example: y = 0.2
        // maps to 0.8, and y = 0.5 stays 0.5.
        @JvmStatic
        fun applyFlipMatrix(matrix: FloatArray) {
            Matrix.translateM(matrix, 0, 0f, 0.5f, 0f)
            Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
            Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0f)
        }

        // Creates the session at most once. Under the lock, and only when d6.d_2.c is null and
        // d6.d_2.b is non-null, it builds a new callback and calls c(callback) on the service. It
        // stores a new X0_2 only when that call returns true. Both a false result and a
        // RemoteException store null, so a later call tries again.
        @JvmStatic
        fun prepareSession() {
            d6.d_2.d.lock()
            if (d6.d_2.c == null) {
                val client = d6.d_2.b
                if (client != null) {
                    val callback = t.b_2()
                    // Registers the callback as its own local interface under the descriptor
                    // b.a_2.d. Under the Binder attachInterface contract, an in-process
                    // queryLocalInterface with that descriptor then returns this object.
                    callback.attachInterface(callback, b.a_2.d)
                    Handler(Looper.getMainLooper())
                    val service = client.b as b.d_2
                    val created = try {
                        (service as b.b_2).c(callback)
                    } catch (e: RemoteException) {
                        false
                    }
                    // The component name comes from the client's c field. A false result leaves
                    // d6.d_2.c null, which is the retry condition checked above.
                    d6.d_2.c = if (created) X0_2(service, callback, client.c as ComponentName, 21) else null
                }
            }
            d6.d_2.d.unlock()
        }

        // Reads the named file from the report folder and parses it as a JSONObject. Any
        // exception, including a missing file or malformed JSON, deletes the file and returns
        // null. Returns null without touching anything when the folder is unavailable. Example: a
        // half-written report that fails to parse is removed, so a later readFile of the same name
        // finds nothing and returns null.
        @JvmStatic
        fun readFile(name: String): JSONObject? {
            val dir = getInstrumentReportDir()
            if (dir != null) {
                val file = File(dir, name)
                return try {
                    // The file and a new FileInputStream go to Y0.c_2.t, and V5.h_2.O turns that
                    // result into the String handed to JSONObject.
                    val content = V5.h_2.O(Y0.c_2.t(file, FileInputStream(file)))
                    JSONObject(content)
                } catch (e: Exception) {
                    deleteFile(name)
                    null
                }
            }
            return null
        }

        // Returns at once for an empty array, so nothing is sent. Otherwise it builds one params
        // object with the whole array serialized as a single string under key. It then copies in
        // every entry of V5.h_2.q() when that is non-null. A name that collides with key replaces
        // it, because JSONObject.put overwrites.
        @JvmStatic
        fun sendReports(key: String, reports: JSONArray, callback: D_2) {
            if (reports.length() == 0) {
                return
            }
            val params = JSONObject()
            try {
                params.put(key, reports.toString())
                val dataProcessingOptions = V5.h_2.q()
                if (dataProcessingOptions != null) {
                    val iterator = dataProcessingOptions.keys()
                    while (iterator.hasNext()) {
                        val optionKey = iterator.next()
                        params.put(optionKey, dataProcessingOptions.get(optionKey))
                    }
                }
            } catch (e: JSONException) {
                // Any JSONException drops the whole batch without calling callback.
                return
            }
            // The path is "/instruments" appended to the value of A_2.b(). .d() is called on the
            // result of Vc.c_2.v, which receives params and callback.
            Vc.c_2.v(null, String.format("%s/instruments", A_2.b()), params, callback).d()
        }

        // Looks up attr in the platform style Animation_Activity and returns the resource id
        // stored there, or -1 when that style does not define the attribute. The TypedArray is
        // recycled after the id is read and before the value is returned.
        @JvmStatic
        fun resolveColorHint(context: android.content.Context, @AttrRes attr: Int): Int =
            context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
                .run { val resourceId = getResourceId(0, -1); recycle(); resourceId }

        // Reports the whole text as one full, non-partial snapshot: startOffset 0,
        // partialStartOffset -1 and partialEndOffset equal to the length. Selection min and max
        // are used, so a reversed selection is reported in ascending order. Example: text "ab\ncd"
        // with selection 4..1 gives selectionStart 1, selectionEnd 4 and flags 0 because of the
        // newline.
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val text = ExtractedText()
            val content = value.text
            text.text = content
            text.startOffset = 0
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            text.selectionStart = value.selection.min
            text.selectionEnd = value.selection.max
            // 1 marks the text as single-line.
            text.flags = if (!value.text.contains('\n')) 1 else 0
            return text
        }

        /** Converts the supported Kotlin, Java, Gson and Mapbox types into a Mapbox [Value]. */
        @JvmStatic
        fun wrapToValue(value: Any): Value {
            // The branch order matters: an existing Value is returned unchanged before any other
            // test. Nested arrays, lists and maps recurse, so each element must itself be a
            // supported type, or the whole call throws UnsupportedOperationException. Int values
            // and IntArray elements widen to Long, and Float widens to Double. Example: listOf(1,
            // 2.5f, null) becomes a list Value holding Long 1, Double 2.5 and null.
            return when (value) {
                is Value -> value
                is Wb.c_2 -> value as Value
                is bc.a_2 -> Value(value.value)
                is TileCacheBudget -> {
                    // Keeps only the size of the active budget variant, under "megabytes" or
                    // "tiles". Any other typeInfo throws MapboxStyleException.
                    val map = HashMap<String, Value>()
                    when (value.typeInfo) {
                        TileCacheBudget.Type.TILE_CACHE_BUDGET_IN_MEGABYTES ->
                            map["megabytes"] = Value(value.tileCacheBudgetInMegabytes.size)
                        TileCacheBudget.Type.TILE_CACHE_BUDGET_IN_TILES ->
                            map["tiles"] = Value(value.tileCacheBudgetInTiles.size)
                        else -> throw MapboxStyleException("Failed to parse TileCacheBudget: $value")
                    }
                    Value(map)
                }
                is Int -> Value(value.toLong())
                is String -> Value(value)
                is Boolean -> Value(value)
                is Double -> {
                    // NaN and both infinities are rejected before wrapping, for Double here and
                    // for Float below.
                    if (value.isInfinite() || value.isNaN()) {
                        throw IllegalArgumentException("Value can not be Double.NaN, Double.POSITIVE_INFINITY or Double.NEGATIVE_INFINITY")
                    }
                    Value(value)
                }
                is Float -> {
                    if (value.isInfinite() || value.isNaN()) {
                        throw IllegalArgumentException("Value can not be Float.NaN, Float.POSITIVE_INFINITY or Float.NEGATIVE_INFINITY")
                    }
                    Value(value.toDouble())
                }
                is Long -> Value(value)
                is IntArray -> Value(value.map { wrapToValue(it.toLong()) })
                is BooleanArray -> Value(value.map { wrapToValue(it) })
                is DoubleArray -> Value(value.map { wrapToValue(it) })
                is FloatArray -> Value(value.map { wrapToValue(it.toDouble()) })
                is LongArray -> Value(value.map { wrapToValue(it) })
                is Array<*> -> Value(value.map { if (it != null) wrapToValue(it) else null })
                is List<*> -> Value(value.map { if (it != null) wrapToValue(it) else null })
                is HashMap<*, *> -> {
                    // Every key must be a String and every value non-null. A null value fails the
                    // !! with NullPointerException. A non-String key fails the cast when the loop
                    // reads it.
                    val map = HashMap<String, Value>()
                    for (key in value.keys as Set<String>) {
                        map[key] = wrapToValue(value[key]!!)
                    }
                    Value(map)
                }
                is JsonPrimitive -> when {
                    // Tested in order: boolean, number, string. Numbers always become Double, so
                    // the JSON integer 3 wraps as 3.0. A primitive that is none of the three
                    // throws IllegalArgumentException.
                    value.isBoolean -> Value(value.asBoolean)
                    value.isNumber -> Value(value.asDouble)
                    !value.isString -> throw IllegalArgumentException("Failed to parse JsonPrimitive: $value")
                    else -> Value(value.asString)
                }
                else -> throw UnsupportedOperationException(
                    "Wrapping \"" + value.javaClass.simpleName + "\" is not supported."
                )
            }
        }

        // Writes content as UTF-8 bytes to the named file in the report folder, replacing any
        // earlier file of that name because a plain FileOutputStream truncates. Does nothing when
        // the folder is unavailable or either argument is null. readFile reads these files back.
        @JvmStatic
        fun writeToFile(name: String?, content: String?) {
            val dir = getInstrumentReportDir()
            if (dir != null && name != null && content != null) {
                val file = File(dir, name)
                try {
                    // The FileOutputStream is wrapped by a.a_2.B together with the file, and
                    // writing and closing go through that wrapper.
                    val stream = a.a_2.B(FileOutputStream(file), file)
                    val bytes = content.toByteArray(Charsets.UTF_8)
                    stream.write(bytes)
                    stream.close()
                } catch (e: Exception) {
                    // Reports are best effort; a failed write is dropped.
                }
            }
        }

        // Draws the icon at 30 dp with no content description. The circle clip comes before the
        // clickable, so the press ripple stays inside the circle.
        @Composable
        @JvmStatic
        fun TappableIcon(iconRes: Int, modifier: Modifier = Modifier, tint: Color, onTap: () -> Unit) {
            val iconModifier = modifier.size(30.dp).clip(CircleShape).foundationClickable(onClick = onTap)
            Icon(painterResource(iconRes), null, iconModifier, tint)
        }

        // Reads the view model's state, password and password field state, then passes plain
        // values and method references to SignInPasswordContent. isLoading is true only while the
        // state is a SignInLoadingState.
        @Composable
        @JvmStatic
        fun SignInPasswordScreen() {
            val viewModel: SignInViewModel = hiltViewModel()
            val state = viewModel.state
            val signInState = state.value
            val password = viewModel.password.value
            val isPasswordValid = isValid(viewModel.passwordFieldState.value)
            val isLoading = state.value is SignInLoadingState
            SignInPasswordContent(
                signInState,
                password,
                isPasswordValid,
                isLoading,
                viewModel::updatePassword,
                viewModel::signIn,
                viewModel::reset,
                viewModel::navigateBack,
            )
        }

        // Only the 35 dp circle reacts to taps. The text beside it is not clickable and never
        // calls onClick. The check mark fades in when checked becomes true and fades out when it
        // becomes false.
        @Composable
        @JvmStatic
        fun EmailSubscriptionCheckbox(checked: Boolean, modifier: Modifier, onClick: () -> Unit) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val circleModifier = Modifier.size(35.dp).clip(CircleShape)
                // Only the unchecked box draws an outline.
                val outlineModifier = if (checked) Modifier else borderModifier(1, AppColors.Primary, Modifier, CircleShape)
                // clearAndSetSemantics drops the child Icon's semantics and exposes only selected
                // = checked. clickable here is the companion's Modifier.clickable, which clips to
                // CircleShape again before handling clicks.
                val boxModifier = circleModifier.then(outlineModifier)
                    .clearAndSetSemantics { selected = checked }
                    .clickable(onClick = onClick)
                Box(boxModifier) {
                    androidx.compose.animation.AnimatedVisibility(
                        visible = checked,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        Icon(Icons.Filled.Check, contentDescription = null, tint = AppColors.Primary)
                    }
                }
                Text(
                    text = "Get fun product updates, news, and first dibs on sales from Northwind.",
                    modifier = Modifier.padding(start = 15.dp),
                    color = AppColors.Primary,
                    style = AppTypography.BodySmall
                )
            }
        }

        // The code is kept with remember, so it survives recomposition but not a configuration
        // change. The field is Idle when the code is blank and Valid otherwise, and the button is
        // enabled only when Valid. Keyboard actions call onValidate even for a blank code, unlike
        // the button. Both pass the text unchanged, including surrounding whitespace.
        @Composable
        @JvmStatic
        fun AnimalCodeScreen(onValidate: (String) -> Unit, onTapBack: () -> Unit) {
            var code by remember { mutableStateOf("") }
            var fieldState by remember { mutableStateOf(FieldState.Idle) }
            val context = LocalContext.current
            val focusRequester = remember { FocusRequester() }
            // The Unit key runs this once on first composition, so focus is not re-requested on
            // later recompositions.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
            // Keyed on code, so it reruns after each edit. fieldState follows the text one effect
            // run after composition. Example: typing a space gives Idle, and typing "a" gives
            // Valid.
            LaunchedEffect(code) {
                fieldState = if (code.isBlank()) FieldState.Idle else FieldState.Valid
            }
            Box(e9.a_2.H(Modifier.fillMaxSize().background(AppColors.Secondary))) {
                BackTopBar(onTapBack = onTapBack)
                Column(
                    modifier = Modifier.fillMaxSize().padding(start = 10.dp, top = 25.dp, end = 10.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(painterResource(2131231024), null, Modifier, AppColors.Primary.copy(alpha = 0.2f))
                    Spacer(Modifier.size(15.dp))
                    Text(
                        text = "Your Animal Code",
                        modifier = Modifier,
                        color = AppColors.Primary,
                        textAlign = TextAlign.Center,
                        style = AppTypography.Heading
                    )
                    Spacer(Modifier.size(15.dp))
                    Text(
                        text = "Type the code you received from Northwind",
                        modifier = Modifier,
                        color = AppColors.Primary,
                        textAlign = TextAlign.Center,
                        style = AppTypography.Body
                    )
                    // This spacer and the one after the field both use weight(1f). They split the
                    // leftover height equally, which centres the field between the texts and the
                    // button.
                    Spacer(Modifier.weight(1f))
                    // One handler is shared by all six IME actions, so whichever action key the
                    // keyboard shows submits the current code.
                    val onSubmit: KeyboardActionScope.() -> Unit = { onValidate(code) }
                    AppTextField(
                        modifier = Modifier,
                        value = code,
                        label = "Your Code",
                        fieldState = fieldState,
                        errorMessage = "",
                        focusRequester = focusRequester,
                        onValueChange = { code = it },
                        keyboardActions = KeyboardActions(
                            onDone = onSubmit,
                            onGo = onSubmit,
                            onNext = onSubmit,
                            onPrevious = onSubmit,
                            onSearch = onSubmit,
                            onSend = onSubmit
                        )
                    )
                    Spacer(Modifier.weight(1f))
                    AppButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Add my animal",
                        style = ButtonStyle.Primary,
                        enabled = fieldState == FieldState.Valid,
                        onClick = { onValidate(code) }
                    )
                    Spacer(Modifier.size(20.dp))
                    Button(
                        onClick = { openAnimalCodeHelp(context) },
                        modifier = Modifier.wrapContentSize(),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Q0.r_2.h,
                            contentColor = AppColors.Primary
                        )
                    ) {
                        Text(text = "Need help?")
                    }
                    Spacer(Modifier.size(20.dp))
                }
            }
        }

        // Stateless: the caller owns the text, the field state and both flags. The keyboard Done
        // action advances only when isNextEnabled is true. The same flag is also passed to
        // SkippableStepLayout.
        @Composable
        @JvmStatic
        fun NameInputScreen(
            nameInput: String,
            nameFieldState: FieldState,
            nameErrorMessage: String,
            isNextEnabled: Boolean,
            isLoading: Boolean,
            onNameInputChange: (String) -> Unit,
            onTapNext: () -> Unit,
            onTapSkip: () -> Unit,
            onTapBack: () -> Unit
        ) {
            val focusRequester = remember { FocusRequester() }
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
            SkippableStepLayout(isNextEnabled, isLoading, true, onTapNext, onTapSkip, onTapBack, null) {
                AppTextField(
                    value = nameInput,
                    fieldState = nameFieldState,
                    errorMessage = nameErrorMessage,
                    focusRequester = focusRequester,
                    onValueChange = onNameInputChange,
                    keyboardActions = KeyboardActions(onDone = { if (isNextEnabled) onTapNext() })
                )
            }
        }

        // Keeps the view model in step with the POST_NOTIFICATIONS permission in two ways. The
        // permission result callback reports it, and every ON_RESUME reports it again, so a change
        // made outside the app is seen when the screen resumes. systemNotificationsEnabled is
        // collected as Compose state, and the other values are read through .value.
        @OptIn(ExperimentalPermissionsApi::class)
        @Composable
        @JvmStatic
        fun NotificationsScreen() {
            val viewModel: NotificationsViewModel = hiltViewModel()
            val permissionState = rememberPermissionState("android.permission.POST_NOTIFICATIONS") { granted ->
                viewModel.onPermissionResult(granted)
            }
            val lifecycleOwner = LocalLifecycleOwner.current
            ObserveLifecycle(lifecycleOwner) { event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.onPermissionResult(permissionState.status.isGranted)
                }
            }
            val systemNotificationsEnabled = viewModel.systemNotificationsEnabled.collectAsState().value
            val trackingNotificationsEnabled = viewModel.trackingNotificationsEnabled.value
            val canToggleNotifications = viewModel.canToggleNotifications.value
            val error = viewModel.error.value
            NotificationsContent(
                systemNotificationsEnabled,
                trackingNotificationsEnabled,
                canToggleNotifications,
                error,
                viewModel::toggleNotifications,
                viewModel::navigateBack,
            )
        }

        // The switch is enabled only when canToggleNotifications and systemNotificationsEnabled
        // are both true. With system notifications off, the label is drawn at half alpha and an
        // extra hint line appears. The underlined row at the bottom opens the system notification
        // settings through the Context extension.
        @Composable
        @JvmStatic
        fun NotificationsContent(
            systemNotificationsEnabled: Boolean,
            trackingNotificationsEnabled: Boolean,
            canToggleNotifications: Boolean,
            error: Throwable?,
            onToggleNotifications: () -> Unit,
            onTapBack: () -> Unit
        ) {
            val context = LocalContext.current
            Box(Modifier) {
                Column(
                    modifier = Modifier.fillMaxSize().background(AppColors.Primary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth().background(AppColors.Primary),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        HeaderBackground()
                        TitleBar(
                            modifier = Modifier,
                            title = stringResource(2131952068),
                            iconRes = 2131230868,
                            onTapBack = onTapBack
                        )
                    }
                    Column(
                        modifier = Modifier.padding(horizontal = 25.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Manage",
                            style = TextStyle(
                                color = AppColors.Secondary,
                                fontSize = 22.sp,
                                fontWeight = s1.y_2.b,
                                fontFamily = AppFonts.Main,
                                lineHeight = 24.sp
                            )
                        )
                        Spacer(Modifier.size(12.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Animal Tracking Notifications",
                                color = AppColors.Secondary.copy(alpha = if (systemNotificationsEnabled) 1.0f else 0.5f),
                                style = AppTypography.Subheading
                            )
                            Spacer(Modifier.size(12.dp))
                            AppSwitch(
                                trackingNotificationsEnabled,
                                { onToggleNotifications() },
                                Modifier,
                                canToggleNotifications && systemNotificationsEnabled
                            )
                        }
                        if (!systemNotificationsEnabled) {
                            Spacer(Modifier.size(8.dp))
                            Text(
                                text = "To enable tracking notifications, update app settings first.",
                                color = AppColors.Secondary,
                                textAlign = TextAlign.Center,
                                style = AppTypography.Caption
                            )
                        }
                        Spacer(Modifier.size(12.dp))
                        HorizontalDivider(color = AppColors.Secondary.copy(alpha = 0.2f))
                        Spacer(Modifier.size(12.dp))
                        Box(
                            modifier = Modifier.fillMaxWidth().height(44.dp).clip(CircleShape)
                                .foundationClickable(onClick = context::openNotificationSettings),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "Update all Northwind app notifications settings",
                                style = TextStyle(
                                    color = AppColors.Secondary,
                                    fontSize = 14.sp,
                                    fontWeight = s1.y_2.b,
                                    fontFamily = AppFonts.Main,
                                    textDecoration = y1.h_2.c,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 18.2.sp
                                )
                            )
                        }
                    }
                }
                // remember keyed on error resets the flag to error != null whenever a different
                // error object arrives. Example: a new error shows the banner, passing the same
                // error again changes nothing, and passing null hides it.
                val showError = remember(error) { mutableStateOf(error != null) }
                ErrorBanner(visible = showError.value) {
                    // An error whose message is null shows an empty banner text.
                    Text(text = error?.message ?: "")
                }
            }
        }

        // Collects emailFieldState as Compose state and reads the other values through .value,
        // then passes them with view model methods to EmailContent. The error's message also feeds
        // the field's error text. While error is non-null, a composable with that message and an
        // "Ok" action is drawn over the content, and the action calls clearError.
        @Composable
        @JvmStatic
        fun EmailScreen() {
            val viewModel: EmailViewModel = hiltViewModel()
            val fieldState = viewModel.emailFieldState.collectAsState()
            val error = viewModel.error.value
            Box(Modifier) {
                val email = viewModel.email.value
                val currentFieldState = fieldState.value
                val message = error?.message ?: ""
                val isLoading = viewModel.isLoading.value
                val isEmailSubscriptionChecked = viewModel.isEmailSubscriptionChecked.value
                EmailContent(
                    email,
                    currentFieldState,
                    message,
                    isLoading,
                    isEmailSubscriptionChecked,
                    viewModel::updateEmail,
                    viewModel::checkIsEmailAvailable,
                    viewModel::navigateBack,
                    viewModel::onEmailSubscriptionCheckChange,
                )
                if (error != null) {
                    android.support.v4.media.session.l(
                        message = error.message,
                        confirmText = "Ok",
                        onConfirm = { viewModel.clearError() }
                    )
                }
            }
        }

        // Validity comes from isValid(emailFieldState), not from the raw text, and is passed to
        // OnboardingStepLayout together with isLoading. A null errorMessage is shown as an empty
        // string. The checkbox sits below the field inside the same step layout.
        @Composable
        @JvmStatic
        fun EmailContent(
            emailInput: String,
            emailFieldState: FieldState,
            errorMessage: String?,
            isLoading: Boolean,
            isEmailSubscriptionChecked: Boolean,
            onEmailInputChange: (String) -> Unit,
            onTapNext: () -> Unit,
            onTapBack: () -> Unit,
            onEmailCheckBoxCheckChange: () -> Unit
        ) {
            val focusRequester = remember { FocusRequester() }
            // Focus is requested once when the screen first composes, so the keyboard targets the
            // email field.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
            val subtitle = stringResource(2131952130)
            val isEmailValid = isValid(emailFieldState)
            OnboardingStepLayout("Your email", subtitle, isLoading, isEmailValid, true, onTapNext, onTapBack, null) {
                AppTextField(
                    value = emailInput,
                    fieldState = emailFieldState,
                    errorMessage = errorMessage ?: "",
                    focusRequester = focusRequester,
                    onValueChange = onEmailInputChange
                )
                EmailSubscriptionCheckbox(isEmailSubscriptionChecked, Modifier, onEmailCheckBoxCheckChange)
            }
        }

        // Snaps both anchors to the boundary around the current start and end offsets. crossed is
        // true when info.f() returns 1, and it is passed to both anchor calls and to the result.
        // For a crossed selection, the start anchor takes the lower half of its range and the end
        // anchor the upper half.
        @JvmStatic
        fun selectionOnBoundaries(layout: x5.m_2, boundary: r0.h_2): r0.m_2 {
            val info = layout.d as Lb.a_2
            val crossed = info.f() == 1
            return r0.m_2(
                anchorOnBoundary(info, crossed, true, boundary),
                anchorOnBoundary(info, crossed, false, boundary),
                crossed
            )
        }

        // Chooses the anchor for the handle being moved: the start handle when layout.b is true.
        // When the offset equals info.d, the previous anchor is returned unchanged. Otherwise the
        // snapped anchor is used when the previous anchor's c is not 1, when the line changed, or
        // when the direction test passes and the old anchor sat on either half of the word
        // boundary. Every other case places the anchor at the raw offset through info.a.
        @JvmStatic
        fun updateSelectionAnchor(layout: x5.m_2, info: Lb.a_2, previous: r0.l): r0.l {
            var anchor = previous
            val isStartHandle = layout.b
            val endOffset = info.c
            val startOffset = info.b
            val currentOffset = if (isStartHandle) startOffset else endOffset
            // Both lazies use NONE, so they take no lock and must be read on a single thread. Each
            // is computed at most once, and only on a path that reads it. The line value is
            // compared as an Int with textLayout.g(previousOffset).
            val currentLine = lazy(LazyThreadSafetyMode.NONE, Le.d_2(info, currentOffset, 6))
            val otherOffset = if (isStartHandle) endOffset else startOffset
            val snappedAnchor = lazy(LazyThreadSafetyMode.NONE, r0.o_2(info, currentOffset, otherOffset, layout, currentLine))
            if (1L != anchor.c) {
                anchor = snappedAnchor.value as r0.l
            } else {
                val previousOffset = info.d
                if (currentOffset != previousOffset) {
                    val textLayout = info.e as n1.r_2
                    val previousLine = textLayout.g(previousOffset)
                    if ((currentLine.value as Number).toInt() != previousLine) {
                        anchor = snappedAnchor.value as r0.l
                    } else {
                        val anchorOffset = anchor.b
                        val wordBoundary = textLayout.o(anchorOffset)
                        // The comparison flips when exactly one of isStartHandle and info.f() == 1
                        // is true: then it tests currentOffset < previousOffset, otherwise
                        // currentOffset > previousOffset. Example: a start handle, not crossed,
                        // previous offset 10 and current offset 7 gives true.
                        val movingBack = if (isStartHandle xor (info.f() == 1)) currentOffset < previousOffset else currentOffset > previousOffset
                        // previousOffset == -1 takes this branch whatever the direction test says.
                        if (previousOffset == -1 || currentOffset != previousOffset && movingBack) {
                            // textLayout.o packs two offsets into a Long, upper and lower 32 bits.
                            // An anchor matching neither half moves to the raw offset, and one
                            // matching either half takes the snapped anchor.
                            anchor = if (anchorOffset != (wordBoundary shr 32).toInt() && anchorOffset != (0xffffffffL and wordBoundary).toInt()) {
                                info.a(currentOffset)
                            } else {
                                snappedAnchor.value as r0.l
                            }
                        } else {
                            // Movement the direction test rejects always uses the raw offset, with
                            // no snapping.
                            anchor = info.a(currentOffset)
                        }
                    }
                }
            }
            return anchor
        }

        // Sets layer.b to this map before the value of layer.b() is passed to
        // addPersistentStyleLayer. If the returned expected value carries an error, a
        // MapboxStyleException with that error text is thrown. The layer still holds the map after
        // a failure.
        @JvmStatic
        fun MapboxMap.addPersistentLayer(layer: Yb.b_2, position: LayerPosition?) {
            layer.b = this
            val error = addPersistentStyleLayer(layer.b(), position).error
            if (error != null) {
                throw MapboxStyleException("Add persistent layer failed: $error")
            }
        }

        // boundary.a returns two ints packed in a Long. The xor picks the upper 32 bits for a
        // start anchor that is not crossed or an end anchor that is crossed, and the lower 32 bits
        // otherwise. Example: range 0x0000000500000009 gives 5 for a non-crossed start and 9 for a
        // non-crossed end.
        @JvmStatic
        fun anchorOnBoundary(info: Lb.a_2, crossed: Boolean, isStart: Boolean, boundary: r0.h_2): r0.l {
            val range = boundary.a(info, if (isStart) info.b else info.c)
            val offset = if (crossed xor isStart) range shr 32 else 0xffffffffL and range
            return info.a(offset.toInt())
        }

        // Copies every option of the bundle built from config into the builder, using each
        // option's c as the CaptureRequest.Key. A key the builder rejects with
        // IllegalArgumentException is logged and skipped, and the remaining options are still set.
        // build calls this after its own settings, so an option for the same key replaces those
        // values.
        @JvmStatic
        fun applyImplementationOptions(builder: CaptureRequest.Builder, config: f0_2) {
            val bundle = C.f_2.b(config).a()
            for (option in bundle.d() as Set<F.c_2>) {
                val key = option.c as CaptureRequest.Key<Any?>
                try {
                    builder.set(key, bundle.b(option))
                } catch (e: IllegalArgumentException) {
                    G.e_2.r("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: $key")
                }
            }
        }

        // Only two combinations write anything. Template 3 with flag a sets CONTROL_CAPTURE_INTENT
        // to 1, and template 4 with flag b sets it to 2. Every other combination leaves the
        // builder untouched. Example: template 3 with a false adds nothing.
        @JvmStatic
        fun applyTemplateParamsOverride(builder: CaptureRequest.Builder, templateType: Int, templateParamsOverride: A.a_2) {
            val overrides: Map<CaptureRequest.Key<*>, Any>
            if (templateType == 3 && templateParamsOverride.a) {
                val params = HashMap<CaptureRequest.Key<*>, Any>()
                params[CaptureRequest.CONTROL_CAPTURE_INTENT] = 1
                overrides = Collections.unmodifiableMap(params)
            } else if (templateType == 4) {
                if (templateParamsOverride.b) {
                    val params = HashMap<CaptureRequest.Key<*>, Any>()
                    params[CaptureRequest.CONTROL_CAPTURE_INTENT] = 2
                    overrides = Collections.unmodifiableMap(params)
                } else {
                    overrides = Collections.emptyMap()
                }
            } else {
                overrides = Collections.emptyMap()
            }
            for ((key, value) in overrides) {
                builder.set(key as CaptureRequest.Key<Any>, value)
            }
        }

        // Returns null when device is null or when the config lists no surfaces. A surface missing
        // from configuredSurfaceMap throws IllegalArgumentException before any request exists.
        // Template 5 with a TotalCaptureResult in captureConfig.g becomes a reprocess request.
        // Template 5 without one uses createCaptureRequest with 1 when repeating and 2 otherwise.
        // Any other template type is passed through unchanged.
        @JvmStatic
        @Throws(CameraAccessException::class)
        fun build(
            captureConfig: F.H_2,
            device: CameraDevice?,
            configuredSurfaceMap: HashMap<M_2, Surface>,
            isRepeating: Boolean,
            templateParamsOverride: A.a_2
        ): CaptureRequest? {
            if (device == null) {
                return null
            }
            val surfaces = Collections.unmodifiableList(captureConfig.a)
            val targets = ArrayList<Surface>()
            for (deferrableSurface in surfaces) {
                val surface = configuredSurfaceMap[deferrableSurface]
                    ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
                targets.add(surface)
            }
            // An empty target list is returned as null rather than as a request with no outputs.
            if (targets.isEmpty()) {
                return null
            }
            val templateType = captureConfig.c
            val builder: CaptureRequest.Builder
            val cameraCaptureResult = if (templateType == 5) captureConfig.g else null
            if (cameraCaptureResult != null && cameraCaptureResult.e() is TotalCaptureResult) {
                G.e_2.p("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest")
                builder = device.createReprocessCaptureRequest(cameraCaptureResult.e() as TotalCaptureResult)
            } else {
                G.e_2.p("Camera2CaptureRequestBuilder", "createCaptureRequest")
                builder = if (templateType == 5) {
                    device.createCaptureRequest(if (isRepeating) 1 else 2)
                } else {
                    device.createCaptureRequest(templateType)
                }
            }
            // Order matters because a later set on the same key overwrites an earlier one.
            // applyImplementationOptions runs last among the settings, so its options win over the
            // overrides, frame rate, stabilization and JPEG values written here.
            applyTemplateParamsOverride(builder, templateType, templateParamsOverride)
            val implConfig = captureConfig.b
            // The range stored under F.H_2.j is written to CONTROL_AE_TARGET_FPS_RANGE only when
            // it differs from F.g_2.f. If the lookup throws, the fallback remains and the key is
            // not set. A null result from the lookup fails requireNonNull with
            // NullPointerException.
            var targetFrameRate: Any? = F.g_2.f
            try {
                targetFrameRate = implConfig.b(F.H_2.j)
            } catch (e: IllegalArgumentException) {
            }
            val range = targetFrameRate as Range<*>?
            Objects.requireNonNull(range)
            var frameRateToSet: Any? = F.g_2.f
            if (range != frameRateToSet) {
                try {
                    frameRateToSet = implConfig.b(F.H_2.j)
                } catch (e: IllegalArgumentException) {
                }
                val fpsRange = frameRateToSet as Range<Int>?
                Objects.requireNonNull(fpsRange)
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange)
            }
            // Either a() or b() equal to 1 forces mode 0. Otherwise a() == 2 gives mode 2, then
            // b() == 2 gives mode 1, and any other values leave the key unset. Example: a() = 2
            // and b() = 2 gives 2, while a() = 0 and b() = 2 gives 1.
            if (captureConfig.a() != 1 && captureConfig.b() != 1) {
                if (captureConfig.a() == 2) {
                    builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 2)
                } else if (captureConfig.b() == 2) {
                    builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 1)
                }
            } else {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0)
            }
            val rotationOption = F.H_2.h
            val options = implConfig.a
            // JPEG orientation and quality are set only when their options are present in
            // implConfig.a. The quality Int is narrowed to a Byte because JPEG_QUALITY takes a
            // Byte.
            if (options.containsKey(rotationOption)) {
                builder.set(CaptureRequest.JPEG_ORIENTATION, implConfig.b(rotationOption) as Int)
            }
            val qualityOption = F.H_2.i
            if (options.containsKey(qualityOption)) {
                builder.set(CaptureRequest.JPEG_QUALITY, (implConfig.b(qualityOption) as Int).toByte())
            }
            applyImplementationOptions(builder, implConfig)
            // Surfaces are added after every setting, and the tag from captureConfig.f is attached
            // just before build().
            for (surface in targets) {
                builder.addTarget(surface)
            }
            builder.setTag(captureConfig.f)
            return builder.build()
        }

        // Unlike build, this adds no surfaces and applies no reprocess, frame rate, stabilization
        // or JPEG settings. It passes the template type straight to createCaptureRequest,
        // including 5. Returns null when device is null.
        @JvmStatic
        @Throws(CameraAccessException::class)
        fun buildWithoutTarget(captureConfig: F.H_2, device: CameraDevice?, templateParamsOverride: A.a_2): CaptureRequest? {
            if (device == null) {
                return null
            }
            val templateType = captureConfig.c
            G.e_2.p("Camera2CaptureRequestBuilder", "template type = $templateType")
            val builder = device.createCaptureRequest(templateType)
            applyTemplateParamsOverride(builder, templateType, templateParamsOverride)
            applyImplementationOptions(builder, captureConfig.b)
            return builder.build()
        }

        // Builds a new anchor at offset that keeps the old anchor's c. The first constructor
        // argument comes from (info.e as n1.r_2).a(offset).
        @JvmStatic
        fun anchorAtOffset(anchor: r0.l, info: Lb.a_2, offset: Int): r0.l {
            val direction = (info.e as n1.r_2).a(offset)
            val selectableId = anchor.c
            return r0.l(direction, offset, selectableId)
        }

        // Clips to the shape before clickable, so the press ripple follows the shape, which is
        // CircleShape by default. The foundation clickable is imported as foundationClickable so
        // this extension can use the same name.
        @JvmStatic
        fun Modifier.clickable(shape: Shape = CircleShape, onClick: () -> Unit): Modifier {
            return this.clip(shape).foundationClickable(onClick = onClick)
        }

        // shape may be null. It is passed to ClickOnceModifier with onClick, and the result is
        // attached to this modifier by app.ui5.G_2.p.
        @JvmStatic
        fun Modifier.clickableOnce(shape: Shape?, onClick: () -> Unit): Modifier {
            // Repeated taps within 500 ms are ignored.
            return app.ui5.G_2.p(this, ClickOnceModifier(500L, shape, true, null, null, onClick))
        }

        // Removes the named report. A null name, an unavailable folder or an already missing file
        // all end without error, and the Boolean from File.delete is ignored.
        @JvmStatic
        fun deleteFile(name: String?) {
            val dir = getInstrumentReportDir()
            if (dir != null && name != null) {
                File(dir, name).delete()
            }
        }

        // Rebuilds a Parcelable from marshalled bytes. unmarshall leaves the data position at the
        // end, so setDataPosition(0) must come before createFromParcel or the read starts past the
        // data. The parcel is recycled after the object is created, and the result must be a
        // U8.c_2 or the cast throws.
        @JvmStatic
        fun deserialize(bytes: ByteArray, creator: Parcelable.Creator<*>): U8.c_2 {
            N_2.i(creator)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            val result = creator.createFromParcel(parcel) as U8.c_2
            parcel.recycle()
            return result
        }

        // For qh.e_2 the two parts are joined directly, and for qh.d_2 with "#" between them. Any
        // other h7.f_2 throws NoWhenBranchMatchedException. Example: parts "x" and "y" give "xy"
        // or "x#y".
        @JvmStatic
        fun memberSignature(signature: h7.f_2): kh.n_2 {
            return when (signature) {
                is qh.e_2 -> kh.n_2(signature.b + signature.c)
                is qh.d_2 -> kh.n_2(signature.b + "#" + signature.c)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Returns the "instrument" folder under A_2.a().cacheDir, creating it and any missing
        // parents. Returns null only when the folder is absent and mkdirs fails. readFile,
        // writeToFile and deleteFile all go through this, so in that case readFile returns null
        // and the other two do nothing.
        @JvmStatic
        fun getInstrumentReportDir(): File? {
            val cacheDir = A_2.a().cacheDir
            val dir = File(cacheDir, "instrument")
            return if (!dir.exists() && !dir.mkdirs()) null else dir
        }

        // Caches one n4.c_2 in refHolder.a_3 and reuses it while its a equals sqLiteDatabase;
        // Kotlin's != calls equals. An empty holder or a different database creates and stores a
        // new helper, replacing the old one. There is no locking, so two concurrent callers can
        // each create one.
        @JvmStatic
        fun getDatabaseHelper(refHolder: Q_2, sqLiteDatabase: SQLiteDatabase): n4.c_2 {
            var helper = refHolder.a_3 as n4.c_2?
            if (helper == null || helper.a != sqLiteDatabase) {
                helper = n4.c_2(sqLiteDatabase)
                refHolder.a_3 = helper
            }
            return helper
        }
    }
}
