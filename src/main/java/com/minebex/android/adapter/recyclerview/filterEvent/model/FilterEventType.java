/*
 * The four kinds that setFilterEventType can assign to a FilterEventElement.
 */
package com.minebex.android.adapter.recyclerview.filterEvent.model;

public enum FilterEventType {
    SELECT_DATE, EVENT, CATEGORY, TODAY,
}
