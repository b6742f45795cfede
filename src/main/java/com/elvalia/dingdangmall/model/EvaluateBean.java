/*
 * Holds one page of evaluations: getAll parses a JSON response into a Page plus a list of
 * EvaluateInfo entries. Both fields start non-null, so a response lacking either key still gives
 * usable defaults.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class EvaluateBean extends Base {

    private Page page = new Page();
    private List<EvaluateInfo> data = new ArrayList<EvaluateInfo>();

    public EvaluateBean(){
    }

    public EvaluateBean(Page page, List<EvaluateInfo> data) {
        this.page = page;
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<EvaluateInfo> getData() {
        return data;
    }

    public void setData(List<EvaluateInfo> data) {
        this.data = data;
    }


    /**
     * Malformed input reaches the caller as fastjson's JSONException.
     */
    public static EvaluateBean getAll(String respone) {
        EvaluateBean results = JSON.parseObject(respone, EvaluateBean.class);
        return results;
    }

}
