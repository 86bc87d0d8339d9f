package com.brarotia.zhilincommunity.bean;

/**
 * One flea-market post in detail (code 242).
 */
public class Act_Tiaosaoshichang_infobean {
    private TiaosaoshichangBean.DataBean.LstBean data;

    public TiaosaoshichangBean.DataBean.LstBean getData() {
        return data;
    }
}
