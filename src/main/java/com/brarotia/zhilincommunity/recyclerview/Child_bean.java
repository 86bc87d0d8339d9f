/*
 * Holds one entry's display and link data as plain mutable text fields; each getter returns what
 * the matching setter stored, with no checks or conversion. Because price, oldprice and sale are
 * Strings, a discount must be parsed first: price "80" and oldprice "100" give 100 - 80 = 20 only
 * after Double.parseDouble. A null or non-numeric value would throw.
 */
package com.brarotia.zhilincommunity.recyclerview;

/**
 * One goods or link entry of a theme (or of a banner row). type "2", "3" and "4" tell where a
 * tap leads; isstock "1"/"2" choose the corner badge.
 */
public class Child_bean {
    private String name;
    private String pic;
    private String type;
    private String url;
    private String price;
    private String sale;
    private String isstock;
    private String describe;
    /**
     * Stored independently of price; nothing here keeps oldprice above price or requires it to be
     * set.
     */
    private String oldprice;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getIsstock() {
        return isstock;
    }

    public void setIsstock(String isstock) {
        this.isstock = isstock;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }
}
