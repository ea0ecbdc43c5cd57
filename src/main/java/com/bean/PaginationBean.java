package com.bean;

import java.io.Serializable;

/**
 * Paging block of a list reply.
 */
public class PaginationBean implements Serializable {

    public int curPage;
    public int totalPage;
    public int totalCount;
}
