/*
 * Lets the signed-in user bind a person of a given agent type to their unit. The agent type
 * arrives as the "agentType" intent extra, picks the title, and is sent with every server call. On
 * start it loads any person already bound for that unit and type into the name and phone fields.
 * The user can type a name and phone or scan a code. A scanned 11-character value becomes the
 * phone, and the server is asked for the matching name. Pressing the button submits both fields
 * and closes the screen when the server answers with code 0.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.GetENameByMobileNumBean;
import com.taldedor.ri.routinginspection.bean.GetPeopleInfoByAgentIDBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.SoftKeyboardUtils;
import com.taldedor.ri.routinginspection.zxing.android.CaptureActivity;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.view.TitleBar;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindManagerActivity extends BaseActivity {
    /**
     * Holds the scan icon that the title bar returns from addAction; tapping it starts the
     * permission check that can lead to call().
     */
    public ImageView icon_right;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_update_user_info)
    Button btn_update_user_info;
    /**
     * Read from the intent in initView and passed unchanged to both the lookup and the submit
     * request; "1" and "2" pick specific titles, and any other value gets the generic title.
     */
    public String agentType="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_manager;
    }

    @Override
    protected void initView() {
        agentType = getIntent().getStringExtra("agentType");
        if (agentType.equals("1")){
            initTitleBar("绑定行业监管单位负责人");
        }else if (agentType.equals("2")){
            initTitleBar("绑定消防监督单位负责人");

        }else {
            initTitleBar("绑定维保人员");
        }
        // The action goes through the permissions helper rather than calling call() directly, so
        // the scanner opens only once camera and storage permissions are held.
        icon_right = (ImageView)titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_scan) {
            @Override
            public void performAction(View view) {
                BindManagerActivityPermissionsDispatcher.callWithCheck(BindManagerActivity.this);
            }
        });
        // Runs after agentType is set because the request sends it; a successful answer overwrites
        // whatever is in both fields.
        GetPeopleInfoByAgentID();

    }

    @Override
    protected void initData() {

    }
     @OnClick(R.id.btn_update_user_info)
     public void send(){
         // Checks the name first, then the phone, so with both empty only the name prompt shows.
         // No request is sent until both are non-empty, and the phone format is not checked here.
         if (TextUtil.isEmpty(et_name.getText().toString())){
             Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
         }else if (TextUtil.isEmpty(et_phone.getText().toString())){
             Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
         }else {
             // Token, sid and unit id come from UserHelper. The request runs on the IO scheduler
             // and its callbacks on the main thread, so they can show toasts and finish the
             // activity.
             Http.getHttpService().AddAgent2ChildUnitInfo(UserHelper.getToken(), UserHelper.getSid(),et_name.getText().toString(),et_phone.getText().toString(),UserHelper.getUnitId(),agentType)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Observer<BaseBean>() {
                         @Override
                         public void onCompleted() {

                         }

                         @Override
                         public void onError(Throwable e) {
                             Toast.makeText(BindManagerActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                         }

                         @Override
                         public void onNext(BaseBean bean) {
                             // Code 0 shows the server message and closes the screen; any other
                             // code shows the message and keeps the form for another try.
                             if (bean.code == 0){
                                 Toast.makeText(BindManagerActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                                 finish();

                             }else{
                                 Toast.makeText(BindManagerActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                             }
                         }
                     });
         }
     }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that a permission grant for the scan request can open the scanner.
        BindManagerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }
    /**
     * Request code passed to startActivityForResult in call() and matched in onActivityResult to
     * recognise the scanner's result.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Extra key under which the scanner returns the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码回传
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    String content = data.getStringExtra(DECODED_CONTENT_KEY);

                    if (!TextUtil.isEmpty(content)) {

                        // Only an 11-character value is taken as a mobile number: "13800000000" is
                        // looked up, while a 12-character value shows a scan prompt. A cancelled
                        // scan, a null intent or empty content does nothing.
                        if (content.length()==11) {
                            GetENameByMobileNum(content);
                        }else {
                            Toast.makeText(this, "请扫描设备的二维码", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            }
        }
    }
    /**
     * Reached only through the permissions helper once permissions are held; it passes an empty
     * taskId extra to the scanner.
     */
    void call(){
        Intent intent = new Intent(BindManagerActivity.this, CaptureActivity.class);
        intent.putExtra("taskId", "");
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Fetches the person currently bound for this unit and agent type and pre-fills the form; a
     * non-zero code shows the server message and leaves the fields as they are.
     */
    public void GetPeopleInfoByAgentID(){
        Http.getHttpService().GetPeopleInfoByAgentID(UserHelper.getToken(), UserHelper.getSid(),UserHelper.getUnitId(),agentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPeopleInfoByAgentIDBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BindManagerActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(GetPeopleInfoByAgentIDBean bean) {
                        if (bean.code == 0){
                            et_name.setText(bean.getData().getEName());
                            et_phone.setText(bean.getData().getMobileNum());

                        }else{
                            Toast.makeText(BindManagerActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }
    public void GetENameByMobileNum(String mobileNum){
        // The phone field is set before the request, so it keeps the scanned number even if the
        // name lookup fails.
        et_phone.setText(mobileNum);
        Http.getHttpService().GetENameByMobileNum(UserHelper.getToken(), UserHelper.getSid(),mobileNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetENameByMobileNumBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BindManagerActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(GetENameByMobileNumBean bean) {
                       if (bean.code==0){
                           // The response data is the name itself, and it replaces any name
                           // already typed.
                           et_name.setText(bean.getData());
                       }else {
                           Toast.makeText(BindManagerActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                       }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before teardown if it is still showing.
        hintKbTwo();
        super.onDestroy();
    }
    private void hintKbTwo() {
        // The toggle call is guarded so it runs only while the keyboard is showing.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }
}
