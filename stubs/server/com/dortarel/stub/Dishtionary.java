// The stand-in's endpoints for Dishtionary topics, questions, answers (G). Topics, questions, answers, comments,
// entity actions (bookmark, upvotes, following, irrelevant, report_abuse, claim_expertise) and subscriptions are
// rows; expertise is computed from them: 10 points per answer in a topic and 5 per upvote it gets, ranked
// highest first. Rank changes are kept as leaderboard updates for the feed.
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Dishtionary {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Dishtionary() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        for (String kind : new String[]{"topics", "topic_questions", "topic_answers"}) {
            List<Map<String, Object>> rows = Backend.GSON.fromJson(s.seed.get(kind), new TypeToken<List<Map<String, Object>>>() { }.getType());
            s.table(kind).addAll(rows);
        }
        List<Map<String, Object>> topics = s.table("topics");
        List<Map<String, Object>> questions = s.table("topic_questions");
        List<Map<String, Object>> answers = s.table("topic_answers");
        List<Map<String, Object>> actions = s.table("topic_entity_actions");
        List<Map<String, Object>> comments = s.table("topic_comments");
        List<Map<String, Object>> updates = s.table("topic_leaderboard_updates");
        List<Map<String, Object>> subscriptions = s.table("topic_subscriptions");
        List<Map<String, Object>> seen = s.table("topic_seen");

        b.on("GET", "node/topicTypes", r -> obj("success", true, "data", obj("metadata", s.seed.get("topic_types"),
                "community_experts_count", answers.stream().map(a -> a.get("answered_by")).distinct().count())));
        b.on("GET", "node/dishtionary/trendingTopics", r -> {
            String me = me(s, r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : topics) {
                Set<Object> engaged = new LinkedHashSet<>();
                for (Map<String, Object> q : where(questions, "topic_id", t.get("topic_id"))) {
                    engaged.add(q.get("asked_by"));
                    where(answers, "question_id", q.get("id")).forEach(a -> engaged.add(a.get("answered_by")));
                }
                if (!engaged.isEmpty()) {
                    list.add(obj("id", num(t.get("topic_id")), "topic", t.get("topic_name"), "topic_name", typeField(s, t, "topic_name"),
                            "topic_type", typeField(s, t, "topic_type"), "img_url", "", "users_engaged", engaged.size(),
                            "is_bookmarked", acted(actions, me, "topic", "bookmark", t.get("topic_id")) ? 1 : 0));
                }
            }
            list.sort(Comparator.comparing(m -> -(int) m.get("users_engaged")));
            return obj("success", true, "httpStatus", 200, "data", obj("trendingTopics", list.subList(0, Math.min(10, list.size()))));
        });
        b.on("GET", "node/dishtionary/feed", r -> {
            String me = me(s, r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> q : questions) {
                Map<String, Object> t = row(topics, "topic_id", q.get("topic_id"));
                List<Map<String, Object>> feedAnswers = new ArrayList<>();
                for (Map<String, Object> a : where(answers, "question_id", q.get("id"))) {
                    feedAnswers.add(0, obj("id", num(a.get("id")), "answer", a.get("answer"), "answered_by", num(a.get("answered_by")),
                            "answered_by_name", name(s, a.get("answered_by")), "answered_by_profile", "",
                            "upvotes_count", upvotes(actions, a.get("id")), "is_upvoted", acted(actions, me, "answer", "upvotes", a.get("id")) ? 1 : 0));
                }
                items.add(obj("type", "question", "sort_timestamp", q.get("created_at"), "feed_data", obj(
                        "fb_conversations_topic_question_id", num(q.get("id")), "topic_id", num(q.get("topic_id")),
                        "topic", t.get("topic_name"), "topic_type", typeField(s, t, "topic_type"), "topic_name", typeField(s, t, "topic_name"),
                        "question", q.get("question"), "asked_by", num(q.get("asked_by")), "asked_by_name", name(s, q.get("asked_by")),
                        "asked_by_profile", "", "answers", feedAnswers)));
            }
            for (Map<String, Object> u : updates) {
                Map<String, Object> t = row(topics, "topic_id", u.get("topic_id"));
                items.add(obj("type", "expert_leaderboard_update", "sort_timestamp", u.get("created_at"), "feed_data", obj(
                        "topic_id", num(u.get("topic_id")), "topic", t.get("topic_name"), "topic_type", typeField(s, t, "topic_type"),
                        "topic_name", typeField(s, t, "topic_name"), "from_rank", u.get("from_rank"), "to_rank", u.get("to_rank"),
                        "expert_user_id", num(u.get("expert_user_id")), "expert_name", name(s, u.get("expert_user_id")), "expert_profile", "")));
            }
            items.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("sort_timestamp")).reversed());
            return obj("success", true, "httpStatus", 200, "data", page(items, r.get("page"), r.get("limit")));
        });
        b.on("GET", "node/users/metadata", r -> {
            String me = me(s, r);
            long lastSeen = lastSeen(seen, me, "answered");
            List<Map<String, Object>> mine = where(answers, "answered_by", me);
            long newUpvotes = actions.stream().filter(x -> "upvotes".equals(x.get("action_type"))
                    && mine.stream().anyMatch(a -> a.get("id").equals(x.get("entity_id"))) && (long) x.get("seq") > lastSeen).count();
            return obj("success", true, "httpStatus", 200, "data", List.of(
                    obj("title", "Bookmarked Topics", "total", mineOf(actions, me, "topic", "bookmark").size(), "new_unseen", 0),
                    obj("title", "Questions Following", "total", mineOf(actions, me, "question", "following").size(),
                            "new_unseen", followed(s, me, null).stream().mapToLong(q -> (long) q.get("answer_count_since_last_seen")).sum()),
                    obj("title", "Questions Answered by You", "total", mine.size(), "new_unseen", newUpvotes)));
        });
        b.on("GET", "node/topics", r -> obj("success", true, "data", topicList(s, me(s, r), t -> true, r.get("topicTypeId"), r.get("searchTerm"))));
        b.on("GET", "node/users/bookmarkedTopics", r -> {
            String me = me(s, r);
            return obj("success", true, "data", topicList(s, me, t -> acted(actions, me, "topic", "bookmark", t.get("topic_id")),
                    r.get("topicTypeId"), r.get("searchTerm")));
        });
        b.on("GET", "node/topics/suggestions", r -> {
            String term = r.get("searchTerm") != null ? r.get("searchTerm") : r.get("source");
            // Similar names: topics that share a word of three or more letters with the term.
            Set<String> words = new LinkedHashSet<>();
            for (String w : String.valueOf(term).toLowerCase().split("\\W+")) {
                if (w.length() >= 3) {
                    words.add(w.substring(0, 3));
                }
            }
            return obj("success", true, "data", topicList(s, me(s, r), t -> words.stream().anyMatch(
                    w -> ((String) t.get("topic_name")).toLowerCase().contains(w)), r.get("topicTypeId"), null));
        });
        b.on("POST", "node/topics", r -> {
            if (blank(r.get("topic_name")) || blank(r.get("topic_type_id"))) {
                return new Backend.Res(400, Backend.error("Topic name and type are required"));
            }
            if (topicByName(topics, r.get("topic_name")) != null) {
                return new Backend.Res(409, Backend.error("This topic already exists"));
            }
            topics.add(row(s, "topic_id", "topic_name", r.get("topic_name").trim(), "topic_type_id", r.get("topic_type_id"),
                    "topic_description", r.get("topic_description"), "dish_tags", new ArrayList<>(), "created_by", me(s, r)));
            return obj("success", true);
        });
        b.on("POST", "node/questions", r -> {
            if (blank(r.get("question")) || blank(r.get("topic_name"))) {
                return new Backend.Res(400, Backend.error("Question and topic are required"));
            }
            Map<String, Object> t = topicByName(topics, r.get("topic_name"));
            if (t == null) {
                // A topic named while asking sends no type: it is filed under the first type, dishes.
                String type = s.seed.getAsJsonArray("topic_types").get(0).getAsJsonObject().get("id").getAsString();
                t = row(s, "topic_id", "topic_name", r.get("topic_name").trim(), "topic_type_id", type, "dish_tags", new ArrayList<>(),
                        "created_by", me(s, r));
                topics.add(t);
            }
            questions.add(row(s, "id", "topic_id", t.get("topic_id"), "question", r.get("question"), "asked_by", me(s, r)));
            return obj("success", true);
        });
        b.on("POST", "node/topics/{topicId}/questions", r -> {
            if (row(topics, "topic_id", r.get("topicId")) == null || blank(r.get("question"))) {
                return new Backend.Res(400, Backend.error("Question and topic are required"));
            }
            Map<String, Object> q = row(s, "id", "topic_id", r.get("topicId"), "question", r.get("question"), "asked_by", me(s, r));
            questions.add(q);
            return obj("success", true, "httpStatus", 200, "data", obj("question_id", q.get("id")));
        });
        b.on("PUT", "node/topics/{topicId}/questions/{questionId}", r -> {
            Map<String, Object> q = own(questions, r.get("questionId"), "asked_by", me(s, r));
            if (q == null || blank(r.get("question"))) {
                return new Backend.Res(403, Backend.error("Only the asker can edit this question"));
            }
            q.put("question", r.get("question"));
            return obj("success", true);
        });
        b.on("DELETE", "node/topics/{topicId}/questions/{questionId}", r -> {
            Map<String, Object> q = own(questions, r.get("questionId"), "asked_by", me(s, r));
            if (q == null) {
                return new Backend.Res(403, Backend.error("Only the asker can delete this question"));
            }
            questions.remove(q);
            answers.removeIf(a -> a.get("question_id").equals(q.get("id")));
            return obj("success", true);
        });
        b.on("GET", "node/topics/{topicId}", r -> {
            String me = me(s, r);
            Map<String, Object> t = row(topics, "topic_id", r.get("topicId"));
            if (t == null) {
                return new Backend.Res(404, Backend.error("No such topic"));
            }
            List<String> experts = ranking(s, t.get("topic_id"));
            return obj("success", true, "httpStatus", 200, "data", obj("topic_id", t.get("topic_id"), "topic_name", t.get("topic_name"),
                    "topic_images", new ArrayList<>(), "dish_tags", t.get("dish_tags"), "experts_count", experts.size(),
                    "is_bookmarked_by_you", acted(actions, me, "topic", "bookmark", t.get("topic_id")),
                    "is_bookmarked_pns_subscribed", subscriptions.stream().anyMatch(x -> x.get("user_id").equals(me)
                            && "topic".equals(x.get("entity_type")) && t.get("topic_id").equals(x.get("entity_id"))),
                    "topic_type_name", typeField(s, t, "topic_name"),
                    "expert_details", experts.stream().map(u -> obj("user_profile_url", "")).collect(Collectors.toList())));
        });
        b.on("GET", "node/topics/{topicId}/questions", r -> {
            String me = me(s, r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : where(questions, "topic_id", r.get("topicId"))) {
                List<Map<String, Object>> qa = where(answers, "question_id", q.get("id"));
                qa.sort(Comparator.comparing(a -> -upvotes(actions, a.get("id"))));
                Map<String, Object> top = qa.isEmpty() ? null : qa.get(0);
                Map<String, Object> m = questionFlags(s, me, q);
                m.put("remaining_answer_count", Math.max(0, qa.size() - 1));
                m.put("expertise_rank", 0);
                if (top != null) {
                    m.putAll(obj("answer", top.get("answer"), "answer_id", top.get("id"), "answered_at", top.get("created_at"),
                            "answered_by", name(s, top.get("answered_by")), "answered_by_profile", "",
                            "expertise_rank", rank(s, q.get("topic_id"), top.get("answered_by")),
                            "upvotes_count", upvotes(actions, top.get("id")),
                            "is_upvoted_by_you", acted(actions, me, "answer", "upvotes", top.get("id")),
                            "is_answer_modifiable", me.equals(top.get("answered_by"))));
                }
                list.add(0, m);
            }
            return obj("success", true, "httpStatus", 200, "data", list);
        });
        b.on("GET", "node/topics/{topicId}/experts", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Object topicId = r.get("topicId");
            List<String> ranking = ranking(s, topicId);
            for (String u : ranking) {
                list.add(obj("user_id", u, "name", name(s, u), "profile", "", "user_profile_url", "", "rank", ranking.indexOf(u) + 1,
                        "expertise_point", points(s, topicId, u), "reply_count", answersIn(s, topicId, u).size()));
            }
            return obj("success", true, "httpStatus", 200, "data", list);
        });
        b.on("GET", "node/questions/{questionId}/answers", r -> {
            String me = me(s, r);
            Map<String, Object> q = row(questions, "id", r.get("questionId"));
            if (q == null) {
                return new Backend.Res(404, Backend.error("No such question"));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : where(answers, "question_id", q.get("id"))) {
                Map<String, Object> m = answerRow(s, me, a, q);
                m.put("comments", commentsOf(s, me, "answer", a.get("id")));
                list.add(m);
            }
            list.sort(Comparator.comparing(m -> -(int) m.get("upvotes_count")));
            Map<String, Object> data = questionFlags(s, me, q);
            data.put("answer_list", list);
            data.put("is_answer_given_by_you", list.stream().anyMatch(m -> (boolean) m.get("is_answer_modifiable")));
            data.put("remaining_answer_count", 0);
            data.put("topic_name", row(topics, "topic_id", q.get("topic_id")).get("topic_name"));
            data.put("topic_id", q.get("topic_id"));
            return obj("success", true, "httpStatus", 200, "data", data);
        });
        b.on("GET", "node/questions/{questionId}/answers/{answerId}", r -> {
            Map<String, Object> q = row(questions, "id", r.get("questionId"));
            Map<String, Object> a = row(answers, "id", r.get("answerId"));
            if (q == null || a == null || !a.get("question_id").equals(q.get("id"))) {
                return new Backend.Res(404, Backend.error("No such answer"));
            }
            Map<String, Object> m = answerRow(s, me(s, r), a, q);
            m.putAll(obj("answer_id", num(a.get("id")), "question_id", num(q.get("id")), "answered_by_id", num(a.get("answered_by")),
                    "questioned_by_id", num(q.get("asked_by")), "topic_name", row(topics, "topic_id", q.get("topic_id")).get("topic_name"),
                    "is_enabled", 1, "is_answer_enabled", 1));
            return obj("success", true, "httpStatus", 200, "data", m);
        });
        b.on("POST", "node/questions/{questionId}/answers", r -> {
            String me = me(s, r);
            Map<String, Object> q = row(questions, "id", r.get("questionId"));
            if (q == null || blank(r.get("answer"))) {
                return new Backend.Res(400, Backend.error("Question and answer are required"));
            }
            if (me.equals(q.get("asked_by")) || !where(answers, "question_id", q.get("id")).stream()
                    .filter(a -> me.equals(a.get("answered_by"))).collect(Collectors.toList()).isEmpty()) {
                return new Backend.Res(409, Backend.error("You cannot answer this question again"));
            }
            Map<String, Object> a = row(s, "id", "question_id", q.get("id"), "answer", r.get("answer"), "answered_by", me);
            ranked(s, q.get("topic_id"), () -> answers.add(a));
            return obj("success", true, "httpStatus", "200", "data", obj("answer_id", a.get("id")));
        });
        b.on("PUT", "node/questions/{questionId}/answers/{answerId}", r -> {
            Map<String, Object> a = own(answers, r.get("answerId"), "answered_by", me(s, r));
            if (a == null || blank(r.get("answer"))) {
                return new Backend.Res(403, Backend.error("Only the author can edit this answer"));
            }
            a.put("answer", r.get("answer"));
            return obj("success", true);
        });
        b.on("DELETE", "node/questions/{questionId}/answers/{answerId}", r -> {
            Map<String, Object> a = own(answers, r.get("answerId"), "answered_by", me(s, r));
            if (a == null) {
                return new Backend.Res(403, Backend.error("Only the author can delete this answer"));
            }
            ranked(s, row(questions, "id", a.get("question_id")).get("topic_id"), () -> answers.remove(a));
            return obj("success", true);
        });
        b.on("POST", "node/entityActions", r -> {
            String me = me(s, r);
            String type = r.get("entity_type");
            String action = r.get("entity_action_type");
            String id = r.get("entity_origin_id");
            if (acted(actions, me, type, action, id)) {
                return obj("success", true);
            }
            Map<String, Object> x = row(s, "id", "user_id", me, "entity_type", type, "action_type", action, "entity_id", id);
            Map<String, Object> a = "answer".equals(type) ? row(answers, "id", id) : null;
            if (a != null && "upvotes".equals(action)) {
                ranked(s, row(questions, "id", a.get("question_id")).get("topic_id"), () -> actions.add(x));
            } else {
                actions.add(x);
            }
            return obj("success", true);
        });
        b.on("DELETE", "node/entityActions", r -> {
            String me = me(s, r);
            actions.removeIf(x -> me.equals(x.get("user_id")) && Objects.equals(r.get("entityType"), x.get("entity_type"))
                    && Objects.equals(r.get("actionType"), x.get("action_type")) && Objects.equals(r.get("entityId"), x.get("entity_id")));
            return obj("success", true);
        });
        b.on("POST", "node/notificationSubscriptions", r -> {
            subscriptions.add(obj("user_id", me(s, r), "pns_type", r.get("pns_event_name"), "entity_type", r.get("entity_type"),
                    "entity_id", r.get("entity_origin_id")));
            return obj("success", true);
        });
        b.on("DELETE", "node/notificationSubscriptions", r -> {
            String me = me(s, r);
            subscriptions.removeIf(x -> me.equals(x.get("user_id")) && Objects.equals(r.get("pnsType"), x.get("pns_type"))
                    && Objects.equals(r.get("entityType"), x.get("entity_type")) && Objects.equals(r.get("entityId"), x.get("entity_id")));
            return obj("success", true);
        });
        b.on("GET", "node/comments", r -> obj("success", true, "httpStatus", 200,
                "data", commentsOf(s, me(s, r), r.get("entityType"), r.get("entityId"))));
        b.on("POST", "node/comments", r -> {
            if (blank(r.get("comment")) || blank(r.get("entity_origin_id"))) {
                return new Backend.Res(400, Backend.error("Please write your reply"));
            }
            comments.add(row(s, "id", "comment", r.get("comment"), "entity_type", r.get("entity_type"),
                    "entity_id", r.get("entity_origin_id"), "commented_by", me(s, r)));
            return obj("success", true);
        });
        b.on("GET", "node/users/questionsAnswered", r -> {
            String me = me(s, r);
            touch(s, seen, me, "answered");
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            List<Map<String, Object>> mine = where(answers, "answered_by", me);
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> a = mine.get(i);
                Map<String, Object> q = row(questions, "id", a.get("question_id"));
                Map<String, Object> m = answerRow(s, me, a, q);
                m.putAll(obj("topic_name", row(topics, "topic_id", q.get("topic_id")).get("topic_name"), "topic_banner_image_url", ""));
                groups.computeIfAbsent((String) m.get("topic_name"), k -> new ArrayList<>()).add(m);
            }
            return obj("success", true, "httpStatus", 200, "data", labelled(groups));
        });
        b.on("GET", "node/users/questionsFollowed", r -> {
            String me = me(s, r);
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> m : followed(s, me, r.get("searchTerm"))) {
                groups.computeIfAbsent((String) m.get("topic_name"), k -> new ArrayList<>()).add(m);
            }
            if (blank(r.get("searchTerm"))) {
                for (Map<String, Object> x : mineOf(actions, me, "question", "following")) {
                    x.put("seen", s.newId());
                }
            }
            return obj("success", true, "httpStatus", 200, "data", labelled(groups));
        });
        b.on("GET", "node/users/topicExpertsIn", r -> {
            String me = me(s, r);
            Set<Object> mineTopics = new LinkedHashSet<>();
            for (Map<String, Object> t : topics) {
                if (points(s, t.get("topic_id"), me) > 0 || acted(actions, me, "topic", "claim_expertise", t.get("topic_id"))) {
                    mineTopics.add(t.get("topic_id"));
                }
            }
            return obj("success", true, "data", obj("expertise_topic_count", mineTopics.size(),
                    "questions", openQuestions(s, me, q -> mineTopics.contains(q.get("topic_id")))));
        });
        b.on("GET", "node/buddies/recentQuestions", r -> {
            String me = me(s, r);
            List<Map<String, Object>> open = openQuestions(s, me, q -> true);
            return obj("success", true, "httpStatus", 200, "data", obj("all_topic_count", topics.size(),
                    "new_discussion_happening_count", open.size(), "questions", page(open, r.get("page"), "10")));
        });
        b.on("POST", "node/users/topicExpertsSeen", r -> {
            touch(s, seen, me(s, r), "expertise");
            return obj("success", true);
        });
        b.on("GET", "node/users/{userId}/topicWiseExpertise", r -> {
            String user = r.get("userId");
            long expertiseSeen = lastSeen(seen, user, "expertise");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : topics) {
                int points = points(s, t.get("topic_id"), user);
                if (points > 0) {
                    long first = answersIn(s, t.get("topic_id"), user).stream().mapToLong(a -> seq(a)).min().orElse(0);
                    list.add(obj("topic_id", num(t.get("topic_id")), "topic_name", t.get("topic_name"), "topic_type_name", typeField(s, t, "topic_name"),
                            "topic_banner_image", "", "topic_banner_image_url", "", "expertise_point", points,
                            "expertise_rank", rank(s, t.get("topic_id"), user), "reply_count", answersIn(s, t.get("topic_id"), user).size(),
                            "fb_conversations_topic_expertise_points_id", t.get("topic_id") + "-" + user, "is_topic_expert_new", first > expertiseSeen));
                }
            }
            list.sort(Comparator.comparing(m -> (int) m.get("expertise_rank")));
            return obj("success", true, "httpStatus", 200, "data", list);
        });
        b.on("GET", "node/topicExpertRewards/faq", r -> obj("success", true, "httpStatus", 200, "data", s.seed.get("topic_expert_rewards")));
    }

    // ---- helpers ----

    private static String me(Backend.Store s, Backend.Req r) {
        Map<String, Object> user = s.userByToken(r.header("token"));
        return user == null ? "" : (String) user.get("user_id");
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static Object num(Object id) {
        return id == null ? null : Integer.valueOf(String.valueOf(id));
    }

    private static long seq(Map<String, Object> row) {
        Object v = row.get("seq");
        return v == null ? 0 : (long) v;
    }

    /** A new row with a fresh id under idKey, a creation time and a sequence number. */
    private static Map<String, Object> row(Backend.Store s, String idKey, Object... kv) {
        Map<String, Object> m = obj(kv);
        String id = s.newId();
        m.put(idKey, id);
        m.put("seq", Long.parseLong(id));
        m.put("created_at", LocalDateTime.now().format(TIME));
        return m;
    }

    private static Map<String, Object> row(List<Map<String, Object>> rows, String key, Object value) {
        synchronized (rows) {
            return rows.stream().filter(m -> Objects.equals(String.valueOf(m.get(key)), String.valueOf(value))).findFirst().orElse(null);
        }
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> rows, String key, Object value) {
        synchronized (rows) {
            return rows.stream().filter(m -> Objects.equals(String.valueOf(m.get(key)), String.valueOf(value))).collect(Collectors.toList());
        }
    }

    private static Map<String, Object> own(List<Map<String, Object>> rows, String id, String ownerKey, String me) {
        Map<String, Object> m = row(rows, "id", id);
        return m != null && me.equals(m.get(ownerKey)) ? m : null;
    }

    private static Map<String, Object> topicByName(List<Map<String, Object>> topics, String name) {
        synchronized (topics) {
            return topics.stream().filter(t -> ((String) t.get("topic_name")).equalsIgnoreCase(name.trim())).findFirst().orElse(null);
        }
    }

    private static String name(Backend.Store s, Object userId) {
        Map<String, Object> user = s.users.get(String.valueOf(userId));
        if (user != null) {
            return (String) user.get("name");
        }
        for (JsonElement m : s.seed.getAsJsonArray("dishtionary_members")) {
            if (m.getAsJsonObject().get("user_id").getAsString().equals(String.valueOf(userId))) {
                return m.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** A field ("topic_type" key or "topic_name" label) of a topic's type. */
    private static String typeField(Backend.Store s, Map<String, Object> topic, String field) {
        for (JsonElement t : s.seed.getAsJsonArray("topic_types")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(String.valueOf(topic.get("topic_type_id")))) {
                return t.getAsJsonObject().get(field).getAsString();
            }
        }
        return null;
    }

    private static List<Map<String, Object>> mineOf(List<Map<String, Object>> actions, String me, String type, String action) {
        synchronized (actions) {
            return actions.stream().filter(x -> me.equals(x.get("user_id")) && type.equals(x.get("entity_type"))
                    && action.equals(x.get("action_type"))).collect(Collectors.toList());
        }
    }

    private static boolean acted(List<Map<String, Object>> actions, String me, String type, String action, Object id) {
        return mineOf(actions, me, type, action).stream().anyMatch(x -> String.valueOf(id).equals(x.get("entity_id")));
    }

    private static boolean anyActed(List<Map<String, Object>> actions, String type, String action, Object id) {
        synchronized (actions) {
            return actions.stream().anyMatch(x -> type.equals(x.get("entity_type")) && action.equals(x.get("action_type"))
                    && String.valueOf(id).equals(x.get("entity_id")));
        }
    }

    private static int upvotes(List<Map<String, Object>> actions, Object answerId) {
        synchronized (actions) {
            return (int) actions.stream().filter(x -> "answer".equals(x.get("entity_type")) && "upvotes".equals(x.get("action_type"))
                    && String.valueOf(answerId).equals(x.get("entity_id"))).count();
        }
    }

    private static List<Map<String, Object>> answersIn(Backend.Store s, Object topicId, String user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : where(s.table("topic_questions"), "topic_id", topicId)) {
            for (Map<String, Object> a : where(s.table("topic_answers"), "question_id", q.get("id"))) {
                if (user == null || user.equals(a.get("answered_by"))) {
                    list.add(a);
                }
            }
        }
        return list;
    }

    private static int points(Backend.Store s, Object topicId, String user) {
        return answersIn(s, topicId, user).stream().mapToInt(a -> 10 + 5 * upvotes(s.table("topic_entity_actions"), a.get("id"))).sum();
    }

    /** The experts of a topic, best first: users with points there, by points, then by who answered first. */
    private static List<String> ranking(Backend.Store s, Object topicId) {
        Map<String, Long> first = new LinkedHashMap<>();
        for (Map<String, Object> a : answersIn(s, topicId, null)) {
            first.merge((String) a.get("answered_by"), seq(a), Math::min);
        }
        List<String> users = new ArrayList<>(first.keySet());
        users.sort(Comparator.comparing((String u) -> -points(s, topicId, u)).thenComparing(first::get));
        return users;
    }

    private static int rank(Backend.Store s, Object topicId, Object user) {
        return ranking(s, topicId).indexOf(String.valueOf(user)) + 1;
    }

    /** Runs a change and records, for the feed, each expert of the topic who moved up the leaderboard. */
    private static void ranked(Backend.Store s, Object topicId, Runnable change) {
        List<String> before = ranking(s, topicId);
        change.run();
        List<String> after = ranking(s, topicId);
        for (int i = 0; i < after.size(); i++) {
            int from = before.contains(after.get(i)) ? before.indexOf(after.get(i)) + 1 : before.size() + 1;
            if (i + 1 < from) {
                s.table("topic_leaderboard_updates").add(row(s, "id", "topic_id", topicId, "expert_user_id", after.get(i),
                        "from_rank", from, "to_rank", i + 1));
            }
        }
    }

    private static Map<String, Object> questionFlags(Backend.Store s, String me, Map<String, Object> q) {
        List<Map<String, Object>> actions = s.table("topic_entity_actions");
        Object id = q.get("id");
        return obj("question_id", id, "question", q.get("question"), "question_asked_at", q.get("created_at"),
                "questioned_by", name(s, q.get("asked_by")), "questioned_by_profile", "",
                "is_question_modifiable", me.equals(q.get("asked_by")),
                "followed_by", acted(actions, me, "question", "following", id),
                "question_marked_irrelevant_by_you", acted(actions, me, "question", "irrelevant", id),
                "question_reported_abused_by_you", acted(actions, me, "question", "report_abuse", id),
                "is_question_marked_irrelevant", anyActed(actions, "question", "irrelevant", id),
                "is_question_reported_abused", anyActed(actions, "question", "report_abuse", id));
    }

    private static Map<String, Object> answerRow(Backend.Store s, String me, Map<String, Object> a, Map<String, Object> q) {
        List<Map<String, Object>> actions = s.table("topic_entity_actions");
        Object id = a.get("id");
        Map<String, Object> m = questionFlags(s, me, q);
        m.putAll(obj("answer_id", id, "answer", a.get("answer"), "answered_at", a.get("created_at"),
                "answered_by", name(s, a.get("answered_by")), "answered_by_profile", "",
                "expertise_rank", rank(s, q.get("topic_id"), a.get("answered_by")), "upvotes_count", upvotes(actions, id),
                "is_upvoted_by_you", acted(actions, me, "answer", "upvotes", id), "is_answer_modifiable", me.equals(a.get("answered_by")),
                "answer_marked_irrelevant_by_you", acted(actions, me, "answer", "irrelevant", id),
                "answer_reported_abused_by_you", acted(actions, me, "answer", "report_abuse", id),
                "is_answer_marked_irrelevant", anyActed(actions, "answer", "irrelevant", id),
                "is_answer_reported_abused", anyActed(actions, "answer", "report_abuse", id)));
        return m;
    }

    private static List<Map<String, Object>> commentsOf(Backend.Store s, String me, String type, Object id) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> comments = s.table("topic_comments");
        List<Map<String, Object>> actions = s.table("topic_entity_actions");
        for (Map<String, Object> c : where(comments, "entity_id", id)) {
            if (Objects.equals(type, c.get("entity_type"))) {
                list.add(obj("comment_id", c.get("id"), "comment", c.get("comment"), "commented_at", c.get("created_at"),
                        "commented_by", name(s, c.get("commented_by")), "commented_by_profile", "", "expertise_rank", 0,
                        "comment_count", where(comments, "entity_id", c.get("id")).stream().filter(x -> "comment".equals(x.get("entity_type"))).count(),
                        "is_comment_modifiable", me.equals(c.get("commented_by")),
                        "comment_marked_irrelevant_by_you", acted(actions, me, "comment", "irrelevant", c.get("id")),
                        "comment_reported_abused_by_you", acted(actions, me, "comment", "report_abuse", c.get("id")),
                        "is_comment_marked_irrelevant", anyActed(actions, "comment", "irrelevant", c.get("id")),
                        "is_comment_reported_abused", anyActed(actions, "comment", "report_abuse", c.get("id"))));
            }
        }
        return list;
    }

    private static List<Map<String, Object>> topicList(Backend.Store s, String me, Predicate<Map<String, Object>> filter, String typeId, String term) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : new ArrayList<>(s.table("topics"))) {
            if ((blank(typeId) || typeId.equals(t.get("topic_type_id"))) && filter.test(t)
                    && (blank(term) || ((String) t.get("topic_name")).toLowerCase().contains(term.toLowerCase()))) {
                Object id = t.get("topic_id");
                List<Map<String, Object>> qs = where(s.table("topic_questions"), "topic_id", id);
                list.add(obj("topic_id", id, "topic_name", t.get("topic_name"), "topic_banner_image_url", "",
                        "topic_type_id", t.get("topic_type_id"), "topic_type_name", typeField(s, t, "topic_name"),
                        "discussion_counts", qs.size(), "reply_count", answersIn(s, id, null).size(), "experts_count", ranking(s, id).size(),
                        "is_bookmarked", acted(s.table("topic_entity_actions"), me, "topic", "bookmark", id) ? 1 : 0));
            }
        }
        return list;
    }

    private static List<Map<String, Object>> followed(Backend.Store s, String me, String term) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> x : mineOf(s.table("topic_entity_actions"), me, "question", "following")) {
            Map<String, Object> q = row(s.table("topic_questions"), "id", x.get("entity_id"));
            if (q == null || (!blank(term) && !((String) q.get("question")).toLowerCase().contains(term.toLowerCase()))) {
                continue;
            }
            long since = x.containsKey("seen") ? Long.parseLong((String) x.get("seen")) : seq(x);
            Map<String, Object> t = row(s.table("topics"), "topic_id", q.get("topic_id"));
            list.add(obj("question_id", num(q.get("id")), "question", q.get("question"), "topic_id", t.get("topic_id"),
                    "topic_name", t.get("topic_name"), "topic_banner_image_url", "", "followed_at", x.get("created_at"),
                    "answer_count_since_last_seen", where(s.table("topic_answers"), "question_id", q.get("id")).stream()
                            .filter(a -> seq(a) > since && !me.equals(a.get("answered_by"))).count()));
        }
        return list;
    }

    /** Questions, newest first, that the user neither asked nor answered, nor reported or marked irrelevant. */
    private static List<Map<String, Object>> openQuestions(Backend.Store s, String me, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> actions = s.table("topic_entity_actions");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : new ArrayList<>(s.table("topic_questions"))) {
            List<Map<String, Object>> qa = where(s.table("topic_answers"), "question_id", q.get("id"));
            if (!filter.test(q) || me.equals(q.get("asked_by")) || qa.stream().anyMatch(a -> me.equals(a.get("answered_by")))
                    || acted(actions, me, "question", "irrelevant", q.get("id")) || acted(actions, me, "question", "report_abuse", q.get("id"))) {
                continue;
            }
            list.add(0, obj("question_id", num(q.get("id")), "question", q.get("question"), "topic_id", num(q.get("topic_id")),
                    "topic_name", row(s.table("topics"), "topic_id", q.get("topic_id")).get("topic_name"),
                    "questioned_by", name(s, q.get("asked_by")), "questioned_by_profile", "", "question_asked_at", q.get("created_at"),
                    "created_at", q.get("created_at"), "answer_count", qa.size(),
                    "question_marked_irrelevant_by_you", false, "question_reported_abused_by_you", false));
        }
        return list;
    }

    private static List<Map<String, Object>> labelled(Map<String, List<Object>> groups) {
        List<Map<String, Object>> data = new ArrayList<>();
        groups.forEach((label, rows) -> data.add(obj("label", label, "collection", rows)));
        return data;
    }

    private static <T> List<T> page(List<T> items, String page, String limit) {
        int size = limit == null ? 20 : Integer.parseInt(limit);
        int from = Math.min(items.size(), (Math.max(1, page == null ? 1 : Integer.parseInt(page)) - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private static long lastSeen(List<Map<String, Object>> seen, String me, String what) {
        Map<String, Object> m = seen.stream().filter(x -> me.equals(x.get("user_id")) && what.equals(x.get("what"))).findFirst().orElse(null);
        return m == null ? 0 : (long) m.get("seq");
    }

    private static void touch(Backend.Store s, List<Map<String, Object>> seen, String me, String what) {
        seen.removeIf(x -> me.equals(x.get("user_id")) && what.equals(x.get("what")));
        seen.add(row(s, "id", "user_id", me, "what", what));
    }
}
