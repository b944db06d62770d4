/*
 * Renders one calendar grid cell per DutyListBean.DateItemInfo. A day of 0 yields an empty cell
 * with no number, no duty marker and no background. Any other cell shows its day number and a duty
 * marker when the item has at least one phone entry. Its text is yellow when year, month and day
 * all equal the date given at construction, and it gets a translucent white circle when the item
 * is flagged selected. Both branches reset marker visibility and background, so recycled cells
 * carry neither over from another position.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.DutyListBean;

import java.util.List;

public class ManageDutyGridviewAdapter extends BaseAdapter {

    private Activity activity;
    private List<DutyListBean.DateItemInfo> data;
    /**
     * The highlighted date, compared field by field with each item, so currentMonth must use the
     * same numbering as the items' getMonth values.
     */
    private int currentYear, currentMonth, currentDay;

    public ManageDutyGridviewAdapter(Activity activity, List<DutyListBean.DateItemInfo> data, int currentYear, int currentMonth, int currentDay) {
        this.activity = activity;
        this.data = data;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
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
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_grid_manage_duty, null);
            holder.rlSelect = convertView.findViewById(R.id.rl_select);
            holder.tvDay = convertView.findViewById(R.id.tv_day);
            holder.imageHasDuty = convertView.findViewById(R.id.image_has_duty);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DutyListBean.DateItemInfo dateItemInfo = data.get(position);

        // A day of 0 means the cell holds no date. The background is cleared too, because the
        // recycled view may come from a selected cell.
        if ((dateItemInfo.getDay()) == 0) {
            holder.tvDay.setText("");
            holder.imageHasDuty.setVisibility(View.INVISIBLE);
            holder.rlSelect.setBackgroundResource(0);
        } else {
            holder.tvDay.setText(dateItemInfo.getDay() + "");
            // A null phone list and an empty one both hide the marker; a list with, say, two
            // phones shows it.
            if (dateItemInfo.getDutyPlanCalendarItemDto_Phones() != null &&
                    dateItemInfo.getDutyPlanCalendarItemDto_Phones().size() > 0) {
                holder.imageHasDuty.setVisibility(View.VISIBLE);
            } else {
                holder.imageHasDuty.setVisibility(View.INVISIBLE);
            }
            // All three parts must match: a cell whose day equals currentDay but whose month
            // differs still gets white text.
            if (currentYear == dateItemInfo.getYear() && currentMonth == dateItemInfo.getMonth() && currentDay == dateItemInfo.getDay()) {
                holder.tvDay.setTextColor(activity.getResources().getColor(R.color.text_color_yellow));
            } else {
                holder.tvDay.setTextColor(activity.getResources().getColor(R.color.white));
            }
            // Selection is read from the item's own flag, so changing which day is selected means
            // updating the items and refreshing the grid.
            if (dateItemInfo.isSelected()) {
                holder.rlSelect.setBackgroundResource(R.drawable.shape_circle_white_alpha);
            } else {
                holder.rlSelect.setBackgroundResource(0);
            }
        }

        return convertView;
    }

    class ViewHolder {
        RelativeLayout rlSelect;
        TextView tvDay;
        ImageView imageHasDuty;
    }
}
