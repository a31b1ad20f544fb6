package app.markdown

import network.TrackerNode
import app.compose.util.DataRepository
import render.NodeVisitor

/**
 * Visitor for [SyntaxHighlight].
 *
 * It visits the node's children and then sets the spans for the node,
 * starting at the length recorded before the children were visited.
 */
object SyntaxHighlightVisitor : NodeVisitor {

    override fun visit(visitor: DataRepository, parent: TrackerNode) {

        val item = parent as SyntaxHighlight

        // This length must be read before the children run. Read afterwards, the span would start
        // at the end and cover nothing.
        val length = visitor.length()
        visitor.visitChildren(item)

        visitor.setSpansForNode(item, length)
    }
}
