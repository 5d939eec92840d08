/*
 * Callback contract that carries a single string id when something is clicked.
 */
package com.minebex.android.interfaces.StayingInterface;

public interface StayingInterface {
    void click(String id);
}
