/*
 * Shows one plan's details for the planId taken from the intent. A header view with the plan's
 * name, creation time and description sits above a ListView of its tasks. initView inflates the
 * header and finds its text views, and initData adds the header to the list before setting the
 * adapter and calling getPlanInfo(). On success the header texts are filled and the tasks are
 * appended to the list the adapter already holds. On one of two listed HTTP status strings it logs
 * in again and refetches.
 */
package com.taldedor.ri.routinginspection.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.PlanTaskAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PlanInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanInfoActivity extends BaseActivity {
	@BindView(R.id.lv_task)
	ListView lvTask;
	@BindView(R.id.webview)
	WebView webview;

	View headView;
	private TextView tvName;
	private TextView tvTime;
	private TextView tvContent;
	/**
	 * The adapter is given this same list instance, so getPlanInfo() adds to it in place and then
	 * notifies the adapter.
	 */
	private List<PlanInfoBean.PlanTaskInfo> data = new ArrayList<>();
	private PlanTaskAdapter adapter;

	String planId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_plan_info;
	}

	@Override
	protected void initView() {
		initTitleBar("预案详情");

		planId = getIntent().getStringExtra("planId");

		// Inflated with no parent because the ListView lays out its header views itself.
		headView = LayoutInflater.from(this).inflate(R.layout.item_plan_info_head, null);
		tvName = headView.findViewById(R.id.tv_name);
		tvTime = headView.findViewById(R.id.tv_time);
		tvContent = headView.findViewById(R.id.tv_content);
	}

	@Override
	protected void initData() {
		// The header is added before setAdapter, which older Android versions require for list
		// header views.
		lvTask.addHeaderView(headView);
		adapter = new PlanTaskAdapter(this, data);
		lvTask.setAdapter(adapter);

		getPlanInfo();
	}

	private void getPlanInfo() {
		Http.getHttpService().getPlanInfo(UserHelper.getToken(), UserHelper.getSid(), planId)
				.subscribeOn(Schedulers.io())  // 子线程访问网络
				.observeOn(AndroidSchedulers.mainThread())  // 回调到主线程
				.subscribe(new Observer<PlanInfoBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtils.e("error", e.toString());
						// The test is an exact text match on the exception's toString, including
						// the trailing space, and any other error is only logged.
						if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
								|| TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
							LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
								@Override
								public void onNext(LoginBean loginBean) {
									if (loginBean.code == 0) {
										getPlanInfo();
									}
								}

								// A failed re-login is ignored, so no message is shown and the
								// header and list stay empty.
								@Override
								public void onError(Throwable e) {

								}
							});
						}
					}

					@Override
					public void onNext(PlanInfoBean planInfoBean) {
						if (planInfoBean.code == 0) {
							tvName.setText(planInfoBean.getData().getPlanName() + "");
							tvTime.setText(planInfoBean.getData().getCreateTime() + "");
							// A null or empty description is shown as blank text.
							if (TextUtils.isEmpty(planInfoBean.getData().getDisc())) {
								tvContent.setText("");
							} else {
								tvContent.setText(planInfoBean.getData().getDisc() + "");
							}
							// The tasks are appended to the adapter's list, and
							// notifyDataSetChanged then redraws the rows below the header.
							data.addAll(planInfoBean.getData().getTaskDatas());
							adapter.notifyDataSetChanged();
						} else {
							// A non-zero code shows the server's message as a toast.
							ToastUtils.showToast(PlanInfoActivity.this, planInfoBean.getMsg() + "");
						}
					}
				});
	}
}
