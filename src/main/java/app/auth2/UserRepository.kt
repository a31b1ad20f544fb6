/*
 * Exposes the user API and passes Moshi and user storage to BaseRepository.
 */
package app.auth2

import com.zensanex.zensanex.data.generic.BaseRepository
import com.squareup.moshi.Moshi
import app.user.UserStorage

class UserRepository(val userApi: UserApi, moshi: Moshi, userStorage: UserStorage) : BaseRepository(moshi, userStorage)
