/* Stand-in for the app's backend server (test-only): the in-memory state — named tables of JSON rows
   with auto ids, single config objects from the seed, the request log, "sent" SMS codes and uploaded files. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** Selects rows in {@link #select}. */
    public interface Filter {
        boolean test(JSONObject row);
    }

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<String, List<JSONObject>>();
    private final Map<String, Integer> nextIds = new HashMap<String, Integer>();
    private final JSONObject config = new JSONObject(true);
    private final List<JSONObject> requests = new ArrayList<JSONObject>();
    private final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    private final Map<String, String> lastSmsCodes = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final String baseUrl;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Loads {"config": {...}, "tables": {name: [rows]}}; "{base}" in any string becomes baseUrl. */
    synchronized void load(String seedJson) {
        JSONObject seed = JSON.parseObject(seedJson.replace("{base}", baseUrl));
        JSONObject cfg = seed.getJSONObject("config");
        if (cfg != null) {
            config.putAll(cfg);
        }
        JSONObject tbls = seed.getJSONObject("tables");
        if (tbls != null) {
            for (String name : tbls.keySet()) {
                JSONArray rows = tbls.getJSONArray(name);
                for (int i = 0; i < rows.size(); i++) {
                    insert(name, rows.getJSONObject(i));
                }
            }
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    // ---------------------------------------------------------------- time

    /** Current time in ms. */
    public long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- tables

    private List<JSONObject> table(String name) {
        List<JSONObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<JSONObject>();
            tables.put(name, t);
        }
        return t;
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** All rows of a table (the rows themselves, in insertion order; the list is a copy). */
    public synchronized List<JSONObject> all(String table) {
        return new ArrayList<JSONObject>(table(table));
    }

    /** The row whose "id" equals id (compared as strings), or null. */
    public synchronized JSONObject get(String table, Object id) {
        return find(table, "id", id);
    }

    /** First row whose field equals value (compared as strings), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        List<JSONObject> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** All rows whose field equals value (compared as strings). */
    public synchronized List<JSONObject> findAll(String table, String field, Object value) {
        return select(table, row -> same(row.get(field), value));
    }

    /** The rows the filter accepts, in insertion order. */
    public synchronized List<JSONObject> select(String table, Filter filter) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject row : table(table)) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Adds the row; gives it the next integer "id" when it has none. Returns the stored row. The two
     * kinds of orders (skillOrders, orders) share one sequence: the buyer's order list names either by id.
     */
    public synchronized JSONObject insert(String table, JSONObject row) {
        String sequence = "skillOrders".equals(table) ? "orders" : table;
        Integer next = nextIds.get(sequence);
        if (next == null) {
            next = 1;
        }
        Object id = row.get("id");
        if (id == null) {
            row.put("id", next);
            next++;
        } else {
            try {
                next = Math.max(next, Integer.parseInt(String.valueOf(id)) + 1);
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not move the counter
            }
        }
        nextIds.put(sequence, next);
        table(table).add(row);
        return row;
    }

    /** Merges changes into the row with that id; returns the row, or null when there is none. */
    public synchronized JSONObject update(String table, Object id, Map<String, ?> changes) {
        JSONObject row = get(table, id);
        if (row != null) {
            row.putAll(changes);
        }
        return row;
    }

    public synchronized boolean delete(String table, Object id) {
        JSONObject row = get(table, id);
        return row != null && table(table).remove(row);
    }

    // ---------------------------------------------------------------- config

    /** A config object from the seed ("initInfo", "version", "overtime", "order", ...), or an empty object. */
    public synchronized JSONObject config(String name) {
        JSONObject o = config.getJSONObject(name);
        return o == null ? new JSONObject() : o;
    }

    public synchronized Object configValue(String name) {
        return config.get(name);
    }

    // ---------------------------------------------------------------- request log

    synchronized void logRequest(String path, String requestType, JSONObject body) {
        JSONObject r = new JSONObject(true);
        r.put("path", path);
        r.put("requestType", requestType);
        r.put("body", body);
        requests.add(r);
    }

    /** Logged requests {path, requestType, body} to one path (e.g. "user/login"), oldest first. */
    public synchronized List<JSONObject> requests(String path) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject r : requests) {
            if (path.equals(r.getString("path"))) {
                out.add(r);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Records a "sent" code (instead of sending an SMS). */
    public synchronized void putSmsCode(String phone, String optType, String code) {
        smsCodes.put(phone + "#" + optType, code);
        lastSmsCodes.put(phone, code);
    }

    /** The last code sent to the phone, any optType; null when none. */
    public synchronized String smsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /** The last code sent to the phone for that optType; null when none. */
    public synchronized String smsCode(String phone, String optType) {
        return smsCodes.get(phone + "#" + optType);
    }

    /** Removes a used code. */
    public synchronized void consumeSmsCode(String phone, String optType) {
        smsCodes.remove(phone + "#" + optType);
    }

    // ---------------------------------------------------------------- uploaded files

    /** Keeps the bytes and returns the URL they are served at (GET baseUrl + "files/" + name). */
    public synchronized String saveFile(String filename, byte[] bytes) {
        String safe = filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (files.size() + 1) + "_" + safe;
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }
}
