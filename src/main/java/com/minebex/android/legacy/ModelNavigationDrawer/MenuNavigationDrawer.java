/*
 * Plain data holder for one navigation drawer menu entry: a display name, an icon string, an int
 * image value and a ProfileType tag, each stored by its setter and returned unchanged by its
 * getter, with no checks.
 */
package com.minebex.android.legacy.ModelNavigationDrawer;

public class MenuNavigationDrawer {
    private String NameNavigationDrawer;
    private String IconNavigationDrawer;
    /**
     * Kept as an int, unlike the String icon above, so it reads 0 until set.
     */
    private int ImageNavigationDrawer;
    /**
     * Null until setProfileType runs, as are both strings.
     */
    private ProfileType profileType;

    public String getNameNavigationDrawer() {
        return NameNavigationDrawer;
    }

    public void setNameNavigationDrawer(String nameNavigationDrawer) {
        NameNavigationDrawer = nameNavigationDrawer;
    }

    public String getIconNavigationDrawer() {
        return IconNavigationDrawer;
    }

    public void setIconNavigationDrawer(String iconNavigationDrawer) {
        IconNavigationDrawer = iconNavigationDrawer;
    }

    public int getImageNavigationDrawer() {
        return ImageNavigationDrawer;
    }

    public void setImageNavigationDrawer(int imageNavigationDrawer) {
        ImageNavigationDrawer = imageNavigationDrawer;
    }

    public ProfileType getProfileType() {
        return profileType;
    }

    public void setProfileType(ProfileType profileType) {
        this.profileType = profileType;
    }
}
