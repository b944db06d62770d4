package com.taldedor.ri.routinginspection.supervision;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.Backend;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;
import com.taldedor.ri.routinginspection.activity.TradeActivity;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionMainFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** J54 and J61-J63: the supervision and trade homes, reached by signing in. */
@RunWith(RobolectricTestRunner.class)
public class SupervisionTest {

    /** The fragment of that class in the activity, pages inside pages included. */
    static <T extends Fragment> T page(Activity home, Class<T> cls) {
        T f = find(((FragmentActivity) home).getSupportFragmentManager().getFragments(), cls);
        if (f == null) {
            throw new AssertionError("no " + cls.getSimpleName());
        }
        return f;
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A click, then the main looper runs (ButterKnife ignores a second click in the same frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** A danger record of a subordinate unit, found now. */
    static void addDangerNow(String unitId, String title) {
        JsonObject d = new JsonObject();
        d.addProperty("RecordID", "RT" + System.nanoTime());
        d.addProperty("unitId", unitId);
        d.addProperty("RecordTitleName", title);
        d.addProperty("Status", 1);
        d.addProperty("StartTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        d.addProperty("AlertTypeID", "A02");
        Backend.store().add("dangers", d);
    }

    /** Opens the title's time filter and picks one row (0 今天, 1 本月, 2 本年). */
    static void pickTime(Activity home, int row) {
        home.findViewById(R.id.tv_title).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.data_list);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void supervisionDashboardCountsSubordinateUnits() {
        ShadowLog.stream = System.out;
        AppRunner app = new AppRunner();
        final Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        final SupervisionMainFragment main = page(home, SupervisionMainFragment.class);
        app.runUntil(top -> text(main, R.id.tv_total_count).length() > 0
                && ((ListView) main.getView().findViewById(R.id.listview)).getCount() > 0, 8000);
        System.out.println("TEXTS " + AppRunner.visibleTexts(home));
        assertEquals("5", text(main, R.id.tv_total_count));
        // one row a device system, 重点部位 left out
        int systems = Backend.store().where("pointTypes", t -> "".equals(t.get("parentTypeId").getAsString())
                && !"重点部位".equals(t.get("pointTypeName").getAsString())).size();
        ListView devices = main.getView().findViewById(R.id.listview);
        assertEquals(systems, devices.getCount());
        addDangerNow("U1002", "消防通道堵塞");
        pickTime(home, 1);
        app.runUntil(top -> "1".equals(text(main, R.id.tv_yinhuan_count)), 8000);
        assertEquals("1", text(main, R.id.tv_yinhuan_count));
        assertEquals("1", text(main, R.id.tv_untreated));
    }

    @Test
    public void tradeHomeShowsDashboard() {
        ShadowLog.stream = System.out;
        AppRunner app = new AppRunner();
        final Activity home = app.signIn("13805710002", "lina1234", TradeActivity.class);
        final TradeMainFragment main = page(home, TradeMainFragment.class);
        app.runUntil(top -> text(main, R.id.tv_total_count).length() > 0, 8000);
        System.out.println("TEXTS " + AppRunner.visibleTexts(home));
        assertEquals("3", text(main, R.id.tv_total_count));
    }
}
