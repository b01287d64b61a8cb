/*
 * Stores a page number and a count and turns them into a JSON object with keys page and count.
 */
package com.cyberia.game.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class Pagination implements Serializable {
    public int page;
    public int count;

    public Pagination(int page, int count) {
        this.page = page;
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    /**
     * Builds a new object on each call, e.g. new Pagination(2, 20) gives {"page":2,"count":20}; if
     * put throws, the trace is printed and the partly filled object is still returned.
     */
    public JSONObject getPageInfo() {
        JSONObject pageInfo = new JSONObject();
        try {
            pageInfo.put("page", page);
            pageInfo.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pageInfo;
    }
}
