/*
 * Starts a background job that sends a device registration request whenever the state pair or the
 * auth status changes.
 */
package app.device

import com.zensanex.zensanex.domain.user.models.RegisterDeviceRequest
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

fun DeviceRepository.registerDeviceJob() {
    scope.launch {
        // combine re-runs when either source emits; a null auth status maps to null and is
        // filtered out, so no request is built then.
        val userChanged = state
            .filterNotNull()
            .combine(userService.authStatus) { (token, areaCode), status ->
                if (status == null) null else RegisterDeviceRequest(androidId, token, areaCode)
            }.filterNotNull()

        // A request must stay unchanged for one second before it is sent, and a newer one cancels
        // a registerDevice call still running.
        userChanged.debounce(1.seconds)
            .mapLatest(this@registerDeviceJob::registerDevice)
            .collectLatest { }
    }
}
