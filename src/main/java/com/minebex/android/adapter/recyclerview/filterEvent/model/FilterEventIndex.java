/*
 * Base holder for two nullable lists, one of FilterEvent and one of FilterEventElement. Getters
 * return the stored reference, not a copy. Subclasses override these accessors to keep the data in
 * their own fields.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.model;

import java.util.List;

public class FilterEventIndex {
    private List<FilterEvent> filterEvents;
    private List<FilterEventElement> filterEventElements;

    public List<FilterEvent> getFilterEvents() {
        return filterEvents;
    }

    public void setFilterEvents(List<FilterEvent> filterEvents) {
        this.filterEvents = filterEvents;
    }

    public List<FilterEventElement> getFilterEventElements() {
        return filterEventElements;
    }

    public void setFilterEventElements(List<FilterEventElement> filterEventElements) {
        this.filterEventElements = filterEventElements;
    }
}
