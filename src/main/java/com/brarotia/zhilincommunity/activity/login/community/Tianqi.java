/*
 * Shows a seven-day weather forecast screen built from a forecast object passed in the starting
 * Intent under the key "tianqi". onCreate inflates the layout, then initView and setview look up
 * every widget into fields. initData reads the object, setCity fills today's summary and the
 * life-index titles, and setXingqi fills seven day columns with labels, day and night icons,
 * dates, wind, and the high and low temperature lists handed to myView. Nothing here starts a
 * network request; the HTTP success callback only logs, and the back control finishes the
 * activity.
 */
package com.brarotia.zhilincommunity.activity.login.community;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.TianqiBean;
import com.brarotia.zhilincommunity.view.MyView;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.Log;

public class Tianqi extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout news_back;
    private TextView tv_city;
    private TextView tv_wendu;
    private TextView tv_tianqi;
    private TextView chenlian;
    private TextView lvyou;
    private TextView xiche;
    private TextView guomin;
    private TextView diaoyu;
    private TextView guangjie;
    private TextView liangshai;
    private TextView fangfengzheng;
    /**
     * Forecast body read from the Intent in initData; setCity and setXingqi dereference it without
     * checks, so the Intent must carry it before onCreate runs.
     */
    TianqiBean.ShowapiResBodyBean tianqiBean;
    private MyView myView;
    /**
     * tv1–tv7 with iv1–iv7 form the upper row of day columns: a day label plus the daytime weather
     * icon for days one to seven.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private ImageView iv5;
    private ImageView iv6;
    private ImageView iv7;
    /**
     * tvx1–tvx7 with ivx1–ivx7 form the lower row, repeating the day label with the night weather
     * icon.
     */
    private TextView tvx1;
    private TextView tvx2;
    private TextView tvx3;
    private TextView tvx4;
    private TextView tvx5;
    private TextView tvx6;
    private TextView tvx7;
    private ImageView ivx1;
    private ImageView ivx2;
    private ImageView ivx3;
    private ImageView ivx4;
    private ImageView ivx5;
    private ImageView ivx6;
    private ImageView ivx7;
    /**
     * Month/day labels for the seven columns, filled through getday.
     */
    private TextView atvd1;
    private TextView atvd2;
    private TextView atvd3;
    private TextView atvd4;
    private TextView atvd5;
    private TextView atvd6;
    private TextView atvd7;
    /**
     * windN holds day N's daytime wind direction and windjN its daytime wind power; night wind is
     * not shown.
     */
    private TextView wind1;
    private TextView windj1;
    private TextView wind2;
    private TextView windj2;
    private TextView wind3;
    private TextView windj3;
    private TextView wind4;
    private TextView windj4;
    private TextView wind5;
    private TextView windj5;
    private TextView wind6;
    private TextView windj6;
    private TextView wind7;
    private TextView windj7;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must stay in this order: initView assigns every widget field, and initData
        // then writes into those fields, so swapping them would dereference null views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_tianqi_activity);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // The second argument passes this activity, whose onClick handles the news_back id by
        // finishing.
        news_back = $(R.id.news_back, this);

        tv_city = $(R.id.tv_city);
        tv_wendu = $(R.id.act_weather_tv_temp);
        tv_tianqi = $(R.id.act_weather_tv_tianqi);
        chenlian = $(R.id.act_weather_life_chenlian);
        lvyou = $(R.id.act_weather_life_lvyou);
        xiche = $(R.id.act_weather_life_xiche);
        guomin = $(R.id.act_weather_life_guomin);
        diaoyu = $(R.id.act_weather_life_diaoyu);
        guangjie = $(R.id.act_weather_life_guangjie);
        liangshai = $(R.id.act_weather_life_liangshai);
        fangfengzheng = $(R.id.act_weather_life_fangfengzheng);
        // Called last so the header widgets and the seven-column widgets are all assigned before
        // initData runs.
        setview();

    }


    //天气折线各控件初始化
    private void setview() {
        myView = (MyView) $(R.id.act_weather_zhexian);

        tv1 = (TextView) $(R.id.act_weather_tv_1);
        iv1 = (ImageView) $(R.id.act_weather_iv_1);
        tv2 = (TextView) $(R.id.act_weather_tv_2);
        iv2 = (ImageView) $(R.id.act_weather_iv_2);
        tv3 = (TextView) $(R.id.act_weather_tv_3);
        iv3 = (ImageView) $(R.id.act_weather_iv_3);
        tv4 = (TextView) $(R.id.act_weather_tv_4);
        iv4 = (ImageView) $(R.id.act_weather_iv_4);
        tv5 = (TextView) $(R.id.act_weather_tv_5);
        iv5 = (ImageView) $(R.id.act_weather_iv_5);
        tv6 = (TextView) $(R.id.act_weather_tv_6);
        iv6 = (ImageView) $(R.id.act_weather_iv_6);
        tv7 = (TextView) $(R.id.act_weather_tv_7);
        iv7 = (ImageView) $(R.id.act_weather_iv_7);


        tvx1 = (TextView) $(R.id.act_weather_tv_xia1);
        ivx1 = (ImageView) $(R.id.act_weather_iv_xia1);
        tvx2 = (TextView) $(R.id.act_weather_tv_xia2);
        ivx2 = (ImageView) $(R.id.act_weather_iv_xia2);
        tvx3 = (TextView) $(R.id.act_weather_tv_xia3);
        ivx3 = (ImageView) $(R.id.act_weather_iv_xia3);
        tvx4 = (TextView) $(R.id.act_weather_tv_xia4);
        ivx4 = (ImageView) $(R.id.act_weather_iv_xia4);
        tvx5 = (TextView) $(R.id.act_weather_tv_xia5);
        ivx5 = (ImageView) $(R.id.act_weather_iv_xia5);
        tvx6 = (TextView) $(R.id.act_weather_tv_xia6);
        ivx6 = (ImageView) $(R.id.act_weather_iv_xia6);
        tvx7 = (TextView) $(R.id.act_weather_tv_xia7);
        ivx7 = (ImageView) $(R.id.act_weather_iv_xia7);

        atvd1 = (TextView) $(R.id.act_weather_atv_d1);
        atvd2 = (TextView) $(R.id.act_weather_atv_d2);
        atvd3 = (TextView) $(R.id.act_weather_atv_d3);
        atvd4 = (TextView) $(R.id.act_weather_atv_d4);
        atvd5 = (TextView) $(R.id.act_weather_atv_d5);
        atvd6 = (TextView) $(R.id.act_weather_atv_d6);
        atvd7 = (TextView) $(R.id.act_weather_atv_d7);

        wind1 = (TextView) $(R.id.act_weather_wind_1);
        windj1 = (TextView) $(R.id.act_weather_windji_1);
        wind2 = (TextView) $(R.id.act_weather_wind_2);
        windj2 = (TextView) $(R.id.act_weather_windji_2);
        wind3 = (TextView) $(R.id.act_weather_wind_3);
        windj3 = (TextView) $(R.id.act_weather_windji_3);
        wind4 = (TextView) $(R.id.act_weather_wind_4);
        windj4 = (TextView) $(R.id.act_weather_windji_4);
        wind5 = (TextView) $(R.id.act_weather_wind_5);
        windj5 = (TextView) $(R.id.act_weather_windji_5);
        wind6 = (TextView) $(R.id.act_weather_wind_6);
        windj6 = (TextView) $(R.id.act_weather_windji_6);
        wind7 = (TextView) $(R.id.act_weather_wind_7);
        windj7 = (TextView) $(R.id.act_weather_windji_7);
    }

    @Override
    public void initData() {
        // A missing or differently typed "tianqi" extra leaves tianqiBean null or throws on the
        // cast, and setCity then fails on its first access.
        tianqiBean = (TianqiBean.ShowapiResBodyBean) getIntent().getSerializableExtra("tianqi");
        setCity();
        setXingqi();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Only news_back is handled; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        switch (requestCode) {
            // Request code 100 is the only case, and it just logs the raw JSON; the response does
            // not update any view.
            case 100:
                Log.e("result+100", resultJson);
                break;

        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    /**
     * Fills the header from F1 (today) only, then the eight life-index labels from F1's index
     * titles.
     */
    private void setCity() {
        tv_city.setText(tianqiBean.getCityInfo().getC3());
        // Shows the night (low) value first, then the day (high) value: night "3" and day "12"
        // give "3℃~12℃".
        tv_wendu.setText(tianqiBean.getF1().getNight_air_temperature() + "℃~"
                + tianqiBean.getF1().getDay_air_temperature() + "℃");
        Log.e("tianqiBean.getF1().getDay_air_temperature()", "" + tianqiBean.getF1().getDay_air_temperature());
        Log.e("tianqiBean.getF1().getDay_air_temperature()", "" + tianqiBean.getF1().getNight_air_temperature());
        // Equal day and night weather is shown once; otherwise both appear as "day~night". Either
        // way four spaces follow, then the daytime wind direction and power run together, for
        // example "Sunny~Cloudy    " plus direction plus power.
        if (tianqiBean.getF1().getDay_weather().equals(tianqiBean.getF1().getNight_weather())) {
            tv_tianqi.setText(tianqiBean.getF1().getDay_weather() + "    "
                    + tianqiBean.getF1().getDay_wind_direction() + tianqiBean.getF1().getDay_wind_power());
        } else {
            tv_tianqi.setText(tianqiBean.getF1().getDay_weather() + "~" + tianqiBean.getF1().getNight_weather()
                    + "    " + tianqiBean.getF1().getDay_wind_direction() + tianqiBean.getF1().getDay_wind_power());
        }
        chenlian.setText(tianqiBean.getF1().getIndex().getCl().getTitle());
        lvyou.setText(tianqiBean.getF1().getIndex().getTravel().getTitle());
        xiche.setText(tianqiBean.getF1().getIndex().getWash_car().getTitle());
        guomin.setText(tianqiBean.getF1().getIndex().getAg().getTitle());
        diaoyu.setText(tianqiBean.getF1().getIndex().getDy().getTitle());
        guangjie.setText(tianqiBean.getF1().getIndex().getGj().getTitle());
        liangshai.setText(tianqiBean.getF1().getIndex().getLs().getTitle());
        fangfengzheng.setText(tianqiBean.getF1().getIndex().getPk().getTitle());

    }

    /**
     * Day highs for F1–F7 in day order; setXingqi appends seven values, and since initData runs
     * once per onCreate the list ends up with exactly seven entries.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Night lows in the same order as list, so index i in both lists belongs to the same day.
     */
    private List<Integer> lowlist = new ArrayList<>();

    /**
     * Fills all seven columns field by field, F1 through F7; each block writes the same label to
     * the upper and lower row so both rows line up by day.
     */
    private void setXingqi() {

        // Columns one and two use fixed "today" and "tomorrow" labels instead of getweekday; only
        // columns three to seven show weekday names.
        tv1.setText("今天");
        ImageLoaderUtil.loadImage(iv1, tianqiBean.getF1().getDay_weather_pic());
        tvx1.setText("今天");
        ImageLoaderUtil.loadImage(ivx1, tianqiBean.getF1().getNight_weather_pic());

        tv2.setText("明天");
        ImageLoaderUtil.loadImage(iv2, tianqiBean.getF2().getDay_weather_pic());
        tvx2.setText("明天");
        ImageLoaderUtil.loadImage(ivx2, tianqiBean.getF2().getNight_weather_pic());

        tv3.setText(getweekday(tianqiBean.getF3().getWeekday()));
        ImageLoaderUtil.loadImage(iv3, tianqiBean.getF3().getDay_weather_pic());
        tvx3.setText(getweekday(tianqiBean.getF3().getWeekday()));
        ImageLoaderUtil.loadImage(ivx3, tianqiBean.getF3().getNight_weather_pic());

        tv4.setText(getweekday(tianqiBean.getF4().getWeekday()));
        ImageLoaderUtil.loadImage(iv4, tianqiBean.getF4().getDay_weather_pic());
        tvx4.setText(getweekday(tianqiBean.getF4().getWeekday()));
        ImageLoaderUtil.loadImage(ivx4, tianqiBean.getF4().getNight_weather_pic());


        tv5.setText(getweekday(tianqiBean.getF5().getWeekday()));
        ImageLoaderUtil.loadImage(iv5, tianqiBean.getF5().getDay_weather_pic());
        tvx5.setText(getweekday(tianqiBean.getF5().getWeekday()));
        ImageLoaderUtil.loadImage(ivx5, tianqiBean.getF5().getNight_weather_pic());


        tv6.setText(getweekday(tianqiBean.getF6().getWeekday()));
        ImageLoaderUtil.loadImage(iv6, tianqiBean.getF6().getDay_weather_pic());
        tvx6.setText(getweekday(tianqiBean.getF6().getWeekday()));
        ImageLoaderUtil.loadImage(ivx6, tianqiBean.getF6().getNight_weather_pic());


        tv7.setText(getweekday(tianqiBean.getF7().getWeekday()));
        ImageLoaderUtil.loadImage(iv7, tianqiBean.getF7().getDay_weather_pic());
        tvx7.setText(getweekday(tianqiBean.getF7().getWeekday()));
        ImageLoaderUtil.loadImage(ivx7, tianqiBean.getF7().getNight_weather_pic());

        atvd1.setText(getday(tianqiBean.getF1().getDay()));
        atvd2.setText(getday(tianqiBean.getF2().getDay()));
        atvd3.setText(getday(tianqiBean.getF3().getDay()));
        atvd4.setText(getday(tianqiBean.getF4().getDay()));
        atvd5.setText(getday(tianqiBean.getF5().getDay()));
        atvd6.setText(getday(tianqiBean.getF6().getDay()));
        atvd7.setText(getday(tianqiBean.getF7().getDay()));
        // Integer.valueOf throws NumberFormatException if a temperature string is not a plain
        // integer, which would stop the screen before the wind rows are filled.
        list.add(Integer.valueOf(tianqiBean.getF1().getDay_air_temperature()));
        lowlist.add(Integer.valueOf(tianqiBean.getF1().getNight_air_temperature()));

        list.add(Integer.valueOf(tianqiBean.getF2().getDay_air_temperature()));
        lowlist.add(Integer.valueOf(tianqiBean.getF2().getNight_air_temperature()));

        list.add(Integer.valueOf(tianqiBean.getF3().getDay_air_temperature()));
        lowlist.add(Integer.valueOf(tianqiBean.getF3().getNight_air_temperature()));

        list.add(Integer.valueOf(tianqiBean.getF4().getDay_air_temperature()));
        lowlist.add(Integer.valueOf(tianqiBean.getF4().getNight_air_temperature()));

        list.add(Integer.valueOf(tianqiBean.getF5().getDay_air_temperature()));
        lowlist.add(Integer.valueOf(tianqiBean.getF5().getNight_air_temperature()));

        list.add(Integer.valueOf(tianqiBean.getF6().getDay_air_temperature()));
        lowlist.add(Integer.valueOf(tianqiBean.getF6().getNight_air_temperature()));

        list.add(Integer.valueOf(tianqiBean.getF7().getDay_air_temperature()));
        lowlist.add(Integer.valueOf(tianqiBean.getF7().getNight_air_temperature()));
        // Both lists are passed together after all seven days are added, so myView receives two
        // lists of equal length.
        myView.setList(list, lowlist);

        wind1.setText(tianqiBean.getF1().getDay_wind_direction());
        windj1.setText(tianqiBean.getF1().getDay_wind_power());
        wind2.setText(tianqiBean.getF2().getDay_wind_direction());
        windj2.setText(tianqiBean.getF2().getDay_wind_power());
        wind3.setText(tianqiBean.getF3().getDay_wind_direction());
        windj3.setText(tianqiBean.getF3().getDay_wind_power());
        wind4.setText(tianqiBean.getF4().getDay_wind_direction());
        windj4.setText(tianqiBean.getF4().getDay_wind_power());
        wind5.setText(tianqiBean.getF5().getDay_wind_direction());
        windj5.setText(tianqiBean.getF5().getDay_wind_power());
        wind6.setText(tianqiBean.getF6().getDay_wind_direction());
        windj6.setText(tianqiBean.getF6().getDay_wind_power());
        wind7.setText(tianqiBean.getF7().getDay_wind_direction());
        windj7.setText(tianqiBean.getF7().getDay_wind_power());
    }

    /**
     * Maps 1 to Monday's label through 7 to Sunday's; any other number, including 0, yields an
     * empty string, leaving that column label blank.
     */
    private String getweekday(int i) {
        return i == 1 ? "星期一" : i == 2 ? "星期二" : i == 3 ? "星期三" : i == 4 ? "星期四" : i == 5 ? "星期五" : i == 6 ? "星期六"
                : i == 7 ? "星期日" : "";
    }

    /**
     * Expects at least eight characters: characters 4–5 and 6–7 are joined with a slash, so
     * "12345678" becomes "56/78". A shorter string throws StringIndexOutOfBoundsException.
     */
    private String getday(String day) {
        String s = day.substring(4, 6) + "/" + day.substring(6, 8);
        return s;
    }

}
