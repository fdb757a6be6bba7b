package com.mobile.app.code.bean;

/**
 * Search posted on the bus (events 4, 5 and 6): the text and the page it is meant for.
 */
public class SearchDetaBean {

    private int page;
    private String search;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
