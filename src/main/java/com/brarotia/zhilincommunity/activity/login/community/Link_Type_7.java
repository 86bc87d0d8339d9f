package com.brarotia.zhilincommunity.activity.login.community;

import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.WaibuActivity;

/**
 * A banner of link type 7: opens its "url" in the in-app web page.
 */
public class Link_Type_7 extends WaibuActivity {
}
