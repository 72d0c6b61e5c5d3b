// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the business, style and store endpoints.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Business profile, app style, slides, gallery, store search and selection, times, tables, places. */
final class StoreApi {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm", Locale.UK);
    private static final double[] SCALES = {1, 1.5, 2, 3};

    private StoreApi() {
    }

    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("getBusinessProfile", StoreApi::businessProfile);
        r.put("checkAppStyleUpdate", StoreApi::checkAppStyleUpdate);
        r.put("getAppStyle", StoreApi::appStyle);
        r.put("getHelpSlides", StoreApi::helpSlides);
        r.put("getGallery", StoreApi::gallery);
        r.put("setUserLocation", StoreApi::setUserLocation);
        r.put("changeSelectedStore", StoreApi::changeSelectedStore);
        r.put("getStoreTimeSlots", StoreApi::timeSlots);
        r.put("getStoreTables", StoreApi::tables);
        r.put("registerTableAlert", StoreApi::tableAlert);
        r.put("getStoreRooms", StoreApi::rooms);
        r.put("getStoreCustomplaces", StoreApi::customPlaces);
        r.put("getStoreCustomplaceSubs", StoreApi::customPlaceSubs);
        r.put("getOrderPrepTime", StoreApi::prepTime);
        r.put("beaconUpdate", StoreApi::beacon);
        r.put("getSSSPosBusinessBumpTimes", StoreApi::bumpTimes);
    }

    /** Image paths for the four densities, e.g. images/items/2x (the app appends "/" and the file). */
    static JsonArray imagePaths(String area) {
        JsonArray a = new JsonArray();
        for (double scale : SCALES) {
            JsonObject p = new JsonObject();
            p.addProperty("scale", scale);
            p.addProperty("path", "images/" + area + "/" + (scale == 1.5 ? "1.5" : String.valueOf((int) scale)) + "x");
            a.add(p);
        }
        return a;
    }

    // ---- business and style ----

    static JsonObject businessProfile(State st, State.Session s, JsonObject req) {
        int id = Js.num(req, "businessId", 0);
        if (id != Js.num(st.business, "businessId", 0)) return Js.fail("UNKNOWN_BUSINESS");
        JsonObject r = Js.obj(st.business, "profile").deepCopy();
        st.resolveLinks(r);
        r.addProperty("status", true);
        r.addProperty("businessId", id);
        r.addProperty("countryDetectedServerSide", Js.str(st.business, "countryDetectedServerSide"));
        JsonObject m = st.member(s);
        r.addProperty("orderPlacedPreviously", m != null && Js.num(m, "ordersPlaced", 0) > 0);
        JsonArray profiles = new JsonArray();
        for (JsonObject store : st.stores.values()) {
            if (Js.bool(State.profile(store), "active")) profiles.add(storeProfile(st, store));
        }
        r.add("storeProfiles", profiles);
        r.add("storeLogoPaths", imagePaths("stores"));
        r.add("storeTypes", Js.obj(st.business, "storeTypes").deepCopy());
        return r;
    }

    static JsonObject checkAppStyleUpdate(State st, State.Session s, JsonObject req) {
        JsonObject r = Js.ok();
        r.addProperty("lastUpdated", Js.str(Js.obj(st.seed, "appStyle"), "lastUpdated"));
        return r;
    }

    static JsonObject appStyle(State st, State.Session s, JsonObject req) {
        JsonObject style = Js.obj(st.seed, "appStyle");
        JsonObject r = Js.ok();
        JsonArray colours = new JsonArray();
        JsonObject given = Js.obj(style, "colours");
        for (int id = 1; id <= Js.num(style, "colourIdCount", 0); id++) {
            String hex = Js.has(given, String.valueOf(id)) ? Js.str(given, String.valueOf(id)) : Js.str(style, "defaultColour");
            long argb = Long.parseLong(hex.substring(1), 16);
            JsonObject c = new JsonObject();
            c.addProperty("colour_id", id);
            c.addProperty("alpha", (int) (argb >> 24) & 0xff);
            c.addProperty("red", (int) (argb >> 16) & 0xff);
            c.addProperty("green", (int) (argb >> 8) & 0xff);
            c.addProperty("blue", (int) argb & 0xff);
            colours.add(c);
        }
        r.add("colours", colours);
        JsonArray images = new JsonArray();
        for (JsonObject img : Js.objects(style, "images")) {
            JsonObject i = img.deepCopy();
            for (String density : new String[]{"mdpi_1x_available", "hdpi_1_5x_available", "xhdpi_2x_available", "xxhdpi_3x_available"}) {
                i.addProperty(density, 1);
            }
            images.add(i);
        }
        r.add("images", images);
        r.add("texts", Js.arr(style, "texts").deepCopy());
        r.add("settings", Js.arr(style, "settings").deepCopy());
        r.add("imagePaths", imagePaths("style"));
        r.addProperty("lastUpdated", Js.str(style, "lastUpdated"));
        return r;
    }

    static JsonObject helpSlides(State st, State.Session s, JsonObject req) {
        String type = Js.text(req, "type") == null ? "introduction" : Js.text(req, "type");
        JsonArray slides = new JsonArray();
        for (JsonObject slide : Js.objects(st.seed, "helpSlides")) {
            if (type.equals(Js.str(slide, "type"))) {
                JsonObject j = new JsonObject();
                Js.copy(slide, j, "title", "image");
                slides.add(j);
            }
        }
        JsonObject r = Js.ok();
        r.add("slides", slides);
        r.addProperty("path", "images/slides/");
        return r;
    }

    static JsonObject gallery(State st, State.Session s, JsonObject req) {
        JsonObject g = Js.obj(st.seed, "gallery");
        JsonObject r = Js.ok();
        r.add("categories", Js.arr(g, "categories").deepCopy());
        r.add("images", Js.obj(g, "images").deepCopy());
        r.addProperty("imagesPath", "images/gallery/");
        r.addProperty("thumbNailsPath", "images/gallery/thumbs/");
        return r;
    }

    // ---- store profiles and times ----

    static ZoneId zone(JsonObject store) {
        String tz = Js.str(State.profile(store), "time_zone");
        return ZoneId.of(tz == null ? "Europe/London" : tz);
    }

    static String holidayMessage(JsonObject store, LocalDate date) {
        String md = String.format(Locale.ROOT, "%02d-%02d", date.getMonthValue(), date.getDayOfMonth());
        for (JsonObject h : Js.objects(store, "holidays")) {
            if (md.equals(Js.str(h, "monthDay")) || date.toString().equals(Js.str(h, "date"))) return Js.str(h, "message");
        }
        return null;
    }

    /** The open segments of a store for "collection" or "delivery" on a date; "24:00" ends at midnight. */
    static List<ZonedDateTime[]> segments(JsonObject store, String kind, LocalDate date) {
        List<ZonedDateTime[]> list = new ArrayList<>();
        if (holidayMessage(store, date) != null) return list;
        JsonObject all = Js.obj(store, "hours");
        // table service keeps the collection hours unless the store gives it its own
        JsonObject hours = Js.obj(all, "table".equals(kind) && !Js.has(all, "table") ? "collection" : kind);
        String day = date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toLowerCase(Locale.ROOT);
        JsonArray spans = Js.has(hours, day) ? hours.getAsJsonArray(day) : Js.arr(hours, "daily");
        ZoneId zone = zone(store);
        for (JsonElement span : spans) {
            String from = span.getAsJsonArray().get(0).getAsString();
            String to = span.getAsJsonArray().get(1).getAsString();
            ZonedDateTime start = date.atTime(LocalTime.parse(from)).atZone(zone);
            ZonedDateTime end = "24:00".equals(to) ? date.plusDays(1).atStartOfDay(zone) : date.atTime(LocalTime.parse(to)).atZone(zone);
            if (!end.isAfter(start)) end = end.plusDays(1);
            list.add(new ZonedDateTime[]{start, end});
        }
        return list;
    }

    /** When the store is next open for this kind: now when it is open, else the next start. */
    static ZonedDateTime nextOpen(JsonObject store, String kind, ZonedDateTime now) {
        for (int d = -1; d <= 7; d++) {
            for (ZonedDateTime[] seg : segments(store, kind, now.toLocalDate().plusDays(d))) {
                if (!now.isBefore(seg[0]) && now.isBefore(seg[1])) return now;
                if (seg[0].isAfter(now)) return seg[0];
            }
        }
        return null;
    }

    static ZonedDateTime now(JsonObject store) {
        return ZonedDateTime.now(State.clock.withZone(zone(store))).truncatedTo(ChronoUnit.MINUTES);
    }

    private static JsonArray segmentsJson(List<ZonedDateTime[]> segs) {
        JsonArray a = new JsonArray();
        for (ZonedDateTime[] seg : segs) {
            JsonObject j = new JsonObject();
            j.addProperty("startTime", ISO.format(seg[0]));
            j.addProperty("endTime", ISO.format(seg[1]));
            a.add(j);
        }
        return a;
    }

    static JsonObject storeDay(JsonObject store, LocalDate date) {
        JsonObject day = new JsonObject();
        day.addProperty("date", date.toString());
        day.addProperty("holidayMessage", holidayMessage(store, date));
        day.add("collectionTimes", segmentsJson(runningOn(store, "collection", date)));
        day.add("deliveryTimes", segmentsJson(runningOn(store, "delivery", date)));
        return day;
    }

    /**
     * A day's segments as the app's timetable holds them: the last one, when it ends at midnight, runs on
     * through the next day's segment that starts then, so a store open all day stays open past midnight.
     */
    private static List<ZonedDateTime[]> runningOn(JsonObject store, String kind, LocalDate date) {
        List<ZonedDateTime[]> segs = segments(store, kind, date);
        if (!segs.isEmpty()) {
            ZonedDateTime[] last = segs.get(segs.size() - 1);
            for (ZonedDateTime[] next : segments(store, kind, date.plusDays(1))) {
                if (next[0].equals(last[1])) last[1] = next[1];
            }
        }
        return segs;
    }

    /** The week's opening (collection) hours as the app lists them: {"Monday": "12:00 - 22:00", ...}. */
    static JsonObject openingHours(JsonObject store) {
        JsonObject week = new JsonObject();
        LocalDate monday = LocalDate.now(State.clock.withZone(zone(store))).with(java.time.DayOfWeek.MONDAY);
        JsonObject hours = Js.obj(Js.obj(store, "hours"), "collection");
        for (int d = 0; d < 7; d++) {
            LocalDate date = monday.plusDays(d);
            String day = date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toLowerCase(Locale.ROOT);
            List<String> spans = new ArrayList<>();
            for (JsonElement span : Js.has(hours, day) ? hours.getAsJsonArray(day) : Js.arr(hours, "daily")) {
                spans.add(span.getAsJsonArray().get(0).getAsString() + " - " + span.getAsJsonArray().get(1).getAsString());
            }
            week.addProperty(date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH), spans.isEmpty() ? "Closed" : String.join(", ", spans));
        }
        return week;
    }

    /** A store as the app's JStoreProfile reads it: the seeded profile plus times computed for today on. */
    static JsonObject storeProfile(State st, JsonObject store) {
        JsonObject p = State.profile(store).deepCopy();
        st.resolveLinks(p);
        ZonedDateTime now = now(store);
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++) days.add(storeDay(store, now.toLocalDate().plusDays(d)));
        p.add("storeDays", days);
        p.add("storeTimes", days.get(0).deepCopy());
        p.add("openhours_json", openingHours(store));
        if (Js.bool(p, "has_order_to_table")) {
            // today's table-service periods, with one from yesterday that runs on past midnight
            List<ZonedDateTime[]> table = new ArrayList<>();
            for (ZonedDateTime[] seg : segments(store, "table", now.toLocalDate().minusDays(1))) {
                if (seg[1].isAfter(now.toLocalDate().atStartOfDay(zone(store)))) table.add(seg);
            }
            table.addAll(segments(store, "table", now.toLocalDate()));
            JsonObject tableTimes = new JsonObject();
            tableTimes.add("times", segmentsJson(table));
            p.add("tableTimes", tableTimes);
        }
        p.addProperty("collection_time_mins", Js.num(store, "prepTimeMinutes", 15));
        p.addProperty("can_deliver", Js.bool(p, "has_deliveries"));
        ZonedDateTime nextCollection = Js.bool(p, "has_collections") ? nextOpen(store, "collection", now) : null;
        ZonedDateTime nextDelivery = Js.bool(p, "has_deliveries") ? nextOpen(store, "delivery", now) : null;
        p.addProperty("next_open_collection_iso", nextCollection == null ? null : ISO.format(nextCollection));
        p.addProperty("next_open_delivery_iso", nextDelivery == null ? null : ISO.format(nextDelivery));
        JsonObject known = new JsonObject();
        for (JsonObject type : Js.objects(store, "customplaceTypes")) {
            JsonObject t = customPlaceType(store, type, true);
            known.add(String.valueOf(Js.num(type, "id", 0)), t);
        }
        p.add("known_customplace_types", known);
        return p;
    }

    private static JsonObject customPlaceType(JsonObject store, JsonObject type, boolean withPlaces) {
        JsonObject t = new JsonObject();
        Js.copy(type, t, "id", "flavor_singular", "flavor_plural", "allow_subs", "is_default");
        t.addProperty("store_id", State.storeId(store));
        if (withPlaces) t.add("customplaces", Js.arr(type, "customplaces").deepCopy());
        return t;
    }

    /** Distance, delivery terms and opening of a store as seen from a location (JStoreUserLocationData). */
    static JsonObject locationData(JsonObject store, JsonObject location) {
        JsonObject p = State.profile(store);
        ZonedDateTime now = now(store);
        JsonObject zone = State.deliveryZone(store, location);
        int prep = Js.num(store, "prepTimeMinutes", 15);
        JsonObject j = new JsonObject();
        j.addProperty("storeId", State.storeId(store));
        j.addProperty("distanceMetres", Math.round(State.distanceMetres(Js.dbl(location, "lat", 0), Js.dbl(location, "lng", 0),
                Js.dbl(p, "latitude", 0), Js.dbl(p, "longitude", 0))));
        j.addProperty("canDeliver", zone != null);
        j.addProperty("deliveryCost", zone == null ? 0 : Js.dbl(zone, "cost", 0));
        j.addProperty("minimumDeliverySpend", zone == null ? 0 : Js.dbl(zone, "minSpend", 0));
        j.addProperty("deliveryTimeMinutes", zone == null ? 0 : Js.num(zone, "deliveryTimeMinutes", 30));
        j.addProperty("zoneName", zone == null ? null : Js.str(zone, "name"));
        j.addProperty("buildTimeMinutes", prep);
        j.addProperty("advancedOrderDelayTimeMins", 0);
        ZonedDateTime nextDelivery = zone == null ? null : nextOpen(store, "delivery", now);
        if (nextDelivery != null && nextDelivery.isAfter(now)) {
            String when = nextDelivery.toLocalDate().equals(now.toLocalDate()) ? HH_MM.format(nextDelivery)
                    : nextDelivery.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.UK) + " " + HH_MM.format(nextDelivery);
            j.addProperty("nextOpenDelivery", when);
        }
        if (Js.bool(p, "useTimeTableSlots")) {
            j.addProperty("earliestSlotCollectionTime", firstSlot(store, "collection", now, prep));
            if (zone != null) {
                j.addProperty("earliestSlotDeliveryTime", firstSlot(store, "delivery", now, prep + Js.num(zone, "deliveryTimeMinutes", 30)));
            }
        }
        return j;
    }

    /** The first bookable slot today as "start - end" (ISO), or null. */
    private static String firstSlot(JsonObject store, String kind, ZonedDateTime now, int leadMinutes) {
        List<ZonedDateTime[]> slots = slots(store, kind, now.toLocalDate(), now.plusMinutes(leadMinutes), 15);
        for (ZonedDateTime[] slot : slots) {
            if (slot[2] == null) return ISO.format(slot[0]) + " - " + ISO.format(slot[1]);
        }
        return null;
    }

    /**
     * The slots of a day, each {start, end, marker}; the marker is non-null for slots that start
     * before the earliest time the kitchen can make (they are listed as unavailable).
     */
    static List<ZonedDateTime[]> slots(JsonObject store, String kind, LocalDate date, ZonedDateTime earliest, int step) {
        List<ZonedDateTime[]> list = new ArrayList<>();
        for (ZonedDateTime[] seg : segments(store, kind, date)) {
            for (ZonedDateTime t = seg[0]; !t.plusMinutes(step).isAfter(seg[1]); t = t.plusMinutes(step)) {
                ZonedDateTime end = t.plusMinutes(step);
                if (end.isBefore(earliest.minusHours(1))) continue;
                list.add(new ZonedDateTime[]{t, end, t.isBefore(earliest) ? t : null});
            }
        }
        return list;
    }

    // ---- location and selection ----

    static JsonObject setUserLocation(State st, State.Session s, JsonObject req) {
        JsonObject location;
        String postcode = Js.text(req, "postcode");
        if (postcode != null) {
            location = st.placePostcode(postcode);
            if (location == null) {
                s.location = null;
                return Js.fail("invalid postcode");
            }
        } else if (Js.has(req, "lat") && Js.has(req, "long")) {
            double lat = Js.dbl(req, "lat", 0);
            double lng = Js.dbl(req, "long", 0);
            location = new JsonObject();
            location.addProperty("lat", lat);
            location.addProperty("lng", lng);
            String outcode = st.nearestOutcode(lat, lng);
            if (outcode != null) location.addProperty("outcode", outcode);
        } else {
            return Js.fail("Could not find destination");
        }
        s.location = location;
        if (Js.text(req, "registerId") != null) s.registerId = Js.text(req, "registerId");
        double radius = Js.dbl(st.business, "storeSearchRadiusMetres", 20000);
        List<JsonObject> inReach = new ArrayList<>();
        for (JsonObject store : st.stores.values()) {
            JsonObject p = State.profile(store);
            if (!Js.bool(p, "active") || Js.bool(p, "hide_from_store_search_app")) continue;
            JsonObject data = locationData(store, location);
            if (Js.bool(data, "canDeliver") || Js.dbl(data, "distanceMetres", 0) <= radius) inReach.add(data);
        }
        inReach.sort(Comparator.comparingDouble(d -> Js.dbl(d, "distanceMetres", 0)));
        JsonArray profiles = new JsonArray();
        JsonArray holidays = new JsonArray();
        for (JsonObject data : inReach) {
            JsonObject store = st.store(Js.num(data, "storeId", 0));
            profiles.add(storeProfile(st, store));
            String holiday = holidayMessage(store, now(store).toLocalDate());
            if (holiday != null) {
                JsonObject h = new JsonObject();
                h.addProperty("store_id", State.storeId(store));
                h.addProperty("closed_holiday_message", holiday);
                holidays.add(h);
            }
        }
        JsonObject r = Js.ok();
        r.add("storeProfiles", profiles);
        r.add("stores", Js.toArray(inReach));
        r.add("location", latLng(location));
        r.add("store_holidays_today", holidays);
        if (Js.bool(req, "returnCampaign")) {
            JsonObject campaign = CampaignApi.matchFor(st, s, req, location);
            if (campaign != null) r.add("campaign", campaign);
        }
        return r;
    }

    private static JsonObject latLng(JsonObject location) {
        JsonObject l = new JsonObject();
        l.addProperty("lat", Js.dbl(location, "lat", 0));
        l.addProperty("lng", Js.dbl(location, "lng", 0));
        return l;
    }

    /** delivery, collection, table, room or customplace from the app's method text and flags. */
    static String methodOf(String method, int toRoom, int toCustomPlace) {
        String m = method == null ? "" : method.toLowerCase(Locale.ROOT);
        if (m.contains("deliver")) return "delivery";
        if (m.contains("collect")) return "collection";
        if (m.contains("room") || toRoom == 1) return "room";
        if (m.contains("custom") || toCustomPlace == 1) return "customplace";
        if (m.contains("table")) return "table";
        return "collection";
    }

    /** Null when the store takes orders this way (and delivers to the location), else the reason. */
    static String methodProblem(JsonObject store, String method, JsonObject location) {
        JsonObject p = State.profile(store);
        switch (method) {
            case "delivery":
                if (!Js.bool(p, "has_deliveries")) return "STORE_DOES_NOT_DELIVER";
                return location != null && State.deliveryZone(store, location) == null ? "OUTSIDE_DELIVERY_AREA" : null;
            case "table":
                return Js.bool(p, "has_order_to_table") ? null : "NO_TABLE_ORDERS";
            case "room":
                return Js.bool(p, "has_table_order_to_room") ? null : "NO_ROOM_ORDERS";
            case "customplace":
                return Js.bool(p, "has_table_order_to_customplace") ? null : "NO_CUSTOMPLACE_ORDERS";
            default:
                return Js.bool(p, "has_collections") ? null : "NO_COLLECTIONS";
        }
    }

    static JsonObject changeSelectedStore(State st, State.Session s, JsonObject req) {
        JsonObject store = st.store(Js.intOrNull(req, "store_id"));
        if (store == null || !Js.bool(State.profile(store), "active")) return Js.fail("STORE_NOT_FOUND");
        String method = methodOf(Js.str(req, "method"), Js.num(req, "is_table_order_to_room", 0), Js.num(req, "is_table_order_to_customplace", 0));
        JsonObject location = s.location;
        String postcode = Js.text(req, "postcode");
        Integer addressId = Js.intOrNull(req, "deliveryAddressId");
        JsonObject m = st.member(s);
        if (addressId != null && m != null) {
            for (JsonObject a : Js.objects(m, "addresses")) {
                if (Js.num(a, "id", -1) == addressId && Js.text(a, "postcode") != null) postcode = Js.text(a, "postcode");
            }
        }
        if (postcode != null) {
            location = st.placePostcode(postcode);
            if (location == null) return Js.fail("invalid postcode");
        }
        String problem = methodProblem(store, method, location);
        if (problem != null) return Js.fail(problem);
        s.location = location;
        s.storeId = State.storeId(store);
        s.method = method;
        s.customplaceTypeId = "customplace".equals(method) ? Js.intOrNull(req, "customplace_type_id") : null;
        s.subscriptionType = Js.text(req, "subscriptionType");
        if (!"table".equals(method) && !"room".equals(method)) s.tableName = null;
        BasketApi.dropIncompatibleLines(st, s);
        JsonObject r = Js.ok();
        JsonArray profiles = new JsonArray();
        profiles.add(storeProfile(st, store));
        r.add("storeProfiles", profiles);
        r.add("basket", BasketApi.basketJson(st, s));
        if (location != null) {
            JsonArray stores = new JsonArray();
            stores.add(locationData(store, location));
            r.add("stores", stores);
            r.add("location", latLng(location));
        }
        return r;
    }

    // ---- times, tables, rooms, places ----

    private static JsonObject storeOf(State st, State.Session s, JsonObject req) {
        JsonObject store = st.store(Js.intOrNull(req, "storeId"));
        return store != null ? store : st.store(s.storeId);
    }

    static JsonObject timeSlots(State st, State.Session s, JsonObject req) {
        JsonObject store = storeOf(st, s, req);
        if (store == null) return Js.fail("STORE_NOT_FOUND");
        String method = methodOf(Js.str(req, "method"), 0, 0);
        String kind = "delivery".equals(method) ? "delivery" : "collection";
        int step = Math.max(5, Js.num(Js.obj(st.business, "profile"), "orderRequestTimeMinutesInterval", 15));
        int lead = Js.num(store, "prepTimeMinutes", 15);
        if ("delivery".equals(kind)) {
            JsonObject zone = State.deliveryZone(store, s.location);
            lead += zone == null ? 30 : Js.num(zone, "deliveryTimeMinutes", 30);
        }
        ZonedDateTime earliest = now(store).plusMinutes(lead);
        JsonObject r = Js.ok();
        String selected = Js.text(req, "selectedDate");
        List<LocalDate> dates = new ArrayList<>();
        if (selected == null) {
            for (int d = 0; d < 7 && dates.size() < 3; d++) {
                LocalDate date = now(store).toLocalDate().plusDays(d);
                if (slots(store, kind, date, earliest, step).stream().anyMatch(x -> x[2] == null)) dates.add(date);
            }
            JsonArray slotDates = new JsonArray();
            for (LocalDate d : dates) slotDates.add(d.toString());
            // Only a business whose customers pick the day gets the dates; the others get the first day's times.
            if ("NEXT_WORKING_DAYS".equalsIgnoreCase(Js.str(Js.obj(st.business, "profile"), "order_time_model"))) r.add("slotDates", slotDates);
        } else {
            try {
                dates.add(LocalDate.parse(selected.length() > 10 ? selected.substring(0, 10) : selected));
            } catch (RuntimeException e) {
                return Js.fail("INVALID_DATE");
            }
        }
        JsonArray timeSlots = new JsonArray();
        JsonArray unavailable = new JsonArray();
        if (!dates.isEmpty()) {
            for (ZonedDateTime[] slot : slots(store, kind, dates.get(0), earliest, step)) {
                JsonObject entry = new JsonObject();
                entry.addProperty(ISO.format(slot[0]), ISO.format(slot[0]) + " - " + ISO.format(slot[1]));
                timeSlots.add(entry);
                if (slot[2] != null) unavailable.add(entry.deepCopy());
            }
        }
        r.addProperty("result", !timeSlots.isEmpty());
        r.add("timeSlots", timeSlots);
        r.add("unavailable", unavailable);
        return r;
    }

    static JsonObject tables(State st, State.Session s, JsonObject req) {
        JsonObject store = storeOf(st, s, req);
        if (store == null) return Js.fail("STORE_NOT_FOUND");
        JsonObject r = Js.ok();
        r.add("tables", Js.arr(store, "tables").deepCopy());
        return r;
    }

    static JsonObject tableAlert(State st, State.Session s, JsonObject req) {
        JsonObject store = storeOf(st, s, req);
        if (store == null) return Js.fail("STORE_NOT_FOUND");
        String name = Js.text(req, "tableName");
        boolean known = false;
        for (JsonObject t : Js.objects(store, "tables")) known |= name != null && name.equals(Js.str(t, "name"));
        for (JsonObject t : Js.objects(store, "rooms")) known |= name != null && name.equals(Js.str(t, "name"));
        if (!known) return Js.fail("TABLE_NOT_FOUND");
        JsonObject alert = new JsonObject();
        alert.addProperty("storeId", State.storeId(store));
        alert.addProperty("tableName", name);
        st.tableAlerts.add(alert);
        s.tableName = name;
        JsonObject r = Js.ok();
        r.addProperty("message", "The team at " + Js.str(State.profile(store), "name") + " knows you are at " + name + ".");
        return r;
    }

    static JsonObject rooms(State st, State.Session s, JsonObject req) {
        JsonObject store = storeOf(st, s, req);
        if (store == null) return Js.fail("STORE_NOT_FOUND");
        JsonObject r = Js.ok();
        r.add("rooms", Js.arr(store, "rooms").deepCopy());
        return r;
    }

    static JsonObject customPlaces(State st, State.Session s, JsonObject req) {
        JsonObject store = storeOf(st, s, req);
        if (store == null) return Js.fail("STORE_NOT_FOUND");
        JsonArray types = new JsonArray();
        for (JsonObject type : Js.objects(store, "customplaceTypes")) types.add(customPlaceType(store, type, true));
        JsonObject r = Js.ok();
        r.add("customplaces_by_type", types);
        return r;
    }

    static JsonObject customPlaceSubs(State st, State.Session s, JsonObject req) {
        JsonObject store = storeOf(st, s, req);
        if (store == null) return Js.fail("STORE_NOT_FOUND");
        String place = String.valueOf(Js.num(req, "customplaceId", 0));
        JsonArray subs = new JsonArray();
        for (JsonObject type : Js.objects(store, "customplaceTypes")) {
            for (JsonElement sub : Js.arr(Js.obj(type, "subs"), place)) subs.add(sub.deepCopy());
        }
        JsonObject r = Js.ok();
        r.add("customplaceSubs", subs);
        return r;
    }

    static JsonObject prepTime(State st, State.Session s, JsonObject req) {
        JsonObject store = st.store(s.storeId);
        if (store == null) {
            JsonObject r = Js.fail("NO_STORE_SELECTED");
            r.addProperty("prepTime", 0);
            return r;
        }
        int units = 0;
        for (State.Line line : s.basket.lines) units += line.quantity;
        JsonObject r = Js.ok();
        r.addProperty("prepTime", Js.num(store, "prepTimeMinutes", 15) + 5 * (units / 5));
        r.addProperty("message", "");
        return r;
    }

    static JsonObject beacon(State st, State.Session s, JsonObject req) {
        JsonObject store = st.store(Js.intOrNull(req, "storeId"));
        if (store == null) return Js.fail("STORE_NOT_FOUND");
        int id = State.storeId(store);
        int change = Js.num(req, "enter", 0) == 1 ? 1 : -1;
        st.beaconVisitors.put(id, Math.max(0, st.beaconVisitors.getOrDefault(id, 0) + change));
        return Js.ok();
    }

    /** When an order placed now would be ready, per store (collection, and delivery where offered). */
    static JsonObject bumpTimes(State st, State.Session s, JsonObject req) {
        if (MenuApi.otherBusiness(st, req)) return Js.fail("UNKNOWN_BUSINESS");
        JsonArray list = new JsonArray();
        JsonObject perStore = new JsonObject();
        Map<Integer, JsonObject> sorted = new TreeMap<>(st.stores);
        for (JsonObject store : sorted.values()) {
            ZonedDateTime now = now(store);
            JsonObject b = new JsonObject();
            b.addProperty("storeId", State.storeId(store));
            int prep = Js.num(store, "prepTimeMinutes", 15);
            b.addProperty("prepTimeMinutes", prep);
            b.addProperty("collectionReadyTime", HH_MM.format(now.plusMinutes(prep)));
            List<JsonObject> zones = Js.objects(store, "deliveryZones");
            if (!zones.isEmpty()) {
                b.addProperty("deliveryReadyTime", HH_MM.format(now.plusMinutes(prep + Js.num(zones.get(0), "deliveryTimeMinutes", 30))));
            }
            list.add(b);
            perStore.add(String.valueOf(State.storeId(store)), b.deepCopy());
        }
        JsonObject r = Js.ok();
        r.add("bumpTimes", list);
        r.add("bumpTimePerStore", perStore);
        return r;
    }
}
