/*
 * Produces log text for the permission handler on demand: each instance holds an event code, and
 * invoke builds the tagged message for that code only when called. The companion creates one
 * shared instance for each code from 0 to 15 under its own name. Callers therefore pass a
 * ready-made instance instead of building a new one.
 */
package push.permission

class PermissionLogMessage(val event: Int) : Function0<String> {
    override fun invoke(): String {
        // Codes 7 to 10 give identical text, as do 11 to 14; any code outside 0 to 14, including
        // 15 and negative values, falls through to the updatePermissionStateAcrossInstances text.
        return when (event) {
            0->"$tag updateNotificationPermission() : "
            1->"$tag trackNotificationStatusChangeEvent(): "
            2->"$tag trackNotificationStatusChangeEvent(): Tracking permission change event."
            3->"$tag trackNotificationStatusChangeEvent() : "
            4->"$tag updatePermissionStateIfRequired(): Updating state."
            5->"$tag updatePermissionStateIfRequired() : "
            6->"$tag notifyListeners() : "
            7->"$tag onPermissionDenied() : "
            8->"$tag onPermissionDenied() : "
            9->"$tag onPermissionDenied() : "
            10->"$tag onPermissionDenied() : "
            11->"$tag onPermissionGranted() : "
            12->"$tag onPermissionGranted() : "
            13->"$tag onPermissionGranted() : "
            14->"$tag onPermissionGranted() : "
            else-> {
                "$tag updatePermissionStateAcrossInstances() : "
            }
        }
    }

    companion object {
        /**
         * Being a compile-time constant, the tag turns each branch's template into a constant
         * string.
         */
        private const val tag =
            "PushBase_8.3.0_PermissionHandler"
        /**
         * These are declared without initializers, so the init block below must assign each one
         * exactly once.
         */
        internal val updateNotificationPermission: PermissionLogMessage
        internal val trackNotificationStatusChangeStart: PermissionLogMessage
        internal val trackNotificationStatusChangeEvent: PermissionLogMessage
        internal val trackNotificationStatusChangeFinish: PermissionLogMessage
        internal val updatePermissionStateStart: PermissionLogMessage
        internal val updatePermissionStateIfRequired: PermissionLogMessage
        internal val updatePermissionStateAcrossInstances: PermissionLogMessage
        internal val notifyListeners: PermissionLogMessage
        internal val onPermissionDeniedStart: PermissionLogMessage
        internal val onPermissionGrantedStart: PermissionLogMessage
        internal val onPermissionDeniedFinish: PermissionLogMessage
        internal val onPermissionDeniedEnd: PermissionLogMessage
        internal val onPermissionDeniedLog: PermissionLogMessage
        internal val onPermissionGranted: PermissionLogMessage
        internal val onPermissionGrantedLog: PermissionLogMessage
        internal val onPermissionGrantedEnd: PermissionLogMessage

        /**
         * Names do not follow code order: onPermissionDeniedEnd holds 8 while
         * onPermissionDeniedFinish holds 10, and updatePermissionStateAcrossInstances, declared
         * before notifyListeners, is assigned last with code 15.
         */
        init {
            updateNotificationPermission = PermissionLogMessage(event = 0)
            trackNotificationStatusChangeStart = PermissionLogMessage(event = 1)
            trackNotificationStatusChangeEvent = PermissionLogMessage(event = 2)
            trackNotificationStatusChangeFinish = PermissionLogMessage(event = 3)
            updatePermissionStateStart = PermissionLogMessage(event = 4)
            updatePermissionStateIfRequired = PermissionLogMessage(event = 5)
            notifyListeners = PermissionLogMessage(event = 6)
            onPermissionDeniedStart = PermissionLogMessage(event = 7)
            onPermissionDeniedEnd = PermissionLogMessage(event = 8)
            onPermissionDeniedLog = PermissionLogMessage(event = 9)
            onPermissionDeniedFinish = PermissionLogMessage(event = 10)
            onPermissionGrantedStart = PermissionLogMessage(event = 11)
            onPermissionGranted = PermissionLogMessage(event = 12)
            onPermissionGrantedLog = PermissionLogMessage(event = 13)
            onPermissionGrantedEnd = PermissionLogMessage(event = 14)
            updatePermissionStateAcrossInstances = PermissionLogMessage(event = 15)
        }
    }
}
