/*
 * Lists notices from the sent-notice endpoint in a paged pull-to-refresh list, opening a notice's
 * detail screen on tap and reporting it as read. Both pull gestures call loadData, with page and
 * isUpdate deciding which page is requested and whether the reply replaces or extends
 * listNoticeBean, the list the adapter and click positions share. Unlike NoticeFragment, it shows
 * no progress dialog, keeps no subscription and only logs request errors, with no login retry.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.NoticeDetailActivity;
import com.taldedor.ri.routinginspection.adapter.NoticeListAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.NoticeBean;
import com.taldedor.ri.routinginspection.bean.NoticeSendBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;
import com.calrira.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeSendFragment extends BaseFragment {

    @BindView(R.id.lv_notice)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.layout_no_data)
    View noDataView;

    /**
     * True after a pull-down, so a non-empty reply replaces the listed rows; false after a
     * pull-up, so it appends them.
     */
    private boolean isUpdate;
    /**
     * Holds the raw rows of the latest non-empty reply; the adapter shows the converted copies in
     * listNoticeBean.
     */
    private List<NoticeSendBean.DataBean> listNotice = new ArrayList<>();

    NoticeListAdapter noticeListAdapter;
    ListView lv_notice;
    public static final String PUT_EXTRA = "bean";
    
    /**
     * Next page to request; it increments only when a reply contains rows, so an empty page is
     * asked for again on the next pull-up.
     */
    private int page = 1;
    /**
     * Same list instance passed to the adapter; click positions index into it and changeReadState
     * edits its entries.
     */
    List<NoticeBean> listNoticeBean = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_send;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mPullToRefreshListView.setPullRefreshEnabled(true);
        mPullToRefreshListView.setPullLoadEnabled(true);
        // lv_notice is the inner ListView that gets the adapter now and the click listener after a
        // successful load.
        lv_notice = mPullToRefreshListView.getRefreshableView();

        // Passes true as the adapter's third argument, which NoticeFragment does not; the list
        // instance is shared, so later refresh calls redraw from it.
        noticeListAdapter = new NoticeListAdapter(getActivity(), listNoticeBean, true);
        lv_notice.setAdapter(noticeListAdapter);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down requests page 1 and marks the reply as a replacement.
                page = 1;
                isUpdate = true;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the current page, which the last reply with rows advanced, and
                // appends.
                isUpdate = false;
                loadData();
            }
        });

        mPullToRefreshListView.doPullRefreshing(true, 500);
    }


    /**
     * Reads URL, token and sid from UserHelper at call time and requests page `page` from
     * GetNoticeList, on the io scheduler with callbacks on the main thread; the returned
     * subscription is not kept.
     */
    private void loadData() {

        String url = UserHelper.getNoticeUrl();
        String tokenNo = UserHelper.getToken();
        String sid = UserHelper.getSid();

        Http.getHttpService().getNoticeSend(url + "api/NoticeList/GetNoticeList", tokenNo, sid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeSendBean>() {

                    @Override
                    public void onCompleted() {
                        // RxJava ends with either onCompleted or onError, so both end the pull-up
                        // and pull-down indicators.
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the list stays as it was.
                        LogUtils.e("error", e.toString());
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onNext(NoticeSendBean bean) {
                        // A non-zero code shows a failure toast and leaves the list unchanged.
                        if (bean.getCode() == 0) {
                            // Example: page 1 with 0 rows clears listNoticeBean, shows the empty
                            // list and the no-data view. After page 1 returned rows, page is 2; an
                            // empty page 2 hides the no-data view, shows a toast that every notice
                            // has been fetched, and page stays 2.
                            if (page == 1 && bean.getData().size() == 0) {
                                listNoticeBean.clear();
                                noticeListAdapter.refresh(listNoticeBean);
                                noDataView.setVisibility(View.VISIBLE);
                            } else {
                                noDataView.setVisibility(View.GONE);
                                if (bean.getData().size() == 0) {
                                    Toast.makeText(getActivity(), "已获取所有通知公告", Toast.LENGTH_LONG).show();

                                } else {
                                    page++;
                                    // Dropping the old rows first makes a pull-down reload replace
                                    // page 1 instead of duplicating it.
                                    if (isUpdate) {
                                        listNoticeBean.clear();
                                        listNotice.clear();
                                    }

                                    listNotice = bean.getData();

                                    // Each server row becomes a NoticeBean with id, title,
                                    // content, date, publisher and read status; file paths become
                                    // URLs prefixed with HttpService.BASE_HEADER plus "Documents",
                                    // and a null or empty file list gives an empty list.
                                    for (int i = 0; i < listNotice.size(); i++) {
                                        List<String> fileUrls = new ArrayList<>();//文件
                                        NoticeBean noticeBean = new NoticeBean();
                                        noticeBean.id = listNotice.get(i).getId();
                                        noticeBean.title = listNotice.get(i).getTitle();
                                        noticeBean.content = listNotice.get(i).getContent();
                                        noticeBean.publishTime = listNotice.get(i).getDate();
                                        noticeBean.publishDept = listNotice.get(i).getPublisher();
                                        noticeBean.readstatus = listNotice.get(i).getReadstatus();
                                        if (listNotice.get(i).getFiles() != null && listNotice.get(i).getFiles().size() > 0) {
                                            for (int j = 0; j < listNotice.get(i).getFiles().size(); j++) {
                                                fileUrls.add(HttpService.BASE_HEADER + "Documents" + listNotice.get(i).getFiles().get(j).getFilePath());
                                            }
                                        }
                                        noticeBean.fileUrl = fileUrls;
                                        listNoticeBean.add(noticeBean);
                                    }

                                    noticeListAdapter.refresh(listNoticeBean);
                                }
                            }


                            // Set after every reply with code 0, including empty pages; each call
                            // replaces the earlier listener.
                            setListener();
                        } else {
                            Toast.makeText(getActivity(), "获取通知公告失败", Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    private void setListener() {

        lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                // Sends the notice id as "noticeID" to NoticeDetailActivity, then reports the
                // notice as read; position indexes listNoticeBean directly.
                intent.putExtra("noticeID", listNoticeBean.get(position).id);
                startActivity(intent);
                changeReadState(position);
            }
        });

    }
    /**
     * Calls the same read-status endpoint as NoticeFragment; on code 0 the entry at position gets
     * readstatus "1" and the adapter is notified so the row redraws.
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
                        // A failed request is only logged, so the row keeps its old read status.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() == 0) {
                            listNoticeBean.get(position).readstatus = "1";
                            noticeListAdapter.notifyDataSetChanged();
                        } else {
                            LogUtils.e("error",bean.getMsg());
                        }

                    }

                });
    }

}
