package com.taldedor.ri.routinginspection.fragment.nineplace;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.NewsInfoActivity;
import com.taldedor.ri.routinginspection.activity.NinePlaceActivity;
import com.taldedor.ri.routinginspection.activity.NoticeActivity;
import com.taldedor.ri.routinginspection.activity.SitePlaceInspectActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.NewsListActivity;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerXJActivity;
import com.taldedor.ri.routinginspection.adapter.DevicesAdapter;
import com.taldedor.ri.routinginspection.adapter.NewsAdapter;
import com.taldedor.ri.routinginspection.animation.FlipAnimation;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.DevicesTypeBean;
import com.taldedor.ri.routinginspection.bean.InspectNum;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.NewsBean;
import com.taldedor.ri.routinginspection.bean.NoticeSendBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NinePlaceFragment extends BaseFragment implements SitePlaceInspectActivity.UpdateDataInfo, NinePlaceActivity.UpdateDataNoticeInfo,
        DetailDangerXJActivity.UpdateInfo{
    public static NinePlaceFragment ninePlaceFragment;
    @BindView(R.id.ll_dannger)
    LinearLayout ll_dannger;
    @BindView(R.id.ll_now)
    LinearLayout ll_now;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no_inspect)
    TextView tv_no_inspect;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_already_inspect)
    TextView tv_already_inspect;
    @BindView(R.id.iv_zijian)
    ImageView iv_zijian;
    @BindView(R.id.lv_case)
    ListView lv_case;
    @BindView(R.id.lv_common_sense)
    ListView lv_common_sense;
    @BindView(R.id.rl_common_sense)
    RelativeLayout rl_common_sense;
    @BindView(R.id.rl_case)
    RelativeLayout rl_case;
    @BindView(R.id.listview)
    ListView listView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nine_place;
    }

    @Override
    protected void initView() {
        ninePlaceFragment = this;
    }
    @OnClick(R.id.iv_zijian)
    public void zijian(){//自检
        startActivity(new Intent(getActivity(), SitePlaceInspectActivity.class));
    }
    @OnClick(R.id.rl_common_sense)
    public void commonSense(){//安全常识
        startActivity(new Intent(getActivity(), NewsListActivity.class).putExtra("type",2));
    }
    @OnClick(R.id.rl_case)
    public void rlCase(){//事故案列
        startActivity(new Intent(getActivity(), NewsListActivity.class).putExtra("type",1));
    }
    @Override
    protected void initData() {
        getInspectNum();
        getDevicesType();

    }

    List<NewsBean.Data> commonSenses;
    private void getCommonSense() {
        Http.getHttpService()
                .getNews(UserHelper.getToken(),UserHelper.getSid(),2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                    }

                    @Override
                    public void onNext(NewsBean newsBean) {
                        if (newsBean.code == 0){
                            commonSenses = new ArrayList<>();
                            if (newsBean.getData().size() >=3){
                                for (int i=0;i<3;i++){
                                    commonSenses.add(newsBean.getData().get(i));
                                }
                            }else{
                                commonSenses.addAll(newsBean.getData());
                            }
                            newsAdapter = new NewsAdapter(getActivity(),commonSenses);
                            lv_common_sense.setAdapter(newsAdapter);
                            lv_common_sense.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    startActivity(new Intent(getActivity(),NewsInfoActivity.class).
                                            putExtra("title",commonSenses.get(i).getTitle()).
                                            putExtra("NewsID",commonSenses.get(i).getNewsID()));
                                }
                            });
                        }
                    }
                });
    }
    List<NewsBean.Data> cases;
    NewsAdapter newsAdapter;
    private void getCase() {
        UserHelper.getBaseUrl();
        Http.getHttpService()
                .getNews(UserHelper.getToken(),UserHelper.getSid(),1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                    }

                    @Override
                    public void onNext(NewsBean newsBean) {
                        if (newsBean.code == 0){
                            cases = new ArrayList<>();
                            if (newsBean.getData().size() >=3){
                                for (int i=0;i<3;i++){
                                    cases.add(newsBean.getData().get(i));
                                }
                            }else{
                                cases.addAll(newsBean.getData());
                            }
                            newsAdapter = new NewsAdapter(getActivity(),cases);
                            lv_case.setAdapter(newsAdapter);
                            lv_case.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    startActivity(new Intent(getActivity(),NewsInfoActivity.class).
                                            putExtra("title",cases.get(i).getTitle()).
                                            putExtra("NewsID",cases.get(i).getNewsID()));
                                }
                            });
                        }
                    }
                });
    }

    List<DevicesTypeBean.TypeData> datas;
    private DevicesAdapter devicesAdapter;
    private void getDevicesType() {
        UserHelper.getRoleId();
        Http.getHttpService()
                .getDevicesType(UserHelper.getToken(),UserHelper.getSid(), UserHelper.getUnitId(),UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DevicesTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ",e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ",e.toString())){
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0){
                                        getDevicesType();
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {

                                }
                            });

                        }
                    }
                    @Override
                    public void onNext(DevicesTypeBean devicesTypeBean) {
                        getCase();
                        getCommonSense();
                        if (devicesTypeBean.code == 0){
                            datas = new ArrayList<>();
                            for (int i=0;i<devicesTypeBean.getData().size();i++){
                                if (!devicesTypeBean.getData().get(i).getPointTypeName().equals("重点部位")){
                                    datas.add(devicesTypeBean.getData().get(i));
                                }
                            }

                            devicesAdapter = new DevicesAdapter(getActivity(),datas);
                            listView.setAdapter(devicesAdapter);
                        }else{
                            LogUtils.e("error",devicesTypeBean.getMsg());
                        }
                    }
                });
    }
    public void getInspectNum() {
        Http.getHttpService()
                .getInspectNum(UserHelper.getToken(),UserHelper.getSid(),UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectNum>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ",e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ",e.toString())){
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0){
                                        getInspectNum();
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
                    public void onNext(InspectNum inspectNum) {
                        if (inspectNum.code == 0){
                            tv_no_inspect.setText(inspectNum.getData().getNoInspectedNum()+"天");
                            tv_already_inspect.setText(inspectNum.getData().getInspectedNum()+"天");
                            tv_target.setText(inspectNum.getData().getTargetNum()+"天");
                            getCase();
                            getCommonSense();
                            getDevicesType();
                        }else{
                            Toast.makeText(getActivity(),inspectNum.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void onUpdateDataInfoListener() {
        getInspectNum();
    }

    @Override
    public void onUpdateDataNoticeListener() {
        loadData();
    }
    List<NoticeSendBean.DataBean> data;
    private void loadData() {
        Http.getHttpService()
                .getNoticeReceive(UserHelper.getNoticeUrl()+"api/NoticeList/GetNoticeRecList",UserHelper.getToken(),UserHelper.getSid(),1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeSendBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                    }

                    @Override
                    public void onNext(NoticeSendBean noticeSendBean) {
                        num = 0;
                        if (noticeSendBean.getCode() ==0 && noticeSendBean.getData() != null &&
                                noticeSendBean.getData().size() >0){
                            noticeSendBean.getData();
                            ll_dannger.setVisibility(View.VISIBLE);
                            if (NinePlaceFragment.this.data == null){
                                NinePlaceFragment.this.data = new ArrayList<>();
                                for (int i=0;i<noticeSendBean.getData().size();i++){
                                    if (noticeSendBean.getData().get(i).getReadstatus().equals("0")){
                                        NinePlaceFragment.this.data.add(noticeSendBean.getData().get(i));
                                    }
                                }
                            }else{
                                NinePlaceFragment.this.data.clear();
                                for (int i=0;i<noticeSendBean.getData().size();i++){
                                    if (noticeSendBean.getData().get(i).getReadstatus().equals("0")){
                                        NinePlaceFragment.this.data.add(noticeSendBean.getData().get(i));
                                    }
                                }
                            }
                            if (timer != null){
                                timer.cancel();
                            }
                            startAnimationInfo();

                        }else{
                            if (timer != null){
                                timer.cancel();
                            }
                            ll_dannger.setVisibility(View.GONE);
                        }
                    }
                });
    }
    private Timer timer;
    private int num=0;
    private void startAnimationInfo() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                FlipAnimation flipAnimation = new FlipAnimation(ll_now, ll_now);
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (data != null && data.size() > 0 && num < data.size()) {
                                ll_dannger.startAnimation(flipAnimation);
                                String str = data.get(num).getTitle() + "  " + data.get(num).getDate() + "  " + Html.fromHtml(data.get(num).getContent());
                                SpannableString spannableString = new SpannableString(str);
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0,data.get(num).getTitle().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8F949A")), data.get(num).getTitle().length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                RelativeSizeSpan big = new RelativeSizeSpan(1f);
                                RelativeSizeSpan small = new RelativeSizeSpan(0.7f);
                                spannableString.setSpan(big, 0, data.get(num).getTitle().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(small, data.get(num).getTitle().length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_name.setText(spannableString);
                                if (num == data.size() -1) {
                                    num = 0;
                                } else {
                                    num++;
                                }
                            } else {
                                timer.cancel();
                            }
                        }
                    });
                }else{
                    timer.cancel();
                }
            }
        }, 50, 5000);
    }
    @OnClick(R.id.ll_dannger)
    public void dannger(){
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && null != view) {
            //联网
            updateData();
        }
    }

    public void updateData() {
        getInspectNum();
    }

    @Override
    public void onUpdateInfoListener() {
        getDevicesType();
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (ninePlaceFragment == this) {
            ninePlaceFragment = null;
        }
        super.onDestroy();
    }
}
