package com.taldedor.ri.routinginspection.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** J7-J16: the common "My" features, reached from the society user's My tab. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {

    private final AppRunner app = new AppRunner();

    /** Signs in as 张伟 and opens the My tab (the fifth bottom tab). */
    private Activity societyMyTab() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        home.findViewById(R.id.rb_my).performClick();
        return showing("杭州星河商贸有限公司");
    }

    /** Runs until the top screen shows the text, and returns that screen. */
    private Activity showing(final String text) {
        Activity top = app.runUntil(a -> a != null && AppRunner.visibleTexts(a).contains(text), 8000);
        assertTrue("expected '" + text + "' on " + top + ": " + (top == null ? "" : AppRunner.visibleTexts(top)),
                top != null && AppRunner.visibleTexts(top).contains(text));
        return top;
    }

    private void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + id + " on " + a, v != null);
        v.performClick();
        app.runUntil(null, 300);
    }

    private static JsonObject employee(String eid) {
        return Backend.store().first("employees", "eid", eid);
    }

    private boolean toasted(final String text) {
        app.runUntil(a -> ShadowToast.showedToast(text), 5000);
        return ShadowToast.showedToast(text);
    }

    /** Picks a row of the latest drop-down popup by its text. */
    private void pickInPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no '" + text + "' in popup");
    }

    // ------------------------------------------------------------------ J16 profile

    @Test
    public void myTabShowsTheProfileAndChangesDutyState() {
        Activity home = societyMyTab();
        List<String> texts = AppRunner.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("张伟") && texts.contains("13805710001") && texts.contains("在岗"));

        click(home, R.id.ll_state);
        pickInPopup("离岗");
        assertTrue(toasted("修改状态成功"));
        assertEquals(1, employee("E1001").get("state").getAsInt());
    }
}
