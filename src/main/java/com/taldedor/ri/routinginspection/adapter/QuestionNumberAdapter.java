/*
 * Fills a grid of numbered question cells, one per QuestionInfo, and sets each cell's background
 * from the mode string given at construction. In "answer" mode a cell turns green once any of its
 * options is selected, in "preview" mode it follows the getDadui and getDacuo flags, and in
 * "overdue" mode every cell is gray. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.ExamQuestionListBean;

import java.util.List;

public class QuestionNumberAdapter extends BaseAdapter {

    private Activity activity;
    private List<ExamQuestionListBean.QuestionInfo> data;
    /**
     * Mode string compared with equals, so it must be non-null; any other value sets no
     * background, so a recycled cell keeps its previous colour.
     */
    private String type;

    public QuestionNumberAdapter(Activity activity, String type, List<ExamQuestionListBean.QuestionInfo> data) {
        this.activity = activity;
        this.type = type;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_grid_question_number, null);
            holder = new ViewHolder();
            holder.tvNumber = convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExamQuestionListBean.QuestionInfo bean = data.get(position);
        // Numbers are 1-based: position 0 shows "1".
        holder.tvNumber.setText((position + 1) + "");
        if (type.equals("answer")) {
            // Gray is set first so that a recycled cell is reset; the loop then switches to green
            // if any option is selected and never switches back.
            holder.tvNumber.setBackgroundResource(R.drawable.bg_corner_gray);
            for (ExamQuestionListBean.IdeaInfo i : bean.getIdeaInfoList()) {
                if (i.isSelect()) {
                    /*已选中状态*/
                    holder.tvNumber.setBackgroundResource(R.drawable.bg_corner_green);
                }
            }
        } else if (type.equals("preview")) {
            // getDadui is checked before getDacuo, so a question with both flags equal to 1 shows
            // green.
            if (bean.getDadui() == 1) {
                /*对*/
                holder.tvNumber.setBackgroundResource(R.drawable.bg_corner_green);
            } else if (bean.getDacuo() == 1) {
                /*错*/
                holder.tvNumber.setBackgroundResource(R.drawable.bg_corner_red);
            }else {
                /*未做*/
                holder.tvNumber.setBackgroundResource(R.drawable.bg_corner_gray);
            }
        }else if (type.equals("overdue")) {
            holder.tvNumber.setBackgroundResource(R.drawable.bg_corner_gray);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvNumber;
    }
}
