package com.drasanix.india;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.drasanix.india.manager.NotificationOpenedManager;
import com.drasanix.india.models.youtube.YoutubeApi;
import com.drasanix.india.receiver.AllInOneReceiver;
import com.drasanix.india.utils.Ads_Utils;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

/**
 * The application: keeps the instance the app reads its preferences through, and starts what the
 * screens expect to be running (Firebase, push notifications, the channel-change receiver, the
 * app-open ad on each return to the foreground, the YouTube Data API client).
 */
public class AppController extends Application implements DefaultLifecycleObserver {

    /** The manifest meta-data naming the root address of the YouTube Data API. */
    public static final String YOUTUBE_ROOT_URL = "com.drasanix.india.YOUTUBE_ROOT_URL";

    /**
     * Set in onCreate, which runs before any screen, so the screens can read it when they start.
     */
    public static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, since the steps below and every screen reach the application through it.
        mInstance = this;

        FirebaseApp.initializeApp(this);

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedManager(this))
                .init();

        ContextCompat.registerReceiver(this, new AllInOneReceiver(),
                new IntentFilter(AllInOneReceiver.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

        // A process-wide observer: onStart runs each time the app as a whole comes to the
        // foreground, not once per screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        YouTube.Builder builder = new YouTube.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), null)
                .setApplicationName(getString(R.string.app_name));
        try {
            // The meta-data bundle is null when the manifest declares none. The catch covers that,
            // and the client then keeps its default root address.
            String rootUrl = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(YOUTUBE_ROOT_URL);
            if (rootUrl != null)
                builder.setRootUrl(rootUrl);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        // Built even when the root address could not be read.
        YoutubeApi.yt_DataApi = builder.build();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Ads_Utils.showAdIfAvailable();
    }
}
