/*
 * Lists attachment entries by file name with a file icon, and draws an empty entry as an add tile
 * with no name.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.taldedor.ri.routinginspection.R;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class NoticeDetailFileAdapter extends EasyRVAdapter<String> {

    public NoticeDetailFileAdapter(Context context, List<String> list,
                                   int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, final String item) {

        if (TextUtils.isEmpty(item)) {
            holder.setText(R.id.tv_name, "");
            holder.setImageDrawableRes(R.id.img, R.drawable.tianjia);
        } else {
            holder.setText(R.id.tv_name, getFileName(item));
            holder.setImageDrawableRes(R.id.img, R.drawable.ic_file);
        }
    }

    /**
     * 截取地址之后的文件名
     */
    public String getFileName(String uri) {
        int start;
        // The separator depends on the prefix. "/sdcard/doc/a.pdf" splits at the last "/" and
        // gives "a.pdf", while a string starting with "http" splits at the last backslash. Input
        // shorter than four characters throws StringIndexOutOfBoundsException, and the method
        // returns null when the chosen separator is absent.
        if (uri.substring(0, 4).equals("http")) {
            start = uri.lastIndexOf("\\");
        } else {
            start = uri.lastIndexOf("/");
        }
        int end = uri.length();
        if (start != -1 && end != -1) {
            return uri.substring(start + 1, end);
        }
        return null;
    }
}
