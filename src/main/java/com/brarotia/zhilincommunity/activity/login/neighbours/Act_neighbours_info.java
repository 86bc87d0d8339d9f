/*
 * Shows one neighbourhood post, identified by the id in the starting Intent, and lets the user
 * favourite, like, comment on, reply to or delete it. onCreate binds the views, then initData
 * sends the detail request with code 100. Responses to every request except the comment post come
 * back through onHttpRequestSuccess, which branches on the request code. setBean fills one of two
 * layouts from the luntan_infoBean field and binds click handlers that read and change that same
 * bean, so the bean must be parsed before any handler can fire. Deleting a comment hands mHandler
 * to Isyouke.IsDelte; message 100 on that handler removes the entry and calls setBean again.
 */
package com.brarotia.zhilincommunity.activity.login.neighbours;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.LuntanFragmentBean;
import com.brarotia.zhilincommunity.bean.Luntan_infoBean;
import com.brarotia.zhilincommunity.bean.PLBeanAA;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ExpandTextView;
import com.brarotia.zhilincommunity.view.KeyMapDailog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * The activity is itself the response listener for the detail, favourite, like and delete-post
 * requests, which are told apart only by their request codes.
 */
public class Act_neighbours_info extends FragmentActivity implements HttpManager.OnHttpResponseListener {
    LinearLayout tv_back, neigh_list_1, neigh_list_2, neigh_2_imgLinear, tiaosao_lst_pl_linear;
    CircleImageView imageView, circleImageView1;
    ExpandTextView neigh_2_text, neigh_1_text;
    LinearLayout imgLinear;
    TextView neigh_2_name, neigh_2_time, Zan_num;
    ImageView neigh_2_zan, neigh_2_pinglun, neigh_2_shoucang, neigh_2_lajitong;
    /**
     * id is the post id from the Intent. shequ_id and owner_id are loaded from preferences in
     * initData and go into the requests; owner_id also decides which delete actions are offered.
     */
    String id, shequ_id, owner_id;
    private KeyMapDailog dialog;//评论
    /**
     * Comment rows built by setBean before they are attached; cleared at the start of each rebuild
     * so rows do not pile up when setBean runs again after a deletion.
     */
    private List<View> views = new ArrayList<>();
    private List<LuntanFragmentBean.DataBean> mList;
    /**
     * Post id that the comment dialog sends to; it is set from the bean just before the dialog
     * opens.
     */
    String item_id;
    /**
     * Parsed detail response; null until the code 100 answer arrives, after which the click
     * handlers read and change it in place.
     */
    Luntan_infoBean luntan_infoBean;
    int position = 0;
    /**
     * Index in the bean's comment list of the comment last clicked; mHandler removes this index,
     * so it must still point at that comment when message 100 arrives.
     */
    int pl_position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_neighbours_info);
        // Read before initData, which sends it as the post id of the detail request.
        id = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //21及以上，设置状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            //21以下，设置状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        neigh_list_1 = findViewById(R.id.neigh_list_1);
        neigh_list_2 = findViewById(R.id.neigh_list_2);
        neigh_2_imgLinear = findViewById(R.id.neigh_2_imgLinear);
        tiaosao_lst_pl_linear = findViewById(R.id.tiaosao_lst_pl_linear);
        circleImageView1 = findViewById(R.id.iv_cover_1);
        neigh_1_text = findViewById(R.id.neigh_1_text);
        imgLinear = findViewById(R.id.neigh_1_imgLinear);
        imageView = findViewById(R.id.iv_cover);
        neigh_2_text = findViewById(R.id.neigh_2_text);
        neigh_2_name = findViewById(R.id.neigh_2_name);
        neigh_2_time = findViewById(R.id.neigh_2_time);

        neigh_2_shoucang = findViewById(R.id.neigh_2_shoucang);
        neigh_2_zan = findViewById(R.id.neigh_2_zan);
        neigh_2_pinglun = findViewById(R.id.neigh_2_pinglun);
        neigh_2_lajitong = findViewById(R.id.neigh_2_lajitong);
        Zan_num = findViewById(R.id.zan_num);
    }

    public void initData() {
        // Both preferences are read fresh on each call and fall back to an empty string when
        // nothing is stored.
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // Request code 100 routes the answer to the detail branch of onHttpRequestSuccess, which
        // parses it and calls setBean.
        HttpJsonRusult.httpShop_neighborinfo(Act_neighbours_info.this, owner_id, id, 100, Act_neighbours_info.this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // The has() guard covers only this first check; if status is absent, the getString in
            // the next condition throws JSONException, which the catch below takes, so nothing is
            // rendered.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                //重新登陆
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(Act_neighbours_info.this, "all");
            } else {
                Gson gson = new Gson();
                // Request codes: 100 post detail, 200 favourite or like added, 300 favourite or
                // like removed, 400 comment posted, 500 post deleted.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    luntan_infoBean = new Luntan_infoBean();
                    luntan_infoBean = gson.fromJson(resultJson, Luntan_infoBean.class);
                    // Rendering also rebinds every click handler, so they work against the freshly
                    // parsed bean.
                    setBean();
                } else if (requestCode == 200) {
                    // The icon, tag and count were already switched when the button was clicked;
                    // this branch only shows a toast, and any other status leaves the local change
                    // in place.
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("操作成功", Act_neighbours_info.this);
                    }
                } else if (requestCode == 300) {
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("取消操作成功", Act_neighbours_info.this);
                    }
                } else if (requestCode == 400) {
                    // Reopens this screen for the same post and finishes the current one, so the
                    // detail is fetched again from the start.
                    Intent intent = new Intent(Act_neighbours_info.this, Act_neighbours_info.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    finish();
                } else if (requestCode == 500) {
                    SimpleHUD.dismiss();
                    Log.e("reuslt+500", resultJson);
                    // The progress HUD is dismissed whatever the status; the screen closes only on
                    // "200".
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("删除成功", Act_neighbours_info.this);
                        finish();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Builds the UI from luntan_infoBean, which must hold non-null data. It can run more than
     * once, since mHandler calls it after a deletion, so each container is emptied before it is
     * refilled.
     */
    public void setBean() {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img1);
        // n_type "1" or "3" selects the short layout with only avatar, text and images and no
        // action buttons; every other type gets the full layout.
        if (luntan_infoBean.getData().getN_type().equals("1") || luntan_infoBean.getData().getN_type().equals("3")) {
            neigh_list_1.setVisibility(View.VISIBLE);
            neigh_list_2.setVisibility(View.GONE);
            Glide.with(Act_neighbours_info.this).load(luntan_infoBean.getData().getAvatar()).apply(options).into(circleImageView1);
            neigh_1_text.setText(luntan_infoBean.getData().getContent());
            if (luntan_infoBean.getData().getImages() != null) {
                // One element per comma-separated URL; setImg lays these out.
                String ig[] = luntan_infoBean.getData().getImages().split(",");
                imgLinear.setTag(0);
                if (Integer.parseInt("" + imgLinear.getTag()) == 0) {
                    imgLinear.removeAllViews();
                    // An empty images string is skipped because splitting it still yields one
                    // empty element, which would otherwise be loaded as an image.
                    if (!luntan_infoBean.getData().getImages().equals(""))
                        setImg(imgLinear, ig, 0);

                }
            }
        } else {
            neigh_list_1.setVisibility(View.GONE);
            neigh_list_2.setVisibility(View.VISIBLE);
            Glide.with(Act_neighbours_info.this).load(luntan_infoBean.getData().getAvatar()).apply(options).into(imageView);
            neigh_2_text.setText(luntan_infoBean.getData().getContent());
            neigh_2_name.setText(luntan_infoBean.getData().getNickname());
            neigh_2_time.setText(luntan_infoBean.getData().getDuan_time());

            if (luntan_infoBean.getData().getIs_shoucang() != null) {
                // The tag holds the favourite state as an Integer 0 or 1 and is what the click
                // handler toggles; the bean field is kept in step with it.
                neigh_2_shoucang.setTag(Integer.parseInt(luntan_infoBean.getData().getIs_shoucang()));
                if (luntan_infoBean.getData().getIs_shoucang().equals("0")) {
                    neigh_2_shoucang.setImageResource(R.mipmap.shoucang1);
                } else if (luntan_infoBean.getData().getIs_shoucang().equals("1")) {
                    neigh_2_shoucang.setImageResource(R.mipmap.shoucang_1);
                }
//                收藏按钮
                neigh_2_shoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Isyouke isyouke = new Isyouke();
                        // The click acts only when Isyouke.Showing(this, 7) returns true.
                        if (isyouke.Showing(Act_neighbours_info.this, 7)) {
                            // The change is applied at once: the request is sent and the icon,
                            // bean field and tag are flipped without waiting for the answer. A tag
                            // other than 0 or 1 matches neither branch, so nothing happens.
                            if (Integer.valueOf(neigh_2_shoucang.getTag().toString()) == 1) {
//                        已收藏
                                HttpJsonRusult.httpOwnerUn_Shoucang_Neighbor(Act_neighbours_info.this, owner_id, luntan_infoBean.getData().getId(), 300, Act_neighbours_info.this);
                                neigh_2_shoucang.setImageResource(R.mipmap.shoucang1);
                                luntan_infoBean.getData().setIs_shoucang("0");
                                neigh_2_shoucang.setTag(0);
                            } else if (Integer.valueOf(neigh_2_shoucang.getTag().toString()) == 0) {
//                        没收藏
                                HttpJsonRusult.httpOwnerShoucang_Neighbor(Act_neighbours_info.this, owner_id, luntan_infoBean.getData().getId(), 200, Act_neighbours_info.this);
                                neigh_2_shoucang.setImageResource(R.mipmap.shoucang_1);
                                luntan_infoBean.getData().setIs_shoucang("1");
                                neigh_2_shoucang.setTag(1);
                            }
                        }
                    }
                });
            }

            /**
             * 0为未点过赞,1为已经点过赞
             */
            Zan_num.setText(luntan_infoBean.getData().getZan_num());
            if (luntan_infoBean.getData().getIs_zan() != null) {
                // Same pattern as the favourite button: the tag carries the 0/1 like state that
                // the click toggles.
                neigh_2_zan.setTag(Integer.parseInt(luntan_infoBean.getData().getIs_zan()));
                if (luntan_infoBean.getData().getIs_zan().equals("0")) {
                    neigh_2_zan.setImageResource(R.mipmap.zan);
                } else if (luntan_infoBean.getData().getIs_zan().equals("1")) {
                    neigh_2_zan.setImageResource(R.mipmap.zan_y);
                }
                neigh_2_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Isyouke isyouke = new Isyouke();
                        if (isyouke.Showing(Act_neighbours_info.this, 7)) {
                            if (Integer.valueOf(neigh_2_zan.getTag().toString()) == 1) {
//                        已点赞
                                HttpJsonRusult.httpOwnerUn_Zan_Neighbor(Act_neighbours_info.this, owner_id, luntan_infoBean.getData().getId(), 300, Act_neighbours_info.this);
                                neigh_2_zan.setImageResource(R.mipmap.zan);
                                luntan_infoBean.getData().setIs_zan("0");
                                neigh_2_zan.setTag(0);
                                // The count is never taken below zero, e.g. a shown "0" with tag 1
                                // stays "0" while the icon still switches off.
                                if (Integer.parseInt(Zan_num.getText().toString()) > 0) {
                                    Zan_num.setText((Integer.parseInt(Zan_num.getText().toString()) - 1) + "");
                                }
                            } else if (Integer.valueOf(neigh_2_zan.getTag().toString()) == 0) {
//                        没点赞
                                HttpJsonRusult.httpOwnerZan_Neighbor(Act_neighbours_info.this, owner_id, luntan_infoBean.getData().getId(), shequ_id, 200, Act_neighbours_info.this);
                                neigh_2_zan.setImageResource(R.mipmap.zan_y);
                                luntan_infoBean.getData().setIs_zan("1");
                                neigh_2_zan.setTag(1);
                                // Adds one to the shown count, e.g. "4" becomes "5"; the text must
                                // be a plain integer string or parseInt throws.
                                Zan_num.setText((Integer.parseInt(Zan_num.getText().toString()) + 1) + "");
                            }
                        }
                    }
                });
            }
            // Emptying the list and the container first keeps a rebuild after a deletion from
            // showing duplicate rows.
            views.clear();
            tiaosao_lst_pl_linear.setTag(0);
            tiaosao_lst_pl_linear.removeAllViews();
            if (luntan_infoBean.getData().getPl() != null && luntan_infoBean.getData().getPl().size() > 0) {
                for (int i = 0; i < luntan_infoBean.getData().getPl().size(); i++) {
                    // One row is inflated per comment, in the order the server returned them.
                    View rb = View.inflate(Act_neighbours_info.this, R.layout.tiaosaoshichang_list_item_pl_view, null);
                    final TextView name = rb.findViewById(R.id.tiaosao_lst_pl_name);
                    final TextView con = rb.findViewById(R.id.tiaosao_lst_pl_con);
                    final LinearLayout pl_linear = rb.findViewById(R.id.pl_linear);

                    // The row index is kept as the tag; the check below compares it with i, so
                    // each row in turn is styled and queued.
                    name.setTag(i);

                    int width = this.getWindow().getWindowManager()
                            .getDefaultDisplay().getWidth();

                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);
                    if ((int) name.getTag() == i) {
                            /*
     颜色
      */
                        ForegroundColorSpan pinglun_name = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
                        ForegroundColorSpan pinglun_con = new ForegroundColorSpan(getResources().getColor(R.color.black));
                        ForegroundColorSpan pinglun_h = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));
                        String s1 = luntan_infoBean.getData().getPl().get(i).getNickname();
                        String s2 = luntan_infoBean.getData().getPl().get(i).getPnickname();
                        String s3 = luntan_infoBean.getData().getPl().get(i).getCon();
                        con.setVisibility(View.GONE);
                        // hid "0" or empty marks a top-level comment, shown as nickname, colon and
                        // content; any other hid is a reply and also shows the replied-to
                        // nickname.
                        if (luntan_infoBean.getData().getPl().get(i).getHid().equals("0") || luntan_infoBean.getData().getPl().get(i).getHid().equals("")) {
                            name.setText(s1 + ":" + s3);
                            final SpannableStringBuilder style = new SpannableStringBuilder(name.getText().toString());
                            // Example: s1 "Li" and s3 "hi" give "Li:hi"; the name colour covers 0
                            // to 3 ("Li:") and the content colour 3 to 5.
                            style.setSpan(pinglun_name, 0, s1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(pinglun_con, s1.length() + 1, s1.length() + 1 + s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            name.setText(style);
                        } else {
                            // The connector word with its two spaces is four characters, hence the
                            // +4 offsets. Example: s1 "Li", s2 "Wu", s3 "ok" give 11 characters;
                            // spans are 0–2 name, 2–6 connector, 6–9 "Wu:", 9–11 content.
                            name.setText(s1 + " 回复 " + s2 + ":" + s3);
                            final SpannableStringBuilder style = new SpannableStringBuilder(name.getText().toString());
                            style.setSpan(pinglun_name, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(pinglun_h, s1.length(), s1.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(pinglun_name, s1.length() + 4, s1.length() + 4 + s2.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(pinglun_con, s1.length() + 4 + s2.length() + 1, s1.length() + 4 + s2.length() + 1 + s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            name.setText(style);
                        }
                        views.add(rb);
                    }
                    // Copy of i for the listeners, which run after the loop has finished.
                    final int finalI = i;
                    if (luntan_infoBean.getData().getPl().size() > 0) {
                        // A click on one of the user's own comments starts deletion; a click on
                        // anyone else's opens a reply dialog.
                        if (luntan_infoBean.getData().getPl().get(i).getOwner_id().equals(owner_id)) {
                            pl_linear.setTag(0);
                            pl_linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Integer.parseInt("" + v.getTag()) == Integer.parseInt("" + pl_linear.getTag())) {
                                        position = 0;
                                        pl_position = finalI;
                                        /*
                                        删除评论
                                         */
                                            Isyouke isyouke = new Isyouke();
                                            // pl_position is set first because mHandler removes
                                            // that index from the list when it receives message
                                            // 100.
                                            isyouke.IsDelte(Act_neighbours_info.this, luntan_infoBean.getData().getPl().get(finalI).getId(), luntan_infoBean.getData().getPl().get(finalI).getNeighbor_id(), mHandler);
                                    }
                                }
                            });
                        } else {
                            pl_linear.setTag(0);
                            pl_linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Isyouke isyouke = new Isyouke();
                                    if (isyouke.Showing(Act_neighbours_info.this, 7)) {
                                        if (Integer.parseInt("" + v.getTag()) == Integer.parseInt("" + pl_linear.getTag())) {
                                            item_id = luntan_infoBean.getData().getId();
                                            position = 0;
                                            pl_position = finalI;
                                            // For a reply, hid is the clicked comment's id, huid
                                            // its owner's id, and its nickname becomes part of the
                                            // dialog prompt.
                                            updateEditTextBodyVisible(View.VISIBLE, luntan_infoBean.getData().getPl().get(finalI).getId(), luntan_infoBean.getData().getPl().get(finalI).getOwner_id(), luntan_infoBean.getData().getPl().get(finalI).getNickname());
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        pl_linear.setOnClickListener(null);
                    }
                }
                // Rows are attached only once all are built, each at its own index, which keeps
                // the server's order.
                if (Integer.valueOf(tiaosao_lst_pl_linear.getTag().toString()) == 0) {
                    for (int i = 0; i < views.size(); i++) {
                        tiaosao_lst_pl_linear.addView(views.get(i), i);
                    }
                }
            }
            /*
            评论
             */
            neigh_2_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Isyouke isyouke = new Isyouke();
                    if (isyouke.Showing(Act_neighbours_info.this, 7)) {
                        /*
                        邻居内的评论
                         */
                        item_id = luntan_infoBean.getData().getId();
                        position = 0;
                        // "0", "0" and an empty name mark a top-level comment on the post and give
                        // the plain prompt.
                        updateEditTextBodyVisible(View.VISIBLE, "0", "0", "");
                    }
                }
            });
            if (luntan_infoBean.getData().getImages() != null) {
                String ig[] = luntan_infoBean.getData().getImages().split(",");
                neigh_2_imgLinear.setTag(0);
                if (Integer.parseInt("" + neigh_2_imgLinear.getTag()) == 0) {
                    neigh_2_imgLinear.removeAllViews();
                    if (!luntan_infoBean.getData().getImages().equals(""))
                        setImg(neigh_2_imgLinear, ig, 0);
                }
            }

            // Only the post's owner sees the delete icon; the listener below is bound for
            // everyone, but a GONE view cannot be clicked.
            if (luntan_infoBean.getData().getOwner_id().equals(owner_id)) {
                neigh_2_lajitong.setVisibility(View.VISIBLE);
            } else {
                neigh_2_lajitong.setVisibility(View.GONE);
            }
            // Sends request code 500; its success branch shows a toast and closes the screen.
            neigh_2_lajitong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*
                   删除邻居
                     */
                    HttpJsonRusult.httpOwnerDel_My(Act_neighbours_info.this, owner_id, luntan_infoBean.getData().getId(), shequ_id, 500, Act_neighbours_info.this);
                }
            });
        }
    }

    /**
     * Lays imgs out in rows of three. Row i loops j from 0 to n − 3i − 1 and loads imgs[3i + j],
     * but rows 0 and 1 attach only j below 3, while row 2 attaches every remaining image. Example
     * n = 5: rows = 2, row 0 shows imgs 0–2, row 1 shows imgs 3–4.
     */
    private void setImg(LinearLayout imglineaer, String[] imgs, int posiont) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img3);
        // The full URL list goes to the pager so it can page through every image of the post.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            list.add(imgs[i]);
        }
        int count;
        if (imgs.length > 0) {
            // Row count rounded up: n = 1..3 gives 1, n = 4..6 gives 2, n = 7 gives 3. An empty
            // array still gets one empty row.
            count = (imgs.length - 1) / 3 + 1;
            zuo.biao.library.util.Log.e("hhhhh--->", count + "");
        } else {
            count = 1;
        }
        for (int i = 0; i < count; i++) {
            View linear = View.inflate(Act_neighbours_info.this, R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = linear.findViewById(R.id.linear);

            for (int j = 0; j < imgs.length - i * 3; j++) {
                View rb = View.inflate(Act_neighbours_info.this, R.layout.luntan_img_linaer, null);
                final ImageView img = rb.findViewById(R.id.luntan_img);

                int width = this.getWindow().getWindowManager()
                        .getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams;
                // A single image is shown at three quarters of the screen width and 400 px high;
                // every other case uses a quarter of the width and 200 px.
                if (count == 1 && imgs.length == 1) {
                    Log.e("length->", "1");
                    layoutParams = new LinearLayout.LayoutParams(width * 3 / 4, 400);
                } else if (count == 1 && imgs.length == 2) {
                    Log.e("length->", "2");
                    layoutParams = new LinearLayout.LayoutParams(width / 4, 200);
                } else {
                    Log.e("length->", "3");
                    layoutParams = new LinearLayout.LayoutParams(width / 4, 200);
                }
                rb.setLayoutParams(layoutParams);
                if (i == 0 && j < 3) {
                    linearLayout.addView(rb);
                } else if (i == 1 && j < 3) {
                    linearLayout.addView(rb);
                } else if (i == 2) {
                    linearLayout.addView(rb);
                }
                // Position in the flat array is 3i + j, e.g. row 1, column 1 is imgs[4].
                Glide.with(Act_neighbours_info.this).load(imgs[i * 3 + j]).apply(options).into(img);
                Log.e("img-->", imgs[i * 3 + j]);
                final int finalI = j;
                final int finalI1 = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
                        // The pager opens on the same flat index that was loaded into the tapped
                        // view, sized to the screen.
                        ImagePagerActivity.startImagePagerActivity(Act_neighbours_info.this, list, finalI + finalI1 * 3, imageSize);
                    }
                });
            }
            // Each row is appended after its images; callers empty the container before calling,
            // so repeated renders do not stack rows.
            imglineaer.addView(linear);
        }
    }

    /**
     * An empty name gives the "评论" prompt for a top-level comment, any other name gives "回复" plus
     * that name for a reply; hid and huid are sent with the text unchanged.
     */
    public void updateEditTextBodyVisible(int visibility, final String hid, final String huid, String name) {
        String huifuname;
        if (name.equals("")) {
            huifuname = "评论";
        } else {
            huifuname = "回复" + name;
        }
        dialog = new KeyMapDailog(huifuname + "：",
                new KeyMapDailog.SendBackListener() {
                    @Override
                    public void sendBack(final String inputText) {
                        //进行发表评论动作
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This call gets its own listener instead of the activity, so its
                                // answer does not reach the code 400 branch of
                                // onHttpRequestSuccess.
                                HttpJsonRusult.httpOwnerPl_Neighbor(Act_neighbours_info.this, owner_id, item_id, inputText, shequ_id, hid, huid, 400, new HttpManager.OnHttpResponseListener() {
                                    @Override
                                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                        Log.e("result+400", resultJson);
                                        Gson gson = new Gson();
                                        PLBeanAA plBeanAA = gson.fromJson(resultJson, PLBeanAA.class);
                                        SimpleHUD.dismiss();
                                        // With no data in the answer the dialog closes and nothing
                                        // is added to the list.
                                        if (plBeanAA.getData() == null) {
                                            dialog.dismiss();
                                            return;
                                        }
                                        // The new comment is rebuilt locally from the typed text
                                        // plus the ids and nicknames returned by the server, then
                                        // appended to the bean's list.
                                        LuntanFragmentBean.DataBean.PlBean pl = new LuntanFragmentBean.DataBean.PlBean();
                                        pl.setId(plBeanAA.getData().getId());
                                        pl.setNeighbor_id(plBeanAA.getData().getNeighbor_id());
                                        pl.setCon(inputText);
                                        pl.setOwner_id(plBeanAA.getData().getOwner_id());
                                        pl.setNickname(plBeanAA.getData().getNickname());
                                        pl.setHid(plBeanAA.getData().getHid());
                                        pl.setHuid(plBeanAA.getData().getHuid());
                                        pl.setPnickname(plBeanAA.getData().getPnickname());
                                        luntan_infoBean.getData().getPl().add(pl);
                                        dialog.dismiss();
                                        // The screen then closes, so the appended comment is not
                                        // rendered here.
                                        finish();
                                    }

                                    @Override
                                    public void onHttpRequestError(int requestCode, Exception exception) {

                                    }
                                });
                            }
                        }, 0);
                    }
                });
        //显示输入对话框
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Created as a field initializer, so it is bound to the thread that constructs the activity;
     * it is handed to Isyouke.IsDelte, and only message 100 is acted on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // The entry is dropped from the data list and the comment rows are rebuilt
                    // from it; the like count shown is kept, as likes change only the view.
                    luntan_infoBean.getData().getPl().remove(pl_position);
                    luntan_infoBean.getData().setZan_num(Zan_num.getText().toString());
                    setBean();
                    break;
            }
        }
    };
}
