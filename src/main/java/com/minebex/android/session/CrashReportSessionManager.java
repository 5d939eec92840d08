package com.minebex.android.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.minebex.android.schema.SharedPreferencesSchema;
import com.minebex.android.utils.Utils;

/**
 * Keeps one editor for the object's lifetime; every write goes through it and is applied right
 * away.
 */
public class CrashReportSessionManager {

    private Context context;
    private SharedPreferences crashLogSharedPreferences;
    private SharedPreferences.Editor editor;
    private String crash;

    /**
     * Constructor to get access of the shared preference object
     *
     * @param context
     */
    public CrashReportSessionManager(Context context) {

        this.context = context;
        crashLogSharedPreferences = Utils.SharedPreferences.initialize(context,
                SharedPreferencesSchema.CRASH_LOG_SESSION_MANAGER);
        editor = crashLogSharedPreferences.edit();
        editor.apply();

    }

    /**
     * Create crash message
     *
     * @param crash
     */
    public void createCrash(String crash) {
        // Newest entry goes first. Storing "A" then "B" leaves "B\nA\n", because the first read
        // returns "" and adds nothing after the "\n".
        this.crash = crash + "\n" + getCrash();
        editor.putString(SharedPreferencesSchema.CRASH.value, this.crash);
        editor.apply();

    }

    /**
     * Method to get stored crash log
     *
     * @return String
     */
    public String getCrash() {
        // Returns "" when nothing is stored, and createCrash relies on that for the first entry.
        return crashLogSharedPreferences.getString(SharedPreferencesSchema.CRASH.value, "");

    }



}
