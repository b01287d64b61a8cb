/*
 * Holds a list named pay_list whose entries are OrderListBean records of pay type, recharge amount
 * and recharge time, all kept as strings.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeInfo implements Serializable {
    /**
     * The field is pay_list while the element type is OrderListBean, so the accessor names follow
     * the field, not the type.
     */
    private List<OrderListBean> pay_list;

    public List<OrderListBean> getPay_list() {
        return pay_list;
    }

    public void setPay_list(List<OrderListBean> pay_list) {
        this.pay_list = pay_list;
    }

    public static class OrderListBean implements Serializable {
        private String pay_type;
        private String recharge_amount;
        /**
         * The time is stored as whatever text was set; no format is enforced or parsed.
         */
        private String recharge_time;

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(String recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public String getRecharge_time() {
            return recharge_time;
        }

        public void setRecharge_time(String recharge_time) {
            this.recharge_time = recharge_time;
        }
    }
}
