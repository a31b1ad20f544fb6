/*
 * Routes several unrelated callbacks through one class by storing a single owner object and
 * casting it to whatever type the invoked method needs. The methods cover swipe-dismissing a view,
 * retrying and finishing a billing connection, resolving a Java class to a class descriptor, and
 * continuing a task with a list result. Each method assumes the holder was built around the
 * matching owner type. Calling a method on a holder built for another owner throws
 * ClassCastException at the cast.
 */
package app.background

import accessibility.ViewCommand
import android.view.View
import android.widget.TextView
import app.billing.BillingManager
import applog.LogHub
import billing.BillingResult
import collections.CollectionExtensions
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import counting.CounterSource
import descriptors.ClassDescriptor
import lookup.LookupLocation
import names.Name
import packages.JavaPackageFragment
import providers.PackageFragmentProvider
import reflect.JavaClassWrapper
import sync.ListTaskSource
import java.util.concurrent.atomic.AtomicInteger
import text.TextViewHelper

@Suppress("DEPRECATION")
class CallbackHolder : ViewCommand, SuccessContinuation<Any?, Any?> {
    /**
     * Holds whatever the chosen constructor stored. Every method casts it to its own expected
     * type, so a holder must only serve the method its owner was built for.
     */
    val owner: Any?

    constructor(owner: Any?) {
        this.owner = owner
    }

    constructor(source: ListTaskSource, first: Int, second: Int) {
        this.owner = source
    }

    /**
     * The counter source itself is not kept; the owner becomes a fresh counter starting at zero.
     */
    constructor(counterSource: CounterSource) {
        this.owner = AtomicInteger(0)
    }

    constructor(view: TextView) {
        this.owner = TextViewHelper(view)
    }

    /**
     * Returns true only when the behavior allows dismissing this view. The view is then shifted
     * one full width sideways and made fully transparent; otherwise it is left unchanged.
     */
    override fun perform(view: View): Boolean {
        val behavior = owner as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.swipeDirection
            // Slide the view out towards the side it would be swiped to
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    fun retryConnection() {
        val logger = LogHub.logger
        val owner = this.owner as BillingManager
        logger.log("Billing Client Disconnected. Attempt ${owner.retryCount}")
        val i: Int
        // The count is incremented before the limit check. From 0, attempts start at counts 1
        // through 4, and reaching 5 stops retrying, so there are at most four reconnects until
        // setup succeeds.
        i = owner.retryCount + 1
        owner.retryCount = i
        if (i < 5) {
            // A new holder wrapping the same manager becomes the connection listener, so its
            // callbacks update this manager's retry count.
            val callbackHolder = CallbackHolder(owner)
            owner.billingClient.startConnection(callbackHolder)
        }
    }

    fun onSetupFinished(billingResult: BillingResult) {
        val logger = LogHub.logger
        logger.log("Billing Client Setup Finished: ${billingResult.responseCode}")
        // Only response code 0 counts as success; any other code is just logged and leaves the
        // retry count untouched.
        if (billingResult.responseCode == 0) {
            val owner = this.owner as BillingManager
            owner.connectedFlow.updateState(null, true)
            // The reset lets a later disconnect get the full set of retries again.
            owner.retryCount = 0
            logger.log("Billing Client connected")
            owner.onConnected()
        }
    }

    /**
     * Works recursively. A nested class first resolves its declaring class, then looks up its
     * simple name in that class's inner-classes scope. A top-level class is searched in the first
     * package fragment for its parent name. Returns null whenever a step finds nothing.
     */
    fun resolveKotlinClass(javaClass: JavaClassWrapper): ClassDescriptor? {
        val name = javaClass.getFqName()
        val java = javaClass.klass
        val declaringClass = java.declaringClass
        var result: ClassDescriptor? = null
        val enclosingClass: JavaClassWrapper? = if (declaringClass != null) {
            JavaClassWrapper(declaringClass)
        } else {
            null
        }
        if (enclosingClass != null) {
            // Nested classes are looked up in the scope of their resolved outer class
            val outerDescriptor = resolveKotlinClass(enclosingClass)
            val innerScope = outerDescriptor?.getInnerClassesScope()
            val classifier = innerScope?.getContributedClassifier(
                Name.identifier(java.simpleName),
                LookupLocation.FROM_JAVA_LOADER
            )
            // Null here when the outer class did not resolve or the found classifier is not a
            // class descriptor.
            return if (classifier is ClassDescriptor) classifier else result
        }
        val parentName = name.parent()
        // Only the first fragment is considered, and it must be a JavaPackageFragment or the cast
        // throws.
        val packageFragment = CollectionExtensions.firstOrNull(
            (owner as PackageFragmentProvider).getPackageFragments(parentName)
        ) as JavaPackageFragment?
        if (packageFragment != null) {
            val packageScope = packageFragment.scope.javaScope
            result = packageScope.findClassByJavaClass(Name.identifier(java.simpleName), javaClass)
        }
        return result
    }

    /**
     * Passes the list on unchanged as an already completed task. The owner cast throws
     * ClassCastException unless the holder was built around a ListTaskSource.
     */
    override fun then(result: Any?): Task<Any?> {
        val list = result as List<*>?
        owner as ListTaskSource
        return Tasks.forResult(list)
    }
}
