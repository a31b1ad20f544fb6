/*
 * Sends named analytics events to Firebase Analytics through one shared instance that is created
 * on first use, and writes a debug line for each event it logs. logEvent and logUserLogin both
 * pass through logEventWithBundle, which sends the event's name with its bundle, while log takes a
 * raw name. logUserLogin first hands the user's id and details to the instance and then logs a
 * login or account-creation event.
 */
package app.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import app.auth2.LoginMethod

import user.UserData

object AnalyticsLogger {
    val analytics: FirebaseAnalytics

    init {
        // Lazily create the shared FirebaseAnalytics instance under the holder's lock
        if (ka.a_2.a == null) {
            // Double-checked creation: the second null test inside the lock keeps two threads that
            // passed the first test from each building an instance.
            synchronized(ka.a_2.b) {
                if (ka.a_2.a == null) {
                    val app = ea.f_2.d()
                    app.a()
                    ka.a_2.a = FirebaseAnalytics.getInstance(app.a)
                }
            }
        }
        // The holder was set either by this block or by an earlier caller, so the assertion holds
        // once the block ends.
        analytics = ka.a_2.a!!
    }

    fun logEventWithBundle(event: AnalyticsEvent, bundle: Bundle) {
        // The event's name becomes `this`, so the Firebase call and the debug message use the same
        // string.
        with(event.eventName) {
            analytics.a.zza(this, bundle)
            kj.d_2.a.a("Logged $this")
        }
    }

    fun logEvent(event: AnalyticsEvent) {
        logEventWithBundle(event, Bundle())
    }

    /**
     * Logs an event known only by its name, with an empty bundle.
     */
    fun log(eventName: String) {
        analytics.a.zza(eventName, Bundle())
        kj.d_2.a.a("Logged $eventName")
    }

    fun logUserLogin(user: UserData, isNewAccount: Boolean, method: LoginMethod) {
        analytics.run {
            val userId = user.uniqueId
            a.zzd(userId)
            with(a) {
                zzb("user_id", userId)
                zzb("first_name", user.name)
                zzb("phone_number", user.mobile)
                val bundle = Bundle()
                bundle.putString("first_name", user.name)
                // The instance receives a copy of the bundle, not the bundle built above.
                zzd(Bundle(bundle))
                // New accounts log AccountCreated and returning users log LogIn. Both events carry
                // the same bundle, which also includes the login method's value.
                val loginEvent = if (isNewAccount) AnalyticsEvent.AccountCreated else AnalyticsEvent.LogIn
                val eventBundle = Bundle()
                eventBundle.putString("user_id", userId)
                eventBundle.putString("first_name", user.name)
                eventBundle.putString("phone_number", user.mobile)
                eventBundle.putString("email", user.email)
                eventBundle.putString("method", method.value)
                logEventWithBundle(loginEvent, eventBundle)
            }
        }
    }
}
