/*
 * Holds an abstract app-bar contract whose open operations default to false, null or no action,
 * plus a companion of independent static helpers. The only state they share is two nullable cached
 * fields. The helpers bind to a remote receiver service in one of two external packages to hand it
 * a bundle of events, and they adjust windows and themes. They also parse unsigned numbers with
 * overflow checks, render Compose screens that read hilt view models and forward their callbacks,
 * enforce a limit on content-URI-triggered workers, flatten scopes and set up futures. The one
 * required order is inside sendEventsToService: resolve an intent, bind, wait, send, then unbind
 * in a finally block once bound.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.work.impl.WorkDatabase
import backnav.BackDispatcher
import bundles.EventBundleFactory
import chain.WorkChain
import checks.Check
import common.ForgotPasswordButton
import config.WorkConfiguration
import containers.CompactList
import descriptors.FunctionDescriptor
import dialogs.ErrorDialog
import flows.VipFlowStep
import form.FieldState
import futures.CompleterFuture
import futures.FutureCompleter
import futures.FutureResolver
import futures.ResultFuture
import insets.WindowInsetsHelper
import io.sentry.Sentry
import io.sentry.SpanStatus
import login.AuthRepository
import login.AuthState
import login.LoginFields
import model.ModeCallback
import modes.ActiveMode
import onboarding.FormStepScreen
import options.BooleanOption
import product.ProductMediaType
import app.product.ui.UiProductDetails
import proto.RequirementTableProto
import querypool.PooledQuery
import receiver.ReceiverServiceProxy
import receiver.ReceiverServiceStub
import remote.BindResult
import app.dispatch.ServiceBindWaiter
import remote.ServiceRequest
import render.RenderResource
import requirements.RequirementTable
import scopes.ChainedScope
import flags.EmptyScope
import scopes.Scope
import sdk.AppContextHolder
import signing.SignatureChecker
import styles.ScreenModifiers
import theme.AppColors
import usage.UsageEvent
import vip.VipFlowViewModel
import java.util.concurrent.TimeUnit

/**
 * Subclasses must supply shortcut handling, home, animation and title settings, collapse, menu
 * visibility, display flags, a themed context and refresh. The open members return false, null or
 * nothing unless overridden.
 */
abstract class AppBarUtils {

    abstract fun dispatchKeyShortcut(keyCode: Int, event: KeyEvent): Boolean

    open fun dispatchMenuKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    open fun openMenu(): Boolean {
        return false
    }

    abstract fun setDefaultHomeEnabled(enabled: Boolean)

    abstract fun setAnimationsEnabled(enabled: Boolean)

    abstract fun setWindowTitle(title: CharSequence)

    /**
     * Returns null unless a subclass overrides it, so callers must handle a mode that was never
     * started.
     */
    open fun startMode(callback: ModeCallback): ActiveMode? {
        return null
    }

    open fun closeMenu(): Boolean {
        return false
    }

    abstract fun collapse(): Boolean

    abstract fun onMenuVisibilityChanged(visible: Boolean)

    abstract fun getDisplayFlags(): Int

    abstract fun getThemedContext(): Context

    open fun invalidateMenu(): Boolean {
        return false
    }

    abstract fun refresh()

    open fun release() {}

