/*
 * Subclass of FilterEventIndex that overrides both accessor pairs with its own fields. Values set
 * through an instance of this class live here, and the inherited private fields stay null; callers
 * that go through the base type still reach these overrides.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.model;

import java.util.List;

public class FilterEventCatalogue extends FilterEventIndex {

    private List<FilterEvent> filterEvents;
    private List<FilterEventElement> filterEventElements;

    @Override
    public List<FilterEvent> getFilterEvents() {
        return filterEvents;
    }

    @Override
    public void setFilterEvents(List<FilterEvent> filterEvents) {
        this.filterEvents = filterEvents;
    }

    @Override
    public List<FilterEventElement> getFilterEventElements() {
        return filterEventElements;
    }

    @Override
    public void setFilterEventElements(List<FilterEventElement> filterEventElements) {
        this.filterEventElements = filterEventElements;
    }
}
