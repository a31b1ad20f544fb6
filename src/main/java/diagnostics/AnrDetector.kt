/*
 * Scans the activity manager's list of processes in an error state for entries with condition 2
 * that belong to this app's uid. For each one it takes the main thread's stack as a JSON array
 * string. If that stack differs from the last one recorded and contains an SDK frame, it builds an
 * ANR report candidate and writes it to a cached file. The lastAnrStack field carries the last
 * recorded stack from one call to the next, so repeated calls during the same hang do not write it
 * again.
 */
package diagnostics

import android.app.ActivityManager
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import app.detector.InstrumentUtils
import cache.ResultCache
import org.json.JSONArray
import report.Candidate
import report.ReportType
import sdk.AppContextHolder
import java.util.concurrent.Executors

object AnrDetector {
    private var lastAnrStack: String? = ""
    private val appUid = Process.myUid()
    val cache = ResultCache(16)
    val scheduler = Executors.newSingleThreadScheduledExecutor()

    fun checkAnr(activityManager: ActivityManager) {
        // A null error list is treated as empty, so the loop does nothing when no process is in an
        // error state.
        outer@ for (errorInfo in activityManager.processesInErrorState ?: emptyList()) {
            if (errorInfo.condition == 2 && errorInfo.uid == appUid) {
                val mainThread = Looper.getMainLooper().thread
                val jsonArray = JSONArray().apply {
                    mainThread.stackTrace.forEach { this.put(it.toString()) }
                }
                val currentStack = jsonArray.toString()

                // Only a stack that differs from the last recorded one is examined; the same hang
                // seen on a later call yields an identical string and is skipped.
                if (currentStack != lastAnrStack) {
                    // The frames are scanned for the first SDK frame; a null trace moves on to the
                    // next error entry.
                    for (stackTraceElement in mainThread.stackTrace ?: continue@outer) {
                        if (InstrumentUtils.isSdkFrame(stackTraceElement)) {
                            // Click and touch handlers in the codeless and suggested-events packages are skipped
                            if ((stackTraceElement.className.contains("com.facebook.appevents.codeless") || stackTraceElement.className.contains("com.facebook.appevents.suggestedevents")) &&
                                (stackTraceElement.methodName.contains("onClick") || stackTraceElement.methodName.contains("onItemClick") || stackTraceElement.methodName.contains("onTouch"))) {
                                // Scanning continues with later frames, so a later SDK frame in
                                // the same stack can still trigger the report.
                                continue
                            }
                            // The stack is recorded before validation, so it is not examined again
                            // even if the candidate turns out invalid.
                            lastAnrStack = currentStack
                            val shortMsg = errorInfo.shortMsg
                            val reportCandidate = Candidate().apply {
                                payloadType = ReportType.AnrReport
                                val context = AppContextHolder.get()
                                val packageName = context.packageName
                                versionName = try {
                                    context.packageManager.getPackageInfo(packageName, 0)?.versionName
                                } catch (e: PackageManager.NameNotFoundException) {
                                    null
                                }
                                errorMessage = shortMsg
                                stacktrace = currentStack
                                // Whole seconds since the epoch, e.g. 5999 ms gives 5 and the file
                                // name anr_log_5.json.
                                val timestamp = System.currentTimeMillis() / 1000
                                dateAdded = timestamp
                                fileName = "anr_log_$timestamp.json"
                            }
                            if (reportCandidate.isValid()) {
                                val jsonString = reportCandidate.toString()
                                InstrumentUtils.writeCachedFile(reportCandidate.fileName, jsonString)
                            }
                            // Stops after the first reporting frame, so each error entry writes at
                            // most one file.
                            break
                        }
                    }
                }
            }
        }
    }
}
