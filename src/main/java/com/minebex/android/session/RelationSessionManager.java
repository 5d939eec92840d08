package com.minebex.android.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.minebex.android.schema.SharedPreferencesSchema;
import com.minebex.android.utils.Utils;

/**
 * Stores only the relation id, under its own preferences object, through one reused editor.
 */
public class RelationSessionManager {

    private Context context;
    private SharedPreferences relationSharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Constructor to get access of the shared preference object
     *
     * @param context
     */
    public RelationSessionManager(Context context) {

        this.context = context;
        relationSharedPreferences = Utils.SharedPreferences.initialize(context,
                SharedPreferencesSchema.RELATION_SESSION_MANAGER);
        editor = relationSharedPreferences.edit();
        editor.apply();

    }

    /**
     * Method to set user relationId
     *
     * @param relationId
     */
    public void setRelationId(String relationId) {

        // A later call replaces the earlier id, so only one relation id is kept.
        editor.putString(SharedPreferencesSchema.RELATION_ID.value, relationId);
        editor.apply();

    }

    /**
     * Method to get stored relationId
     *
     * @return String
     */
    public String getRelationId() {

        // Returns "" when no id has been stored. Check for an empty string rather than null.
        return relationSharedPreferences.getString(SharedPreferencesSchema.RELATION_ID.value, "");

    }

}
