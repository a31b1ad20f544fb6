/*
 * Collects the activity's system-bars state flow into a SystemBarsCollector built from the
 * listener and 15; setup suspends while it collects.
 */
package app.core

import app.home.HomeCollector
import app.lambda.SystemBarsCollector
import com.zensanex.zensanex.MainActivity

class SystemBarsSetupTask(
    private val activity: MainActivity,
    private val barsListener: HomeCollector
) {
    suspend fun setup() {
        activity.systemBarsManager.state.flow.collect(SystemBarsCollector(barsListener, 15))
    }
}
