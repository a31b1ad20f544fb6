/*
 * Copies a user's id, name, email and mobile number into user attributes through a_2, using the
 * given context.
 */
package app.analytics

import android.content.Context

import O9.a_2

import core.o_2

import user.UserData

class UserAttributes(val context: Context) {
    fun setUserAttributes(user: UserData) {
        // The unique id is only registered once an SDK instance exists
        val sdkInstance = o_2.c
        if (sdkInstance != null) {
            a_2.R(context, user.uniqueId, sdkInstance)
        }
        // A null name or email is sent as an empty string. A null or blank mobile number is not
        // sent at all.
        a_2.U(context, "USER_ATTRIBUTE_USER_NAME", user.name ?: "")
        a_2.U(context, "USER_ATTRIBUTE_USER_EMAIL", user.email ?: "")
        (user.mobile ?: "").let {
            if (!it.isBlank()) a_2.U(context, "USER_ATTRIBUTE_USER_MOBILE", it)
        }
    }
}
