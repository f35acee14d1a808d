/*
 * Builds a rating request to send: an order id, a rating value, a rating target, review text and a
 * type. Either the no-arg constructor plus setters or the five-argument constructor fills it. None
 * of the fields carries Gson annotations, so a default Gson writes each one under its own field
 * name, which is why the names use snake_case.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.io.Serializable;

public class CreateRatingData implements Serializable {
    /**
     * Primitive ints default to 0, so an instance built with the no-arg constructor sends 0 for
     * order_id, rating and rating_to unless they are set. review and type stay null.
     */
    public int order_id;

    public int rating;

    public int rating_to;

    public String review;

    public String type;

    public CreateRatingData() {
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getRating() {
        return rating;
    }

    public int getRating_to() {
        return rating_to;
    }

    public String getReview() {
        return review;
    }

    public String getType() {
        return type;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRating_to(int rating_to) {
        this.rating_to = rating_to;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Parameter order differs from field order, and the first two ints are easy to swap. For
     * example, new CreateRatingData(7, 15, type, 4, review) sets rating_to to 7, order_id to 15
     * and rating to 4.
     */
    public CreateRatingData(int rating_to, int order_id, String type, int rating, String review) {
        this.rating_to = rating_to;
        this.order_id = order_id;
        this.type = type;
        this.rating = rating;
        this.review = review;
    }
}
