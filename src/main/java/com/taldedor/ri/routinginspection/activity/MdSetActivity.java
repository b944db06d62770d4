/*
 * Lets the user choose a line and a limit type, then send upper and lower limit values for a
 * device. initView reads "deviceId" and the serialized "mdLines" list from the intent. With at
 * least one line it fills both spinners, and each selection change updates lineId or type and
 * calls getLineLimit. getLineLimit loads the current limits, as a comma-separated string, into the
 * two edit fields. The set button validates the input and calls set, which sends the field texts.
 * The server's reply code then decides whether a confirmation dialog or its message is shown. With
 * no lines, only a toast appears and no listener is attached.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.MdLineBean;
import com.taldedor.ri.routinginspection.bean.MdLineLimitBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;
import com.calrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MdSetActivity extends BaseActivity {


    @BindView(R.id.btn_set)
    Button btn_set;
    @BindView(R.id.sp_line)
    Spinner sp_line;
    @BindView(R.id.sp_type)
    Spinner sp_type;
    @BindView(R.id.et_sx)
    EditText et_sx;
    @BindView(R.id.et_xx)
    EditText et_xx;
    @BindView(R.id.ll_sx)
    LinearLayout ll_sx;
    @BindView(R.id.ll_xx)
    LinearLayout ll_xx;
    /**
     * Device identifier from the intent, sent only by set().
     */
    private String deviceId;
    private List<MdLineBean.Data> mdLines;
    private String lineId;
    /**
     * Code of the selected limit type. The default "c7" matches position 0 of the type spinner,
     * and the listener maps positions 1, 2 and 3+ to "c8", "ca" and "c6".
     */
    private String type = "c7";
    private String top = "";
    private String low = "";

    @Override
    protected void initView() {
        initTitleBar("设置");
        deviceId = getIntent().getStringExtra("deviceId");
        // Unchecked cast. The caller must put a serializable list of MdLineBean.Data under
        // "mdLines".
        mdLines = (List<MdLineBean.Data>) getIntent().getSerializableExtra("mdLines");
        if (mdLines != null && mdLines.size() != 0) {
            // Starts with the first line, and the limits for it are loaded straight away with the
            // default type.
            lineId = mdLines.get(0).LineID;
            getLineLimit(type);
            List<String> lineNames = new ArrayList<>();
            for (int i = 0; i < mdLines.size(); i++) {
                lineNames.add(mdLines.get(i).LineName);
            }
            // The spinner lists names in the same order as mdLines, so spinner position i maps
            // back to mdLines.get(i) in the listener.
            String[] lines = lineNames.toArray(new String[lineNames.size()]);
            TestArrayAdapter  adapter = new TestArrayAdapter(this, lines);
            sp_line.setAdapter(adapter);
            sp_line.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    lineId = mdLines.get(position).LineID;
                    // Keeps the current type and reloads the limits for the newly chosen line.
                    getLineLimit(type);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            String[] stringArray = getResources().getStringArray(R.array.line_type);
            TestArrayAdapter typeAdapter = new TestArrayAdapter(this, stringArray);
            sp_type.setAdapter(typeAdapter);
            sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first type (c7) shows the lower-limit row. The other types hide it.
                    if (position == 0) {
                        ll_xx.setVisibility(View.VISIBLE);
                    } else {
                        ll_xx.setVisibility(View.GONE);
                    }
                    if (position == 0) {
                        type = "c7";
                    } else if (position == 1) {
                        type = "c8";
                    } else if (position == 2) {
                        type = "ca";
                    } else {
                        type = "c6";
                    }
                    // Reloads the limits for the current line with the newly chosen type code.
                    getLineLimit(type);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            btn_set.setOnClickListener(v -> {
                // Returns early on rapid repeat taps, so one press cannot send the request twice.
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (type.equals("c7")) {
                    try {
                        // For c7 both fields must parse as numbers. For example, upper "5" and
                        // lower "10" give a negative comparison, so a toast appears and nothing is
                        // sent. Equal values pass. An empty or non-numeric field throws
                        // NumberFormatException and shows the other toast.
                        if (Double.valueOf(et_sx.getText().toString()).compareTo(Double.valueOf(et_xx.getText().toString())) < 0) {
                            Toast.makeText(this, "下限值不可大于上限值", Toast.LENGTH_LONG).show();
                        } else {
                            set();
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入有效的上下限值", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Types other than c7 skip validation, and the lower field is cleared so set()
                    // sends an empty lower value.
                    et_xx.setText("");
                    set();
                }
            });
        } else {
            ToastUtils.showToast(this, "没有线路，不能进行设置，请检查后台设备信息");
        }
    }

    /**
     * Uses the lineId field, so callers set lineId before calling. Only a response with code 0
     * changes the fields, and errors are only logged.
     */
    public void getLineLimit(String typeCode) {
        Http.getHttpService().MDLineLimitValue(UserHelper.getToken(),UserHelper.getSid(),lineId,typeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MdLineLimitBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                    }

                    @Override
                    public void onNext(MdLineLimitBean bean) {
                        if (bean.getCode()==0){
                            // The limit arrives as "upper,lower". For example, "120,80" puts "120"
                            // in the upper field and "80" in the lower field.
                            String[] split = bean.data.split(",");
                            top = split[0];
                            low = split[1];
                            et_sx.setText(top);
                            et_xx.setText(low);
                        }
                    }
                });
    }

    public void set() {
        // Sends the raw texts of both fields together with the current deviceId, lineId and type.
        Http.getHttpService().MDKKIssuec7(UserHelper.getToken(),UserHelper.getSid(),deviceId,lineId,type,et_sx.getText().toString(),et_xx.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                        Toast.makeText(MdSetActivity.this,"设置失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 0 opens the confirmation dialog. Any other code shows the server's
                        // message.
                        if (bean.getCode()==0){
                            createDialog();
                        }else {
                            Toast.makeText(MdSetActivity.this,bean.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    Dialog dialog;
    AlertDialog.Builder builder;

    /**
     * Builds a new dialog for each successful send. The dialog field always holds the latest one,
     * which is the dialog the button dismisses.
     */
    private void createDialog() {
        View viewData = LayoutInflater.from(this).inflate(R.layout.dialog_md_tip, null);
        final Button btn_sure = (Button) viewData.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder = new AlertDialog.Builder(this);
        builder.setView(viewData);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Spinner adapter that keeps its own reference to the label array and fills views by position.
     * The closed spinner uses spinner_item2 with white text, and the drop-down uses the platform
     * item with text_black. Both use 12-unit text.
     */
    public class TestArrayAdapter extends ArrayAdapter<String> {
        // 定义上下文
        private Context mContext;
        private String[] mStringArray;

        public TestArrayAdapter (Context context,String[] stringArray){
            super(context,android.R.layout.simple_spinner_item, stringArray);
            mContext = context;
            mStringArray = stringArray;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused when one is supplied, and a new one is inflated only when
            // none is.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item,parent,false);
            }
            TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
            textView.setText(mStringArray[position]);
            textView.setTextSize(12f);
            textView.setTextColor(getResources().getColor(R.color.text_black));
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item2,parent,false);
            }
            TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
            textView.setText(mStringArray[position]);
            textView.setTextSize(12f);
            textView.setTextColor(getResources().getColor(R.color.white));
            return convertView;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_md_line_set;
    }

    /**
     * Left empty because all loading is started from initView.
     */
    @Override
    protected void initData() {

    }
}
