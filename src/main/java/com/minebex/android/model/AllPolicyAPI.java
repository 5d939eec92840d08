package com.minebex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with a CMS policy page (allCmsPages). The policy screens show the first entry's
 * description as HTML.
 */
public class AllPolicyAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("policy_response")
    @Expose
    private List<PolicyResponse> policyResponse = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PolicyResponse> getPolicyResponse() {
        return policyResponse;
    }

    /**
     * One policy page; description holds HTML.
     */
    public class PolicyResponse {

        @SerializedName("description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
