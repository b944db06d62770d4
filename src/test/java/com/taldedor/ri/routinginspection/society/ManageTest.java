/*
 * Signs in as the user with phone 13805710001 and drives the society unit's polling summary,
 * polling point management, hazard handling and unit profile screens. After each action it checks
 * the screen's texts against the rows in Backend.store(). Rows on screen are read by rendering
 * each adapter item through rowTexts and SocietyHomeTest.texts, and waits go through app.runUntil
 * with a predicate and a timeout. Several helpers are borrowed from the other test classes:
 * PollingTest for photos, UnitRecordsTest for pickers, SupervisionTest for the report data.
 * FakeTag provides an in-memory NFC tag, so the write-to-tag step can run and be read back through
 * NfCUtils.
 */
package com.taldedor.ri.routinginspection.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.widget.EditText;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AddPollingSiteActivity;
import com.taldedor.ri.routinginspection.activity.AssociatedEquipmentActivity;
import com.taldedor.ri.routinginspection.activity.DetailPollingSiteActivity;
import com.taldedor.ri.routinginspection.activity.MonthlyReportActivity;
import com.taldedor.ri.routinginspection.activity.WriteDeviceNfcActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.supervision.SupervisionTest;
import com.taldedor.ri.routinginspection.fragment.society.PollingSiteGroupActivity;
import com.taldedor.ri.routinginspection.utils.NfCUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** As 张伟 (ukey U102): inspection summary and point management, handling a hazard, the unit profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {

    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    private final AppRunner app = new AppRunner();

    private SocietyActivity signIn() {
        // Grants camera and storage permissions before sign-in, so screens that check them find
        // them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (SocietyActivity) app.signIn("13805710001", "zhang123", SocietyActivity.class);
    }

    private static List<String> rowTexts(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        // Builds every row fresh with getView(i, null, list) and collects all their texts in row
        // order. A view with no adapter yields an empty list, which works for ListView and
        // GridView alike.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            SocietyHomeTest.texts(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    @Test
    public void summaryAndPointManagementShowThePointsAndAPointCanBeDeleted() {
        SocietyActivity home = signIn();
        home.findViewById(R.id.rb_polling).performClick();
        // 数据汇总：负责人各自的今日/本月巡检点
        ListView day = home.findViewById(R.id.lv_date);
        // The day summary loads after the tab is tapped, so the test waits for the person's name
        // before checking the count.
        app.runUntil(a -> rowTexts(day).contains("张伟"), 8000);
        assertTrue(rowTexts(day).toString(), rowTexts(day).contains("巡检点:1"));
        ListView month = home.findViewById(R.id.lv_month);
        assertTrue(rowTexts(month).toString(), rowTexts(month).contains("张伟") && rowTexts(month).contains("陈静"));

        // 巡检点管理：按建筑
        TabLayout tabs = home.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        ListView buildings = home.findViewById(R.id.lv_build);
        // Reads building B01's name from the store, so the row can be found by that text.
        String b01 = Store.str(Backend.store().first("buildings", "BuildingID", "B01"), "BuildingName");
        app.runUntil(a -> rowTexts(buildings).contains(b01), 5000);
        List<String> rows = rowTexts(buildings);
        // The row texts form one flat list, so the counts sit at fixed offsets after the building
        // name. Offset 2 holds the normal count and offset 4 another count, which depends on the
        // row layout's text order.
        int at = rows.indexOf(b01);
        assertEquals("3", rows.get(at + 2));   // 正常（XJ...1 有未处理的隐患，算异常）
        assertEquals("1", rows.get(at + 4));
        buildings.performItemClick(null, 0, 0);
        PollingSiteGroupActivity group = (PollingSiteGroupActivity) app.runUntilTop(PollingSiteGroupActivity.class, 3000);
        ExpandableListView groups = group.findViewById(R.id.elv_polling_site);
        // The expandable adapter is set only once the groups have loaded.
        app.runUntil(a -> groups.getExpandableListAdapter() != null, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            // String.valueOf(getGroup) is taken as the title of each group.
            titles.add(String.valueOf(groups.getExpandableListAdapter().getGroup(i)));
        }
        int water = titles.indexOf("消防水系统");
        assertTrue(titles.toString(), water >= 0 && titles.contains("消防控制室"));

        // 长按删除“水泵房喷淋泵”
        View child = groups.getExpandableListAdapter().getChildView(water, 0, true, null, groups);
        GridView grid = child.findViewById(R.id.gv_equipment);
        assertTrue(rowTexts(grid).contains("水泵房喷淋泵"));
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.runUntil(a -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Once deleted, the point no longer exists in the store.
        assertNull(Backend.store().first("pollingPoints", "PointID", "XJ100100000000000004"));
    }

    @Test
    public void aHazardIsHandledFromTheDashboardWithAPhoto() throws Exception {
        SocietyActivity home = signIn();
        home.findViewById(R.id.ll_dannger).performClick();
        // 隐患记录页的未处理列表里点这一条
        Activity history = app.runUntilTop(com.taldedor.ri.routinginspection.activity.HistoryDanngerActivity.class, 5000);
        SocietyHomeTest.waitForText(app, "1 号楼消防控制室：备电故障");
        View cell = SocietyHomeTest.findText(history.getWindow().getDecorView(), "1 号楼消防控制室：备电故障");
        // Climbs from the matched text view through its parents to the ListView that holds it.
        while (!(cell instanceof ListView)) {
            cell = (View) cell.getParent();
        }
        ListView untreated = (ListView) cell;
        int row = -1;
        // The loop does not break, so the last row containing the text wins; row stays -1 if no
        // row matches.
        for (int i = 0; i < untreated.getAdapter().getCount(); i++) {
            if (SocietyHomeTest.texts(untreated.getAdapter().getView(i, null, untreated), new ArrayList<>())
                    .contains("1 号楼消防控制室：备电故障")) {
                row = i;
            }
        }
        untreated.performItemClick(null, row, row);
        DetailDangerXJActivity detail = (DetailDangerXJActivity) app.runUntilTop(DetailDangerXJActivity.class, 3000);
        SocietyHomeTest.waitForText(app, "1 号楼消防控制室：备电故障");
        List<String> texts = SocietyHomeTest.waitForText(app, "发现隐患");
        assertTrue(texts.toString(), texts.contains("1 号楼 1 层东侧"));

        detail.findViewById(R.id.rb_abnormal).performClick();
        ListView templates = detail.findViewById(R.id.listview);
        // The template list needs four entries before an item can be picked.
        app.runUntil(a -> templates.getAdapter() != null && templates.getAdapter().getCount() == 4, 5000);
        // 什么都没选：提示不可为空；U102 的处理方式里没有“上报”
        detail.findViewById(R.id.btn_submit).performClick();
        Dialog how = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, how.findViewById(R.id.btn_reported).getVisibility());
        how.findViewById(R.id.btn_resolved).performClick();
        assertEquals("异常信息不可为空", ShadowToast.getTextOfLatestToast());

        templates.performItemClick(templates.getChildAt(1), 1, 1);          // 备电故障
        PollingTest.attachPhoto(app, detail);
        PollingTest.leavePhotoPicker(app, detail);                           // 已选的照片照样上传
        app.untilNextTapCounts();                                            // 防连击间隔 1 秒
        detail.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_resolved).performClick();
        app.runUntil(a -> detail.isFinishing(), 5000);
        assertTrue(detail.isFinishing());
        JsonObject danger = Backend.store().first("dangers", "RecordID", "RS1001");
        // Handling the hazard sets its Status to "3". The newest step records the chosen template
        // as its content and a photo path under the alarm upload folder.
        assertEquals("3", Store.str(danger, "Status"));
        List<JsonObject> steps = Backend.store().where("dangerSteps", "RecordID", "RS1001");
        JsonObject last = steps.get(steps.size() - 1);
        assertEquals("已处理", Store.str(last, "RecordName"));
        assertEquals("备电故障", Store.str(last, "DetailsContent"));
        assertTrue(Store.str(last, "FileNames").startsWith("Documents/Upload/Alarm/"));
    }

    @Test
    public void unitProfileShowsTheUnitAndOpensTheMonthlyReport() throws java.io.IOException {
        SocietyActivity home = signIn();
        home.findViewById(R.id.rb_unit).performClick();
        // 隐患柱状图：本年发现的
        int all = Backend.store().where("dangers", r -> "U1001".equals(Store.str(r, "unitId"))
                && Store.str(r, "StartTime").startsWith(String.valueOf(LocalDate.now().getYear()))).size();
        List<String> texts = SocietyHomeTest.waitForText(app, "发现隐患总量:" + all);
        // 单位名称和负责人由另一个请求填上
        app.runUntil(a -> AppRunner.visibleTexts(home).contains("杭州星河商贸有限公司")
                && AppRunner.visibleTexts(home).contains("张伟"), 8000);
        texts = AppRunner.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("杭州星河商贸有限公司") && texts.contains("张伟"));

        home.findViewById(R.id.monthly_report).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_one).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // button1 is the dialog's positive button.
        picker.findViewById(android.R.id.button1).performClick();           // 确定：默认为本月
        MonthlyReportActivity report = (MonthlyReportActivity) app.runUntilTop(MonthlyReportActivity.class, 3000);
        // LocalDate.toString gives yyyy-MM-dd, so the first 7 characters are yyyy-MM. The range
        // runs from day 01 to lengthOfMonth, for example -28 for February in a non-leap year.
        String month = LocalDate.now().toString().substring(0, 7);
        assertEquals(month + "-01", report.getIntent().getStringExtra("startTime"));
        assertEquals(month + "-" + LocalDate.now().lengthOfMonth(), report.getIntent().getStringExtra("endTime"));
        WebView web = findWebView(report.getWindow().getDecorView());
        assertNotNull(web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("startTime=" + month + "-01") && url.contains("unitId=U1001"));
        // 报告页按地址里的参数取数：社会单位数它自己的
        SupervisionTest.addDangerNow("U1001", "疏散通道堆放杂物");
        // The report URL routes through a '#' fragment. The data request is built from everything
        // before '#', then "report?", then the query after '?', so it carries the same startTime
        // and unitId.
        String base = url.substring(0, url.indexOf('#'));
        JsonObject data = com.google.gson.JsonParser.parseString(SupervisionTest.read(base + "report?"
                + url.substring(url.indexOf('?') + 1))).getAsJsonObject().getAsJsonObject("data");
        // Only the hazard just added for U1001 falls in the current-month report.
        assertEquals(1, data.get("dangerNum").getAsInt());
    }

    @Test
    public void aPointIsAddedShownInItsDetailAndItsIdWrittenToAnNfcTag() throws Exception {
        SocietyActivity home = signIn();
        home.findViewById(R.id.rb_polling).performClick();
        ((TabLayout) home.findViewById(R.id.tab)).getTabAt(1).select();   // 巡检点管理：右上角变为加号
        // The predicate is never true, so the full 400 ms runs, giving the right-hand icon time to
        // change.
        app.runUntil(a -> false, 400);
        home.findViewById(R.id.icon_right).performClick();
        AddPollingSiteActivity add = (AddPollingSiteActivity) app.runUntilTop(AddPollingSiteActivity.class, 3000);
        ((EditText) add.findViewById(R.id.et_polling_site_name)).setText("仓库值班室巡检点");
        add.findViewById(R.id.et_polling_site_type).performClick();
        UnitRecordsTest.pickFromPopup(app, "火灾报警控制器");
        // 关联设备：只列本单位该类型（感烟/感温）的设备
        add.findViewById(R.id.et_equipment).performClick();
        // The add screen starts the device picker for a result. The test starts that intent
        // itself, picks an item, then hands the picker's result code and intent back to the add
        // screen with receiveResult.
        ShadowActivity.IntentForResult started = UnitRecordsTest.startedForResult(add, AssociatedEquipmentActivity.class.getName());
        Activity devices = app.start(started.intent);
        GridView grid = devices.findViewById(R.id.gv_associated_equipment);
        app.runUntil(a -> grid.getAdapter() != null, 5000);
        List<String> names = rowTexts(grid);
        assertTrue(names.toString(), names.contains("仓库 2 层烟感") && names.contains("仓库值班室温感")
                && !names.contains("仓库消火栓水压"));
        grid.performItemClick(null, names.indexOf("仓库值班室温感"), 0);
        shadowOf(add).receiveResult(started.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        ((EditText) add.findViewById(R.id.et_address)).setText("2 号楼 1 层值班室");
        add.findViewById(R.id.et_frequency).performClick();
        UnitRecordsTest.pickFromPopup(app, "日检");
        add.findViewById(R.id.et_interval).performClick();
        UnitRecordsTest.pickFromPopup(app, "2小时");
        add.findViewById(R.id.et_principal).performClick();
        UnitRecordsTest.pickPeople(app, add, "张伟");
        // The point count before the save, so exactly one new point can be checked afterwards.
        int before = Backend.store().where("pollingPoints", "unitId", "U1001").size();
        app.untilNextTapCounts();                                            // 防连击间隔 1 秒
        add.findViewById(R.id.btn_add_polling_site).performClick();
        // 添加成功后转到写 NFC 页，带着新巡检点的 ID
        Activity next = app.runUntilTop(WriteDeviceNfcActivity.class, 5000);
        assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), next instanceof WriteDeviceNfcActivity);
        WriteDeviceNfcActivity write = (WriteDeviceNfcActivity) next;
        List<JsonObject> points = Backend.store().where("pollingPoints", "unitId", "U1001");
        assertEquals(before + 1, points.size());
        // The last row for the unit is taken as the new point.
        JsonObject point = points.get(points.size() - 1);
        String pointId = Store.str(point, "PointID");
        assertEquals(pointId, write.getIntent().getStringExtra("PointID"));
        assertEquals("DS102", Store.str(point, "DeviceID"));
        // The picked interval "2小时" is stored as 120, two hours in minutes.
        assertEquals("120", Store.str(point, "Interval"));
        assertEquals("张伟", Store.str(point, "ENames"));

        // 贴上一张空白标签：写入的是巡检点 ID，打卡时读出来的就是它
        FakeTag tag = new FakeTag();
        // Delivers the tag-discovered intent to onNewIntent. The activity writes its message, and
        // FakeTag keeps it in content, so the next intent() carries it for readNFCFromTag2.
        new Instrumentation().callActivityOnNewIntent(write, tag.intent());
        assertEquals("写入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());
        assertEquals(pointId, NfCUtils.readNFCFromTag2(tag.intent()));

        // 详情页（按建筑的巡检点列表里点它）显示记录里的类型、设备、频率与负责人
        Activity detail = app.start(new Intent(home, DetailPollingSiteActivity.class)
                .putExtra("PointID", pointId).putExtra("rateType", "1"));
        List<String> texts = SocietyHomeTest.waitForText(app, "仓库值班室巡检点");
        assertTrue(texts.toString(), texts.contains("仓库值班室温感") && texts.contains("2小时")
                && texts.contains("火灾报警控制器") && texts.contains("张伟"));
        // 安全责任人可写 NFC
        app.runUntil(a -> detail.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_send).getVisibility());
    }

    /** A blank writable NDEF tag: the Tag object the system puts in EXTRA_TAG, its service answering in memory. */
    static final class FakeTag {
        /**
         * The last message written, or null until ndefWrite is called.
         */
        NdefMessage content;
        final Tag tag;

        FakeTag() {
            android.os.Bundle extras = new android.os.Bundle();
            // Extras that the Tag's NDEF technology reads: the maximum message length and the card
            // state. The existing comment names that state.
            extras.putInt("ndefmaxlength", 512);
            extras.putInt("ndefcardstate", 2);                               // NDEF_MODE_READ_WRITE
            extras.putInt("ndeftype", 2);
            // The proxy answers the tag service. ndefWrite keeps args[1] and returns 0, ndefRead
            // returns it, and presence and writability checks return true. Any other method
            // returns 0, false or null by its return type, since a proxy returning null for a
            // primitive return type would throw.
            INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
                    new Class<?>[]{INfcTag.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "ndefWrite":
                                content = (NdefMessage) args[1];
                                return 0;
                            case "ndefRead":
                                return content;
                            case "isNdef":
                            case "isPresent":
                            case "ndefIsWritable":
                            case "isTagUpToDate":
                                return true;
                            case "getTechList":
                                return new int[]{6};
                            default:
                                Class<?> r = method.getReturnType();
                                return r == int.class ? 0 : r == boolean.class ? false : null;
                        }
                    });
            // The same tech code 6 is given in the tag's tech list and in the service's
            // getTechList answer.
            tag = new Tag(new byte[]{1, 2, 3, 4}, new int[]{6}, new android.os.Bundle[]{extras}, 1, 0L, service);
            // 宿主的 BasicTagTechnology.connect() 只记“已连接”，不在 Tag 上登记所连的技术，这里先登记为 NDEF
            tag.setConnectedTechnology(6);
        }

        /** The tag-discovered intent; once written, it carries the tag's message as well. */
        Intent intent() {
            Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
            // EXTRA_NDEF_MESSAGES is added only after something has been written, so a blank tag's
            // intent carries only EXTRA_TAG.
            if (content != null) {
                intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{content});
            }
            return intent;
        }
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null if there is
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
