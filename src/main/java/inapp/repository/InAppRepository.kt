/*
 * Persists and syncs in-app campaign data. It reads and writes the INAPP_V3, INAPP_STATS and test
 * tables through the storage and marshalling helpers held by dependencies, builds requests to the
 * v3/campaigns/inapp endpoints, and turns responses into ResultSuccess or ResultFailure values.
 * syncCampaigns fetches campaign meta, merges it into INAPP_V3 and stores sync timings in
 * preferences; loadCampaigns reads active rows back into the per-instance cache, which
 * recordCampaignDisplay refreshes after raising a display count. Any exception while building or
 * executing a request becomes ResponseFailure(-100, ""), which callers map to messages or error
 * records. Stats are queued in INAPP_STATS and drained by uploadPendingStats while holding the
 * instance lock.
 */
package inapp.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import campaigns.CampaignState
import campaigns.InAppCampaign
import client.RestClient
import common.InAppHelper
import common.MarshallingHelper
import config.RuntimeFlags
import contract.InAppContract
import core.CoreInstanceProvider
import database.DatabaseHelper
import entity.CampaignEntity
import entity.StatModel
import errors.NetworkRequestException
import exceptions.MetaSyncFailedException
import exceptions.ModuleDisabledException
import holder.ValueHolder
import io.sentry.I0_2
import io.sentry.internal.debugmeta.c_2
import local.LocalRepository
import logger.Logger
import mapper.CampaignMapper
import model.DeviceType
import model.NetworkResult
import model.ResultFailure
import model.ResultSuccess
import model.SdkInstance
import network.NetworkResponse
import network.RequestType
import network.ResponseFailure
import network.ResponseSuccess
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parser.ResponseParser
import platform.PlatformInfo
import position.InAppPosition
import provider.InAppInstanceProvider
import requests.CampaignError
import requests.CampaignMetaRequest
import requests.CampaignRequest
import requests.MetaResponse
import requests.StatsUploadRequest
import requests.TestEventRequest
import security.NetworkDataEncryptionKey
import storage.QueryParams
import storage.StorageProvider
import nortavan.TestCampaignMeta
import testing.TestBatch
import testing.TestDataPoint
import utils.CoreUtils

/**
 * Combines the local store held by dependencies with the request helper and response parser taken
 * from networkContext; sdkInstance supplies logging, remote config and the cache key.
 */
