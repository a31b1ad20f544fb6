/*
 * Copies stored data from one SdkInstance's storage into another's, and moves preference entries
 * into the store chosen by the current configuration. migrateDatabase walks a fixed list of
 * tables. For each one it opens a cursor on the old storage, decodes every row with the source
 * marshaller, re-encodes it with the target marshaller and inserts it into the new storage. Each
 * table has its own try/catch/finally, so a failing table is logged and the next one still runs.
 * In-app, push and trigger-path data are handled only when their module handler is present.
 * clearPreferences reads all entries of one preference file, clears that file, then writes the
 * entries through StorageProvider's wrapper.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import campaignpath.CampaignPathMarshaller
import com.moengage.core.internal.push.PushManager
import contract.ColumnSet
import database.AnimalGroup
import encryption.EncryptedStorageManager
import helpers.InAppMarshaller
import helpers.InAppMigrationData
import inapp.InAppManager
import inappcore.InAppHandlerHolder
import io.sentry.X0_2
import marshalling.MarshallingHelper
import migration.MigrationData
import model.StorageType
import persistence.QueryParams
import pushmodule.PushModule
import sdk.SdkInstance
import trigger.TriggerManager
import triggermodule.TriggerModule
import utils.getCommonPrefs
import utils.isPushEnabled

/**
 * @suppress
 */
