/*
 * Plain holder for one list of Search_List1_bean items, exposed through a getter and a setter.
 */
package com.brarotia.zhilincommunity.activity.search;

import java.util.List;

public class Act_Search_List_bean2 {

   List<Search_List1_bean> Search_List1_bean;

    public List<Search_List1_bean> getSearch_List1_bean() {
        return Search_List1_bean;
    }

    public void setSearch_List1_bean(List<Search_List1_bean> search_List1_bean) {
        this.Search_List1_bean = search_List1_bean;
    }
}
