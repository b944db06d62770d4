/*
 * Shows the user's received notices as a paged pull-to-refresh list, opens a tapped notice's
 * detail screen and reports that notice as read. initData builds the adapter over listNoticeBean
 * and routes both pull gestures into loadData, which fetches one page on the io scheduler and
 * handles the reply on the main thread. The fields page and isUpdate carry state between these
 * calls: pull-down resets page to 1 and sets isUpdate so the reply replaces the list, while
 * pull-up keeps page so the reply is appended. Each successful load sets the item click handler,
 * whose positions index listNoticeBean, and changeReadState patches one entry of that list in
 * place.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.NoticeDetailActivity;
import com.taldedor.ri.routinginspection.adapter.NoticeListAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.NoticeBean;
import com.taldedor.ri.routinginspection.bean.NoticeSendBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;
import com.calrira.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeFragment extends BaseFragment {

    @BindView(R.id.lv_notice)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.layout_no_data)
    View noDataView;

    /**
     * Set by the pull listener before each load: true makes a non-empty reply replace
     * listNoticeBean, false appends to it.
     */
    private boolean isUpdate;
    /**
     * Raw rows of the latest non-empty reply; it is reassigned to that reply's data list, while
     * listNoticeBean holds the converted rows the adapter shows.
     */
    private List<NoticeSendBean.DataBean> listNotice = new ArrayList<>();

    NoticeListAdapter noticeListAdapter;
    ListView lv_notice;
    public static final String PUT_EXTRA = "bean";

    /**
     * Next page to request, starting at 1. It grows only after a reply that returned rows, so an
     * empty page is requested again on the next pull-up.
     */
    private int page = 1;
    /**
     * Same list instance the adapter was built with; loadData and changeReadState change it and
     * then refresh the adapter, and click positions are read from it.
     */
    List<NoticeBean> listNoticeBean = new ArrayList<>();

    /**
     * Latest notice request, kept so onDestroyView can cancel it; each loadData call overwrites
     * it.
     */
    private Subscription noticeSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mPullToRefreshListView.setPullRefreshEnabled(true);
        mPullToRefreshListView.setPullLoadEnabled(true);
        // lv_notice is the inner ListView that receives the adapter here and the click listener
        // after the first successful load.
        lv_notice = mPullToRefreshListView.getRefreshableView();


        // Because the adapter receives this same list, clearing and adding to listNoticeBean and
        // then calling refresh is what changes the visible rows.
        noticeListAdapter = new NoticeListAdapter(getActivity(),listNoticeBean);
        lv_notice.setAdapter(noticeListAdapter);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page before loadData makes the request ask for page 1, and isUpdate
                // true makes the reply replace what is listed.
                page = 1;
                isUpdate = true;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page stays where the last reply with rows left it, so this requests the
                // following page and appends its rows.
                isUpdate = false;
                loadData();
            }
        });

        mPullToRefreshListView.doPullRefreshing(true, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels a request still in flight so its callbacks, which touch the list and no-data
        // views, do not run after the view is torn down.
        if (noticeSubscription != null && !noticeSubscription.isUnsubscribed()) {
            noticeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Reads the notice base URL, token and sid from UserHelper at call time, shows a progress
     * dialog and requests page `page` of received notices.
     */
    private void loadData() {

        String url = UserHelper.getNoticeUrl();
        String tokenNo = UserHelper.getToken();
        String sid = UserHelper.getSid();
        showDownloadProgressDialog();
        noticeSubscription = Http.getHttpService().getNoticeReceive(url+"api/NoticeList/GetNoticeRecList",tokenNo,sid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeSendBean>() {

                    @Override
                    public void onCompleted() {
                        // RxJava ends a stream with either onCompleted or onError, so both paths
                        // dismiss the dialog and end both pull indicators.
                        dismissProgressDialog();
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                        dismissProgressDialog();
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                        // Only these two exact error strings start a silent login with the stored
                        // name and password; a login reply with code 0 runs loadData again with
                        // the same page and isUpdate, and a failed login is ignored. Any other
                        // error is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                ||TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {

                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean data) {
                                    if (data.code == 0) {
                                        loadData();
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(NoticeSendBean bean) {
                        // A non-zero code shows a failure toast and leaves the list unchanged.
                        if (bean.getCode() == 0) {
                            // Example: if page 1 returns 0 rows, both lists are cleared, the empty
                            // list is shown and the no-data view appears. If page 1 returns 10
                            // rows, page becomes 2; a pull-up that then gets 0 rows hides the
                            // no-data view, shows a long toast that every notice has been fetched,
                            // and page stays 2.
                            if (page==1 && bean.getData().size()==0){
                                listNoticeBean.clear();
                                listNotice.clear();
                                noticeListAdapter.refresh(listNoticeBean);
                                noDataView.setVisibility(View.VISIBLE);
                            }else {
                                noDataView.setVisibility(View.GONE);
                                if (bean.getData().size()==0){
                                    Toast.makeText(getActivity(),"已获取所有通知公告",Toast.LENGTH_LONG).show();

                                }else {
                                    page++;
                                    // On pull-down the old rows are dropped before the new page is
                                    // added, so reloading page 1 replaces the rows instead of
                                    // duplicating them.
                                    if (isUpdate) {
                                        listNoticeBean.clear();
                                        listNotice.clear();
                                    }

                                    listNotice = bean.getData();

                                    // Converts each server row into a NoticeBean for the adapter,
                                    // copying id, title, content, date, publisher and read status.
                                    for (int i = 0; i < listNotice.size(); i++) {
                                        List<String> fileUrls = new ArrayList<>();//文件
                                        NoticeBean noticeBean = new NoticeBean();
                                        noticeBean.id = listNotice.get(i).getId();
                                        noticeBean.title = listNotice.get(i).getTitle();
                                        noticeBean.content = listNotice.get(i).getContent();
                                        noticeBean.publishTime = listNotice.get(i).getDate();
                                        noticeBean.publishDept = listNotice.get(i).getPublisher();
                                        noticeBean.readstatus = listNotice.get(i).getReadstatus();
                                        // A null or empty file list gives an empty fileUrls list,
                                        // not null; each file path is prefixed with
                                        // HttpService.BASE_HEADER plus "Documents" to form its
                                        // URL.
                                        if (listNotice.get(i).getFiles() != null && listNotice.get(i).getFiles().size() > 0) {
                                            for (int j = 0; j < listNotice.get(i).getFiles().size(); j++) {
                                                fileUrls.add(HttpService.BASE_HEADER+"Documents"+listNotice.get(i).getFiles().get(j).getFilePath());
                                            }
                                        }
                                        noticeBean.fileUrl = fileUrls;
                                        listNoticeBean.add(noticeBean);
                                    }

                                    noticeListAdapter.refresh(listNoticeBean);
                                }
                            }


                            // Runs after every reply with code 0, including empty ones; each call
                            // replaces the click listener set before.
                            setListener();
                        } else {
                            Toast.makeText(getActivity(),"获取通知公告失败",Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    private void setListener() {

        lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens NoticeDetailActivity with the notice id under "noticeID", then asks the
                // server to mark that notice read; position is used directly as an index into
                // listNoticeBean.
                Intent intent = new Intent(getContext(),NoticeDetailActivity.class);
                intent.putExtra("noticeID",listNoticeBean.get(position).id);
                startActivity(intent);

                changeReadState(position);
            }
        });

    }

    /**
     * Sends the id of the notice at position to the read-status endpoint; the reply updates
     * whichever entry sits at that index when it arrives.
     */
    private void changeReadState( int position){
        Http.getHttpService().changeReadState(UserHelper.getNoticeUrl()+"api/NoticeList/ModReadStatusNotice",UserHelper.getToken(),UserHelper.getSid(),listNoticeBean.get(position).id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged and the local read status stays as
                        // it was.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() == 0) {
                            // The local copy is marked read with "1" and the adapter notified, so
                            // the row redraws without reloading the page.
                            listNoticeBean.get(position).readstatus = "1";
                            noticeListAdapter.notifyDataSetChanged();
                        } else {
                            LogUtils.e("error",bean.getMsg());
                        }

                    }

                });
    }
}
