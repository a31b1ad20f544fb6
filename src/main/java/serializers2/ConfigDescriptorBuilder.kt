/*
 * Fills in serial descriptor elements: invoke casts its argument to a descriptor builder and
 * registers named elements, in order, with no annotations and the final flag false. Kind 0 adds
 * two elements and kind 1 adds four. ConfigSerializer passes these instances as the builder
 * functions for its InAppConfig and TrackingOptOutConfig descriptors. The order of registration
 * fixes the element indices it writes, 0 to 1 and 0 to 3 respectively.
 */
package serializers2

import kotlin.jvm.internal.Lambda
import pi.b0_2
import pi.g_2

/**
 * 0 -> OPT_OUT_DESCRIPTOR
 * 1 -> TRACKING_CONFIG_DESCRIPTOR
 */
class ConfigDescriptorBuilder(
    arity: Int,
    @JvmField
    val kind: Int
) : Lambda<Any>(arity), Function1<Any?, Any> {
    @Suppress("ClassName")
    companion object {
        @JvmField
        val OPT_OUT_DESCRIPTOR = ConfigDescriptorBuilder(arity = 1, kind = 0)

        @JvmField
        val TRACKING_CONFIG_DESCRIPTOR = ConfigDescriptorBuilder(arity = 1, kind = 1)
    }

    /**
     * A single empty list is shared by every element registered in one call.
     */
    override fun invoke(p1: Any?): Any {
        val noAnnotations = emptyList<Annotation>()

        when (this.kind) {
            0 -> {
                p1 as ni.a_2
                p1.a(
                    "optOutActivities",
                    pi.c_2(b0_2.b, 0),
                    noAnnotations,
                    false
                )
                p1.a(
                    "isShowInAppInNewActivityEnabled",
                    g_2.b,
                    noAnnotations,
                    false
                )
            }

            else -> {
                // Registration order gives isCarrierTrackingEnabled index 0,
                // isDeviceAttributeTrackingEnabled 1, optOutActivities 2 and
                // screenNameTrackingConfig 3.
                p1 as ni.a_2
                p1.a(
                    "isCarrierTrackingEnabled",
                    g_2.b,
                    noAnnotations,
                    false
                )
                p1.a(
                    "isDeviceAttributeTrackingEnabled",
                    g_2.b,
                    noAnnotations,
                    false
                )
                p1.a(
                    "optOutActivities",
                    pi.c_2(b0_2.b, 0),
                    noAnnotations,
                    false
                )
                p1.a(
                    "screenNameTrackingConfig",
                    g_2.b,
                    noAnnotations,
                    false
                )
            }
        }

        // Only the side effects on the builder matter; the result is always Unit.
        return Unit
    }
}
