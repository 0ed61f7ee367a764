/*
 * Stand-in for the OneSignal 3 push service client, which does not resolve from the registry. It
 * keeps the notification-opened handler the app registers at start; opened() hands it a
 * notification, as the service does when the user opens one. No push server is reached.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    private static NotificationOpenedHandler notificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        handler.idsAvailable("", null);
    }

    /** What the service does when the user opens a notification carrying additionalData. */
    public static void opened(JSONObject additionalData) {
        if (notificationOpenedHandler != null)
            notificationOpenedHandler.notificationOpened(new OSNotificationOpenResult(additionalData));
    }

    public static class Builder {

        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }

    public interface NotificationOpenedHandler {

        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {

        void idsAvailable(String userId, String registrationId);
    }
}
