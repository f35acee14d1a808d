// The stand-in's users/... endpoints of the form API: version check, device token, sign-up by phone and OTP.
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class Users {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Users() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        b.on("POST", "api/users/check-version", r -> {
            JsonObject settings = s.seed.getAsJsonObject("app_settings");
            int sent = Integer.parseInt(r.get("version_code"));
            return obj("success", true, "status", true,
                    "is_force_update", sent < settings.get("min_version_code").getAsInt() ? "1" : "0",
                    "is_maintenance", settings.get("is_maintenance").getAsString(),
                    "support_email_id", settings.get("support_email_id").getAsString(),
                    "support_phone", settings.get("support_phone").getAsString());
        });
        b.on("POST", "api/users/add-device-token", r -> {
            s.deviceTokens.put(r.get("device_id"), r.get("device_token"));
            return obj("success", true);
        });
        b.on("POST", "api/users/create-user", r -> {
            String mobile = r.get("mobile");
            if (mobile == null || mobile.length() < 10) {
                return obj("success", false, "message", "Please enter a valid mobile number");
            }
            Map<String, Object> user = userByMobile(s, mobile);
            // The full sign-up form (no is_verified) is for new accounts only.
            if (r.get("is_verified") == null && r.get("name") != null) {
                if (user != null && user.containsKey("name")) {
                    return obj("success", false, "message", "Phone number already registered.");
                }
                for (Map<String, Object> u : s.users.values()) {
                    if (u != user && r.get("email") != null && r.get("email").equalsIgnoreCase((String) u.get("email"))) {
                        return obj("success", false, "message", "Email Id already registered.");
                    }
                }
            }
            boolean isNew = user == null;
            if (isNew) {
                user = new LinkedHashMap<>();
                user.put("user_id", s.newId());
                user.put("mobile", mobile);
                s.users.put((String) user.get("user_id"), user);
            }
            for (String field : new String[]{"name", "email", "type", "referrer_mobile", "platform", "version_code"}) {
                if (r.get(field) != null) {
                    user.put(field, r.get(field));
                }
            }
            sendOtp(s, mobile);
            return obj("success", true, "message", "OTP sent", "data", user.get("user_id"), "is_new_user", isNew ? "1" : "0");
        });
        b.on("POST", "api/users/resend-otp", r -> {
            if (userByMobile(s, r.get("mobile")) == null) {
                return obj("success", false, "message", "Unknown mobile number");
            }
            sendOtp(s, r.get("mobile"));
            return obj("success", true, "message", "OTP sent");
        });
        Backend.Handler verify = r -> {
            Map<String, Object> user = userByMobile(s, r.get("mobile"));
            String otp = r.get("otp");
            if (user == null || otp == null || !otp.equals(s.outbox.get(r.get("mobile")))) {
                return obj("success", false, "message", "Invalid OTP");
            }
            s.outbox.remove(r.get("mobile"));
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, (String) user.get("user_id"));
            if (r.get("device_id") != null && r.get("device_token") != null) {
                s.deviceTokens.put(r.get("device_id"), r.get("device_token"));
            }
            if (r.get("device_token") != null && !r.get("device_token").isEmpty()) {
                user.put("device_token", r.get("device_token"));
            }
            boolean isNew = !user.containsKey("name");
            if (r.get("hub_id") != null) {
                user.put("hub_id", r.get("hub_id"));
            }
            return obj("success", true, "data", obj("token", token, "user_id", user.get("user_id"), "is_new_user", isNew ? "1" : "0"));
        };
        b.on("POST", "api/users/verify-otp", verify);
        b.on("POST", "api/users/verify-user", verify);
    }

    static Map<String, Object> userByMobile(Backend.Store s, String mobile) {
        for (Map<String, Object> u : s.users.values()) {
            if (u.get("mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private static void sendOtp(Backend.Store s, String mobile) {
        s.outbox.put(mobile, String.format("%04d", RANDOM.nextInt(10000)));
    }
}
