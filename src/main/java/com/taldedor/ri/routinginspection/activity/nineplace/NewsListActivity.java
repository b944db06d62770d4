/*
 * Lists news articles of one kind, chosen by the launching intent. initView picks the title from
 * the type, and initData fetches the articles for that type. A successful, non-empty reply fills
 * the list, and tapping a row opens the article screen. An empty reply or a non-zero code hides
 * the list and shows the no-data view; a non-zero code also toasts the server's message.
 */
package com.taldedor.ri.routinginspection.activity.nineplace;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.NewsInfoActivity;
import com.taldedor.ri.routinginspection.adapter.NewsAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.NewsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.lv_news)
    ListView lv_news;
    @BindView(R.id.layout_no_data)
    View layout_no_data;

    NewsAdapter newsAdapter;

    /**
     * A copy of the last successful reply's data; the click listener looks up the tapped article
     * here.
     */
    List<NewsBean.Data> news;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initData() {
        getNews();
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 1. A value of 1 selects the first title and any other value
        // the second, and the raw value is sent to the server unchanged.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            initTitleBar("案例警示");
        } else {
            initTitleBar("消防常识");
        }
    }

    private void getNews() {
        Http.getHttpService().getNews(UserHelper.getToken(), UserHelper.getSid(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error, the list and no-data view keep their layout defaults
                        // and the user is shown nothing.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(NewsBean bean) {
                        if (bean.code == 0) {
                            // The copy keeps the reply's order, so a tapped position indexes the
                            // same article here as in the adapter. For example, position 0 yields
                            // the first article's title and NewsID.
                            news = new ArrayList<>();
                            news.addAll(bean.getData());
                            if (news.size() > 0) {
                                newsAdapter = new NewsAdapter(NewsListActivity.this, bean.getData());
                                lv_news.setAdapter(newsAdapter);
                                lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        startActivity(new Intent(NewsListActivity.this, NewsInfoActivity.class).putExtra("title", news.get(position).getTitle()).putExtra("NewsID", news.get(position).getNewsID()));
                                    }
                                });
                            } else {
                                layout_no_data.setVisibility(View.VISIBLE);
                                lv_news.setVisibility(View.GONE);
                            }
                        } else {
                            layout_no_data.setVisibility(View.VISIBLE);
                            lv_news.setVisibility(View.GONE);
                            Toast.makeText(NewsListActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
