/*
 * Sends a HEAD request to the bound URL when invoked.
 */
package app.animal7

import retrofit2.Response

class HeadUrlCall(private val repository: AnimalRepository, private val url: String) {
    suspend operator fun invoke(): Response<Void> = repository.api.headUrl(url)
}
