/*
 * Mutable, serializable model for one selectable filter entry. It holds a title, an id, a
 * FilterEventType, a list of type ids, a position and a selected flag. The title also serves as
 * the image URL in FilteredEventRecyclerViewAdapter.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the List stored in filterEventTypeId is
 * itself serializable; the enum field always is.
 */
public class FilterEventElement implements Serializable
{
    private String filterEventElementTitle;
    private String filterEventElementId;
    private FilterEventType filterEventType;
    /**
     * Holds the stored list reference as is; it stays null until setFilterEventTypeId is called.
     */
    private List<String> filterEventTypeId;
    /**
     * Defaults to 0 until set, so an unset element reports the first position.
     */
    private int filterEventElementPosition;
    /**
     * Starts unselected; the explicit false matches Java's default for a boolean field.
     */
    private boolean filterEventElementSelected = false;

    public String getFilterEventElementTitle() {
        return filterEventElementTitle;
    }
    public void setFilterEventElementTitle(String filterEventElementTitle) {
        this.filterEventElementTitle = filterEventElementTitle;
    }

    public String getFilterEventElementId() {
        return filterEventElementId;
    }
    public void setFilterEventElementId(String filterEventElementId) {
        this.filterEventElementId = filterEventElementId;
    }

    public FilterEventType getFilterEventType() {
        return filterEventType;
    }
    public void setFilterEventType(FilterEventType filterEventType) {
        this.filterEventType = filterEventType;
    }

    public int getFilterEventElementPosition() {
        return filterEventElementPosition;
    }
    public void setFilterEventElementPosition(int filterEventElementPosition) {
        this.filterEventElementPosition = filterEventElementPosition;
    }

    public boolean isFilterEventElementSelected() {
        return filterEventElementSelected;
    }
    public void setFilterEventElementSelected(boolean filterEventElementSelected) {
        this.filterEventElementSelected = filterEventElementSelected;
    }

    public List<String> getFilterEventTypeId() {
        return filterEventTypeId;
    }
    public void setFilterEventTypeId(List<String> filterEventTypeId) {
        this.filterEventTypeId = filterEventTypeId;
    }
}
