/*
 * Subclass of FilterEventIndex that overrides only the element-list accessors with its own field,
 * while the event-list accessors still use the base class's field.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.model;

import java.util.List;

public class FilterEventElementCatalogue extends FilterEventIndex {

    private List<FilterEventElement> filterEventElements;

    @Override
    public List<FilterEventElement> getFilterEventElements() {
        return filterEventElements;
    }

    @Override
    public void setFilterEventElements(List<FilterEventElement> filterEventElements) {
        this.filterEventElements = filterEventElements;
    }
}
