/*
 * Converts parsed species JSON into the app's AnimalSpecies model.
 */
package com.zensanex.zensanex.data.animals.models

import animal.AnimalSpecies

/**
 * Each read builds a new AnimalSpecies. Literal backslash-n pairs in text become real line breaks,
 * a missing update count becomes 0 and a missing preview flag becomes false.
 */
val SpeciesJson.asModel: AnimalSpecies
    get() = AnimalSpecies(
            name = name,
            name_plural = name_plural,
            text = text.replace("\\n", "\n"),
            newUpdates = unseen_updates ?: 0,
            iconUrl = icon,
            ambassadorIconUrl = ambassador_icon,
            trackIconUrl = track_icon,
            pathOriginIconUrl = path_origin_icon,
            shopImageUrl = shop_image,
            shopUrl = android_shop_url,
            isPreviewContent = is_preview ?: false
    )
