/*
 * Groups a list of MenuNavigationDrawer and a list of ProfileNavigationDrawer entries; both start
 * null and are stored by reference. Each shown subclass overrides one accessor pair and redirects
 * it to a field of its own.
 */
package com.minebex.android.legacy.ModelNavigationDrawer;

import java.util.List;

public class NavigationDrawerIndex {
    private List<MenuNavigationDrawer> menuNavigationDrawers;
    private List<ProfileNavigationDrawer> profileNavigationDrawers;

    public List<MenuNavigationDrawer> getMenuNavigationDrawers() {
        return menuNavigationDrawers;
    }

    public void setMenuNavigationDrawers(List<MenuNavigationDrawer> menuNavigationDrawers) {
        this.menuNavigationDrawers = menuNavigationDrawers;
    }

    public List<ProfileNavigationDrawer> getProfileNavigationDrawers() {
        return profileNavigationDrawers;
    }

    public void setProfileNavigationDrawers(List<ProfileNavigationDrawer> profileNavigationDrawers) {
        this.profileNavigationDrawers = profileNavigationDrawers;
    }
}
