/*
 * Callback contract that hands over a list of filter event elements together with an int position.
 */
package com.minebex.android.interfaces.filterEvent;

import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;

import java.util.List;

public interface FilterEventElementInterface {
    public void setFilterEventElement(List<FilterEventElement> vFilterEventElements, int position);
}
