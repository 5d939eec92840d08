package com.minebex.android.widgets.dialog.model;

/**
 * One title choice of the spinner dialog: its label and its position in RegisterTitleType.
 */
public class Title {

    private String title;
    private int titleId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }
}
