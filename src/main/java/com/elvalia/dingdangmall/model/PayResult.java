/*
 * Copies the two values it needs out of the raw result map in its constructor and does not keep
 * the map itself.
 */
package com.elvalia.dingdangmall.model;

import java.util.Map;

/**
 * The result map of an Alipay payment (resultStatus "9000" is success).
 */
public class PayResult extends Base {

    private String resultStatus;
    private String result;

    public PayResult() {
    }

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing. A map lacking a key gives null
        // for that field, so {resultStatus=9000} yields a null result.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
