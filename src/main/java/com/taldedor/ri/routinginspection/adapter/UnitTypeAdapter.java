/*
 * Collects, for each unit type, how many units to draw at random, writing the text typed into each
 * row straight into that row's ProgressBean. Each inflated row gets one TextWatcher that writes to
 * data at the holder's current position. getView loads the bean's saved input into the EditText
 * before it sets the real position, so that setText cannot write into the wrong bean.
 * showInputColor runs on each bind and each edit, and marks the text red when it is not a number
 * or exceeds maxOf. getData returns the same list, with the inputs, for the caller to read.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.UnitTypeBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 随机抽查：按单位类型填写抽取数量的列表适配器。
 * Each row shows a unit type with its unit count and an input for how many to draw; the typed
 * text is kept in the row's ProgressBean.input. A row's upper limit is the smaller of its unit
 * count and the overall total (refresh(int) sets the total); an input above it shows in red.
 */
public class UnitTypeAdapter extends BaseAdapter {
    private Context context;
    private List<UnitTypeBean.ProgressBean> data;
    /**
     * 随机单位总数量
     */
    private int allNum;

    public UnitTypeAdapter(Context context, List<UnitTypeBean.ProgressBean> data, int allNum) {
        this.context = context;
        this.data = data;
        this.allNum = allNum;
    }

    /**
     * 总数量改变后刷新各行的上限
     */
    public void refresh(int allNum) {
        // Only the hints and colors depend on allNum, so rebinding all rows is enough, and the
        // typed inputs are kept.
        this.allNum = allNum;
        notifyDataSetChanged();
    }

    /**
     * 带着各行输入值的数据
     */
    public List<UnitTypeBean.ProgressBean> getData() {
        // Returns the adapter's own list, not a copy; inputs are raw strings that may be empty,
        // non-numeric or over the limit.
        return data;
    }

    private int maxOf(UnitTypeBean.ProgressBean bean) {
        // The limit is the smaller of the type's unit count and the total, floored at 0; 8 units
        // with a total of 5 give 5, and a negative total gives 0.
        return Math.max(0, Math.min(bean.unitTypeNum, allNum));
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unit_type_row, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_unit_type_name);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_unit_type_num);
            holder.etInput = (EditText) convertView.findViewById(R.id.et_unit_type_input);
            // 一个 holder 一个 watcher；绑定新行前先把 position 置为 -1，避免把旧行的文字写进新行
            holder.etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skips the write while position is -1 during binding, or when the position is
                    // out of range because data shrank.
                    if (holder.position < 0 || holder.position >= data.size()) {
                        return;
                    }
                    UnitTypeBean.ProgressBean bean = data.get(holder.position);
                    // Stores the raw text, so the bean always matches what the field shows, even
                    // when the text is invalid.
                    bean.input = s.toString();
                    showInputColor(holder, bean);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UnitTypeBean.ProgressBean bean = data.get(position);
        holder.position = -1;
        holder.tvName.setText(bean.unitTypeName);
        holder.tvNum.setText("共" + bean.unitTypeNum + "家");
        // The hint shows the allowed range, for example "0~5" for 8 units with a total of 5.
        holder.etInput.setHint("0~" + maxOf(bean));
        // setText fires the watcher at once; because position is still -1, the watcher returns
        // early and the bean keeps its stored value.
        holder.etInput.setText(bean.input == null ? "" : bean.input);
        showInputColor(holder, bean);
        // Set only after setText, so later typing goes to this row's bean.
        holder.position = position;
        return convertView;
    }

    private void showInputColor(ViewHolder holder, UnitTypeBean.ProgressBean bean) {
        boolean over = false;
        // An empty input is never marked red.
        if (!TextUtil.isEmpty(bean.input)) {
            try {
                // Text that is not a number, or a number too large for int, throws
                // NumberFormatException and is marked red too; with a limit of 5, "6" is red and
                // "5" is not.
                over = Integer.parseInt(bean.input) > maxOf(bean);
            } catch (NumberFormatException e) {
                over = true;
            }
        }
        holder.etInput.setTextColor(over ? Color.RED : Color.parseColor("#333333"));
    }

    static class ViewHolder {
        /**
         * Starts at -1 so a new row's watcher ignores changes until getView assigns a position.
         */
        int position = -1;
        TextView tvName;
        TextView tvNum;
        EditText etInput;
    }
}
