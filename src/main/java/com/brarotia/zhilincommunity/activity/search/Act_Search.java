/*
 * Search screen that shows the user's saved search history and a server-supplied hot list as two
 * tag clouds, and hands any chosen or typed term to Act_Search_List. History is kept in
 * preferences under the key "history" as Gson JSON of a Search_add_bean, and the history field
 * holds a copy of that string, which each branch checks before deciding whether to create or
 * extend the list. onCreate builds the history tags in initView, then initData asks for hot terms
 * with request code 100; that reply fills the second cloud and raises the keyboard. Each path that
 * opens the result list also finishes this screen.
 */
package com.brarotia.zhilincommunity.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Search_add_bean;
import com.brarotia.zhilincommunity.bean.TagBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Act_Search extends Activity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private ImageView search_back;
    private ImageView close_history;
    private TagFlowLayout llContainer;
    private LinearLayout history_rela;
    private EditText search_ed;
    private TextView btn_search;
    private TagFlowLayout ll_container2;
/**
 * Only used to seed the first history entry when nothing is stored yet.
 */
private List<String> list=new ArrayList<String>();
private Gson gson=new Gson();
/**
 * Rebuilt from the history string before each use, so it never carries state between clicks on its
 * own.
 */
private Search_add_bean search_add_bean;
/**
 * Raw stored JSON, or "" when there is no history; that empty check chooses between starting a new
 * list and extending the parsed one.
 */
private String history;

    /**
     * Backs the history cloud (llContainer); history_up clears and refills it.
     */
    private List<TagBean> tagBeanList =new ArrayList<>();
    /**
     * Backs the hot cloud (ll_container2), filled from the request-code-100 reply.
     */
    private List<TagBean> tagBeanList2 =new ArrayList<>();

       @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.act_search);
                initView();
                initData();
            }

        public void initView(){
            //修改状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            search_back= (ImageView) findViewById(R.id.search_back);
            search_back.setOnClickListener(this);
            close_history= (ImageView) findViewById(R.id.close_histort);
            close_history.setOnClickListener(this);
            llContainer= (TagFlowLayout) findViewById(R.id.ll_container);
            ll_container2= (TagFlowLayout) findViewById(R.id.ll_container2);
            history_rela= (LinearLayout) findViewById(R.id.history_rela);
            btn_search= (TextView) findViewById(R.id.btn_search);
            search_ed= (EditText) findViewById(R.id.search_ed);
            btn_search.setOnClickListener(this);
            // Any failure reading the preference falls back to "", which hides the history section
            // below.
            try {
                history= PreferenceUtils.getPrefString(Act_Search.this, "history", "");
            }catch (Exception e){
                history="";
            }


            Log.e("history:",""+history);

            if (history.equals("")) {
                history_rela.setVisibility(View.GONE);
            } else {
                final LayoutInflater mInflater = LayoutInflater.from(this);
                // Each stored string becomes one tag in saved order, all with the same colour
                // value.
                search_add_bean=gson.fromJson(history,Search_add_bean.class);
                for(int i=0;i<search_add_bean.getHistory().size();i++){
                    TagBean tagBean=new TagBean();
                    tagBean.setColorStr("#8f040a");
                    tagBean.setName(search_add_bean.getHistory().get(i));
                    tagBeanList.add(tagBean);
                }
                // Each tag inflates secartxt with a fixed background and the tag's name;
                // setBackground needs API 16, hence the annotation.
                llContainer.setAdapter(new TagAdapter<TagBean>(tagBeanList)
                {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public View getView(FlowLayout parent, int position, TagBean s) {
                        LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.secartxt,
                                llContainer, false);
                        TextView textView = (TextView) tv.findViewById(R.id.search_txt);
                        textView.setBackground(getResources().getDrawable(
                                R.drawable.bianmindianhua_search));
                        textView.setText(s.getName());
                        return tv;
                    }

                });
            }

            // Position indexes tagBeanList, so that list must match the adapter's data; the tapped
            // name is passed as "name" and this screen closes.
            llContainer.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    Log.e("position:",""+position);
                    CommonUtil.toActivity(Act_Search.this,new Intent(Act_Search.this,Act_Search_List.class).putExtra("name",tagBeanList.get(position).getName()),true);
                    finish();
                    return false;
                }
            });
            // Same hand-off as the history cloud, but indexes tagBeanList2.
            ll_container2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    Log.e("position:",""+position);
                    CommonUtil.toActivity(Act_Search.this,new Intent(Act_Search.this,Act_Search_List.class).putExtra("name",tagBeanList2.get(position).getName()),true);
                    finish();
                    return false;
                }
            });
        }

        /**
         * Only the hot list is fetched here; its reply arrives in onHttpRequestSuccess under
         * request code 100.
         */
        public void initData() {
            //热搜
            HttpJsonRusult.searchhot(Act_Search.this,100,Act_Search.this);
        }

