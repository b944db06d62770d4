/*
 * Builds the patrol form: one row per PatrolTemplate with its item name, a marker when isNull is
 * "1", and either a grid of options or a free-text box. Templates with typeId "1" or "2" get an
 * OptionAdapter grid; all others get an EditText whose text is stored in the template's first
 * option. Every choice and text edit is written into the PatrolTemplate objects themselves, and
 * getDatas hands that same list back so the caller can read the filled-in form.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.PatrolTemplateBean;
import com.calrira.view.GridViewForScrollView;

import java.util.List;

public class PatrolTemplateAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Activity context;

    private LayoutInflater mInflator;

    private List<PatrolTemplateBean.PatrolTemplate> datas;

    public PatrolTemplateAdapter(Activity context, List<PatrolTemplateBean.PatrolTemplate> data) {
        this.context = context;
        this.datas = data;
        this.mInflator = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // Fetched once per bind and captured by the grid click listener below, so each click acts
        // on the template that was bound when the listener was set.
        PatrolTemplateBean.PatrolTemplate data = datas.get(position);


        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_template, null);
            viewHolder.tv_isnull = (TextView) convertView.findViewById(R.id.tv_isnull);
            viewHolder.tv_template = (TextView) convertView.findViewById(R.id.tv_template);
            viewHolder.gv_template = (GridViewForScrollView) convertView.findViewById(R.id.gv_template);
            viewHolder.et_template = (EditText) convertView.findViewById(R.id.et_template);
            // 输入的文字写回该行第一个选项（有文字 isCheck 为 1），行被复用或滚出屏幕也不丢；
            // 绑定新行时 position 先置为 -1，setText 不会写进别的行
            viewHolder.et_template.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The size check also covers text rows whose template has no options, since
                    // there is no first option to hold the text.
                    if (viewHolder.position < 0 || datas.get(viewHolder.position).getOptions().size() == 0) {
                        return;
                    }
                    PatrolTemplateBean.Option option = datas.get(viewHolder.position).getOptions().get(0);
                    option.setContent(s.toString());
                    // Clearing the box sets isCheck back to 0, so the next bind leaves the box
                    // empty rather than restoring the old text.
                    option.setIsCheck(s.length() == 0 ? 0 : 1);
                }
            });

            convertView.setTag(viewHolder);
        } else {
            //当布局不为空，并且有缓存那就直接拿出来用吧
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For grid rows the position stays -1, so the watcher on the hidden EditText of a recycled
        // view writes nothing.
        viewHolder.position = -1;

        if (TextUtils.equals(data.getIsNull(), "1")) {
            viewHolder.tv_isnull.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_isnull.setVisibility(View.GONE);
        }

        viewHolder.tv_template.setText(data.getItemName());

        // A null typeId throws NullPointerException from equals here.
        if (data.getTypeId().equals("1") || data.getTypeId().equals("2")) {
            viewHolder.gv_template.setVisibility(View.VISIBLE);
            viewHolder.et_template.setVisibility(View.GONE);

            // A new OptionAdapter is made on every bind and wraps the same template object, so its
            // ticks and this row's data stay in step.
            OptionAdapter optionAdapter = new OptionAdapter(context, data);
            viewHolder.gv_template.setAdapter(optionAdapter);

            viewHolder.gv_template.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Single choice ("1") sets only the tapped option to 1, so tapping index 1 of
                    // three leaves the flags 0,1,0. Multiple choice ("2") flips only the tapped
                    // flag. refresh then resets the OptionAdapter's own selection tracking and
                    // redraws the grid.
                    if (data.getTypeId().equals("1")) {

                        for (int m = 0; m < data.getOptions().size(); m++) {
                            if (m == i) {
                                data.getOptions().get(m).setIsCheck(1);
                            } else {
                                data.getOptions().get(m).setIsCheck(0);
                            }
                        }

                    } else {
                        if (data.getOptions().get(i).getIsCheck() == 1) {
                            data.getOptions().get(i).setIsCheck(0);
                        } else {
                            data.getOptions().get(i).setIsCheck(1);
                        }
                    }
                    optionAdapter.refresh(data);
                }
            });
        } else {
            viewHolder.gv_template.setVisibility(View.GONE);
            viewHolder.et_template.setVisibility(View.VISIBLE);
            // The box is cleared first so a recycled box never shows text from another row; it
            // stays empty when the first option's isCheck is not 1.
            viewHolder.et_template.setText("");

            if (datas.get(position).getOptions().size() != 0) {
                if (datas.get(position).getOptions().get(0).getIsCheck() == 1) {
                    viewHolder.et_template.setText(datas.get(position).getOptions().get(0).getContent());
                }
            }
            viewHolder.position = position;

        }

        return convertView;
    }


    //刷新数据
    public void refresh(List<PatrolTemplateBean.PatrolTemplate> data) {
        this.datas = data;
        this.notifyDataSetChanged();

    }

    /**
     * 返回datas数据
     */
    public List<PatrolTemplateBean.PatrolTemplate> getDatas() {
        // Returns the adapter's own list reference, which carries every isCheck and content change
        // made through the form.
        return this.datas;
    }

    static class ViewHolder {
        int position = -1;
        TextView tv_isnull, tv_template;
        GridViewForScrollView gv_template;
        EditText et_template;
    }
}
