/*
 * Serves one Context in two roles. As a SQLite helper factory it opens databases in the no-backup
 * directory behind a Sentry-wrapped helper. As a Play services task listener it saves the push
 * token or clears it, depending on the task's outcome.
 */
package fcm

import push.TokenStore
import ad.Logger2
import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.sentry.android.sqlite.SentrySupportSQLiteOpenHelper

internal class TokenResultListener(private val context: Context) :
    OnCompleteListener<Any>,
    SupportSQLiteOpenHelper.Factory {
    // Opens the database in the no-backup directory, wrapped for Sentry tracing
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val callback = configuration.callback
        val name = configuration.name
        // Without a database name there is no file to place in the no-backup directory, so this
        // fails before any helper is built.
        if (name == null || name.length == 0)
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        return SentrySupportSQLiteOpenHelper.create(
            FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration(
                    context = context,
                    name = name,
                    callback = callback,
                    useNoBackupDirectory = true,
                    allowDataLossOnRecovery = true
                )
            )
        )
    }

    override fun onComplete(task: Task<Any>) {
        try {
            if (!task.isSuccessful) {
                // A failed task is logged with its own exception, then any stored token is
                // cleared.
                Logger2.log(1, task.exception, message = FcmLogMessage.TOKEN_RESULT_FAILED)
                TokenStore.clearToken(context)
            } else {
                val token = task.result as String?
                if (token.isNullOrBlank())
                    TokenStore.clearToken(context)
                else
                    TokenStore.saveToken(context, token!!)
            }
        } catch (exception: Throwable) {
            Logger2.log(1, exception, message = FcmLogMessage.REGISTER_PUSH_DETAIL)
            TokenStore.clearToken(context)
        }
    }
}
