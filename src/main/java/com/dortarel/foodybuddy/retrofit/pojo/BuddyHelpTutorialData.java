/*
 * Wraps a help-tutorial response made of a message, a success flag and a HelpData payload, each
 * filled by Gson from its JSON key. success is a Boolean object, so it is null when the key is
 * absent, and unboxing it in an if test then throws NullPointerException.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also serializes helpData, which requires HelpData to implement
 * Serializable.
 */
public class BuddyHelpTutorialData implements Serializable
{

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public HelpData helpData;

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * 
     * @param success
     *     The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * 
     * @return
     *     The helpData
     */
    public HelpData getHelpData() {
        return helpData;
    }

    /**
     * 
     * @param helpData
     *     The data
     */
    public void setHelpData(HelpData helpData) {
        this.helpData = helpData;
    }

}
