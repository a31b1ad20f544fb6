/*
 * Logs each incoming push message and forwards its I() value to the payload handler of the
 * DeepLinkViewModel given at construction. Before logging, it checks the message's notification
 * field c. If c is still null and the data bundle passes qe.h_2.j0, c is set to a new me.a_2 after
 * the title, body, icon, sound, link and other notification keys are read. The forwarding step
 * runs whether or not a notification was set.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class PushMessageHandler {

    public final DeepLinkViewModel pushService;

    public PushMessageHandler(DeepLinkViewModel pushService) {
        this.pushService = pushService;
    }

    public final void handleMessage(ab.s_2 message) {
        kj.b_2 logger = kj.d_2.a;
        // The log line is "Push received: ", then I(), then " / ", then c; if c stays null,
        // StringBuilder appends the text "null".
        StringBuilder builder = new StringBuilder("Push received: ").append(message.I()).append(" / ");
        // Builds the message's notification from its data the first time it is needed
        if (message.c == null) {
            Bundle data = message.a;
            // When j0 rejects the bundle, c stays null and is checked again on the next call for
            // the same message.
            if (qe.h_2.j0(data)) {
                qe.h_2 params = new qe.h_2(data);
                me.a_2 notification = new me.a_2(11);
                params.g0("gcm.n.title");
                params.d0("gcm.n.title");
                // Read after g0 and d0 for the same key; String.valueOf turns each element into
                // text, so a null element becomes "null".
                Object[] titleArgs = params.c0("gcm.n.title");
                if (titleArgs != null) {
                    String[] titleArgStrings = new String[titleArgs.length];
                    for (int i = 0; i < titleArgs.length; i++) {
                        titleArgStrings[i] = String.valueOf(titleArgs[i]);
                    }
                }
                params.g0("gcm.n.body");
                params.d0("gcm.n.body");
                Object[] bodyArgs = params.c0("gcm.n.body");
                if (bodyArgs != null) {
                    String[] bodyArgStrings = new String[bodyArgs.length];
                    for (int i = 0; i < bodyArgs.length; i++) {
                        bodyArgStrings[i] = String.valueOf(bodyArgs[i]);
                    }
                }
                params.g0("gcm.n.icon");
                // "gcm.n.sound" is read only when "gcm.n.sound2" is null or empty.
                if (TextUtils.isEmpty(params.g0("gcm.n.sound2"))) {
                    params.g0("gcm.n.sound");
                }
                params.g0("gcm.n.tag");
                params.g0("gcm.n.color");
                params.g0("gcm.n.click_action");
                params.g0("gcm.n.android_channel_id");
                String link = params.g0("gcm.n.link_android");
                // "gcm.n.link_android" takes precedence over "gcm.n.link"; Uri.parse runs only
                // when one of them is non-empty.
                if (TextUtils.isEmpty(link)) {
                    link = params.g0("gcm.n.link");
                }
                if (!TextUtils.isEmpty(link)) {
                    Uri.parse(link);
                }
                params.g0("gcm.n.image");
                params.g0("gcm.n.ticker");
                params.Z("gcm.n.notification_priority");
                params.Z("gcm.n.visibility");
                params.Z("gcm.n.notification_count");
                params.Y("gcm.n.sticky");
                params.Y("gcm.n.local_only");
                params.Y("gcm.n.default_sound");
                params.Y("gcm.n.default_vibrate_timings");
                params.Y("gcm.n.default_light_settings");
                params.e0();
                params.b0();
                params.h0();
                // Assigned after all reads, so once it is set the whole block is skipped for this
                // message.
                message.c = notification;
            }
        }
        logger.a(builder.append(message.c).toString());
        // Runs for every message, with the same I() value that opens the log line.
        pushService.payloadHandler.a(message.I());
    }
}
