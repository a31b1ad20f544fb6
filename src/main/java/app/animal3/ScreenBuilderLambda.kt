/*
 * Single-argument function whose work is picked by kind, reading six untyped slots whose meaning
 * depends on that kind. Kind 0 builds a camera PreviewView and binds a preview plus image analysis
 * to a lifecycle. Kinds 1 and 2 add rows to a lazy list, and every other kind registers the animal
 * destination on a navigation graph. The secondary constructors fix the slot order for kinds 0 and
 * 3. invoke casts each slot back, so a wrongly typed slot fails with ClassCastException only when
 * invoked.
 */
package app.animal3

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import animal.AnimalGroup
import app.actions.AnimalActions
import app.animal.route.AnimalRouteContent
import app.animallist.AnimalListState
import app.lambdas.ItemTypeLambda
import app.list.ColumnItemContent
import app.list.ListItemContent
import app.list.ListKeyLambda
import app.list.PlaceholderState
import app.list.SharedLambda
import app.listtypes.ContentTypeMarker
import app.log.AppLogger
import app.main.AppUiState
import app.placeholder.PlaceholderContent
import app.routing.RouteState
import app.session.SessionState
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.collections.immutable.ImmutableList

/**
 * Slot names do not describe their contents. For kind 0, payload is the ImageAnalysis, holder the
 * preview state, onRetry the selector state, navigateAction the barcode callback, scope the
 * provider future and onEvent the lifecycle owner.
 */
internal class ScreenBuilderLambda(
  val payload: Any?,
  val holder: Any?,
  val onRetry: Any?,
  val navigateAction: Function<*>,
  val scope: Any?,
  val onEvent: Any?,
  val kind: Int,
) : (Any?) -> Any? {

  // Camera preview factory
  constructor(
    imageAnalysis: ImageAnalysis,
    onBarcode: (Any?) -> Any?,
    previewState: MutableState<*>,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    cameraSelectorState: MutableState<*>,
  ) : this(imageAnalysis, previewState, cameraSelectorState, onBarcode, cameraProviderFuture, lifecycleOwner, 0)

  // Navigation graph entry for the animal screen
  constructor(
    appState: AppUiState,
    content: ComposableLambda,
    primaryActions: AnimalActions,
    routeState: RouteState,
    session: SessionState,
    secondaryActions: AnimalActions,
  ) : this(appState, primaryActions, routeState, content, session, secondaryActions, 3)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? =
    when (kind) {
    // Only kind 0 returns something other than Unit: the PreviewView it created.
    0 -> {
        val context = p1 as Context
        val imageAnalysis = payload as ImageAnalysis
        val onBarcode = navigateAction as (Any?) -> Any?
        val previewState = holder as MutableState<Any?>
        val cameraProviderFuture = scope as ListenableFuture<ProcessCameraProvider>
        val lifecycleOwner = onEvent as LifecycleOwner
        val cameraSelectorState = onRetry as State<*>
        val previewView = PreviewView(context)
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        // The Preview is stored before binding because the bind call reads it back out of
        // previewState.
        previewState.value = preview
        val mainExecutor = ContextCompat.getMainExecutor(context)
        imageAnalysis.setAnalyzer(mainExecutor, io.sentry.internal.debugmeta.c_2(onBarcode))
        // get() blocks until the provider future completes. A failure there or in binding is
        // logged and not rethrown, so the PreviewView is still returned.
        runCatching {
            cameraProviderFuture.get().bindToLifecycle(
                lifecycleOwner,
                cameraSelectorState.value as CameraSelector,
                previewState.value as Preview,
                imageAnalysis
            )
        }.exceptionOrNull()?.let { AppLogger.error("Camera bind error " + it.localizedMessage) }
        previewView
    }
      // Kind 1 adds one row per item, keyed and typed by helper lambdas over the same list. It
      // then adds one trailing placeholder row whose key is placeholder_ followed by the group id,
      // so an id of 7 gives placeholder_7.
      1 -> {
        val listBuilder = p1 as LazyListScope
        val items = payload as ImmutableList<*>
        val itemModifier = onRetry as Modifier
        listBuilder.items(
            items.size,
            ListKeyLambda(items, 2),
            ItemTypeLambda(10, SharedLambda(0), items),
            composableLambdaInstance(-632812321, true, ListItemContent(items, itemModifier, navigateAction as (Any?) -> Any?, 0))
        )
        listBuilder.item(
            "placeholder_" + (holder as AnimalGroup).id,
            "uncollected_placeholder",
            composableLambdaInstance(-478834869, true, PlaceholderContent(itemModifier, scope as PlaceholderState, onEvent as () -> Any?, 1))
        )
        Unit
      }

      // Kind 2 adds an error row first, only when errorMessage is non-null, so an empty string
      // still produces it. It then adds one row per item of the list state.
      2 -> {
          val listBuilder = p1 as LazyListScope
          val errorMessage = payload as String?
          if (errorMessage != null) {
              listBuilder.item(
                  "error_message",
                  ContentTypeMarker(11),
                  composableLambdaInstance(511727335, true, TextContentLambda(errorMessage, 2))
              )
          }
          val items = (holder as AnimalListState).items
          listBuilder.items(
              items.size,
              ListKeyLambda(items, 3),
              ListKeyLambda(items, 4, false),
              composableLambdaInstance(
                  -632812321,
                  true,
                  ColumnItemContent(
                      items,
                      onRetry as I0.w_2,
                      navigateAction as (Any?) -> Any?,
                      scope as (Any?) -> Any?,
                      onEvent as (Any?) -> Any?
                  )
              )
          )
          Unit
      }
    else -> {
          // Every kind other than 0, 1 and 2 lands here, not only 3. It registers the animal route
          // with no enter, exit or pop-enter transitions and builds the content from all six
          // slots.
          val navBuilder = p1 as NavGraphBuilder
          navBuilder.composable(
              "animal",
              enterTransition = null,
              exitTransition = null,
              popEnterTransition = null,
              content = composableLambdaInstance(
                  -1693916282,
                  true,
                  AnimalRouteContent(
                      payload as AppUiState,
                      navigateAction as ComposableLambda,
                      holder as AnimalActions,
                      onRetry as RouteState,
                      scope as SessionState,
                      onEvent as AnimalActions
                  )
              )
          )
          Unit
      }
    }

}