    companion object {

        /**
         * Starts null, so null means no value has been stored yet.
         */
        @JvmField
        var cachedFlag: Boolean? = null

        @JvmField
        var cachedResource: RenderResource? = null

        const val PRIMARY_LIMIT = 9
        const val SECONDARY_LIMIT = 6
        const val EXTENDED_LIMIT = 10
        const val MINIMUM_LIMIT = 5
        const val MAXIMUM_LIMIT = 15

        /**
         * Resolves a target service, binds to it, waits for the binder, sends the events as one
         * bundle and always unbinds afterwards. The result reports which stage failed.
         */
        @JvmStatic
        fun sendEventsToService(request: ServiceRequest, packetId: String, events: List<*>): BindResult {
            var result = BindResult.SERVICE_NOT_AVAILABLE
            val context = AppContextHolder.applicationContext()
            // Returns SERVICE_NOT_AVAILABLE without binding when neither candidate package
            // resolves.
            val intent = resolveMessengerIntent(context) ?: return result
            val waiter = ServiceBindWaiter()
            // From here on a failed bindService call reports SERVICE_ERROR rather than
            // unavailability.
            result = BindResult.SERVICE_ERROR
            val bound = context.bindService(intent, waiter, Context.BIND_AUTO_CREATE)

            if (!bound) return result

            return try {
                // Waits at most five seconds for the connection. The await result is ignored, so
                // if no binder has arrived by then the null branch yields SERVICE_NOT_AVAILABLE.
                waiter.latch.await(5L, TimeUnit.SECONDS)
                val binder = waiter.binder
                if (binder != null) {
                    val service = ReceiverServiceStub.asInterface(binder)
                    // A null bundle skips the send but still reports OPERATION_SUCCESS, because
                    // the result depends only on the binder being present.
                    val bundle = EventBundleFactory.create(request, packetId, events)
                    if (bundle != null) {
                        (service as ReceiverServiceProxy).sendEvents(bundle)
                        val message = "Successfully sent events to the remote service: $bundle"
                    }
                    BindResult.OPERATION_SUCCESS
                } else {
                    BindResult.SERVICE_NOT_AVAILABLE
                }
            } catch (e: Exception) {
                // Only interruption and remote failures map to SERVICE_ERROR. Any other exception
                // propagates after the finally block has unbound.
                when (e) {
                    is InterruptedException,
                    is RemoteException -> BindResult.SERVICE_ERROR
                    else -> throw e
                }
            } finally {
                // Runs on every path after a successful bind, so the connection is released even
                // when the send throws.
                context.unbindService(waiter)
            }
        }

        @JvmStatic
        fun resolveMessengerIntent(context: Context): Intent? {
            val packageManager = context.getPackageManager()
            if (packageManager != null) {
                // Both candidates use the same action. The first package is preferred, and the
                // second is tried only when the first is missing or fails the signature check.
                val intent = Intent("ReceiverService")
                intent.setPackage("com.facebook.katana")
                if (packageManager.resolveService(intent, 0) != null &&
                    SignatureChecker.isTrusted(context, "com.facebook.katana")
                ) {
                    return intent
                }
                val fallbackIntent = Intent("ReceiverService")
                fallbackIntent.setPackage("com.facebook.wakizashi")
                if (packageManager.resolveService(fallbackIntent, 0) != null &&
                    SignatureChecker.isTrusted(context, "com.facebook.wakizashi")
                ) {
                    return fallbackIntent
                }
            }
            // Also reached when the package manager is null.
            return null
        }

        @JvmStatic
        fun setBackDispatcher(view: View, dispatcher: BackDispatcher) {
            // Stores the dispatcher as a view tag under a fixed resource id, so readers must use
            // the same id to find it.
            view.setTag(2131362444, dispatcher)
        }

        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            // From API 30 the insets helper handles this. Older versions toggle the legacy system
            // UI visibility flags instead.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsHelper.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
            } else {
                val decorView = window.getDecorView()
                // Clears the three bits when the decor should fit system windows and sets them
                // otherwise, leaving all other flags unchanged.
                val flags = decorView.getSystemUiVisibility()
                // 0x700: layout stable, hide navigation and fullscreen layout flags
                decorView.setSystemUiVisibility(
                    if (decorFitsSystemWindows) flags and 0x700.inv() else flags or 0x700
                )
            }
        }

        @JvmStatic
        fun parseUnsignedIntOrNull(text: String): UInt? {
            val length = text.length
            if (length == 0) return null

            var index = 0
            val firstChar = text[0]

            // Any first character below '0' is treated as a sign. Only '+' followed by at least
            // one more character is accepted, so "-5" and "+" both give null.
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') return null
                index = 1
            }

            // Starts at a loose bound and narrows to UInt.MAX_VALUE / 10 on first overshoot
            var limit = 119304647u
            var acc = 0u

            for (i in index until length) {
                val digit = Character.digit(text[i].code, 10)
                if (digit < 0) return null

                // Before each multiply, acc must not exceed MAX/10. The first overshoot of the
                // loose bound swaps in the exact bound, and a second overshoot means the number is
                // too long.
                if (acc > limit) {
                    if (limit != 119304647u) return null
                    limit = UInt.MAX_VALUE / 10u
                    if (acc > limit) return null
                }

                val shifted = acc * 10u
                acc = shifted + digit.toUInt()
                // Catches wraparound on the last digit: "4294967295" gives 429496729*10+5 and
                // fits, while "4294967296" wraps to 0, which is below shifted.
                if (acc < shifted) {
                    return null
                }
            }

            return acc
        }

        @JvmStatic
        fun parseUnsignedLongOrNull(text: String): ULong? {
            val length = text.length
            if (length == 0) return null

            var index = 0
            val firstChar = text[0]

            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') return null
                index = 1
            }

            // Starts at a loose bound and narrows to ULong.MAX_VALUE / 10 on first overshoot
            var limit = 512409557603043100uL
            var acc = 0uL

            for (i in index until length) {
                val digit = Character.digit(text[i].code, 10)
                if (digit < 0) return null

                if (acc > limit) {
                    if (limit != 512409557603043100uL) return null
                    limit = ULong.MAX_VALUE / 10uL
                    if (acc > limit) return null
                }

                val shifted = acc * 10uL
                // The digit passes through UInt before widening; it is 0 to 9 here, so the value
                // is unchanged.
                acc = shifted + digit.toUInt().toULong()
                if (acc < shifted) {
                    return null
                }
            }

            return acc
        }

        @JvmStatic
        fun withRotation(modifier: Modifier, degrees: Float): Modifier {
            return if (degrees != 0f) modifier.graphicsLayer(rotationZ = degrees) else modifier
        }

        @JvmStatic
        fun appendSeparator(text: String, builder: StringBuilder) {
            if (builder.isNotEmpty()) {
                builder.append('+')
            }
            builder.append(text)
        }

        @JvmStatic
        fun resolveThemeAttribute(context: Context, attrRes: Int): TypedValue? {
            val value = TypedValue()
            return if (context.getTheme().resolveAttribute(attrRes, value, true)) value else null
        }

        @JvmStatic
        fun getThemeBoolean(context: Context, attrRes: Int, defaultValue: Boolean): Boolean {
            val typedValue = resolveThemeAttribute(context, attrRes)
            return if (typedValue != null && typedValue.type == 18) {
                typedValue.data != 0
            } else {
                defaultValue
            }
        }

        @JvmStatic
        fun requireThemeAttribute(context: Context, attrRes: Int, componentName: String): TypedValue {
            val value = resolveThemeAttribute(context, attrRes)
            if (value == null) {
                val resourceName = context.getResources().getResourceName(attrRes)
                throw IllegalArgumentException(
                    "$componentName requires a value for the $resourceName attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant)."
                )
            } else {
                return value
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun TopBar(
            modifier: Modifier = Modifier,
            title: String,
            iconRes: Int = 2131230928,
            iconColor: Color = AppColors.foreground,
            onBack: () -> Unit
        ) {
            // Alpha 0 makes the bar's container fully transparent, so whatever is drawn behind it
            // shows through.
            val topAppBarColors = TopAppBarDefaults.topAppBarColors(
                containerColor = AppColors.foreground.copy(alpha = 0f)
            )

            // The title text and the navigation icon share iconColor, and tapping the icon calls
            // onBack.
            TopAppBar(
                title = { Text(text = title, color = iconColor) },
                modifier = modifier,
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // contentDescription is null, so no label is supplied for this button.
                        Icon(
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            tint = iconColor
                        )
                    }
                },
                colors = topAppBarColors
            )
        }

        @JvmStatic
        @Composable
        fun LoginScreen() {
            // hiltViewModel returns the instance scoped to the current owner, so recompositions
            // reuse the same repository.
            val viewModel: AuthRepository = hiltViewModel()

            // Field states are collected from flows, while the auth state and text inputs are read
            // through .value on each composition.
            val emailFieldState = viewModel.emailFieldState.collectAsState()
            val passwordFieldState = viewModel.passwordFieldState.collectAsState()

            Box {
                LoginContent(
                    state = viewModel.state.value,
                    emailInput = viewModel.emailInput.value,
                    emailFieldState = emailFieldState.value,
                    onEmailInputChange = viewModel::updateEmail,
                    passwordInput = viewModel.passwordInput.value,
                    passwordFieldState = passwordFieldState.value,
                    onPasswordInputChange = viewModel::updatePassword,
                    onTapForgotPassword = viewModel::navigateToResetPassword,
                    onTapNext = viewModel::login,
                    onTapBack = viewModel::navigateBack
                )

                // The dialog appears only while the state is AuthState.Error with a non-blank
                // cause message. Dismissing it calls clearError on the view model.
                val error = viewModel.state.value as? AuthState.Error
                val feedbackMessage = error?.cause?.message
                if (!feedbackMessage.isNullOrBlank()) {
                    ErrorDialog(
                        message = feedbackMessage,
                        onDismiss = { viewModel.clearError() }
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun LoginContent(
            state: AuthState,
            emailInput: String,
            emailFieldState: FieldState,
            onEmailInputChange: (String) -> Unit,
            passwordInput: String,
            passwordFieldState: FieldState,
            onPasswordInputChange: (String) -> Unit,
            onTapForgotPassword: () -> Unit,
            onTapNext: () -> Unit,
            onTapBack: () -> Unit
        ) {
            val emailFocusRequester = FocusRequester()
            val passwordFocusRequester = FocusRequester()
            val focusManager = LocalFocusManager.current

            // Keyed on Unit, so it runs once when the composable enters composition and moves
            // focus to the email field.
            LaunchedEffect(Unit) {
                emailFocusRequester.requestFocus()
            }

            // The two booleans computed from state are true for Loading and for Idle respectively.
            // They, the literal true and both callbacks are passed positionally.
            FormStepScreen(
                "Log in",
                "Enter your email and password.",
                state == AuthState.Loading,
                state == AuthState.Idle,
                true,
                onTapNext,
                onTapBack,
                { ForgotPasswordButton(onTapForgotPassword) },
                {
                    // Passes both focus requesters and the focus manager so LoginFields can move
                    // focus between the fields, and forwards onTapNext as well.
                    LoginFields(
                        focusManager,
                        emailInput,
                        emailFieldState,
                        emailFocusRequester,
                        onEmailInputChange,
                        passwordInput,
                        passwordFieldState,
                        passwordFocusRequester,
                        onPasswordInputChange,
                        onTapNext
                    )
                }
            )
        }

        @JvmStatic
        @Composable
        fun VipFlowScreen(onDismiss: () -> Unit, onComplete: () -> Unit) {
            val vipFlowViewModel: VipFlowViewModel = hiltViewModel()

            // Keyed on Unit, so start runs once each time the screen enters composition.
            LaunchedEffect(Unit) {
                vipFlowViewModel.start()
            }

            // Crossfade animates whenever the view model's state changes, and each step renders
            // through VipFlowStep with both outer callbacks.
            Crossfade(
                targetState = vipFlowViewModel.state.value,
                modifier = ScreenModifiers.fillScreen.background(AppColors.background),
                label = "Vip Flow"
            ) { step ->
                VipFlowStep(step, onComplete, vipFlowViewModel, onDismiss)
            }
        }

        @JvmStatic
        fun toEventBundles(events: ArrayList<UsageEvent>): ArrayList<Bundle> {
            val bundles = ArrayList<Bundle>()
            for (event in events) {
                val bundle = Bundle()
                bundle.putInt("event_type", event.type)
                bundle.putLong("event_timestamp", event.timestamp)
                bundles.add(bundle)
            }
            return bundles
        }

        @JvmStatic
        fun checkContentUriTriggerLimit(
            workDatabase: WorkDatabase,
            configuration: WorkConfiguration,
            continuation: WorkChain
        ) {
            val continuations = mutableListOf(continuation)
            var alreadyEnqueuedCount = 0
            var newCount = 0
            // Walks the continuation and every ancestor using a stack, counting work items whose
            // constraints have at least one content URI trigger.
            while (continuations.isNotEmpty()) {
                val current = continuations.removeLast()
                val work = current.work
                current.parents?.let { continuations.addAll(it) }
                newCount += work.count { it.spec.constraints.contentUriTriggers.isNotEmpty() }
            }
            // With no new trigger workers, the database is never queried.
            if (newCount == 0) {
                return
            }

            val workSpecStore = workDatabase.workSpecDao()
            // The query runs inside a Sentry child span when a parent span exists. Otherwise span
            // is null and every span call is skipped.
            val parentSpan = Sentry.getSpan()
            val span = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.WorkSpecDao")
            // Counts stored workspecs that have non-empty triggers and whose state is not 2, 3 or
            // 5.
            val statement = PooledQuery.acquire(
                0,
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
            )
            val database = workSpecStore.database
            // Throws when called inside a suspending transaction on this database.
            database.assertNotSuspendingTransaction()
            val cursor = database.query(statement, null)
            try {
                try {
                    // An empty cursor leaves alreadyEnqueuedCount at 0.
                    if (cursor.moveToFirst()) {
                        alreadyEnqueuedCount = cursor.getInt(0)
                    }
                } catch (e: Exception) {
                    // Marks the span as failed and records the error before rethrowing to the
                    // outer handler.
                    span?.setStatus(SpanStatus.INTERNAL_ERROR)
                    span?.setThrowable(e)
                    throw e
                }
            } catch (e: Throwable) {
                // The failure path closes the cursor, finishes the span and releases the pooled
                // statement before rethrowing. The success path below does the same with an OK
                // status.
                cursor.close()
                span?.finish()
                statement.release()
                throw e
            }
            cursor.close()
            span?.finish(SpanStatus.OK)
            statement.release()

            val limit = configuration.contentUriTriggerWorkersLimit
            // Reaching the limit exactly is allowed: with a limit of 8, six enqueued plus two new
            // passes, while six plus three throws.
            if (alreadyEnqueuedCount + newCount > limit) {
                throw IllegalArgumentException(
                    "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " +
                        limit + ";\nalready enqueued count: " + alreadyEnqueuedCount +
                        ";\ncurrent enqueue operation count: " + newCount +
                        ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                )
            }
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun chainScopes(debugName: String, scopes: List<Scope>): Scope {
            val flattened = CompactList<Scope>()
            for (scope in scopes) {
                if (scope !== EmptyScope) {
                    if (scope is ChainedScope) {
                        flattened.addAll(scope.scopes)
                    } else {
                        flattened.add(scope)
                    }
                }
            }
            return when (flattened.size) {
                0 -> EmptyScope
                1 -> flattened[0]
                else -> ChainedScope(debugName, flattened.toTypedArray())
            }
        }

        @JvmStatic
        fun createRequirementTable(table: RequirementTableProto): RequirementTable {
            return if (table.requirementList.size == 0) {
                RequirementTable.EMPTY
            } else {
                RequirementTable(table.requirementList)
            }
        }

        @JvmStatic
        fun isEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun parseBooleanOption(value: String?): Boolean? {
            val option = if (value != null) {
                try {
                    java.lang.Enum.valueOf(BooleanOption::class.java, value)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
            return when (option) {
                BooleanOption.True -> true
                BooleanOption.False -> false
                else -> null
            }
        }

        @JvmStatic
        fun formatBoolean(value: Boolean?): String? {
            return when (value) {
                true -> "True"
                false -> "False"
                else -> null
            }
        }

        @JvmStatic
        fun createFuture(resolver: FutureResolver): CompleterFuture {
            val completer = FutureCompleter()
            completer.cancellationFuture = ResultFuture()
            val future = CompleterFuture(completer)
            completer.future = future
            // The resolver's class is the default tag, replaced only when attachCompleter returns
            // a non-null tag.
            completer.tag = resolver.javaClass
            try {
                val tag = resolver.attachCompleter(completer)
                if (tag != null) {
                    completer.tag = tag
                }
            } catch (e: Exception) {
                // An exception from the resolver fails the returned future instead of propagating
                // to the caller.
                future.delegate.setException(e)
            }
            return future
        }

        @JvmStatic
        fun UiProductDetails.mediaType(): ProductMediaType {
            return if (details.variants.size > 1) {
                ProductMediaType.Variant
            } else if (details.images.size > 1) {
                ProductMediaType.Images
            } else {
                ProductMediaType.None
            }
        }

        @JvmStatic
        fun describeFailure(check: Check, function: FunctionDescriptor): String? {
            return if (!check.check(function)) check.description() else null
        }

        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
            return lazy(mode, initializer)
        }

        @JvmStatic
        fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }
    }
}
