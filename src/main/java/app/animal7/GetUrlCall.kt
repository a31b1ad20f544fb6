/*
 * Fetches the bound URL as text when invoked.
 */
package app.animal7

import retrofit2.Response

class GetUrlCall(private val repository: AnimalRepository, private val url: String) {
    suspend operator fun invoke(): Response<String> = repository.api.fetchUrl(url)
}
