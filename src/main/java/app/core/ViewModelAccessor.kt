package app.core

import com.zensanex.zensanex.MainActivity

/**
 * Supplies [MainActivity]'s default view-model factory (kind 0), its view-model store (kind 1)
 * or its default creation extras (any other kind).
 */
class ViewModelAccessor(private val activity: MainActivity, private val kind: Int) : () -> Any {

    /**
     * Kinds 2 and above all fall through to the creation extras.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
