/*
 * Lists common problems and opens a detail screen for the tapped one. initView builds the adapter
 * on the activity's own data list and registers the row click, which passes the row's name and
 * content as extras. initData calls getData, which requests problems with the token, sid, role id,
 * ukey and a fixed 1. On success it replaces the list contents in place, numbers them, and
 * refreshes the adapter.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.CommonProblemListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.GetProblemInfoByKeyAndUKeyBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonProblemActivity extends BaseActivity {

    @BindView(R.id.lv_list)
    ListView lv_list;

    // 数据适配器
    private CommonProblemListAdapter adapter;

    /**
     * The adapter is created with this instance, and getData updates it in place with clear and
     * addAll before notifyDataSetChanged, rather than assigning a new list.
     */
    private List<GetProblemInfoByKeyAndUKeyBean.DataBean> data = new ArrayList<>();

    @BindView(R.id.layout_no_data)
    View noDataView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void initView() {
        initTitleBar("常见问题");

        adapter = new CommonProblemListAdapter(CommonProblemActivity.this, data);
        lv_list.setAdapter(adapter);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data directly, so rows must stay in the same order as data.
                startActivity(new Intent(CommonProblemActivity.this,CommonProblemDetailsActivity.class)
                        .putExtra("problemContent",data.get(position).getProblemContent())
                        .putExtra("problemName",data.get(position).getProblemName())
                );
            }
        });
    }


    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        Http.getHttpService()
                .GetProblemInfoByKeyAndUKey(
                        UserHelper.getToken(),
                        UserHelper.getSid(),
                        UserHelper.getRoleId(),
                        UserHelper.getUkey(),
                        1
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetProblemInfoByKeyAndUKeyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request leaves the list and no-data views as they are.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetProblemInfoByKeyAndUKeyBean bean) {
                        // For a non-zero code, nothing changes.
                        if (bean.code == 0) {
                            if(bean.getData()!=null&&bean.getData().size()>0){
                                // Clearing before addAll makes a repeated load replace the items
                                // instead of appending to them.
                                data.clear();
                                data.addAll(bean.getData());
                                // Numbers are 1-based by position: three problems get 1, 2 and 3.
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).setNum(i+1);
                                }
                                adapter.notifyDataSetChanged();
                                lv_list.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                            }else{
                                lv_list.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }
}
