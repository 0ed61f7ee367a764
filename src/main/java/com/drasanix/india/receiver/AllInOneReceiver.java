package com.drasanix.india.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a channel's favourite or lock change, broadcast by a tab, to the main screen's listener.
 * The app registers it for ACTION at start.
 */
public class AllInOneReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.rutu.NotifyDataChange";

    /**
     * One static slot: only the last listener set gets broadcasts, and while it is null they are
     * dropped.
     */
    public static AllInOneReceiverListener allInOneReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (allInOneReceiverListener != null)
            allInOneReceiverListener.onReceive(intent);
    }

    public interface AllInOneReceiverListener {
        void onReceive(Intent intent);
    }
}
