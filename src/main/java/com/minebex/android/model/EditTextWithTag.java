/*
 * Pairs a list of Android EditText widgets with one int position, which is 0 until set. The field
 * named EditText does not hide the widget type, since Java resolves type names and variable names
 * separately.
 */
package com.minebex.android.model;

import android.widget.EditText;

import java.util.List;

public class EditTextWithTag {
    private List<EditText> EditText;
    private int PositionOfEditText;

    public int getPositionOfEditText() {
        return PositionOfEditText;
    }

    public void setPositionOfEditText(int positionOfEditText) {
        PositionOfEditText = positionOfEditText;
    }

    public List<EditText> getEditText() {
        return EditText;
    }

    public void setEditText(List<EditText> editText) {
        EditText = editText;
    }
}
