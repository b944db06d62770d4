/*
 * A popup window that shows a list of arbitrary objects in pop_list_select through a
 * TListSelectAdapter. A tapped row's object is passed to a TSelectListener, and then the popup
 * dismisses itself. setSelectListener has to be called before a row is tapped.
 */
package com.taldedor.ri.routinginspection.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.TListSelectAdapter;
import com.taldedor.ri.routinginspection.listener.TSelectListener;

import java.util.List;

public class TListSelectPop extends PopupWindow {

    private ListView listView;
    private TListSelectAdapter adapter;
    public View view = null;
    private Context context;
    private List<Object> data;
    private TSelectListener selectListener;

    public TListSelectPop(Context context, List<Object> data) {
        this.context = context;
        // The list is kept by reference, and the click handler looks up the tapped position in it.
        this.data = data;
        view = LayoutInflater.from(context).inflate(R.layout.pop_list_select, null);
        setContentView(view);
        initView();
    }

    private void initView() {
        listView = view.findViewById(R.id.lv_select);
        adapter = new TListSelectAdapter(context, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The raw Object at that position is handed over, so the listener must cast it to
                // whatever type the caller supplied.
                selectListener.onSelect(data.get(position));
                dismiss();
            }
        });
    }

    public void setSelectListener(TSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
