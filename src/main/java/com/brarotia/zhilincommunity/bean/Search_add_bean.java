package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The saved neighbour search words (pref history_neighours).
 */
public class Search_add_bean {
    private List<String> history;

    public List<String> getHistory() {
        return history;
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }
}
