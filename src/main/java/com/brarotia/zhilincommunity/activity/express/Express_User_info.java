/*
 * Lists the user's saved express addresses (sender entries when the page extra is "1", recipient
 * entries otherwise) and lets the user create, edit, delete or pick one. onCreate reads page,
 * initView sets the title and wires a swipe menu and clicks, and initdata fetches the list under
 * request code 100. The reply fills express_user_info, the bean every click handler reads by
 * position. A delete goes out under code 200 and, on success, triggers a fresh fetch. Create and
 * edit open Express_address for result 100, and onActivityResult refetches when that screen
 * reports "updata" true.
 */
package com.brarotia.zhilincommunity.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Express_user_info;
import com.brarotia.zhilincommunity.bean.Tojson_Delivery;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.view.swipemenulistview.SwipeMenu;
import com.brarotia.zhilincommunity.view.swipemenulistview.SwipeMenuCreator;
import com.brarotia.zhilincommunity.view.swipemenulistview.SwipeMenuItem;
import com.brarotia.zhilincommunity.view.swipemenulistview.SwipeMenuListView;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.DipPxUtils;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Express_User_info extends Activity implements View.OnClickListener,HttpManager.OnHttpResponseListener{
    private Button page_btn;
    private TextView back,title;
    /**
     * Mode extra: "1" selects the sender title and endpoints, anything else the recipient ones,
     * and "2" alone adds the JSON payload on pick. It must be present, since initView and initdata
     * call equals on it.
     */
    private String page;
    private Express_user_info express_user_info;
    private Express_User_info_adapter express_user_info_adapter;
    /**
     * JSON of the picked entry, set only on a page "2" pick and sent back as
     * owner_recipient_address.
     */
    String owner_recipient_address;
    private SwipeMenuListView express_user_list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_user_info);
        page=getIntent().getStringExtra("page");
        initView();
        initdata();
    }

    /**
     * Must run before initdata, since the reply handler attaches its adapter to the
     * express_user_list found here.
     */
    public void initView(){
        page_btn=(Button)findViewById(R.id.page_btn);
        title=(TextView)findViewById(R.id.title);
        back=(TextView)findViewById(R.id.back);
        express_user_list=(SwipeMenuListView) findViewById(R.id.express_user_list);
        if (page.equals("1")){
            title.setText("寄件人地址");
            page_btn.setText("新建寄件人地址");
        }else {
            title.setText("收件人地址");
            page_btn.setText("新建收件人地址");
        }
        page_btn.setOnClickListener(this);
        back.setOnClickListener(this);
        // The menu indices used by the click listener follow the order the items are added here:
        // edit is 0, delete is 1. Both buttons are 90 dp converted to pixels for the screen
        // density.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建一个“打开”类型的获取item布局
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // 设置打开该item的背景色
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                // 设置想要显示的打开item的宽度
                openItem.setWidth(DipPxUtils.dip2px(Express_User_info.this,90));
                // 设置想要显示的字符类型图标
                openItem.setTitle("编辑");

                // 设置title字体大小
                openItem.setTitleSize(18);
                // 设置title字体颜色
                openItem.setTitleColor(Color.WHITE);
                // 将这个item添加到menu中去
                menu.addMenuItem(openItem);

                // 创建一个“删除”类型的获取item布局
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // 设置需要显示的背景色
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // 设置item的宽度
                deleteItem.setWidth(DipPxUtils.dip2px(Express_User_info.this,90));
                // 设置需要显示的图标
                deleteItem.setIcon(R.mipmap.ic_delete);
                // 将这个item添加到menu中去
                menu.addMenuItem(deleteItem);
            }
        };
        express_user_list.setMenuCreator(creator);
        express_user_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is the menu button and position is the list row, which is also the index
                // into express_user_info's data list.
                switch (index) {
                    // Opens Express_address under request code 100 with is_edit true and the row's
                    // id and fields, so that screen's "updata" reply reaches onActivityResult.
                    case 0:
                        //点击编辑
                        CommonUtil.toActivity(Express_User_info.this,
                                new Intent(Express_User_info.this, Express_address.class)
                                        .putExtra("page",page)
                                        .putExtra("is_edit",true)
                                        .putExtra("id",express_user_info.getData().get(position).getId())
                                        .putExtra("name",express_user_info.getData().get(position).getName())
                                        .putExtra("phone",express_user_info.getData().get(position).getPhone())
                                        .putExtra("province",express_user_info.getData().get(position).getProvince())
                                        .putExtra("province_name",express_user_info.getData().get(position).getProvince_name())
                                        .putExtra("city",express_user_info.getData().get(position).getCity())
                                        .putExtra("city_name",express_user_info.getData().get(position).getCity_name())
                                        .putExtra("area",express_user_info.getData().get(position).getArea())
                                        .putExtra("area_name",express_user_info.getData().get(position).getArea_name())
                                        .putExtra("door_number",express_user_info.getData().get(position).getDoor_number())
                                , 100, true);
                        // Appending "" turns a null name into the text "null" instead of passing
                        // null to the logger.
                        Log.e("name:",express_user_info.getData().get(position).getName()+"");
                        break;
                    case 1:
                        //点击删除
                        if (page.equals("1")){
                            HttpJsonRusult.del_receiving(Express_User_info.this,express_user_info.getData().get(position).getId(),200,Express_User_info.this);
                        }else {
                            HttpJsonRusult.del_recipient(Express_User_info.this,express_user_info.getData().get(position).getId(),200,Express_User_info.this);
                        }
                        break;
                }
                return false;
            }
        });
        express_user_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only page "2" also returns the whole entry serialized as JSON; both branches
                // return the id plus the name and address strings.
                if (page.equals("2")){
                    Gson gson=new Gson();
                    Tojson_Delivery tjson=new Tojson_Delivery();
                    tjson.setAddress(express_user_info.getData().get(position).getAddress());
                    tjson.setArea(express_user_info.getData().get(position).getArea());
                    tjson.setArea_name(express_user_info.getData().get(position).getArea_name());
                    tjson.setCity(express_user_info.getData().get(position).getCity());
                    tjson.setCity_name(express_user_info.getData().get(position).getCity_name());
                    tjson.setDoor_number(express_user_info.getData().get(position).getDoor_number());
                    tjson.setId(express_user_info.getData().get(position).getId());
                    tjson.setPhone(express_user_info.getData().get(position).getPhone());
                    tjson.setName(express_user_info.getData().get(position).getName());
                    tjson.setProvince_name(express_user_info.getData().get(position).getProvince_name());
                    tjson.setProvince(express_user_info.getData().get(position).getProvince());
                    owner_recipient_address=gson.toJson(tjson);
                    Intent intent=new Intent();
                    intent.putExtra("owner_recipient_address",owner_recipient_address);
                    intent.putExtra("id",express_user_info.getData().get(position).getId());
                    intent.putExtra("name",express_user_info.getData().get(position).getName()+"　"+express_user_info.getData().get(position).getPhone());
                    intent.putExtra("address",express_user_info.getData().get(position).getAddress()+"　"+express_user_info.getData().get(position).getDoor_number());
                    // Result code 0 is the value of RESULT_CANCELED, so the caller detects a pick
                    // from the extras rather than from RESULT_OK.
                    setResult(0,intent);
                    finish();
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("id",express_user_info.getData().get(position).getId());
                    intent.putExtra("name",express_user_info.getData().get(position).getName()+"　"+express_user_info.getData().get(position).getPhone());
                    intent.putExtra("address",express_user_info.getData().get(position).getAddress()+"　"+express_user_info.getData().get(position).getDoor_number());
                    setResult(0,intent);
                    finish();
                }
            }
        });
    }
    public void  initdata(){
        if (page.equals("1")){
            // Page "1" loads through get_receiving and every other value through get_recipient;
            // both reply under code 100.
            HttpJsonRusult.get_receiving(this,100,this);
        }else {
            HttpJsonRusult.get_recipient(this,100,this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            // The new-entry form gets only page, with no is_edit or id, and reports back under
            // request code 100 just as edit does.
            case R.id.page_btn:
                //进入创建收件人或寄件人页面
                CommonUtil.toActivity(this,new Intent(this, Express_address.class)
                                .putExtra("page", page),
                        100, true);

                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // Built before the code check so the delete reply can be read for success. Malformed
            // JSON throws here and is only printed.
            JSONObject jsonObject=new JSONObject(resultJson);
            Gson gson=new Gson();
            if (requestCode==100){
                SimpleHUD.dismiss();
                // Fully qualified because the imported zuo.biao Log shadows android.util.Log in
                // this file.
                android.util.Log.e("result+100",resultJson);
                // Replaces the bean and builds a new adapter on each fetch, so a refetch after
                // edit or delete redraws the whole list.
                express_user_info=gson.fromJson(resultJson,Express_user_info.class);
                if (express_user_info.isSuccess()){
                    express_user_info_adapter=new Express_User_info_adapter(express_user_info.getData(),this);
                    express_user_list.setAdapter(express_user_info_adapter);
                    express_user_info_adapter.notifyDataSetChanged();
                }else {
                    Dialog.toast(express_user_info.getMessage(),this);
                }
            }else  if (requestCode==200){
                if (jsonObject.getBoolean("success")){
                    // A successful delete discards the current bean and fetches again under code
                    // 100, whose reply installs the new list; a failed delete changes nothing.
                    express_user_info=new Express_user_info();
                    initdata();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100){
            // data is null when the started screen set no result data, for example when it was
            // closed with back, and then nothing is reloaded.
            if (data!=null){
                boolean updata=data.getBooleanExtra("updata",false);
                // Only an explicit "updata" true triggers the reload; a missing extra defaults to
                // false.
                if (updata==true){
                    express_user_info=new Express_user_info();
                    initdata();
                }

            }

        }else if (requestCode==200){
            if (data!=null){
                String phone=data.getStringExtra("phone");
                data.getStringExtra("password");
                Log.e("phone2",phone+"");
            }
        }
    }
}
