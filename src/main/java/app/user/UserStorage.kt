/*
 * Reads the stored user JSON from the inherited preferences under the key "USER" and decodes it
 * with the inherited Moshi instance into UserJson.
 */
package app.user

import android.content.Context
import com.zensanex.zensanex.data.user.models.UserJson
import com.squareup.moshi.Moshi
import app.util2.PreferenceStore
import app.util2.Logger2

class UserStorage(
    context: Context,
    moshi: Moshi
) : PreferenceStore(context, moshi) {

   fun getUser(): UserJson? {
        // A failed preference read is logged and treated as absent, so the method returns null.
        // Any Throwable from decoding is wrapped in a plain Exception and rethrown.
        try {
            var retrievedUser: String?
            try {
                retrievedUser = preferences.getString("USER", null)
                // The raw stored JSON, or null, is written to the debug log.
                Logger2.debug("USER: $retrievedUser")
            } catch (e: Exception) {
                Logger2.error(e)
                retrievedUser = null
            }
            if (retrievedUser != null) {
                return moshi.adapter(UserJson::class.java).fromJson(retrievedUser)
            }
            return null
        } catch (e: Throwable) {
            throw Exception(e)
        }
    }
}
