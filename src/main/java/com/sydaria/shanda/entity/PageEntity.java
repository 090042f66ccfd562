package com.sydaria.shanda.entity;

import java.util.List;

/**
 * One page of a list answer: the raw rows as JSON text, and the rows parsed into results.
 */
public class PageEntity<T> {

    /**
     * rows and results are set separately; nothing in this class parses rows into results.
     */
    private String rows;
    private List<T> results;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
