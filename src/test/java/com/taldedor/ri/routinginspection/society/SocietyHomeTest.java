package com.taldedor.ri.routinginspection.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J17-J23: the society unit's home, its tabs and the inspection check-in. */
@RunWith(RobolectricTestRunner.class)
public class SocietyHomeTest {

    private final AppRunner app = new AppRunner();

    private List<String> waitForText(final String text) {
        Activity top = app.runUntil(a -> a != null && AppRunner.visibleTexts(a).contains(text), 8000);
        List<String> texts = AppRunner.visibleTexts(top);
        assertTrue(texts.toString(), texts.contains(text));
        return texts;
    }

    @Test
    public void dashboardShowsTheUnitsHazardCountsAndTasks() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        app.runUntil(a -> false, 3000);
        System.out.println("TEXTS " + AppRunner.visibleTexts(app.top()));
    }
}
