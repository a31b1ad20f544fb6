/*
 * Mutable page holder; next defaults to null and results to an empty list.
 */
package com.zensanex.zensanex.data.generic

data class PagedData<T>(

	var count: Int,

	var next: String? = null,

	var results: List<T> = emptyList()
)
