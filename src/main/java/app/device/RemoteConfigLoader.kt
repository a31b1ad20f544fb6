/*
 * Turns remote config into a flow of feature flags. It registers an update listener, then fetches
 * and activates the values once and publishes them as the first emission. The listener stays
 * registered until the collector stops.
 */
package app.device

import kj.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import settings.PreferenceStore

internal fun RemoteConfigManager.remoteConfigFlow(): Flow<FeatureFlags> = callbackFlow {
    // Sends the flags downstream and stores the VIP lock locally
    fun publish(values: Map<String, Any>) {
        // getValue throws if a key is missing, and the cast fails on a non-Boolean value, so every
        // caller must fill both keys with Booleans.
        val lockVIP = values.getValue("lockVIP") as Boolean
        val lockFeed = values.getValue("lockFeed") as Boolean
        val logger = d_2.a
        logger.l("REMOTE_CONFIG")
        logger.a("Received RemoteConfig:\n" + values.map { it.key + " = " + it.value })
        // The flags invert the locks: lockVIP true gives false as the first FeatureFlags argument.
        trySendBlocking(FeatureFlags(!lockVIP, !lockFeed))
        // Touches the lazily created preferences before writing
        preferences.prefs
        val editor = PreferenceStore.sharedPreferences.edit()
        editor.putBoolean("lockVIP", lockVIP)
        editor.apply()
    }

    val registration = remoteConfig.addOnConfigUpdateListener(
        RemoteConfigUpdateListener(this@remoteConfigFlow, this)
    )
    val values = LinkedHashMap<String, Any>()
    try {
        remoteConfig.fetchAndActivate().await()
        values["lockVIP"] = remoteConfig.getBoolean("lockVIP")
        values["lockFeed"] = remoteConfig.getBoolean("lockFeed")
    } catch (e: Exception) {
        val logger = d_2.a
        logger.l("REMOTE_CONFIG")
        logger.a("error while fetching: $e")
        // If the fetch fails, the values already held by remoteConfig are used instead.
        withContext(Dispatchers.Default) {
            values["lockVIP"] = remoteConfig.getBoolean("lockVIP")
            values["lockFeed"] = remoteConfig.getBoolean("lockFeed")
        }
    }

    val logger = d_2.a
    logger.l("REMOTE_CONFIG")
    logger.a("initialValue: $values")
    publish(values)
    // Suspends until the flow is cancelled, then removes the listener registration.
    awaitClose(registration::remove)
}
