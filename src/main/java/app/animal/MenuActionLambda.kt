/*
 * Runs one of several menu actions chosen by kind, each against the stored Context. Kind 0 returns
 * a drawable resource as a bitmap. Kind 1 opens an app store listing, kinds 2 through 6 open shop
 * pages in a custom tab, and kind 7 starts a support email. Any other kind throws
 * NullPointerException. Every kind except 0 returns Unit after its side effect, so callers only
 * get a useful value from kind 0.
 */
package app.animal

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import shop.MenuItem
import app.species.image.ValueDecoder

class MenuActionLambda(val context: Context, val kind: Int) : () -> Any {
    constructor(item: MenuItem, context: Context) : this(context, 8)

    override fun invoke(): Any {
        // Every side-effect branch returns this shared Unit value.
        val result = Unit
        val ctx = context
        return when (kind) {
            0 ->
                ContextCompat.getDrawable(ctx, 2131231248)!!.toBitmap()
            1 -> {
                val intent =
                    (Intent("android.intent.action.VIEW")).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
                        .setPackage("com.android.vending")
                ValueDecoder.startActivitySafely(ctx, intent, null, 6)
                result
            }
            2 -> {
                ValueDecoder.openCustomTab(ctx, "https://shop.example/pages/brand-ambassador?utm_source=mobile-app")
                result
            }
            3 -> {
                ValueDecoder.openCustomTab(ctx, "https://shop.example/pages/terms-of-service?utm_source=mobile-app")
                result
            }
            4 -> {
                ValueDecoder.openCustomTab(ctx, "https://shop.example/pages/privacy-policy?utm_source=mobile-app")
                result
            }
            5 ->
                { ValueDecoder.openCustomTab(ctx, "https://shop.example/en-eu/pages/about-us?utm_source=mobile-app"); result }
            6 ->
                {
                    ValueDecoder.openCustomTab(
                        ctx,
                        "https://shop.example/products/follow-your-journey-monthly-subscription?utm_source=mobile-app"
                    )
                    result
                }
            7 -> {
                // The email has a fixed recipient and subject, and its body asks the user to add
                // the animal name.
                ValueDecoder.sendEmail(
                    ctx, "support@shop.example", "Animal Code Scanning Issue", "[Please include your animal name.]"
                )
                result
            }
            else -> throw NullPointerException()
        }
    }
}
