/*
 * Hands out preference stores and a single shared LocalStorage. getPreferenceWrapper picks the
 * encrypted or plain preference file from the instance's encryption setting and wraps it in the
 * matching store type. getStorageInstance builds one LocalStorage from that wrapper, a database
 * handler and a data accessor, then caches it in instances under a fixed key.
 */
package storage

import sdk.SdkInstance
import android.content.Context
import database.AnimalGroup
import helpers.DataAccessor
import persistence.LocalStorage
import preferences.PreferenceStore
import securedprefs.EncryptedPreferenceStore
import shared.SharedState
import sharedprefs.DefaultPreferenceStore
import utils.getCommonPrefs
import java.util.LinkedHashMap

/**
 * @suppress
 */
public object StorageProvider {

    @JvmField
    public var sharedState: SharedState? = null

    /**
     * Cache for getStorageInstance; in this file only one key is ever written to it.
     */
    @JvmField
    public val instances = LinkedHashMap<String, LocalStorage>()

    @JvmStatic
    public fun getPreferenceWrapper(context: Context, sdkInstance: SdkInstance): PreferenceStore {
        // The same flag picks both the file and the wrapper class, so an encrypted store always
        // wraps pref_moe_encrypted.
        val isPrefEncrypted = sdkInstance.initConfig.storageSecurity.encryption.isEnabled
        val preference = if (isPrefEncrypted)
            context.getCommonPrefs("pref_moe_encrypted")
        else context.getCommonPrefs("pref_moe")

       return if (isPrefEncrypted)
            EncryptedPreferenceStore(preference, "MoEngageSharedPrefKey")
        else
            DefaultPreferenceStore(preference)
    }

    @JvmStatic
    public fun getCommonPreferences(context: Context): DefaultPreferenceStore {
        // This file is opened directly and wrapped as a plain store, whatever the encryption
        // setting.
        val preference = context.getSharedPreferences("pref_moe_common", Context.MODE_PRIVATE)
        return DefaultPreferenceStore(preference)
    }

    @JvmStatic
    public fun getStorageInstance(context: Context, sdkInstance: SdkInstance): LocalStorage {
        // Once an entry exists it is returned for any sdkInstance, so later callers get storage
        // built with the first caller's instance. The lock is taken only on a miss and the map is
        // checked again inside it, so threads racing on the first call build only one
        // LocalStorage.
        return instances["1O4WE8OG4C0Y9FKJKSJXRJVG"]
            ?: synchronized(StorageProvider::class.java) {
                instances["1O4WE8OG4C0Y9FKJKSJXRJVG"] ?: run {
                    val databaseHandler = AnimalGroup(context, sdkInstance)
                    val preferenceWrapper = getPreferenceWrapper(context, sdkInstance)
                    LocalStorage(
                        preferenceWrapper,
                        databaseHandler,
                        DataAccessor(context, databaseHandler, sdkInstance)
                    ).apply {
                        instances["1O4WE8OG4C0Y9FKJKSJXRJVG"] = this
                    }
                }
            }
    }
}
