/*
 * Maps a category name to a color int. Eight names have fixed RGB values. Any other name is looked
 * up in a JSON list cached in preferences under shenghuobaike_result. Each such lookup parses that
 * list again into the public bean field, overwriting it.
 */
package com.brarotia.zhilincommunity.utils;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.bean.ShenghuobaikeBean;

import zuo.biao.library.util.PreferenceUtils;

/**
 * 根据名称返回对应的颜色值
 */

public class GetColor {
    public Gson gson = new Gson();
    public ShenghuobaikeBean shenghuobaikeBean;
    public int getRGBcolor(Context context,String name){
        // name must be non-null, because equals is called on it.
        if (name.equals("母婴知识")) {
            return Color.rgb(255,188,93);
        }else if(name.equals("旅游攻略")){
            return Color.rgb(180,111,211);
        }else if(name.equals("生活常识")){
            return Color.rgb(246,71,131);
        }else if(name.equals("养生休闲")){
            return Color.rgb(75,225,221);
        }else if(name.equals("家有厨神")){
            return Color.rgb(226,23,42);
        }else if(name.equals("宠物知识")){
            return Color.rgb(77,226,212);
        }else if(name.equals("健身达人")){
            return Color.rgb(71,121,202);
        }else if(name.equals("绿植之家")){
            return Color.rgb(0,198,126);
        }else{
            // Unknown names fall back to the cached list; with no cache, the first fixed color
            // (255,188,93) is returned.
            String shenghuobaike_result  = PreferenceUtils.getPrefString(context,"shenghuobaike_result","");
            int color = 0;
            if(!(shenghuobaike_result.equals(""))){
                shenghuobaikeBean = gson.fromJson(shenghuobaike_result,ShenghuobaikeBean.class);
                // The first entry whose class name matches wins, and its r, g and b strings are
                // parsed as decimal ints. For example, "0", "198", "126" gives the same color as
                // the fixed green.
                for (int i = 0;i<shenghuobaikeBean.getData().getIcon().size();i++){
                    if(name.equals(shenghuobaikeBean.getData().getIcon().get(i).getClass_name())){
                        String r = shenghuobaikeBean.getData().getIcon().get(i).getR();
                        String g = shenghuobaikeBean.getData().getIcon().get(i).getG();
                        String b = shenghuobaikeBean.getData().getIcon().get(i).getB();
                        color = Color.rgb(Integer.parseInt(r),Integer.parseInt(g),Integer.parseInt(b));
                        return color;

                    }
                }
                // No match returns 0, which as a color int is fully transparent black.
                return color;
            }else {
                return Color.rgb(255,188,93);
            }
        }
    }
}
