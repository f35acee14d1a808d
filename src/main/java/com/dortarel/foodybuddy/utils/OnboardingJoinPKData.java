/*
 * Groups a token, a method string and an int array of kitchen ids.
 */
package com.dortarel.foodybuddy.utils;

public class OnboardingJoinPKData {
    public String token;
    public String method;
    /**
     * The setter stores and the getter returns the same array reference, so later changes to that
     * array show through this object.
     */
    public int[] kitchen_ids;

    public int[] getKitchen_ids() {
        return kitchen_ids;
    }

    public String getMethod() {
        return method;
    }

    public String getToken() {
        return token;
    }

    public void setKitchen_ids(int[] kitchen_ids) {
        this.kitchen_ids = kitchen_ids;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
