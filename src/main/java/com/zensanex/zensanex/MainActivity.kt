/*
 * Hosts the app's Compose screen and sends incoming dynamic links to DeepLinkHandler, both when
 * the activity is created and when a new intent arrives. onCreate first calls initViewModel, which
 * runs super.onCreate and then links a retained ViewModelHolder to this activity's creation
 * extras. onDestroy clears those extras again. The DeepLinkViewModel is created lazily on first
 * use in onResume. It is built through a Hilt-backed factory taken from the activity component.
 * onResume reads and resets the configChanged flag on MainApp, so a resume that follows a
 * configuration change skips the push and refresh step.
 */
package com.zensanex.zensanex

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.activity.ComponentActivityBase
import app.species.image.AppStateHolder
import app.compose.ComposableContent
import app.core.ActivityCallbacks
import app.core.DeepLinkHandler
import app.core.DeepLinkViewModel
import app.core.MainActivityComponent
import app.core.RefreshJob
import app.core.SystemBarsSetupTask
import app.hilt.internal.HiltEntryPoint
import app.hilt.lifecycle.ActivityFactoryEntryPoint
import app.hilt.lifecycle.RetainedComponentFactory
import app.hilt.managers.ComponentManager
import app.hilt.managers.DeepLinkKey
import app.internal.MoEngageWrapper
import app.internal.ViewModelLazyStore
import app.links.CoreInstanceUtils
import app.listeners.FailureListener
import app.listeners.SuccessListenerAdapter
import app.logging.AppLogger
import app.badges.Navigator
import app.core.AppComponent
import app.task.ViewModelHolder
import app.ui2.AppBarUtils
import app.animal.ui.ScreenContent
import app.holder2.TaggedHolder
import app.window.WindowControllerImpl
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.launch
import java.util.Objects

class MainActivity : ComponentActivityBase(), HiltEntryPoint {
    /**
     * Filled in by initViewModel; onDestroy nulls its extras so the retained holder stops pointing
     * at this destroyed activity's extras.
     */
    var viewModelHolder: ViewModelHolder? = null
    /**
     * Volatile so a thread that sees a non-null value in componentManager() sees a fully built
     * manager.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    lateinit var navigator: Navigator
    lateinit var appStateHolder: AppStateHolder
    val lock = Any()
    var pendingRedirect = false

    init {
        // Registered in init so the listener is in place before super.onCreate, called from
        // initViewModel, dispatches context availability.
        addOnContextAvailableListener(ActivityCallbacks(this, 0))
    }

    /**
     * Nothing is created until the first .value in onResume; it then uses the overridden factory
     * below.
     */
    val viewModelDelegate = ViewModelLazy(
        DeepLinkViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Wraps the default factory with HiltViewModelFactory, so ViewModels whose keys the component
     * lists are built from the component and the rest fall through; requireNonNull throws if the
     * default is null.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
        val component = AppComponent.from(ActivityFactoryEntryPoint::class.java, this) as MainActivityComponent
        val viewModelKeys = component.viewModelKeys()
        val componentBuilder = MoEngageWrapper(21, component.appComponent, component.retainedComponent)
        return HiltViewModelFactory(viewModelKeys, Objects.requireNonNull(defaultViewModelProviderFactory), componentBuilder)
    }

    companion object { const val DEFAULT_MODE = 0 }

    /**
     * Double-checked locking: the unlocked check avoids the lock once set, and the second check
     * inside the lock stops two threads from each creating a manager.
     */
    fun componentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Calls super.onCreate itself, so onCreate must call this instead of super and before anything
     * else.
     */
    fun initViewModel(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is HiltEntryPoint) {
            val retainedManager = componentManager().component as ComponentManager
            val owner = retainedManager.owner
            val context = retainedManager.component as ComponentActivity
            val factory = RetainedComponentFactory(context, 1)
            val lazyStore = ViewModelLazyStore(
                owner.viewModelStore,
                factory,
                owner.defaultViewModelCreationExtras
            )
            val modelClass = DeepLinkKey::class
            // Local and anonymous classes have no qualified name, so they cannot form a store key.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Uses the same key format as ViewModelProvider's default key, so this lookup returns
            // the instance any default-keyed request for the class would get.
            val holder = lazyStore.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName).holder
            viewModelHolder = holder
            // A fresh holder gets this activity's creation extras
            if (holder.extras == null) {
                holder.extras = this.getDefaultViewModelCreationExtras()
            }
        }
    }

    override fun onConfigurationChanged(value: Configuration) {
        super.onConfigurationChanged(value)
        AppLogger.log("onConfigurationChanged")
    }

    override fun onCreate(bundle: Bundle?) {
        initViewModel(bundle)
        // 1 is the portrait orientation constant.
        setRequestedOrientation(1)
        AppBarUtils.setLightStatusBars(getWindow(), false)
        val dynamicLink = CoreInstanceUtils.get().getDynamicLink(getIntent())
        dynamicLink
            .addOnSuccessListener(this, SuccessListenerAdapter(DeepLinkHandler(this, 1), 20))
            .addOnFailureListener(this, FailureListener(3))
        // WebView content debugging is switched on only when the app is built debuggable.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val controller = TaggedHolder(getWindow(), getWindow().getDecorView())
        (controller.impl as WindowControllerImpl).configure()
        // Runs in lifecycleScope, so the system bar setup is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch(block = SystemBarsSetupTask(this, controller, null))
        setContent(content = ComposableContent(ScreenContent(this, 5), 120710195, true))
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelHolder?.extras = null
    }

    /**
     * Handles links that reach an already running activity, reading the new intent instead of
     * getIntent().
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val dynamicLink = CoreInstanceUtils.get().getDynamicLink(intent)
        dynamicLink
            .addOnSuccessListener(this, SuccessListenerAdapter(DeepLinkHandler(this, 0), 19))
            .addOnFailureListener(this, FailureListener(2))
    }

    override fun onResume() {
        super.onResume()
        val myApp = (application as MainApp)
        // Example: a rotation sets the flag in MainApp, so this resume skips push activation and
        // RefreshJob, and the reset below lets the next resume run them.
        if (!myApp.configChanged) {
            val deepLinkViewModel = viewModelDelegate.value
            deepLinkViewModel.pushHandler.setActive(true)
            deepLinkViewModel.viewModelScope.launch(block = RefreshJob(deepLinkViewModel, null))
        }
        (application as MainApp).configChanged = false

        // Runs on every resume, whatever the configuration flag says.
        viewModelDelegate.value.untestedViewModel.refresh()
    }

    @Composable
    fun Content() {
        // Keyed on Unit, so the effect starts once on entering composition and is disposed only
        // when it leaves.
        DisposableEffect(Unit, DeepLinkHandler(this, 2))
    }
}
