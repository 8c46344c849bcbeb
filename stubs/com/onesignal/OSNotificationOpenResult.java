// Stand-in for OneSignal 3.x's OSNotificationOpenResult (push): the tapped notification and the action taken.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
