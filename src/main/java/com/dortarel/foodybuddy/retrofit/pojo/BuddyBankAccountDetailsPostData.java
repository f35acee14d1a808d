/*
 * Has no serialized-name annotations, so a Gson-written body uses the Java field names,
 * underscores included, as its keys; renaming a field changes the key sent. The token travels
 * inside the body like any other field.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** Body of buddies/bankAccountDetails. */
public class BuddyBankAccountDetailsPostData {

    public String token;
    public String account_holder_name;
    public String account_number;
    public String ifsc;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount_holder_name(String account_holder_name) {
        this.account_holder_name = account_holder_name;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }
}
