/*
 * Holds a list of EventDataAPI.EventDataResponse items, null until set; the setter keeps the
 * caller's list reference, so later changes to that list show through the getter.
 */
package com.minebex.android.model.organiser;

import com.minebex.android.model.EventData.EventDataAPI;

import java.util.List;

public class OrganiserResponse {
    private List<EventDataAPI.EventDataResponse> eventDataResponses;

    public List<EventDataAPI.EventDataResponse> getEventDataResponses() {
        return eventDataResponses;
    }

    public void setEventDataResponses(List<EventDataAPI.EventDataResponse> eventDataResponses) {
        this.eventDataResponses = eventDataResponses;
    }
}
