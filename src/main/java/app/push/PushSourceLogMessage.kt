/*
 * Builds push source processor log text only when the logger invokes it, returning one of several
 * fixed strings chosen by type.
 */
package app.push

import io.sentry.internal.debugmeta.c_2

class PushSourceLogMessage(val payload: c_2, val type: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        // Types 0 and 3 give the same text, and any value outside 0 to 3 gives the
        // getTrafficFromAction message.
        when (type) {
                0 -> {
                    return "PushBase_8.3.0_PushSourceProcessor getSourceForCampaign() : "
                }
                1 -> {
                    return "PushBase_8.3.0_PushSourceProcessor getSourceForCampaign() : processing source from moe_action"
                }
                2 -> {
                    return "PushBase_8.3.0_PushSourceProcessor getSourceForCampaign() : processing source for default action"
                }
                3 -> {
                    return "PushBase_8.3.0_PushSourceProcessor getSourceForCampaign() : "
                }
            else -> {
                return "PushBase_8.3.0_PushSourceProcessor getTrafficFromAction() : "
            }
        }
    }
}
