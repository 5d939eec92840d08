/*
 * Holds one person of a booking: title, names, occupation, birth date, contact number, email, a
 * type and two ids, each read by Gson from its @SerializedName key. The class has getters only, so
 * values stay as parsed and an instance made with new has every field null.
 */
package com.minebex.android.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One person of a booking to pay for, an element of TicketsPayResponseModel.
 */
public class TicketsPayResponse {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("occupation")
    @Expose
    private String occupation;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("contact_no")
    @Expose
    private String contactNo;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Text like every field here; a null type fails any "x".equals(getType()) test rather than
     * throwing.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Both ids are text; compare with equals, not ==, e.g. "12".equals(getCustomer_id()).
     */
    @SerializedName("customer_id")
    @Expose
    private String customer_id;
    @SerializedName("relation_id")
    @Expose
    private String relationID;

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getDob() {
        return dob;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    public String getType() {
        return type;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getRelationID() {
        return relationID;
    }
}
