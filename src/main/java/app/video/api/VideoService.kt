/*
 * Retrofit interface that loads video JSON from a URL given per call via @Url.
 */
package app.video.api

import com.zensanex.zensanex.data.animals.models.VideoJson

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface VideoService {
	/**
	 * Fetches the video data.
	 */
	@GET
	suspend fun fetchVideo(@Url url: String): Response<VideoJson>
}
