/*
 * Extends NavigationDrawerIndex but keeps its own menu list; the overridden getter and setter use
 * this field, while the inherited profile list accessors are left as they are.
 */
package com.minebex.android.legacy.ModelNavigationDrawer;

import java.util.List;

public class MenuNavigationDrawerItem extends NavigationDrawerIndex {
    private List<MenuNavigationDrawer> menuNavigationDrawers;

    @Override
    public List<MenuNavigationDrawer> getMenuNavigationDrawers() {
        return menuNavigationDrawers;
    }

    @Override
    public void setMenuNavigationDrawers(List<MenuNavigationDrawer> menuNavigationDrawers) {
        this.menuNavigationDrawers = menuNavigationDrawers;
    }
}
