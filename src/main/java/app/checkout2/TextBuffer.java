/*
 * Wraps a StringBuilder in TextBase; toString returns the builder's current text.
 */
package app.checkout2;

import core.TextBase;

public final class TextBuffer extends TextBase {
    public TextBuffer(StringBuilder brush) {
        super(brush);
    }

    @Override
    public String toString() {
        return ((StringBuilder) buffer).toString();
    }
}
