/*
 * Fills a ListView with contacts from a PickLinkmanBean list using the select_contants_item row
 * layout. New rows cache their check box, name, post and avatar views in a ViewHolder kept in the
 * row's tag. Every call, for new and recycled rows alike, then rebinds all four from the contact
 * at that position and the current type. refresh swaps both the list and type and asks the list to
 * redraw.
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
import com.calrira.bean.PickLinkmanBean;
import com.calrira.util.CircleTransform;

import java.util.List;

public class SelectContantsAdapter extends BaseAdapter {

  private Activity context;
  private List<PickLinkmanBean.Linkman_data> linkmen;
  /**
   * When 0, the check boxes are hidden; otherwise they are shown.
   */
  private int type;

  private LayoutInflater mInflator;

  public SelectContantsAdapter(Activity context, List<PickLinkmanBean.Linkman_data> linkmen, int type) {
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
    SelectContantsAdapter.ViewHolder holder;
    if (view == null) {
      holder = new SelectContantsAdapter.ViewHolder();
      // The holder lookup happens once per inflated row; later calls take it back from the tag.
      view = context.getLayoutInflater().inflate(R.layout.select_contants_item, null);
      holder.checkBox = view.findViewById(R.id.contants_checkbox);
      holder.tv_item_contacts_name = view.findViewById(R.id.tv_item_contacts_name);
      holder.tv_item_contacts_dept = view.findViewById(R.id.tv_item_contacts_dept);
      holder.img_item_contacts_header = view.findViewById(R.id.img_item_contacts_header);
      view.setTag(holder);
    } else {
      holder = (SelectContantsAdapter.ViewHolder) view.getTag();
    }
    // Visibility follows the current type on every bind, reused rows included.
    if (type == 0) {
      holder.checkBox.setVisibility(View.GONE);
    } else {
      holder.checkBox.setVisibility(View.VISIBLE);
    }
    PickLinkmanBean.Linkman_data linkman_data = linkmen.get(i);
    String user_header = linkman_data.getUser_header();
    // Loads the avatar from the base address plus the contact's header path and crops it to a
    // circle. icon_error is shown both while loading and if loading fails.
    Picasso.with(context)
        .load("http://test.com/" + user_header)
        .transform(new CircleTransform())
        .placeholder(R.drawable.icon_error)
        .error(R.drawable.icon_error)
        .into(holder.img_item_contacts_header);
    holder.tv_item_contacts_name.setText(linkman_data.getName());
    // Contacts with no post list, or an empty one, show the post_name resource text instead.
    if (linkman_data.getPost() != null && linkman_data.getPost().size() != 0) {
      StringBuffer stringBuffer = new StringBuffer();
      for (int j = 0; j < linkman_data.getPost().size(); j++) {
        // A comma goes after every name. A single post "Sales" gives "Sales,", and the trailing
        // comma is then cut to leave "Sales".
        stringBuffer.append(linkman_data.getPost().get(j).getDename() + ",");
      }
      // drop the trailing comma
      String post_name = stringBuffer.substring(0, stringBuffer.toString().length() - 1);
      holder.tv_item_contacts_dept.setText(post_name);
    } else {
      holder.tv_item_contacts_dept.setText(R.string.post_name);
    }
    // Reapplied on each bind, because a recycled row would otherwise keep the check state of the
    // contact it showed before.
    holder.checkBox.setChecked(linkman_data.isChecked());
    return view;
  }

  static class ViewHolder {
    private CheckBox checkBox;
    private TextView tv_item_contacts_name;
    private TextView tv_item_contacts_dept;
    private ImageView img_item_contacts_header;
  }

  public void refresh(List<PickLinkmanBean.Linkman_data> linkmen, int type) {
    this.linkmen = linkmen;
    this.type = type;
    notifyDataSetChanged();
  }
}
