/*
 * Declares the Retrofit endpoints for animals, their feeds and tracks, following, species data and
 * fetches of arbitrary URLs. Each method is a suspend function returning a Response, so non-2xx
 * replies do not throw and callers must check success and body themselves. Paged lists take a page
 * query parameter and return a PageJson envelope. The call wrapper classes and the feed paging
 * source reach these methods through the repository's api property.
 */
package app.animal7

import app.net.converter.UseStringCustomConverter
import com.zensanex.zensanex.data.animals.models.AnimalJson
import com.zensanex.zensanex.data.animals.models.AnimalUpdateJson
import com.zensanex.zensanex.data.animals.models.ConservationStatusJson
import com.zensanex.zensanex.data.animals.models.CoordinateJson
import com.zensanex.zensanex.data.animals.models.FollowAnimalRequest
import com.zensanex.zensanex.data.animals.models.SpeciesJson
import com.zensanex.zensanex.data.generic.PageJson
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AnimalApi {

    @GET("me/animals")
    suspend fun listMyAnimals(@Query("page") page: Int): Response<PageJson<AnimalJson>>

    @GET("animals/{id}")
    suspend fun getAnimal(@Path("id") id: String): Response<AnimalJson>

    @GET("animals/{id}/tracks")
    suspend fun getAnimalTracks(
        @Path("id") id: String,
        @Query("page") page: Int
    ): Response<PageJson<CoordinateJson>>

    @POST("animals/{id}/follow")
    suspend fun followAnimal(
        @Path("id") id: String,
        @Body request: FollowAnimalRequest
    ): Response<AnimalJson>

    @POST("animals/{code}/code-follow")
    suspend fun followAnimalByCode(@Path("code") code: String): Response<AnimalJson>

    /**
     * The argument is sent as the id path segment.
     */
    @POST("animals/{id}/redemption")
    suspend fun redeemAnimal(@Path("id") code: String): Response<AnimalJson>

    @GET("species/{speciesId}/conservation-status")
    suspend fun getConservationStatus(@Path("speciesId") species: String): Response<ConservationStatusJson>

    /**
     * The body is typed Any, so callers can rely on the status but not on a typed payload.
     */
    @POST("animals/{id}/unfollow")
    suspend fun unfollowAnimal(@Path("id") id: String): Response<Any>

    @POST("animals/{id}/mark-feed-read")
    suspend fun markFeedRead(@Path("id") id: String): Response<Any>

    @GET("animals/{id}/feed")
    suspend fun getAnimalFeed(
        @Path("id") id: String,
        @Query("page") page: Int
    ): Response<PageJson<AnimalUpdateJson>>

    @POST("animals/follow-ambassador")
    suspend fun followAmbassador(): Response<AnimalJson>

    @POST("animals/{id}/mark-seen")
    suspend fun markSeen(@Path("id") animalId: String): Response<Any>

    @GET("species")
    suspend fun getSpecies(): Response<List<SpeciesJson>>

    @GET
    @UseStringCustomConverter
    suspend fun fetchUrl(@Url url: String): Response<String>

    /**
     * A HEAD reply has no body, hence Void; only the status and headers carry information.
     */
    @HEAD
    @UseStringCustomConverter
    suspend fun headUrl(@Url url: String): Response<Void>

}
