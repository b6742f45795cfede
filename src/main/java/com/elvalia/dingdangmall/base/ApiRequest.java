/*
 * Holds one API call's URL, parameters, header, upload files, voice files and two integer type
 * codes, and turns header and parameters into a signed payload. buildSignedParams nests the header
 * under "header" and the parameters under "body", serializes that map to one JSON string with
 * fastjson, and pairs it with a "token" that computeSignature derives from that exact string.
 * Every constructor reads requestType from the header, so the header must not be null.
 */
package com.elvalia.dingdangmall.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.model.Base;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends Base {
    /**
     * object_type stays OBJECT_NONE unless the five-argument int constructor or setObjectType sets
     * it; the file and voice constructors never touch it.
     */
    public final static int OBJECT_NONE = -1;
    public final static int OBJECT_DEFAULT = 0;
    public final static int OBJECT_JSON = 1;
    public final static int OBJECT_FORM = 2;
    /**
     * Both maps start empty, so only the file and voice constructors or the setters replace them;
     * the int constructors leave them empty.
     */
    private Map<String, File> files = new HashMap<String, File>();
    private Map<String, File> voices = new HashMap<String, File>();
    private String url;
    private Map<String, Object> params;
    private int object_type = OBJECT_NONE;
    private int type;
    private Map<String, Object> header;
    private String requestType;

    public ApiRequest(String url, Map<String, Object> params, Map<String, Object> header, int type, int objectType) {
        this.url = url;
        this.params = params;
        this.type = type;
        this.header = header;
        this.object_type = objectType;
        // A null header throws NullPointerException here. A non-String "requestType" value throws
        // ClassCastException, and a missing key leaves requestType null. setHeader later does not
        // refresh this field.
        this.requestType = (String) header.get("requestType");
    }

    public ApiRequest(String url, Map<String, Object> params, Map<String, Object> header, Map<String, File> files, int type) {
        this.url = url;
        this.params = params;
        this.type = type;
        this.header = header;
        this.files = files;
        this.requestType = (String) header.get("requestType");
    }

    public ApiRequest(String url, Map<String, Object> params, Map<String, Object> header, Map<String, File> files, Map<String, File> voices, int type) {
        this.url = url;
        this.params = params;
        this.type = type;
        this.header = header;
        this.files = files;
        this.voices = voices;
        this.requestType = (String) header.get("requestType");
    }

    public ApiRequest(String url, Map<String, Object> params, Map<String, Object> header) {
        // Chains through the four-argument constructor, so the defaults are type 1 and
        // OBJECT_NONE.
        this(url, params, header, 1);
    }

    public ApiRequest(String url, Map<String, Object> params, Map<String, Object> header, int type) {
        this(url, params, header, type, OBJECT_NONE);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getHeader() {
        return header;
    }

    public void setHeader(Map<String, Object> header) {
        this.header = header;
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    public Map<String, File> getVoices() {
        return voices;
    }

    public void setVoices(Map<String, File> voices) {
        this.voices = voices;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getObjectType() {
        return object_type;
    }

    public void setObjectType(int object_type) {
        this.object_type = object_type;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public Map<String, String> buildSignedParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("header", getHeader());
        map.put("body", getParams());

        // The token is computed over this same string, so a payload with changed params must be
        // rebuilt to keep the pair consistent.
        String json_param = JSON.toJSONString(map);
        Map<String, String> result = new HashMap<String, String>();
        // Concatenating with "" turns the int signature into decimal text.
        result.put("token", "" + computeSignature(json_param));
        result.put("json_param", json_param);
        // Logs the whole payload and token at verbose level.
        Log.v("body", result.toString());
        return result;
    }

    // Rolling hash over the JSON payload, masked to a non-negative int
    public static int computeSignature(String json_param) {
        int hash = 20150615;
        for (int i = 0; i < json_param.length(); ++i) {
            // Each character mixes the hash shifted left by 5, the hash shifted right by 2 and the
            // char code, then XORs that into the hash; int overflow wraps silently.
            hash ^= (hash << 5) + json_param.charAt(i) + (hash >> 2);
        }
        // The mask clears only the sign bit, so a hash of -5 (0xFFFFFFFB) becomes 2147483643.
        return 2147483647 & hash;
    }
}
