package com.dortarel.foodybuddy.retrofit.pojo;

/**
 * There is no no-argument constructor, so both values are set when the object is built.
 */
public class GetAllRecipeRequestObject {

    public String token;

    /**
     * page is a primitive, so it is always present in the body and never null.
     */
    public int page;


    public GetAllRecipeRequestObject(String token, int page) {
        this.token = token;
        this.page = page;
    }

    /**
     * @return The token
     *
     */
    public String getToken() {
        return token;
    }

    /**
     *
     * @param token
     * The token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return
     * The page
     */
    public int getPage() {
        return page;
    }

    /**
     *
     * @param page
     * The page
     */
    public void setPage(int page) {
        this.page = page;
    }

}
