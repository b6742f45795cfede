/* Stand-in for the app's backend server (test-only): an answer, written as {"body": {resultCode, resultDesc, data?, page?}}. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
    public static final int OK = 1000;

    private final int code;
    private final String desc;
    private final boolean hasData;
    private final Object data;
    private JSONObject page;
    private final Map<String, Object> extra = new LinkedHashMap<String, Object>();

    private Reply(int code, String desc, boolean hasData, Object data) {
        this.code = code;
        this.desc = desc;
        this.hasData = hasData;
        this.data = data;
    }

    /** Success without data: the client then receives the whole body. */
    public static Reply ok() {
        return new Reply(OK, "成功", false, null);
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "成功", true, data);
    }

    /** Success for a paged list: data = rows, page = {currPage, totalPage}. */
    public static Reply page(List<?> rows, int currPage, int totalPage) {
        Reply r = new Reply(OK, "", true, rows);
        r.page = new JSONObject(true);
        r.page.put("currPage", currPage);
        r.page.put("totalPage", totalPage);
        return r;
    }

    /** Slices the whole list by the request's currPage/pageSize (defaults 1/15). */
    public static Reply paged(List<?> all, Request req) {
        int size = req.pageSize();
        int curr = req.currPage();
        int total = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), (curr - 1) * size);
        int to = Math.min(all.size(), from + size);
        Reply r = page(new ArrayList<Object>(all.subList(from, to)), curr, total);
        r.page.put("pageSize", size);
        r.page.put("totalCount", all.size());
        return r;
    }

    public static Reply fail(int code, String desc) {
        return new Reply(code, desc, false, null);
    }

    /** Adds a key to the page object (e.g. toPjCount). */
    public Reply pageField(String key, Object value) {
        if (page == null) {
            page = new JSONObject(true);
        }
        page.put(key, value);
        return this;
    }

    /** Adds a key next to data/page in the body (e.g. isRead). */
    public Reply bodyField(String key, Object value) {
        extra.put(key, value);
        return this;
    }

    public int code() {
        return code;
    }

    public String desc() {
        return desc;
    }

    public Object data() {
        return data;
    }

    public JSONObject page() {
        return page;
    }

    public JSONObject toBody() {
        JSONObject body = new JSONObject(true);
        body.put("resultCode", code);
        body.put("resultDesc", desc == null ? "" : desc);
        if (hasData) {
            body.put("data", data);
        }
        if (page != null) {
            body.put("page", page);
        }
        body.putAll(extra);
        return body;
    }
}
