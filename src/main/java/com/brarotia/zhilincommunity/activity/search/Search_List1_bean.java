package com.brarotia.zhilincommunity.activity.search;

import java.util.List;

/**
 * One group of the global search results: its kind (type), its name and its rows.
 */
public class Search_List1_bean {
    private int type;
    private String name;
    private List<Search_List2_bean> Search_List2_bean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Search_List2_bean> getSearch_List2_bean() {
        return Search_List2_bean;
    }

    public void setSearch_List2_bean(List<Search_List2_bean> Search_List2_bean) {
        this.Search_List2_bean = Search_List2_bean;
    }
}
