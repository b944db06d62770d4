/*
 * Loads the current unit's buildings and their polling points and lists them; tapping a row opens
 * PollingSiteGroupActivity for that building. initData sends the request on an IO thread and
 * handles the reply on the main thread. A successful reply sets the host SocietyActivity's
 * tagPolling from the day and month point counts, then rebuilds the adapter and the click
 * listener. Reloads run when the page becomes visible, through updateData or updateInfo, or
 * through the point-site update callback, and every path ends in initData.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AddPollingSiteActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.adapter.pollingsite.PollingSiteAdapter1;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.pollingsite.PollingSiteBean1;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing the update listener means onUpdatePointSiteListener reloads the whole list.
 */
public class PollingSiteFragment extends BaseFragment implements AddPollingSiteActivity.UpdatePointSiteListener{

	@BindView(R.id.lv_build)
	ListViewForScrollView lv_build;
	private PollingSiteAdapter1 pollingSiteAdapter;
	/**
	 * Rows behind the adapter. Each successful load replaces this with a new list, and the item
	 * click handler reads from it by position.
	 */
	private List<PollingSiteBean1.DataBean.BuildingPointInfoBean> data;
	/**
	 * Static handle set in initView. It points at whichever instance ran initView last, until that
	 * instance is destroyed.
	 */
	public static PollingSiteFragment pollingSiteFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_polling_site;
	}

	@Override
	protected void initView() {
		pollingSiteFragment=this;
	}

	@Override
	protected void initData() {
		// Credentials are read again on every call instead of being kept in fields, so each retry
		// sends whatever the helper returns at that moment.
		String token = UserHelper.getToken();
		String sid = UserHelper.getSid();
		String unitId = UserHelper.getUnitId();
		String roleId = UserHelper.getRoleId();
		Http.getHttpService().getPollingSite1(token,sid,unitId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<PollingSiteBean1>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtils.e("error",e.toString());

						// Only these two exact error texts start a re-login with the stored name
						// and password. The match compares whole strings, trailing space included.
						// Any other error is only logged.
						if (TextUtils.equals(e.toString(),"retrofit2.adapter.rxjava.HttpException: HTTP 611 ")
								|| TextUtils.equals(e.toString(),"retrofit2.adapter.rxjava.HttpException: HTTP 613 ")){
							LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
								@Override
								public void onNext(LoginBean bean) {
									// A login code of 0 repeats the whole load. Any other code
									// ends here with nothing logged.
									if (bean.code==0){
										initData();
									}
								}

								@Override
								public void onError(Throwable e) {
									LogUtils.e("error",e.toString());

								}
							});
						}
					}

					@Override
					public void onNext(PollingSiteBean1 bean) {
						// The reply can arrive after the fragment has lost its activity or its
						// views were unbound. In that case it is dropped, so neither the cast nor
						// lv_build is touched.
						if (getActivity() == null || lv_build == null) {
							return;
						}
						if (bean.code==0){
							int dayPointNum = bean.getData().getDayPointNum();
							int monthPointNum = bean.getData().getMonthPointNum();
							// Maps the counts to tagPolling: day over 0 with month 0 gives 1, day
							// 0 with month over 0 gives 2, both over 0 gives 3, both 0 gives 4.
							// For example, day 5 and month 0 give 1. Negative counts match no
							// branch and leave the tag as it was.
							if (dayPointNum>0&&monthPointNum==0)//生成日
								((SocietyActivity)getActivity()).tagPolling=1;
							else if(dayPointNum==0&&monthPointNum>0)//生成月
								((SocietyActivity)getActivity()).tagPolling=2;
							else if(dayPointNum>0&&monthPointNum>0)//都已生成
								((SocietyActivity)getActivity()).tagPolling=3;
							else if(dayPointNum==0&&monthPointNum==0)//都未生成
								((SocietyActivity)getActivity()).tagPolling=4;
							// A new list on each load means a repeated load never appends to the
							// previous rows.
							data = new ArrayList<>();
							data.addAll(bean.getData().getBuildingPointInfo());
							pollingSiteAdapter = new PollingSiteAdapter1(getActivity(), data);
							lv_build.setAdapter(pollingSiteAdapter);
							// Set again on each load. A ListView holds one item click listener, so
							// the new one replaces the old.
							setListener();
						}else {
							// On a non-zero code the previous list and tagPolling stay in place.
							LogUtils.e("error",bean.getMsg());
						}
					}

				});
	}
	public void updateData(){
		initData();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Before the view exists a visible hint does nothing, so a hint that comes early triggers
		// no request.
		if (isVisibleToUser && view != null) {
			//实现数据懒加载
			updateData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void setListener() {
		lv_build.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes data directly, so rows must appear in the same order the
				// adapter received them.
				startActivity(new Intent(getActivity(),PollingSiteGroupActivity.class)
				.putExtra("buildName",data.get(position).getBuildName())
				.putExtra("buildId",data.get(position).getBuildId()));
			}
		});

	}

	@Override
	public void onUpdatePointSiteListener() {
		initData();
	}

	public void updateInfo() {
		updateData();
	}

	@Override
	public void onDestroy() {
		if (pollingSiteFragment == this) {
			pollingSiteFragment = null;
		}
		super.onDestroy();
	}
}
