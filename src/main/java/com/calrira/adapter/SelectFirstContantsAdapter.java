/*
 * Fills a ListView with contacts from a PickFirstLinkmanBean list, reusing the
 * select_contants_item layout. A ViewHolder kept in each row's tag avoids repeated view lookups.
 * Each getView then sets check-box visibility from type, a circular avatar via Picasso, the name,
 * the post text and the checked flag. Here the post is a single string shown as is, not a list to
 * join. refresh replaces the list and type, then redraws.
 */
package com.calrira.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.calrira.R;
import com.calrira.bean.PickFirstLinkmanBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.CircleTransform;

import java.util.List;

public class SelectFirstContantsAdapter extends BaseAdapter {

  private Activity context;
  private List<PickFirstLinkmanBean.Linkman_data> linkmen;
  /**
   * 0 hides the check box in every row; any other value shows it.
   */
  private int type;

  private LayoutInflater mInflator;

  public SelectFirstContantsAdapter(Activity context, List<PickFirstLinkmanBean.Linkman_data> linkmen,
      int type) {
    this.context = context;
    this.linkmen = linkmen;
    this.type = type;
    mInflator = context.getLayoutInflater();
  }

  @Override public int getCount() {
    return linkmen.size();
  }

  @Override public Object getItem(int i) {
    return null;
  }

  @Override public long getItemId(int i) {
    return i;
  }

  @Override public View getView(int i, View view, ViewGroup viewGroup) {
    SelectFirstContantsAdapter.ViewHolder holder;
    if (view == null) {
      holder = new SelectFirstContantsAdapter.ViewHolder();
      view = context.getLayoutInflater().inflate(R.layout.select_contants_item, null);
      holder.checkBox = view.findViewById(R.id.contants_checkbox);
      holder.tv_item_contacts_name = view.findViewById(R.id.tv_item_contacts_name);
      holder.tv_item_contacts_dept = view.findViewById(R.id.tv_item_contacts_dept);
      holder.img_item_contacts_header = view.findViewById(R.id.img_item_contacts_header);
      view.setTag(holder);
    } else {
      holder = (SelectFirstContantsAdapter.ViewHolder) view.getTag();
    }
    // Evaluated on every bind, so reused rows follow the type that refresh sets.
    if (type == 0) {
      holder.checkBox.setVisibility(View.GONE);
    } else {
      holder.checkBox.setVisibility(View.VISIBLE);
    }
    PickFirstLinkmanBean.Linkman_data linkman_data = linkmen.get(i);
    String user_header = linkman_data.getUser_header();
    // The avatar address is the base address followed by the header path. icon_error covers both
    // the loading state and a failed load.
    Picasso.with(context)
        .load("http://test.com/" + user_header)
        .transform(new CircleTransform())
        .placeholder(R.drawable.icon_error)
        .error(R.drawable.icon_error)
        .into(holder.img_item_contacts_header);
    holder.tv_item_contacts_name.setText(linkman_data.getName());
    // When TextUtil.isEmpty reports the post as empty, the post_name string resource is shown
    // instead.
    if (TextUtil.isEmpty(linkman_data.getPost())) {
      holder.tv_item_contacts_dept.setText(R.string.post_name);
    } else {
      holder.tv_item_contacts_dept.setText(linkman_data.getPost());
    }
    // Rebound every time so that recycled rows reflect this contact's checked flag.
    holder.checkBox.setChecked(linkman_data.isChecked());
    return view;
  }

  static class ViewHolder {
    private CheckBox checkBox;
    private TextView tv_item_contacts_name;
    private TextView tv_item_contacts_dept;
    private ImageView img_item_contacts_header;
  }

  /**
   * Changes both the list and the check-box mode at once, then rebinds every visible row.
   */
  public void refresh(List<PickFirstLinkmanBean.Linkman_data> linkmen, int type) {
    this.linkmen = linkmen;
    this.type = type;
    notifyDataSetChanged();
  }
}
