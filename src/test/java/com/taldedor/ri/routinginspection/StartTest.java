/*
 * Drives the app under Robolectric from the launcher and from a settings screen started directly.
 * AppRunner follows the activities each test starts, and the Settled rule waits for pending
 * replies and closes the screens after each test. The second test needs the text-size choice to
 * last across activity starts within one test.
 */
package com.taldedor.ri.routinginspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.activity.FeedbackActivity;
import com.taldedor.ri.routinginspection.activity.Login2Activity;
import com.taldedor.ri.routinginspection.activity.SystemSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start and the screens of its first slice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs after each test body: it waits for pending replies, then closes every screen the runner
     * started, so nothing of this test runs in the next.
     */
    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    @Test
    public void launcherWithNothingStoredReachesLogin() {
        // Unlike signIn, nothing is stored before launching here, so the launcher has no user to
        // log in and must end on the login screen within 10 s of looper time.
        AppRunner app = new AppRunner();
        app.launch();
        Activity top = app.runUntilTop(Login2Activity.class, 10000);
        assertTrue("top is " + top, top instanceof Login2Activity);
        assertTrue(top.findViewById(R.id.et_username) instanceof TextView);
        assertTrue(top.findViewById(R.id.et_password) instanceof TextView);
    }

    @Test
    public void chosenTextSizeIsStoredAndAppliedToTheNextScreen() {
        AppRunner app = new AppRunner();
        // Started straight from an intent rather than through the launcher; clicking the third
        // size row must both store the choice and finish the settings screen.
        Activity settings = app.start(new Intent(RuntimeEnvironment.getApplication(), SystemSettingsActivity.class));
        settings.findViewById(R.id.rl_text_size3).performClick();
        assertTrue(settings.isFinishing());

        Activity next = app.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        // A screen created after the choice must already carry font scale 1.15, which shows the
        // stored size reaches screens started later and not only the settings screen.
        assertEquals(1.15f, next.getResources().getConfiguration().fontScale, 0.001f);

        Activity again = app.start(new Intent(RuntimeEnvironment.getApplication(), SystemSettingsActivity.class));
        // Reopening settings must show the tick on the third row and hide it on the first, so the
        // screen reads the stored choice back.
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.iv_dui3).getVisibility());
        assertEquals(android.view.View.GONE, again.findViewById(R.id.iv_dui1).getVisibility());
    }
}
