/*
 * Holds one theme: a name, an isname string, a numeric themeid and a list of Child_bean children,
 * all read and written through plain getters and setters.
 */
package com.brarotia.zhilincommunity.recyclerview;

import java.util.List;

public class Theme_bean {
    String name;
    String isname;
    /**
     * ItemClickAdapter turns themeid 6 into nested item type 2 and 3 into type 3; any other value
     * becomes type 1.
     */
    int themeid;

    List<Child_bean> child;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsname() {
        return isname;
    }

    public void setIsname(String isname) {
        this.isname = isname;
    }

    public int getThemeid() {
        return themeid;
    }

    public void setThemeid(int themeid) {
        this.themeid = themeid;
    }

    public List<Child_bean> getChild() {
        return child;
    }

    public void setChild(List<Child_bean> child) {
        this.child = child;
    }
}
