package com.minebex.android.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.minebex.android.activity.SignInDashboardActivity;
import com.minebex.android.schema.SharedPreferencesSchema;
import com.minebex.android.utils.Utils;

import java.util.HashMap;

/**
 * Holds the user's profile fields and the logged-in flag in one preferences file. All setters
 * share one editor and apply each change right away.
 */
public class LoginSessionManager {

    private Context context;
    private SharedPreferences loginSharedPreferences;
    private SharedPreferences.Editor editor;


    /**
     * Constructor to get access of the shared preference object
     *
     * @param context
     */
    public LoginSessionManager(Context context) {

        this.context = context;
        loginSharedPreferences = Utils.SharedPreferences.initialize(context,
                SharedPreferencesSchema.LOGIN_SESSION_MANAGER);
        editor = loginSharedPreferences.edit();
        editor.apply();

    }

    /**
     * Method to create shared login credentialsDetails
     *
     * @param username
     * @param email
     * @param phoneNumber
     * @param userId
     */
    public void createLoginSession(String username, String email, String phoneNumber, String userId) {
        // This stores the four fields but does not set the logged-in flag. createSession must also
        // be called before getSession returns true.
        editor.putString(SharedPreferencesSchema.USERNAME.value, username);
        editor.putString(SharedPreferencesSchema.EMAIL.value, email);
        editor.putString(SharedPreferencesSchema.PHONE_NUMBER.value, phoneNumber);
        editor.putString(SharedPreferencesSchema.USER_ID.value, userId);
        editor.apply();

    }

    /**
     * Method to get stored login credentialsDetails
     *
     * @return HashMap<String, String>
     */
    public HashMap<String, String> getUserCredentialsDetails() {
        // Keys in the map are the preference key strings themselves. A field that was never stored
        // maps to "", not null. First name, last name and profile image are not included here.
        HashMap<String, String> credentialsDetails = new HashMap<String, String>();
        credentialsDetails.put(SharedPreferencesSchema.USERNAME.value, loginSharedPreferences.getString
                (SharedPreferencesSchema.USERNAME.value, ""));
        credentialsDetails.put(SharedPreferencesSchema.EMAIL.value, loginSharedPreferences.getString
                (SharedPreferencesSchema.EMAIL.value, ""));
        credentialsDetails.put(SharedPreferencesSchema.PHONE_NUMBER.value, loginSharedPreferences.getString
                (SharedPreferencesSchema.PHONE_NUMBER.value, ""));
        credentialsDetails.put(SharedPreferencesSchema.USER_ID.value, loginSharedPreferences.getString
                (SharedPreferencesSchema.USER_ID.value, ""));

        return credentialsDetails;

    }

    /**
     * Method to create login session, log user in
     */
    public void createSession() {
        // This flag is the only thing getSession and checkLogin look at. Stored user fields alone
        // do not count as logged in.
        editor.putBoolean(SharedPreferencesSchema.IS_CREDENTIALS_LOGIN_SESSION_MANAGER.value, true);
        editor.apply();
    }

    /**
     * Method to get login session
     *
     * @return boolean
     */
    public boolean getSession() {
        return loginSharedPreferences.getBoolean(SharedPreferencesSchema
                .IS_CREDENTIALS_LOGIN_SESSION_MANAGER.value, false);
    }

    /**
     * Method to set userId
     *
     * @param userId
     */
    public void setUserId(String userId) {

        // Uses the same key as createLoginSession, so whichever call runs last wins.
        editor.putString(SharedPreferencesSchema.USER_ID.value, userId);
        editor.apply();

    }

    /**
     * Method to get stored userId
     *
     * @return String
     */
    public String getUserId() {

        return loginSharedPreferences.getString(SharedPreferencesSchema.USER_ID.value, "");

    }

    /**
     * Method to set user name
     *
     * @param userName
     */
    public void setUserName(String userName) {

        // Same key as the username written by createLoginSession, so this overwrites it.
        editor.putString(SharedPreferencesSchema.USERNAME.value, userName);
        editor.apply();

    }

    /**
     * Method to get stored userName
     *
     * @return String
     */
    public String getUserName() {

        return loginSharedPreferences.getString(SharedPreferencesSchema.USERNAME.value, "");

    }

    /**
     * Method to set user first name
     *
     * @param firstName
     */
    public void setFirstName(String firstName) {

        editor.putString(SharedPreferencesSchema.FIRST_NAME.value, firstName);
        editor.apply();

    }

    /**
     * Method to get stored first name
     *
     * @return String
     */
    public String getFirstName() {

        return loginSharedPreferences.getString(SharedPreferencesSchema.FIRST_NAME.value, "");

    }

    /**
     * Method to set user last name
     *
     * @param lastName
     */
    public void setLastName(String lastName) {

        editor.putString(SharedPreferencesSchema.LAST_NAME.value, lastName);
        editor.apply();

    }

    /**
     * Method to get stored last name
     *
     * @return String
     */
    public String getLastName() {

        return loginSharedPreferences.getString(SharedPreferencesSchema.LAST_NAME.value, "");

    }

    /**
     * Method to set user email
     *
     * @param email
     */
    public void setEmail(String email) {

        // Same key as the email written by createLoginSession, so this overwrites it.
        editor.putString(SharedPreferencesSchema.EMAIL.value, email);
        editor.apply();

    }

    /**
     * Method to get stored email
     *
     * @return String
     */
    public String getEmail() {

        return loginSharedPreferences.getString(SharedPreferencesSchema.EMAIL.value, "");

    }

    /**
     * Method to set user profile image
     *
     * @param profileImage
     */
    public void setUserProfileImage(String profileImage) {

        editor.putString(SharedPreferencesSchema.PROFILE_IMAGE.value, profileImage);
        editor.apply();

    }

    /**
     * Method to get stored user profile image
     *
     * @return String
     */
    public String getUserProfileImage() {

        return loginSharedPreferences.getString(SharedPreferencesSchema.PROFILE_IMAGE.value, "");

    }

    /**
     * Method to set phone number
     *
     * @param phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {

        // Same key as the phone number written by createLoginSession, so this overwrites it.
        editor.putString(SharedPreferencesSchema.PHONE_NUMBER.value, phoneNumber);
        editor.apply();

    }

    /**
     * Method to get stored phone number
     *
     * @return String
     */
    public String getPhoneNumber() {

        return loginSharedPreferences.getString(SharedPreferencesSchema.PHONE_NUMBER.value, "");

    }

    /**
     * Method to check and redirect user to SignInDashboardActivity if they are
     * not logged in
     */
    public void checkLogin() {
        // Only navigates when the flag is missing or false. A logged-in user stays on the current
        // screen.
        if (!getSession()) {
            Utils.Intent.intent(context, SignInDashboardActivity.class, true);
        }

    }

    /**
     * Method to clear shared login session, log user out
     */
    public void  clearLoginSession() {
        // Replaces the shared editor, so setters called later use this new one.
        editor = loginSharedPreferences.edit();
        // Removes every key in the login file, including the flag and user id. Relation and crash
        // data live in their own preference objects.
        editor.clear();
        editor.apply();
        // Runs after apply, whose in-memory change is already visible, so the sign-in screen reads
        // the session as logged out.
        Utils.Intent.intent(context, SignInDashboardActivity.class, true);
    }


}
