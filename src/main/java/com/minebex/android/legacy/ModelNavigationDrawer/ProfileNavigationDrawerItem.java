/*
 * Extends NavigationDrawerIndex but keeps its own profile list; the overridden getter and setter
 * use this field, while the inherited menu list accessors are left as they are.
 */
package com.minebex.android.legacy.ModelNavigationDrawer;

import java.util.List;

public class ProfileNavigationDrawerItem extends NavigationDrawerIndex {
    private List<ProfileNavigationDrawer> profileNavigationDrawers;

    @Override
    public List<ProfileNavigationDrawer> getProfileNavigationDrawers() {
        return profileNavigationDrawers;
    }

    @Override
    public void setProfileNavigationDrawers(List<ProfileNavigationDrawer> profileNavigationDrawers) {
        this.profileNavigationDrawers = profileNavigationDrawers;
    }
}
