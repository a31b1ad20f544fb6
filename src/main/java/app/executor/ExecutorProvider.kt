/*
 * Creates ExecutorDispatcher objects for a component container, picking one of four qualified
 * Executor bindings by an integer variant. Each call to create looks up the executor in the
 * container again and wraps it in a new dispatcher. The companion holds one shared provider per
 * variant, ready to register as a factory.
 */
package app.executor

import components.ComponentFactory
import components.Qualified
import concurrent.Background
import concurrent.Blocking
import concurrent.Lightweight
import concurrent.UiThread
import container.ComponentContainer
import dispatch.ExecutorDispatcher
import java.util.concurrent.Executor

class ExecutorProvider(
    @JvmField val variant: Int
) : ComponentFactory {
    override fun create(container: ComponentContainer): Any {
        // Variant 0 selects Background, 1 selects Lightweight and 2 selects Blocking; every other
        // value, including 3 and negative numbers, falls through to UiThread. The cast throws
        // ClassCastException if the container returns something that is not an Executor.
        return when (variant) {
            0 -> {
                val executor = container.get(
                    Qualified(Background::class.java, Executor::class.java)
                ) as Executor
                ExecutorDispatcher(executor)
            }
            1 -> {
                val executor = container.get(
                    Qualified(
                        Lightweight::class.java,
                        Executor::class.java
                    )
                ) as Executor
                ExecutorDispatcher(executor)
            }
            2 -> {
                val executor = container.get(
                    Qualified(
                        Blocking::class.java,
                        Executor::class.java
                    )
                ) as Executor
                ExecutorDispatcher(executor)
            }
            else -> {
                val executor = container.get(
                    Qualified(
                        UiThread::class.java,
                        Executor::class.java
                    )
                ) as Executor
                ExecutorDispatcher(executor)
            }
        }
    }

    /**
     * These four instances cover variants 0 to 3 in order, with the fourth reaching UiThread
     * through the else branch.
     */
    companion object {
        @JvmField
        val firstProvider: ExecutorProvider = ExecutorProvider(0)
        @JvmField
        val secondProvider: ExecutorProvider = ExecutorProvider(1)
        @JvmField
        val thirdProvider: ExecutorProvider = ExecutorProvider(2)
        @JvmField
        val fourthProvider: ExecutorProvider = ExecutorProvider(3)
    }
}
