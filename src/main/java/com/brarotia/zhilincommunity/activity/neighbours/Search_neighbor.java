/*
 * Runs the neighbourhood search screen: stored history terms and server hot terms are shown as
 * tappable tags, a category can be picked, and any search opens Search_neighbor_end with the term
 * and the chosen transaction_type, then closes this screen. onCreate calls initView, which reads
 * the history JSON from preferences and builds the history tags, then initData, which sends two
 * requests. onHttpRequestSuccess tells the replies apart by request code: 100 fills the hot-term
 * tags and 200 stores the category bean that showSheetDialog needs. The history field mirrors the
 * stored preference string, and history_up rebuilds the history tags from it after each save.
 */
package com.brarotia.zhilincommunity.activity.neighbours;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Search_add_bean;
import com.brarotia.zhilincommunity.bean.Search_neighbor_bean;
import com.brarotia.zhilincommunity.bean.TagBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

//邻里 搜索
public class Search_neighbor extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private ImageView search_back, close_history;
    private LinearLayout history_rela;
    private TagFlowLayout llContainer, ll_container2;
    /**
     * Only used when no history is stored: the new term is added here and this same list object
     * becomes the bean's history before it is serialised.
     */
    private List<String> list = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Stored history JSON; an empty string means no history, which hides the history row and sends
     * the next search into the first-entry branch.
     */
    private String history;
    /**
     * Backs the history tags; the tag click handler looks up names here by position, so it must
     * stay in the adapter's order.
     */
    private List<TagBean> tagBeanList = new ArrayList<>();
    /**
     * Backs the hot-term tags, filled from the request-100 reply and indexed by position on tag
     * click.
     */
    private List<TagBean> tagBeanList2 = new ArrayList<>();
    private Search_add_bean search_add_bean;
    private TextView btn_search, search_class;
    private EditText search_ed;
    /**
     * Null until the request-200 reply arrives; showSheetDialog does nothing while it is null.
     */
    private Search_neighbor_bean search_neighbor_bean;
    /**
     * Stays null until a category is picked, and is passed as the extra in that state too.
     */
    private String transaction_type;
    private OptionsPickerView pvOptions;
    /**
     * Picker labels, filled in the same order as the category icons so a picked index also selects
     * the matching icon id.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_neighours);
        // The views are looked up before the requests go out, so the reply handler finds
        // ll_container2 already set.
        initView();
        initData();
    }

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        // Created up front so onKeyDown can call isShowing before the picker has ever been opened.
        pvOptions = new OptionsPickerView<>(this);
        search_back = (ImageView) findViewById(R.id.search_back);
        search_back.setOnClickListener(this);
        close_history = (ImageView) findViewById(R.id.close_histort);
        close_history.setOnClickListener(this);
        llContainer = (TagFlowLayout) findViewById(R.id.ll_container);
        ll_container2 = (TagFlowLayout) findViewById(R.id.ll_container2);
        history_rela = (LinearLayout) findViewById(R.id.history_rela);
        btn_search = (TextView) findViewById(R.id.btn_search);
        search_class = (TextView) findViewById(R.id.search_class);
        search_ed = (EditText) findViewById(R.id.search_ed);
        btn_search.setOnClickListener(this);
        search_class.setOnClickListener(this);
        // Any failure reading the preference falls back to an empty string, which is treated the
        // same as having no history.
        try {
            history = PreferenceUtils.getPrefString(this, "history_neighours", "");
        } catch (Exception e) {
            history = "";
        }
        Log.e("history:", "" + history);
        if (!history.equals("")) {
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            search_add_bean = gson.fromJson(history, Search_add_bean.class);
            for (int i = 0; i < search_add_bean.getHistory().size(); i++) {
                TagBean tagBean = new TagBean();
                tagBean.setColorStr("#8f040a");
                tagBean.setName(search_add_bean.getHistory().get(i));
                tagBeanList.add(tagBean);
            }
            llContainer.setAdapter(new TagAdapter<TagBean>(tagBeanList) {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public View getView(FlowLayout parent, int position, TagBean s) {
                    // attachToRoot is false, so the inflated row is returned without being added,
                    // and the flow layout places it itself.
                    LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.secartxt,
                            llContainer, false);
                    TextView textView = (TextView) tv.findViewById(R.id.search_txt);
                    textView.setBackground(getResources().getDrawable(R.drawable.bianmindianhua_search));
                    textView.setText(s.getName());
                    return tv;
                }
            });
        } else {
            // With no stored history, the whole history section stays hidden until a search is
            // made.
            history_rela.setVisibility(View.GONE);
        }

        // Tapping a history tag searches for that term with the current category, the same way the
        // search button does.
        llContainer.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.e("position:", "" + position);
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Search_neighbor_end.class).putExtra("transaction_type", transaction_type)
                        .putExtra("name", tagBeanList.get(position).getName()), true);
                finish();
                return false;
            }
        });
        ll_container2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.e("position:", "" + position);
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Search_neighbor_end.class).putExtra("transaction_type", transaction_type)
                        .putExtra("name", tagBeanList2.get(position).getName()), true);
                finish();
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The codes 100 and 200 are what onHttpRequestSuccess uses to tell the two replies apart.
        HttpJsonRusult.searchhot_neighours(this, 100, this);
        HttpJsonRusult.neighbor_class(this, 200, this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Builds a new single-column picker from the category names each time it is opened.
     */
    private void showSheetDialog() {

        if (search_neighbor_bean == null) {
            return;
        }
        provinceItems.clear();
        pvOptions = new OptionsPickerView<>(this);
        for (int i = 0; i < search_neighbor_bean.getData().getIcon().size(); i++) {
            provinceItems.add(search_neighbor_bean.getData().getIcon().get(i).getClass_name());
        }
        pvOptions.setTitle("类型");
        pvOptions.setPicker(provinceItems);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Starts the picker on the first category.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {

                // options1 indexes both provinceItems and the icon list, because both were filled
                // in the same order; picking the third label gives getIcon().get(2).getId().
                String province = provinceItems.get(options1);
                search_class.setText(province);
                transaction_type=search_neighbor_bean.getData().getIcon().get(options1).getId();
               pvOptions.dismiss();
            }
        });
        pvOptions.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Back closes an open picker and is consumed, so the screen is left only when no picker is
        // showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvOptions.isShowing()) {
            pvOptions.dismiss();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.search_back:
                finish();
                break;
            case R.id.close_histort:
                // Writes an empty string so the next launch hides the row; resetting the field
                // sends the next search through the first-entry branch.
                PreferenceUtils.setPrefString(this, "history_neighours", "");
                history = "";
                history_rela.setVisibility(View.GONE);
                break;
            case R.id.btn_search:

                // toString does not return null, so the empty test is what matters: an empty box
                // does nothing.
                if (search_ed.getText().toString() != null && !search_ed.getText().toString().equals("")) {
                    if (history.equals("")) {
                        list.add(search_ed.getText().toString());
                        search_add_bean = new Search_add_bean();
                        search_add_bean.setHistory(list);
                        String historyJson = gson.toJson(search_add_bean);
                        PreferenceUtils.setPrefString(this, "history_neighours", historyJson);
                        // The field is re-read from preferences so that it holds exactly what was
                        // saved, which history_up then parses.
                        history = PreferenceUtils.getPrefString(this, "history_neighours", "");
                        history_up();
                    } else {
                        // Duplicate scan: a match at any index clears add, and insertion is only
                        // considered at the last index when no earlier match was found. With
                        // history [a,b], typing b matches at i=1 and nothing is added; typing c
                        // reaches i=1 with add still true and is saved.
                        boolean add = true;
                        search_add_bean = gson.fromJson(history, Search_add_bean.class);
                        for (int i = 0; i < search_add_bean.getHistory().size(); i++) {
                            if (search_add_bean.getHistory().get(i).equals(search_ed.getText().toString())) {
                                add = false;
                            } else {
                                if (i == search_add_bean.getHistory().size() - 1 && add) {
                                    // keep at most 8 entries: newest goes first, oldest is dropped
                                    if (search_add_bean.getHistory().size() >= 8) {
                                        // With 8 entries [e1..e8], x goes to index 0, giving 9
                                        // items, and remove(8) drops e8, the former last entry.
                                        search_add_bean.getHistory().add(0, search_ed.getText().toString());
                                        search_add_bean.getHistory().remove(8);
                                        String historyJson = gson.toJson(search_add_bean);
                                        PreferenceUtils.setPrefString(this, "history_neighours", historyJson);
                                        history = PreferenceUtils.getPrefString(this, "history_neighours", "");
                                        history_up();
                                    } else {
                                        // Below 8 entries the new term is appended at the end, so
                                        // the newest term is last until the list first reaches 8.
                                        search_add_bean.getHistory().add(search_ed.getText().toString());
                                        String historyJson = gson.toJson(search_add_bean);
                                        Log.e("a:", "" + historyJson);
                                        PreferenceUtils.setPrefString(this, "history_neighours", historyJson);
                                        history = PreferenceUtils.getPrefString(this, "history_neighours", "");
                                        Log.e("history:", "" + history);
                                        history_up();
                                    }
                                }
                            }
                        }
                    }
                    // The row is shown before leaving; the typed term and the current category go
                    // to the result screen.
                    history_rela.setVisibility(View.VISIBLE);
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Search_neighbor_end.class).putExtra("transaction_type", transaction_type)
                            .putExtra("name", search_ed.getText().toString()), true);
                    finish();
                }

                break;
            case R.id.search_class:

                showSheetDialog();
                break;
        }
    }

    /**
     * Rebuilds the history tags from the history string, so callers must update history before
     * calling it.
     */
    public void history_up() {
        tagBeanList.clear();
        // The catch covers the notify call failing, for example when no adapter has been set
        // because history was empty at start.
        try {
            llContainer.getAdapter().notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Parses the latest string again, so the tags match exactly what was just saved.
        search_add_bean = gson.fromJson(history, Search_add_bean.class);
        for (int i = 0; i < search_add_bean.getHistory().size(); i++) {
            TagBean tagBean = new TagBean();
            tagBean.setColorStr("#8f040a");
            tagBean.setName(search_add_bean.getHistory().get(i));
            tagBeanList.add(tagBean);
        }
        llContainer.setAdapter(new TagAdapter<TagBean>(tagBeanList) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public View getView(FlowLayout parent, int position, TagBean s) {
                LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.secartxt,
                        llContainer, false);
                TextView textView = (TextView) tv.findViewById(R.id.search_txt);
                textView.setBackground(getResources().getDrawable(R.drawable.bianmindianhua_search));
                textView.setText(s.getName());
                return tv;
            }
        });
        // Refreshes the new adapter so the flow layout redraws with the rebuilt list.
        llContainer.getAdapter().notifyDataChanged();
    }

    /**
     * Only replies whose JSON contains a success key are handled, and its value is not checked
     * here; a JSONException is printed and the reply is dropped.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("success")) {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    android.util.Log.e("result+100", resultJson);
                    // Hot terms are read from data.lst; each element is turned into a string by
                    // concatenation, whatever its JSON type.
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("lst");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TagBean tagBean = new TagBean();
                        tagBean.setColorStr("#8f040a");
                        tagBean.setName("" + jsonArray.get(i));
                        tagBeanList2.add(tagBean);
                    }
                    final LayoutInflater mInflater = LayoutInflater.from(getActivity());
                    ll_container2.setAdapter(new TagAdapter<TagBean>(tagBeanList2) {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public View getView(FlowLayout parent, int position, TagBean s) {
                            LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.secartxt,
                                    ll_container2, false);
                            TextView textView = (TextView) tv.findViewById(R.id.search_txt);
                            textView.setBackground(getResources().getDrawable(R.drawable.bianmindianhua_search));
                            textView.setText(s.getName());
                            return tv;
                        }
                    });
                } else if (requestCode == 200) {
                    android.util.Log.e("result+200", resultJson);
                    // The parsed category bean is kept for showSheetDialog, which reads its icon
                    // list when the picker is opened.
                    search_neighbor_bean = gson.fromJson(resultJson, Search_neighbor_bean.class);
                    if (search_neighbor_bean.isSuccess()) {
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }
}
