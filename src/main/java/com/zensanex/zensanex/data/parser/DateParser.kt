/*
 * Moshi conversion pair between JSON strings and LocalDate; null maps to null both ways, and
 * output text comes from DateFormatter.formatDate.
 */
package com.zensanex.zensanex.data.parser

import formatting.DateFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateParser {
    @FromJson
    fun fromJson(dateString: String?): LocalDate? {
        return dateString?.let {
            // Input must be a full date-time with offset; the time and offset are parsed, then
            // dropped, keeping the date as written.
            LocalDate.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
    }

    @ToJson
    fun toJson(date: LocalDate?): String? {
        return date?.let { DateFormatter.formatDate(it) }
    }
}
