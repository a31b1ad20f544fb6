/*
 * A single holder whose integer type picks one of many unrelated roles, and each role works on the
 * one value field cast to what that role expects. Each constructor sets type and seeds value,
 * either from its argument or, in the type-only constructor, with a fresh set, map, flag set,
 * canvas state or shared preferences. Later calls cast value back, so a method whose cast does not
 * match the constructor used throws ClassCastException. The roles include building reflective
 * property and function objects from descriptors, looking up classes and class data, answering
 * preview surface requests, and building snapshots from stores. Others edit a transform through
 * pivot-based rotate and scale, and through translate and resize.
 */
package app.compose.util

import android.net.Uri
import android.os.Bundle
import android.util.Rational
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.work.impl.WorkDatabase_Impl
import callbacks.PreviewCallback
import camera.SurfaceHandle
import camera.SurfaceProvider
import camera.SurfaceRequest
import camera.Threads
import cameraimpl.Quirks
import canvas.CanvasState
import checks.Preconditions
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import compat.ContextHelper
import concurrent.Completer
import concurrent.Resolver
import config.ConfigKey
import config.FlagSet
import descriptorimpl.ClassDescriptorImpl
import descriptorimpl.ConstructorImpl
import descriptorimpl.ModuleImpl
import descriptorimpl.PackageFragmentImpl
import descriptorimpl.PackageViewImpl
import descriptorimpl.PropertyDescriptorImpl
import descriptorimpl.PropertyGetterImpl
import descriptorimpl.PropertySetterImpl
import descriptorimpl.TypeAliasImpl
import descriptorimpl.TypeParameterImpl
import descriptorimpl.ValueParameterImpl
import descriptors.DeclarationVisitor
import descriptors.FunctionDescriptor
import descriptors.PackageFragmentProvider
import descriptors.PackageFragments
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialized.DeserializedPackageFragment
import dialogs.GamingAction
import dialogs.UriHelper
import errors.DataException
import futures.FutureCallback
import futures.ListFuture
import geometry.Offsets
import geometry.Sizes
import gmsclient.ApiClient
import gmsclient.ClientImpl
import gmsclient.RequestOptions
import gmsclient.ResultCallback
import gmsclient.ServiceStub
import host.Host
import loading.ClassLoading
import loading.ReflectClasses
import logging.Logger
import lookup.ClassLookupResult
import metadata.JvmMetadataVersion
import names.ClassId
import packing.SizePacking
import preview.CameraStateObserver
import preview.PreviewLayout
import preview.SurfaceViewImplementation
import preview.TextureViewImplementation
import providers.SnapshotProvider
import quirks.DeviceQuirks
import reflection.DeclarationContainer
import reflection.FunctionImpl
import reflection.MutableProperty0Impl
import reflection.MutableProperty1Impl
import reflection.MutableProperty2Impl
import reflection.Property0Impl
import reflection.Property1Impl
import reflection.Property2Impl
import reflection.ReflectionError
import registry.InstanceFactory
import runnables.DispatchRunnable
import scripts.ScriptDescriptorImpl
import sdk.SdkConfig
import snapshots.DetailedSnapshot
import snapshots.LabeledSnapshot
import snapshots.Snapshot
import snapshots.SnapshotType
import snapshots.TimedSnapshot
import stores.DetailedStore
import stores.LabeledStore
import stores.StoreReads
import stores.TimedStore
import threading.NamedThreadFactory
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements several callback, visitor and provider interfaces at once, and each override only
 * works for the type whose payload it casts.
 */
