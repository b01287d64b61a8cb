/*
 * Wraps a list of ReplyDetailBean replies; the list is null until set and is returned by
 * reference.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyDetailInfo implements Serializable {
    private List<ReplyDetailBean> replyList;

    public List<ReplyDetailBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyDetailBean> replyList) {
        this.replyList = replyList;
    }
}
