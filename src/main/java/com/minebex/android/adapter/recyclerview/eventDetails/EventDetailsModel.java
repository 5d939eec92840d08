/*
 * Carries one event-details row as plain strings with getters and setters, read by the
 * event-details adapter in this package. That adapter parses eventType, numberOfPerson and
 * totalBooked with Integer.parseInt and the attendee and entry values with Float.parseFloat. Those
 * strings must hold numbers when it reads them, and a null in a parsed field makes the parse
 * throw.
 */
package com.minebex.android.adapter.recyclerview.eventDetails;

public class EventDetailsModel {

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventMinimumAttendee() {
        return eventMinimumAttendee;
    }

    public void setEventMinimumAttendee(String eventMinimumAttendee) {
        this.eventMinimumAttendee = eventMinimumAttendee;
    }

    public String getEventMaximumAttendee() {
        return eventMaximumAttendee;
    }

    public void setEventMaximumAttendee(String eventMaximumAttendee) {
        this.eventMaximumAttendee = eventMaximumAttendee;
    }

    public String getEventSingleEntry() {
        return eventSingleEntry;
    }

    public void setEventSingleEntry(String eventSingleEntry) {
        this.eventSingleEntry = eventSingleEntry;
    }

    public String getEventMultipleEntry() {
        return eventMultipleEntry;
    }

    public void setEventMultipleEntry(String eventMultipleEntry) {
        this.eventMultipleEntry = eventMultipleEntry;
    }

    public String getNumberOfPerson() {
        return numberOfPerson;
    }

    public void setNumberOfPerson(String numberOfPerson) {
        this.numberOfPerson = numberOfPerson;
    }

    /**
     * The adapter treats a parsed value of 1 as the bookable row layout; any other integer gives
     * the one-line layout.
     */
    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    private String eventId;

    private String eventName;

    /**
     * Null is allowed here: the adapter then hides the minimum column instead of parsing it.
     */
    private String eventMinimumAttendee;

    private String eventMaximumAttendee;

    private String eventSingleEntry;

    /**
     * Null hides the multiple-entry button in the adapter.
     */
    private String eventMultipleEntry;

    private String numberOfPerson;

    private String eventType;

    private String totalBooked;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTotalBooked() {
        return totalBooked;
    }

    public void setTotalBooked(String totalBooked) {
        this.totalBooked = totalBooked;
    }
}
