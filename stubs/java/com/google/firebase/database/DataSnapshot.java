// Stand-in for com.google.firebase:firebase-database (DataSnapshot).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One node of the database: its key and its JSON value. Children come in the database's key order
 * (integer keys first, by value, then the rest as strings); an array's children are keyed by index.
 * getValue gives Long, Double, Boolean, String, Map or List; getValue(Class) maps with Gson by
 * field name.
 */
public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean na = a.matches("-?\\d{1,9}"), nb = b.matches("-?\\d{1,9}");
        return na && nb ? Integer.compare(Integer.parseInt(a), Integer.parseInt(b)) : na ? -1 : nb ? 1 : a.compareTo(b);
    };
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value == null ? JsonNull.INSTANCE : value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Unlike Firebase, where child takes a slash-separated path, this looks up only a direct child
     * whose key equals the whole argument, so "a/b" gives a snapshot with a null value, and the
     * returned snapshot's getKey is that whole argument.
     */
    public DataSnapshot child(String path) {
        return new DataSnapshot(path, children().get(path));
    }

    public boolean hasChildren() {
        return !children().isEmpty();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : children().entrySet()) {
            list.add(new DataSnapshot(e.getKey(), e.getValue()));
        }
        return list;
    }

    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> type) {
        return GSON.fromJson(value, type);
    }

    private Map<String, JsonElement> children() {
        Map<String, JsonElement> map = new TreeMap<>(KEY_ORDER);
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    map.put(e.getKey(), e.getValue());
                }
            }
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) {
                    map.put(String.valueOf(i), array.get(i));
                }
            }
        }
        return map;
    }

    private static Object plain(JsonElement v) {
        if (v.isJsonNull()) {
            return null;
        } else if (v.isJsonPrimitive()) {
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            } else if (p.isString()) {
                return p.getAsString();
            }
            String s = p.getAsString();
            return s.matches("-?\\d+") ? (Object) Long.valueOf(s) : Double.valueOf(s);
        } else if (v.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : v.getAsJsonArray()) {
                list.add(plain(e));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
            map.put(e.getKey(), plain(e.getValue()));
        }
        return map;
    }
}
