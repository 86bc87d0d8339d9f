/*
 * Displays the signed-in owner's card from values saved in preferences: the avatar and QR code
 * images loaded with Glide, the name, and an address built from the stored area, community and
 * room parts. Everything is read once in initData, so later changes to those preferences appear
 * only when the screen is created again. The back bar closes the screen.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.PreferenceUtils;

public class Erweima extends BaseActivity implements View.OnClickListener{
    private ImageView head_img;
    private ImageView qr_img;
    private TextView name;
    private TextView address;
    private LinearLayout tv_back;
    /**
     * These start as empty strings, and each preference read also defaults to "", so a missing key
     * leaves them empty rather than null.
     */
    String avater="";
    String qr_code="";
    String nickname="";
    private LinearLayout ll_topbar;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return Erweima.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_erweima_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = (LinearLayout) $(R.id.tv_back,this);
        head_img = (ImageView) $(R.id.mine_head_img);
        qr_img = (ImageView) $(R.id.mine_qr_img);
        name = (TextView) $(R.id.mine_name);
        address = (TextView) $(R.id.mine_address);
    }

    @Override
    public void initData() {
        // Every getPrefString call passes "" as the default, so missing keys yield empty text in
        // the views, never null.
        avater = PreferenceUtils.getPrefString(Erweima.this, "login_owner_avatar","");
        qr_code = PreferenceUtils.getPrefString(Erweima.this, "login_owner_qr_code","");
        nickname = PreferenceUtils.getPrefString(Erweima.this, "login_owner_name","");
        PreferenceUtils.getPrefString(Erweima.this, "login_province_name", "");
        PreferenceUtils.getPrefString(Erweima.this, "login_city_name", "");
        String area_name = PreferenceUtils.getPrefString(Erweima.this, "login_area_name", "");
        String shequ_name = PreferenceUtils.getPrefString(Erweima.this, "login_shequ_name", "");
        String community_name = PreferenceUtils.getPrefString(Erweima.this, "login_community_name", "");
        String lou = PreferenceUtils.getPrefString(Erweima.this, "login_floor", "");
        String dan = PreferenceUtils.getPrefString(Erweima.this, "login_unit", "");
        String ceng = PreferenceUtils.getPrefString(Erweima.this, "login_ceng", "");
        String hao = PreferenceUtils.getPrefString(Erweima.this, "login_room_number", "");
        RequestOptions options = new RequestOptions();
        // If Glide cannot load the avatar, mine_head is shown instead; the QR image falls back to
        // no_img3 in the same way.
        options.error(R.mipmap.mine_head);
        Glide.with(Erweima.this).load(avater).apply(options).into(head_img);
        RequestOptions options1 = new RequestOptions();
        options1.error(R.mipmap.no_img3);
        Glide.with(Erweima.this).load(qr_code).apply(options1).into(qr_img);
        name.setText(nickname);
        // The parts are joined with fixed labels and a single hyphen. Area A, shequ B, community
        // C, floor 3, unit 2, ceng 5 and room 501 give A-BC3号楼2单元5层501. '层' is a char, but because
        // the left side is already a String it is appended as text. With no saved values the
        // result is -号楼单元层.
        address.setText(area_name+"-"
                +shequ_name+community_name
                +lou+"号楼"
                +dan+"单元"
                +ceng+'层'
                +hao);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the back bar is handled here; it receives this listener through the
            // two-argument $ call in initView.
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
