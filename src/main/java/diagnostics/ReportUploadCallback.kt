/*
 * Handles the upload response for a batch of report candidates. When the response has no error and
 * its JSON has success set to true, it deletes each candidate's cached file. Kind 0 and every
 * other kind are handled the same way.
 */
package diagnostics

import app.detector.InstrumentUtils
import org.json.JSONException
import report.Candidate
import sdk.UploadCallback
import sdk.UploadResponse

class ReportUploadCallback(
    private val reportKind: Int,
    private val reportCandidates: List<Candidate>
) : UploadCallback {
    override fun onResponse(response: UploadResponse) {
        when (reportKind) {
            0 -> {
                try {
                    // Files are kept when the response carries an error, has no JSON, or reports
                    // success as false.
                    if (response.error == null) {
                        val json = response.json
                        if (json?.getBoolean("success") == true) {
                            for (item in reportCandidates) {
                                InstrumentUtils.deleteCachedFile(item.fileName)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // A missing or non-boolean success key makes getBoolean throw, which ends
                    // handling and leaves every file in place.
                    return
                }
            }
            else -> {
                try {
                    if (response.error == null) {
                        val json = response.json
                        if (json?.getBoolean("success") == true) {
                            for (item in reportCandidates) {
                                InstrumentUtils.deleteCachedFile(item.fileName)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    return
                }
            }
        }
    }
}
