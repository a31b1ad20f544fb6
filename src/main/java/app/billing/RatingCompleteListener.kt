/*
 * Handles the two completion steps of an in-app review request, selected by continuation. Step 0
 * takes the task result, launches PlayCoreDialogWrapperActivity from owner's activity, and
 * attaches a new listener with continuation 1 to the resulting task. Any other continuation value
 * saves the current date under LAST_TIME_RATING_REQUESTED in owner's preferences.
 */
package app.billing

import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.ResultReceiver

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

import java.time.LocalDateTime

import datetime.toDateString

@Suppress("UNCHECKED_CAST")
class RatingCompleteListener(private val owner: RatingRequest, private val continuation: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (continuation) {
            0 -> {
                // A failed task is only logged through kj.d_2.a.b, so no date is stored and
                // continuation 1 never runs.
                if (task.isSuccessful) {
                    val reviewInfo = task.result as T9.b_2
                    val event = owner
                    val flow = event.activity
                    // Opens the review dialog and completes when it returns.
                    val source = event.reviewManager?.run {
                        if (flow == null) return@run null
                        if ((reviewInfo as T9.c_2).b) {
                            return@run Tasks.forResult<Any?>(null)
                        }
                        val intent = Intent(flow, PlayCoreDialogWrapperActivity::class.java).apply {
                            putExtra("confirmation_intent", (reviewInfo as T9.c_2).a)
                            putExtra("window_flags", flow.window.decorView.windowSystemUiVisibility)
                        }
                        val source = TaskCompletionSource<Any?>()
                        // The launched activity receives this receiver as result_receiver, tied to
                        // the completion source whose task is returned.
                        val resultReceiver: ResultReceiver =
                            T9.d_2(c as Handler, source)
                        intent.putExtra("result_receiver", resultReceiver)
                        flow.startActivity(intent)
                        source.task
                    }
                    source?.addOnCompleteListener(RatingCompleteListener(event, 1))

                } else {
                    kj.d_2.a.b("Couldn't request app rating: ${task.exception?.localizedMessage}")
                }
            }
            else -> {
                // Continuation 1 does not check whether the dialog task succeeded. It stores the
                // date from LocalDateTime.now().toDateString() through apply().
                val self = owner.preferences
                val date = LocalDateTime.now().toDateString()
                val editor = (self.sharedPreferences as SharedPreferences).edit()
                editor.putString("LAST_TIME_RATING_REQUESTED", date)
                editor.apply()
            }
        }
    }
}
