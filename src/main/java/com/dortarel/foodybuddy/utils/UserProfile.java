/*
 * Edit-profile values sent by UpdateBuddyProfileMapper, all as strings. Token, name, email, hub
 * id, change reason and both paths start null. info starts as "" and both delete flags as "0", so
 * these have a value even when never set. Getters and setters only read and assign.
 */
package com.dortarel.foodybuddy.utils;

/**
 * Form values sent by UpdateBuddyProfileMapper. Info and the delete flags are always sent, so
 * they start as "" and "0".
 */
public class UserProfile {
    public String token;
    public String name;
    /**
     * Passing null to setInfo replaces this "" default with null.
     */
    public String info = "";
    public String email;
    public String hubId;
    public String changeReason;
    /**
     * The flag is a string, not a boolean. setDeleteProfile stores whatever string it gets, so
     * callers pass "0" or "1" themselves.
     */
    public String deleteProfile = "0";
    /**
     * Can only be read through getDeleteCover here. It stays "0" unless the public field is
     * assigned directly.
     */
    public String deleteCover = "0";
    public String profilePath;
    /**
     * With only a getter shown, this path is set by assigning the public field directly.
     */
    public String coverPath;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getDeleteProfile() {
        return deleteProfile;
    }

    public void setDeleteProfile(String deleteProfile) {
        this.deleteProfile = deleteProfile;
    }

    public String getDeleteCover() {
        return deleteCover;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
