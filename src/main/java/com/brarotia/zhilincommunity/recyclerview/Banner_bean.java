package com.brarotia.zhilincommunity.recyclerview;

import java.util.List;

/**
 * The banner of a home shelf: rows shaped like themes, whose children are the slides.
 */
public class Banner_bean {
    private List<Theme_bean> rows;

    public List<Theme_bean> getRows() {
        return rows;
    }

    public void setRows(List<Theme_bean> rows) {
        this.rows = rows;
    }
}
