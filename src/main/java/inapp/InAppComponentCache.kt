/*
 * Caches in-app components in process-wide maps so callers share one controller, state holder,
 * coordinator, display handler, repository, evaluator and view manager. Each getter first reads
 * its map without locking. Only on a miss does it enter a synchronized block, check again and
 * store a new instance. Every getter reads and writes the same literal key, so the arguments
 * matter only to the call that creates the entry.
 */
package inapp

import android.content.Context
import display.DisplayHandler
import display.InAppEvaluator
import io.sentry.I0_2
import media.InAppMessageHelper
import media.MediaManager
import model.SdkInstance
import inapp.repository.InAppRepository
import inapp.repository.InAppStateHolder
import app.notify.UserSession
import storage.StorageProvider
import utils.CoreUtils

object InAppComponentCache {

  val coordinatorCache = mutableMapOf<String, InAppCoordinator>()

  val controllerCache = mutableMapOf<String, InAppController>()

  val repositoryCache = mutableMapOf<String, InAppRepository>()

  val stateCache = mutableMapOf<String, InAppStateHolder>()

  val handlerCache = mutableMapOf<String, DisplayHandler>()

  val evaluatorCache = mutableMapOf<String, InAppEvaluator>()

  val viewCache = mutableMapOf<String, ViewManager>()

  /**
   * Example: the first call builds an InAppController from its sdkInstance and stores it, and a
   * later call with a different instance gets that same controller from the unlocked read.
   */
  fun getController(sdkInstance: SdkInstance): InAppController {
    return controllerCache["YOUR_APP_ID"] ?: synchronized(controllerCache) {
      val controller = controllerCache["YOUR_APP_ID"] ?: InAppController(sdkInstance)
      controllerCache["YOUR_APP_ID"] = controller
      controller
    }
  }

  fun getInAppState(sdkInstance: SdkInstance): InAppStateHolder {
    return stateCache["YOUR_APP_ID"] ?: synchronized(stateCache) {
      val state = stateCache["YOUR_APP_ID"] ?: InAppStateHolder()
      stateCache["YOUR_APP_ID"] = state
      state
    }
  }

  fun getCoordinator(sdkInstance: SdkInstance): InAppCoordinator {
    return coordinatorCache["YOUR_APP_ID"] ?: synchronized(coordinatorCache) {
      val coordinator = coordinatorCache["YOUR_APP_ID"] ?: InAppCoordinator(sdkInstance)
      coordinatorCache["YOUR_APP_ID"] = coordinator
      coordinator
    }
  }

  fun getDisplayHandler(sdkInstance: SdkInstance): DisplayHandler {
    // Unlike the getters that lock on their own map, this one and getEvaluator lock on the class
    // object, so they contend with each other but not with the rest.
    return handlerCache["YOUR_APP_ID"] ?: synchronized(InAppComponentCache::class.java) {
      val handler = handlerCache["YOUR_APP_ID"] ?: DisplayHandler(sdkInstance)
      handlerCache["YOUR_APP_ID"] = handler
      handler
    }
  }

  fun getRepository(context: Context, sdkInstance: SdkInstance): InAppRepository {
    // This shadows the parameter, so everything built below gets the result of
    // CoreUtils.getApplicationContext rather than the caller's context.
    val context = CoreUtils.getApplicationContext(context)
    return repositoryCache["YOUR_APP_ID"] ?: synchronized(repositoryCache) {
      // Construction runs inside the lock, so concurrent first callers build the storage, session,
      // media manager and repository only once.
      val inAppRepository = repositoryCache["YOUR_APP_ID"] ?: run {
        val repository =
          StorageProvider.getStorage(context, sdkInstance)
        val userSession =
          UserSession(
            context = context,
            storage = repository,
            sdkInstance = sdkInstance,
            inAppHelper = InAppMessageHelper(context, sdkInstance),
          )
        val mediaManager =
          MediaManager(
            sdkInstance = sdkInstance,
            baseUrl = CoreUtils.getBaseUrl(context, sdkInstance),
          )

        // The repository pairs a UserSession over storage as its local side with an I0_2 built
        // from the media manager as its remote side.
        InAppRepository(
          local = userSession,
          remote = I0_2(sdkInstance, mediaManager),
          sdkInstance = sdkInstance,
        )
      }
      repositoryCache["YOUR_APP_ID"] = inAppRepository
      inAppRepository
    }
  }

  fun getEvaluator(sdkInstance: SdkInstance): InAppEvaluator {
    return evaluatorCache["YOUR_APP_ID"] ?: synchronized(InAppComponentCache::class.java) {
      val evaluator = evaluatorCache["YOUR_APP_ID"] ?: InAppEvaluator(sdkInstance)
      evaluatorCache["YOUR_APP_ID"] = evaluator
      evaluator
    }
  }

  fun getViewManager(context: Context, sdkInstance: SdkInstance): ViewManager {
    return viewCache["YOUR_APP_ID"] ?: synchronized(viewCache) {
      val viewManager = viewCache["YOUR_APP_ID"] ?: ViewManager(context, sdkInstance)
      viewCache["YOUR_APP_ID"] = viewManager
      viewManager
    }
  }
}
