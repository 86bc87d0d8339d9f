/*
 * Search entry screen: it loads the comma-separated search history from save_search_list and shows
 * it as a list. Tapping an entry, or submitting non-blank text, opens Act_shop_search_end with tag
 * "1" and that keyword, then closes this screen. A submitted term is put at the front of the
 * stored history, and setTxt cuts the list to its first 10 entries and writes it back.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zuo.biao.library.util.Log;

public class Act_shop_search_start extends Activity implements View.OnClickListener{
	private EditText shop_search_edt;
	private ImageButton shop_search_back;
	private TextView shop_search_btn;
	private ListView search_list;
	/**
	 * One map per history entry, with the text under key "header"; SimpleAdapter binds that key to
	 * R.id.search_txt.
	 */
	List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();

	/**
	 * The stored history string as it was read in initView; onClick builds the new history from
	 * it.
	 */
	private String txt;
	SimpleAdapter simpleAdapter;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.act_shop_search_start);
		initView();
		super.onCreate(savedInstanceState);
	}
	public void initView(){
		search_list=(ListView)findViewById(R.id.search_list);
		search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped entry's text becomes the search keyword; finish removes this screen
				// from the back stack.
				Intent intent=new Intent(Act_shop_search_start.this,Act_shop_search_end.class);
				intent.putExtra("tag","1");
				intent.putExtra("name",list.get(position).get("header").toString());
				startActivity(intent);
				finish();
			}
		});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		shop_search_back=(ImageButton)findViewById(R.id.shop_search_back);
		shop_search_btn=(TextView)findViewById(R.id.shop_search_btn);
		shop_search_edt=(EditText)findViewById(R.id.shop_search_edt);
		shop_search_back.setOnClickListener(this);
		shop_search_btn.setOnClickListener(this);
		
		txt=save_search_list.get_txt(this);
		Log.e("txt:",txt);
		// Java's split drops trailing empty strings, so a stored "sofa,lamp," becomes the two
		// entries "sofa" and "lamp".
		if (txt !=null &&!txt.equals("")) {
			String[] strarray=txt.split(",");
			for (int i=0;i< strarray.length;i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("header", strarray[i]);
				list.add(listItem);
			}
		}
		simpleAdapter=new SimpleAdapter(this, list, R.layout.search_txt, new String[]{"header"},
				new int[]{R.id.search_txt});
		search_list.setAdapter(simpleAdapter);
		// Trims the loaded history to 10 entries and stores the result straight away.
		setTxt();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_search_back:
			finish();
			break;
		case R.id.shop_search_btn:
			//搜索
			if (shop_search_edt.getText().toString().trim().length()>0) {
				if (txt !=null && !txt.equals("")) {
					// The trimmed text is both stored and searched. With an empty
					// history this gives e.g. "sofa,".
					save_search_list.set_txt(this, shop_search_edt.getText().toString().trim()+","+txt);
					
				}else {
					save_search_list.set_txt(this, shop_search_edt.getText().toString().trim()+",");
				
				}
				Intent intent=new Intent(this,Act_shop_search_end.class);
				intent.putExtra("tag", "1");
				intent.putExtra("name",shop_search_edt.getText().toString().trim());
				startActivity(intent);

			
				finish();

			}
			break;

		default:
			break;
		}
	}
	public void setTxt(){
		// This local shadows the field, so the field keeps the string loaded at startup.
		String txt="";
		if (list.size()>10) {
			// 从末尾删除，只保留前10条
			for (int i=list.size()-1;i>9;i--) {
				list.remove(i);
			}
		}
		simpleAdapter.notifyDataSetChanged();
		for (int i=0;i<list.size();i++) {
			txt=txt+list.get(i).get("header")+",";
			// Storage is written only on the last pass, so an empty list writes nothing and the
			// stored value stays as it was.
			if (i==list.size()-1) {
				save_search_list.set_txt(this, txt);
			}

		}
	}
}
