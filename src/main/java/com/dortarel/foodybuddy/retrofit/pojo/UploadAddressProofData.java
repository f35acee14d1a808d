/*
 * Holds the address-proof and id-proof values from JSON, each as an int with a path string.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadAddressProofData {

    /**
     * A primitive int, so a missing or null key leaves 0 instead of null, and that 0 cannot be
     * told apart from a real 0 in the response.
     */
    @SerializedName("address_proof")
    @Expose
    public int addressProof;
    /**
     * The path text as received; it is null when the key is absent, as is idProofPath.
     */
    @SerializedName("address_proof_path")
    @Expose
    public String addressProofPath;
    @SerializedName("id_proof")
    @Expose
    public int idProof;
    @SerializedName("id_proof_path")
    @Expose
    public String idProofPath;

    public int getAddressProof() {
        return addressProof;
    }

    public String getAddressProofPath() {
        return addressProofPath;
    }

    public int getIdProof() {
        return idProof;
    }

    public String getIdProofPath() {
        return idProofPath;
    }

    public void setAddressProof(int addressProof) {
        this.addressProof = addressProof;
    }

    public void setAddressProofPath(String addressProofPath) {
        this.addressProofPath = addressProofPath;
    }

    public void setIdProof(int idProof) {
        this.idProof = idProof;
    }

    public void setIdProofPath(String idProofPath) {
        this.idProofPath = idProofPath;
    }
}
