/*
 * Carries one buyer's details: image file name, full name, phone, a FreeToolsBuyerAddress, notes,
 * a saved flag and a source id. Single and multiple buyer request wrappers both hold it. With no
 * Gson annotations, keys follow the field names, and default Gson leaves null fields out of the
 * output.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsAddNewBuyerObject {

    public String imageFileName;
    public String fullName;
    public String phone;
    public FreeToolsBuyerAddress address;
    public String notes;
    /**
     * Boxed, so leaving it unset keeps "isSaved" out of default Gson output rather than sending
     * false. The accessors are named getSaved and setSaved, but the key stays isSaved.
     */
    public Boolean isSaved;
    public Integer sourceId;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public FreeToolsBuyerAddress getAddress() {
        return address;
    }

    public void setAddress(FreeToolsBuyerAddress address) {
        this.address = address;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Boolean getSaved() {
        return isSaved;
    }

    public void setSaved(Boolean saved) {
        isSaved = saved;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public String getimageFileName() {
        return imageFileName;
    }

    public void setimageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }
}
