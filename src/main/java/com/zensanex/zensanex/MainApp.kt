/*
 * Sets up process-wide services when the application starts. It scales screen metrics to a 360 dp
 * width and chains a crash handler ahead of the previous one. It also starts App Center Analytics
 * and Crashes, plants a log tree and stores the application context once. It then builds a
 * MoEngage configuration and registers an SDK instance under the initialiser's lock; init tasks
 * are queued only if that registration succeeds. Finally it makes sure a PushHelper singleton
 * exists and, if a default SDK instance is registered, attaches a push message listener to it.
 * configChanged is shared with MainActivity, which clears it in onResume.
 */
package com.zensanex.zensanex

import android.content.res.Configuration
import android.os.Build
import app.analytics.PushMessageListener
import app.analytics.UserAttributes
import app.appcenter.AppCenterStarter
import app.common.SdkInstance
import app.context.ContextHolder
import app.core.BaseApplication
import app.core.CrashHandler
import app.internal.MoEngageWrapper
import app.logging.AppLogger
import app.logging.LogTreeArray
import app.metrics.ScreenMetrics
import app.moengage.config.ConfigHolder
import app.moengage.config.FeatureConfig
import app.moengage.config.ListenerConfig
import app.moengage.core.PushCacheProvider
import app.push.SdkLogger
import app.moengage.init.InitLogMessage
import core.SdkInstanceManager
import app.moengage.lifecycle.LifecycleManager
import app.moengage.logging.TaggedMessage
import app.moengage.messages.PushLogMessage
import app.moengage.model.InstanceMeta
import app.moengage.model.MoEngageInstance
import app.moengage.push.PushHelper
import app.moengage.remote.RemoteConfigFactory
import app.moengage.tasks.SdkJob
import app.moengage.utils.CoreUtils
import app.runnables.TaggedRunnable
import app.tasks.InitTask
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import java.util.Locale

class MainApp : BaseApplication() {
    lateinit var moEngageWrapper: UserAttributes
    /**
     * Set on any configuration change; MainActivity.onResume reads it and resets it to false.
     */
    var configChanged = false

    override fun onConfigurationChanged(value: Configuration) {
        super.onConfigurationChanged(value)
        AppLogger.log("MainApp onConfigurationChanged")
        configChanged = true
    }

