package com.taldedor.ri.routinginspection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import com.taldedor.ri.routinginspection.helper.UserHelper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts the app the way its host does (the manifest's MAIN/LAUNCHER activity),
 * runs the main looper and follows every activity the app starts, as the system would.
 */
public final class AppRunner {

    public interface Condition {
        boolean met(Activity top);
    }

    private final List<Activity> stack = new ArrayList<>();

    /** The intents the app hands to other apps (no component: a viewer, the installer...), in order. */
    public final List<Intent> toOtherApps = new ArrayList<>();

    /** Activities started by earlier runners (earlier tests), destroyed when a new runner starts. */
    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> LIVE =
            new ArrayList<>();

    /** An exception no one caught on another thread of the app: on a phone it ends the app. */
    private static volatile AssertionError crash;

    /**
     * The handler for exceptions no one catches: it keeps the crash, and runUntil fails the test
     * with it. The crash-report SDK the app starts (initAllSDK) replaces it with one that ends the
     * process, as on a phone; here that would end every later test, so each runner puts this back.
     */
    private static final Thread.UncaughtExceptionHandler HOST_HANDLER = (thread, e) -> {
        e.printStackTrace();
        crash = new AssertionError("the app crashed on thread " + thread.getName(), e);
    };

    private static void keepHostHandler() {
        if (Thread.getDefaultUncaughtExceptionHandler() != HOST_HANDLER) {
            Thread.setDefaultUncaughtExceptionHandler(HOST_HANDLER);
        }
    }

    public AppRunner() {
        keepHostHandler();
        // A fresh phone for each test: close the screens an earlier test left open, so that
        // their timers and receivers stop, and clear the JVM-wide switches they may have left.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : LIVE) {
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // a screen of an earlier test that cannot close cleanly any more (its receivers were
                // registered with that test's application): at least take its window away, so that a
                // late reply to it lays nothing out on this test's phone
                try {
                    c.get().getWindowManager().removeViewImmediate(c.get().getWindow().getDecorView());
                } catch (RuntimeException alreadyGone) {
                    // the window was removed before the failure
                }
            }
        }
        LIVE.clear();
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field bus = com.taldedor.ri.routinginspection.utils.RxBus.class
                    .getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // the app's own JVM-wide switches, as a freshly started process has them
            reset("com.calrira.util.AppUtils", "lastClickTime", 0L);
            reset("com.taldedor.ri.routinginspection.application.MyApplication", "isRun", false);
            reset("com.taldedor.ri.routinginspection.application.MyApplication", "removeALLActivity", false);
            reset("com.taldedor.ri.routinginspection.application.MyApplication", "lastTime", 0L);
            reset("com.taldedor.ri.routinginspection.application.MyApplication", "WAIT_TIME", 0L);
            reset("com.taldedor.ri.routinginspection.activity.Login2Activity", "finishTag", true);
            reset("com.taldedor.ri.routinginspection.bean.Constants", "pushBean", null);
            // the file provider keeps the folders of the first test that used it; each test has its own
            reset("androidx.core.content.FileProvider", "sCache", new java.util.HashMap<>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(String cls, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Starts the stand-in backend on backend.port (once per JVM) with its records back at the
     * seed data. The JVM's http.proxyHost/http.proxyPort (set in pom.xml) route the app's hosts
     * to it.
     */
    public static void backend() {
        try {
            Backend.start(Integer.getInteger("backend.port", 18080));
            Backend.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs in the way a returning user does: the name and password are stored, the app starts
     * from the launcher and auto-login takes it to the role's home. Returns the top activity.
     */
    public Activity signIn(String name, String pwd, Class<? extends Activity> home) {
        backend();
        UserHelper.setNameAndPwd(name, pwd, "", "");
        launch();
        return runUntilTop(home, 15000);
    }

    /** Starts the activity that the launcher intent resolves to. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return start(main);
    }

    /** Starts an activity directly, e.g. with the extras a caller gives it. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> c =
                    Robolectric.buildActivity(cls, intent);
            LIVE.add(c);
            Activity a = c.setup().get();
            stack.add(a);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top activity that is not finishing. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing() && !stack.get(i).isDestroyed()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper (advancing its clock) and starts each activity the app asks for,
     * until the condition holds or about maxMillis of real time has passed. Returns the top.
     */
    public Activity runUntil(Condition condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            keepHostHandler();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (crash != null) {
                AssertionError e = crash;
                crash = null;
                throw e;
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    start(next);
                } else {
                    toOtherApps.add(next);
                }
            }
            Activity top = top();
            if (condition != null && condition.met(top)) {
                return top;
            }
            if (System.currentTimeMillis() > end) {
                return top;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return top;
            }
        }
    }

    /** Runs until the top activity is of the given class. */
    public Activity runUntilTop(final Class<? extends Activity> cls, long maxMillis) {
        return runUntil(new Condition() {
            @Override
            public boolean met(Activity top) {
                return top != null && cls.isInstance(top);
            }
        }, maxMillis);
    }

    /** The devices a device list (groups of device grids, one child a group) shows. */
    public static int devicesListed(android.widget.ExpandableListView list) {
        int n = 0;
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            n += ((android.widget.GridView) list.getExpandableListAdapter().getChildView(i, 0, true, null, list)
                    .findViewById(R.id.gv_equipment)).getAdapter().getCount();
        }
        return n;
    }

    /** The texts of the visible views of an activity's window, and of a showing dialog. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if ((t == null || t.length() == 0) && v instanceof EditText) {
                t = ((EditText) v).getHint();
            }
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
