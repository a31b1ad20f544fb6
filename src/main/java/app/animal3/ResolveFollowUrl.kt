/*
 * Turns a page body or link into an animal id. It extracts the redirect target, fetches it with
 * the second flag set, and cuts the id out of the returned text.
 */
package app.animal3

import app.billing.Failure
import app.billing.Result
import app.billing.Success
import logging.Logger2
import results.getOrNull

/**
 * Use case for following an external link that ultimately resolves to a known animal id.
 */
class ResolveFollowUrl(private val owner: AnimalViewModel) {
    suspend operator fun invoke(url: String?): String? {
        if (url == null) return null
        // Takes the text between "const redirectUrl = `" and the next backtick. When the marker is
        // missing, the whole input is kept.
        val resolved = url.substringAfter("const redirectUrl = `", url).substringBefore("`")
        val mapped: Result<String?> = when (val result = owner.animalService.fetchAnimalInfo(resolved, true)) {
            is Success -> {
                val data = result.value
                Logger2.shared.log("Id call result: $data")
                // Keeps the part between "animals/" and "/follow", so ".../animals/42/follow"
                // gives "42". If either marker is missing, that side of the text is left whole.
                Success(data?.substringAfter("animals/", data)?.substringBefore("/follow"))
            }

            is Failure -> Failure(result.error)
        }
        // A failed lookup yields null rather than an error.
        return mapped.getOrNull()
    }
}
