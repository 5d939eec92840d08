package com.minebex.android.interfaces.event;

/**
 * Two overloads: by event id alone, or with name and price passed as strings.
 */
public interface EventShareInterface {
    void clickEvent(String eventId);

    void clickEvent(String eventId, String eventName, String eventPrice);
}
