/*
 * Lets the signed-in user view and edit their name and phone number, shows the phone number as a
 * QR code, and lists their qualification certificates from the server, which can be edited with a
 * tap or deleted with a long press. Saving validates the input and posts the update. On two
 * specific HTTP errors it logs in again with the stored credentials and retries. On success it
 * either clears the session and goes to login, if the phone number changed, or passes the new
 * values to the "my" fragment for the user's role. The static myInfoActivity reference and the
 * certificate listener let the add and update screens trigger a reload of the list.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.CertificateInfoAdapter;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.CertificateInfoBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.fragment.nineplace.NinePlaceMyFragment;
import com.taldedor.ri.routinginspection.fragment.society.SocietyMyFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionMyFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeMyFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.SoftKeyboardUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Both listener interfaces are met by the single onUpdateCertificateListener method, which reloads
 * the list.
 */
public class MyInfoActivity extends BaseActivity implements AddCertificateActivity.UpdateCertificateListener, UpdateCertificateActivity.UpdateCertificateListener {
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_update_user_info)
    Button btn_update_user_info;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    @BindView(R.id.tv_work)
    TextView tv_work;

    /**
     * name and phone2 hold the edited values read in send; phone keeps the number from the intent,
     * so success can tell whether it changed.
     */
    private String name, phone2;
    /**
     * Set in initView; onDestroy clears it only while it still points to this instance, so
     * destroying an older instance never clears a newer one.
     */
    public static MyInfoActivity myInfoActivity;
    private String phone = "";
    CertificateInfoAdapter certificateInfoAdapter;
    /**
     * Replaced by a new list on each successful load; the adapter shares the same list, so remove
     * plus notifyDataSetChanged keeps the rows in step.
     */
    List<CertificateInfoBean.Data> certificates;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    public interface UpdateMyInfoListener {
        void onUpdateMyInfoListener(String name, String phone2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initData() {
        // Encodes the current phone value as a 500 x 500 QR code; phone holds the intent value
        // only if initView has already run.
        Bitmap bitmap = generateBitmap(phone, 500, 500);
        iv_phone.setImageBitmap(bitmap);
    }

    @Override
    protected void initView() {
        myInfoActivity = this;
        initTitleBar("个人信息");
        // Only role A1003 shows the duty row.
        if (UserHelper.getRoleId().equals("A1003")) {
            ll_work.setVisibility(View.VISIBLE);
            tv_work.setText(UserHelper.getDuty());
        } else {
            ll_work.setVisibility(View.GONE);
        }
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        getCertificateInfo();
        et_name.setText(name);
        et_phone.setText(phone);
    }

    /**
     * 获取资质证书列表
     */
    private void getCertificateInfo() {
        // The request runs on the IO scheduler and its results come back on the main thread, so
        // the callbacks can touch views directly.
        Http.getHttpService().getCertificateInfo(
                UserHelper.getToken(),
                UserHelper.getSid(),
                UserHelper.getUnitId(),
                UserHelper.getEid()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CertificateInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the list keeps whatever visibility it had before.
                LogUtils.e("error", e.toString());
            }

            @Override
            public void onNext(CertificateInfoBean certificateInfoBean) {
                if (certificateInfoBean.code == 0) {
                    certificates = new ArrayList<>();
                    certificates.addAll(certificateInfoBean.data);
                    //1.当前用户有证件，显示证件列表，否则不显示证件列表
                    if (certificates.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                    }
                    // Each load builds a new adapter and sets the listeners again, so positions
                    // always index the list that is on screen.
                    certificateInfoAdapter = new CertificateInfoAdapter(MyInfoActivity.this, certificates);
                    listView.setAdapter(certificateInfoAdapter);
                    setListener();
                } else {
                    //2.请求失败，不显示证件列表
                    listView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setListener() {
        //修改证件信息
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(MyInfoActivity.this, UpdateCertificateActivity.class);
                // putExtra accepts the item here only because it is Serializable or Parcelable.
                intent.putExtra("certificateInfo", certificates.get(position));
                startActivity(intent);
            }
        });
        //删除证件信息
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                new AlertDialog.Builder(MyInfoActivity.this)
                        .setMessage("您确定要删除该资质证书信息吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Uses the position captured at the long press, once the user
                                // confirms.
                                deleteCertificate(position);
                            }
                        })
                        .show();
                // Returning true consumes the long press, so the normal item click does not fire
                // as well.
                return true;
            }
        });
    }

    /**
     * 删除证件
     */
    private void deleteCertificate(int position) {
        Http.getHttpService().deleteCertificate(
                UserHelper.getToken(),
                UserHelper.getSid(),
                certificates.get(position).certificateId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(MyInfoActivity.this, "删除失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.code == 0) {
                    Toast.makeText(MyInfoActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                    // The row is removed locally only after the server returns code 0.
                    certificates.remove(position);
                    certificateInfoAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MyInfoActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 添加证件
     */
    @OnClick(R.id.iv_add)
    public void addCertificate() {
        Intent intent = new Intent(MyInfoActivity.this, AddCertificateActivity.class);
        startActivity(intent);
    }

    /**
     * 完成事件
     */
    @OnClick(R.id.btn_update_user_info)
    public void send() {
        // Checks run in order: empty name, then empty phone, then AppUtils.isMobile. Only input
        // that passes all three is sent.
        phone2 = et_phone.getText().toString();
        name = et_name.getText().toString();

        if (TextUtil.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
        } else {
            if (TextUtil.isEmpty(phone2)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
            } else {
                if (AppUtils.isMobile(phone2)) {
                    Http.getHttpService().updateUserInfo(UserHelper.getToken(), UserHelper.getSid(), name, phone2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The check compares the whole exception text, trailing space
                            // included, against HTTP 611 and 613; any other wording falls to the
                            // failure toast. On a match it logs in with the stored name and
                            // password, and if login returns code 0, it calls send again, which
                            // rereads both fields. A non-zero login code shows nothing.
                            if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                    || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                                LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                    @Override
                                    public void onNext(LoginBean loginBean) {
                                        if (loginBean.code == 0) {
                                            send();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Toast.makeText(MyInfoActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                Toast.makeText(MyInfoActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (baseBean.code == 0) {
                                Toast.makeText(MyInfoActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                                //退出登录直接跳到登录界面
                                if (!phone.equals(phone2)) {
                                    UserHelper.setImei("");
                                    UserHelper.setToken("");
                                    UserHelper.setSid("");
                                    UserHelper.setName("");
                                    UserHelper.setBaseUrl("");
                                    JPushInterface.deleteAlias(MyApplication.context, 0);
                                    NotificationManager manager = (NotificationManager) MyApplication.context.getSystemService(NOTIFICATION_SERVICE);
                                    manager.cancelAll();
                                    removeALLActivity();
                                    Intent loginIntent = new Intent(MyInfoActivity.this, Login2Activity.class);
                                    startActivity(loginIntent);
                                } else if (UserHelper.getRoleId().equals("A1001")) {
                                    if (SocietyMyFragment.societyMyFragment != null)
                                        SocietyMyFragment.societyMyFragment.onUpdateMyInfoListener(name, phone2);
                                } else if (UserHelper.getRoleId().equals("A1002")) {
                                    if (TradeMyFragment.tradeMyFragment != null)
                                        TradeMyFragment.tradeMyFragment.onUpdateMyInfoListener(name, phone2);
                                } else if (UserHelper.getRoleId().equals("A1004")) {
                                    if (NinePlaceMyFragment.ninePlaceMyFragment != null)
                                        NinePlaceMyFragment.ninePlaceMyFragment.onUpdateMyInfoListener(name, phone2);
                                } else {
                                    SupervisionMyFragment.supervisionMyFragment.onUpdateMyInfoListener(name, phone2);
                                }
                                // Reached in both success paths, whether or not the phone number
                                // changed.
                                finish();
                            } else {
                                Toast.makeText(MyInfoActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Encodes content as UTF-8 into a width x height QR matrix and fills a row-major pixel array,
     * where pixel (x = j, y = i) is at i * width + j. RGB_565 has no alpha channel, so 0x00000000
     * shows as black. For 500 x 500 the array holds 250,000 ints. A WriterException returns null,
     * which leaves the ImageView empty.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = Color.WHITE;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 监听证件列表修改删除
     */
    @Override
    public void onUpdateCertificateListener() {
        // Called from the add and update certificate screens; it refetches the whole list rather
        // than patching one row.
        getCertificateInfo();
    }

    @Override
    protected void onDestroy() {
        if (myInfoActivity == this) {
            myInfoActivity = null;
        }
        // Hides the keyboard before the activity goes away; the toggle call is made only when
        // isSoftShowing reports that the keyboard is up.
        hintKbTwo();
        super.onDestroy();
    }

    private void hintKbTwo() {
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }
}
