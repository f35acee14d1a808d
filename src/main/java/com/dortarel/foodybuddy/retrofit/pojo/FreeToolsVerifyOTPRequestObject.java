package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsVerifyOTPRequestObject {

    /**
     * As an Integer, leading zeros are not kept: 0123 is sent as 123.
     */
    public Integer otp;

    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsVerifyOTPRequestObject() {
    }


    /**
     *
     * @return
     * The otp
     */
    public Integer getOtp() {
        return otp;
    }

    /**
     *
     * @param otp
     * The otp
     */
    public void setOtp(Integer otp) {
        this.otp = otp;
    }
}
