/*
 * Shows a paged list of articles for one category, whose header title and class_id arrive as
 * Intent extras and whose province and city come from saved preferences. initData sends the page-1
 * request and builds the adapter, and onHttpRequestSuccess appends each accepted page to both the
 * adapter and mList. Pull-to-refresh resets page to 1, clears both lists and bumps listRequestCode
 * before asking again, while load-more asks for the next page under the same code.
 * onHttpRequestError undoes a failed page step, and tapping a row opens Xiangqing with that
 * article's id.
 */
package com.brarotia.zhilincommunity.activity.login.community.shenghuobaike;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.JiankangBean;
import com.brarotia.zhilincommunity.utils.GetColor;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Jiangkang extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener {
    private LinearLayout news_back;
    private XListView xlvShow;
    private TextView tv_city;

    /**
     * Holds only the most recently parsed page; the accumulated rows live in mList and the
     * adapter.
     */
    JiankangBean jiankangBean;
    String title="",class_id="";
    String province="",city="";
    /**
     * The page is 1-based: onLoadMore raises it, onRefresh resets it to 1, and onHttpRequestError
     * lowers it again after a failed request for any page above 1.
     */
    int page=1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode=100;
    /**
     * Kept in step with the adapter, since every append and clear touches both; the item click
     * handler looks up article ids here by list position.
     */
    private List<JiankangBean.DataBean> mList;
    private QuickAdapter<JiankangBean.DataBean> mAdapter;
    private List<View> views=new ArrayList<>();
    private LinearLayout ll_topbar;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenghuobaike_jiankang_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar=$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back=$(R.id.news_back,this);
        xlvShow=$(R.id.xlv_show);
        tv_city=$(R.id.tv_city);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // Both extras are read as strings, and the "state" text becomes the header shown in
        // tv_city.
        title=getIntent().getStringExtra("state");
        class_id=getIntent().getStringExtra("class_id");
        province= PreferenceUtils.getPrefString(this,"login_province","");
        city= PreferenceUtils.getPrefString(this,"login_city","");
        tv_city.setText(title);
        // The current list code is the only code onHttpRequestSuccess parses. Page number and
        // size are sent as strings.
        HttpJsonRusult.httpOwnerBaike_Cat_List(this,province,city,class_id,page+"","10",listRequestCode,this);
        mList=new ArrayList<>();
        // The adapter must exist before a response is handled, because the list branch appends
        // to mAdapter.
        xinwen();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // A 1101 status opens TuichuLogin. The checks below call getString("status") without
            // has(), so a reply lacking "status" throws JSONException into the catch block and
            // lists nothing.
            if(jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),TuichuLogin.class),true);
            }
            else if(jsonObject.getString("status").equals("1126")){
                //游客身份
                new Isyouke().Miyao(this,"all");
            }
            else {
                // Replies carrying an older code, such as a load-more sent before the last
                // refresh, fail this test and are dropped.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    Gson gson = new Gson();
                    jiankangBean = gson.fromJson(resultJson, JiankangBean.class);
                    // New rows are appended rather than replacing old ones, so successive pages
                    // build up one long list.
                    mAdapter.addAll(jiankangBean.getData());
                    mList.addAll(jiankangBean.getData());
                }
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Rolling the page back makes the next load-more ask for the same page again. For example,
        // if page 3 fails, page drops to 2, and the next pull requests 3 once more; page 1 is
        // never lowered.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }
    /**
     * Builds the row adapter over mList and attaches it to the list; each row shows a title,
     * detail text, a cover image and a row of colored category tags.
     */
    private void xinwen(){
        GetColor getColor=new GetColor();
        mAdapter = new QuickAdapter<JiankangBean.DataBean>(getActivity(), R.layout.shenghuobaike_liebiao_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, JiankangBean.DataBean item) {
                TextView textView=(TextView)helper.getView().findViewById(R.id.tv_address);
                // Both the tag and the maximum width use the title's character count; a
                // 12-character title, for example, gets a limit of 12 ems.
                textView.setTag(item.getTitle().length());
                textView.setText(item.getTitle());
                textView.setMaxEms(Integer.parseInt(item.getTitle().length()+""));
                helper.setText(R.id.tv_context,item.getItem_detail());
                ImageView head=(ImageView)helper.getView().findViewById(R.id.iv_cover);
                RequestOptions options=new RequestOptions();
                // The same placeholder image is shown while the cover loads and when loading
                // fails.
                options.placeholder(R.mipmap.no_img2);
                options.error(R.mipmap.no_img2);
                Glide.with(getActivity()).load(item.getArticle_photo()).apply(options).into(head);
                // A null category list is replaced with an empty one, so the loop and the
                // TagAdapter below get a list and the row simply shows no tags.
                if(item.getCate()==null){
                    List<String> l=new ArrayList<>();
                    item.setCate(l);
                }
                StringBuilder sb=new StringBuilder();
                for (int i=0;i<item.getCate().size();i++){
                    sb.append(item.getCate().get(i));
                }
                TagFlowLayout ll_hand_note=(TagFlowLayout)helper.getView().findViewById(R.id.tv_time);
                final LayoutInflater mInflater = LayoutInflater.from(getActivity());
                ll_hand_note .setAdapter(new TagAdapter<String>(item.getCate()) {
                    @Override
                    public View getView(FlowLayout parent, final int position, String s) {
                        LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.shenghuobaike_xq_item_text, ll_hand_note, false);
                        TextView textView=(TextView)tv.findViewById(R.id.xq_item_text);
                        // Each tag's background color comes from GetColor, based on the tag's own
                        // text.
                        textView.setBackgroundColor(getColor.getRGBcolor(Jiangkang.this,s));
                        textView.setText(s);
                        return tv;
                    }
                });
            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned back on for the fresh list.
                xlvShow.setPullLoadEnable(true);
                page=1;
                // Both lists are emptied before the page-1 request; without this, the new page 1
                // would be appended after the old rows.
                mList.clear();
                mAdapter.clear();
                listRequestCode++;
                HttpJsonRusult.httpOwnerBaike_Cat_List(Jiangkang.this,province,city,class_id,page+"","10",listRequestCode,Jiangkang.this);
                // The refresh and load indicators stop right after the request is sent, not when
                // its reply arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                page++;
                // The current listRequestCode is reused so the reply passes the check in
                // onHttpRequestSuccess.
                HttpJsonRusult.httpOwnerBaike_Cat_List(Jiangkang.this,province,city,class_id,page+"","10",listRequestCode,Jiangkang.this);
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Xiangqing.class).putExtra("id",mList.get(position-1).getId()),true);
            }
        });
    }
    private void onLoadEnd(){
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        // The refresh-time label is set to "just now".
        xlvShow.setRefreshTime("刚刚");
    }
}
