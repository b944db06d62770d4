/*
 * Shows a task's inspection checklist and submits the answers. initData loads the template items
 * into PatrolTemplateAdapter. The send button opens a dialog whose three buttons set tag and call
 * save, which validates the adapter's rows, serialises them with Gson and posts them. On success,
 * tag picks the next step: a plain submit, AORActivity for a notice, or DRActivity for a deadline
 * rectification notice, and both notice screens get the same JSON and task extras. The title-bar
 * action fetches an existing notice URL and opens DetailNoticeActivity.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.PatrolTemplateAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.bean.CheckResults;
import com.taldedor.ri.routinginspection.bean.PatrolResultBean;
import com.taldedor.ri.routinginspection.bean.PatrolTemplateBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.calrira.timeselector.TextUtil;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailTemplateActivity extends BaseActivity {
	@BindView(R.id.lv_template)
	ListView lv_template;
	@BindView(R.id.ll_bottom)
	LinearLayout ll_bottom;
	@BindView(R.id.btn_send)
	Button btn_send;
	private String childTaskId;
	private String templateId;
	private String patrolObject;
	private String PatrolObjectId;
	private String childTaskState;
	private String type;
	private PatrolTemplateAdapter templateAdapter;
	private String check_result;
	Dialog dialog;
	TextView textView;
	private String OrganizationID;
	private String TemplateID;
	AlertDialog.Builder builder;
	private List<PatrolTemplateBean.PatrolTemplate> datas;
	private String jsonStr;
	/**
	 * tag is read twice: it is sent with the save request and read again in the callback to pick
	 * the next screen, so it must be set before save is called.
	 */
	int tag=0;//0：提交  1：发送通知书  2：发送限期整改通知书

	@Override
	protected void initView() {
		// All extras are read here, and childTaskState and type are compared below with equals, so
		// both extras must be present.
		templateId = getIntent().getStringExtra("templateId");
		childTaskId = getIntent().getStringExtra("childTaskId");
		childTaskState= getIntent().getStringExtra("childTaskState");
		patrolObject= getIntent().getStringExtra("patrolObject");
		PatrolObjectId= getIntent().getStringExtra("patrolObjectId");
		type= getIntent().getStringExtra("type");
		initTitleBar(patrolObject + "的检查记录");
		textView = (TextView) titlebar.addAction(new TitleBar.TextAction("查看") {
			@Override
			public void performAction(View view) {
				getNotice();
			}
		});
		textView.setTextColor(getResources().getColor(R.color.white));
		// The notice viewer is offered only after the task has left the pending and in-progress
		// states.
		if(childTaskState.equals("待处理") || childTaskState.equals("处理中")){
			textView.setVisibility(View.GONE);
		}else{
			textView.setVisibility(View.VISIBLE);
		}
		// The submit bar shows only when type is "1"; for any other type no send button can be
		// reached.
		if(type.equals("1")){
			ll_bottom.setVisibility(View.VISIBLE);
		}else{
			ll_bottom.setVisibility(View.GONE);
		}
	}
	private void getNotice(){
		String token= UserHelper.getToken();
		String sid= UserHelper.getSid();
		Http.getHttpService().getNotice(token,sid,childTaskId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Bean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogUtils.e( "error",e.toString());
					}

					@Override
					public void onNext(Bean bean) {
						// A success code with a non-empty data string is taken as the notice's
						// URL; any other reply is shown as the unit being normal.
						if (bean.getCode()==0&&bean.getData()!=null&&!TextUtil.isEmpty(bean.getData())) {
							startActivity(new Intent(DetailTemplateActivity.this, DetailNoticeActivity.class)
									.putExtra("noticeUrl", bean.getData()));
						}else {
							ToastUtils.showLongToast(DetailTemplateActivity.this,"该单位正常");
						}
					}
				});
	}
	@OnClick(R.id.btn_send)
	public void send(){
		CreateDialog();
	}
	/**
	 * Builds one CheckResult per template row, in adapter order, and stops at the first required
	 * row left unanswered, showing a toast and sending nothing.
	 */
	public void save() {
		CheckResults results=new CheckResults();
		List<CheckResults.CheckResult> check = new ArrayList<>();
		//数据的遍历：获取最终提交给后台的String串
		if (templateAdapter == null) {
			return;
		}
		datas = templateAdapter.getDatas();
		for (int i = 0; i < datas.size(); i++) {
			List<CheckResults.Option> options = new ArrayList<>();
			// Types 1 and 2 are handled the same way: every option with isCheck 1 is copied, and
			// if none is and isNull is "1", the row is required and save stops. For example, a
			// required row with options A(0) and B(1) yields only B.
			if (datas.get(i).getTypeId().equals("1")) {
				boolean isCheck = true;
				int len = datas.get(i).getOptions().size();
				for (int j = 0; j < len; j++) {
					if (datas.get(i).getOptions().get(j).getIsCheck() == 1) {
						CheckResults re=new CheckResults();
						// Option is an inner class of CheckResults, so a CheckResults instance is
						// needed to build one.
						CheckResults.Option option = re.new Option(datas.get(i).getOptions().get(j).getOptionId(), datas.get(i).getOptions().get(j).getContent(), datas.get(i).getOptions().get(j).getIsCheck());
						options.add(option);
						isCheck = false;

					}
				}
				if (isCheck&& TextUtils.equals(datas.get(i).getIsNull(),"1")) {
					Toast.makeText(this, "请检查所有的必选项（带红色*）", Toast.LENGTH_LONG).show();
					return;
				}
			} else if (datas.get(i).getTypeId().equals("2")) {
				boolean isCheck = true;
				int len = datas.get(i).getOptions().size();
				for (int j = 0; j < len; j++) {
					if (datas.get(i).getOptions().get(j).getIsCheck() == 1) {
						CheckResults re=new CheckResults();
						CheckResults.Option option = re.new Option(datas.get(i).getOptions().get(j).getOptionId(), datas.get(i).getOptions().get(j).getContent(), datas.get(i).getOptions().get(j).getIsCheck());
						options.add(option);
						isCheck = false;

					}
				}
				if (isCheck&& TextUtils.equals(datas.get(i).getIsNull(),"1")) {
					Toast.makeText(this, "请检查所有的必选项（带红色*）", Toast.LENGTH_LONG).show();
					return;
				}
			} else if (datas.get(i).getTypeId().equals("3")) {
				// The adapter keeps the typed text in the first option (isCheck 1 when not empty),
				// so rows scrolled off screen count too.
				String content = datas.get(i).getOptions().get(0).getIsCheck() == 1 ? datas.get(i).getOptions().get(0).getContent() : "";
				// An empty answer is stored back as isCheck 0. A required empty row stops save,
				// while an optional one is still sent with its empty content.
				if (TextUtil.isEmpty(content)) {
					datas.get(i).getOptions();
					datas.get(i).getOptions().get(0);
					datas.get(i).getOptions().get(0).setIsCheck(0);
					if ( TextUtils.equals(datas.get(i).getIsNull(),"1")) {
						Toast.makeText(this, "请填写所有的必选项（带红色*）", Toast.LENGTH_LONG).show();
						return;
					}
				} else {
					// A filled answer is written back with isCheck 1, which keeps the adapter's
					// data in line with what is sent.
					datas.get(i).getOptions().get(0).setIsCheck(1);
					datas.get(i).getOptions().get(0).setContent(content);
				}
				CheckResults re=new CheckResults();
				CheckResults.Option option = re.new Option(datas.get(i).getOptions().get(0).getOptionId(), datas.get(i).getOptions().get(0).getContent(), datas.get(i).getOptions().get(0).getIsCheck());
				options.add(option);
			}
			// Rows of any other type are still sent, with an empty options list.
			check.add(new CheckResults().new CheckResult(datas.get(i).getItemId(), datas.get(i).getTypeId(), options));
		}

		//转成json后提交
		Gson gson = new Gson();
		// The JSON is kept in a field so that the success callback can pass it to the next screen.
		jsonStr = gson.toJson(check);
		String token=UserHelper.getToken();
		String sid=UserHelper.getSid();
		// tag goes to the server with the results: 0 for submit, 1 for a notice, 2 for a deadline
		// notice.
		Http.getHttpService().savePatrolResult(token,sid,childTaskId,templateId,tag,gson.toJson(check))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<PatrolResultBean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						Toast.makeText(DetailTemplateActivity.this, "提交失败", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onNext(PatrolResultBean bean) {
						if (bean.getCode() == 0) {
							// Both notice screens receive the same extras: the unit name is sent
							// as both unitname and patrolObject, and data carries the server's
							// reply.
							if (tag==1){
								startActivity(new Intent(DetailTemplateActivity.this,AORActivity.class)
										.putExtra("jsonStr",jsonStr)
										.putExtra("unitname",patrolObject)
										.putExtra("templateId",templateId)
										.putExtra("childTaskId",childTaskId)
										.putExtra("PatrolObjectId",PatrolObjectId)
										.putExtra("patrolObject",patrolObject)
										.putExtra("data",bean.getData()));
							}else if (tag==2){//限期整改通知
								startActivity(new Intent(DetailTemplateActivity.this,DRActivity.class)
										.putExtra("jsonStr",jsonStr)
										.putExtra("unitname",patrolObject)
										.putExtra("templateId",templateId)
										.putExtra("childTaskId",childTaskId)
										.putExtra("PatrolObjectId",PatrolObjectId)
										.putExtra("patrolObject",patrolObject)
										.putExtra("data",bean.getData()));
							}else {
								Toast.makeText(DetailTemplateActivity.this, "提交成功", Toast.LENGTH_LONG).show();
								finish();
							}

							// Every successful path ends this screen, so going back from a notice
							// screen skips the checklist.
							finish();
						} else {
							Toast.makeText(DetailTemplateActivity.this, "提交失败", Toast.LENGTH_LONG).show();
						}
					}
				});
	}
	//dialog
	public void CreateDialog() {
		// A new dialog view and builder are made on each tap, and the listeners below use the
		// dialog field, which is assigned after them.
		view = LayoutInflater.from(this).inflate(R.layout.dialod_result, null);
		Button btn_yess = (Button) view.findViewById(R.id.btn_yess);
		Button btn_liji = (Button) view.findViewById(R.id.btn_liji);
		Button btn_xianqi = (Button) view.findViewById(R.id.btn_xianqi);
		//提交
		btn_yess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tag=0;
				save();
				// The dialog closes even when save stops on a missing required answer, so the user
				// has to reopen it after fixing the row.
				dialog.cancel();
			}
		});
		btn_liji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tag=1;
				//发送通知书
				save();
				dialog.cancel();
			}
		});
		btn_xianqi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tag=2;
				//发送限期整改
				save();
				dialog.cancel();
			}
		});
		builder = new AlertDialog.Builder(this);
		builder.setView(view);
		dialog = builder.create();
		dialog.show();
	}


	@Override
	protected void initData() {
		getTemplate();
	}
	/**
	 * Loads the template items for this task and template; the adapter is created on the first
	 * success and refreshed after that.
	 */
	private void getTemplate(){
		String token= UserHelper.getToken();
		String sid= UserHelper.getSid();
		Http.getHttpService().getTemplatesInfo(token,sid,childTaskId,templateId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<PatrolTemplateBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Toast.makeText(DetailTemplateActivity.this, "获取失败", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onNext(PatrolTemplateBean s) {
						if (s.getCode() == 0) {
							// A new list is handed to the adapter on each load, and save reads the
							// rows back through templateAdapter.getDatas, where the user's answers
							// are kept.
							datas = new ArrayList<>();
							datas.addAll(s.getData());
							if (datas != null && datas.size() > 0) {
								if (templateAdapter == null) {
									templateAdapter = new PatrolTemplateAdapter(DetailTemplateActivity.this, datas);
									lv_template.setAdapter(templateAdapter);
								} else {
									templateAdapter.refresh(datas);
								}
							} else {
								// With no items, the list is cleared and passed on anyway, so an
								// empty template shows an empty list instead of stale rows.
								datas.clear();
								if (templateAdapter == null) {
									templateAdapter = new PatrolTemplateAdapter(DetailTemplateActivity.this, datas);
									lv_template.setAdapter(templateAdapter);
								} else {
									templateAdapter.refresh(datas);
								}
							}
						} else {
							Toast.makeText(DetailTemplateActivity.this, "获取失败", Toast.LENGTH_LONG).show();
						}
					}
				});
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_detail_template;
	}
}
