package com.brarotia.zhilincommunity.activity.login.mine;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.DingdanMore;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Pingjia;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Tianjiadizhi;
import com.brarotia.zhilincommunity.activity.login.mine.qianbao.Mingxi;
import com.brarotia.zhilincommunity.activity.login.mine.xiaoxi.Liaotian;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import zuo.biao.library.util.SimpleHUD;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.choose;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.rows;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.str;

/** The Mine tab's orders, addresses, wallet and shop chat through their screens. */
@RunWith(RobolectricTestRunner.class)
public class WodeJobsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        SimpleHUD.dismiss();
        server.stop();
    }

    /** Job 1: Dingdan lists the unpaid order (6.00 of goods + 2.00 delivery); paying by Alipay ends unpaid, then it is cancelled; a delivered order is reviewed (empty text refused). */
    @Test
    public void cancelAnOrderAndReviewAnother() throws Exception {
        Dingdan dingdan = Robolectric.buildActivity(Dingdan.class, new Intent(app, Dingdan.class)).setup().get();
        ListView unpaid = (ListView) ((View) dingdan.findViewById(R.id.message_frag)).findViewById(R.id.neigh_listView);
        waitUntil(() -> rows(unpaid) == 1);
        assertTrue(texts(unpaid).contains("邻家便利店"));
        unpaid.performItemClick(null, 1, 0);
        Intent toMore = shadowOf(dingdan).getNextStartedActivity();
        assertEquals("1", toMore.getStringExtra("order_id"));

        DingdanMore more = Robolectric.buildActivity(DingdanMore.class, toMore).setup().get();
        TextView state = more.findViewById(R.id.dingdanmore_state);
        waitUntil(() -> state.getText().toString().equals("待支付"));
        assertEquals("共计：¥8.00", ((TextView) more.findViewById(R.id.dingdan_allmoney)).getText().toString());
        more.findViewById(R.id.dingdanmore_go).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_to_camera).performClick();
        waitUntil(() -> more.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1", str(server.find("orders", "id", "1"), "status"));

        DingdanMore again = Robolectric.buildActivity(DingdanMore.class, toMore).setup().get();
        waitUntil(() -> ((TextView) again.findViewById(R.id.dingdanmore_state)).getText().toString().equals("待支付"));
        again.findViewById(R.id.dingdanmore_delte).performClick();
        waitUntil(() -> again.isFinishing());
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("9", str(server.find("orders", "id", "1"), "status"));

        Intent review = new Intent(app, Pingjia.class).putExtra("cart_id", "3").putExtra("goods_id", "1005")
                .putExtra("shop_id", "102").putExtra("order_id", "3");
        Pingjia pingjia = Robolectric.buildActivity(Pingjia.class, review).setup().get();
        pingjia.findViewById(R.id.pingjia_tijiao).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) pingjia.findViewById(R.id.pingjia_con)).setText("水很凉，送得快");
        pingjia.findViewById(R.id.pingjia_tijiao).performClick();
        waitUntil(() -> pingjia.isFinishing());
        assertEquals("6", str(server.find("orders", "id", "3"), "status"));
        assertEquals("水很凉，送得快", str(server.find("shop_comments", "order_id", "3"), "content"));
    }

    /** Job 2: an address is added after the empty-name and short-phone mistakes, and shows in the list. */
    @Test
    public void addADeliveryAddress() throws Exception {
        Tianjiadizhi add = Robolectric.buildActivity(Tianjiadizhi.class, new Intent(app, Tianjiadizhi.class)).setup().get();
        waitUntil(() -> !zuo.biao.library.util.PreferenceUtils.getPrefString(app, "ownerArea", "").isEmpty());
        add.findViewById(R.id.tianjiadizhi_tianjia).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tianjiadizhi_name)).setText("王五");
        ((EditText) add.findViewById(R.id.tianjiadizhi_phone)).setText("1380");
        add.findViewById(R.id.tianjiadizhi_tianjia).performClick();
        assertEquals("请输入正确的收货人手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tianjiadizhi_phone)).setText("13800000007");
        add.findViewById(R.id.tianjiadizhi_sheng).performClick();
        choose(0, 0, 0);
        ((EditText) add.findViewById(R.id.tianjiadizhi_menpai)).setText("2栋202");
        add.findViewById(R.id.tianjiadizhi_tianjia).performClick();
        waitUntil(() -> add.isFinishing());
        JsonObject saved = server.find("addresses", "name", "王五");
        assertEquals("南山区", str(saved, "area_name"));

        Shouhuodizhi list = Robolectric.buildActivity(Shouhuodizhi.class, new Intent(app, Shouhuodizhi.class)).setup().get();
        ListView shown = list.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(shown) == 2);
        assertTrue(texts(shown).contains("广东省深圳市南山区2栋202"));
    }

    /** Job 3: the wallet history lists the owner's records with their kind. */
    @Test
    public void walletHistory() throws Exception {
        Mingxi mingxi = Robolectric.buildActivity(Mingxi.class, new Intent(app, Mingxi.class)).setup().get();
        ListView shown = mingxi.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(shown) == 2);
        String all = texts(shown);
        assertTrue(all.contains("消费") && all.contains("-1.50") && all.contains("现金红包增加") && all.contains("+10.00"));
    }

    /** Job 5: the chat with a shop shows its reply; an empty reply is refused, a reply is stored and shown. */
    @Test
    public void replyToAShop() throws Exception {
        Intent intent = new Intent(app, Liaotian.class).putExtra("shop_id", "102").putExtra("merchant_id", "22")
                .putExtra("merchant_name", "邻家便利店");
        Liaotian chat = Robolectric.buildActivity(Liaotian.class, intent).setup().get();
        ListView shown = chat.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(shown) == 2);
        assertTrue(texts(shown).contains("有的，随时可以下单"));
        chat.findViewById(R.id.faqitoupiao_queren).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.pinglun_edittext)).setText("请问几点送达");
        chat.findViewById(R.id.faqitoupiao_queren).performClick();
        waitUntil(() -> rows(shown) == 3);
        int mine = 0;
        for (JsonElement e : server.where("shop_chats", "owner_id", "1")) {
            mine += new String(java.util.Base64.getDecoder().decode(str(e.getAsJsonObject(), "content")), "UTF-8").equals("请问几点送达") ? 1 : 0;
        }
        assertEquals(1, mine);
    }
}
