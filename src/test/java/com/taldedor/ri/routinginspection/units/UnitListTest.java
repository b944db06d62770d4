package com.taldedor.ri.routinginspection.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import backend.Backend;

import com.github.mikephil.charting.charts.BarChart;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivityJiandu;
import com.taldedor.ri.routinginspection.activity.SocietyUnitListActivity;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J53: unit lists and the unit hub. */
@RunWith(RobolectricTestRunner.class)
public class UnitListTest {

    @Test
    public void supervisorOpensAUnitFromTheTypedListAndFollowsIt() {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        home.findViewById(R.id.rl_all).performClick();
        Activity list = app.runUntil(top -> top instanceof SocietyUnitListActivity
                && AppRunner.visibleTexts(top).contains("杭州星河商贸有限公司"), 8000);
        assertTrue(AppRunner.visibleTexts(list).toString(), AppRunner.visibleTexts(list).contains("商场市场"));

        Screens.click(list, "杭州星河商贸有限公司");
        int found = Backend.store().where("dangers", "unitId", "U1001").size();
        Activity hub = app.runUntil(top -> top instanceof SocietyDetailActivityJiandu
                && ("发现隐患总量:" + found).equals(((TextView) top.findViewById(R.id.tv_all_num)).getText().toString()), 8000);
        assertEquals("发现隐患总量:" + found, ((TextView) hub.findViewById(R.id.tv_all_num)).getText().toString());
        assertEquals("杭州星河商贸有限公司", ((TextView) hub.findViewById(R.id.tv_unit_name)).getText().toString());
        assertEquals("社会单位", ((TextView) hub.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("张伟", ((TextView) hub.findViewById(R.id.tv_liable_user_name)).getText().toString());
        // 隐患类型柱状图：第一根是“设施故障”（A01）的隐患数
        int facility = Backend.store().where("dangers", r -> "U1001".equals(r.get("unitId").getAsString())
                && "A01".equals(r.get("AlertTypeID").getAsString())).size();
        BarChart chart = hub.findViewById(R.id.bc_01);
        assertEquals(facility, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        Screens.titleAction(hub, 0).performClick();
        app.runUntil(top -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.store().where("follows", r -> "3".equals(r.get("userId").getAsString())
                && "U1001".equals(r.get("unitId").getAsString())).size());
    }
}
