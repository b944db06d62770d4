/*
 * A popup window that shows a list of KeyValueModle entries. When the user taps a row, it hands
 * that entry to an XselectListener and closes. The constructor inflates pop_list_select and wires
 * its ListView to a ListSelectAdapter over the caller's list. The listener must be set through
 * setXselectListener before the popup can take a tap.
 */
package com.taldedor.ri.routinginspection.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.ListSelectAdapter;
import com.taldedor.ri.routinginspection.listener.XselectListener;
import com.taldedor.ri.routinginspection.model.KeyValueModle;

import java.util.ArrayList;
import java.util.List;

public class ListSelectPop extends PopupWindow {

    private ListView listView;
    private ListSelectAdapter adapter;
    public View view = null;
    private Context context;
    private List<KeyValueModle> data = new ArrayList<>();
    private XselectListener xselectListener;

    public ListSelectPop(Context context, List<KeyValueModle> data) {
        this.context = context;
        // The caller's list replaces the empty default, so the adapter and the click handler both
        // read this same instance.
        this.data = data;
        view = LayoutInflater.from(context).inflate(R.layout.pop_list_select, null);
        setContentView(view);
        initView();
    }

    private void initView() {
        listView = view.findViewById(R.id.lv_select);
        adapter = new ListSelectAdapter(context, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes data directly, so the tapped row and the reported entry
                // match only while the adapter shows data in its own order. The listener runs
                // before dismiss(), so its code can still read the popup's state.
                xselectListener.onSelect(data.get(position));
                dismiss();
            }
        });
    }

    public void setXselectListener(XselectListener xselectListener) {
        this.xselectListener = xselectListener;
    }
}
