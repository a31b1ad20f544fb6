package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

// Sends the element and reports a failed send as a closed result instead of throwing.
@OptIn(InternalCoroutinesApi::class)
suspend fun <E> CoroutineScope.invokeCoroutine(target: SendChannel<E>, input: E): ChannelResult<Unit> {
    // Any throwable from send, a closed channel included, is turned into a closed result that
    // carries that exception.
    val result = runCatching { target.send(input) }
    return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
}
