/*
 * Runs image requests through a registry of mappers, keyers, fetchers and decoders, then through
 * an interceptor chain, and reports the outcome to the request's target. The constructor builds
 * the registry once, using a ComponentRegistryBuilder created from the passed registry, adds
 * built-in components, and ends the interceptor list with an EngineInterceptor. execute merges the
 * loader defaults into the request, shows the placeholder and runs the chain on the request's
 * interceptor dispatcher. getDrawable launches execute on the loader's main-thread scope.
 */
package image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import components.ComponentRegistryBuilder
import decode.BitmapDecoderFactory
import fetch.FetcherFactory
import fetch.HttpUriFetcherFactory
import http.HttpUrl
import intercept.EngineInterceptor
import intercept.Interceptor
import intercept.InterceptorChain
import io.sentry.I0_2
import keys.FileKeyer
import keys.UriKeyer
import lifecycles.awaitStarted
import lists.toImmutableList
import mapping.DataMapper
import memory.MemoryCache
import request.BaseRequestDelegate
import request.ErrorResult
import request.ImageDisposable
import request.ImageLoaderException
import request.ImageRequest
import request.ImageRequestDelegate
import request.ImageRequestOptions
import app.image2.ImageResult
import request.NullRequestData
import request.SuccessResult
import request.ViewTargetRequestDelegate
import target.Target
import target.ViewTarget
import transition.NoneTransition
import transition.TransitionTarget
import util.ResourceData
import util.SystemCallbacks
import util.getDrawableCompat
import util.viewRequestManager
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal class RealImageLoader(
    val context: Context,
    val defaults: ImageRequestOptions,
    val callFactory: Lazy<MemoryCache?>,
    fetchFactory: Lazy<*>,
    decodeFactory: Lazy<*>,
    components: ComponentRegistry,
    val options: ResourceData
) {
    /**
     * SupervisorJob keeps one failed request from cancelling the scope and its other requests.
     * Main.immediate runs work at once when already on the main thread.
     */
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate +
            CoroutineContextHolder(this)
    )
    val requestService: I0_2
    val components: ComponentRegistry
    val interceptors: List<Interceptor>

    init {
        val systemCallbacks = SystemCallbacks(this)
        requestService = I0_2(14, this, systemCallbacks, false)
        val builder = ComponentRegistryBuilder(components)
        // Several entries target the same class, such as Uri with two mappers and four fetchers.
        // Each builder list keeps insertion order.
        builder.addMapper(DataMapper(2), HttpUrl::class.java)
        builder.addMapper(DataMapper(5), String::class.java)
        builder.addMapper(DataMapper(1), Uri::class.java)
        builder.addMapper(DataMapper(4), Uri::class.java)
        builder.addMapper(DataMapper(3), Int::class.javaObjectType)
        builder.addMapper(DataMapper(0), ByteArray::class.java)
        builder.keyers.add(UriKeyer() to Uri::class.java)
        builder.keyers.add(FileKeyer(options.addLastModifiedToFileCacheKey) to File::class.java)
        builder.addFetcher(HttpUriFetcherFactory(decodeFactory, fetchFactory, options.respectCacheHeaders), Uri::class.java)
        builder.addFetcher(FetcherFactory(5), File::class.java)
        builder.addFetcher(FetcherFactory(0), Uri::class.java)
        builder.addFetcher(FetcherFactory(3), Uri::class.java)
        builder.addFetcher(FetcherFactory(6), Uri::class.java)
        builder.addFetcher(FetcherFactory(4), Drawable::class.java)
        builder.addFetcher(FetcherFactory(1), Bitmap::class.java)
        builder.addFetcher(FetcherFactory(2), ByteBuffer::class.java)
        builder.decoders.add(
            BitmapDecoderFactory(options.bitmapFactoryMaxParallelism, options.bitmapFactoryExifOrientationPolicy)
        )
        // This block adds no interceptors, so the list comes only from the builder. The same
        // immutable list goes into the registry and is reused as the prefix of interceptors.
        val registryInterceptors = builder.interceptors.toImmutableList()
        this.components = ComponentRegistry(
            registryInterceptors,
            builder.mappers.toImmutableList(),
            builder.keyers.toImmutableList(),
            builder.fetchers.toImmutableList(),
            builder.decoders.toImmutableList()
        )
        // EngineInterceptor goes last. With two registry interceptors, the list has three entries
        // and the engine sits at index 2.
        interceptors = registryInterceptors + EngineInterceptor(this, systemCallbacks, requestService)
    }

    private val disposed = AtomicBoolean(false)

    /**
     * Returns an ImageResult for both success and failure. Only cancellation, or a failure from
     * assertActive, escapes as an exception.
     */
    suspend fun execute(
        request: ImageRequest,
        type: Int
    ): ImageResult {
        val job = coroutineContext.job
        val lifecycle = request.lifecycle
        val target = request.target
        // View targets get a delegate that also holds the loader, the request and the target. Any
        // other target, including none, gets the base delegate.
        val requestDelegate: ImageRequestDelegate = if (target is ViewTarget) {
            ViewTargetRequestDelegate(requestService.b as RealImageLoader, request, target, lifecycle, job)
        } else {
            BaseRequestDelegate(lifecycle, job)
        }
        // This runs outside the try, so a failure here skips the error result and the finally
        // block.
        requestDelegate.assertActive()

        val builtRequest = request.newBuilder().apply {
            defaults = this@RealImageLoader.defaults
            resolvedScale = null
        }.build()
        val eventListener = EventListener.NONE

        try {
            // Null data fails inside the try, so it becomes an ErrorResult delivered to the target
            // rather than a thrown exception.
            if (builtRequest.data == NullRequestData) {
                throw ImageLoaderException("The request's data is null.")
            }
            // On null data, start is skipped, but complete in finally still runs.
            requestDelegate.start()
            // Type 0 requests wait for the lifecycle to start first.
            if (type == 0) {
                builtRequest.lifecycle.awaitStarted()
            }

            // Reading the value creates the lazily built cache.
            callFactory.value
            // Always null, so the last chain argument is always false.
            val placeholderBitmap: Bitmap? = null

            val placeholder = getDrawableCompat(
                builtRequest,
                builtRequest.placeholderResId,
                builtRequest.defaults.placeholder
            )
            // The target sees the placeholder before the size is resolved and the chain runs. A
            // null target is skipped.
            builtRequest.target?.onStart(placeholder)
            val size = builtRequest.sizeResolver.size()

            val result = withContext(builtRequest.interceptorDispatcher) {
                InterceptorChain(
                    builtRequest,
                    interceptors,
                    0,
                    builtRequest,
                    size,
                    eventListener,
                    placeholderBitmap != null
                ).proceed(builtRequest)
            }
            // Any other ImageResult subtype is returned without notifying the target.
            when (result) {
                is SuccessResult -> onSuccess(result, builtRequest.target, eventListener)
                is ErrorResult -> onError(result, builtRequest.target, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown, not turned into an error result, and the target is not
            // told.
            if (throwable is CancellationException) {
                throw throwable
            }
            // Any other throwable, from lifecycle waits, size resolution or the chain, becomes an
            // ErrorResult via I0_2.j, which is reported and returned.
            val result = I0_2.j(builtRequest, throwable)
            onError(result, builtRequest.target, eventListener)
            return result
        } finally {
            requestDelegate.complete()
        }
    }

    /**
     * Type 0 makes the request wait for the lifecycle to start. View targets get their disposable
     * from the view's request manager instead of wrapping the Deferred.
     */
    fun getDrawable(request: ImageRequest): ImageDisposable {
        val job = scope.async { this@RealImageLoader.execute(request, 0) }
        val target = request.target
        return if (target is ViewTarget) {
            viewRequestManager(target.view).disposable()
        } else {
            ImageDisposable(job, 0)
        }
    }

    /**
     * Without a TransitionTarget, the drawable goes straight to the target, or nowhere if the
     * target is null. With one, a real transition is started, and only a NoneTransition calls
     * onSuccess directly.
     */
    private fun onSuccess(result: SuccessResult, target: Target?, eventListener: EventListener) {
        val request = result.request
        val drawable = result.drawable
        if (target !is TransitionTarget) {
            target?.onSuccess(drawable)
        } else {
            val transition = request.transitionFactory.create(target, result)
            if (transition !is NoneTransition) {
                transition.start()
            } else {
                target.onSuccess(drawable)
            }
        }
    }

    /**
     * Mirrors onSuccess, delivering ErrorResult.drawable through onError.
     */
    private fun onError(result: ErrorResult, target: Target?, eventListener: EventListener) {
        val request = result.request
        val drawable = result.drawable
        if (target !is TransitionTarget) {
            target?.onError(drawable)
        } else {
            val transition = request.transitionFactory.create(target, result)
            if (transition !is NoneTransition) {
                transition.start()
            } else {
                target.onError(drawable)
            }
        }
    }
}
