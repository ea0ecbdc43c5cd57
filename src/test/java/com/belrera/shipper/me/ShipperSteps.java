package com.belrera.shipper.me;

import com.google.gson.JsonObject;

import backend.Server;
import backend.Store;

/** Steps shared by the shipper and agent "me" tests: a logged-in user whose company is entered and verified. */
final class ShipperSteps {

    static final int COMPANY = 900;

    private ShipperSteps() {
    }

    /** Logs a user in with the company COMPANY (name 运达物流, verified, not authorised yet) and loads it. */
    static Store.User agent(Server server, String mobile) {
        return MeSteps.driver(server, mobile, u -> {
            JsonObject company = new JsonObject();
            company.addProperty("id", COMPANY);
            company.addProperty("name", "运达物流");
            company.addProperty("status", 2);
            company.addProperty("auth_status", 0);
            u.profile.add("wl_company", company);
            u.profile.addProperty("wl_company_id", String.valueOf(COMPANY));
            u.profile.addProperty("hz_company_id", COMPANY);
        });
    }

    /** A registered driver with a name, not logged in. */
    static Store.User driver(Server server, String mobile, String name) {
        synchronized (server.store) {
            Store.User d = server.store.addUser(mobile);
            d.profile.addProperty("name", name);
            return d;
        }
    }
}