public class StorageMigrator(
    @JvmField public val context: Context,
    @JvmField public val sdkInstance: SdkInstance,
    // both constructor variants store the same fields
    variant: Int
) {

    /**
     * Database migration needs no StorageMigrator object, so it lives in the companion and is
     * exposed to Java as a static method.
     */
    public companion object {
        @JvmStatic
        public fun migrateDatabase(
            context: Context,
            oldInstance: SdkInstance,
            newInstance: SdkInstance,
            oldStorage: AnimalGroup,
            newStorage: AnimalGroup
        ) {
            // Every table insert below goes through this adapter of newStorage, except the trigger
            // paths; rows are only read from oldStorage.
            val dbAdapter = newStorage.dbAdapter
            val migrationData = MigrationData(context, oldInstance, newInstance, oldStorage, newStorage, 8)
            // These casts run outside every try block, so a marshaller of another type throws out
            // of the method before any table is copied.
            val targetMarshaller = migrationData.targetMarshaller as MarshallingHelper
            val sourceMarshaller = migrationData.sourceMarshaller as MarshallingHelper

            var attributeCursor: Cursor? = null
            try {
                newInstance.logger.log { "migrateDatabase() : migrating ATTRIBUTE_CACHE" }
                attributeCursor = oldStorage.query(
                    "ATTRIBUTE_CACHE",
                    QueryParams(ColumnSet.attributeCacheColumns, null)
                )
                // A null cursor or an empty result skips the copy. moveToFirst must succeed before
                // the do-while, so the first row is read once and moveToNext stops the loop after
                // the last row.
                if (attributeCursor != null && attributeCursor.moveToFirst()) {
                    do {
                        // Each row becomes a model object through the source marshaller and goes
                        // back into ContentValues through the target marshaller, so the stored
                        // form follows newInstance's marshaller rather than the old one.
                        dbAdapter.insert(
                            "ATTRIBUTE_CACHE",
                            targetMarshaller.contentValuesFromCachedAttribute(
                                sourceMarshaller.cachedAttributeFromCursor(attributeCursor)
                            )
                        )
                    } while (attributeCursor.moveToNext())
                }
                newInstance.logger.log { "migrateDatabase() : ATTRIBUTE_CACHE migrated" }
            } catch (throwable: Throwable) {
                // A failure partway through the table is logged at level 1 with the throwable, and
                // the method moves on; rows already inserted for this table are not removed here.
                newInstance.logger.log(1, throwable) { "migrateDatabase() : failed to migrate ATTRIBUTE_CACHE" }
            } finally {
                // This runs whether the copy succeeded or failed, and closing the cursor in
                // finally also releases it after an exception.
                newInstance.logger.log { "migrateDatabase() : ATTRIBUTE_CACHE migration finished" }
                attributeCursor?.close()
            }

            // KEY_VALUE_STORE, DATAPOINTS, BATCH_DATA and USERATTRIBUTES repeat the same read,
            // decode, encode and insert pattern, each with its own cursor and its own failure
            // handling.
            var keyValueCursor: Cursor? = null
            try {
                newInstance.logger.log { "migrateDatabase() : migrating KEY_VALUE_STORE" }
                keyValueCursor = oldStorage.query(
                    "KEY_VALUE_STORE",
                    QueryParams(ColumnSet.keyValueColumns, null)
                )
                if (keyValueCursor != null && keyValueCursor.moveToFirst()) {
                    do {
                        dbAdapter.insert(
                            "KEY_VALUE_STORE",
                            targetMarshaller.contentValuesFromKeyValue(
                                sourceMarshaller.keyValueFromCursor(keyValueCursor)
                            )
                        )
                    } while (keyValueCursor.moveToNext())
                }
                newInstance.logger.log { "migrateDatabase() : KEY_VALUE_STORE migrated" }
            } catch (throwable: Throwable) {
                newInstance.logger.log(1, throwable) { "migrateDatabase() : failed to migrate KEY_VALUE_STORE" }
            } finally {
                keyValueCursor?.close()
            }

            var dataPointCursor: Cursor? = null
            try {
                newInstance.logger.log { "migrateDatabase() : migrating DATAPOINTS" }
                dataPointCursor = oldStorage.query(
                    "DATAPOINTS",
                    QueryParams(ColumnSet.dataPointColumns, null)
                )
                if (dataPointCursor != null && dataPointCursor.moveToFirst()) {
                    do {
                        dbAdapter.insert(
                            "DATAPOINTS",
                            targetMarshaller.contentValuesFromDataPoint(
                                sourceMarshaller.dataPointFromCursor(dataPointCursor)
                            )
                        )
                    } while (dataPointCursor.moveToNext())
                }
                newInstance.logger.log { "migrateDatabase() : DATAPOINTS migrated" }
            } catch (throwable: Throwable) {
                newInstance.logger.log(1, throwable) { "migrateDatabase() : failed to migrate DATAPOINTS" }
            } finally {
                dataPointCursor?.close()
            }

            var batchCursor: Cursor? = null
            try {
                newInstance.logger.log { "migrateDatabase() : migrating BATCH_DATA" }
                batchCursor = oldStorage.query(
                    "BATCH_DATA",
                    QueryParams(ColumnSet.batchDataColumns, null)
                )
                if (batchCursor != null && batchCursor.moveToFirst()) {
                    do {
                        dbAdapter.insert(
                            "BATCH_DATA",
                            targetMarshaller.contentValuesFromBatchData(
                                sourceMarshaller.batchDataFromCursor(batchCursor)
                            )
                        )
                    } while (batchCursor.moveToNext())
                }
                newInstance.logger.log { "migrateDatabase() : BATCH_DATA migrated" }
            } catch (throwable: Throwable) {
                newInstance.logger.log(1, throwable) { "migrateDatabase() : failed to migrate BATCH_DATA" }
            } finally {
                batchCursor?.close()
            }

            var userAttributeCursor: Cursor? = null
            try {
                newInstance.logger.log { "migrateDatabase() : migrating USERATTRIBUTES" }
                userAttributeCursor = oldStorage.query(
                    "USERATTRIBUTES",
                    QueryParams(ColumnSet.userAttributeColumns, null)
                )
                if (userAttributeCursor != null && userAttributeCursor.moveToFirst()) {
                    do {
                        dbAdapter.insert(
                            "USERATTRIBUTES",
                            targetMarshaller.contentValuesFromUserAttribute(
                                sourceMarshaller.userAttributeFromCursor(userAttributeCursor)
                            )
                        )
                    } while (userAttributeCursor.moveToNext())
                }
                newInstance.logger.log { "migrateDatabase() : USERATTRIBUTES migrated" }
            } catch (throwable: Throwable) {
                newInstance.logger.log(1, throwable) { "migrateDatabase() : failed to migrate USERATTRIBUTES" }
            } finally {
                userAttributeCursor?.close()
            }

            // reading the field initialises the module holder before its handler is used
            InAppManager.state
            // In-app tables are copied only when the in-app handler is set; otherwise INAPP_V3 and
            // INAPP_STATS are both skipped without a log line.
            if (InAppHandlerHolder.handler != null) {
                // In-app rows use their own marshallers, built from the same context, instances
                // and storages as the core ones; the casts below also sit outside any try.
                val inAppMigrationData = InAppMigrationData(context, oldInstance, newInstance, oldStorage, newStorage)
                val targetInAppMarshaller = inAppMigrationData.targetMarshaller as InAppMarshaller
                val sourceInAppMarshaller = inAppMigrationData.sourceMarshaller as InAppMarshaller

                var inAppCursor: Cursor? = null
                try {
                    newInstance.logger.log { "migrateDatabase() : migrating INAPP_V3" }
                    inAppCursor = oldStorage.query(
                        "INAPP_V3",
                        QueryParams(ColumnSet.inAppColumns, null)
                    )
                    if (inAppCursor != null && inAppCursor.moveToFirst()) {
                        do {
                            dbAdapter.insert(
                                "INAPP_V3",
                                targetInAppMarshaller.contentValuesFromCampaign(
                                    sourceInAppMarshaller.campaignFromCursor(inAppCursor)
                                )
                            )
                        } while (inAppCursor.moveToNext())
                    }
                    newInstance.logger.log { "migrateDatabase() : INAPP_V3 migrated" }
                } catch (throwable: Throwable) {
                    newInstance.logger.log(1, throwable) { "migrateDatabase() : failed to migrate INAPP_V3" }
                } finally {
                    inAppCursor?.close()
                }

                // Stats are copied in a separate try after campaigns, so a failure while reading
                // campaigns still lets the stats be copied.
                var inAppStatsCursor: Cursor? = null
                try {
                    newInstance.logger.log { "migrateDatabase() : migrating INAPP_STATS" }
                    inAppStatsCursor = oldStorage.query(
                        "INAPP_STATS",
                        QueryParams(ColumnSet.inAppStatsColumns, null)
                    )
                    if (inAppStatsCursor != null && inAppStatsCursor.moveToFirst()) {
                        do {
                            dbAdapter.insert(
                                "INAPP_STATS",
                                targetInAppMarshaller.contentValuesFromStat(
                                    sourceInAppMarshaller.statFromCursor(inAppStatsCursor)
                                )
                            )
                        } while (inAppStatsCursor.moveToNext())
                    }
                    newInstance.logger.log { "migrateDatabase() : INAPP_STATS migrated" }
                } catch (throwable: Throwable) {
                    newInstance.logger.log(1, throwable) { "migrateDatabase() : failed to migrate INAPP_STATS" }
                } finally {
                    inAppStatsCursor?.close()
                }
            }

            PushModule.state
            // The call runs only when that field is non-null. It is not wrapped in try/catch, so
            // an exception from it leaves migrateDatabase and skips the trigger-path copy below.
            PushManager.b?.onDatabaseMigration(context, oldInstance, newInstance, oldStorage, newStorage)

            TriggerModule.state
            val triggerHandler = TriggerManager.handler
            newInstance.logger.log { "migrateDatabase() : checking triggered campaign paths" }
            // Trigger paths are copied only when the trigger handler's value is non-null; the log
            // line above is written either way.
            if (triggerHandler.value != null) {
                val pathMigrator = X0_2(context, oldInstance, newInstance, oldStorage, newStorage)
                var pathCursor: Cursor? = null
                try {
                    newInstance.logger.log { "migrateDatabase() : migrating TRIGGERED_CAMPAIGN_PATHS" }
                    pathCursor = oldStorage.query(
                        "TRIGGERED_CAMPAIGN_PATHS",
                        QueryParams(ColumnSet.campaignPathColumns, null)
                    )
                    // Unlike the tables above, each row here is decoded, encoded and inserted
                    // through objects taken from pathMigrator rather than through the local
                    // marshallers and dbAdapter.
                    if (pathCursor != null && pathCursor.moveToFirst()) {
                        do {
                            val campaignPath = (pathMigrator.d as CampaignPathMarshaller).campaignPathFromCursor(pathCursor)
                            val targetStorage = pathMigrator.c as AnimalGroup
                            val values = (pathMigrator.b as CampaignPathMarshaller).contentValuesFromCampaignPath(campaignPath)
                            targetStorage.dbAdapter.insert("TRIGGERED_CAMPAIGN_PATHS", values)
                        } while (pathCursor.moveToNext())
                    }
                    newInstance.logger.log { "migrateDatabase() : TRIGGERED_CAMPAIGN_PATHS migrated" }
                } catch (throwable: Throwable) {
                    newInstance.logger.log(1, throwable) { "migrateDatabase() : failed to migrate TRIGGERED_CAMPAIGN_PATHS" }
                } finally {
                    pathCursor?.close()
                }
            }
        }
    }

    /**
     * Returns the plain common file for NON_ENCRYPTED and the file from the encryption handler for
     * ENCRYPTED. It returns null for any other storage type, or for ENCRYPTED when no encryption
     * handler is set.
     */
    public fun getPreferences(storageType: StorageType): SharedPreferences? {
        sdkInstance.logger.log { "Core_StorageMigrator getPreferences() : StorageType $storageType" }
        return when (storageType) {
            StorageType.NON_ENCRYPTED -> context.getCommonPrefs("pref_moe")
            StorageType.ENCRYPTED -> EncryptedStorageManager.handler?.getEncryptedSharedPreference(
                context,
                sdkInstance.instanceMeta
            )
            else -> null.apply {
                sdkInstance.logger.log { "Core_StorageMigrator getPreferences(): Storage is disabled." }
            }
        }
    }

    public fun clearPreferences(storageType: StorageType) {
        // Any Throwable from the reads, the clear or the writes below is caught and logged, so
        // nothing propagates to the caller.
        try {
            sdkInstance.logger.log { "Core_StorageMigrator clearPreferences() : will clear preferences" }
            // With NON_ENCRYPTED and isPushEnabled() false, nothing is read or cleared.
            if (storageType == StorageType.NON_ENCRYPTED && !sdkInstance.isPushEnabled())
                return sdkInstance.logger.log { "Core_StorageMigrator clearPreferences() : storage is disabled." }

            // A null here, from an unsupported type or a missing encryption handler, ends the
            // method after a log line with nothing cleared.
            val preferences = getPreferences(storageType)
                ?: return sdkInstance.logger.log { "Core_StorageMigrator clearPreferences() : preferences not available." }

            // The destination follows the instance's encryption setting, not storageType. For
            // example, clearing ENCRYPTED while encryption is disabled in the config writes the
            // entries into a DefaultPreferenceStore over pref_moe.
            val currentStorage = StorageProvider.getPreferenceWrapper(context, sdkInstance)
            // The entries are taken before the file is cleared below, so the values to write back
            // are captured first.
            val allPrefs = preferences.all

            val name = if (storageType == StorageType.NON_ENCRYPTED)
                "pref_moe" else "pref_moe_encrypted"
            // commit writes synchronously, so the clear has finished before the entries are put
            // back; when the destination wraps the same file, the entries end up rewritten through
            // the wrapper.
            context.getCommonPrefs(name).edit().clear().commit()

            // Each value is written with the putter for its runtime type. Empty sets are skipped,
            // and a value of any other type is dropped.
            allPrefs.forEach { entry ->
                when (val value = entry.value) {
                    is String -> currentStorage.putString(entry.key, value)
                    is Int -> currentStorage.putInt(entry.key, value)
                    is Long -> currentStorage.putLong(entry.key, value)
                    is Float -> currentStorage.putFloat(entry.key, value)
                    is Boolean -> currentStorage.putBoolean(entry.key, value)
                    is Set<*> -> (value as? Set<String>)?.takeIf { it.isNotEmpty() }
                        ?.let { currentStorage.putStringSet(entry.key, it) }
                }
            }
            sdkInstance.logger.log { "Core_StorageMigrator clearPreferences() : completed" }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "Core_StorageMigrator clearPreferences() : " }
        }
    }
}
