/*
 * Holds one list whose element type is VouchersInfo.VouchersList, reusing that nested type rather
 * than declaring its own.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class DJJInfo implements Serializable {
    private List<VouchersInfo.VouchersList> list;

    public List<VouchersInfo.VouchersList> getList() {
        return list;
    }

    public void setList(List<VouchersInfo.VouchersList> list) {
        this.list = list;
    }
}
