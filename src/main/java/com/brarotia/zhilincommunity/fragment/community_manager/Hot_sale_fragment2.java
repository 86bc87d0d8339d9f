/*
 * Shows a list of hot-sale activity entries below a fixed top image and above a footer image.
 * initView hides the back icon, binds an adapter to the list field and attaches the header and
 * footer. initdata requests plan info only while no reply has been parsed yet, and otherwise just
 * refreshes the adapter. A code 100 reply is parsed with Gson, and its entries are appended to
 * list and shown through the adapter.
 */
package com.brarotia.zhilincommunity.fragment.community_manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.remai.huodong.Act_ReMai_HuoDong_Adapter;
import com.brarotia.zhilincommunity.activity.remai.huodong.Act_ReMai_HuoDong_Bean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Hot_sale_fragment2 extends Fragment implements HttpManager.OnHttpResponseListener   {
    ImageView ic_left_w;
    ListView huodong_list;
    Act_ReMai_HuoDong_Adapter act_reMai_huoDong_adapter;
    /**
     * Backing list for the adapter; it belongs to the fragment instance, so its entries survive
     * view re-creation and each new adapter sees them.
     */
    List<Act_ReMai_HuoDong_Bean.dataBean> list=new ArrayList<>();
    /**
     * Null until the first code 100 reply; initdata checks it to skip a second fetch.
     */
    Act_ReMai_HuoDong_Bean act_reMai_huoDong_bean;
    View header;
    View footerview;
    ImageView huodong_footerview;
    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.act_remai_huodong, null);
        initView(view);
        initdata();
        return view;
    }


    public void initView(View view){
        ic_left_w = (ImageView) view.findViewById(R.id.ic_left_w);
        // The back icon is hidden, and its click listener does nothing.
        ic_left_w.setVisibility(View.GONE);
        huodong_list = (ListView) view.findViewById(R.id.huodong_list);

        // A new adapter is built over the same list each time the view is created.
        act_reMai_huoDong_adapter = new Act_ReMai_HuoDong_Adapter(list,getActivity());
        huodong_list.setAdapter(act_reMai_huoDong_adapter);
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.huodong_top_img, null);
        }
        huodong_list.addHeaderView(header);
        imageView = (ImageView) header.findViewById(R.id.top_img);
        getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The top image height is fixed at 300 dp converted to pixels.
        int h = PxToDip.dip2px(getActivity(),300);
        params.height = h;
        imageView.setLayoutParams(params);
        ic_left_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (footerview == null) {
            footerview= View.inflate(getActivity(), R.layout.huodong_footerview, null);
        }
        huodong_list.addFooterView(footerview);
    }
    public void initdata(){
        // Plan info is requested with "2" under code 100 only once per fragment instance; later
        // view creations reuse the stored data.
        if(act_reMai_huoDong_bean == null){
            HttpJsonRusult.httpShop_planinfo(
                    getActivity(),
                    "2",
                    100,
                    this
            );
        }else{
            act_reMai_huoDong_adapter.notifyDataSetChanged();
        }



    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(getActivity(),"all");
            }else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    // Parsing happens for any status other than "1101" and "1126", and entries are
                    // appended, so a second reply adds to the existing ones.
                    act_reMai_huoDong_bean=gson.fromJson(resultJson,Act_ReMai_HuoDong_Bean.class);
                    list.addAll(act_reMai_huoDong_bean.getData());

                    act_reMai_huoDong_adapter.notifyDataSetChanged();
                } else if (requestCode == 200) {
                    // Code 200 replies are logged and dismiss the HUD, but change nothing on
                    // screen.
                    Log.e("result+200","_____________________:"+resultJson);
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {

                    }

                } else if (requestCode == 400) {
                    // Code 400 replies only dismiss the HUD and get logged.
                    SimpleHUD.dismiss();
                    Log.e("result+400",resultJson);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

}
