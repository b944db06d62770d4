/*
 * Binds each LevelBean to a row of a RecyclerView through the EasyRVAdapter base class, which
 * handles row creation; onBindData writes the bean's title, count, content and suggestion into
 * four text views found by id.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.LevelBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 等级详情列表适配器
 */

public class LevelDetailAdapter extends EasyRVAdapter<LevelBean> {

    /**
     * The layout ids are passed on unchanged to the base class.
     */
    public LevelDetailAdapter(Context context, List<LevelBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, LevelBean item) {
        // Fields are written in order by view id, so the layout must contain all four ids.
        viewHolder.setText(R.id.tv_title, item.title);
        viewHolder.setText(R.id.tv_count, item.count);
        viewHolder.setText(R.id.tv_content, item.content);
        viewHolder.setText(R.id.tv_suggest, item.suggest);
    }
}
