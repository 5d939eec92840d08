package com.minebex.android.widgets.dialog.model;

/**
 * One gender choice of the spinner dialog: its label and its position in RegisterGenderType.
 */
public class Gender {

    private String type;
    private int genderId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGenderId() {
        return genderId;
    }

    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }
}
