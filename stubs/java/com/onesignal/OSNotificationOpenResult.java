/*
 * Stand-in for the OneSignal 3 push service client, which does not resolve from the registry. It
 * keeps the notification-opened handler the app registers at start; opened() hands it a
 * notification, as the service does when the user opens one. No push server is reached.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {

    public final OSNotification notification;

    OSNotificationOpenResult(JSONObject additionalData) {
        notification = new OSNotification(additionalData);
    }

    public static class OSNotification {

        public final OSNotificationPayload payload;

        OSNotification(JSONObject additionalData) {
            payload = new OSNotificationPayload(additionalData);
        }
    }

    public static class OSNotificationPayload {

        public final JSONObject additionalData;

        OSNotificationPayload(JSONObject additionalData) {
            this.additionalData = additionalData;
        }
    }
}
