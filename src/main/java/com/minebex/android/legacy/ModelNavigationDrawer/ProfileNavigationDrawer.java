/*
 * Plain data holder for one profile row of the navigation drawer: an int image value, a name, a
 * profile image string, a designation and a ProfileType tag. Every setter stores its argument
 * unchanged and every getter returns it, with no validation or defaults beyond Java's.
 */
package com.minebex.android.legacy.ModelNavigationDrawer;

public class ProfileNavigationDrawer {
    /**
     * An int, so 0 until set, while ProfileImageNavigationDrawer below is a String.
     */
    private int ImageNavigationDrawer;
    private String NameNavigationDrawer;
    private String ProfileImageNavigationDrawer;
    private String DesignationNavigationDrawer;
    /**
     * Null until setProfileType runs; nothing here requires it to be set.
     */
    private ProfileType profileType;

    public String getNameNavigationDrawer() {
        return NameNavigationDrawer;
    }

    public void setNameNavigationDrawer(String nameNavigationDrawer) {
        NameNavigationDrawer = nameNavigationDrawer;
    }

    public int getImageNavigationDrawer() {
        return ImageNavigationDrawer;
    }

    public void setImageNavigationDrawer(int imageNavigationDrawer) {
        ImageNavigationDrawer = imageNavigationDrawer;
    }

    public String getProfileImageNavigationDrawer() {
        return ProfileImageNavigationDrawer;
    }

    public void setProfileImageNavigationDrawer(String profileImageNavigationDrawer) {
        ProfileImageNavigationDrawer = profileImageNavigationDrawer;
    }

    public String getDesignationNavigationDrawer() {
        return DesignationNavigationDrawer;
    }

    public void setDesignationNavigationDrawer(String designationNavigationDrawer) {
        DesignationNavigationDrawer = designationNavigationDrawer;
    }

    public ProfileType getProfileType() {
        return profileType;
    }

    public void setProfileType(ProfileType profileType) {
        this.profileType = profileType;
    }
}
