/*
 * Registers highlight parsing by appending a new HighlightParserFactory to the parser builder's
 * list of parser factories.
 */
package app.markdown

import parser.ParserPlugin
import app.compose.util.DataRepository
import plugin.MarkdownPlugin

public class HighlightPlugin : ParserPlugin, MarkdownPlugin {
    override fun configure(parserBuilder: DataRepository) {
        (parserBuilder.parserFactories as ArrayList<Any?>).add(HighlightParserFactory())
    }
}
