/*
 * Wraps one suspending fetch of a video, by key, through the repository's service.
 */
package app.map

class FetchSuspend(val repository: ApiRepository, val key: String) {
    suspend fun fetch() = repository.api.fetchVideo(key)

}
