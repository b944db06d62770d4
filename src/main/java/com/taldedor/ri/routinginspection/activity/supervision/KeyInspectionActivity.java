/*
 * Shows the key inspection objects of one task and opens the right screen for a chosen object,
 * either by a list tap or by scanning its QR code. The list is fetched each time the screen
 * resumes, and the pending request is dropped when it pauses. The TaskID and type extras are read
 * from the launching intent in initView and used by every request. With type "1" the end-task
 * button is shown. After the user confirms, it ends the task on the server, refreshes the two
 * supervision list fragments when their static instances exist, and closes the screen. The scan
 * action goes through the permissions dispatcher, which calls call() once camera and storage
 * permissions are held.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.InspectRecordActivity;
import com.taldedor.ri.routinginspection.adapter.KeyInspectionAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.KeyInspectionBean;
import com.taldedor.ri.routinginspection.fragment.supervision.second.SupervisionAlreadyInspectFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.SupervisionNoInspectFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.zxing.android.CaptureActivity;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KeyInspectionActivity extends BaseActivity {

    @BindView(R.id.lv_key_inspection)
    ListView lv_key_inspection;
    @BindView(R.id.btn_over)
    Button btn_over;

    /**
     * 请求CODE
     */
    private static final int REQUEST_CODE_SCAN = 0x11;
    /**
     * Extra key read from the scan result intent in onActivityResult to get the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";

    /**
     * Objects of the task from the latest successful fetch. It is null until the first result
     * arrives and is replaced by a new list on each later one, so row taps and scans always look
     * up the newest list.
     */
    private List<KeyInspectionBean.KeyInspectionInfo> datas;
    private KeyInspectionAdapter keyInspectionAdapter;

    /**
     * Task id from the launching intent, sent with both the list fetch and the end-task request.
     */
    private String TaskID;
    /**
     * Mode string from the launching intent. "1" enables the end-task button, and the value is
     * passed on unchanged to DetailTemplateActivity.
     */
    private String type;
    /**
     * Pending list fetch started in onResume. It is held so onPause can cancel it and stop its
     * callbacks from updating views while the screen is hidden.
     */
    private Subscription keyInspectionSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_key_inspection;
    }

    @Override
    protected void initView() {
        initTitleBar("重点巡查对象管理");
        // The scan action calls the dispatcher instead of call() directly, so the scanner opens
        // only once permissions are held or granted.
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_scan) {
            @Override
            public void performAction(View view) {
                KeyInspectionActivityPermissionsDispatcher.callWithCheck(KeyInspectionActivity.this);
            }
        });
        type = getIntent().getStringExtra("type");
        // Initial visibility only. onResume shows the button again for type "1" when objects
        // arrive, and hides it whatever the type when the task has none.
        if (type.equals("1")){
            btn_over.setVisibility(View.VISIBLE);
        }else {
            btn_over.setVisibility(View.GONE);
        }
        TaskID = getIntent().getStringExtra("TaskID");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the scan request is handled. Cancelled scans and other
        // request codes do nothing here.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                if (TextUtil.isEmpty(content)){
                    return;
                }
                // 扫描到本任务的单位时打开对应的巡查记录或检查模板
                if (content.length()==20){
                    // If no objects are loaded yet, a 20-character code is ignored with no toast
                    // at all.
                    if (datas!=null&&datas.size()>0){
                        // Linear search by patrolObjectId. The first match opens its screen and
                        // returns, so the toast after the loop appears only when no object
                        // matches.
                        for (int i = 0; i<datas.size();i++){
                            if (content.equals(datas.get(i).patrolObjectId)){
                                // Same routing as a list tap. Unit type 九小场所 goes to the
                                // inspection record screen keyed by unitId. Any other unit type
                                // goes to the template detail screen, which also receives type.
                                if (datas.get(i).unitType.equals("九小场所")){
                                    startActivity(new Intent(this, InspectRecordActivity.class)
                                            .putExtra("unitId", datas.get(i).getPatrolObjectId())
                                            .putExtra("childTaskState", datas.get(i).getChildTaskState())
                                            .putExtra("childTaskId", datas.get(i).getChildTaskId())
                                            .putExtra("patrolObject", datas.get(i).getPatrolObject())
                                            .putExtra("templateId", datas.get(i).getTemplateId()));
                                    return;
                                }
                                startActivity(new Intent(this, DetailTemplateActivity.class)
                                        .putExtra("type", type)
                                        .putExtra("childTaskId", datas.get(i).getChildTaskId())
                                        .putExtra("patrolObjectId", datas.get(i).getPatrolObjectId())
                                        .putExtra("patrolObject", datas.get(i).getPatrolObject())
                                        .putExtra("templateId", datas.get(i).getTemplateId())
                                        .putExtra("childTaskState",datas.get(i).getChildTaskState()));
                                return;
                            }
                        }
                        Toast.makeText(KeyInspectionActivity.this,"请扫描该任务的单位二维码",Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(KeyInspectionActivity.this,"请扫描该任务的单位二维码",Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        KeyInspectionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens the scan screen with an empty taskId extra, and its answer returns to onActivityResult
     * under REQUEST_CODE_SCAN. It is reached only from the permissions dispatcher.
     */
    void call() {
        startActivityForResult(new Intent(this, CaptureActivity.class).putExtra("taskId",""), REQUEST_CODE_SCAN);
    }

    @OnClick(R.id.btn_over)
    public void overTask(){
        new AlertDialog.Builder(this).setTitle("结束任务")
                .setMessage("确定要结束该任务吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endTask();
                    }
                }).show();
    }

    /**
     * Sends the end-task request for TaskID on an IO thread and handles the answer on the main
     * thread. Only code 0 counts as success. Any other code, or an error, shows the same failure
     * toast and keeps the screen open.
     */
    private void endTask(){
        Http.getHttpService().endTask(
                UserHelper.getToken(), UserHelper.getSid(), TaskID
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(KeyInspectionActivity.this,"结束任务失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCode() == 0) {
                            //刷新未开始的fragment
                            if (SupervisionNoInspectFragment.supervisionNoInspectFragment != null) {
                                SupervisionNoInspectFragment.supervisionNoInspectFragment.onRefreshListenerComplete();
                            }
                            //刷新已结束的fragment
                            if (SupervisionAlreadyInspectFragment.supervisionAlreadyInspectFragment != null){
                                SupervisionAlreadyInspectFragment.supervisionAlreadyInspectFragment.onRefreshListenerComplete();
                            }
                            // Closing follows the refreshes, so the lists are reloaded before the
                            // user returns to them.
                            finish();
                        }else {
                            Toast.makeText(KeyInspectionActivity.this,"结束任务失败",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Sets the row tap handler, routing by unit type exactly as a scan match does. It is called
     * after each non-empty fetch, and each call replaces the previous listener. Positions index
     * datas, which holds the same rows the adapter was given.
     */
    private void setListener(){
        lv_key_inspection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (datas.get(position).unitType.equals("九小场所")){
                    startActivity(new Intent(KeyInspectionActivity.this, InspectRecordActivity.class)
                            .putExtra("unitId", datas.get(position).getPatrolObjectId())
                            .putExtra("childTaskState", datas.get(position).getChildTaskState())
                            .putExtra("childTaskId", datas.get(position).getChildTaskId())
                            .putExtra("patrolObject", datas.get(position).getPatrolObject())
                            .putExtra("templateId", datas.get(position).getTemplateId()));
                }else {
                    startActivity(new Intent(KeyInspectionActivity.this, DetailTemplateActivity.class)
                            .putExtra("type", type)
                            .putExtra("childTaskId", datas.get(position).getChildTaskId())
                            .putExtra("patrolObjectId", datas.get(position).getPatrolObjectId())
                            .putExtra("patrolObject", datas.get(position).getPatrolObject())
                            .putExtra("templateId", datas.get(position).getTemplateId())
                            .putExtra("childTaskState",datas.get(position).getChildTaskState()));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the fresh request in onResume, so at most one fetch started here is live, and
        // none runs while the screen is paused.
        if (keyInspectionSubscription != null) {
            keyInspectionSubscription.unsubscribe();
            keyInspectionSubscription = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a screen opened from this list, so the
        // objects are reloaded each time.
        keyInspectionSubscription = Http.getHttpService().getKeyInspection(
                UserHelper.getToken(), UserHelper.getSid(), TaskID
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KeyInspectionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(KeyInspectionActivity.this,"获取失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(KeyInspectionBean keyInspectionBean) {
                        // Only code 0 updates the list. Other codes, like errors, leave the
                        // current rows in place and show a failure toast.
                        if (keyInspectionBean.getCode() == 0) {
                            datas = new ArrayList<>();
                            datas.addAll(keyInspectionBean.getData());
                            if (datas != null && datas.size() > 0) {
                                //有数据才显示结束按钮
                                if (type.equals("1")) {
                                    btn_over.setVisibility(View.VISIBLE);
                                }
                                // The adapter is created on the first result and reused
                                // afterwards, with refresh handing it the new list.
                                if (keyInspectionAdapter == null) {
                                    keyInspectionAdapter = new KeyInspectionAdapter(KeyInspectionActivity.this, datas);
                                    lv_key_inspection.setAdapter(keyInspectionAdapter);
                                } else {
                                    keyInspectionAdapter.refresh(datas);
                                }
                                setListener();
                            }else {
                                // An empty result hides the end-task button and shows an empty
                                // list whatever the type. No tap listener is set in this case.
                                btn_over.setVisibility(View.GONE);
                                datas.clear();
                                if (keyInspectionAdapter == null) {
                                    keyInspectionAdapter = new KeyInspectionAdapter(KeyInspectionActivity.this, datas);
                                    lv_key_inspection.setAdapter(keyInspectionAdapter);
                                } else {
                                    keyInspectionAdapter.refresh(datas);
                                }
                            }
                        } else {
                            Toast.makeText(KeyInspectionActivity.this,"获取失败",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Single no-argument refresh callback. endTask calls a method of this name on the two
     * supervision fragments.
     */
    public interface RefreshListener {
        void onRefreshListenerComplete();
    }

}
