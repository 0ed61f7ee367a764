/*
 * Stand-in for the OneSignal 3 push service client, which does not resolve from the registry. It
 * keeps the notification-opened handler the app registers at start; opened() hands it a
 * notification, as the service does when the user opens one. The device's push ID is made here
 * once and, as the service does, given to an ids handler after the call returns. No push server
 * is reached.
 */
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {

    private static NotificationOpenedHandler notificationOpenedHandler;
    /**
     * This is new on every launch; the real service keeps one player ID per install.
     */
    private static final String userId = UUID.randomUUID().toString();

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(userId, null));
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
