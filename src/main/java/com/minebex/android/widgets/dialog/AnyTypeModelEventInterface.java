/*
 * Callback pair by which a tapped row reports its label, then its tag.
 */
package com.minebex.android.widgets.dialog;

public interface AnyTypeModelEventInterface {
    void onEventApply(String vDialogSpinnerText, int position);
    void onEventIdApply(String vDialogSpinnerText, int position);
}