class InAppRepository(
    val dependencies: LocalRepository,
    val networkContext: I0_2,
    val sdkInstance: SdkInstance
) {

    /**
     * Monitor for uploadPendingStats, so that one upload loop at a time per repository instance
     * reads and deletes pending stats rows.
     */
    val lock = Any()

    /**
     * Returns the new row id from the TEST_INAPP_DATAPOINTS insert, or -1 when marshalling or the
     * insert throws, so callers can test for -1 without catching.
     */
    fun insertTestDataPoint(dataPoint: TestDataPoint): Long {
        val localSdkInstance = dependencies.sdkInstance as SdkInstance
        return try {
            localSdkInstance.logger.print { "insertTestDataPoint() : $dataPoint" }
            val database = (dependencies.storage as StorageProvider).database
            val contentValues =
                (dependencies.marshallingHelper as MarshallingHelper).testDataPointToContentValues(dataPoint)
            database.dbAdapter.insert("TEST_INAPP_DATAPOINTS", contentValues)
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "insertTestDataPoint() : " }
            -1L
        }
    }

    /**
     * Clears all stored campaign state: the last sync time, every INAPP_V3 and INAPP_STATS row,
     * the saved test campaign meta and the local repository state.
     */
    fun resetCampaignState() {
        val storage = dependencies.storage as StorageProvider
        val preferences = storage.preferences
        preferences.remove("inapp_last_sync_time")
        val database = storage.database
        val localSdkInstance = dependencies.sdkInstance as SdkInstance
        val inAppHelper = InAppHelper(dependencies.context as Context, localSdkInstance)
        var cursor: Cursor? = null
        // The campaign ids are read before the tables are emptied, because once deleteAll has run
        // the ids needed to remove asset files are gone; a failed query yields an empty set, so no
        // assets are deleted but the tables are still cleared.
        val campaignIds: Set<String> = try {
            cursor = database.query("INAPP_V3", QueryParams(arrayOf("campaign_id"), null))
            (dependencies.marshallingHelper as MarshallingHelper).campaignIdsFromCursor(cursor)
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "resetCampaignState() : " }
            emptySet()
        } finally {
            cursor?.close()
        }
        // Asset files are removed first, using the ids gathered above, so that files and rows are
        // both cleared by the end of the method.
        inAppHelper.deleteCampaignAssets(campaignIds)
        database.deleteAll("INAPP_V3")
        database.deleteAll("INAPP_STATS")
        preferences.remove("test_inapp_meta")
        // Resets state held by the local repository after the storage is cleared;
        // clearTestCampaign uses the same call.
        dependencies.resetState()
    }

    /**
     * Drops the active test campaign by resetting local repository state and removing
     * test_inapp_meta; failures are logged and not rethrown.
     */
    fun clearTestCampaign() {
        val localSdkInstance = dependencies.sdkInstance as SdkInstance
        try {
            localSdkInstance.logger.print { "clearTestCampaign() : " }
            dependencies.resetState()
            (dependencies.storage as StorageProvider).preferences.remove("test_inapp_meta")
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "clearTestCampaign() : " }
        }
    }

    /**
     * Removes campaigns whose deletion_time is before now, first their asset files, then their
     * INAPP_V3 rows.
     */
    fun deleteExpiredCampaigns() {
        val database = (dependencies.storage as StorageProvider).database
        val localSdkInstance = dependencies.sdkInstance as SdkInstance
        localSdkInstance.logger.print { "deleteExpiredCampaigns() : " }
        val inAppHelper = InAppHelper(dependencies.context as Context, localSdkInstance)
        // Current epoch seconds as a string, used as the bound argument for the deletion_time
        // comparison in the id query.
        val timeInSecs = CoreUtils.currentSeconds().toString()
        var cursor: Cursor? = null
        val expiredCampaignIds: Set<String> = try {
            // Selects only campaign_id for rows where deletion_time is below the current seconds;
            // for example, a row with deletion_time 1000 is selected when the current seconds are
            // 1500.
            cursor = database.query(
                "INAPP_V3",
                QueryParams(arrayOf("campaign_id"), c_2(2, "deletion_time < ? ", arrayOf(timeInSecs)))
            )
            (dependencies.marshallingHelper as MarshallingHelper).campaignIdsFromCursor(cursor)
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "deleteExpiredCampaigns() : " }
            emptySet()
        } finally {
            cursor?.close()
        }
        // Asset files go before rows; a failed id query leaves an empty set, so no files are
        // removed while the row delete below still runs.
        inAppHelper.deleteCampaignAssets(expiredCampaignIds)
        // The time is read again here, so a row whose deletion_time falls between the two readings
        // is deleted without its assets being in the id set.
        val currentTime = CoreUtils.currentSeconds()
        try {
            val whereArgs = arrayOf(currentTime.toString())
            val dbAdapter = database.dbAdapter
            try {
                (dbAdapter.value as DatabaseHelper).writableDatabase.delete("INAPP_V3", "deletion_time < ? ", whereArgs)
            } catch (e: Throwable) {
                Logger.print(1, e) { "delete() : " }
            }
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "deleteExpiredCampaigns() : " }
        }
    }

    /**
     * Deletes one INAPP_STATS row by its _id and returns the affected row count, or -1 if the
     * delete or the setup throws.
     */
    fun deleteStats(inAppEntity: StatModel): Int {
        // Stays -1 unless the delete call returns, so a failure in either nested try reports -1.
        var deletedRows = -1
        try {
            val database = (dependencies.storage as StorageProvider).database
            val whereArgs = arrayOf(inAppEntity.id.toString())
            val dbAdapter = database.dbAdapter
            try {
                deletedRows = (dbAdapter.value as DatabaseHelper).writableDatabase
                    .delete("INAPP_STATS", "_id = ? ", whereArgs)
            } catch (e: Throwable) {
                Logger.print(1, e) { "delete() : " }
            }
        } catch (e: Throwable) {
            (dependencies.sdkInstance as SdkInstance).logger.print(1, e) { "deleteStats() : " }
        }
        return deletedRows
    }

    /**
     * Deletes one TEST_INAPP_BATCH_DATA row by its _id and returns the affected row count, or -1
     * when the delete throws; exceptions before the try propagate to the caller.
     */
    fun deleteTestBatchData(batchData: TestBatch): Int {
        (dependencies.sdkInstance as SdkInstance).logger.print { "deleteTestBatchData() : $batchData" }
        val database = (dependencies.storage as StorageProvider).database
        val whereArgs = arrayOf(batchData.id.toString())
        val dbAdapter = database.dbAdapter
        return try {
            (dbAdapter.value as DatabaseHelper).writableDatabase
                .delete("TEST_INAPP_BATCH_DATA", "_id = ?", whereArgs)
        } catch (e: Throwable) {
            Logger.print(1, e) { "delete() : " }
            -1
        }
    }

    /**
     * Inserts each data point in order and returns 1 when all succeed, or -1 at the first failed
     * insert or on an exception; rows inserted before a failure stay in place, and an empty list
     * returns 1.
     */
    fun insertTestDataPointList(dataPoints: List<TestDataPoint>): Long {
        val localSdkInstance = dependencies.sdkInstance as SdkInstance
        try {
            localSdkInstance.logger.print { "insertTestDataPointList() : " }
            for (dataPoint in dataPoints) {
                // Goes through dependencies, not this class's insertTestDataPoint, and stops at
                // the first -1 row id.
                if (dependencies.insertTestDataPoint(dataPoint) == -1L) {
                    localSdkInstance.logger.print { "insertTestDataPointList() : insertion failed" }
                    return -1L
                }
            }
            return 1L
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "insertTestDataPointList() : " }
        }
        return -1L
    }

    /**
     * Requests one live campaign by id with a POST and parses the payload, returning ResultFailure
     * with a CampaignError that reportDeliveryFailure later reads.
     */
    fun fetchLiveCampaign(campaignParsingRequest: CampaignRequest): NetworkResult {
        val apiHelper = networkContext.b as InAppHelper
        val apiSdkInstance = apiHelper.sdkInstance as SdkInstance
        val contexts = campaignParsingRequest.contexts
        // Every exception while building or sending the request is turned into
        // ResponseFailure(-100, ""), so the when below handles network and setup errors alike.
        val response: NetworkResponse = try {
            val uriBuilder = CoreUtils.baseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendEncodedPath(campaignParsingRequest.campaignId)
                .appendQueryParameter("unique_id", campaignParsingRequest.uniqueId as String)
                .appendQueryParameter("sdk_ver", campaignParsingRequest.sdkVersion.toString())
                .appendQueryParameter("os", (campaignParsingRequest.platformInfo as PlatformInfo).name)
                .appendQueryParameter("inapp_ver", "8.6.0")
            // Device type and shared base parameters are appended to the URI by the helper before
            // build() fixes the URI.
            apiHelper.appendDeviceType(uriBuilder, campaignParsingRequest.deviceType)
            apiHelper.appendBaseParams(uriBuilder, campaignParsingRequest)
            val requestBody = JSONObject()
            val triggerEvent = campaignParsingRequest.triggerEvent
            // The event block is sent only when a trigger event exists; it carries name, time and
            // attributes.
            if (triggerEvent != null) {
                val eventJson = JSONObject()
                eventJson.put("name", triggerEvent.name)
                eventJson.put("time", triggerEvent.time)
                eventJson.put("attributes", triggerEvent.attributes)
                requestBody.put("event", eventJson)
            }
            requestBody.put(
                "query_params",
                (campaignParsingRequest.defaultParams as ValueHolder).value as JSONObject
            )
            val screenName = campaignParsingRequest.screenName
            // A null or whitespace-only screen name is left out of the body entirely instead of
            // being sent empty.
            if (screenName != null && !screenName.isBlank()) {
                requestBody.put("screen_name", screenName)
            }
            // A null or empty contexts collection leaves the contexts key out; otherwise each
            // entry is copied into a JSONArray in iteration order.
            if (contexts != null && !contexts.isEmpty()) {
                val contextArray = JSONArray()
                for (context in contexts) {
                    contextArray.put(context)
                }
                requestBody.put("contexts", contextArray)
            }
            val campaignContext = campaignParsingRequest.campaignContext
            if (campaignContext != null) {
                requestBody.put("campaign_context", campaignContext.payload)
            }
            val uri = uriBuilder.build()
            val requestBuilder = CoreUtils.requestBuilder(
                uri,
                RequestType.POST,
                apiHelper.sdkInstance as SdkInstance,
                campaignParsingRequest.networkDataEncryptionKey as NetworkDataEncryptionKey,
                apiHelper.headers as Map<String, String>,
                RuntimeFlags.encryptionEnabled
            )
            requestBuilder.requestBody = requestBody
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.print(1, e) { "fetchLiveCampaign() : " }
            // Sentinel code -100 marks a failure raised on the client side, not one returned by
            // the server.
            ResponseFailure(-100, "")
        }
        val responseParser = networkContext.c as ResponseParser
        // Failures keep the server body and status with the parsing flag false; a successful
        // response whose payload cannot be parsed is reported as code 200 with the parsing flag
        // true.
        return when (response) {
            is ResponseFailure -> ResultFailure(CampaignError(response.body, response.code, false))
            is ResponseSuccess -> try {
                responseParser.parseCampaignPayload(JSONObject(response.body))
            } catch (e: Throwable) {
                responseParser.sdkInstance.logger.print(1, e) { "fetchLiveCampaign() : " }
                // reportDeliveryFailure reads this flag: with a campaign context it reports a
                // mandatory-parameter error, and without one code 200 matches none of its
                // branches, so nothing is reported.
                ResultFailure(CampaignError(response.body, 200, true))
            }
        }
    }

    /**
     * Fetches campaign meta and merges it into INAPP_V3; throws ModuleDisabledException when
     * in-app is off and MetaSyncFailedException when the request fails, and JSONException can
     * escape from parsing the response body.
     */
    @Throws(JSONException::class, ModuleDisabledException::class, MetaSyncFailedException::class)
    fun syncCampaigns(eligibleCampaigns: DeviceType, isSdkNewlyInitialized: Boolean) {
        sdkInstance.logger.print { "syncCampaigns() : " }

        // Checked before any request is built, so a disabled module sends no network traffic.
        if (!isInAppEnabled()) throw ModuleDisabledException("Account/SDK disabled.")

        val baseRequest = dependencies.baseRequest()

        // The saved test campaign meta, if any, is sent as test_data so the response can include
        // that campaign; invalid or missing meta gives null.
        val metaCampaign = getTestCampaignMeta()

        val syncRequest = CampaignMetaRequest(baseRequest, eligibleCampaigns, isSdkNewlyInitialized, metaCampaign)

        val apiHelper = networkContext.b as InAppHelper
        val apiSdkInstance = apiHelper.sdkInstance as SdkInstance
        // Unlike fetchLiveCampaign, no campaign id is appended to the path, and the push opt-in
        // status is sent as a query parameter.
        val response: NetworkResponse = try {
            val uriBuilder = CoreUtils.baseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendQueryParameter("unique_id", syncRequest.uniqueId as String)
                .appendQueryParameter("sdk_ver", syncRequest.sdkVersion.toString())
                .appendQueryParameter("os", (syncRequest.platformInfo as PlatformInfo).name)
                .appendQueryParameter("inapp_ver", syncRequest.inAppVersion)
                .appendQueryParameter("push_opt_in_status", syncRequest.hasPushPermission.toString())
            apiHelper.appendDeviceType(uriBuilder, syncRequest.deviceType)
            apiHelper.appendBaseParams(uriBuilder, syncRequest)
            val requestBody = JSONObject()
            requestBody.put("query_params", (syncRequest.defaultParams as ValueHolder).value as JSONObject)
            val testCampaignMeta = syncRequest.testCampaignMeta
            // test_cid and test_inapp_version come from the saved meta and are added only when
            // that meta parsed successfully.
            if (testCampaignMeta != null) {
                val testData = JSONObject()
                testData.put("test_cid", testCampaignMeta.campaignId)
                testData.put("test_inapp_version", testCampaignMeta.version)
                requestBody.put("test_data", testData)
            }
            val uri = uriBuilder.build()
            val requestBuilder = CoreUtils.requestBuilder(
                uri,
                RequestType.POST,
                apiHelper.sdkInstance as SdkInstance,
                syncRequest.networkDataEncryptionKey as NetworkDataEncryptionKey,
                apiHelper.headers as Map<String, String>,
                RuntimeFlags.encryptionEnabled
            )
            requestBuilder.requestBody = requestBody
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.print(1, e) { "syncCampaigns() : " }
            ResponseFailure(-100, "")
        }

        val responseParser = networkContext.c as ResponseParser
        // Any non-success response becomes ResultFailure(null) without looking at the status code;
        // a success is parsed into a MetaResponse.
        val inAppMetaData: NetworkResult = when (response) {
            is ResponseFailure -> ResultFailure(null)
            is ResponseSuccess -> {
                val responseJson = JSONObject(response.body)
                val parserSdkInstance = responseParser.sdkInstance
                var campaigns: List<CampaignEntity> = emptyList()
                try {
                    if (responseJson.has("campaigns")) {
                        val campaignArray = responseJson.getJSONArray("campaigns")
                        // An absent or empty campaigns array leaves the list empty, which later
                        // deletes every stored campaign when the store is not already empty.
                        if (campaignArray.length() != 0) {
                            try {
                                for (index in 0 until campaignArray.length()) {
                                    val campaignJson = campaignArray.getJSONObject(index)
                                    Logger.print { "syncCampaigns() : $campaignJson" }
                                }
                            } catch (e: JSONException) {
                                Logger.print(1, e) { "syncCampaigns() : " }
                            }
                            // Each campaign is mapped on its own; one malformed entry is logged
                            // and skipped while the rest are kept, so three entries with one bad
                            // give two campaigns.
                            val parsedCampaigns = ArrayList<CampaignEntity>()
                            for (index in 0 until campaignArray.length()) {
                                try {
                                    val campaignJson = campaignArray.getJSONObject(index)
                                    parsedCampaigns.add(CampaignMapper.fromJson(campaignJson))
                                } catch (e: Throwable) {
                                    parserSdkInstance.logger.print(1, e) { "syncCampaigns() : " }
                                }
                            }
                            campaigns = parsedCampaigns
                        }
                    }
                } catch (e: Throwable) {
                    parserSdkInstance.logger.print(1, e) { "syncCampaigns() : " }
                }
                // A missing sync_interval gives -1, which the storing step later skips because
                // only positive values are saved.
                val syncInterval = responseJson.optLong("sync_interval", -1L)
                // min_delay_btw_inapps is read with getLong, so a missing key throws JSONException
                // out of this method before anything is stored.
                val globalDelay = responseJson.getLong("min_delay_btw_inapps")
                ResultSuccess(MetaResponse(campaigns, syncInterval, globalDelay))
            }
        }

        // Raised after the last sync time is left untouched, so a failed sync does not count as a
        // sync.
        if (inAppMetaData is ResultFailure) {
            sdkInstance.logger.print { "syncCampaigns() : meta api failed" }
            throw MetaSyncFailedException("Meta API failed.")
        }
        if (inAppMetaData is ResultSuccess) {
            val parsedSyncData = inAppMetaData.data as MetaResponse
            sdkInstance.logger.print { "syncCampaigns() : sync interval ${parsedSyncData.syncInterval}" }
            sdkInstance.logger.print { "syncCampaigns() : global delay ${parsedSyncData.globalDelay}" }

            val storage = dependencies.storage as StorageProvider
            // The sync time is stored before the merge, so it is recorded even when the database
            // merge below fails.
            storage.preferences.putLong("inapp_last_sync_time", CoreUtils.currentSeconds())

            val campaignList = parsedSyncData.campaigns
            try {
                // Stored campaigns keyed by campaign id; the map is made mutable so matched
                // entries can be removed and only stale ones remain.
                val campaignEntityMap = dependencies.getStoredCampaigns().toMutableMap()
                val isEmpty = campaignEntityMap.isEmpty()
                val dbAdapter = storage.database.dbAdapter
                val marshallingHelper = dependencies.marshallingHelper as MarshallingHelper
                // With no stored campaigns every fetched campaign is inserted; an exception stops
                // the remaining inserts, and rows already inserted stay.
                if (isEmpty) {
                    val contentValuesList = ArrayList<ContentValues>(campaignList.size)
                    for (campaign in campaignList) {
                        contentValuesList.add(marshallingHelper.campaignToContentValues(campaign))
                    }
                    try {
                        for (contentValues in contentValuesList) {
                            dbAdapter.insert("INAPP_V3", contentValues)
                        }
                    } catch (e: Throwable) {
                        Logger.print(1, e) { "bulkInsert() : " }
                    }
                } else {
                    // Merge by campaign id: for stored {A, B} and fetched {A, C}, A is updated, C
                    // inserted and B deleted after the loop.
                    for (campaign in campaignList) {
                        val existingCampaignEntity = campaignEntityMap[campaign.campaignId]
                        if (existingCampaignEntity != null) {
                            // The stored row id and state are copied onto the fetched campaign, so
                            // an update keeps local display counts and times instead of resetting
                            // them.
                            campaign.id = existingCampaignEntity.id
                            campaign.state = existingCampaignEntity.state
                            dependencies.updateCampaign(campaign)
                            campaignEntityMap.remove(existingCampaignEntity.campaignId)
                            continue
                        }
                        dbAdapter.insert("INAPP_V3", marshallingHelper.campaignToContentValues(campaign))
                    }

                    /*
                     * campaignEntityMap now contains the campaigns which are present in local DB but not in the fetched campaign.
                     */
                    for (staleCampaign in campaignEntityMap.values) {
                        // Each campaign left in the map was not in the response and is removed
                        // through the local repository.
                        dependencies.deleteCampaign(staleCampaign.campaignId)
                    }
                }
            } catch (e: Throwable) {
                (dependencies.sdkInstance as SdkInstance).logger.print(1, e) { "syncCampaigns() : " }
            }

            val syncInterval = parsedSyncData.syncInterval
            // Zero and negative intervals are not stored, leaving any earlier saved value in
            // place.
            if (syncInterval > 0L) {
                storage.preferences.putLong("inapp_api_sync_delay", syncInterval)
            }
            val globalDelay = parsedSyncData.globalDelay
            // Zero is a valid global delay and is saved; only negative values are skipped.
            if (globalDelay >= 0L) {
                storage.preferences.putLong("in_app_global_delay", globalDelay)
            }
        }
    }

    /**
     * Fetches a test campaign with a GET and maps failures to user-facing messages; JSONException
     * escapes when a 4xx body or a success body is not valid JSON.
     */
    @Throws(NetworkRequestException::class, JSONException::class)
    fun fetchTestCampaign(inAppParsingRequest: CampaignRequest): NetworkResult {
        val apiHelper = networkContext.b as InAppHelper
        val apiSdkInstance = apiHelper.sdkInstance as SdkInstance
        val campaignRes: NetworkResponse = try {
            val uriBuilder = CoreUtils.baseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("test")
                .appendEncodedPath(inAppParsingRequest.campaignId)
                .appendQueryParameter("sdk_ver", inAppParsingRequest.sdkVersion.toString())
                .appendQueryParameter("os", (inAppParsingRequest.platformInfo as PlatformInfo).name)
                .appendQueryParameter("unique_id", inAppParsingRequest.uniqueId as String)
                .appendQueryParameter("inapp_ver", "8.6.0")
            apiHelper.appendDeviceType(uriBuilder, inAppParsingRequest.deviceType)
            apiHelper.appendBaseParams(uriBuilder, inAppParsingRequest)
            val uri = uriBuilder.build()
            val requestBuilder = CoreUtils.requestBuilder(
                uri,
                RequestType.GET,
                apiHelper.sdkInstance as SdkInstance,
                inAppParsingRequest.networkDataEncryptionKey as NetworkDataEncryptionKey,
                apiHelper.headers as Map<String, String>,
                RuntimeFlags.encryptionEnabled
            )
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.print(1, e) { "fetchTestCampaign() : " }
            ResponseFailure(-100, "")
        }
        val responseParser = networkContext.c as ResponseParser
        // Status mapping: -100 gives the no-connection message, 500 to 599 the server-unreachable
        // message, 400 to 499 the description field from the response body, and any other code the
        // no-connection message again.
        return when (campaignRes) {
            is ResponseFailure -> {
                val code = campaignRes.code
                when {
                    code == -100 ->
                        ResultFailure("No Internet Connection.\n Please connect to internet and try again.")
                    code in 500..599 ->
                        ResultFailure("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                    // A 404 whose body holds a description uses that text; a body without
                    // description or not in JSON form throws JSONException to the caller.
                    code in 400..499 ->
                        ResultFailure(JSONObject(campaignRes.body).getString("description"))
                    else ->
                        ResultFailure("No Internet Connection.\n Please connect to internet and try again.")
                }
            }
            is ResponseSuccess -> responseParser.parseCampaignPayload(JSONObject(campaignRes.body))
        }
    }

    /**
     * Returns null when in-app is disabled or when any exception occurs, so callers receive either
     * a parsed result or null and never an exception.
     */
    fun fetchTestCampaignSafe(campaignId: String, source: DeviceType): NetworkResult? {
        sdkInstance.logger.print { "fetchTestCampaignSafe() : " }
        try {
            if (!isInAppEnabled()) {
                return null
            }
            return fetchTestCampaign(
                CampaignRequest(dependencies.baseRequest(), campaignId, null, null, null, null, source)
            )
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "fetchTestCampaignSafe() : " }
        }
        return null
    }

    /**
     * Returns the first INAPP_V3 row matching the campaign id, mapped with the contract
     * projection, or null when there is no match or the query fails.
     */
    fun getCampaignById(campaignId: String): CampaignEntity? {
        var cursor: Cursor? = null
        var campaign: CampaignEntity? = null
        try {
            cursor = (dependencies.storage as StorageProvider).database.query(
                "INAPP_V3",
                QueryParams(InAppContract.PROJECTION, c_2(2, "campaign_id = ? ", arrayOf(campaignId)))
            )

            // Only the first row is read; with a duplicate campaign id any later rows are ignored.
            if (cursor != null && cursor.moveToFirst()) {
                campaign = (dependencies.marshallingHelper as MarshallingHelper).campaignFromCursor(cursor)
            }

        } catch (e: Throwable) {
            (dependencies.sdkInstance as SdkInstance).logger.print(1, e) { "getCampaignById() : " }
        } finally {
            cursor?.close()
        }
        return campaign
    }

    /**
     * Maps the stored entity to an InAppCampaign; null covers both a missing row and a mapping
     * failure.
     */
    fun getCampaign(campaignId: String): InAppCampaign? {
        return try {
            sdkInstance.logger.print { "getCampaign() : $campaignId" }
            val campaignEntity = getCampaignById(campaignId)
            if (campaignEntity == null) {
                sdkInstance.logger.print { "getCampaign() : campaign not found" }
                null
            } else {
                CampaignMapper.toCampaign(campaignEntity)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "getCampaign() : " }
            null
        }
    }

    /**
     * Parses the JSON saved under test_inapp_meta; a missing campaignId, moe_cid_attr or
     * test_inapp_version key, or text that is not JSON, gives null.
     */
    fun getTestCampaignMeta(): TestCampaignMeta? {
        return try {
            sdkInstance.logger.print { "getTestCampaignMeta() : " }
            val meta = (dependencies.storage as StorageProvider).preferences.getString("test_inapp_meta", null)
            (dependencies.sdkInstance as SdkInstance).logger.print { "getTestCampaignMeta() : $meta" }
            // No saved meta means no active test campaign.
            if (meta == null) return null
            // session_start_time is optional and becomes -1 when absent; the other three keys are
            // required.
            val metaJson = JSONObject(meta)
            TestCampaignMeta(
                metaJson.getString("campaignId"),
                metaJson.getJSONObject("moe_cid_attr"),
                metaJson.optLong("session_start_time", -1L),
                metaJson.getString("test_inapp_version")
            )
        } catch (e: Throwable) {
            sdkInstance.logger.print { "getTestCampaignMeta() : no valid test campaign meta" }
            null
        }
    }

    /**
     * In-app counts as enabled only when four checks all pass: stored SDK status, the app and
     * in-app module flags in remote config, the SDK being active, and the feature being allowed
     * for this context.
     */
    fun isInAppEnabled(): Boolean {
        val isSdkEnabled = CoreInstanceProvider.getRepository(
            dependencies.context as Context,
            dependencies.sdkInstance as SdkInstance
        ).localRepository.getSdkStatus().isEnabled
        // Checks are evaluated in order and stop at the first false one, so the later CoreUtils
        // checks run only when the earlier ones pass.
        val isEnabled = if (isSdkEnabled) {
            val remoteConfig = sdkInstance.remoteConfig
            if (remoteConfig.isAppEnabled && remoteConfig.moduleStatus.isInAppEnabled) {
                val checkContext = dependencies.context as Context
                val checkSdkInstance = dependencies.sdkInstance as SdkInstance
                // Only this branch logs why it failed; the earlier false branches return without a
                // message.
                if (CoreUtils.isSdkActive(checkSdkInstance) && CoreUtils.isFeatureAllowed(checkContext, checkSdkInstance)) {
                    true
                } else {
                    checkSdkInstance.logger.print { "isInAppEnabled() : module not allowed" }
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
        sdkInstance.logger.print { "isInAppEnabled() : $isEnabled" }
        return isEnabled
    }

    /**
     * Turns a campaign fetch error into a delivery-failure record or a display update, depending
     * on the parsing flag and the status code.
     */
    fun reportDeliveryFailure(response: CampaignError, request: CampaignRequest) {
        sdkInstance.logger.print { "reportDeliveryFailure() : $response" }
        val reportFlow = InAppInstanceProvider.getDeliveryLogger(sdkInstance)
        val hasParsingException = response.hasParsingException
        val campaignContext = request.campaignContext
        // A parsing failure with a campaign context is reported as missing mandatory parameters;
        // without a context the status code decides what happens.
        if (hasParsingException && campaignContext != null) {
            reportFlow.reportFailure(campaignContext, "DLV_MAND_PARM_MIS")
        } else {
            val code = response.code
            // For 410 nothing is reported; when the body is JSON with code E001 the campaign is
            // marked as displayed, which also reloads the cache.
            if (code == 410) {
                val data = response.body
                val campaignId = request.campaignId
                try {
                    sdkInstance.logger.print { "reportDeliveryFailure() : $campaignId $data" }
                    // A blank body is skipped before parsing, and a non-JSON body throws into the
                    // catch below and is only logged.
                    if (!data.isBlank() && "E001" == JSONObject(data).optString("code", "")) {
                        recordCampaignDisplay(campaignId)
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger.print(1, e) { "reportDeliveryFailure() : " }
                }
            } else if (code != 409 && code != 200 && campaignContext != null) {
                reportFlow.reportFailure(campaignContext, "DLV_API_FLR")
            }
        }
    }

    /**
     * Saves the raw JSON string for getTestCampaignMeta to parse later; nothing is validated here,
     * so a malformed string makes later reads return null.
     */
    fun saveTestCampaignMeta(inAppMetaData: String) {
        val localSdkInstance = dependencies.sdkInstance as SdkInstance
        try {
            localSdkInstance.logger.print { "saveTestCampaignMeta() : $inAppMetaData" }
            (dependencies.storage as StorageProvider).preferences.putString("test_inapp_meta", inAppMetaData)
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "saveTestCampaignMeta() : $inAppMetaData" }
        }
    }

    /**
     * Sends test events to the test/events endpoint and returns the response JSON on success;
     * JSONException escapes when a success body is not valid JSON.
     */
    @Throws(JSONException::class)
    fun postTestEvents(
        context: Context, requestId: String, eventJson: JSONObject, contextJson: JSONObject
    ): NetworkResult {
        sdkInstance.logger.print { "postTestEvents() : " }
        val sdkMeta = CoreUtils.getBaseRequest(context, sdkInstance)
        val coreRepository = CoreInstanceProvider.getRepository(context, sdkInstance)
        val coreLocalRepository = coreRepository.localRepository
        val deviceInfo = coreRepository.getDeviceInfo(
            coreLocalRepository.getDevicePreferences(), coreLocalRepository.getPushTokens(), sdkInstance
        )
        val requestParameter = TestEventRequest(
            sdkMeta, eventJson, deviceInfo, contextJson, requestId
        )

        val apiHelper = networkContext.b as InAppHelper
        val apiSdkInstance = apiHelper.sdkInstance as SdkInstance
        val response: NetworkResponse = try {
            apiSdkInstance.logger.print { "postTestEvents() : " }
            val uriBuilder = CoreUtils.baseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("test/events")
            // The batch JSON from the request object is used directly as the body, and
            // query_params and meta are added to that same object.
            val requestBody = requestParameter.batchData
            requestBody.put("query_params", requestParameter.queryParams)
            requestBody.put("meta", requestParameter.meta)
            val uri = uriBuilder.build()
            val requestBuilder = CoreUtils.requestBuilder(
                uri,
                RequestType.POST,
                apiHelper.sdkInstance as SdkInstance,
                requestParameter.networkDataEncryptionKey as NetworkDataEncryptionKey,
                apiHelper.headers as Map<String, String>,
                RuntimeFlags.encryptionEnabled
            )
            requestBuilder.requestBody = requestBody
            // Encryption is skipped exactly when the runtime flag is off.
            requestBuilder.skipEncryption = !RuntimeFlags.encryptionEnabled
            // The request id goes in a header so the batch can be matched to this request.
            requestBuilder.addHeader("MOE-INAPP-BATCH-ID", requestParameter.requestId)
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.print(1, e) { "postTestEvents() : " }
            ResponseFailure(-100, "")
        }
        // Same mapping as fetchTestCampaign except there is no 4xx branch, so a 400 also gets the
        // no-connection message.
        return when (response) {
            is ResponseFailure -> {
                val code = response.code
                when {
                    code == -100 ->
                        ResultFailure("No Internet Connection.\n Please connect to internet and try again.")
                    code in 500..599 ->
                        ResultFailure("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                    else ->
                        ResultFailure("No Internet Connection.\n Please connect to internet and try again.")
                }
            }
            is ResponseSuccess -> ResultSuccess(JSONObject(response.body))
        }
    }

    /**
     * Fills the shared cache for this SDK instance with active campaigns in four groups, each
     * ordered by priority and then last update time, both descending.
     */
    @Throws(JSONException::class)
    fun loadCampaigns() {
        sdkInstance.logger.print { "loadCampaigns() : " }
        // The cache object is shared and changed in place, so every assignment below is seen by
        // any other user of the same cache.
        val campaignList = InAppInstanceProvider.getCache(sdkInstance)
        val localSdkInstance = dependencies.sdkInstance as SdkInstance
        val marshallingHelper = dependencies.marshallingHelper as MarshallingHelper

        var generalCursor: Cursor? = null
        // General campaigns are active rows of type general with a POP_UP or FULL_SCREEN template;
        // a failed query gives an empty list so the other groups still load.
        val generalCampaigns: List<CampaignEntity> = try {
            generalCursor = (dependencies.storage as StorageProvider).database.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    c_2(
                        2,
                        "status = ?  AND type = ?  AND template_type IN ( ?, ? ) ",
                        arrayOf("ACTIVE", "general", "POP_UP", "FULL_SCREEN")
                    ),
                    orderBy = "priority DESC, last_updated_time DESC"
                )
            )
            marshallingHelper.campaignsFromCursor(generalCursor)
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "loadCampaigns() : general campaigns" }
            emptyList()
        } finally {
            generalCursor?.close()
        }
        // Each group is assigned as soon as it is read, so a later failure does not undo groups
        // already loaded.
        campaignList.generalCampaigns = CampaignMapper.toCampaigns(generalCampaigns)

        var selfHandledCursor: Cursor? = null
        val selfHandledCampaigns: List<CampaignEntity> = try {
            selfHandledCursor = (dependencies.storage as StorageProvider).database.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    c_2(
                        2,
                        "status = ?  AND type = ?  AND template_type = ? ",
                        arrayOf("ACTIVE", "general", "SELF_HANDLED")
                    ),
                    orderBy = "priority DESC, last_updated_time DESC"
                )
            )
            marshallingHelper.campaignsFromCursor(selfHandledCursor)
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "loadCampaigns() : self handled campaigns" }
            emptyList()
        } finally {
            selfHandledCursor?.close()
        }
        campaignList.selfHandledCampaigns = CampaignMapper.toCampaigns(selfHandledCampaigns)

        var nonIntrusiveCursor: Cursor? = null
        val nonIntrusiveEntities: List<CampaignEntity> = try {
            nonIntrusiveCursor = (dependencies.storage as StorageProvider).database.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    c_2(
                        2,
                        "status = ?  AND type = ?  AND template_type = ? ",
                        arrayOf("ACTIVE", "general", "NON_INTRUSIVE")
                    ),
                    orderBy = "priority DESC, last_updated_time DESC"
                )
            )
            marshallingHelper.campaignsFromCursor(nonIntrusiveCursor)
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "loadCampaigns() : non intrusive campaigns" }
            emptyList()
        } finally {
            nonIntrusiveCursor?.close()
        }
        val nonIntrusiveCampaigns = CampaignMapper.toCampaigns(nonIntrusiveEntities)

        // Non-intrusive campaigns are grouped by their display position.
        val timeStampMap = LinkedHashMap<InAppPosition, MutableList<InAppCampaign>>()
        // Campaigns are grouped by display position; the LinkedHashMap keeps the order in which
        // positions first appear, and each list keeps the query order, so for positions TOP,
        // BOTTOM, TOP the map is TOP to two campaigns and BOTTOM to one.
        for (campaign in nonIntrusiveCampaigns) {
            val position = campaign.campaignMeta.position
            // Campaigns without a position are not added to any group and so never reach the
            // cache.
            if (position != null) {
                if (timeStampMap.containsKey(position)) {
                    timeStampMap[position]?.add(campaign)
                    continue
                }
                timeStampMap[position] = mutableListOf(campaign)
            }
        }
        campaignList.nonIntrusiveCampaigns = timeStampMap

        val testCampaignMeta = campaignList.testCampaignMeta
        Logger.print { "loadCampaigns() : loading test campaign" }
        // The test campaign is looked up with the meta already in the cache; the meta read from
        // preferences is only assigned at the end of this method.
        val testCampaign: InAppCampaign? = if (testCampaignMeta != null) {
            val campaignEntity = getCampaignById(testCampaignMeta.campaignId)
            if (campaignEntity != null) {
                CampaignMapper.toCampaign(campaignEntity)
            } else {
                Logger.print(1) { "loadCampaigns() : test campaign not found" }
                null
            }
        } else {
            null
        }
        campaignList.testCampaign = testCampaign

        var smartCampaigns: List<CampaignEntity> = emptyList()
        var smartCursor: Cursor? = null
        try {
            smartCursor = (dependencies.storage as StorageProvider).database.query(
                "INAPP_V3",
                QueryParams(
                    InAppContract.PROJECTION,
                    c_2(2, "status = ?  AND type = ? ", arrayOf("ACTIVE", "smart")),
                    orderBy = "priority DESC, last_updated_time DESC"
                )
            )
            smartCampaigns = marshallingHelper.campaignsFromCursor(smartCursor)
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "loadCampaigns() : smart campaigns" }
        } finally {
            smartCursor?.close()
        }
        campaignList.smartCampaigns = CampaignMapper.toCampaigns(smartCampaigns)
        Logger.print { "loadCampaigns() : completed" }
        // Refreshes the cached test meta from preferences; when the saved meta is missing or
        // invalid this sets it to null.
        campaignList.testCampaignMeta = getTestCampaignMeta()
    }

    /**
     * Writes a new campaign state into the row with this campaign id and returns the updated row
     * count, or -1 on failure.
     */
    fun updateCampaignStats(
        updatedInAppState: CampaignState,
        campaignId: String
    ): Int {
        // Stays -1 unless update returns; an unmatched campaign id returns 0, not -1.
        var updatedRows = -1
        try {
            val database = (dependencies.storage as StorageProvider).database
            val contentValues =
                (dependencies.marshallingHelper as MarshallingHelper).campaignStateToContentValues(updatedInAppState)
            val whereArgs = arrayOf(campaignId)
            val dbAdapter = database.dbAdapter
            try {
                updatedRows = (dbAdapter.value as DatabaseHelper).writableDatabase
                    .update("INAPP_V3", contentValues, "campaign_id = ? ", whereArgs)
            } catch (e: Throwable) {
                Logger.print(1, e) { "update() : " }
            }
        } catch (e: Throwable) {
            (dependencies.sdkInstance as SdkInstance).logger.print(1, e) { "updateCampaignStats() : " }
        }
        return updatedRows
    }

    /**
     * Records that a campaign was shown and reloads the cache; an unknown campaign id returns
     * without any change.
     */
    @Throws(JSONException::class)
    fun recordCampaignDisplay(campaignId: String) {
        sdkInstance.logger.print { "recordCampaignDisplay() : $campaignId" }
        val campaignEntity = getCampaignById(campaignId) ?: return
        val inAppState = campaignEntity.state

        // Display count goes up by one and the last shown time becomes now in seconds, while the
        // last click time is kept; a count of 2 becomes 3.
        val updatedState = CampaignState(
            1L + inAppState.displayCount,
            CoreUtils.currentSeconds(),
            inAppState.lastClickTime
        )
        updateCampaignStats(updatedState, campaignId)
        // The cache is rebuilt after the update so in-memory campaigns reflect the new count;
        // JSONException from loading propagates.
        loadCampaigns()
    }

    /**
     * Uploads one stats batch and returns ResultSuccess(true) or ResultFailure(null); the status
     * code is not inspected further.
     */
    fun postInAppStats(request: StatsUploadRequest): NetworkResult {
        val apiHelper = networkContext.b as InAppHelper
        val apiSdkInstance = apiHelper.sdkInstance as SdkInstance
        val stat = request.stat as StatModel
        val response: NetworkResponse = try {
            apiSdkInstance.logger.print { "postInAppStats() : $request" }
            val uriBuilder = CoreUtils.baseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live/stats")
                .appendQueryParameter("sdk_ver", request.sdkVersion.toString())
                .appendQueryParameter("os", (request.platformInfo as PlatformInfo).name)
                .appendQueryParameter("unique_id", request.uniqueId as String)
                .appendQueryParameter("inapp_ver", request.inAppVersion as String)
            apiHelper.appendBaseParams(uriBuilder, request)
            val requestBody = JSONObject()
            requestBody.put("stats", stat.stats)
            requestBody.put("query_params", (request.defaultParams as ValueHolder).value as JSONObject)
            val uri = uriBuilder.build()
            // Encryption is always requested for stats, unlike the other requests, which read the
            // runtime flag.
            val requestBuilder = CoreUtils.requestBuilder(
                uri,
                RequestType.POST,
                apiHelper.sdkInstance as SdkInstance,
                request.networkDataEncryptionKey as NetworkDataEncryptionKey,
                apiHelper.headers as Map<String, String>,
                true
            )
            requestBuilder.requestBody = requestBody
            requestBuilder.addHeader("MOE-INAPP-BATCH-ID", stat.batchId)
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (e: Throwable) {
            apiSdkInstance.logger.print(1, e) { "postInAppStats() : " }
            ResponseFailure(-100, "")
        }
        // Callers only need to know success or failure to decide whether to delete the local stats
        // row.
        return when (response) {
            is ResponseSuccess -> ResultSuccess(true)
            is ResponseFailure -> ResultFailure(null)
        }
    }

    /**
     * Uploads queued stats in batches until none remain or one upload fails; runs only when in-app
     * and stats are enabled, and any exception is logged.
     */
    fun uploadPendingStats() {
        try {
            sdkInstance.logger.print { "uploadPendingStats() : " }
            if (isInAppEnabled() && sdkInstance.remoteConfig.inAppConfig.isStatsEnabled) {
                // The whole loop holds the lock, so concurrent calls on this repository wait and
                // do not send the same rows twice.
                synchronized(lock) {
                    while (true) {
                        // The pending list is fetched again after each full pass, so rows added
                        // during the upload are sent in a later pass.
                        val unsyncedList = dependencies.getPendingStats()
                        if (unsyncedList.isEmpty()) {
                            sdkInstance.logger.print { "uploadPendingStats() : no pending stats" }
                            return
                        }
                        for (inAppEntity in unsyncedList) {
                            // The first failed upload ends the method, leaving that row and the
                            // rest queued for a later call.
                            if (postInAppStats(StatsUploadRequest(dependencies.baseRequest(), inAppEntity)) is ResultFailure) {
                                return
                            }
                            // A row is deleted only after its upload succeeded; if the delete
                            // fails the row is fetched and sent again on the next pass.
                            deleteStats(inAppEntity)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) { "uploadPendingStats() : " }
        }
    }

    /**
     * Returns the new TEST_INAPP_BATCH_DATA row id, or -1 when marshalling or the insert throws.
     */
    fun insertTestBatchData(batchData: TestBatch): Long {
        val localSdkInstance = dependencies.sdkInstance as SdkInstance
        return try {
            localSdkInstance.logger.print { "insertTestBatchData() : $batchData" }
            val database = (dependencies.storage as StorageProvider).database
            val contentValues =
                (dependencies.marshallingHelper as MarshallingHelper).testBatchToContentValues(batchData)
            database.dbAdapter.insert("TEST_INAPP_BATCH_DATA", contentValues)
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "insertTestBatchData() : $batchData" }
            -1L
        }
    }

    /**
     * Queues a stats entity in INAPP_STATS for uploadPendingStats and returns its row id, or -1
     * when the insert throws.
     */
    fun insertInAppStats(statsEntity: StatModel): Long {
        val localSdkInstance = dependencies.sdkInstance as SdkInstance
        var rowId = -1L
        try {
            localSdkInstance.logger.print { "insertInAppStats() : " }
            val database = (dependencies.storage as StorageProvider).database
            val contentValues =
                (dependencies.marshallingHelper as MarshallingHelper).statsToContentValues(statsEntity)
            rowId = database.dbAdapter.insert("INAPP_STATS", contentValues)
            localSdkInstance.logger.print { "insertInAppStats() : $rowId $statsEntity" }
        } catch (e: Throwable) {
            localSdkInstance.logger.print(1, e) { "insertInAppStats() : " }
        }
        return rowId
    }
}
