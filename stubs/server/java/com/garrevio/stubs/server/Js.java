// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the JSON helpers shared by the endpoints.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/** Null-tolerant readers and small builders over Gson's tree model. */
final class Js {
    private Js() {
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        if (!has(o, key)) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The string, trimmed, or null when it is missing or blank. */
    static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    static int num(JsonObject o, String key, int dflt) {
        try {
            return has(o, key) ? o.get(key).getAsInt() : dflt;
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static Integer intOrNull(JsonObject o, String key) {
        try {
            return has(o, key) ? Integer.valueOf(o.get(key).getAsInt()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double dbl(JsonObject o, String key, double dflt) {
        try {
            return has(o, key) ? o.get(key).getAsDouble() : dflt;
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static Double dblOrNull(JsonObject o, String key) {
        try {
            return has(o, key) ? Double.valueOf(o.get(key).getAsDouble()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Accepts true/false, 1/0 and "1"/"true". */
    static boolean bool(JsonObject o, String key) {
        if (!has(o, key)) return false;
        JsonElement e = o.get(key);
        if (!e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble() != 0;
        String s = p.getAsString();
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    static JsonObject obj(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        return objects(arr(o, key));
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement e : arr(o, key)) {
            try {
                list.add(e.getAsInt());
            } catch (RuntimeException ignored) {
                // not a number: left out
            }
        }
        return list;
    }

    static JsonArray intArray(Iterable<Integer> values) {
        JsonArray a = new JsonArray();
        for (Integer v : values) a.add(v);
        return a;
    }

    static JsonArray toArray(Iterable<? extends JsonElement> values) {
        JsonArray a = new JsonArray();
        for (JsonElement v : values) a.add(v);
        return a;
    }

    /** Copies the given keys of src (when present) into dst. */
    static void copy(JsonObject src, JsonObject dst, String... keys) {
        for (String k : keys) {
            if (has(src, k)) dst.add(k, src.get(k).deepCopy());
        }
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Key of a result's members that StubServer also puts at the answer's top level (see {@link #lifted}). */
    static final String ENVELOPE = "__envelope";

    /** The result, with its members repeated at the answer's top level, where some use cases read them. */
    static JsonObject lifted(JsonObject r) {
        r.add(ENVELOPE, r.deepCopy());
        return r;
    }

    /** A result object with status true. */
    static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        return r;
    }

    /** A result object with status false and the reason code the use cases test for. */
    static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", false);
        r.addProperty("message", message);
        return r;
    }

    /** fail() plus a human-readable detail under both spellings the use cases read. */
    static JsonObject fail(String message, String detail) {
        JsonObject r = fail(message);
        r.addProperty("message_detail", detail);
        r.addProperty("messageDetail", detail);
        return r;
    }
}
