/* Stand-in for the app's backend server (test-only): an answer, written as {"body": {resultCode, resultDesc, data?, page?}}. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Reply {
    public static final int OK = 1000;

    private final int code;
    private final String desc;
    private final boolean hasData;
    private final Object data;
    private JSONObject page;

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

    /**
     * Success for a paged list: slices the whole list by the request's currPage/pageSize (defaults
     * 1/15); data = the page's rows, page = {currPage, totalPage, pageSize, totalCount}.
     */
    public static Reply paged(List<?> all, Request req) {
        return paged(all, req, Function.identity());
    }

    /** As {@link #paged(List, Request)}, with only the page's rows turned into their views. */
    public static <T> Reply paged(List<T> all, Request req, Function<? super T, ?> view) {
        int size = req.pageSize();
        int curr = req.currPage();
        int total = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), (curr - 1) * size);
        int to = Math.min(all.size(), from + size);
        List<Object> rows = new ArrayList<Object>();
        for (T row : all.subList(from, to)) {
            rows.add(view.apply(row));
        }
        Reply r = new Reply(OK, "", true, rows);
        r.page = new JSONObject(true);
        r.page.put("currPage", curr);
        r.page.put("totalPage", total);
        r.page.put("pageSize", size);
        r.page.put("totalCount", all.size());
        return r;
    }

    /** The page of a paged answer, for fields beside the paging ones (e.g. toPjCount). */
    public JSONObject page() {
        return page;
    }

    public static Reply fail(int code, String desc) {
        return new Reply(code, desc, false, null);
    }

    /** The data of a success (an Alipay order string, a WechatPay object...), or null. */
    Object data() {
        return data;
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
        return body;
    }
}
