/*
 * A Runnable meant to be run again and again, for example by a timer, from any thread. Each run
 * takes the next list position and posts a smooth scroll to it on the main thread. The position
 * only increases, so once it reaches the list size, later runs do nothing.
 */
package com.taldedor.ri.routinginspection.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.util.List;

/**
 * 列表自动滚动：每运行一次，列表在主线程上往下滚到下一项，到最后一项后不再滚动
 */
public class TimeTaskScroll implements Runnable {

    private final Context context;
    private final ListView listView;
    private final List<?> list;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int position = 0;

    public TimeTaskScroll(Context context, ListView listView, List<?> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public void run() {
        if (list == null || position >= list.size()) {
            return;
        }
        // Post-increment, so the first run scrolls to position 0 and the next run to 1. The size
        // is read on each run, so items added later extend the scrolling.
        final int target = position++;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the scroll if the hosting Activity is finishing by the time the posted
                // task runs.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                listView.smoothScrollToPosition(target);
            }
        });
    }
}
