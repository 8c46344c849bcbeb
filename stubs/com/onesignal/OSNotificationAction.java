// Stand-in for OneSignal 3.x's OSNotificationAction (push): how the notification was acted on (here: opened).
package com.onesignal;

public class OSNotificationAction {
    public ActionType type;

    public enum ActionType {
        Opened
    }
}
