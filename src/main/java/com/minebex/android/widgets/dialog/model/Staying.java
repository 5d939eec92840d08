package com.minebex.android.widgets.dialog.model;

/**
 * One staying choice of the spinner dialog: its label and its id (position - 1).
 */
public class Staying {

    private String staying;
    private int stayingId;

    public String getStaying() {
        return staying;
    }

    public void setStaying(String staying) {
        this.staying = staying;
    }

    public int getStayingId() {
        return stayingId;
    }

    public void setStayingId(int stayingId) {
        this.stayingId = stayingId;
    }
}
