/*
 * Plain holder that pairs a list of BollSortInfo results with a page number; the list is stored as
 * given, and pages stays 0 until setPages is called.
 */
package com.bx.bx_doll.entity.wallet;

import com.bx.bx_doll.entity.MyRank.BollSortInfo;

import java.util.List;

public class MyRank {
    private List<BollSortInfo> sortResult;
    private int pages;

    public MyRank(List<BollSortInfo> sortResult) {
        this.sortResult = sortResult;
    }

    public List<BollSortInfo> getSortResult() {
        return sortResult;
    }

    public void setSortResult(List<BollSortInfo> sortResult) {
        this.sortResult = sortResult;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
