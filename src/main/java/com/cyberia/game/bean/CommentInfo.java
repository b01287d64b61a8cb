/*
 * Pairs one page of CommentDetailBean entries with a PaginatedBean. Both start null and are set
 * and read independently, so nothing here checks that the list length matches the paging data.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements Serializable {
    private PaginatedBean paginated;
    private List<CommentDetailBean> comment_list;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public List<CommentDetailBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentDetailBean> comment_list) {
        this.comment_list = comment_list;
    }
}
