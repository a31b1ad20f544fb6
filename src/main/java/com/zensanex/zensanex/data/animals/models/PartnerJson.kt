/*
 * Holds a partner record: name and link are required, while image and text are optional.
 */
package com.zensanex.zensanex.data.animals.models

data class PartnerJson(
    val name: String,
    val website_link: String,
    val image: String?,
    val text: String?
)
