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

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import rx.plugins.RxJavaHooks;

import com.taldedor.ri.routinginspection.helper.UserHelper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
        // A fresh phone: close the screens an earlier runner left open, so that their timers and
        // receivers stop, and clear the JVM-wide switches they may have left.
        closeScreens();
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

    /** Closes the screens the runners started, so that their timers and receivers stop. */
    private static void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : LIVE) {
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // a screen that cannot close cleanly: at least take its window away
                try {
                    c.get().getWindowManager().removeViewImmediate(c.get().getWindow().getDecorView());
                } catch (RuntimeException alreadyGone) {
                    // the window was removed before the failure
                }
            }
        }
        LIVE.clear();
    }

    /**
     * RxJava actions scheduled (Schedulers.io(): the app's requests) and not yet started, each with
     * the worker that runs it: an action whose worker was unsubscribed (the app cancelled the
     * request) never starts, and is not waited for.
     */
    private static final Map<rx.functions.Action0, rx.Subscription> RX_WAITING = new ConcurrentHashMap<>();
    /** The threads running RxJava actions, with how many each runs. */
    private static final Map<Thread, Integer> RX_RUNNING = new ConcurrentHashMap<>();

    static {
        RxJavaHooks.setOnScheduleAction(action -> {
            rx.functions.Action0[] wrapped = new rx.functions.Action0[1];
            wrapped[0] = () -> {
                Thread self = Thread.currentThread();
                RX_RUNNING.merge(self, 1, Integer::sum);
                RX_WAITING.remove(wrapped[0]);
                try {
                    action.call();
                } finally {
                    RX_RUNNING.computeIfPresent(self, (t, n) -> n == 1 ? null : n - 1);
                }
            };
            RX_WAITING.put(wrapped[0], workerOf(action));
            return wrapped[0];
        });
    }

    /** The scheduler's worker that wraps an action (its enclosing instance), or a never-cancelled stand-in. */
    private static rx.Subscription workerOf(rx.functions.Action0 action) {
        try {
            java.lang.reflect.Field outer = action.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            Object worker = outer.get(action);
            if (worker instanceof rx.Subscription) {
                return (rx.Subscription) worker;
            }
        } catch (ReflectiveOperationException ignored) {
            // not a worker's own wrapper: it runs unless the scheduler is shut down
        }
        return rx.subscriptions.Subscriptions.empty();
    }

    /**
     * What the app still has on its way to the main looper, or null when nothing: a request on an
     * RxJava scheduler, a call of OkHttpUtil, or another thread running the app's code (or started
     * by it, with the app's class loader, and its code not yet on its stack). Each of them posts its
     * reply before it ends. A thread that waits in a looper of its own for messages has nothing on
     * its way.
     */
    private static String onItsWay() {
        RX_WAITING.values().removeIf(rx.Subscription::isUnsubscribed);
        if (!RX_WAITING.isEmpty()) {
            return RX_WAITING.size() + " RxJava action(s) to start";
        }
        for (Thread t : RX_RUNNING.keySet()) {
            if (!waitsForMessages(t.getStackTrace())) {
                return "an RxJava action on " + t.getName();
            }
        }
        try {
            java.lang.reflect.Field f = Class.forName("com.taldedor.ri.routinginspection.utils.OkHttpUtil")
                    .getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) f.get(null);
            if (client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
                return "a call of OkHttpUtil";
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread() || waitsForMessages(t.getValue())) {
                continue;
            }
            if (t.getValue().length <= 1 && t.getKey().getState() == Thread.State.RUNNABLE
                    && t.getKey().getContextClassLoader() == AppRunner.class.getClassLoader()) {
                return "thread " + t.getKey().getName() + ", just started";
            }
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().startsWith("com.taldedor.") || frame.getClassName().startsWith("com.calrira.")) {
                    return "thread " + t.getKey().getName() + " at " + frame;
                }
            }
        }
        return null;
    }

    private static boolean waitsForMessages(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if (frame.getClassName().equals("android.os.MessageQueue") && frame.getMethodName().equals("next")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits (in real time, with the looper's clock standing) until nothing is on its way, running
     * each reply on the main looper as it comes. Fails when something is still under way after a
     * minute: a request that never ends.
     */
    private static boolean waitForReplies() {
        long since = System.currentTimeMillis();
        boolean waited = false;
        String busy;
        while ((busy = onItsWay()) != null) {
            waited = true;
            if (System.currentTimeMillis() - since > 60000) {
                throw new AssertionError("still under way after a minute: " + busy);
            }
            sleep(5);
            runPosted();
        }
        return waited;
    }

    /** Runs what is due on the main looper, and fails the test if a thread of the app crashed. */
    private static void runPosted() {
        keepHostHandler();
        shadowOf(Looper.getMainLooper()).idle();
        if (crash != null) {
            AssertionError e = crash;
            crash = null;
            throw e;
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until nothing is on its way and all that came is handled. */
    private static void settle() {
        do {
            runPosted();
        } while (waitForReplies());
    }

    /**
     * Ends each test of a class only when the replies its screens asked for have come and been
     * handled; then closes its screens (and handles what closing them sent), so that nothing of one
     * test runs in the next. A test class that uses AppRunner holds it as a @Rule.
     */
    public static final class Settled implements TestRule {
        @Override
        public Statement apply(final Statement base, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    Throwable failure = null;
                    try {
                        base.evaluate();
                    } catch (Throwable t) {
                        failure = t;
                    }
                    try {
                        settle();
                        closeScreens();
                        settle();
                    } catch (Throwable t) {
                        if (failure == null) {
                            failure = t;
                        } else {
                            failure.addSuppressed(t);
                        }
                    }
                    if (failure != null) {
                        throw failure;
                    }
                }
            };
        }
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
     * Runs the app until the condition holds and returns the top activity: each reply on its way
     * is waited for (in real time, the looper's clock standing) and run on the main looper, and
     * each activity the app asks for is started, as the system would. The condition is checked
     * only when nothing is on its way, so the screen read after it holds has every reply it asked
     * for. When nothing is on its way, only time can bring more: the looper's clock then moves on,
     * 200 ms a step, for at most maxMillis of the app's time; after that the top is returned, the
     * condition unmet.
     */
    public Activity runUntil(Condition condition, long maxMillis) {
        long clock = 0;
        while (true) {
            runPosted();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    start(next);
                } else {
                    toOtherApps.add(next);
                }
            }
            if (waitForReplies() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                continue;
            }
            Activity top = top();
            if (condition != null && condition.met(top)) {
                return top;
            }
            if (clock >= maxMillis) {
                return top;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            clock += 200;
            sleep(20);      // and a little of the wall clock, which the app's java.util.Timers follow
        }
    }

    /**
     * Runs the app until the condition holds, for what the wall clock brings about (the app's
     * java.util.Timers, its guard against quick repeated taps): between checks, each run until
     * nothing is on its way, real time passes, at most maxMillis of it. Returns the top activity.
     */
    public Activity runUntilInRealTime(Condition condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            Activity top = runUntil(null, 0);
            if (condition.met(top) || System.currentTimeMillis() > end) {
                return top;
            }
            sleep(10);
        }
    }

    /**
     * Runs the app until its guard against quick repeated taps (AppUtils.isFastClick: a second of
     * the wall clock since the last tap it let through) lets the next tap count.
     */
    public void untilNextTapCounts() {
        try {
            final java.lang.reflect.Field last = Class.forName("com.calrira.util.AppUtils").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            runUntilInRealTime(top -> {
                try {
                    return System.currentTimeMillis() - last.getLong(null) >= 1000;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }, 2000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
