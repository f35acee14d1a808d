/*
 * Maps a gallery response: an id and a list of DishesThumb entries, each describing one dish image
 * with its thumbnail, description, like count, and owning user and tag ids. Gson fills both levels
 * from the JSON keys named in @SerializedName, and every value in an entry is a String.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThumbData {

    /**
     * Null until Gson finds a gallery key. An absent key leaves it null rather than an empty list.
     */
    @SerializedName("gallery")
    @Expose
    public List<DishesThumb> gallery = null;
    @SerializedName("id")
    @Expose
    public String id;

    public List<DishesThumb> getGallery() {
        return gallery;
    }

    public String getId() {
        return id;
    }

    public void setGallery(List<DishesThumb> gallery) {
        this.gallery = gallery;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing ThumbData.
     * Code that creates one by hand must write outer.new DishesThumb().
     */
    public class DishesThumb {

        /**
         * Held as text, so sorting or incrementing likes needs a numeric parse first; as text, "9"
         * sorts after "10".
         */
        @SerializedName("likes_count")
        @Expose
        public String likesCount;
        @SerializedName("image")
        @Expose
        public String image;
        /**
         * This id belongs to the entry and is separate from the outer ThumbData id. Inside
         * DishesThumb, getId and setId reach this field, because it hides the outer one.
         */
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("dish_name")
        @Expose
        public String dishName;
        @SerializedName("image_thumb")
        @Expose
        public String imageThumb;
        @SerializedName("tag_id")
        @Expose
        public String tagId;
        @SerializedName("user_id")
        @Expose
        public String userId;

        public String getDescription() {
            return description;
        }

        public String getDishName() {
            return dishName;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImageThumb() {
            return imageThumb;
        }

        public String getLikesCount() {
            return likesCount;
        }

        public String getTagId() {
            return tagId;
        }

        public String getUserId() {
            return userId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDishName(String dishName) {
            this.dishName = dishName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImageThumb(String imageThumb) {
            this.imageThumb = imageThumb;
        }

        public void setLikesCount(String likesCount) {
            this.likesCount = likesCount;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
