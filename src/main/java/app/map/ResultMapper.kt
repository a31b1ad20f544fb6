/*
 * Packs several two-argument callbacks into one class, chosen by an index given at construction.
 * Most branches take an error body and an ErrorCode and turn them into a result or a mapped error.
 * Other branches build list keys, read ids, expand state or headers, or pass an argument through.
 * Each branch casts its arguments, so arguments of the wrong type throw.
 */
package app.map

import app.shop.CollectionItem
import animation.expand.ExpandState
import app.animal6.Collected
import app.animal6.UncollectedAnimal
import app.error.RequestFailure
import app.error.ValidationFailure
import app.logging.AppLogger
import app.result.FailureResult
import com.zensanex.zensanex.data.generic.BaseRepository
import com.zensanex.zensanex.data.generic.ErrorCode
import com.zensanex.zensanex.data.generic.JsonGenericError
import com.zensanex.zensanex.data.generic.mapGenericNetworkError
import java.net.HttpURLConnection
import okhttp3.Headers

class ResultMapper(val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        0 -> {
            mapGenericNetworkError(
                (p2 as ErrorCode).code,
                p1 as JsonGenericError?
            )
        }
        1 -> {
            // The key joins the item id and its position, so position 3 with animal id 42 gives
            // collected_42_3, and equal ids at different positions stay distinct.
            val position = p1 as Int
            "collected_${(p2 as Collected).animal.id}_$position"
        }
        2 -> {
            val position = p1 as Int
            "uncollected_${(p2 as UncollectedAnimal).species.id}_$position"
        }
        3 -> (p2 as CollectionItem).id
        4 -> (p2 as ExpandState).currentValue
        5 -> {
            BaseRepository.mapError(
                p1 as JsonGenericError?, p2 as ErrorCode
            )
        }
        6 -> {
            mapGenericNetworkError(
                (p2 as ErrorCode).code,
                p1 as JsonGenericError?
            )
        }
        // Gives null when the headers have no Location entry.
        7 -> {
            (p1 as Headers)["Location"]
        }
        8 -> {
            val c: ErrorCode = p2 as ErrorCode
            // Logs the code together with the first error entry, or null if there is none, then
            // returns a FailureResult.
            val err: JsonGenericError? = p1 as JsonGenericError?
            AppLogger.logger.log("$c : ${err?.errors?.firstOrNull()}")
            FailureResult()
        }
        // Returns the second argument unchanged and ignores the first.
        9 -> {
            p2 as String?
        }
        10 -> {
            val c: ErrorCode = p2 as ErrorCode
            val err: JsonGenericError? = p1 as JsonGenericError?
            AppLogger.logger.log("$c : ${err?.errors?.firstOrNull()}")
            FailureResult()
        }
        else -> {
            val c: ErrorCode = p2 as ErrorCode
            val error: JsonGenericError? = p1 as JsonGenericError?

            val errorCode = c.code
            // The message comes from the first error entry. It is null when the body is missing or
            // its error list is missing or empty.
            val message = error?.errors?.firstOrNull()?.message
            // Only a 400 whose body names ValidationError becomes a ValidationFailure. A 422 of
            // that type, or a 400 of any other type, becomes a RequestFailure.
            if (errorCode == HttpURLConnection.HTTP_BAD_REQUEST && error?.error_type == "ValidationError")
                ValidationFailure(message)
            else
                RequestFailure(message)
        }
    }
}
