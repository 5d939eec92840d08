/*
 * Click callback with two overloads: a position with a menu name string, or a profile type.
 */
package com.minebex.android.interfaces.navigationDrawerEvent;

import com.minebex.android.legacy.ModelNavigationDrawer.ProfileType;

public interface NavigationDrawerEventClickInterface {
    public void eventClick(int position, String navigationMenu);

    public void eventClick(ProfileType profileType);
}
