/*
 * A TextNode that carries one non-null string value and nothing else.
 */
package app.animal9

data class TextChild(val value: String) : TextNode()
