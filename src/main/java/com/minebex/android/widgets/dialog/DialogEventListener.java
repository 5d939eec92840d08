/*
 * Callbacks from SpinnerDialog: position, label and id of a tapped row, or cancellation.
 */
package com.minebex.android.widgets.dialog;

public interface DialogEventListener {
    void ready(int n);
    void ItemAtPosition(String itemAtPosition);
    void ItemIdAtPosition(String itemAtIdPosition);

    void cancelled();
}
