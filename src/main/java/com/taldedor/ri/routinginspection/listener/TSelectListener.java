/*
 * Callback that receives the selected item as a plain Object.
 */
package com.taldedor.ri.routinginspection.listener;

public interface TSelectListener {
    void onSelect(Object object);
}
