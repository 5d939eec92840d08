/*
 * For the first eleven constants, value holds a string equal to the constant's own name, passed
 * through the String constructor.
 */
package com.minebex.android.schema;

public enum SharedPreferencesSchema {
    IS_CREDENTIALS_LOGIN_SESSION_MANAGER("IS_CREDENTIALS_LOGIN_SESSION_MANAGER"),
    USERNAME("USERNAME"),
    FIRST_NAME("FIRST_NAME"),
    LAST_NAME("LAST_NAME"),
    PHONE_NUMBER("PHONE_NUMBER"),
    EMAIL("EMAIL"),
    PROFILE_IMAGE("PROFILE_IMAGE"),
    USER_ID("USER_ID"),
    USER_IMAGE("USER_IMAGE"),
    CRASH("CRASH"),
    RELATION_ID("RELATION_ID"),
    /**
     * This and the next two constants use the empty constructor, so value is null and only name()
     * gives their text.
     */
    RELATION_SESSION_MANAGER,
    CRASH_LOG_SESSION_MANAGER,
    LOGIN_SESSION_MANAGER;
    public String value;
    SharedPreferencesSchema(){ }
    SharedPreferencesSchema(String value){
        this.value = value;
    }
}
