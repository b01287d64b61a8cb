/*
 * Carries only one rebate_id string, which is null until setRebate_id is called.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class RebateSubmitResultInfo implements Serializable {
    private String rebate_id;

    public String getRebate_id() {
        return rebate_id;
    }

    public void setRebate_id(String rebate_id) {
        this.rebate_id = rebate_id;
    }
}
