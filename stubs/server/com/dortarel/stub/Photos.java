// The stand-in's endpoints for trending dish photos (C19): the explore carousel, the photo gallery (the most liked
// photos first, then the newest), likes, the love/pass poll, shares, comments and the photos a buyer liked. Photos are
// the seed's trending_photos; likes, votes, shares and comments are rows the app creates.
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Photos {
    static final int PAGE_SIZE = 6;

    private Photos() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        b.on("GET", "trending/foodies/carousel", r -> s.userByToken(r.header("token")) == null ? Backend.error("Please sign in again")
                : obj("success", true, "data", s.seed.get("explore_carousel")));
        b.on("GET", "trending/images/trending", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            List<JsonObject> top = photos(s);
            top.removeIf(p -> count(s, "photo_likes", p) == 0);
            top.sort(Comparator.comparingInt(p -> -count(s, "photo_likes", p)));
            List<JsonObject> fresh = photos(s);
            fresh.removeAll(top);
            fresh.sort(Comparator.comparing(p -> p.get("uploaded_days_ago").getAsInt()));
            int topFrom = r.get("topImageIndex") == null ? 0 : Integer.parseInt(r.get("topImageIndex"));
            int newFrom = r.get("newImageIndex") == null ? 0 : Integer.parseInt(r.get("newImageIndex"));
            List<Object> topPage = page(s, user, top, topFrom);
            List<Object> newPage = page(s, user, fresh, newFrom);
            return obj("success", true, "data", obj("top_images", topPage, "new_images", newPage,
                    "top_image_index", topFrom + topPage.size(), "new_image_index", newFrom + newPage.size()));
        });
        b.on("GET", "trending/images/{imageId}/dishAvailability", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            JsonObject photo = photo(s, r.get("imageId"));
            if (user == null || photo == null) {
                return Backend.error(photo == null ? "No such photo" : "Please sign in again");
            }
            boolean open = false;
            for (Map<String, Object> in : s.table("buyer_instances")) {
                open |= in.get("dish_id").equals(photo.get("dish_id").getAsString()) && Buyer.remaining(in) > 0
                        && (user.get("hub_id") == null || String.valueOf(user.get("hub_id")).equals(in.get("hub_id")))
                        && Buyer.now().isBefore(LocalDateTime.parse((String) in.get("order_end_time"), Buyer.SERVER_TIME));
            }
            return obj("success", true, "data", obj("is_available", open ? 1 : 0, "dish_id", open ? photo.get("dish_id").getAsInt() : 0));
        });
        b.on("POST", "trending/images/{imageId}/like", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            JsonObject photo = photo(s, r.get("imageId"));
            if (user == null || photo == null) {
                return Backend.error(photo == null ? "No such photo" : "Please sign in again");
            }
            Map<String, Object> like = mine(s, "photo_likes", photo, user);
            if ("1".equals(r.get("is_liked")) && like == null) {
                s.table("photo_likes").add(obj("photo_id", r.get("imageId"), "foody_id", user.get("user_id")));
            } else if ("0".equals(r.get("is_liked")) && like != null) {
                s.table("photo_likes").remove(like);
            }
            return obj("success", true, "message", "Done");
        });
        b.on("POST", "trending/images/{imageId}/poll", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            JsonObject photo = photo(s, r.get("imageId"));
            if (user == null || photo == null) {
                return Backend.error(photo == null ? "No such photo" : "Please sign in again");
            }
            if (mine(s, "photo_votes", photo, user) != null) {
                return Backend.error("You have already voted on this photo");
            }
            s.table("photo_votes").add(obj("photo_id", r.get("imageId"), "foody_id", user.get("user_id"), "is_love", Boolean.parseBoolean(r.get("is_love"))));
            int votes = count(s, "photo_votes", photo);
            int loves = 0;
            for (Map<String, Object> v : s.table("photo_votes")) {
                loves += v.get("photo_id").equals(r.get("imageId")) && (Boolean) v.get("is_love") ? 1 : 0;
            }
            int love = Math.round(100f * loves / votes);
            return obj("success", true, "data", obj("love", love, "pass", 100 - love));
        });
        b.on("POST", "trending/images/{imageId}/share", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            JsonObject photo = photo(s, r.get("imageId"));
            if (user == null || photo == null) {
                return Backend.error(photo == null ? "No such photo" : "Please sign in again");
            }
            int before = count(s, "photo_shares", photo);
            s.table("photo_shares").add(obj("photo_id", r.get("imageId"), "foody_id", user.get("user_id")));
            return obj("success", true, "data", obj("photo_id", r.get("imageId"), "foody_id", user.get("user_id"), "shares", before));
        });
        b.on("GET", "trending/images/{imageId}/comments", r -> {
            JsonObject photo = photo(s, r.get("imageId"));
            if (s.userByToken(r.header("token")) == null || photo == null) {
                return Backend.error(photo == null ? "No such photo" : "Please sign in again");
            }
            List<Object> comments = new ArrayList<>();
            for (Map<String, Object> c : s.table("photo_comments")) {
                if (c.get("photo_id").equals(r.get("imageId"))) {
                    comments.add(0, c);
                }
            }
            return obj("success", true, "data", comments);
        });
        b.on("POST", "trending/images/{imageId}/comments", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            JsonObject photo = photo(s, r.get("imageId"));
            if (user == null || photo == null) {
                return Backend.error(photo == null ? "No such photo" : "Please sign in again");
            }
            if (r.get("comment") == null || r.get("comment").trim().isEmpty()) {
                return Backend.error("Comment is empty");
            }
            s.table("photo_comments").add(obj("photo_id", r.get("imageId"), "comment", r.get("comment"), "user_name", user.get("name"),
                    "user_profile", null, "created_at", Buyer.serverTime(Buyer.now().withNano(0))));
            return obj("success", true, "message", "Comment added");
        });
        b.on("GET", "trending/foodies/{foodyId}/likedImages", r -> {
            Map<String, Object> user = s.userByToken(r.header("token"));
            if (user == null) {
                return Backend.error("Please sign in again");
            }
            List<JsonObject> liked = new ArrayList<>();
            for (Map<String, Object> like : s.table("photo_likes")) {
                if (like.get("foody_id").equals(r.get("foodyId"))) {
                    liked.add(photo(s, (String) like.get("photo_id")));
                }
            }
            int offset = r.get("offset") == null ? 0 : Integer.parseInt(r.get("offset"));
            List<Object> out = new ArrayList<>();
            for (JsonObject p : liked.subList(Math.min(liked.size(), offset * PAGE_SIZE), Math.min(liked.size(), (offset + 1) * PAGE_SIZE))) {
                Map<String, Object> row = image(s, user, p);
                out.add(obj("id", row.get("image_id"), "buddy_id", row.get("user_id"), "tag_id", row.get("tag_id"), "image", row.get("image"),
                        "user_name", row.get("user_name"), "user_profile", null, "description", row.get("description"), "dish_name", row.get("tag_name"),
                        "total_views", Integer.parseInt((String) row.get("total_views")), "total_likes", Integer.parseInt((String) row.get("total_likes")),
                        "total_comments", row.get("total_comments"), "total_shares", Integer.parseInt((String) row.get("total_shares")), "is_liked", row.get("is_liked")));
            }
            return obj("success", true, "data", out);
        });
    }

    private static List<JsonObject> photos(Backend.Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("trending_photos")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject photo(Backend.Store s, String id) {
        for (JsonObject p : photos(s)) {
            if (p.get("image_id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static int count(Backend.Store s, String table, JsonObject photo) {
        int n = 0;
        for (Map<String, Object> row : s.table(table)) {
            n += row.get("photo_id").equals(photo.get("image_id").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static Map<String, Object> mine(Backend.Store s, String table, JsonObject photo, Map<String, Object> user) {
        for (Map<String, Object> row : s.table(table)) {
            if (row.get("photo_id").equals(photo.get("image_id").getAsString()) && row.get("foody_id").equals(user.get("user_id"))) {
                return row;
            }
        }
        return null;
    }

    private static List<Object> page(Backend.Store s, Map<String, Object> user, List<JsonObject> list, int from) {
        List<Object> out = new ArrayList<>();
        for (JsonObject p : list.subList(Math.min(list.size(), from), Math.min(list.size(), from + PAGE_SIZE))) {
            out.add(image(s, user, p));
        }
        return out;
    }

    /** A photo as TopImage / NewImage read it, with the counts of the stored likes, comments and shares. */
    private static Map<String, Object> image(Backend.Store s, Map<String, Object> user, JsonObject p) {
        return obj("image_id", p.get("image_id").getAsInt(), "image", p.get("image").getAsString(), "image_thumb", p.get("image").getAsString(),
                "description", p.get("description").getAsString(), "is_liked", mine(s, "photo_likes", p, user) == null ? 0 : 1,
                "total_likes", String.valueOf(count(s, "photo_likes", p)), "total_shares", String.valueOf(count(s, "photo_shares", p)),
                "total_views", p.get("views").getAsString(), "total_comments", count(s, "photo_comments", p),
                "user_id", p.get("buddy_id").getAsInt(), "user_name", p.get("buddy_name").getAsString(), "user_profile", null,
                "user_profile_thumb", null, "tag_id", p.get("dish_id").getAsInt(), "tag_name", p.get("dish_name").getAsString());
    }
}
