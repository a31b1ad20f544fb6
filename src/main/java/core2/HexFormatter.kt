/*
 * Formats one byte as two lowercase hex digits, so 10 gives 0a and -1 gives ff.
 */
package core2

object HexFormatter : Function1<Byte, String> { override fun invoke(value: Byte) = "%02x".format(value) }
