/*
 * Draws alarm records as a vertical timeline in a RecyclerView. Each item shows its content, start
 * time and record name, a coloured dot for its status, a line down to the next item, and a grid of
 * attached pictures. All binding happens in the payload form of onBindViewHolder, which
 * RecyclerView calls on every bind. Tapping a picture opens DrawingInfoActivity with that
 * picture's file name. addDataAt inserts into the shared list and animates just the new row.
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
import com.taldedor.ri.routinginspection.bean.HistoryAlarm;
import com.calrira.timeselector.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报警记录时间线adapter
 */

public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceViewHolder> {
    private LayoutInflater inflater;
    private List<HistoryAlarm.AlarmInfo> datas;
    private Activity mContext;

    public TraceAdapter(Activity mContext,List<HistoryAlarm.AlarmInfo> datas) {
        this.mContext = mContext;
        this.datas = datas;
        // The inflater comes from the activity's system service, which makes it tied to the
        // activity's context and theme.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class TraceViewHolder extends RecyclerView.ViewHolder {
        private TextView acceptTimeTv;
        private TextView acceptStationTv;
        private TextView tv_content;
        private View dotIv;
        private View dividerLineView;
        private GridView gridView;

        public TraceViewHolder(View view) {
            super(view);
            acceptTimeTv = (TextView) view.findViewById(R.id.accept_time_tv);
            acceptStationTv = (TextView) view.findViewById(R.id.accept_station_tv);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            dotIv = view.findViewById(R.id.dot_iv);
            dividerLineView = view.findViewById(R.id.divider_line_view);
            gridView = (GridView) view.findViewById(R.id.gridView);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the item layout's parameters while leaving
        // RecyclerView to attach the view.
        return new TraceViewHolder(inflater.inflate(R.layout.item_trace, parent, false));
    }

    private static final int TYPE_CURR = 0;
    private static final int TYPE_NORMAL = 1;


    @Override
    public void onBindViewHolder(final TraceViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(final TraceViewHolder holder, int position,final List<Object> payloads) {
        // Text fields are overwritten on every bind, so a recycled holder never keeps the previous
        // record's text.
        HistoryAlarm.AlarmInfo info = datas.get(position);
        holder.tv_content.setText(info.getDetailsContent());
        holder.acceptTimeTv.setText(info.getStartTime());
        holder.acceptStationTv.setText(info.getRecordName());
        // Status 1 draws a green dot and status 2 a yellow dot. Any other status draws red and
        // hides the connecting line below the dot. The line is shown first, since a reused row may
        // have hidden it.
        holder.dividerLineView.setVisibility(View.VISIBLE);
        if(info.getStatus() == 1){
            holder.dotIv.setBackgroundResource(R.drawable.shape_circle_hollow_green);
        }else if(info.getStatus() == 2){
            holder.dotIv.setBackgroundResource(R.drawable.shape_circle_hollow_yellow);
        }else {
            holder.dotIv.setBackgroundResource(R.drawable.shape_circle_hollow_red);
            holder.dividerLineView.setVisibility(View.INVISIBLE);
        }

        // The last item always gets a red dot and no line below it, overriding the status colour
        // chosen above, because nothing follows it on the timeline.
        if (position == datas.size() - 1) {
            holder.dividerLineView.setVisibility(View.INVISIBLE);
            holder.dotIv.setBackgroundResource(R.drawable.shape_circle_hollow_red);
        }

        // The file names arrive as one comma-separated string, split into one entry per picture.
        // For example, "a.jpg,b.jpg" gives two entries. A null or empty value leaves the list
        // empty, and the grid is then hidden.
        final List mList=new ArrayList<>();
        if (datas.get(position).getFileNames() != null && !TextUtil.isEmpty(datas.get(position).getFileNames())){
            mList.addAll(Arrays.asList(datas.get(position).getFileNames().split(",")));
        }
        if (mList.size()>0){
            holder.gridView.setVisibility(View.VISIBLE);
            // A new PictureAdapter is made on each bind, so a recycled grid shows only this
            // record's pictures. GONE in the other branch also removes the grid's space.
            PictureAdapter adapter = new PictureAdapter(mContext, mList);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The grid position i indexes the same mList captured for this bind, and each
                    // entry is cast to String before being passed as "imgUrl".
                    mContext.startActivity(new Intent(mContext, DrawingInfoActivity.class).putExtra("imgUrl", (String) mList.get(i)));
                }
            });
        }else {
            holder.gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts into the same list the adapter reads from, then notifies only that position so
     * RecyclerView animates a single insertion. The position must lie between 0 and the current
     * size, or the list add throws.
     */
    public void addDataAt(int position,HistoryAlarm.AlarmInfo info){
        datas.add(position,info);
        notifyItemInserted(position);
    }
}
