/*
 * Contract for types that write their text into a TextBuffer.
 */
package app.checkout2;

public interface TextAppendable {
    void appendTo(TextBuffer buffer);
}
