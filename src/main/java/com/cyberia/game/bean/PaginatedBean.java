/*
 * Carries a total kept as a String and an int more that reads 0 when never set; neither value is
 * parsed or checked here.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class PaginatedBean implements Serializable {
    private String total;
    private int more;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }
}
