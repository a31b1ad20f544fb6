/*
 * Holds the animal API, handing Moshi and the config to BaseRepository.
 */
package app.animal7

import app.config.RepositoryConfig
import com.zensanex.zensanex.data.generic.BaseRepository
import com.squareup.moshi.Moshi

class AnimalRepository(
    val api: AnimalApi,
    override val moshi: Moshi,
    baseConfig: RepositoryConfig
) : BaseRepository(moshi, baseConfig)
