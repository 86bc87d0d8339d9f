/*
 * Shows a shop's discovery list. On creation it reads a shop id from its arguments, starts a
 * request with code 100, and binds the list to a ListView through a QuickAdapter. When the reply
 * arrives, onHttpRequestSuccess checks the status for session cases, parses the JSON into a bean
 * and appends its items to both the adapter and mList. A row tap then reads mList at the tapped
 * position and opens a classification, goods or subject screen according to the item's type,
 * passing its url field as the id.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Find_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.SimpleHUD;

/*
 * 家居发现页面
 */

public class Jiaju_Find extends Fragment implements HttpManager.OnHttpResponseListener, AdapterView.OnItemClickListener {
    private ImageView find_back;
    private ListView find_list;
    private QuickAdapter<Jiaju_Find_bean.dataBean> mAdapter;
    private List<Jiaju_Find_bean.dataBean> mList;
    /**
     * Set from the "shop_id" argument that newInstance stores, and stays empty when the fragment
     * has no arguments.
     */
    private String shop_id = "";
    /**
     * Null until the first code-100 reply is parsed; initData only starts a request while it is
     * still null.
     */
    private Jiaju_Find_bean jiaju_find_bean;//发现实体

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            shop_id = bundle.getString("shop_id");
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.jiaju_find, null);
        initView(view);
        initData();
        return view;
    }

    public void initView(View view) {
        find_list = (ListView) view.findViewById(R.id.find_list);
        find_list.setOnItemClickListener(this);
        find_back = (ImageView) view.findViewById(R.id.find_back);
        find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }


    public void initData() {
        if (jiaju_find_bean == null) {
            //执行网络联接
            HttpJsonRusult.httpJiaju_find(getActivity(), shop_id, 100, this);
            // mList must be created before setBean, since the adapter is built over it and
            // onItemClick reads positions from it.
            mList = new ArrayList<>();
            try {
                // On the first call mAdapter is still null here, and the empty catch absorbs
                // whatever this throws.
                mAdapter.clear();

            } catch (Exception e) {

            }

        }
        // Runs on every call, so each initData replaces the adapter with a new one over mList.
        setBean();


    }

    public static Jiaju_Find newInstance(String shop_id) {
        Bundle args = new Bundle();
        // Uses the same key that onCreateView reads back.
        args.putString("shop_id", shop_id);
        Jiaju_Find fragment = new Jiaju_Find();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject js = new JSONObject(resultJson);//外层数据
            // Status 1101 leaves this screen for TuichuLogin, and 1126 hands off to Isyouke. A
            // reply with no status key passes the first test but throws at the second getString,
            // so it lands in the catch and nothing is shown.
            if (js.has("status") && js.getString("status").equals("1101")) {//遇到其他错误设备登录被挤
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                return;
            } else if (js.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
                return;
            }

            Gson gson = new Gson();
            switch (requestCode) {
                case 100:
                    SimpleHUD.dismiss();
                    Log.e("result+1··发现", resultJson);
                    jiaju_find_bean = gson.fromJson(resultJson, Jiaju_Find_bean.class);
                    mAdapter.addAll(jiaju_find_bean.getData());
                    // onItemClick resolves taps through mList, so it is filled alongside the
                    // adapter with the same items in the same order.
                    mList.addAll(jiaju_find_bean.getData());

                    break;
                // No request in this class uses code 200; this branch only dismisses the progress
                // display.
                case 200:
                    SimpleHUD.dismiss();
                    if (js.getString("status").equals("200")) {

                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    /**
     * Builds the row binder: each row shows the item's name and content and loads its picture from
     * the pic value.
     */
    private void setBean() {

        mAdapter = new QuickAdapter<Jiaju_Find_bean.dataBean>(getActivity(), R.layout.jiaju_find_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, Jiaju_Find_bean.dataBean item) {
                ImageView find_lit_item_img = (ImageView) helper.getView().findViewById(R.id.find_lit_item_img);
                TextView find_title = (TextView) helper.getView().findViewById(R.id.find_title);
                TextView find_content = (TextView) helper.getView().findViewById(R.id.find_content);
                find_title.setText(item.getName());
                find_content.setText(item.getContent());
                ImageLoaderUtil.loadImage(find_lit_item_img, item.getPic());
            }
        };
        find_list.setAdapter(mAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 2 opens the second-level classification with url as two_sort_id. Type 3 opens goods
        // details only when url is non-empty. Type 4 opens a subject page with url as subjectid.
        // Any other type does nothing.
        if (mList.get(position).getType().equals("2")) {//进入下一个分类
            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Two_Classify.class)
                    .putExtra("name", mList.get(position).getName()).putExtra("gouwuche_TAG", "1")
                    .putExtra("tag", "1").putExtra("two_sort_id", mList.get(position).getUrl()), true);
        } else if (mList.get(position).getType().equals("3")) {
            if (mList.get(position).getUrl() != null && !mList.get(position).getUrl().equals("")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class)
                        .putExtra("gouwuche_TAG", "1").putExtra("tag", "1").putExtra("id", mList.get(position).getUrl()), true);
            }
        } else if (mList.get(position).getType().equals("4")) {
            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_ZhuTi.class)
                    .putExtra("tag", "1").putExtra("gouwuche_TAG", "1").putExtra("subjectid",mList.get(position).getUrl()), true);


        }
    }

}
