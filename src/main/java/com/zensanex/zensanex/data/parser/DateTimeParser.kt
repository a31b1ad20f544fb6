/*
 * Moshi conversion pair between JSON strings and LocalDateTime; null maps to null both ways.
 */
package com.zensanex.zensanex.data.parser

import formatting.DateFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class DateTimeParser {
    @FromJson
    fun fromJson(dateString: String?): LocalDateTime? {
        // The format requires an offset, but toLocalDateTime discards it, so the wall-clock time
        // is kept as written and not shifted to another zone; a string without an offset throws
        // DateTimeParseException.
        return dateString?.let { OffsetDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }?.let {
            return@let it.toLocalDateTime()
        }
    }

    @ToJson
    fun toJson(date: LocalDateTime?): String? {
        return date?.let { DateFormatter.formatDate(it) }
    }
}
