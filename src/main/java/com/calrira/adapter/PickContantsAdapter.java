/*
 * Backs a ListView of contacts for picking. Each row's views are looked up once and kept in a
 * ViewHolder stored as the row's tag, so getView only has to rebind recycled rows. Each bind sets
 * check-box visibility from type, loads a round avatar with Picasso, and fills in the name, the
 * contact's post names joined by commas, and the checked flag from the bean. refresh replaces both
 * the list and type, then redraws.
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

public class PickContantsAdapter extends BaseAdapter {

  private Activity context;
  private List<PickLinkmanBean.Linkman_data> linkmen;
  /**
   * 0 hides every row's check box; any other value shows it.
   */
  private int type;

  private LayoutInflater mInflator;

  public PickContantsAdapter(Activity context, List<PickLinkmanBean.Linkman_data> linkmen, int type) {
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
    PickContantsAdapter.ViewHolder holder;
    if (view == null) {
      holder = new PickContantsAdapter.ViewHolder();
      // Runs only for a new row; recycled rows reuse the holder taken from the tag.
      view = context.getLayoutInflater().inflate(R.layout.pick_contants_child_item, null);
      holder.checkBox = view.findViewById(R.id.contants_checkbox);
      holder.tv_item_contacts_name = view.findViewById(R.id.tv_item_contacts_name);
      holder.tv_item_contacts_dept = view.findViewById(R.id.tv_item_contacts_dept);
      holder.img_item_contacts_header = view.findViewById(R.id.img_item_contacts_header);
      view.setTag(holder);
    } else {
      holder = (PickContantsAdapter.ViewHolder) view.getTag();
    }
    // Check-box visibility follows the current type on every bind, so reused rows follow refresh.
    if (type == 0) {
      holder.checkBox.setVisibility(View.GONE);
    } else {
      holder.checkBox.setVisibility(View.VISIBLE);
    }
    PickLinkmanBean.Linkman_data linkman_data = linkmen.get(i);
    String user_header = linkman_data.getUser_header();
    // The avatar path from the bean is appended to a fixed base address. icon_error serves both as
    // the placeholder while loading and as the image on failure, and the loaded result is cropped
    // round.
    Picasso.with(context)
        .load("http://test.com/" + user_header)
        .transform(new CircleTransform())
        .placeholder(R.drawable.icon_error)
        .error(R.drawable.icon_error)
        .transform(new CircleTransform())
        .into(holder.img_item_contacts_header);
    holder.tv_item_contacts_name.setText(linkman_data.getName());
    // A null or empty post list falls back to the post_name string resource.
    if (linkman_data.getPost() != null && linkman_data.getPost().size() != 0) {
      StringBuffer stringBuffer = new StringBuffer();
      for (int j = 0; j < linkman_data.getPost().size(); j++) {
        // Each name is followed by a comma. With posts named A and B the buffer holds "A,B,", and
        // the cut below leaves "A,B".
        stringBuffer.append(linkman_data.getPost().get(j).getDename() + ",");
      }
      // drop the trailing comma
      String post_name =
          stringBuffer.substring(0, stringBuffer.toString().length() - 1);
      holder.tv_item_contacts_dept.setText(post_name);
    } else {
      holder.tv_item_contacts_dept.setText(R.string.post_name);
    }
    // Set on every bind so that a reused row shows this contact's flag rather than the previous
    // contact's.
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