@Override
public void onClick(View v){
        switch (v.getId()){
                case R.id.search_back://返回
                    finish();
                    break;
                case R.id.close_histort://关闭历史记录
                    // Clears the saved value and the field together, so the next search takes the
                    // new-list branch.
                    PreferenceUtils.setPrefString(Act_Search.this, "history", "");
                    history="";
                    history_rela.setVisibility(View.GONE);
                    break;
                case R.id.btn_search://搜索内容添加进历史记录界面
                    // Empty text does nothing: nothing is saved and no search is opened.
                    if(search_ed.getText().toString()!=null&&!search_ed.getText().toString().equals("")){
                     if(history.equals("")){
                         list.add(search_ed.getText().toString());
                         search_add_bean=new Search_add_bean();
                         search_add_bean.setHistory(list);
                         String historyJson=gson.toJson(search_add_bean);
                         PreferenceUtils.setPrefString(Act_Search.this, "history", historyJson);
                         // Re-reads the preference so history holds exactly what was saved before
                         // history_up parses it.
                         history=PreferenceUtils.getPrefString(Act_Search.this, "history", "");
                         history_up();
                     }else{
                         boolean isadd=true;
                         search_add_bean=gson.fromJson(history,Search_add_bean.class);
                         // Add the text only once it is known not to be in the history; keep at most 8 entries
                         for(int i=0;i<search_add_bean.getHistory().size();i++){
                         // A match anywhere sets isadd false, and only the last index can add.
                         // E.g. [a, b, c] plus d: at i=2 isadd is still true and size 3 is under
                         // 8, so d is appended; the grown list makes one more pass at i=3, which
                         // matches d and ends the loop.
                         if(search_add_bean.getHistory().get(i).equals(search_ed.getText().toString())){
                             isadd=false;
                         }else{
                             if(i==search_add_bean.getHistory().size()-1&&isadd){
                                 // At 8 entries the new term goes in front and index 8 is removed:
                                 // [e0 … e7] plus x becomes [x, e0 … e6], so the size stays 8 and
                                 // the loop ends at i=7.
                                 if(search_add_bean.getHistory().size()>=8){
                                     search_add_bean.getHistory().add(0,search_ed.getText().toString());
                                     search_add_bean.getHistory().remove(8);
                                     String historyJson=gson.toJson(search_add_bean);
                                     PreferenceUtils.setPrefString(Act_Search.this, "history", historyJson);
                                     history=PreferenceUtils.getPrefString(Act_Search.this, "history", "");
                                     history_up();
                                 }else{
                                     search_add_bean.getHistory().add(search_ed.getText().toString());
                                     String historyJson=gson.toJson(search_add_bean);
                                     Log.e("a:",""+historyJson);
                                     PreferenceUtils.setPrefString(Act_Search.this, "history", historyJson);
                                     history=PreferenceUtils.getPrefString(Act_Search.this, "history", "");
                                     Log.e("history:",""+history);
                                     history_up();
                                 }
                             }
                         }
                         }
                     }
                        // Runs whether or not the term was new; a repeated term still opens its
                        // results without changing the stored list.
                        history_rela.setVisibility(View.VISIBLE);
                        CommonUtil.toActivity(Act_Search.this,new Intent(Act_Search.this,
                                Act_Search_List.class).putExtra("name",search_ed.getText().toString()),true);
                        finish();
                    }
                    break;
        }

        }

    public void history_up(){
        tagBeanList.clear();
        // If no adapter was ever set (history was empty at start), this call can throw; the catch
        // lets the rebuild continue.
        try {
            llContainer.getAdapter().notifyDataChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Parses the just-saved string, so the tags show the stored order rather than the
        // in-memory bean.
        search_add_bean=gson.fromJson(history,Search_add_bean.class);
        for(int i=0;i<search_add_bean.getHistory().size();i++){
            TagBean tagBean=new TagBean();
            tagBean.setColorStr("#8f040a");
            tagBean.setName(search_add_bean.getHistory().get(i));
            tagBeanList.add(tagBean);
        }
        // A fresh adapter is set on each rebuild instead of reusing the previous one.
        llContainer.setAdapter(new TagAdapter<TagBean>(tagBeanList){
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public View getView(FlowLayout parent, int position, TagBean s) {
                LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.secartxt,
                        llContainer, false);
                TextView textView = (TextView) tv.findViewById(R.id.search_txt);
                textView.setBackground(getResources().getDrawable(
                        R.drawable.bianmindianhua_search));
                textView.setText(s.getName());
                return tv;
            }
        });
        llContainer.getAdapter().notifyDataChanged();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" sends the user to TuichuLogin; these checks come before any request
            // code is looked at.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(Act_Search.this, new Intent(Act_Search.this, TuichuLogin.class), true);
            } else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(Act_Search.this,"all");
            }else{
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    android.util.Log.e("result+100", resultJson);
                    // Each entry needs a "name"; if one is missing the JSONException skips
                    // setAdapter, so none of the parsed terms are shown.
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    for (int i=0;i<jsonArray.length();i++){
                        TagBean tagBean=new TagBean();
                        tagBean.setColorStr("#8f040a");
                        tagBean.setName(jsonArray.getJSONObject(i).getString("name"));
                        // Appends without clearing, so a second code-100 reply would add its terms
                        // after the first.
                        tagBeanList2.add(tagBean);
                    }

                    final LayoutInflater mInflater = LayoutInflater.from(Act_Search.this);
                    ll_container2.setAdapter(new TagAdapter<TagBean>(tagBeanList2){
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public View getView(FlowLayout parent, int position, TagBean s) {
                            LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.secartxt,
                                    ll_container2, false);
                            TextView textView = (TextView) tv.findViewById(R.id.search_txt);
                            textView.setBackground(getResources().getDrawable(
                                    R.drawable.bianmindianhua_search));
                            textView.setText(s.getName());
                            return tv;
                        }
                    });
                    // The keyboard is raised 100 ms later, and only after a successful hot-list
                    // reply.
                    search_ed.setFocusable(true);
                    search_ed.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(search_ed, InputMethodManager.SHOW_FORCED);
                        }
                    }, 100);




                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    android.util.Log.e("result+200", resultJson);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: the hot cloud stays empty and no keyboard is raised.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
}
