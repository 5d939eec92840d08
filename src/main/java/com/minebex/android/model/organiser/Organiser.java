/*
 * Subclass of OrganiserResponse whose overrides read and write its own eventDataResponseList, so
 * through this type the inherited eventDataResponses field is never set.
 */
package com.minebex.android.model.organiser;

import com.minebex.android.model.EventData.EventDataAPI;

import java.util.List;

public class Organiser extends OrganiserResponse {
    private List<EventDataAPI.EventDataResponse> eventDataResponseList;

    @Override
    public List<EventDataAPI.EventDataResponse> getEventDataResponses() {
        return eventDataResponseList;
    }

    @Override
    public void setEventDataResponses(List<EventDataAPI.EventDataResponse> eventDataResponses) {
        this.eventDataResponseList = eventDataResponses;
    }
}
