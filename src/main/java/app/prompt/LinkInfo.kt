/*
 * Pairs a URL with start and end integer positions; as a data class, equality compares all three
 * values.
 */
package app.prompt

data class LinkInfo(val url:String, val start:Int, val end:Int)
