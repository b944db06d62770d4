/*
 * Shows the options of an answered exam question and marks them against the user's answer. An
 * option whose key is in realAnswer is drawn in color_d81e06, and an option flagged correct is
 * drawn in color_1afa29, which wins when both apply. All other options stay white.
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

public class OptionsJoinedAdapter extends BaseAdapter {

    private Activity activity;
    private List<ExamQuestionListBean.IdeaInfo> data;
    private String realAnswer;

    public OptionsJoinedAdapter(Activity activity, List<ExamQuestionListBean.IdeaInfo> data, String realAnswer) {
        this.activity = activity;
        this.data = data;
        // Concatenating with "" stores a null answer as the text "null", so the later contains,
        // split and equals calls never receive null.
        this.realAnswer = "" + realAnswer;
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
        if (TextUtil.isEmpty("" + ideaInfo.getValue())) {
            viewHolder.tvContent.setText(ideaInfo.getKey());
        } else {
            viewHolder.tvContent.setText(ideaInfo.getKey() + "：" + ideaInfo.getValue());
        }

        // White is set first as the base colour, so a recycled row never keeps a highlight from
        // its previous option.
        viewHolder.tvContent.setTextColor(activity.getResources().getColor(R.color.white));

        // A comma means the answer holds several keys: with realAnswer "A,C", options A and C get
        // the answer colour. Without a comma, the whole string must equal the key.
        if (realAnswer.contains(",")) {
            String[] answerArray = realAnswer.split(",");
            for (int i = 0; i < answerArray.length; i++) {
                if (answerArray[i].equals(ideaInfo.getKey())) {
                    viewHolder.tvContent.setTextColor(activity.getResources().getColor(R.color.color_d81e06));
                }
            }
            // This check runs last so the correct-answer colour overrides the answer colour: with
            // answer "A" and correct option A, option A shows color_1afa29.
            if (ideaInfo.getIsTrueFlag() == 1) {
                viewHolder.tvContent.setTextColor(activity.getResources().getColor(R.color.color_1afa29));
            }
        } else {
            if (realAnswer.equals(ideaInfo.getKey())) {
                viewHolder.tvContent.setTextColor(activity.getResources().getColor(R.color.color_d81e06));
            }
            if (ideaInfo.getIsTrueFlag() == 1) {
                viewHolder.tvContent.setTextColor(activity.getResources().getColor(R.color.color_1afa29));
            }
        }
        return convertView;
    }

    class ViewHolder{
        RelativeLayout rl;
        TextView tvContent;
    }
}
