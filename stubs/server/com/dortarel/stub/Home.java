// The stand-in's endpoints for home screens and drawers (B): the dashboard and the seller home's daily visits.
package com.dortarel.stub;

import static com.dortarel.stub.Backend.obj;

import java.util.Map;

final class Home {
    private Home() {
    }

    static void register(Backend b) {
        Backend.Store s = b.store;
        b.on("GET", "node1/dashboard", r -> {
            if (s.userByToken(r.header("token")) == null) {
                return new Backend.Res(401, Backend.error("Please sign in again"));
            }
            return obj("success", true, "data", s.seed.get("dashboards"));
        });
        b.on("POST", "trending/users/buddyDashboardDAU", r -> {
            Map<String, Object> user = s.userByToken(r.get("token"));
            if (user == null || !user.get("user_id").equals(r.get("user_id"))) {
                return new Backend.Res(401, Backend.error("Please sign in again"));
            }
            s.table("buddy_dashboard_visits").add(obj("user_id", r.get("user_id"), "time_stamp", r.get("time_stamp"),
                    "app_version", r.get("app_version")));
            return obj("success", true, "message", "Visit recorded");
        });
    }
}
