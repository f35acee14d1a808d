/*
 * Gson fills data with both proofs' flags and stored paths, mapping snake_case keys such as
 * id_proof_path onto camelCase fields.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to uploading an address or id proof. */
public class UploadAddressProofResponse {
    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * This is a primitive int, so a missing key reads as 0, which cannot be told apart from a
         * 0 the server sent.
         */
        @SerializedName("id_proof")
        @Expose
        public int idProof;

        /**
         * The path is null when its key is missing or the server sends null for that proof.
         */
        @SerializedName("id_proof_path")
        @Expose
        public String idProofPath;

        @SerializedName("address_proof")
        @Expose
        public int addressProof;

        @SerializedName("address_proof_path")
        @Expose
        public String addressProofPath;

        public int getIdProof() {
            return idProof;
        }

        public String getIdProofPath() {
            return idProofPath;
        }

        public int getAddressProof() {
            return addressProof;
        }

        public String getAddressProofPath() {
            return addressProofPath;
        }
    }
}
