/*
 * Carries two description texts, one for adding people and one for inviting buyers.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenAddPeopleData {

    public String addPeopleDesc;
    public String inviteBuyersDesc;

    /**
     * Leaves both texts null until the setters fill them.
     */
    public PrivateKitchenAddPeopleData(){

    }

    /**
     * Stores both strings as given, with no null or empty check.
     */
    public PrivateKitchenAddPeopleData(String addPeopleDesc, String inviteBuyersDesc) {
        this.addPeopleDesc = addPeopleDesc;
        this.inviteBuyersDesc = inviteBuyersDesc;
    }

    public String getAddPeopleDesc() {
        return addPeopleDesc;
    }

    public void setAddPeopleDesc(String addPeopleDesc) {
        this.addPeopleDesc = addPeopleDesc;
    }

    public String getInviteBuyersDesc() {
        return inviteBuyersDesc;
    }

    public void setInviteBuyersDesc(String inviteBuyersDesc) {
        this.inviteBuyersDesc = inviteBuyersDesc;
    }

}
