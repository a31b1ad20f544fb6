/*
 * Keeps exactly one component of each kind, each in its own map under DEFAULT_INSTANCE_KEY,
 * whatever SdkInstance is passed. Every getter first reads its map without a lock and, on a miss,
 * enters a lock and uses getOrPut, so a thread that waited on the lock finds the entry already
 * stored and does not build a second one. Because the key never changes, the context and
 * sdkInstance given on the first call decide the component returned to every later caller.
 */
package core

import model.SdkInstance
import remote.MediaManager
import network.NetworkRepository
import repository.EventProcessor
import repository.PushHandler
import inapp.InAppHandler
import comparators.ComparatorHelper
import persistence.StorageHandler
import identity.IdentityHandler
import sdk.authorization.DeviceAuthorizationManager
import utils.CoreUtils
import storage.SessionHandler
import storage.StorageProvider
import controller.AnimalGroup
import android.content.Context

/**
 * This class helps to retrieve the components for particular SdkInstance (APP_ID) from cache.
 */
internal object InstanceComponents {

    /**
     * Written only inside storageLock; reads on the fast path happen without it.
     */
    private val storageCache = mutableMapOf<String, StorageHandler>()

    private val storageLock = Any()

    fun getStorage(context: Context, sdkInstance: SdkInstance): StorageHandler {
        // A hit returns straight away; a null result means no entry yet, so the lock is taken and
        // getOrPut either finds one stored meanwhile or creates it.
        return storageCache[DEFAULT_INSTANCE_KEY] ?: synchronized(storageLock) {
            // This return leaves getStorage itself from inside the synchronized block.
            return storageCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                StorageHandler(context, sdkInstance)
            }
        }
    }

    private val identityCache = mutableMapOf<String, IdentityHandler>()

    private val identityLock = Any()

    /**
     * Returns nothing; the only effect is that an IdentityHandler is created and cached the first
     * time.
     */
    fun initIdentityHandler(context: Context, sdkInstance: SdkInstance) {
        identityCache[DEFAULT_INSTANCE_KEY] ?: synchronized(identityLock) {
            identityCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                CoreUtils.getApplicationContext(context)
                IdentityHandler()
            }
        }
    }

    /**
     * Holds the single DeviceAuthorizationManager returned by getDataHandler, built with the
     * application context.
     */
    private val dataCache = mutableMapOf<String, DeviceAuthorizationManager>()

    private val dataLock = Any()

    fun getDataHandler(context: Context, sdkInstance: SdkInstance): DeviceAuthorizationManager {
        return dataCache[DEFAULT_INSTANCE_KEY] ?: synchronized(dataLock) {
            return dataCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                DeviceAuthorizationManager(CoreUtils.getApplicationContext(context), sdkInstance)
            }
        }
    }

    /**
     * Holds the single EventProcessor returned by getEventProcessor; sdkInstance does not reach
     * its constructor.
     */
    private val userCache = mutableMapOf<String, EventProcessor>()

    private val userLock = Any()

    fun getEventProcessor(sdkInstance: SdkInstance): EventProcessor {
        return userCache[DEFAULT_INSTANCE_KEY] ?: synchronized(userLock) {
            return userCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                EventProcessor()
            }
        }
    }

    private val deviceCache = mutableMapOf<String, PushHandler>()

    private val deviceLock = Any()

    fun getPushHandler(context: Context, sdkInstance: SdkInstance): PushHandler {
        // Computed on every call, including cache hits, before the map is checked.
        val applicationContext = CoreUtils.getApplicationContext(context)
        return deviceCache[DEFAULT_INSTANCE_KEY] ?: synchronized(deviceLock) {
            return deviceCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                // Wires the push handler from a MediaManager over a NetworkRepository and a
                // ComparatorHelper over the storage instance, all built from the same sdkInstance
                // and application context.
                PushHandler(
                    remoteRepository = MediaManager(
                        NetworkRepository(
                            sdkInstance,
                            CoreUtils.getNetworkHelper(applicationContext, sdkInstance)
                        )
                    ), storageProvider = ComparatorHelper(
                        applicationContext,
                        StorageProvider.getStorageInstance(applicationContext, sdkInstance),
                        sdkInstance
                    ), sdkInstance = sdkInstance
                )
            }
        }
    }

    /**
     * Holds the single SessionController returned by getSessionController.
     */
    private val sessionCache = mutableMapOf<String, SessionController>()

    private val sessionLock = Any()

    fun getSessionController(sdkInstance: SdkInstance): SessionController {
        return sessionCache[DEFAULT_INSTANCE_KEY] ?: synchronized(sessionLock) {
            return sessionCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                SessionController(sdkInstance)
            }
        }
    }

    /**
     * Holds the single AnimalGroup returned by getCoreController.
     */
    private val coreCache = mutableMapOf<String, AnimalGroup>()

    private val coreLock = Any()

    fun getCoreController(sdkInstance: SdkInstance): AnimalGroup {
        return coreCache[DEFAULT_INSTANCE_KEY] ?: synchronized(coreLock) {
            return coreCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                AnimalGroup(sdkInstance)
            }
        }
    }

    /**
     * Holds the single SessionHandler returned by getSessionHandler.
     */
    private val networkCache = mutableMapOf<String, SessionHandler>()

    private val networkLock = Any()

    fun getSessionHandler(sdkInstance: SdkInstance): SessionHandler {
        return networkCache[DEFAULT_INSTANCE_KEY] ?: synchronized(networkLock) {
            return networkCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                SessionHandler()
            }
        }
    }

    private val deviceIdCache = mutableMapOf<String, DeviceIdHandler>()

    private val deviceIdLock = Any()

    /**
     * The DeviceIdHandler gets the application context, not the context passed in.
     */
    fun getDeviceIdHandler(context: Context, sdkInstance: SdkInstance): DeviceIdHandler {
        return deviceIdCache[DEFAULT_INSTANCE_KEY] ?: synchronized(deviceIdLock) {
            return deviceIdCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                DeviceIdHandler(CoreUtils.getApplicationContext(context), sdkInstance)
            }
        }
    }

    private val inAppCache = mutableMapOf<String, InAppHandler>()
    fun getInAppHandler(context: Context, sdkInstance: SdkInstance): InAppHandler {
        // Locks on the cache map itself rather than on a separate lock object as the other getters
        // do.
        return inAppCache[DEFAULT_INSTANCE_KEY] ?: synchronized(inAppCache) {
            return inAppCache.getOrPut(DEFAULT_INSTANCE_KEY) {
                // Receives the caller's context as given, unlike the getters that convert to the
                // application context.
                InAppHandler(context, sdkInstance)
            }
        }
    }

    private val pendingCache = mutableMapOf<String, Any>()

    private val pendingLock = Any()

    private val spareCache = mutableMapOf<String, Any>()
}
