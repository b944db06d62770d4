/*
 * Shows exam answer options as "key：value" lines, or the key alone when there is no value, and
 * colours each line by whether it is selected. Rows are reused through a ViewHolder kept in the
 * view's tag. Selection state lives in the IdeaInfo objects, so the caller changes isSelect and
 * then redraws.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.ExamQuestionListBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

public class OptionsAdapter extends BaseAdapter {

    private Activity activity;
    private List<ExamQuestionListBean.IdeaInfo> data;

    public OptionsAdapter(Activity activity, List<ExamQuestionListBean.IdeaInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_options, null);
            viewHolder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_option);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ExamQuestionListBean.IdeaInfo ideaInfo = data.get(position);
        // The null check runs first. Otherwise the value is turned into text by string
        // concatenation, and the key is shown alone when TextUtil.isEmpty judges that text empty.
        if (ideaInfo.getValue() == null || TextUtil.isEmpty("" + ideaInfo.getValue())) {
            viewHolder.tvContent.setText(ideaInfo.getKey());
        } else {
            viewHolder.tvContent.setText(ideaInfo.getKey() + "：" + ideaInfo.getValue());
        }
        // Both colours are set on every bind, because a recycled row would otherwise keep the
        // colour of the option it showed before.
        if (ideaInfo.isSelect()) {
            viewHolder.tvContent.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            viewHolder.tvContent.setTextColor(activity.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    class ViewHolder{
        RelativeLayout rl;
        TextView tvContent;
    }
}
