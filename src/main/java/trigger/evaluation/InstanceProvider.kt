/*
 * Holds one shared CampaignEvaluator, one CampaignModuleCache and one CampaignRepository, each in
 * its own map. Each getter first reads its map without locking, and only on a miss enters a block
 * synchronized on that map. All three maps use the same fixed key, so after the first call the
 * stored object is returned whatever context, sdkInstance or module later callers pass.
 */
package trigger.evaluation

import android.content.Context
import core.model.SdkInstance
import io.sentry.X0_2
import storage.StorageProvider
import storage.repository.CampaignRepository
import trigger.model.ModuleType

internal object InstanceProvider {

    // region instance provider methods
    private val handlers: LinkedHashMap<String, CampaignEvaluator> = LinkedHashMap()
    fun getCampaignHandler(
        context: Context,
        sdkInstance: SdkInstance,
        module: ModuleType
    ): CampaignEvaluator {
        return handlers["YOUR_APP_ID"] ?: synchronized(handlers) {
            // Looking again under the lock stops a thread that lost the race from creating and
            // storing a second evaluator over the first.
            val handler = handlers["YOUR_APP_ID"] ?: CampaignEvaluator(context, sdkInstance, module)
            handlers["YOUR_APP_ID"] = handler
            handler
        }
    }
    // endregion

    // region module cache
    private val moduleCaches: LinkedHashMap<String, CampaignModuleCache> = LinkedHashMap()
    fun getModuleCache(sdkInstance: SdkInstance): CampaignModuleCache {
        return moduleCaches["YOUR_APP_ID"] ?: synchronized(moduleCaches) {
            val cache = moduleCaches["YOUR_APP_ID"] ?: CampaignModuleCache(sdkInstance)
            moduleCaches["YOUR_APP_ID"] = cache
            cache
        }
    }
    // endregion

    // region repository
    private val repositories: LinkedHashMap<String, CampaignRepository> = LinkedHashMap()
    fun getRepository(context: Context, sdkInstance: SdkInstance): CampaignRepository {
        return repositories["YOUR_APP_ID"] ?: synchronized(repositories) {
            // The storage instance from StorageProvider is fetched only when no repository is
            // stored yet.
            val repository = repositories["YOUR_APP_ID"] ?: CampaignRepository(
                sdkInstance,
                X0_2(
                    context,
                    StorageProvider.getStorageInstance(context, sdkInstance),
                    sdkInstance
                )
            )
            repositories["YOUR_APP_ID"] = repository
            repository
        }
    }
    // endregion
}
