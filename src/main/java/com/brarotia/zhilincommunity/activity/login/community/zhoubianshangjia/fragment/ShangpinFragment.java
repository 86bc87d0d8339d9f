/*
 * Shows one shop's goods as a list of categories beside a list of goods, and lets the user raise
 * or lower each item's cart quantity. On view creation it parses a goods catalog JSON cached in
 * preferences and builds the goods adapter. It then fills a RadioGroup with one button per
 * category and loads the first category's goods; checking another button swaps the goods shown.
 * Each plus or minus tap sends the new quantity to the server, and only on a 200 status does
 * Update change the row's count, the local goods database and the per-shop cart count and total
 * kept in preferences, then refresh the host activity's cart labels. Order events received through
 * EventBus set a flag that is acted on when the goods detail page returns.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.HeaderViewPagerFragment;
import com.brarotia.zhilincommunity.bean.GoodsEntity;
import com.brarotia.zhilincommunity.bean.ShangPinxiangqing_Fragment_Bean;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.CommonUtil;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GoodDbUtils;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class ShangpinFragment extends HeaderViewPagerFragment {
    private LinearLayout linear;


    private ListView xlvShow;
    /**
     * Scratch buffer of star views reused by every row bind; it is cleared before each row builds
     * its five stars, so it only holds the current row's stars.
     */
    private List<View> views = new ArrayList<>();
    private RadioGroup group;
    /**
     * Category buttons in category order; a button's index here equals its view id and the index
     * of its category in the parsed data.
     */
    private List<RadioButton> radiolist = new ArrayList<>();
    private ScrollView scrollView1;
    /**
     * Category names, filled once in loadData in the same order as the parsed goods classes.
     */
    private List<String> list = new ArrayList<>();
    private QuickAdapter<ShangPinxiangqing_Fragment_Bean.DataBean.GoodsClassBean.GoodsBean> mAdapter;
    /**
     * Goods of the currently checked category, kept alongside the adapter's items; rows look items
     * up here by position and Update reads fields from it by index.
     */
    private  List<ShangPinxiangqing_Fragment_Bean.DataBean.GoodsClassBean.GoodsBean> mList;
    private String state = "";
    /**
     * Read from the fragment arguments and prefixed to the preference keys for cart count and
     * total, so each shop keeps its own cart figures.
     */
    private String shop_id="";
    private String owner_id="";
    int goods_num=0;
    private Map<String, TextView> map = new HashMap<String, TextView>();
    /**
     * Set by onEvent to "true" or "trueW" and reset to "false" once onActivityResult acts on it;
     * an empty or "false" value opens nothing.
     */
    String weichenggong="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps run in a fixed order: initView finds the views that loadData fills, and
        // initListener comes last, so the group listener is not yet attached when setGroup checks
        // the first button, which is why setGroup loads the first category itself.
        View view = inflater.inflate(R.layout.zhoubianshangjia_xiangqing_shangpin_main_fragment, null);
        initView(view);
        loadData();
        initListener();
        return view;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Sets no arguments; the caller must supply a bundle holding "shop_id" before the view is
     * created, because loadData reads it from getArguments.
     */
    public static ShangpinFragment newInstance() {
        ShangpinFragment fragment = new ShangpinFragment();
        return fragment;
    }

    ShangPinxiangqing_Fragment_Bean shangPinxiangqing_fragment_bean;

    public void initView(View view) {
        // Registration is undone in onDestroy; while registered, onEvent receives order messages.
        EventBus.getDefault().register(this);
        xlvShow = (ListView) view.findViewById(R.id.xlv_show);
        group = (RadioGroup) view.findViewById(R.id.xlv_rg);
        scrollView1 = (ScrollView) view.findViewById(R.id.scrollView1);
        scrollView1.setVerticalScrollBarEnabled(false);
        linear = (LinearLayout) view.findViewById(R.id.linear);

    }

    public void initListener() {

        setGroupListener();
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });


    }

    public void loadData() {
        Gson gson = new Gson();
        String shangpin_josn = PreferenceUtils.getPrefString(getActivity(), "shangpin_json", "");
        shop_id = getArguments().getString("shop_id");
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        // The parsed bean is kept in a field because setGroup and the category listener read goods
        // classes from it by index; the two labels below show this shop's saved total and count,
        // e.g. shop_id "7" reads keys "7total_price" (default "0.00") and "7gouwuche_num" (default
        // 0).
        shangPinxiangqing_fragment_bean = gson.fromJson(shangpin_josn, ShangPinxiangqing_Fragment_Bean.class);
        ((TextView) getActivity().findViewById(R.id.tv_show_goods_money)).setText("¥"+ PreferenceUtils.getPrefString(getContext(), shop_id + "total_price", "0.00"));
        ((TextView) getActivity().findViewById(R.id.shangpin_gouwuche_num)).setText(PreferenceUtils.getPrefInt(getContext(), shop_id + "gouwuche_num",0)+"");
        // mList must exist before xinwen hands it to the adapter and before setGroup adds the
        // first category's goods.
        mList=new ArrayList<>();
        for (int i = 0; i < shangPinxiangqing_fragment_bean.getData().getGoods_class().size(); i++) {
            list.add(shangPinxiangqing_fragment_bean.getData().getGoods_class().get(i).getName());
        }
        // xinwen must run before setGroup, since setGroup adds the first category's goods to
        // mAdapter, which xinwen creates.
        xinwen();
        setGroup(list);
    }

    private void xinwen() {
        // The height of the activity's cart bar becomes the bottom margin of the content, so the
        // lists end above the bar; a bar not yet laid out reports 0 and no margin is added.
        int  h= getActivity().findViewById(R.id.gouwuche_visible).getHeight();
        CommonUtil.setMargins(linear,0,0,0,h);
       int layoutId =   R.layout.zhoubianshangjia_shangpin_fragment_listview_item;


        // Binds one goods row: badge, image, name, stars, prices, unit and the quantity controls
        // with their click handlers.
        mAdapter= new QuickAdapter<ShangPinxiangqing_Fragment_Bean.DataBean.GoodsClassBean.GoodsBean>(getActivity(), layoutId, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper,final ShangPinxiangqing_Fragment_Bean.DataBean.GoodsClassBean.GoodsBean item) {
                ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_cover);
                ImageView qiang = (ImageView) helper.getView().findViewById(R.id.qiang);
                // The badge shows only when is_panic_buying is exactly "1"; any other value hides
                // it, which matters because row views are recycled.
                if(item.getIs_panic_buying().equals("1")){
                    qiang.setVisibility(View.VISIBLE);
                }else{
                    qiang.setVisibility(View.GONE);
                }
                // An empty img URL shows the no_img resource directly; otherwise Glide loads the
                // URL with no_img1 as placeholder and error image.
                if (!item.getImg().equals("")) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.no_img1);
                    options.error(R.mipmap.no_img1);
                    Glide.with(ShangpinFragment.this.getActivity()).load(item.getImg()).apply(options).into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.no_img);
                }

                helper.setText(R.id.tv_address, item.getGoods_name());
                // views is shared across binds, so it is cleared before this row's stars are
                // built.
                views.clear();
                if (item.getStar_rating() != null){
                    // The rating string must parse as an int; e.g. "3" fills stars 0 to 2 with
                    // xing_y and leaves 3 and 4 as xing_n, a rating above 5 fills all five, and
                    // zero or less fills none.
                    int num = Integer.parseInt(item.getStar_rating());
                    for (int i = 0; i < 5; i++) {
                        View view1 = View.inflate(getActivity(), R.layout.xing_num_linear, null);
                        ImageView imageView1 = (ImageView) view1.findViewById(R.id.tbchck_img);
                        imageView1.setTag(i);
                        getActivity().getWindow().getWindowManager().getDefaultDisplay()
                                .getWidth();
                        ViewGroup.LayoutParams lp5 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        view1.setLayoutParams(lp5);
                        if (i < num) {
                            imageView1.setImageResource(R.mipmap.xing_y);
                        } else {
                            imageView1.setImageResource(R.mipmap.xing_n);
                        }
                        views.add(view1);
                    }
                    if (views.size() != 0) {
                        helper.setLinearAddView(R.id.iv_star_linaer, views);
                    }
                } else {
                    // Without a rating the star container is emptied so a recycled row does not
                    // keep another item's stars.
                    helper.clearLinearAddView(R.id.iv_star_linaer);
                }

                // An empty store price hides the whole store price block; otherwise it is shown
                // with a ¥ prefix.
                if(item.getStore_price().equals("")){
                    helper.setVisible(R.id.store_price_relate,false);
                }else{
                    helper.setVisible(R.id.store_price_relate,true);
                    helper.setText(R.id.tv_Gcontext,"¥"+item.getStore_price());
                }

                helper.setText(R.id.tv_context,"¥"+item.getGoods_price());
                helper.setText(R.id.iv_danwei,"/"+item.getCompany());
                final TextView tv_show_num = (TextView) helper.getView(R.id.tv_show_num);
                final ImageView iv_num_add = (ImageView) helper.getView(R.id.iv_num_add);
                final ImageView iv_num_multi = (ImageView) helper.getView(R.id.iv_num_muli);

                // The goods id is stored as a tag on the count view and both buttons; comparing it
                // with the id at the row's position ties the view to the item it was bound for.
                tv_show_num.setTag(item.getId());
                if ((tv_show_num.getTag()+"").equals(mList.get(helper.getPosition()).getId())){
                    // The shown count comes from the local goods database entry for this goods id
                    // and shop; no entry means "0".
                    if (GoodDbUtils.getInstance().isCotain((tv_show_num.getTag()+""),shop_id)!=null){

                        tv_show_num.setText(GoodDbUtils.getInstance().isCotain(item.getId(),shop_id).getNum());
                    }else {
                        tv_show_num.setText("0");
                    }
                }
                iv_num_add.setTag(item.getId());
                iv_num_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag check makes the tap act only when the button still belongs to
                        // the item at this row's position.
                        String  tay=v.getTag()+"";
                        if (tay.equals(mList.get(helper.getPosition()).getId())){
                            // The server receives the new absolute quantity, e.g. shown "2" sends
                            // "3", not a step; the shown count only changes after a 200 reply.
                            int num=Integer.valueOf(tv_show_num.getText().toString());
                            num++;
                            HttpJsonRusult.httpNearbyMerchantsShopping_Cart_Add(ShangpinFragment.this.getActivity(), shop_id,owner_id,item.getId(),num+"",100, new HttpManager.OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                    JSONObject jsonObject;
                                    try {
                                        jsonObject = new JSONObject(resultJson);

                                        // Request code 100 matches the one passed in the call
                                        // above.
                                        if (requestCode==100){
                                            Log.e("result+100",resultJson);
                                            SimpleHUD.dismiss();
                                            if (jsonObject.getString("status").equals("200")){
                                                Dialog.toast("操作成功",getActivity());
                                                // The position is looked up again at reply time
                                                // because the list may have switched category while
                                                // the request ran; if the item is gone, or the count
                                                // view now carries another item's tag, Update is
                                                // skipped.
                                                int position = mList.indexOf(item);
                                                if (position >= 0 && (tv_show_num.getTag()+"").equals(item.getId())) {
                                                    Update(0,tv_show_num,iv_num_multi,position);
                                                }

                                            }else   if (jsonObject.getString("status").equals("1101")) {
                                                // Status 1101 opens the TuichuLogin screen; any
                                                // other non-200 status only shows the failure toast.
                                                zuo.biao.library.util.CommonUtil.toActivity(ShangpinFragment.this.getActivity(), new Intent(ShangpinFragment.this.getActivity(), TuichuLogin.class), true);
                                            }else {
                                                Dialog.toast("操作失败",getActivity());
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onHttpRequestError(int requestCode, Exception e) {
                                    SimpleHUD.dismiss();
                                    Dialog.toast("网络异常，请稍后重试",getActivity());
                                }
                            });

                        }
                    }
                });
                iv_num_multi.setTag(item.getId());
                iv_num_multi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tay=v.getTag()+"";
                        if (tay.equals(mList.get(helper.getPosition()).getId())){
                            int num=Integer.valueOf(tv_show_num.getText().toString());
                            // A decrease is only sent when the shown count is above zero, so a
                            // zero count never goes to the server.
                            if (num>0){
                                num--;
                                // Sends the lowered absolute quantity, e.g. shown "1" sends "0".
                                HttpJsonRusult.httpNearbyMerchantsShopping_Cart_Edu(ShangpinFragment.this.getActivity(), shop_id,owner_id,item.getId(),num+"",100, new HttpManager.OnHttpResponseListener() {
                                    @Override
                                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                        JSONObject jsonObject;
                                        try {
                                            SimpleHUD.dismiss();
                                            jsonObject = new JSONObject(resultJson);

                                            if (requestCode==100){
                                                Log.e("result+100",resultJson);
                                                if (jsonObject.getString("status").equals("200")){
                                                    Dialog.toast("操作成功",getActivity());
                                                    int position = mList.indexOf(item);
                                                    // Same reply-time checks as in the add handler
                                                    // before the count and cart figures are lowered.
                                                    if (position >= 0 && (tv_show_num.getTag()+"").equals(item.getId())) {
                                                        Update(1,tv_show_num,iv_num_multi,position);
                                                    }

                                                }else   if (jsonObject.getString("status").equals("1101")) {
                                                    zuo.biao.library.util.CommonUtil.toActivity(ShangpinFragment.this.getActivity(), new Intent(ShangpinFragment.this.getActivity(), TuichuLogin.class), true);
                                                }else {
                                                    Dialog.toast("操作失败",getActivity());
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onHttpRequestError(int requestCode, Exception e) {

                                    }
                                });
                            }
                        }
                    }
                });

                helper.setOnClickListener(R.id.tiaozhuan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before the detail page opens, the goods status is requested with request
                        // code 300.
                        HttpJsonRusult.httpNearbyMerchantsGet_Sta(getActivity(), shop_id, item.getId(), 300, new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                JSONObject jsonObject;
                                if (requestCode == 300) {
                                    Log.e("result+300", resultJson);
                                    try {
                                        jsonObject = new JSONObject(resultJson);
                                        if (jsonObject.getString("status").equals("200")) {
                                            // Status "1" opens the detail page for a result with
                                            // request code 100, which onActivityResult handles;
                                            // "2" only shows a toast; any other status does
                                            // nothing.
                                            if (jsonObject.getJSONObject("data").getString("goods_status").equals("1")) {
                                                Log.e("跳转：", "商品详情");
                                                zuo.biao.library.util.CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class)
                                                        .putExtra("shop_id", shop_id)
                                                        .putExtra("goods_id", item.getId()), 100, true);
                                            } else if (jsonObject.getJSONObject("data").getString("goods_status").equals("2")) {
                                                Dialog.toast("商品已下架", getActivity());
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onHttpRequestError(int requestCode, Exception e) {

                            }
                        });
                    }
                });
            }
        };
        xlvShow.setAdapter(mAdapter);

    }

    public void setGroup(List<String> list) {
        // Density comes from preferences with 1.0 as default; it only picks the button height in
        // pixels.
        float density = PreferenceUtils.getPrefFloat(getActivity(), "density", 1.0f);
        int yushu = 110;
        radiolist.clear();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String text = list.get(i);
                final RadioButton radioButton = new RadioButton(getActivity());
                // The button id is its index, which the group listener relies on to find the
                // matching category.
                radioButton.setId(i);
                if (i == 0) {
                    radioButton.setChecked(true);
                    // The first button is checked before the group listener exists, so its goods
                    // are loaded here; a null goods list leaves the first category empty.
                    if(shangPinxiangqing_fragment_bean.getData().getGoods_class().get(0).getGoods()!=null){
                        mList.addAll(shangPinxiangqing_fragment_bean.getData().getGoods_class().get(0).getGoods());
                        mAdapter.addAll(shangPinxiangqing_fragment_bean.getData().getGoods_class().get(0).getGoods());
                    }

                    }
                radioButton.setText(text);
                // E.g. density 3.0 gives 165 px, 3.5 gives 220 and 2.0 keeps 110; the value is the
                // same for every button.
                if (density == 3.0f) {
                    yushu = 165;
                } else if (density > 3.0f) {
                    yushu = 220;
                }
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, yushu);
                radioButton.setLayoutParams(lp);
                radioButton.setButtonDrawable(R.drawable.selector_zuotiao);
                radioButton.setBackgroundResource(R.drawable.fenlei_background);
                radioButton.setTextSize(16);
                radioButton.setGravity(Gravity.CENTER);
                radiolist.add(radioButton);
                group.addView(radioButton);
            }
        }
    }

    private void setGroupListener() {

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            // 监听
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Loops over the buttons to find the index of the checked id; since ids equal
                // indices, that index selects the goods class.
                for (int i = 0; i < radiolist.size(); i++) {

                    if (checkedId == radiolist.get(i).getId()) {
                        // Adapter items and mList are cleared and refilled together so the
                        // positions used by row handlers and Update keep matching.
                        mAdapter.clear();
                        mList.clear();
                        if(shangPinxiangqing_fragment_bean.getData().getGoods_class().get(i).getGoods()!=null){
                            mList.addAll(shangPinxiangqing_fragment_bean.getData().getGoods_class().get(i).getGoods());
                             mAdapter.addAll(shangPinxiangqing_fragment_bean.getData().getGoods_class().get(i).getGoods());
                        }


                    }
                }
            }
        });
    }




    @Override
    public View getScrollableView() {
        // Hands the goods list to the header view pager base class as its scrollable view.
        return xlvShow;
    }
    /**
     * Flag 0 raises and any other value lowers the shown count, the local database entry, and the
     * per-shop cart count and total; position indexes mList.
     */
    private void Update(int flag,TextView tv_show_num, ImageView iv_num_multi, int position){
        if(flag==0){
            tv_show_num.setText((Integer.parseInt(tv_show_num.getText().toString()) + 1)+"");

        }else{
            // Lowering never shows a count below zero: a count already at 0 stays "0".
            if (Integer.parseInt(tv_show_num.getText().toString()) <= 0) {
                tv_show_num.setText("0");
            } else {
                tv_show_num.setText((Integer.parseInt(tv_show_num.getText().toString()) - 1)+"");
            }
        }
        // With no saved entry for this goods id and shop, a new one is saved with the new count
        // and the shop id; otherwise the saved entry gets the item's current fields and count and
        // is updated in place, keeping its stored shop id.
        if (GoodDbUtils.getInstance().isCotain(mList.get(position).getId(), shop_id) == null) {
            GoodsEntity goodsEntity = new GoodsEntity();
            goodsEntity.setKey(mList.get(position).getId());
            goodsEntity.setGoodname(mList.get(position).getGoods_name());
            goodsEntity.setImg(mList.get(position).getImg());
            goodsEntity.setPrice(mList.get(position).getGoods_price());
            goodsEntity.setGprice(mList.get(position).getStore_price());
            goodsEntity.setNum("" + tv_show_num.getText().toString());
            goodsEntity.setCheck(true);
            goodsEntity.setShpo_id(shop_id);
            goodsEntity.setDelivery_type(mList.get(position).getDelivery_type());
            goodsEntity.setIs_score_price(mList.get(position).getIs_score_price());
            goodsEntity.setSp_price(mList.get(position).getSp_price());
            goodsEntity.setSp_score(mList.get(position).getSp_score());
            goodsEntity.setOptions_system(mList.get(position).getOptions_system());
            goodsEntity.setIs_sp(mList.get(position).getIs_sp());
            goodsEntity.setSys_price(mList.get(position).getSys_price());
            goodsEntity.setSys_score(mList.get(position).getSys_score());
            goodsEntity.setIntegration(mList.get(position).getIntegration());
            GoodDbUtils.getInstance().savaData(goodsEntity);
        } else {
            GoodsEntity goodsEntity = GoodDbUtils.getInstance().isCotain(mList.get(position).getId(), shop_id);
            goodsEntity.setKey(mList.get(position).getId());
            goodsEntity.setGoodname(mList.get(position).getGoods_name());
            goodsEntity.setImg(mList.get(position).getImg());
            goodsEntity.setPrice(mList.get(position).getGoods_price());
            goodsEntity.setGprice(mList.get(position).getStore_price());
            goodsEntity.setNum(tv_show_num.getText().toString());
            goodsEntity.setCheck(true);
            goodsEntity.setDelivery_type(mList.get(position).getDelivery_type());
            goodsEntity.setIs_score_price(mList.get(position).getIs_score_price());
            goodsEntity.setSp_price(mList.get(position).getSp_price());
            goodsEntity.setSp_score(mList.get(position).getSp_score());
            goodsEntity.setOptions_system(mList.get(position).getOptions_system());
            goodsEntity.setIs_sp(mList.get(position).getIs_sp());
            goodsEntity.setSys_price(mList.get(position).getSys_price());
            goodsEntity.setSys_score(mList.get(position).getSys_score());
            goodsEntity.setIntegration(mList.get(position).getIntegration());
            GoodDbUtils.getInstance().updata(goodsEntity);
        }
        int nm ;
        double total;
        if(flag==0){

            // The cart count and total change by one unit and one goods_price per tap; e.g. adding
            // to total "10.50", count 3 with price "2.30" gives 12.80 and 4.
            nm = PreferenceUtils.getPrefInt(getContext(), shop_id+"gouwuche_num", 0);
            nm=nm+1;
            total= Arith.add(Double.parseDouble(mList.get(position).getGoods_price()+""), Double.parseDouble(PreferenceUtils.getPrefString(getContext(), shop_id+"total_price", "0.00")));
        }else{
            nm = PreferenceUtils.getPrefInt(getContext(), shop_id+"gouwuche_num", 0);
            nm=nm-1;
            total= Arith.sub(Double.parseDouble(PreferenceUtils.getPrefString(getContext(), shop_id+"total_price", "0.00")) , Double.parseDouble(mList.get(position).getGoods_price()+""));
        }
        // A count pushed below zero resets both count and total to zero, e.g. subtracting from
        // count 0 gives count 0 and total 0.0.
        if(nm<0){
            nm=0;
            total=0.0;
        }
        PreferenceUtils.setPrefInt(getContext(), shop_id+"gouwuche_num", nm);
        // The total is stored as a two-decimal string, e.g. 12.8 becomes "12.80", which loadData
        // and onActivityResult read back.
        DecimalFormat df=new DecimalFormat("0.00");
        PreferenceUtils.setPrefString(getContext(), shop_id+"total_price",df.format(total) +"");
        // The labels below are found through the host activity cast to Shangjiaxiangqing, so this
        // fragment must be hosted by that activity.
        Log.e("bbbbb--->",shop_id+"total_price");
        ((TextView) ((Shangjiaxiangqing) getActivity()).findViewById(R.id.tv_show_goods_money)).setText("￥"+PreferenceUtils.getPrefString(getContext(), shop_id + "total_price", "0.00"));
        ((TextView) ((Shangjiaxiangqing) getActivity()).findViewById(R.id.shangpin_gouwuche_num)).setText(PreferenceUtils.getPrefInt(getContext(), shop_id+"gouwuche_num",0)+"");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is the detail page opened from a row.
        if(requestCode==100){
            // A flag set by onEvent while the detail page was open opens the Dingdan screen, with
            // where="W" in the "trueW" case, and is reset so it acts only once.
            if(weichenggong.equals("true")){
                weichenggong="false";
                zuo.biao.library.util.CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Dingdan.class),true);
            }else if(weichenggong.equals("trueW")){
                weichenggong="false";
                zuo.biao.library.util.CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Dingdan.class).putExtra("where","W"),true);
            }
            // Result codes 100 and 200 both redraw the rows, which rereads each count from the
            // local database, and reload the cart count and total from preferences; other result
            // codes leave the screen as it is.
            if (resultCode==100){
                mAdapter.notifyDataSetChanged();
                ((TextView) getActivity().findViewById(R.id.shangpin_gouwuche_num)).setText(PreferenceUtils.getPrefInt(getContext(), shop_id+"gouwuche_num",0)+"");
                ((TextView) getActivity().findViewById(R.id.tv_show_goods_money)).setText("¥"+PreferenceUtils.getPrefString(getContext(), shop_id + "total_price", "0.00"));

            } else if(resultCode==200){
                try{
                    mAdapter.notifyDataSetChanged();
                    ((TextView) getActivity().findViewById(R.id.shangpin_gouwuche_num)).setText(PreferenceUtils.getPrefInt(getContext(), shop_id+"gouwuche_num",0)+"");
                    ((TextView) getActivity().findViewById(R.id.tv_show_goods_money)).setText("¥"+PreferenceUtils.getPrefString(getContext(), shop_id + "total_price", "0.00"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    //EventBus接受消息
    public void onEvent(Event event){
        // EventBus calls this method by its onEvent name; "order_Nwancheng" sets the flag to
        // "true" and "order_wancheng" to "trueW", and other messages leave it unchanged.
        String msg = "onEventMainThread收到了消息：" + event.getMsg();

        Log.d("harvic", msg);
        if(event.getMsg().equals("order_Nwancheng")){
            weichenggong="true";
        }else if (event.getMsg().equals("order_wancheng")){
            weichenggong="trueW";
        }
    }
}
