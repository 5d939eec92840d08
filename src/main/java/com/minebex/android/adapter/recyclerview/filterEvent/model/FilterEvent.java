/*
 * Plain data holder that pairs an int image value with a title string, using getters and setters
 * with no checks, so both keep their defaults (0 and null) until set.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.model;

public class FilterEvent {
    private int filterEventImage;
    private String filterEventTitle;

    public int getFilterEventImage() {
        return filterEventImage;
    }
    public void setFilterEventImage(int filterEventImage) {
        this.filterEventImage = filterEventImage;
    }

    public String getFilterEventTitle() {
        return filterEventTitle;
    }
    public void setFilterEventTitle(String eventTitle) {
        this.filterEventTitle = eventTitle;
    }
}
