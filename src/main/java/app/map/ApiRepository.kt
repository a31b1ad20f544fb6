/*
 * Ties the video service to the Moshi instance and options, which are passed on to BaseRepository.
 */
package app.map

import app.data.RepositoryOptions
import app.video.api.VideoService
import com.zensanex.zensanex.data.generic.BaseRepository
import com.squareup.moshi.Moshi

class ApiRepository(
    val api: VideoService,
    override val moshi: Moshi,
    options: RepositoryOptions
) : BaseRepository(moshi, options)
