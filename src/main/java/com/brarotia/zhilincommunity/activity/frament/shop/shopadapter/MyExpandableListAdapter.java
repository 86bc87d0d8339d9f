/*
 * Adapts a two-level shopping cart list for an ExpandableListView: each entry of mListGoods is a
 * group row showing getNickname and a check icon, and its cartlist items are the child rows.
 * getChildView binds each item in one of two layouts picked by check_bianji (set through
 * type_boolean), and routes quantity clicks to OnShoppingCartChangeListener.onSelectItem and image
 * clicks to the goods detail screen. In edit mode a row's property area opens a bottom dialog
 * (showDialog, then setDialog_value, then initColorShop) with up to three rows of tags. Each tag
 * choice rebuilds a comma-joined id string, matches it against the item's price rows, and keeps
 * the price id, cart id and stock flag that confirm hands to onDataChange. refresh posts a Message
 * so that notifyDataSetChanged runs through the Handler.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shoppingCart_bean;
import com.brarotia.zhilincommunity.utils.NumUtils;
import com.brarotia.zhilincommunity.view.goods_info_dialog.model.ProperyTagAdapter;
import com.brarotia.zhilincommunity.view.goods_info_dialog.model.TagInfo;
import com.brarotia.zhilincommunity.view.goods_info_dialog.ui.FlowTagLayout;
import com.brarotia.zhilincommunity.view.goods_info_dialog.ui.MyDialog;
import com.brarotia.zhilincommunity.view.goods_info_dialog.ui.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.Log;

/**
 * Implements View.OnClickListener only for the dialog's close icon: showDialog registers this
 * adapter on iv_close, and onClick handles no other id.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener{
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference, so changes the
     * caller makes to that list show up the next time rows are bound, for example after refresh.
     */
    private List<Act_shoppingCart_bean.dataBean> mListGoods=new ArrayList<>();
    /**
     * Shared field reassigned on every getChildView call; the click listeners never read it and
     * look up their item again by captured positions instead.
     */
    ChildViewHolder holder;
    /**
     * false selects the normal layout with the re_number_bianji2 stepper; true selects edit mode
     * with the re_number_bianji stepper, the property edit icon and the property dialog.
     */
    private boolean check_bianji=false;
    /**
     * Holds the item bound by the most recent getChildView call only, so it does not identify the
     * row a later click came from.
     */
    Act_shoppingCart_bean.dataBean.cartlistBean goods;
    private OnShoppingCartChangeListener mChangeListener;
    /**
     * Both values are reset to "" each time the dialog opens and are filled only when
     * initColorShop finds a matching price row.
     */
    String good_priceid="";//选择属性对应的价格ID
    String shuxing_cartid="";//选择属性列表的购物车ID
    /**
     * Stays null until initColorShop matches a price row; the confirm button acts only when it
     * equals "1".
     */
    String is_stock;

    Button btn_buy_input_message;
    public MyDialog mBottomSheetDialog;
    private ProperyTagAdapter versionAdapter;
    private ProperyTagAdapter momeryAdapter;
    private ProperyTagAdapter colorAdapter;
    private FlowTagLayout rlShopVersion;
    private FlowTagLayout rlShopColor;
    private FlowTagLayout rlShopMomery;
    private TextView tvVersion;
    private TextView tvColor;
    private TextView tvMomey;
    /**
     * Tag lists for property rows 0, 1 and 2, in that order: mColors feeds rlShopColor, mMonerys
     * feeds rlShopMomery and mVersions feeds rlShopVersion; each is rebuilt every time the dialog
     * opens.
     */
    private List<TagInfo> mColors = new ArrayList<>();
    private List<TagInfo> mMonerys = new ArrayList<>();
    private List<TagInfo> mVersions = new ArrayList<>();
    private String strVersion;
    private String strMemory;
    private String strColor;
    private View contentView;
    /**
     * Selected tag index per property row; setDialog_value resets each to 0 so that the first tag
     * of every row starts out selected.
     */
    private int versionPositon=0;
    private int momeryPositon=0;
    private int colorPositon=0;
    ImageView iv_shop_photo,iv_close;
    TextView tv_shop_name,tv_shop_price,flow_1_txt,flow_2_txt,flow_3_txt;//动态属性列名称

    /**
     * Item edited by the open dialog; the tag listeners and initColorShop read it after
     * setDialog_value has set it.
     */
    Act_shoppingCart_bean.dataBean.cartlistBean goods_item;//属性弹框数据对象
    /**
     * Child ids of the selected tag in property rows 0, 1 and 2; initColorShop joins them into the
     * key it matches against the price rows.
     */
    String id_1="",id_2="",id_3="";//读取列表属性值ID
    Handler handler;
    public MyExpandableListAdapter(Context context,  List<Act_shoppingCart_bean.dataBean> mListGoods){
        this.mContext = context;
        this.mListGoods = mListGoods;

        // Handler() with no arguments binds to the Looper of the constructing thread, so the
        // adapter has to be built on a thread that has a Looper, normally the main thread; refresh
        // can then be called from any thread while notifyDataSetChanged still runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
               Log.e("handler","handler");
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };

    }

    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }

    /**
     * Only stores the mode; rows change layout the next time they are bound, so the caller still
     * has to trigger a redraw, for example through refresh.
     */
    public void type_boolean(boolean check_bianji){
        this.check_bianji=check_bianji;

    }

    /**
     * An empty Message is enough because handleMessage ignores its content and always calls
     * notifyDataSetChanged.
     */
    public void refresh(){
        handler.sendMessage(new Message());
    }
    /**
     * 获取组的个数
     * @return
     */
    @Override
    public int getGroupCount() {
        return mListGoods.size();
    }

    /**
     * 生产列表 , 获取指定组中的子元素个数
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's cartlist, and getChild indexes the same list,
        // so both stay consistent as long as the list is not changed between calls.
        return mListGoods.get(groupPosition).getCartlist().size();
    }

    /**
     * 获取指定组中的数据
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mListGoods.get(groupPosition);
    }

    /**
     * 生产列表 ,获取指定组中的指定子元素数据
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListGoods.get(groupPosition).getCartlist().get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is unique only within its group, and ids move
        // whenever items are inserted or removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    /**
     * 生产列表 , 获取显示指定组的视图对象
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Standard holder pattern: views are looked up once after inflation and cached in the
        // row's tag, so recycled rows skip findViewById.
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_group_item, parent, false);
            holder.tvGroup = (TextView) convertView.findViewById(R.id.tvShopNameGroup);
            holder.ivCheckGroup = (ImageView) convertView.findViewById(R.id.ivCheckGroup);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.tvGroup.setText(mListGoods.get(groupPosition).getNickname());
        // ic_blank_pre marks a checked group and ic_blank an unchecked one; the same pair of icons
        // is used for child rows.
        if (mListGoods.get(groupPosition).is_check()) {
            holder.ivCheckGroup.setImageResource(R.mipmap.ic_blank_pre);
        } else {
            holder.ivCheckGroup.setImageResource(R.mipmap.ic_blank);
        }
        return convertView;
    }


    /**
     * 生产列表 , 获取显示指定组中指定子元素的视图对象
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Fresh rows are inflated and their views cached, while recycled rows reuse the holder
        // stored in their tag.
        holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_list_item, parent, false);
            holder.cart_subtract=(ImageView)convertView.findViewById(R.id.cart_subtract);
            holder.cart_add=(ImageView)convertView.findViewById(R.id.cart_add);
            holder.re_number_bianji=(RelativeLayout)convertView.findViewById(R.id.re_number_bianji);
            holder.re_shuxing=(RelativeLayout)convertView.findViewById(R.id.re_shuxing);

            holder.cart_subtract2=(ImageView)convertView.findViewById(R.id.cart_subtract2);
            holder.cart_add2=(ImageView)convertView.findViewById(R.id.cart_add2);
            holder.re_number_bianji2=(RelativeLayout)convertView.findViewById(R.id.re_number_bianji2);
            holder.cart_goods_numers3=(TextView)convertView.findViewById(R.id.cart_goods_numers3);

            holder.lin=(TextView)convertView.findViewById(R.id.line);
            holder.cart_check=(ImageView)convertView.findViewById(R.id.cart_check);
            holder.cart_bianji_shuxing=(ImageView)convertView.findViewById(R.id.cart_bianji_shuxing);
            holder.cart_img=(ImageView)convertView.findViewById(R.id.cart_img);
            holder.cart_goods_name=(TextView)convertView.findViewById(R.id.cart_goods_name);
            holder.cart_goods_shuxing=(TextView)convertView.findViewById(R.id.cart_goods_shuxing);
            holder.cart_price=(TextView)convertView.findViewById(R.id.cart_price);
            holder.cart_goods_number=(TextView)convertView.findViewById(R.id.cart_goods_number);
            holder.cart_goods_numers2=(TextView)convertView.findViewById(R.id.cart_goods_numers2);

            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        //根据位置取对应商品对象
        goods = mListGoods.get(groupPosition).getCartlist().get(childPosition);


        // Normal mode shows name and price with the second stepper. The "X"+number text is hidden
        // in both modes, so only the stepper texts show quantity.
        if (check_bianji==false){//非编辑状态
            holder.re_number_bianji2.setVisibility(View.VISIBLE);
            holder.re_number_bianji.setVisibility(View.GONE);
            holder.cart_bianji_shuxing.setVisibility(View.GONE);

            holder.cart_goods_name.setVisibility(View.VISIBLE);
            holder.cart_price.setVisibility(View.VISIBLE);
            holder.cart_goods_number.setVisibility(View.GONE);
        }else {
            // Edit mode hides name and price to make room for the first stepper and the property
            // edit icon.
            holder.cart_goods_name.setVisibility(View.GONE);
            holder.cart_price.setVisibility(View.GONE);
            holder.cart_goods_number.setVisibility(View.GONE);

            holder.re_number_bianji.setVisibility(View.VISIBLE);
            holder.re_number_bianji2.setVisibility(View.GONE);
            holder.cart_bianji_shuxing.setVisibility(View.VISIBLE);

            // Reads the item by the captured positions when the click happens and opens the
            // property dialog with that item's current name and price.
            holder.re_shuxing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("groupPosition:", groupPosition+ "");
                    Log.e("childPosition2:", childPosition+ "");
                    Act_shoppingCart_bean.dataBean.cartlistBean item=mListGoods.get(groupPosition).getCartlist().get(childPosition);
                    showDialog(item.getGoods_name(),item.getGoods_price(),groupPosition,childPosition);
                }
            });
        }

        Log.e("goods.is_check():",goods.is_check()+ "");
        // Child rows set the check icon as a background, while group rows set it as the image.
        if (goods.is_check()) {
            holder.cart_check.setBackgroundResource(R.mipmap.ic_blank_pre);
        } else {
            holder.cart_check.setBackgroundResource(R.mipmap.ic_blank);

        }


        // getImg() must not be null. An empty string skips loading and clears the image the
        // recycled row showed before.
        if (!goods.getImg().equals("")){
            ImageLoaderUtil.loadImage( holder.cart_img,goods.getImg());
        }else {
            holder.cart_img.setImageDrawable(null);
        }
        holder.cart_goods_name.setText(goods.getGoods_name());
        holder.cart_goods_shuxing.setText(goods.getPropertyname());
        holder.cart_price.setText("¥"+goods.getGoods_price());
        holder.cart_goods_number.setText("X"+goods.getNumber());

        // Both stepper quantity texts are filled in either mode, so only visibility decides which
        // one the user sees.
        holder.cart_goods_numers2.setText(goods.getNumber());
        holder.cart_goods_numers3.setText(goods.getNumber());

        holder.lin.setVisibility(View.VISIBLE);

        // Listeners go only on the stepper that the current mode shows.
        if (check_bianji){
            holder.cart_subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goods_add=mListGoods.get(groupPosition).getCartlist().get(childPosition);
                    Log.e("cart_subtract1","cart_subtract1");
                    //当减少时
                    if(NumUtils.getInt(goods_add.getNumber())>1){
                        Log.e("cart_subtract2","cart_subtract2");
                       mChangeListener.onSelectItem(false,groupPosition,childPosition);
                    }else {
                        Log.e("cart_subtract3","cart_subtract3______"+"goods.getNumber():"+goods.getNumber());
                    }
                }
            });
            // Increase is requested only when the parsed quantity is above 0; for "0" nothing
            // happens. The change itself is left to the listener.
            holder.cart_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NumUtils.getInt(mListGoods.get(groupPosition).getCartlist().get(childPosition).getNumber())>0){
                        mChangeListener.onSelectItem(true,groupPosition,childPosition);
                    }
                }
            });
        }else {
            // Same add and subtract rules as the edit-mode stepper, wired to the normal-mode
            // controls cart_add2 and cart_subtract2.
            holder.cart_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NumUtils.getInt(mListGoods.get(groupPosition).getCartlist().get(childPosition).getNumber())>0){
                        mChangeListener.onSelectItem(true,groupPosition,childPosition);
                    }
                }
            });
            holder.cart_subtract2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goods_add=mListGoods.get(groupPosition).getCartlist().get(childPosition);
                    Log.e("cart_subtract1","cart_subtract1");
                    //当减少时
                    if(NumUtils.getInt(goods_add.getNumber())>1){
                        Log.e("cart_subtract2","cart_subtract2");
                        mChangeListener.onSelectItem(false,groupPosition,childPosition);
                    }else {
                        Log.e("cart_subtract3","cart_subtract3______"+"goods.getNumber():"+goods.getNumber());
                    }

                }
            });
        }
        // Opens the detail screen for the tapped item. gouwuche_TAG is "2" when the group's stype
        // is "4" and "1" otherwise, and the child's merchant_admin_id and goods_id are passed
        // along.
        holder.cart_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stype=mListGoods.get(groupPosition).getStype();
                Intent intent = new Intent(mContext, Jiaju_Goods_info.class);
                if (stype.equals("4")){
                    intent.putExtra("gouwuche_TAG", "2");
                }else {
                    intent.putExtra("gouwuche_TAG", "1");
                }
                intent.putExtra("tag", "");
                intent.putExtra("merchant_admin_id",mListGoods.get(groupPosition).getCartlist().get(childPosition).getMerchant_admin_id());
                intent.putExtra("id",mListGoods.get(groupPosition).getCartlist().get(childPosition).getGoods_id());
                Log.e("groupPosition:", groupPosition+"______"+"childPosition:"+childPosition);
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * mBottomSheetDialog is the dialog most recently built by showDialog, so the close icon
     * dismisses the current one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                mBottomSheetDialog.dismiss();
                break;
        }
    }

    /**
     * Each call builds a new dialog and rebinds every dialog view field. Those fields must be set
     * before setDialog_value runs, because it and initColorShop write to tv_shop_name,
     * tv_shop_price, iv_shop_photo and btn_buy_input_message.
     */
    public void showDialog(String name,String price,int groupPositiom,int cildPositiom) {
        mBottomSheetDialog = new MyDialog(mContext, R.style.GoodDialog);
        mBottomSheetDialog.outDuration(50);
        mBottomSheetDialog.inDuration(50);
        mBottomSheetDialog.heightParam(WindowManager.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_by_shop, null);
        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.show();
        // The quantity label and controls are hidden because this dialog changes only the item's
        // properties.
        TextView shuling=(TextView)contentView.findViewById(R.id.shuling);
        shuling.setVisibility(View.GONE);
        LinearLayout shuliang_linear=(LinearLayout)contentView.findViewById(R.id.shuliang_linear);
        shuliang_linear.setVisibility(View.GONE);

        iv_shop_photo = (ImageView) contentView.findViewById(R.id.iv_shop_photo);
        tv_shop_name = (TextView) contentView.findViewById(R.id.tv_shop_name);
        tv_shop_price = (TextView) contentView.findViewById(R.id.tv_shop_price);

        flow_1_txt = (TextView) contentView.findViewById(R.id.flow_1_txt);
        flow_2_txt = (TextView) contentView.findViewById(R.id.flow_2_txt);
        flow_3_txt = (TextView) contentView.findViewById(R.id.flow_3_txt);

        rlShopVersion = (FlowTagLayout) contentView.findViewById(R.id.rl_shop_version);
        rlShopColor = (FlowTagLayout) contentView.findViewById(R.id.rl_shop_color);
        rlShopMomery = (FlowTagLayout) contentView.findViewById(R.id.rl_shop_momery);
        tvColor = (TextView) contentView.findViewById(R.id.tv_shop_color);
        tvMomey = (TextView) contentView.findViewById(R.id.tv_shop_momery);
        tvVersion = (TextView) contentView.findViewById(R.id.tv_shop_version);
        btn_buy_input_message = (Button) contentView.findViewById(R.id.btn_buy_input_message);

        btn_buy_input_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_stock, shuxing_cartid and good_priceid are cleared per dialog and set in initColorShop. Confirm
                // reports them and closes the dialog only when the last matched price row was in
                // stock ("1").
                if ("1".equals(is_stock)){
                    mChangeListener.onDataChange(shuxing_cartid,good_priceid);//刷新数据
                    mBottomSheetDialog.dismiss();
                }
            }
        });
        // The close icon uses the adapter's own onClick, which dismisses mBottomSheetDialog.
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        // Runs last, after all view fields point into the new contentView.
        setDialog_value(name,price,groupPositiom,cildPositiom);
    }


    /*
    * 设置弹框属性
    * */
    public void setDialog_value(String name,String price,int groupPositiom,final int cildPositiom) {
        // Clears the previous dialog's selections and result so that old ids or a stale stock flag
        // cannot affect this item's price lookup or confirm.
        id_1 = "";
        id_3 = "";
        id_2 = "";
        colorPositon = 0;
        momeryPositon = 0;
        versionPositon = 0;
        is_stock = null;
        shuxing_cartid = "";
        good_priceid = "";
        tv_shop_name.setText(name);
        tv_shop_price.setText(price);

        goods_item=mListGoods.get(groupPositiom).getCartlist().get(cildPositiom);
        // Only property rows 0, 1 and 2 are handled, and any further rows are ignored. Each
        // handled row is shown, filled with one tag per child, labeled with the row name, and
        // given a listener.
        for (int i = 0; i < goods_item.getPropertylist().size(); i++) {
            switch (i) {
                case 0://初始化属性ID
                    rlShopColor.setVisibility(View.VISIBLE);
                    mColors = new ArrayList<>();
                    for (int y = 0; y < goods_item.getPropertylist().get(0).getChild().size(); y++) {
                        TagInfo info = new TagInfo(false, "11");
                        info.setChecked(false);
                        info.setSelect(false);
                        info.setText(goods_item.getPropertylist().get(0).getChild().get(y).getName());
                        mColors.add(info);
                    }
                    // The first child is preselected in both the id and the tag, so each handled
                    // property row needs at least one child or get(0) throws.
                    id_1 =goods_item.getPropertylist().get(0).getChild().get(0).getId();
                    mColors.get(colorPositon).setSelect(true);
                    flow_1_txt.setText(goods_item.getPropertylist().get(0).getName());
                    colorAdapter = new ProperyTagAdapter(mContext, mColors);
                    rlShopColor.setAdapter(colorAdapter);
                    colorAdapter.notifyDataSetChanged();
                    rlShopColor.setTagCheckedMode(1);
                    rlShopColor.setOnTagSelectListener(new OnTagSelectListener() {
                        @Override
                        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                            // Takes the first selected index, updates id_1 and the shown label,
                            // then reprices through initColorShop with the new combination.
                            colorPositon = selectedList.get(0);
                            strColor = goods_item.getPropertylist().get(0).getChild().get(colorPositon).getName();
                            id_1 =goods_item.getPropertylist().get(0).getChild().get(colorPositon).getId();
                            Log.e("id_1:",id_1+"");
                            tvColor.setText("\"" + strColor + "\"");
                            initColorShop(cildPositiom);
                        }
                    });

                    break;
                case 1:
                    mMonerys = new ArrayList<>();
                    rlShopMomery.setVisibility(View.VISIBLE);
                    for (int y = 0; y <goods_item.getPropertylist().get(1).getChild().size(); y++) {
                        TagInfo info2 = new TagInfo(false, "12");
                        info2.setChecked(false);
                        info2.setSelect(false);
                        info2.setText(goods_item.getPropertylist().get(1).getChild().get(y).getName());
                        mMonerys.add(info2);
                    }
                    mMonerys.get(momeryPositon).setSelect(true);
                    // Row 1 follows the same pattern: its first child is preselected and id_2 is
                    // updated on every tag choice.
                    id_2 = goods_item.getPropertylist().get(1).getChild().get(0).getId();

                    flow_2_txt.setText(goods_item.getPropertylist().get(1).getName());

                    momeryAdapter = new ProperyTagAdapter(mContext, mMonerys);
                    rlShopMomery.setAdapter(momeryAdapter);
                    momeryAdapter.notifyDataSetChanged();
                    rlShopMomery.setTagCheckedMode(1);

                    rlShopMomery.setOnTagSelectListener(new OnTagSelectListener() {
                        @Override
                        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                            // Selecting a tag here updates id_2, the label and the price in the
                            // same way as row 0.
                            momeryPositon = selectedList.get(0);
                            strMemory =goods_item.getPropertylist().get(1).getChild().get(momeryPositon).getName();
                            id_2 =goods_item.getPropertylist().get(1).getChild().get(momeryPositon).getId();
                            Log.e("id_1:",id_1+"");
                            tvMomey.setText("\"" + strMemory + "\"");
                            initColorShop(cildPositiom);

                        }
                    });
                    break;
                case 2:
                    mVersions = new ArrayList<>();
                    rlShopVersion.setVisibility(View.VISIBLE);
                    for (int y = 0; y <goods_item.getPropertylist().get(2).getChild().size(); y++) {
                        TagInfo info2 = new TagInfo(false, "12");
                        info2.setChecked(false);
                        info2.setSelect(false);
                        info2.setText(goods_item.getPropertylist().get(2).getChild().get(y).getName());
                        mVersions.add(info2);
                    }
                    mVersions.get(versionPositon).setSelect(true);
                    // Row 2 works the same way with id_3 and rlShopVersion.
                    id_3 = goods_item.getPropertylist().get(2).getChild().get(0).getId();
                    flow_3_txt.setText(goods_item.getPropertylist().get(2).getName());
                    versionAdapter = new ProperyTagAdapter(mContext, mVersions);
                    rlShopVersion.setAdapter(versionAdapter);
                    versionAdapter.notifyDataSetChanged();
                    rlShopVersion.setTagCheckedMode(1);

                    rlShopVersion.setOnTagSelectListener(new OnTagSelectListener() {
                        @Override
                        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                            versionPositon = selectedList.get(0);
                            id_3 = goods_item.getPropertylist().get(2).getChild().get(versionPositon).getId();
                            strVersion = goods_item.getPropertylist().get(2).getChild().get(versionPositon).getName();
                            Log.e("strVersion:",strVersion+"");
                            tvVersion.setText("\"" + strVersion + "\"");
                            initColorShop(cildPositiom);
                        }
                    });
                    break;
            }
        }
        // Prices the default combination, the first tag of every row, as soon as the dialog is
        // filled.
        initColorShop(cildPositiom);

    }

    public void initColorShop(int cildPositiom) {
        // Ids are joined in row order, and a later id is added only if every earlier one is
        // non-empty. With id_1="5", id_2="9" and id_3="" the key is "5,9"; with id_1 empty the key
        // stays "" and no lookup happens.
        String ids = "";
        if (id_1 != null && !id_1.equals("")) {
            ids = id_1;
            if (id_2 != null && !id_2.equals("")) {
                ids = id_1 + "," + id_2;
                if (id_3 != null && !id_3.equals("")) {
                    ids = id_1 + "," + id_2 + "," + id_3;
                }
            }
        }
        Log.e("initColorShop_id",ids+"");
        // With no key, or no price rows, the photo, price, button and result fields keep their
        // earlier values.
        if (!ids.equals("")) {
            if (goods_item.getPrice().size() > 0) {
                for (int i = 0; i < goods_item.getPrice().size(); i++) {
                        // The match is an exact string comparison, so the price row's propertyids
                        // must use the same order and comma separator with no spaces. The loop
                        // does not stop at a match, so when several rows match, the last one
                        // decides the stored values.
                        if (goods_item.getPrice().get(i).getPropertyids().equals(ids)) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.no_img1);
                        options.error(R.mipmap.no_img2);
                        Glide.with(mContext).load(goods_item.getPrice().get(i).getPropertypic()).apply(options).into(iv_shop_photo);
                        tv_shop_price.setText(goods_item.getPrice().get(i).getPropertyprice());
                        good_priceid = goods_item.getPrice().get(i).getPriceid();
                        shuxing_cartid = goods_item.getCartid();
                        // The stock flag comes from the matched price row: any value other than
                        // "1" greys the button and labels it out of stock, otherwise the button
                        // shows confirm.
                        is_stock = goods_item.getPrice().get(i).getIs_stock();
                        Log.e("is_stock:",is_stock+"");
                        if (!is_stock.equals("1")) {
                            btn_buy_input_message.setBackgroundResource(R.color.text_color_light_hint);
                            btn_buy_input_message.setText("缺货");
                        } else {
                            btn_buy_input_message.setBackgroundResource(R.color.ffd543);
                            btn_buy_input_message.setText("确定");
                        }

                        //秒杀价格
                        if (goods_item.getPrice().get(i).getIs_panic_buying().equals("1")){
                            tv_shop_price.setText("¥"+goods_item.getPrice().get(i).getPanic_buying_data().getPanic_price());
                        }
                    }
                }

            }
        }

    }
    /**
     * Item looked up by position when a subtract button is clicked; it is overwritten on each
     * click.
     */
    Act_shoppingCart_bean.dataBean.cartlistBean goods_add;
    /**
     * Holds both steppers: re_number_bianji with cart_add and cart_subtract for edit mode, and
     * re_number_bianji2 with cart_add2 and cart_subtract2 for normal mode.
     */
    class ChildViewHolder {

        TextView lin,cart_goods_numers2,cart_goods_numers3;
        ImageView cart_check,cart_bianji_shuxing;
        ImageView cart_img,cart_add,cart_subtract,cart_add2,cart_subtract2;
        TextView cart_goods_name ,cart_goods_shuxing,cart_price,cart_goods_number;
        RelativeLayout re_number_bianji,re_shuxing,re_number_bianji2;
    }

    /**
     * Cached views for a group row, stored in the row's tag by getGroupView.
     */
    class GroupViewHolder {
        TextView tvGroup;
        TextView tvEdit;
        ImageView ivCheckGroup;
    }

}
