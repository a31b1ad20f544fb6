/*
 * Maps this package's JSON classes to the app's model types through extension properties.
 * AnimalUpdateJson.asModel fills in defaults for absent fields and turns numeric codes into enum
 * values through two private lookup properties. It uses VideoJson.asModel for its video field,
 * while OriginJson.asModel is not called from this file.
 */
@file:JvmName("AnimalUpdateJsonKt")

package com.zensanex.zensanex.data.animals.models

import animal.AnimalType
import animal.AnimalUpdate
import animal.IconType
import animal.Origin
import app.ui.toModelList
import app.video.Video
import collections.EmptyModelList

/**
 * A null or unknown entry_type becomes Text, null images become EmptyModelList, and a null or
 * unknown icon_type leaves iconType null.
 */
val AnimalUpdateJson.asModel: AnimalUpdate
    get() {
        return AnimalUpdate(
                id = id,
                type = entry_type?.asUpdateType ?: AnimalType.Text,
                title = title,
                body = body,
                createdAt = display_at,
                video = video?.asModel,
                images = images?.map { it.asModel }?.toModelList() ?: EmptyModelList,
                iconType = icon_type?.asIconType,
                icon = icon?.asModel,
        )
    }

/**
 * Code 3 has no branch, so 3 maps to Text, just like any other unlisted value.
 */
private val Int.asUpdateType: AnimalType
    get() {
        return when (this) {
            1 -> AnimalType.Video
            2 -> AnimalType.Photo
            4 -> AnimalType.Origin
            else -> AnimalType.Text
        }
    }

/**
 * Only codes 1 through 9 map to an icon, so 0 or 10 gives null.
 */
private val Int.asIconType: IconType?
    get() {
        return when (this) {
            1 -> IconType.FLAG
            2 -> IconType.QUESTION
            3 -> IconType.BINOCULARS
            4 -> IconType.PHOTO
            5 -> IconType.TEXT
            6 -> IconType.VIDEO
            7 -> IconType.ANIMAL
            8 -> IconType.PAW
            9 -> IconType.CUSTOM
            else -> null
        }
    }

/**
 * coordinates is converted through its own asModel.
 */
val OriginJson.asModel: Origin
    get() {
        return Origin(
                hideDate = hide_origin_date,
                coordinates = coordinates.asModel
        )
    }

/**
 * A null image stays null instead of being replaced.
 */
val VideoJson.asModel: Video
    get() {
        return Video(
                id = id,
                status = status,
                image = image?.asModel,
                assetUrl = asset_url
        )
    }
