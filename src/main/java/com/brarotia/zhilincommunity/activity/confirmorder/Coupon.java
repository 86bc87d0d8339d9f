/*
 * Screen that lists one shop's coupons so the user can pick one. The launching intent must carry
 * "json", a JSON array that Gson turns into Coupon_bean objects in order, and "position", the shop
 * row. A tapped coupon is returned with result code 100, its id under "id" and the unchanged row
 * under "position2", and the screen finishes. The back control finishes without setting a result.
 */
package com.brarotia.zhilincommunity.activity.confirmorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;

import java.util.ArrayList;

public class Coupon extends Activity {
    private ListView coupon_list;
    private ArrayList<Coupon_bean> mList;
    private QuickAdapter<Coupon_bean> mAdapter;
    /**
     * position2 is never parsed here; it is only echoed back to the caller.
     */
    private String json, position2;
    private LinearLayout news_back;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon);
        json = getIntent().getStringExtra("json");
        position2 = getIntent().getStringExtra("position");
        JsonParser parser = new JsonParser();  //创建JSON解析器
        // getAsJsonArray throws IllegalStateException when the extra parses to something other
        // than a JSON array.
        JsonArray array = parser.parse(json).getAsJsonArray();
        Gson gson = new Gson();
        mList = new ArrayList<>();
        // The array order is kept, so the index of a tapped list row is also the index into mList.
        for (JsonElement user : array) {
            Coupon_bean coupon_bean = gson.fromJson(user, Coupon_bean.class);
            mList.add(coupon_bean);
        }
        news_back = (LinearLayout) findViewById(R.id.news_back);
        coupon_list = (ListView) this.findViewById(R.id.coupon_list);
        xinwen();
        coupon_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("position2", position2);
                // The result code is the literal 100, not Activity.RESULT_OK.
                setResult(100,intent);
                finish();
            }
        });

        news_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                finish();
            }
        });
    }

    /**
     * 显示优惠券列表
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<Coupon_bean>(this, R.layout.mine_qianbao_listview_item,mList) {
            @Override
            protected void convert(BaseAdapterHelper  helper, Coupon_bean item) {
                // The claim button is hidden on every row, whatever the coupon type.
                helper.setVisible(R.id.hongbao_lingqu,false);
                helper.setText(R.id.youhuiquan_title,item.getTitle());
                helper.setText(R.id.youhuiquan_time,"有效期:"+item.getStime()+"-"+item.getEtime());
                // Type "2" shows the per-threshold text, e.g. use_conditions 100 and coupon_money
                // 10 give "每满100元减10元". getCoupon_type().equals throws NullPointerException if the
                // type is null.
                if (item.getCoupon_type().equals("2")){ //满减
                    helper.setText(R.id.youhuiquan_context,"每满"+item.getUse_conditions()+"元减"+item.getCoupon_money()+"元");
                    helper.setVisible(R.id.youhuiquan_context, true);
                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan1);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                }else if (item.getCoupon_type().equals("1")){   //抵用券
                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan2);
                    helper.setText(R.id.youhuiquan_context, "满"+item.getUse_conditions()+"元可用" );
                    helper.setVisible(R.id.youhuiquan_context, true);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                }else if (item.getCoupon_type().equals("3")){   //类型3不做处理
                }else if (item.getCoupon_type().equals("5")){   //折扣
                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan2);
                    helper.setText(R.id.youhuiquan_money,item.getCoupon_money()+"折");
                    helper.setVisible(R.id.youhuiquan_context,false);
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                }else if (item.getCoupon_type().equals("6")){   //单品定价

                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan1);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setText(R.id.youhuiquan_money,item.getCoupon_money());
                    helper.setText(R.id.youhuiquan_context,item.getGoods_name()+"单品定价券");
                    helper.setVisible(R.id.youhuiquan_context, true);
                }
            }
        };
        coupon_list.setAdapter(mAdapter);

    }

}
