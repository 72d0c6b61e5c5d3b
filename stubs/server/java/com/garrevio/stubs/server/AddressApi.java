// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the delivery-address endpoints.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/** A member's delivery addresses (kept under "addresses" on the member) and the postcode look-up. */
final class AddressApi {
    private AddressApi() {
    }

    /**
     * Maps the app's request names to this class's handlers.
     */
    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("getMemberDeliveryAddresses", AddressApi::addresses);
        r.put("updateMemberDeliveryAddress", AddressApi::update);
        r.put("lookupPostcode", AddressApi::lookup);
    }

    /** The stores that deliver to a postcode, with what they charge. */
    private static JsonArray deliveryStores(State st, String postcode) {
        // A store is listed when State.deliveryZone finds a zone for the place and the store's
        // profile is active; the cost is 0 if the zone has none. An unknown or null postcode gives
        // an empty array.
        JsonArray a = new JsonArray();
        JsonObject place = postcode == null ? null : st.placePostcode(postcode);
        if (place == null) return a;
        for (JsonObject store : st.stores.values()) {
            JsonObject zone = State.deliveryZone(store, place);
            if (zone == null || !Js.bool(State.profile(store), "active")) continue;
            JsonObject d = new JsonObject();
            d.addProperty("id", State.storeId(store));
            d.addProperty("cost", Js.dbl(zone, "cost", 0));
            a.add(d);
        }
        return a;
    }

    static JsonObject addresses(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        JsonArray list = new JsonArray();
        for (JsonObject a : Js.objects(PaymentApi.list(m, "addresses"))) {
            // The copy takes the fallback names and deliveryStores, so the stored address is not
            // changed.
            JsonObject j = a.deepCopy();
            if (!Js.has(j, "firstname")) j.addProperty("firstname", Js.str(m, "firstName"));
            if (!Js.has(j, "lastname")) j.addProperty("lastname", Js.str(m, "lastName"));
            j.add("deliveryStores", deliveryStores(st, Js.str(a, "postcode")));
            list.add(j);
        }
        JsonObject r = Js.ok();
        r.add("addresses", list);
        return r;
    }

    /** Deletes (deleteAddressId), edits (addressId) or adds (neither) one address. */
    static JsonObject update(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        JsonArray list = PaymentApi.list(m, "addresses");
        // deleteAddressId wins over addressId. For example, deleteAddressId 3 with addressId 5
        // deletes address 3. When both are 0 or absent, a new address is added.
        int delete = Js.num(req, "deleteAddressId", 0);
        int id = delete > 0 ? delete : Js.num(req, "addressId", 0);
        JsonObject address = null;
        for (JsonObject a : Js.objects(list)) {
            if (Js.num(a, "id", -1) == id) address = a;
        }
        // A positive id that matches no address fails before anything is changed. If several
        // addresses share the id, the last one is used.
        if (id > 0 && address == null) return Js.fail("ADDRESS_NOT_FOUND");
        if (delete > 0) {
            list.remove(address);
            return Js.ok();
        }
        String line1 = Js.text(req, "address1");
        String city = Js.text(req, "city");
        String postcode = Js.text(req, "postcode");
        if (line1 == null || city == null || postcode == null) return Js.fail("MISSING_FIELDS", "Please fill in the address, town and postcode.");
        // The postcode must resolve through placePostcode before the address is created or edited.
        if (st.placePostcode(postcode) == null) return Js.fail("invalid postcode", "We could not find " + postcode + ".");
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", PaymentApi.nextId(list));
            list.add(address);
        }
        address.addProperty("address1", line1);
        address.addProperty("address2", Js.str(req, "address2") == null ? "" : Js.str(req, "address2"));
        address.addProperty("city", city);
        // The postcode is stored upper-cased, and the country comes from the member, not from the
        // request.
        address.addProperty("postcode", postcode.toUpperCase(java.util.Locale.ROOT));
        address.addProperty("country", Js.str(m, "country"));
        if (Js.has(req, "companyName")) address.addProperty("company_name", Js.text(req, "companyName"));
        if (Js.has(req, "driverInstructions")) address.addProperty("driver_instructions", Js.text(req, "driverInstructions"));
        JsonObject r = Js.ok();
        r.addProperty("addressId", Js.num(address, "id", 0));
        return r;
    }

    /** The seed's street addresses at a postcode; with a delivery check, only where a store delivers. */
    static JsonObject lookup(State st, State.Session s, JsonObject req) {
        String postcode = Js.text(req, "postcode");
        JsonObject place = postcode == null ? null : st.placePostcode(postcode);
        JsonArray locations = new JsonArray();
        JsonObject r;
        if (place == null) {
            r = Js.fail("postcode could not be found");
        } else if (Js.num(req, "deliveryCheckBusinessId", 0) != 0 && deliveryStores(st, postcode).size() == 0) {
            r = Js.fail("business cannot deliver to postcode");
        } else {
            r = Js.ok();
            String key = State.normalisePostcode(postcode);
            // Seed addresses are keyed by the normalised postcode, and each copy gets the place's
            // postcode.
            for (JsonObject a : Js.objects(Js.obj(Js.obj(st.seed, "places"), "addresses"), key)) {
                JsonObject j = a.deepCopy();
                j.addProperty("postcode", Js.str(place, "postcode"));
                locations.add(j);
            }
        }
        // locations is always present, and it is empty on failure.
        r.add("locations", locations);
        return r;
    }
}
