package com.taldedor.ri.routinginspection.signin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1-J6: start-up, sign-in and account. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void storedCredentialsSignInToTheSocietyHome() {
        Activity top = new AppRunner().signIn("13805710001", "zhang123", SocietyActivity.class);
        assertTrue("top is " + top, top instanceof SocietyActivity);
    }
}
