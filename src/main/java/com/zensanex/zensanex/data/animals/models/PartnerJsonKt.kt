/*
 * Maps PartnerJson to Partner, renaming fields; image and text may stay null.
 */
@file:JvmName("PartnerJsonKt")

package com.zensanex.zensanex.data.animals.models

import animal.Partner

val PartnerJson.asModel: Partner
    get() = Partner(
        name = name,
        websiteLink = website_link,
        imageUrl = image,
        websiteText = text
    )
