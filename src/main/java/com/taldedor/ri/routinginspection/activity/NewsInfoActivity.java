/*
 * Shows one news item. initView reads the item id and title from the launching intent and shows
 * the title, and initData then fetches the item's HTML content from the HTTP service and renders
 * it in the web view. The fetch runs on the IO scheduler and delivers its result on the main
 * thread. There, a code of 0 loads the page, and any other code shows the server message in a
 * toast.
 */
package com.taldedor.ri.routinginspection.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.NewsInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsInfoActivity extends BaseActivity {
    /**
     * News id from the "NewsID" intent extra. It is sent as-is in the request, so it is null if
     * the extra is missing.
     */
    String NewsID;
    String title;

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.icon_left)
    ImageView icon_left;

    @Override
    protected void initView() {
        NewsID = getIntent().getStringExtra("NewsID");

        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
    }

    @OnClick(R.id.icon_left)
    public void back() {
        finish();
    }

    /**
     * Relies on NewsID having been set in initView. Failures are only logged, which leaves the web
     * view empty.
     */
    private void getNewsInfo() {
        Http.getHttpService().getNewInfo(UserHelper.getToken(), UserHelper.getSid(), NewsID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsInfoBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(NewsInfoBean newsInfoBean) {
                        if (newsInfoBean.code == 0) {
                            // JavaScript is switched on before loading so that scripts in the
                            // returned HTML can run.
                            webview.getSettings().setJavaScriptEnabled(true);
                            webview.loadDataWithBaseURL(null, newsInfoBean.getData().getContent(), "text/html", "utf-8", null);
                        } else {
                            Toast.makeText(NewsInfoActivity.this, newsInfoBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        getNewsInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_info;
    }
}
