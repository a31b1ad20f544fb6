/*
 * Pairs a byte source and a sink with a call exchange; closing ends the body through that
 * exchange.
 */
package app.pipeline

import connection.CallExchange

import streams.ByteSink
import streams.ByteSource

import java.io.Closeable

class StreamPair(
    val source: ByteSource,
    val sink: ByteSink,
    val handle: CallExchange,
) : Closeable {

    override fun close() {
        handle.finishBody(-1L, true, true, null)
    }
}
