/*
 * Holds fifteen shared single-argument functions that invoke tells apart by index. Indices 0 to 10
 * cast the argument to ScheduledCampaign, call a fixed sequence of setters on it and return
 * Settings2. Indices 11 and 13 return constant strings. Index 12 and every other index cast the
 * argument to SingletonLogTask and return it unchanged. Callers pick a companion instance; between
 * calls nothing is kept, since each branch reads only index and changes the options object it is
 * handed.
 */
package app.render.types

import Dg.k
import builtins.AnnotationNames
import core.Settings2
import descriptors.CampaignIdLogMessage
import kotlin.jvm.internal.Lambda
import naming.QualifiedName
import app.ui5.G_2
import app.ui5.p_2
import app.ui5.y_2
import types.SingletonLogTask

// Each instance applies one preset to the given renderer options, chosen by index.
class RendererOptionsConfigurer(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), k<Any?, Any?> {
    /**
     * Every index from 0 to 14 is used by exactly one instance here; an instance built with an
     * index above 14 gets the else branch of invoke.
     */
    companion object {
        @JvmField
        val BASIC_OPTIONS = RendererOptionsConfigurer(1, 0)

        @JvmField
        val EXTENDED_OPTIONS = RendererOptionsConfigurer(1, 1)

        @JvmField
        val MODIFIER_OPTIONS = RendererOptionsConfigurer(1, 2)

        @JvmField
        val SYNTHESIZED_OPTIONS = RendererOptionsConfigurer(1, 3)

        @JvmField
        val TYPE_OPTIONS = RendererOptionsConfigurer(1, 4)

        @JvmField
        val PARAMETER_OPTIONS = RendererOptionsConfigurer(1, 5)

        @JvmField
        val CLASS_OPTIONS = RendererOptionsConfigurer(1, 6)

        @JvmField
        val NAME_OPTIONS = RendererOptionsConfigurer(1, 7)

        @JvmField
        val FULL_OPTIONS = RendererOptionsConfigurer(1, 8)

        @JvmField
        val SYNTHESIZED_ONLY_OPTIONS: RendererOptionsConfigurer =
            RendererOptionsConfigurer(1, 9)

        @JvmField
        val TYPE_ANNOTATION_OPTIONS: RendererOptionsConfigurer =
            RendererOptionsConfigurer(1, 10)

        @JvmField
        val EMPTY_STRING_FUNCTION = RendererOptionsConfigurer(1, 11)

        @JvmField
        val IDENTITY_FUNCTION = RendererOptionsConfigurer(1, 12)

        @JvmField
        val ELLIPSIS_FUNCTION: RendererOptionsConfigurer =
            RendererOptionsConfigurer(1, 13)

        @JvmField
        val IDENTITY_TYPE_FUNCTION: RendererOptionsConfigurer =
            RendererOptionsConfigurer(1, 14)
    }

    /**
     * A ClassCastException results if the argument is not the type the chosen branch expects, and
     * the option branches change the passed options through its setters instead of returning new
     * ones.
     */
    override fun invoke(p1: Any?): Any? =
        when (index) {
            // Indices 1 and 8 begin with these same two calls, so a change here may need the same
            // change there.
            0 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.hideDefinedIn()
                    receiver.setModifiers(y_2.a)
                    Settings2
                }
            }

            // Index 0 plus hideSuperTypes.
            1 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.hideDefinedIn()
                    receiver.setModifiers(y_2.a)
                    receiver.hideSuperTypes()
                    Settings2
                }
            }

            // Calls only hideDefinedIn, so the modifier setting keeps whatever value the options
            // already held.
            2 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.hideDefinedIn()
                    Settings2
                }
            }

            // Index 9 is this preset without the setModifiers call.
            3 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.setModifiers(y_2.a)
                    receiver.setClassifierNaming(ClassifierNaming.SHORT)
                    receiver.setParameterNamePolicy(InAppCoordinator.ONLY_NON_SYNTHESIZED)
                    Settings2
                }
            }

            // The only branch that calls enableDebugMode; it pairs it with fully qualified
            // classifier naming and SpeciesStyle.ALL.
            4 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.enableDebugMode()
                    receiver.setClassifierNaming(ClassifierNaming.FULLY_QUALIFIED)
                    receiver.setModifiers(SpeciesStyle.ALL)
                    Settings2
                }
            }

            // Differs from index 6 only in passing ALL_EXCEPT_ANNOTATIONS instead of ALL.
            5 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.setModifiers(SpeciesStyle.ALL_EXCEPT_ANNOTATIONS)
                    Settings2
                }
            }

            6 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.setModifiers(SpeciesStyle.ALL)
                    Settings2
                }
            }

            // Index 6 plus useHtmlFormat, which is called before the modifier setting.
            7 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.useHtmlFormat()
                    receiver.setModifiers(SpeciesStyle.ALL)
                    Settings2
                }
            }

            // The longest preset: it repeats index 1's three calls and adds naming,
            // type-parameter, parameter-name and layout settings. It passes InAppCoordinator.NONE,
            // where indices 3 and 9 pass ONLY_NON_SYNTHESIZED.
            8 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.hideDefinedIn()
                    receiver.setModifiers(y_2.a)
                    receiver.setClassifierNaming(ClassifierNaming.SHORT)
                    receiver.hideTypeParameters()
                    receiver.setParameterNamePolicy(InAppCoordinator.NONE)
                    receiver.putReceiverAfterName()
                    receiver.showCompanionObjectName()
                    receiver.hideSuperTypes()
                    receiver.startFromName()
                    Settings2
                }
            }

            // Same as index 3 minus setModifiers, so the modifier setting is left as it was.
            9 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    receiver.setClassifierNaming(ClassifierNaming.SHORT)
                    receiver.setParameterNamePolicy(InAppCoordinator.ONLY_NON_SYNTHESIZED)
                    Settings2
                }
            }

            // The only branch that reads from the options before writing: the current excluded
            // type annotations feed the new value.
            10 -> {
                val options = p1 as ScheduledCampaign
                run {
                    val receiver = options
                    // The existing exclusions, together with p_2.u0 applied to the two annotation
                    // names, go through G_2.H, and the result replaces the exclusion setting.
                    receiver.setExcludedTypeAnnotations(
                        G_2.H(
                            options.getExcludedTypeAnnotations(),
                            p_2.u0(
                                arrayOf<QualifiedName>(
                                    AnnotationNames.EXTENSION_FUNCTION_TYPE,
                                    AnnotationNames.CONTEXT_FUNCTION_TYPE_PARAMS,
                                ),
                            ),
                        ),
                    )
                    Settings2
                }
            }

            // The cast serves only as a type check, and because its target is nullable a null
            // argument passes; the result is the empty string in every case.
            11 -> {
                p1 as CampaignIdLogMessage?
                ""
            }
            // Returns the argument itself; index 14 and any index above it reach the else branch,
            // which does the same.
            12 -> p1 as SingletonLogTask
            13 -> {
                // Unlike index 11 the cast target is non-nullable, so a null argument throws
                // before the ellipsis string is returned.
                p1 as CampaignIdLogMessage
                "..."
            }
            else -> p1 as SingletonLogTask
        }
}
