package com.brarotia.zhilincommunity.recyclerview;

/**
 * One child category in the horizontal strip under a shelf's banner.
 */
public class Childsort_bean {
    private String id;
    private String name;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
