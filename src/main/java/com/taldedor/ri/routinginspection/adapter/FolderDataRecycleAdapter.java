/*
 * Lists local files in a RecyclerView for the user to pick from. Each bind reads size and
 * modification time directly from the file system through java.io.File. In image mode it also
 * loads a thumbnail with Glide. It wires a click that reports the holder's current position
 * through OnItemChangedListener.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.FileInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本地文件列表适配器(选择文件)。
 * Each row shows the file name with its size and modification time. With isImage true the row
 * icon is a thumbnail of the file itself, otherwise a plain file icon. A tap is handed to the
 * context, which must implement OnItemChangedListener.
 */
public class FolderDataRecycleAdapter extends RecyclerView.Adapter<FolderDataRecycleAdapter.ViewHolder> {

    /**
     * 条目点击回调，由宿主 Activity 实现
     */
    public interface OnItemChangedListener {
        /**
         * Called with the adapter position of the tapped row, which indexes the list given to the
         * constructor.
         */
        void onItemListener(int position);
    }

    private Context context;
    private List<FileInfo> data;
    /**
     * Fixed at construction; true makes every row load its file as an image.
     */
    private boolean isImage;
    /**
     * Stays null when the context does not implement the interface, and then taps are ignored.
     */
    private OnItemChangedListener listener;

    public FolderDataRecycleAdapter(Context context, List<FileInfo> data, boolean isImage) {
        this.context = context;
        this.data = data;
        this.isImage = isImage;
        if (context instanceof OnItemChangedListener) {
            listener = (OnItemChangedListener) context;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_folder_data_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        FileInfo info = data.get(position);
        holder.tvName.setText(info.getFileName());
        // A missing file gives 0 from both lastModified and length, so its row shows a zero size
        // and the epoch start time.
        File file = new File(info.getFilePath());
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified()));
        holder.tvInfo.setText(Formatter.formatFileSize(context, file.length()) + "    " + time);
        if (isImage) {
            // Glide shows the loading drawable until decoding finishes and the fallback drawable
            // if the file cannot be loaded as an image.
            Glide.with(context).load(file)
                    .placeholder(R.drawable.icon_jiazaizhong)
                    .error(R.drawable.moren)
                    .into(holder.ivIcon);
        } else {
            holder.ivIcon.setImageResource(R.drawable.ic_file);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it stays
                // correct after items move; NO_POSITION means the holder is no longer bound to an
                // item, and the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemListener(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_folder_file_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_folder_file_name);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_folder_file_info);
        }
    }
}
