/*
 * Callback that receives the selected KeyValueModle entry.
 */
package com.taldedor.ri.routinginspection.listener;

import com.taldedor.ri.routinginspection.model.KeyValueModle;

public interface XselectListener {
    void onSelect(KeyValueModle base);
}