    override fun onCreate() {
        super.onCreate()
        val width = resources.displayMetrics.widthPixels.toFloat()
        val density = resources.displayMetrics.density
        // Example: 1080 px at density 3 is 360 dp, giving scale 1.0, so the metrics are set; 1440
        // px at density 2 is 720 dp, giving 0.5, which fails the strict check and leaves the
        // metrics unchanged.
        val scale = 360f / (width / density)
        if (scale > 0.5f) {
            ScreenMetrics.scale = 360f / ( resources.displayMetrics.widthPixels.toFloat() / resources.displayMetrics.density)
            ScreenMetrics.fontScale = resources.configuration.fontScale * ScreenMetrics.scale
        }

        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous default handler is passed in, so the crash handler can chain to it.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler, 0))

        val services = arrayOf<Class<*>>(Analytics::class.java, Crashes::class.java)
        val appCenter = AppCenterStarter.getInstance()
        // Starts the SDK while holding the instance's lock, so calls made while holding the same
        // lock cannot overlap with it.
        synchronized(appCenter) {
            appCenter.start(this, services)
        }

        AppLogger.plant(LogTreeArray())

        synchronized(ContextHolder::class.java) {
            // Only the first caller stores the context; a context already set is kept.
            if (ContextHolder.context == null) {
                ContextHolder.context = applicationContext
            }
        }

        // onCreate stops here with an exception unless the property was assigned before this
        // point.
        if (!::moEngageWrapper.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property moEngageWrapper has not been initialized")
        }

        var appId = "YOUR_MOENGAGE_APP_ID"
        val dataCenter = DataCenter.DATA_CENTER_1
        val mOEngageConfig = MoEngageWrapper(this)
        mOEngageConfig.config.moduleConfig.notificationConfig = ConfigHolder(R.drawable.jp_url_icon, R.drawable.bg_black, R.color.app_version, true)
        mOEngageConfig.config.moduleConfig.listenerConfig = ListenerConfig()
        mOEngageConfig.config.moduleConfig.featureConfig = FeatureConfig(true)

        val initialiser = MoEngage.initialiser
        // Holding the initialiser's lock makes concurrent initialisations run one after another.
        synchronized(initialiser.lock) {
            val appContext = applicationContext
            SdkInstance.context = CoreUtils.get(appContext)

            if (appId.isBlank()) {
                throw IllegalStateException("App-Id is empty, SDK cannot be initialised.")
            }

            val isDebugMode = CoreUtils.isTestEnvironment(mOEngageConfig.config.environmentConfig.environment)
            if (appId.isBlank()) {
                throw IllegalStateException("App-id cannot be blank.")
            }

            // The test environment swaps in the debug app id before it is written to the config.
            if (isDebugMode) {
                appId = "YOUR_MOENGAGE_APP_ID_DEBUG"
            }
            mOEngageConfig.config.appId = appId

            val instanceMeta = InstanceMeta(isDebugMode)
            val sdkInstance = MoEngageInstance(instanceMeta, mOEngageConfig.config, RemoteConfigFactory.defaultConfig())
            // If the instance is not added, only a log line is printed, and no init job, runnable
            // or lifecycle registration happens.
            if (!SdkInstanceManager.addInstance(sdkInstance)) {
                SdkLogger.print(message = InitLogMessage(initialiser, sdkInstance))
            } else {
                sdkInstance.taskHandler.execute(SdkJob("INITIALISATION", true, InitTask(sdkInstance, appContext, initialiser, null, 17)))
                sdkInstance.taskHandler.executeRunnable(TaggedRunnable(3, mOEngageConfig, sdkInstance))
                LifecycleManager.register(this)
                // Any failure while logging is caught and logged at level 1, so it cannot end
                // onCreate.
                try {
                    sdkInstance.logger.log(3, message = InitLogMessage(initialiser, 2))
                    sdkInstance.logger.log(3, message = TaggedMessage(26, initialiser, sdkInstance))
                    sdkInstance.logger.log(3, message = InitLogMessage(initialiser, 3))
                } catch (t: Throwable) {
                    sdkInstance.logger.log(1, t, message = InitLogMessage(initialiser, 4))
                }
            }
        }

        // Double-checked creation: inside the lock the instance is read again, created only if
        // still null, and written back either way.
        var pushHelper = PushHelper.instance
        if (pushHelper == null) {
            synchronized(PushHelper::class.java) {
                pushHelper = PushHelper.instance
                if (pushHelper == null) {
                    pushHelper = PushHelper(0)
                }
                PushHelper.instance = pushHelper
            }
        }
        val messageListener = PushMessageListener()
        val defaultInstance = SdkInstanceManager.defaultInstance
        // With no default SDK instance the push listener is not attached; only a log message is
        // printed.
        if (defaultInstance == null) {
            SdkLogger.print(message = PushLogMessage(pushHelper, 19))
        } else {
            PushCacheProvider.forInstance(defaultInstance).messageListener = messageListener
        }
    }

    companion object {
        /**
         * Computed once when the companion is initialised; it is true if any listed model,
         * hardware, fingerprint, product, board or brand-and-device marker matches.
         */
        val isEmulator: Boolean = Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("sdk_gphone64_x86_64") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.HARDWARE == "goldfish" ||
                Build.HARDWARE == "vbox86" ||
                Build.HARDWARE.lowercase(Locale.getDefault()).contains("nox") ||
                Build.FINGERPRINT.startsWith("generic") ||
                Build.PRODUCT == "sdk" ||
                Build.PRODUCT == "google_sdk" ||
                Build.PRODUCT == "sdk_x86" ||
                Build.PRODUCT == "vbox86p" ||
                Build.PRODUCT.lowercase(Locale.getDefault()).contains("nox") ||
                Build.BOARD.lowercase(Locale.getDefault()).contains("nox") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
    }
}
