// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the menu endpoints.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Categories and items, one item, the global search and its detail pages. */
final class MenuApi {
    private MenuApi() {
    }

    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("getCategoriesAndItems", MenuApi::categoriesAndItems);
        r.put("getItem", MenuApi::item);
        r.put("globalSearch", MenuApi::search);
        r.put("getGlobalSearchDetails", MenuApi::searchDetails);
    }

    static boolean otherBusiness(State st, JsonObject req) {
        Integer id = Js.intOrNull(req, "businessId");
        return id != null && id != 0 && id != Js.num(st.business, "businessId", 0);
    }

    static JsonObject categoriesAndItems(State st, State.Session s, JsonObject req) {
        if (otherBusiness(st, req)) return Js.fail("UNKNOWN_BUSINESS");
        Integer categoryId = Js.intOrNull(req, "categoryId");
        Integer discountId = Js.intOrNull(req, "discountId");
        JsonObject r = Js.ok();
        List<JsonObject> items = new ArrayList<>();
        if (discountId != null && discountId > 0) {
            JsonObject discount = discount(st, discountId);
            if (discount == null) return Js.fail("DISCOUNT_NOT_FOUND");
            for (Integer id : Js.ints(discount, "itemIds")) {
                if (st.item(id) != null) items.add(st.item(id));
            }
            r.add("subCategories", new JsonArray());
        } else {
            int parent = categoryId == null ? 0 : categoryId;
            if (parent != 0 && !st.categories.containsKey(parent)) return Js.fail("CATEGORY_NOT_FOUND");
            r.add("subCategories", subCategories(st, s, parent, Js.bool(req, "allowPushForBeer")));
            for (JsonObject item : st.items.values()) {
                if (Js.num(item, "categoryId", 0) == parent) items.add(item);
            }
        }
        r.add("items", itemsJson(st, items));
        addImagePaths(r);
        r.add("multibuyDiscounts", discountsFor(st, items));
        return r;
    }

    static void addImagePaths(JsonObject r) {
        r.add("itemImagePaths", StoreApi.imagePaths("items"));
        r.add("categoryImagePaths", StoreApi.imagePaths("categories"));
        r.add("bannerImagePaths", StoreApi.imagePaths("banners"));
        r.add("markerImagePaths", StoreApi.imagePaths("markers"));
        r.add("listHeaderImagePaths", StoreApi.imagePaths("headers"));
    }

    static JsonObject item(State st, State.Session s, JsonObject req) {
        JsonObject item = st.item(Js.num(req, "itemId", 0));
        if (item == null) return Js.fail("ITEM_NOT_FOUND");
        JsonObject r = Js.ok();
        r.add("item", itemJson(st, item));
        r.add("imagePaths", StoreApi.imagePaths("items"));
        r.add("markerImagePaths", StoreApi.imagePaths("markers"));
        return r;
    }

    static JsonObject search(State st, State.Session s, JsonObject req) {
        if (otherBusiness(st, req)) return Js.fail("UNKNOWN_BUSINESS");
        String term = Js.text(req, "searchTerm");
        JsonArray results = new JsonArray();
        if (term != null && term.length() >= 2) {
            String t = term.toLowerCase(Locale.ROOT);
            for (JsonObject c : st.categories.values()) {
                if (Js.str(c, "name").toLowerCase(Locale.ROOT).contains(t) && !Js.bool(c, "push_for_beer")) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", Js.num(c, "id", 0));
                    j.addProperty("cat_id", Js.num(c, "id", 0));
                    j.addProperty("menuSearchResultType", "category");
                    j.addProperty("name", Js.str(c, "name"));
                    j.addProperty("app_image", Js.str(c, "app_image"));
                    results.add(j);
                }
            }
            for (JsonObject item : st.items.values()) {
                String text = (Js.str(item, "name") + " " + Js.str(item, "description")).toLowerCase(Locale.ROOT);
                if (!text.contains(t)) continue;
                JsonObject j = new JsonObject();
                j.addProperty("id", Js.num(item, "id", 0));
                j.addProperty("item_id", Js.num(item, "id", 0));
                j.addProperty("cat_id", Js.num(item, "categoryId", 0));
                j.addProperty("menuSearchResultType", "item");
                j.addProperty("item_type", Js.arr(item, "sizes").size() > 0 || Js.arr(item, "options").size() > 0 ? "complex" : "simple");
                j.addProperty("name", Js.str(item, "name"));
                j.addProperty("price", Js.dbl(item, "price", 0));
                j.addProperty("menu_price", menuPrice(item));
                j.addProperty("app_image", Js.str(item, "appImage"));
                j.addProperty("appGridImage", Js.str(item, "appGridImage"));
                results.add(j);
            }
        }
        JsonObject r = Js.ok();
        r.addProperty("searchTerm", term);
        r.add("searchResult", results);
        r.add("itemImagePaths", StoreApi.imagePaths("items"));
        r.add("categoryImagePaths", StoreApi.imagePaths("categories"));
        return r;
    }

    /** One page per category from the given one down, each with its sub-categories and items. */
    static JsonObject searchDetails(State st, State.Session s, JsonObject req) {
        int categoryId = Js.num(req, "categoryId", 0);
        if (!st.categories.containsKey(categoryId)) return Js.fail("CATEGORY_NOT_FOUND");
        JsonArray pages = new JsonArray();
        List<Integer> queue = new ArrayList<>();
        queue.add(categoryId);
        for (int i = 0; i < queue.size(); i++) {
            int id = queue.get(i);
            pages.add(page(st, s, id));
            for (JsonObject c : st.categories.values()) {
                if (Js.num(c, "parentId", 0) == id) queue.add(Js.num(c, "id", 0));
            }
        }
        JsonObject paths = new JsonObject();
        addImagePaths(paths);
        JsonObject r = Js.ok();
        r.add("pages", pages);
        r.add("imagePaths", paths);
        return r;
    }

    /** A category's page of a details answer: its subcategories, its items and their multibuy discounts (0 is the top). */
    static JsonObject page(State st, State.Session s, int id) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : st.items.values()) {
            if (Js.num(item, "categoryId", 0) == id) items.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("categoryTitle", Js.str(st.categories.get(id), "name"));
        page.addProperty("categoryId", id);
        page.add("subCategories", subCategories(st, s, id, false));
        page.add("items", itemsJson(st, items));
        page.add("multibuyDiscounts", discountsFor(st, items));
        return page;
    }

    // ---- JSON of categories and items ----

    /** A call-for-service (push_for_beer) category is listed only where the app allows it (its store has the service). */
    static JsonArray subCategories(State st, State.Session s, int parent, boolean pushForBeer) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.categories.values()) {
            if (Js.num(c, "parentId", 0) != parent || (Js.bool(c, "push_for_beer") && !pushForBeer)) continue;
            JsonObject j = c.deepCopy();
            j.remove("parentId");
            j.addProperty("gridMode", Js.bool(c, "gridMode"));
            // The app shows a category flagged for room / custom-place ordering only in that mode.
            j.addProperty("is_table_order_to_room", "room".equals(s.method));
            j.addProperty("is_table_order_to_customplace", "customplace".equals(s.method));
            a.add(j);
        }
        return a;
    }

    static JsonObject discount(State st, int id) {
        for (JsonObject d : Js.objects(st.seed, "multibuyDiscounts")) {
            if (Js.num(d, "discountId", 0) == id) return d;
        }
        return null;
    }

    static JsonArray discountsFor(State st, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject d : Js.objects(st.seed, "multibuyDiscounts")) {
            List<Integer> ids = Js.ints(d, "itemIds");
            boolean shown = items.stream().anyMatch(i -> ids.contains(Js.num(i, "id", 0)));
            if (!shown) continue;
            JsonObject j = new JsonObject();
            Js.copy(d, j, "discountId", "itemIds", "overlayImage", "overlayText");
            a.add(j);
        }
        return a;
    }

    static double menuPrice(JsonObject item) {
        double price = Js.dbl(item, "price", 0);
        List<JsonObject> sizes = Js.objects(item, "sizes");
        if (!sizes.isEmpty()) {
            price = Double.MAX_VALUE;
            for (JsonObject size : sizes) price = Math.min(price, Js.dbl(size, "price", 0));
        }
        return price;
    }

    static JsonArray itemsJson(State st, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) a.add(itemJson(st, item));
        return a;
    }

    /** An item as the app's JItem reads it, with its stock turned into sold_out. */
    static JsonObject itemJson(State st, JsonObject item) {
        JsonObject j = item.deepCopy();
        j.remove("categoryId");
        j.remove("stock");
        j.addProperty("menuPrice", menuPrice(item));
        j.addProperty("wasPrice", 0.0);
        Integer left = st.stock.get(Js.num(item, "id", 0));
        boolean soldOut = left != null && left <= 0;
        j.addProperty("sold_out", soldOut ? 1 : 0);
        if (soldOut) j.addProperty("availability_description", "Sold out for today");
        else if (left != null) j.addProperty("availability_description", "Only " + left + " left");
        return j;
    }
}
