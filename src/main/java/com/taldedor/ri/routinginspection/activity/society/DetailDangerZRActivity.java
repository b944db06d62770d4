/*
 * Shows a hazard detail screen whose two buttons each open a multi-row people picker loaded from
 * the bundled people.json asset. onClickZZ and onClickWB both parse that file into a fresh
 * peopleList and pass it to CreateDialog, which inflates the dialog layout, attaches a
 * PeopleAdapter over the same list and shows it. Row taps go to ItemOnClick, which edits the check
 * flags in peopleList and asks the adapter to redraw. The list, the adapter and the dialog fields
 * are therefore shared state across these steps.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.PeopleAdapter;
import com.taldedor.ri.routinginspection.adapter.TraceAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.HistoryAlarm;
import com.taldedor.ri.routinginspection.bean.PeopleBean;
import com.google.gson.Gson;
import com.calrira.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailDangerZRActivity extends BaseActivity {


  private List<HistoryAlarm.AlarmInfo> data;
  private TraceAdapter mAdapter;

  @Override
  protected void initView() {
    initTitleBar("隐患详情");
  }

  @Override
  protected void initData() {
    String mJson = GsonUtils.getJsonFromAssets("dannger.json", this);
    Gson gson = new Gson();

  }

  AlertDialog.Builder builder;

  Dialog dialog;

  private PeopleAdapter peopleAdapter;

  List<PeopleBean.People> peopleList;

  @BindView(R.id.traceRv)
  RecyclerView traceRv;

  @OnClick(R.id.btn_zz)
  public void onClickZZ() {
    String mJson = GsonUtils.getJsonFromAssets("people.json", this);
    Gson gson = new Gson();
    // If parsing yields no bean or no data list, a NullPointerException is thrown before any
    // dialog appears.
    PeopleBean bean =gson.fromJson(mJson,PeopleBean.class);
    // A new list on every click means that ticks from an earlier dialog are not carried over.
    peopleList = new ArrayList<>();
    peopleList.addAll(bean.getData());
    CreateDialog(peopleList);
  }

  @OnClick(R.id.btn_wb)
  public void onClickWB() {
    String mJson = GsonUtils.getJsonFromAssets("people.json", this);
    Gson gson = new Gson();
    PeopleBean bean =gson.fromJson(mJson,PeopleBean.class);
    peopleList = new ArrayList<>();
    peopleList.addAll(bean.getData());
    CreateDialog(peopleList);
  }

  public void CreateDialog(List<PeopleBean.People> dataList)
  {
    view= LayoutInflater.from(this).inflate(R.layout.dialod_people,null);
    ListView lv_people = (ListView) view.findViewById(R.id.lv_people);
    Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
    Button btn_sure =  (Button) view.findViewById(R.id.btn_sure);

    // The adapter gets dataList itself, which is the same object as peopleList, so ItemOnClick's
    // flag changes are what refresh shows.
    peopleAdapter = new PeopleAdapter(this,dataList);
    lv_people.setAdapter(peopleAdapter);
    lv_people.setItemsCanFocus(false);//这一句是关键,去掉整个ListView的焦点,否则单选多选都不可用
    lv_people.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);//多选


    lv_people.setOnItemClickListener(new ItemOnClick());

    btn_cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Both buttons close whichever dialog was created last, since dialog is reassigned on each
        // call.
        dialog.cancel();
      }
    });

    btn_sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.cancel();
      }
    });

    // A new builder and dialog replace the previous ones each time the picker opens.
    builder=new AlertDialog.Builder(this);
    builder.setView(view);
    dialog=builder.create();
    dialog.show();
  }


  class ItemOnClick implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
      //点击哪个置为选中
      for(int i = 0;i<peopleList.size();i++)
      {
        peopleList.get(i).setCheck(false);
      }
      // Clearing every flag first leaves exactly one person checked. For example, tapping row 2 of
      // four leaves only index 2 true.
      peopleList.get(position).setCheck(true);
      //让adapter去刷新
      peopleAdapter.refresh(peopleList);
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_detail_danger_zr;
  }
}
