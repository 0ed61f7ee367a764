package com.drasanix.india.crushhandler;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches an uncaught exception, opens the crash screen with its stack trace and ends the process.
 * Every screen deploys it; deploying again only updates the context and the crash screen.
 */
public class HandleAppCrash implements Thread.UncaughtExceptionHandler {

    public static final String EXTRA_STACK_TRACE = "stack_trace";
    private static final String TAG = "HandleAppCrash";

    private static HandleAppCrash handleAppCrash;
    private Context context;
    private Class<?> crashActivity;

    private HandleAppCrash(Context context, Class<?> crashActivity) {
        // Keeps the application context, so no screen is held after it closes.
        this.context = context.getApplicationContext();
        this.crashActivity = crashActivity;
    }

    public static void deploy(Context context, Class<?> crashActivity) {
        if (context == null)
            return;
        // A new handler is installed whenever another handler has replaced this one.
        if (handleAppCrash == null || Thread.getDefaultUncaughtExceptionHandler() != handleAppCrash) {
            handleAppCrash = new HandleAppCrash(context, crashActivity);
            Thread.setDefaultUncaughtExceptionHandler(handleAppCrash);
        } else {
            handleAppCrash.context = context.getApplicationContext();
            handleAppCrash.crashActivity = crashActivity;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        // printStackTrace includes the causes, so the crash screen gets the whole chain.
        throwable.printStackTrace(new PrintWriter(stackTrace));
        Log.e(TAG, stackTrace.toString());
        Intent intent = new Intent(context, crashActivity);
        intent.putExtra(EXTRA_STACK_TRACE, stackTrace.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NEW_TASK is required to start an activity from the application context.
        context.startActivity(intent);
        // Ends the process so that the crashed state does not carry on. The crash screen then runs
        // in a fresh process.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
