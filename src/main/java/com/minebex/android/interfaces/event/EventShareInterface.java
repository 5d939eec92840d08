package com.minebex.android.interfaces.event;

/**
 * Two overloads: by event id alone, or with the image URL, name and slug passed as strings.
 */
public interface EventShareInterface {
    void clickEvent(String eventId);

    void clickEvent(String imageUrl, String eventName, String eventSlug);
}
