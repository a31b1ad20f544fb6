package app.dispatch

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.CountDownLatch

/** ServiceConnection that counts down a latch once the service connects or binds to null. */
class ServiceBindWaiter : ServiceConnection {
    /**
     * A count of one releases waiters on the first connect or null binding.
     */
    val latch = CountDownLatch(1)
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        latch.countDown()
    }

    /**
     * binder stays null here, so waiters must check it after the latch opens.
     */
    override fun onNullBinding(name: ComponentName) {
        latch.countDown()
    }

    /**
     * Disconnects leave the latch and binder unchanged.
     */
    override fun onServiceDisconnected(name: ComponentName) {}
}
