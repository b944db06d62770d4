/*
 * Shows certificates in a RecyclerView: each card carries type name, number and rank, plus a grid
 * of its pictures when any exist. onBindViewHolder gathers the picture paths into a list and hands
 * that list to CertificatePicAdapter to fill the grid. A tap on a grid cell opens
 * DrawingInfoActivity with that cell's path under the extra "imgUrl". The inflater is looked up
 * once from the activity and reused for every holder.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.bean.CertificateInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.ViewHolder> {
    private static final int TYPE_CURR = 0;
    private static final int TYPE_NORMAL = 1;

    private Activity mContext;
    private List<CertificateInfoBean.Data> datas;

    private LayoutInflater inflater;

    public CertificateAdapter(Activity context, List<CertificateInfoBean.Data> datas) {
        this.mContext = context;
        this.datas = datas;
        // Fetched once here and reused by every onCreateViewHolder call.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the item's layout params from
        // the RecyclerView and leaves the attaching to the RecyclerView itself.
        return new ViewHolder(inflater.inflate(R.layout.item_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CertificateInfoBean.Data data = datas.get(position);
        holder.tv_name.setText(data.certificateTypeName);
        holder.tv_num.setText(data.certificateNum);
        holder.tv_rank.setText(data.certificateRank);
        // Built anew on each bind. The click listener below captures it, so grid positions map
        // only to this certificate's paths.
        final List mList = new ArrayList();

        // Example: a certificate with three pictures yields three paths and a three-cell grid, and
        // tapping the second cell sends the second path. A null or empty picture list leaves mList
        // empty, which hides the grid.
        if (data.certificatePic != null && data.certificatePic.size() > 0) {
            for (int j = 0; j < data.certificatePic.size(); j++) {
                mList.add(data.certificatePic.get(j).imlUrl);
            }
        }
        // The grid adapter and listener are replaced on every bind, so a recycled holder does not
        // show an earlier certificate's pictures. GONE also removes the grid's space from the
        // card.
        if (mList.size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            CertificatePicAdapter adapter = new CertificatePicAdapter(mContext, mList);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    mContext.startActivity(new Intent(mContext, DrawingInfoActivity.class).putExtra("imgUrl", (String) mList.get(positions)));
                }
            });

        } else {
            holder.gridView.setVisibility(View.GONE);
        }


    }

    /**
     * Caches the card's four child views so binding needs no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_num;
        private TextView tv_rank;
        private GridView gridView;

        public ViewHolder(View convertView) {
            super(convertView);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            gridView = (GridView) convertView.findViewById(R.id.gridView);
        }
    }
}
