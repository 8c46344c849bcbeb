/*
 * OneSignal callback that runs when the user opens a push notification. It copies the title, body,
 * big-picture URL and extra data out of the payload, and logs the extra data along with any
 * "customkey" entry. It opens MainActivity with a Notification built from the first three values,
 * but only when both title and body are present.
 */
package com.belsaza.nepsetrainer.utils;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.belsaza.nepsetrainer.MainApplication;
import com.belsaza.nepsetrainer.entity.notification.Notification;
import com.belsaza.nepsetrainer.modules.main.MainActivity;

import org.json.JSONObject;

public final class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private final MainApplication application;
    /**
     * The simple class name, used as the log tag.
     */
    private final String tag;

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Log.i(this.tag, "notificationOpened");
        OSNotificationAction action = null;
        if (result != null) {
            action = result.action;
        }

        JSONObject data2 = null;
        OSNotification osNotification;
        OSNotificationPayload payload;

        // Each step from result to notification to payload may be null. A null at any step leaves
        // the value null instead of throwing, and the same guard is repeated for each field.
        if ((result != null) && (osNotification = result.notification) != null && (payload = osNotification.payload) != null) {
            data2 = payload.additionalData;
        }

        String body = null;
        if ((result != null) && (osNotification = result.notification) != null && (payload = osNotification.payload) != null) {
            body = payload.body;
        }

        String title = null;
        if ((result != null) && (osNotification = result.notification) != null && (payload = osNotification.payload) != null) {
            title = payload.title;
        }

        String bigPicUrl = null;
        if ((result != null) && (osNotification = result.notification) != null && (payload = osNotification.payload) != null) {
            bigPicUrl = payload.bigPicture;
        }

        Notification notif = new Notification(title, body, bigPicUrl);

        Log.i(this.tag, "body " + body);
        if (data2 != null) {
            String message = "OneSignal " + data2;
            System.out.println(message);
            Log.i(this.tag, " value of json obj " + data2);

            // optString with a null fallback returns null when the key is missing, so the line
            // below only logs a key that exists.
            String customKey = data2.optString("customkey", null);
            if (customKey != null) {
                message = "OneSignal CustomKey" + customKey;
                Log.i(this.tag, message);
            }

        }

        // If the title or body is missing, nothing opens, even though the Notification object has
        // already been built.
        if ((body != null) && (title != null)) {
            MainActivity.Companion.start(this.application, notif);
        }

    }

    public NotificationOpenedHandler(MainApplication application) {
        this.application = application;
        this.tag = NotificationOpenedHandler.class.getSimpleName();
    }
}
