package com.brarotia.zhilincommunity.selecting.photo;

import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen view of the pictures picked so far ("datalist", local paths), opened at "index".
 */
public class PhotoviewActivity extends ImagePagerActivity {

    @Override
    protected void show(int position) {
        List<String> datalist = (List<String>) getIntent().getSerializableExtra("datalist");
        imgUrls = datalist == null ? new ArrayList<String>() : datalist;
        super.show(getIntent().getIntExtra("index", 0));
    }
}
