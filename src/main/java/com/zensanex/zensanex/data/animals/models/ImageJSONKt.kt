/*
 * Maps JSON image records to app models: title becomes source, and the optional variant object is
 * converted field by field or stays null.
 */
@file:JvmName("ImageJSONKt")

package com.zensanex.zensanex.data.animals.models

import image.AnimalImage
import app.image.AssetImage

val ImageJSON.asModel: AnimalImage
    get() = AnimalImage(
        id = id,
        imageURLs = image?.asModel,
        source = title
    )

val ImageJSON.AssetImageJSON.asModel: AssetImage
    get() = AssetImage(
        full_size = full_size,
        medium = medium,
        original = original,
        small = small
    )
