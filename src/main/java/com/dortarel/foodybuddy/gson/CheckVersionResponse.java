/*
 * Holds the server's answer to a version check: two Boolean flags, support contact strings, and
 * maintenance and forced-update markers kept as raw strings. Gson fills the fields by their
 * snake_case keys. Every getter returns its stored value except getSuccess, which treats a missing
 * flag as success.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersionResponse {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("support_email_id")
    @Expose
    public String supportEmailId;
    @SerializedName("support_phone")
    @Expose
    public String supportPhone;
    /**
     * Kept as strings rather than booleans, so callers compare the raw text sent for these
     * markers.
     */
    @SerializedName("is_maintenance")
    @Expose
    public String isMaintenance;
    @SerializedName("is_force_update")
    @Expose
    public String isForceUpdate;
    @SerializedName("success")
    @Expose
    public Boolean success;



    /**
     * 
     * @return
     *     The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The supportEmailId
     */
    public String getSupportEmailId() {
        return supportEmailId;
    }

    /**
     * 
     * @param supportEmailId
     *     The support_email_id
     */
    public void setSupportEmailId(String supportEmailId) {
        this.supportEmailId = supportEmailId;
    }

    /**
     * 
     * @return
     *     The supportPhone
     */
    public String getSupportPhone() {
        return supportPhone;
    }

    /**
     * 
     * @param supportPhone
     *     The support_phone
     */
    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    /**
     * 
     * @return
     *     The isMaintenance
     */
    public String getIsMaintenance() {
        return isMaintenance;
    }

    /**
     * 
     * @param isMaintenance
     *     The is_maintenance
     */
    public void setIsMaintenance(String isMaintenance) {
        this.isMaintenance = isMaintenance;
    }


    /**
     * 
     * @return
     *     The isForceUpdate
     */
    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    /**
     * 
     * @param isForceUpdate
     *     The is_force_update
     */
    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public Boolean getSuccess() {
        // Returns the parsed flag, or true when it is null. For example, a body without "success"
        // reads as true, while "success": false stays false.
        if (success != null){
            return success;
        }else {
            return true;
        }
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
