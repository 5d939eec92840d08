/*
 * Callback contract that receives a list of filter event elements and a position through
 * setFilterEvent.
 */
package com.minebex.android.interfaces.filterEvent;

import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;

import java.util.List;

public interface FilterEventInterface {
    public void setFilterEvent(List<FilterEventElement> vFilterEventElements, int position);
}
