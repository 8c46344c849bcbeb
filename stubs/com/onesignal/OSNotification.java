// Stand-in for OneSignal 3.x's OSNotification (push): the notification's payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