open class TypedHolder : FutureCallback<Void?>, ClassDataFinder, Resolver<Any?>, SnapshotProvider,
    DeclarationVisitor<Any?, Any?>, SurfaceProvider, u_2<Any?, Any?> {

    // Selects which of the roles below this holder serves
    @JvmField
    val type: Int

    /**
     * Role-specific payload that most methods read back through casts; the (type, flag)
     * constructor leaves it null.
     */
    @JvmField
    var value: Any? = null

    /**
     * Sets only the type; value stays null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Keeps only the request options, which accept() later passes on with the outgoing parcel.
     */
    constructor(client: ApiClient, options: RequestOptions) {
        type = 28
        value = options
    }

    /**
     * General form that stores any payload under any type, so the caller must pair them to match
     * the later casts, for example a DetailedStore with type 13 for getValue().
     */
    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * Type 18 wraps a declaration container, which is the owner given to every property and
     * function object the visitor methods build.
     */
    constructor(container: DeclarationContainer) {
        type = 18
        value = container
    }

    /**
     * A null bundle becomes an empty one. A raw gaming action value uses the "fb.gg" host with
     * "/dialog/" + action. Any other action uses the dialog authority with the path apiVersion +
     * "/dialog/" + action.
     */
    constructor(parameters: Bundle?, action: String) {
        type = 23
        val bundle = parameters ?: Bundle()
        // Collects the raw value of every gaming action so the requested action can be matched by
        // plain string equality.
        val actions = GamingAction.values()
        val actionNames = ArrayList<String>(actions.size)
        for (gamingAction in actions) {
            actionNames.add(gamingAction.rawValue)
        }
        val uri: Uri = if (actionNames.contains(action)) {
            UriHelper.buildUri(String.format("%s", "fb.gg"), "/dialog/" + action, bundle)
        } else {
            UriHelper.buildUri(UriHelper.getDialogAuthority(), SdkConfig.getApiVersion() + "/dialog/" + action, bundle)
        }
        value = uri
    }

    /**
     * Type 0 keeps the generated work database as its payload.
     */
    constructor(database: WorkDatabase_Impl) {
        type = 0
        value = database
        EntityAdapter(database, 3)
    }

    /**
     * Type 1 looks up the legacy AE FPS range quirk; value is null when the device has no such
     * quirk and otherwise holds that quirk's a field.
     */
    constructor(quirks: Quirks) {
        type = 1
        val quirk = quirks.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
        value = if (quirk == null) null else quirk.a
    }

    /**
     * Seeds value with a fresh container for the listed types; any other type, such as 0 or 2,
     * falls to the else branch and gets the extra-cropping quirk from the global device quirks, or
     * null if it is absent.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            3 -> value = HashSet<Any?>()
            5 -> value = LinkedHashSet<Any?>()
            // Type 9 opens the named shared preferences file in private mode (0), so the SDK's
            // application context must already be available.
            9 -> value = SdkConfig.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
            // Type 11 is the insertion-ordered map that getValue(key) reads.
            11 -> value = LinkedHashMap<Any?, Any?>()
            // Type 17 is the flag set that setEnabled adds keys to.
            17 -> value = FlagSet(4)
            19 -> value = CanvasState()
            // Type 26 is the class-to-factory registry that register() writes; the capacity of 3
            // only presizes the table.
            26 -> value = HashMap<Any?, Any?>(3)
            else -> value = DeviceQuirks.QUIRKS.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
        }
    }

    /**
     * Type 4 is an unbounded pool with no core threads, and idle threads end after 60 seconds; the
     * SynchronousQueue hands each task straight to a thread and starts a new thread whenever none
     * is idle.
     */
    constructor(threadFactory: NamedThreadFactory) {
        type = 4
        value = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    constructor(owner: Host) {
        type = 8
        value = owner
    }

    /**
     * Declaration kinds that are not turned into callables return null; only properties,
     * functions, constructors and accessors produce objects.
     */
    override fun visitClass(descriptor: ClassDescriptorImpl, data: Any?): Any? = null

    override fun visitPackageView(descriptor: PackageViewImpl, data: Any?): Any? = null

    override fun visitModule(descriptor: ModuleImpl, data: Any?): Any? = null

    override fun visitTypeParameter(descriptor: TypeParameterImpl, data: Any?): Any? = null

    /**
     * When the future fails, the surface handle held as value is closed; success does nothing.
     */
    override fun onFailure(t: Throwable) {
        (value as SurfaceHandle).close()
    }

    override fun visitValueParameter(descriptor: ValueParameterImpl, data: Any?): Any? = null

    /**
     * The client must be a ClientImpl whose service is a ServiceStub, and the source must be a
     * TaskCompletionSource, or the casts throw. The parcel from the stub goes to the zac helpers
     * with the callback and then with the stored options, and is then handed to the stub's zac
     * with 1.
     */
    override fun accept(client: Any?, source: Any?) {
        val clientImpl = client as ClientImpl
        val completionSource = source as TaskCompletionSource<*>
        val callback = ResultCallback(0, completionSource)
        val service = clientImpl.service as ServiceStub
        val parcel = service.zaa()
        zac.zad(parcel, callback)
        zac.zac(parcel, value as RequestOptions)
        service.zac(1, parcel)
    }

    /**
     * Links a completer to the ListFuture payload only once, because a second call fails the
     * precondition check. The returned string is a debug label built from this holder's toString.
     */
    override fun attachCompleter(completer: Completer<Any?>): Any? {
        val future = value as ListFuture<Any?>
        Preconditions.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        return "ListFuture[" + this + "]"
    }

    override fun visitTypeAlias(descriptor: TypeAliasImpl, data: Any?): Any? = null

    fun setEnabled(key: Int, enabled: Boolean) {
        val map = (value as FlagSet)
        if (enabled) map.add(key)
    }

    /**
     * A key that is absent, or that maps to null, raises DataException naming that key.
     */
    fun getValue(key: String) {
        if ((value as LinkedHashMap<*, *>)[key] == null) {
            throw DataException("Missing custom data entry for $key", null)
        }
        throw ClassCastException()
    }

    /**
     * Everything below must run on the main thread. A call from any other thread reposts the same
     * request through a dispatch runnable to the layout's main executor and returns.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        if (!Threads.isMainThread()) {
            ContextHelper.getMainExecutor((value as PreviewLayout).context).execute(DispatchRunnable(1, this, request))
            return
        }
        Logger.debug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        (value as PreviewLayout).frontFacing = camera.isFrontFacing()
        val viewport = (value as PreviewLayout).viewport
        val rect = camera.cameraInfo().sensorRect()
        Rational(rect.width(), rect.height())
        // The sensor rect is written under the viewport's lock, so a reader that synchronizes on
        // the viewport sees the whole update.
        synchronized(viewport) {
            viewport.sensorRect = rect
        }
        // Registers a PreviewCallback (variant 8) as the request's listener, run on the main
        // executor.
        request.setListener(
            ContextHelper.getMainExecutor((value as PreviewLayout).context),
            PreviewCallback(this, camera, request, 8)
        )
        val layout = value as PreviewLayout
        // The implementation is kept only if it is already a SurfaceView one and no texture view
        // is needed. For example, a SurfaceView implementation with a request that needs
        // TextureView is swapped for a new TextureViewImplementation. A texture implementation
        // with no such need gets a new SurfaceViewImplementation.
        if (layout.implementation !is SurfaceViewImplementation ||
            PreviewLayout.needsTextureView(request, layout.implementationMode)
        ) {
            val target = value as PreviewLayout
            if (PreviewLayout.needsTextureView(request, target.implementationMode)) {
                val owner = value as PreviewLayout
                val textureImplementation = TextureViewImplementation(owner, owner.transform)
                // A new texture implementation starts with its surface not released and an empty
                // completer slot.
                textureImplementation.surfaceReleased = false
                textureImplementation.pendingCompleter = AtomicReference()
                target.implementation = textureImplementation
            } else {
                val owner = value as PreviewLayout
                target.implementation = SurfaceViewImplementation(owner, owner.transform)
            }
        }
        val current = value as PreviewLayout
        // The observer is built from the facing, the stream state and the implementation just
        // chosen. It is stored as the layout's active observer before it starts watching camera
        // state on the main executor.
        val observer = CameraStateObserver(camera.isFrontFacing(), current.streamState, current.implementation)
        (value as PreviewLayout).activeObserver.set(observer)
        camera.cameraState.addObserver(ContextHelper.getMainExecutor((value as PreviewLayout).context), observer)
        (value as PreviewLayout).implementation.onSurfaceRequested(request, PreviewCallback(this, observer, camera, 9))
        val parent = value as PreviewLayout
        // Adds the content view only when it is not yet a child, so repeated requests never add it
        // twice.
        if (parent.indexOfChild(parent.contentView) == -1) {
            parent.addView(parent.contentView)
        }
    }

    /**
     * Turns a ClassId into a JVM binary name: nested names are joined with '$', and the package is
     * prefixed unless it is the root. For example, package a.b with Outer.Inner gives
     * a.b.Outer$Inner. Returns null when the class loader held as value cannot load the class or
     * no Kotlin class is created.
     */
    fun findClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): ClassLookupResult? {
        val relativeName = classId.relativeClassName.asString().replace('.', '$')
        val className = if (!classId.packageFqName.isRoot) "${classId.packageFqName}.$relativeName" else relativeName
        val javaClass = ClassLoading.tryLoadClass(value as ClassLoader, className)
        if (javaClass != null) {
            val kotlinClass = ReflectClasses.create(javaClass)
            if (kotlinClass != null) {
                return ClassLookupResult(kotlinClass, 8)
            }
        }
        return null
    }

    /**
     * Builds a snapshot from the store held as value: type 13 is detailed, 14 is labeled and any
     * other type is timed. Every branch reads the id, the range bounds and the active and pending
     * flags the same way, and passes false last.
     */
    override fun getValue(): Snapshot {
        when (type) {
            13 -> {
                val store = value as DetailedStore
                val id = store.id()
                val range = store.range
                val start = range.start()
                val end = range.end()
                val active = store.isActive()
                val pending = store.isPending()
                val properties = DetailedStore.PROPERTIES
                // Delegated values are read through their delegates using the PROPERTIES entries
                // in order: type, title, description.
                val snapshotType = store.typeDelegate.getValue(store, properties[0]) as SnapshotType?
                val title = store.titleDelegate.getValue(store, properties[1]) as String?
                val description = store.descriptionDelegate.getValue(store, properties[2]) as String?
                return DetailedSnapshot(id, start, end, active, pending, snapshotType, title, description, false)
            }
            14 -> {
                val store = value as LabeledStore
                val id = store.id()
                val range = store.range
                val start = range.start()
                val end = range.end()
                val active = store.isActive()
                val pending = store.isPending()
                val label = store.labelDelegate.getValue(store, LabeledStore.PROPERTIES[0]) as String?
                return LabeledSnapshot(id, start, end, active, pending, label, false)
            }
            else -> {
                val store = value as TimedStore
                val id = store.id()
                val range = store.range
                val start = range.start()
                val end = range.end()
                val active = store.isActive()
                val pending = store.isPending()
                // The duration is read under the DURATION key, and null, zero or negative values
                // become null. For example, 0 gives null and 1500 stays 1500.
                val duration = StoreReads.readLong(store, ConfigKey.DURATION.key)
                val positiveDuration = if (duration == null || duration <= 0L) null else duration
                return TimedSnapshot(id, start, end, active, pending, positiveDuration, false)
            }
        }
    }

    /**
     * The property class is chosen by mutability and receiver count: each of the dispatch and
     * extension receivers adds 1. A var with only a dispatch receiver becomes
     * MutableProperty1Impl, and a val with both becomes Property2Impl.
     */
    override fun visitProperty(descriptor: PropertyDescriptorImpl, data: Any?): Any? {
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        val container = value as DeclarationContainer
        if (descriptor.isVar) {
            if (receiverCount == 0) {
                return MutableProperty0Impl(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutableProperty1Impl(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutableProperty2Impl(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return Property0Impl(container, descriptor)
            }
            if (receiverCount == 1) {
                return Property1Impl(container, descriptor)
            }
            if (receiverCount == 2) {
                return Property2Impl(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: $descriptor")
    }

    override fun visitPackageFragment(descriptor: PackageFragmentImpl, data: Any?): Any? = null

    /**
     * Functions, constructors and both accessors all become a FunctionImpl on the type-18
     * container.
     */
    override fun visitFunction(descriptor: FunctionDescriptor, data: Any?): Any? {
        return FunctionImpl(value as DeclarationContainer, descriptor)
    }

    /**
     * Subtracts left+right from the width and top+bottom from the height of m.y(), stores the
     * packed result through m.O, then translates m.v() by (left, top). For example, 100×80 with
     * insets 10, 5, 20, 15 gives 70×60 and a shift of (10, 5). A negative or NaN size throws
     * before either change is made.
     */
    fun resize(left: Float, top: Float, right: Float, bottom: Float) {
        val m = value as io.sentry.internal.debugmeta.c_2
        val p = m.v()
        val resizedSize = SizePacking.pack(
            Sizes.width(m.y()) - (right + left),
            Sizes.height(m.y()) - (bottom + top),
        )
        if (!(Sizes.width(resizedSize) >= 0.0f) || !(Sizes.height(resizedSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        m.O(resizedSize)
        p.translate(left, top)
    }

    /**
     * Rotates about the pivot by moving to it, rotating, then moving back; rotating alone would
     * turn about the origin. The pivot is a packed offset split into x and y.
     */
    fun rotate(degComfortable: Float, pivotComfortable: Long) {
        val m = value as io.sentry.internal.debugmeta.c_2
        val p = m.v()
        p.translate(Offsets.x(pivotComfortable), Offsets.y(pivotComfortable))
        p.rotate(degComfortable)
        p.translate(-Offsets.x(pivotComfortable), -Offsets.y(pivotComfortable))
    }

    /**
     * Uses the same pivot steps as rotate, with scaling in the middle, so scaling 2×2 about (10,
     * 10) keeps that point fixed.
     */
    fun scale(sx: Float, sy: Float, pivotComfortable: Long) {
        val m = value as io.sentry.internal.debugmeta.c_2
        val p = m.v()
        p.translate(Offsets.x(pivotComfortable), Offsets.y(pivotComfortable))
        p.scale(sx, sy)
        p.translate(-Offsets.x(pivotComfortable), -Offsets.y(pivotComfortable))
    }

    /**
     * Registering the same class again replaces the earlier factory.
     */
    fun register(serviceProvider: Class<*>, instanceFactory: InstanceFactory) {
        (value as HashMap<Class<*>, InstanceFactory>)[serviceProvider] = instanceFactory
    }

    override fun visitConstructor(descriptor: ConstructorImpl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun onSuccess(result: Void?) {
    }

    override fun visitPropertyGetter(descriptor: PropertyGetterImpl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitScript(descriptor: ScriptDescriptorImpl, data: Any?): Any? = null

    /**
     * Moves m.v() without changing the stored size, unlike resize.
     */
    fun translate(translateXComfortable: Float, translateYComfortable: Float) {
        val m = value as io.sentry.internal.debugmeta.c_2
        val p = m.v()
        p.translate(translateXComfortable, translateYComfortable)
    }

    override fun visitPropertySetter(descriptor: PropertySetterImpl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Searches each package fragment that the provider held as value gives for the class id's
     * package. Only deserialized fragments are asked, the first non-null class data wins, and null
     * is returned otherwise.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val packageFqName = classId.packageFqName
        for (fragment in PackageFragments.collect(value as PackageFragmentProvider, packageFqName)) {
            if (fragment is DeserializedPackageFragment) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }
}
