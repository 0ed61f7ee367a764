/*
 * Stand-in for the part of Android's activity manager that Robolectric leaves out: it starts the
 * activities the app asks for (and the launcher's first one), hands results back to the activity
 * that asked for them, brings singleTask and singleTop activities back with onNewIntent, and ends
 * the activities that finish. Intents for other apps and for device screens (the camera) are kept
 * in externalIntents. Background work
 * (network, AsyncTask, Glide) runs on real threads while the main looper is run here.
 */
package com.drasanix.india.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class Host {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    public final List<Intent> externalIntents = new ArrayList<>();

    /**
     * Starts an activity as the launcher, or another app, does. An implicit intent goes to the one
     * activity whose filters take it (with more than one, a chooser would ask: it is kept as external).
     */
    public Activity launch(Intent intent) {
        List<ResolveInfo> matches = intent.getComponent() != null ? Collections.emptyList()
                : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (matches.size() == 1)
            intent = new Intent(intent).setClassName(matches.get(0).activityInfo.packageName, matches.get(0).activityInfo.name);
        start(intent, -1);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app until condition holds for the activity on top, or throws after timeoutMillis. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T runUntil(Predicate<Activity> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            Activity top = top();
            if (top != null && condition.test(top))
                return (T) top;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out; on top: " + (top == null ? "nothing" : top.getClass().getSimpleName()));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The live activity of that class nearest the top, or null. */
    public <T extends Activity> T find(Class<T> activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (activity.isInstance(stack.get(i).get()))
                return activity.cast(stack.get(i).get());
        }
        return null;
    }

    /** Runs the app until condition holds, or throws after timeoutMillis. */
    public void runUntil(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        runUntil(top -> condition.getAsBoolean(), timeoutMillis);
    }

    /** The system recreates the activity on top from its saved state, as after process death; returns the new one. */
    public Activity recreate() {
        stack.get(stack.size() - 1).recreate();
        step();
        return top();
    }

    /** Turns the device: the activity on top takes the change itself or is recreated, as its manifest entry says. */
    public Activity rotate() {
        android.content.res.Configuration config = new android.content.res.Configuration(top().getResources().getConfiguration());
        config.orientation = config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                ? android.content.res.Configuration.ORIENTATION_PORTRAIT : android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        stack.get(stack.size() - 1).configurationChange(config);
        step();
        return top();
    }

    public <T extends Activity> T runUntilOnTop(Class<T> activity, long timeoutMillis) {
        return runUntil(activity::isInstance, timeoutMillis);
    }

    private long lastStep = System.currentTimeMillis();

    /** One turn: the main looper's work due by now, then the starts and finishes it asked for. */
    public void step() {
        long now = System.currentTimeMillis();
        // the main looper's clock keeps pace with the real one, so delayed work comes due
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(0, now - lastStep)));
        lastStep = now;
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity any = top();
            if (any != null) {
                List<ShadowActivity.IntentForResult> started = new ArrayList<>();
                for (ShadowActivity.IntentForResult next; (next = shadowOf(any).getNextStartedActivityForResult()) != null; )
                    started.add(next);
                while (shadowOf(any).getNextStartedActivity() != null) ;
                Collections.reverse(started);
                for (ShadowActivity.IntentForResult next : started) {
                    start(next.intent, next.requestCode);
                    changed = true;
                }
            } else {
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    start(next, -1);
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    finish(i);
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // another app's screen, or a device's (the camera scanner of a library)
        if (component == null || !component.getPackageName().equals(app) || !component.getClassName().startsWith(app)) {
            externalIntents.add(intent);
            return;
        }
        Class<? extends Activity> activityClass;
        int launchMode;
        try {
            activityClass = Class.forName(component.getClassName()).asSubclass(Activity.class);
            launchMode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // Here this flag alone clears the stack; Android clears the task only when
        // FLAG_ACTIVITY_NEW_TASK is set too.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty())
                finish(stack.size() - 1);
        }
        // singleTask here matches any instance in the one stack, while Android also weighs task
        // affinity.
        for (int i = stack.size() - 1; i >= 0; i--) {
            boolean onTop = i == stack.size() - 1;
            if (activityClass.isInstance(stack.get(i).get()) && !stack.get(i).get().isFinishing() && (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && onTop))) {
                while (stack.size() > i + 1)
                    finish(stack.size() - 1);
                stack.get(i).newIntent(intent);
                return;
            }
        }
        if (!stack.isEmpty())
            stack.get(stack.size() - 1).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
    }

    private void finish(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity activity = controller.get();
        if (!activity.isDestroyed())
            controller.pause().stop().destroy();
        // A result goes back only when the finished activity was on top, and only to the one just
        // below; Android delivers it to the activity that asked, wherever it sits.
        if (index > 0 && index == stack.size()) {
            ActivityController<? extends Activity> below = stack.get(index - 1);
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(below.get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!below.get().isFinishing())
                below.resume();
        }
    }
}
