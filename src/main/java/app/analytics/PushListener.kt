/*
 * Logs each push callback before the push SDK base class handles it. Every override writes two
 * debug lines: first the tag "M_DATA", then the callback's name with its payload or content. Each
 * override then delegates to the superclass with the same arguments, so the SDK's behaviour is
 * left unchanged.
 */
package app.analytics

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.M_2

import com.moengage.pushbase.push.PushMessageListener

import ff.b_2

import kj.d_2

class PushListener : PushMessageListener() {
    override fun a(context: Context, pushPayload: Bundle) {
        // Here the superclass runs before the logging, while the other overrides log first.
        super.a(context, pushPayload)
        val logger = d_2.a
        logger.l("M_DATA")
        logger.f("isNotificationRequired $pushPayload")
    }

    /**
     * content may be null, and then the message reads "onCreateNotification null".
     */
    override fun b(context: Context, content: b_2?) {
        val logger = d_2.a
        logger.l("M_DATA")
        logger.f("onCreateNotification $content")
        super.b(context, content)
    }

    override fun c(context: Context?, pushPayload: Bundle) {
        val logger = d_2.a
        logger.l("M_DATA")
        logger.f("onNotificationCleared $pushPayload")
        super.c(context, pushPayload)
    }

    override fun d(pushPayload: Bundle, intentUiHandler: M_2?) {
        val logger = d_2.a
        logger.l("M_DATA")
        logger.f("onNotificationClick $pushPayload")
        super.d(pushPayload, intentUiHandler)
    }

    override fun e(context: Context, pushPayload: Bundle) {
        val logger = d_2.a
        logger.l("M_DATA")
        logger.f("onNotificationReceived $pushPayload")
        super.e(context, pushPayload)
    }

    override fun f(context: Context, pushPayload: Bundle) {
        val logger = d_2.a
        logger.l("M_DATA")
        logger.f("onPostNotificationReceived $pushPayload")
        super.f(context, pushPayload)
    }
}
