/*
 * Holds the paging numbers of a list answer as three ints. Each stays 0 until the JSON or a setter
 * provides a value.
 */
package com.elvalia.dingdangmall.model;

/**
 * Paging information of a list answer ("page" in the response body).
 */
public class Page extends Base {

    private int currPage;
    private int totalPage;
    private int toPjCount;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getToPjCount() {
        return toPjCount;
    }

    public void setToPjCount(int toPjCount) {
        this.toPjCount = toPjCount;
    }

    @Override
    public String toString() {
        // For currPage 2, totalPage 5 and toPjCount 0 this gives "Page [currPage=2, totalPage=5,
        // toPjCount=0]".
        return "Page [currPage=" + currPage + ", totalPage=" + totalPage + ", toPjCount=" + toPjCount + "]";
    }
}
