/*
 * Shows news items as rows with a title, author and creation time. When an item has thumbnails,
 * they appear in a nested GridView filled by NewsPicAdapter. Tapping any thumbnail opens
 * NewsInfoActivity for that row's news item, passing its title and NewsID. Items with no
 * thumbnails hide the grid entirely.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.NewsInfoActivity;
import com.taldedor.ri.routinginspection.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    /**
     * News items in display order. Its size is the row count.
     */
    private List<NewsBean.Data> datas;

    public NewsAdapter(Activity c, List<NewsBean.Data> datas) {
        context = c;
        mInflator = c.getLayoutInflater();
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled row, and otherwise reuses the ViewHolder stored
        // in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_news, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.gridView = (GridView) convertView.findViewById(R.id.gridView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(datas.get(position).getTitle());
        holder.tv_name.setText(datas.get(position).getAuthor());
        holder.tv_time.setText(datas.get(position).getCreateTime());
        // The grid's visibility is set in both branches because a recycled row may come from an
        // item with a different number of thumbnails.
        if (datas.get(position).getThumbnails().size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            // A new picture adapter is built on every bind so that the grid shows this row's
            // thumbnails and not those of the recycled row.
            NewsPicAdapter adapter = new NewsPicAdapter(context, datas.get(position).getThumbnails());
            holder.gridView.setAdapter(adapter);
            // The listener is set again on each bind so that it captures this row's position.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int picPosition, long id) {
                    // Any thumbnail opens the news item of this row
                    context.startActivity(new Intent(context, NewsInfoActivity.class).putExtra("title", datas.get(position).getTitle())
                            .putExtra("NewsID", datas.get(position).getNewsID()));
                }
            });
        } else {
            // GONE rather than INVISIBLE, so an item without thumbnails takes no space for the
            // grid.
            holder.gridView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_title;
        private GridView gridView;
    }
}
