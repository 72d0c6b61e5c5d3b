// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the campaign and deep-link endpoints.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The seed's campaigns: a pop-up for people in some outcodes (optionally new customers only) whose
 * deep link adds an item to the basket ("add"), opens a category or item ("view") or only informs
 * ("info"). The action call answers the menu pages the link leads to and, for "add", the basket.
 */
final class CampaignApi {
    private CampaignApi() {
    }

    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("getLocationMatchingCampaign", CampaignApi::matching);
        r.put("recordPopupDisplay", CampaignApi::recordDisplay);
        r.put("getNotificationAction", CampaignApi::action);
    }

    static JsonObject campaign(State st, int id) {
        for (JsonObject c : Js.objects(st.seed, "campaigns")) {
            if (Js.num(c, "id", 0) == id) return c;
        }
        return null;
    }

    /** The first campaign for this place that the user has not dismissed, as UCGetLocationMatchingCampaign.Result; or null. */
    static JsonObject matchFor(State st, State.Session s, JsonObject req, JsonObject location) {
        if (location == null) return null;
        String outcode = Js.str(location, "outcode") != null ? Js.str(location, "outcode")
                : st.nearestOutcode(Js.dbl(location, "lat", 0), Js.dbl(location, "lng", 0));
        List<Integer> dismissed = Js.ints(req, "dismissedCampaignIds");
        JsonObject m = st.member(s);
        boolean ordered = Js.bool(req, "orderPlacedPreviously") || (m != null && Js.num(m, "ordersPlaced", 0) > 0);
        for (JsonObject c : Js.objects(st.seed, "campaigns")) {
            if (dismissed.contains(Js.num(c, "id", 0)) || (Js.bool(c, "newCustomersOnly") && ordered)) continue;
            boolean here = false;
            for (JsonElement oc : Js.arr(c, "outcodes")) here |= oc.getAsString().equalsIgnoreCase(outcode);
            if (!here) continue;
            JsonObject link = new JsonObject();
            link.addProperty("action", Js.str(c, "action"));
            link.addProperty("image", Js.str(c, "image"));
            link.addProperty("campaign_id", Js.num(c, "id", 0));
            link.add("imagePaths", StoreApi.imagePaths("items"));
            JsonObject r = Js.ok();
            r.addProperty("displayMessage", Js.str(c, "displayMessage"));
            r.add("deepLink", link);
            return r;
        }
        return null;
    }

    private static JsonObject locationOf(State st, JsonObject req) {
        if (!Js.has(req, "lat") || !Js.has(req, "long")) return null;
        JsonObject location = new JsonObject();
        location.addProperty("lat", Js.dbl(req, "lat", 0));
        location.addProperty("lng", Js.dbl(req, "long", 0));
        return location;
    }

    static JsonObject matching(State st, State.Session s, JsonObject req) {
        JsonObject location = locationOf(st, req);
        if (location == null) return Js.fail("NO_LOCATION");
        JsonObject r = matchFor(st, s, req, location);
        return r != null ? r : Js.fail("NO_CAMPAIGN");
    }

    static JsonObject recordDisplay(State st, State.Session s, JsonObject req) {
        int id = Js.num(req, "campaignId", 0);
        if (campaign(st, id) == null) return Js.fail("CAMPAIGN_NOT_FOUND");
        st.popupDisplays.merge(id, 1, Integer::sum);
        return Js.ok();
    }

    /**
     * What tapping a campaign does. "add" puts its item in the basket at the campaign's store; a basket
     * from another store is a conflict that the app confirms by asking again with ignoreConflicts.
     */
    static JsonObject action(State st, State.Session s, JsonObject req) {
        JsonObject c = campaign(st, Js.num(req, "campaignId", 0));
        if (c == null) return Js.fail("CAMPAIGN_NOT_FOUND");
        JsonObject r = Js.ok();
        JsonObject location = locationOf(st, req);
        if (location != null) {
            JsonObject search = new JsonObject();
            search.addProperty("lat", Js.dbl(location, "lat", 0));
            search.addProperty("long", Js.dbl(location, "lng", 0));
            JsonObject found = StoreApi.setUserLocation(st, s, search);
            if (Js.bool(found, "status")) {
                r.add("locationSearch", found);
                r.addProperty("locationPostcode", Js.str(s.location, "postcode"));
            }
        }
        Integer itemId = Js.intOrNull(c, "itemId");
        int categoryId = itemId != null ? Js.num(st.item(itemId), "categoryId", 0) : Js.num(c, "categoryId", 0);
        if ("add".equals(Js.str(c, "action")) && itemId != null) {
            int storeId = Js.num(c, "storeId", 1);
            boolean otherStore = s.storeId != null && s.storeId != storeId && !s.basket.lines.isEmpty();
            if (otherStore && !Js.bool(req, "ignoreConflicts")) {
                JsonArray conflicts = new JsonArray();
                conflicts.add("Your basket holds items from " + Js.str(State.profile(st.store(s.storeId)), "name") + "; they will be removed.");
                r.add("conflicts", conflicts);
                r.add("basket", BasketApi.basketJson(st, s));
                return r;
            }
            if (otherStore) s.basket.clear();
            if (s.storeId == null || s.storeId != storeId) {
                s.storeId = storeId;
                if (StoreApi.methodProblem(st.store(storeId), s.method, s.location) != null) s.method = "collection";
            }
            JsonObject add = new JsonObject();
            add.addProperty("itemId", itemId);
            add.addProperty("quantityChange", 1);
            JsonObject added = BasketApi.changeItemQuantity(st, s, add);
            if (!Js.bool(added, "status")) return added;
            r.addProperty("addedItemId", itemId);
        } else if ("view".equals(Js.str(c, "action"))) {
            if (itemId != null) r.addProperty("deepLinkItemId", itemId);
            r.addProperty("deepLinkCatId", categoryId);
        }
        if (categoryId != 0) {
            JsonObject details = new JsonObject();
            details.addProperty("categoryId", categoryId);
            JsonObject pages = MenuApi.searchDetails(st, s, details);
            // The category's ancestors come first, top down, so that the app files it under its parent.
            JsonArray all = new JsonArray();
            List<Integer> ancestors = new ArrayList<>();
            int parent = categoryId;
            do {
                parent = Js.num(st.categories.get(parent), "parentId", 0);
                ancestors.add(0, parent);
            } while (parent != 0);
            for (int id : ancestors) all.add(MenuApi.page(st, s, id));
            all.addAll(Js.arr(pages, "pages"));
            r.add("pages", all);
            r.add("imagePaths", Js.obj(pages, "imagePaths"));
        }
        r.add("basket", BasketApi.basketJson(st, s));
        return r;
    }
}
