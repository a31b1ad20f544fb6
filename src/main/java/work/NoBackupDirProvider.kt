/*
 * Returns the app's no-backup files directory, which Android excludes from automatic backups.
 */
package work

import android.content.Context
import java.io.File

object NoBackupDirProvider {

    fun getNoBackupDir(context: Context): File {
        return context.noBackupFilesDir
    }
}
