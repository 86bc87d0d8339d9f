/*
 * Checks the Mine tab's order, address, wallet, favourite, message and payment-result screens
 * under Robolectric against a local ApiServer that each test starts fresh. setUp signs in as the
 * tests' user 13800000001, whose server id is "1". Each test builds a screen from an intent, acts
 * on its views, and waits with waitUntil for asynchronous replies. It then asserts on the screen's
 * text, on the intent started next, or on the rows stored in the server's tables. The list helper
 * at the end finds a ListView by the text in its rows, whatever page of the screen it sits on.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.noworder.Now_order_confirm;
import com.brarotia.zhilincommunity.activity.confirmorder.ordinary.Common_order_confirm;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.shenghuobaike.Xiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Daiwancheng;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.DingdanMore;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Pingjia;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Pingjia_new;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Tianjiadizhi;
import com.brarotia.zhilincommunity.activity.login.mine.qianbao.Mingxi;
import com.brarotia.zhilincommunity.activity.login.mine.qianbao.Qianbao;
import com.brarotia.zhilincommunity.activity.login.mine.shoucang.Shoucang;
import com.brarotia.zhilincommunity.activity.login.mine.xiaoxi.Liaotian;
import com.brarotia.zhilincommunity.activity.login.mine.xiaoxi.Minexiaoxi;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonArray;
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

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.choose;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.click;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.collect;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.follow;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.last;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.rows;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.str;

/** The Mine tab's orders, addresses, wallet, favourites, messages and payment result through their screens. */
@RunWith(RobolectricTestRunner.class)
public class WodeJobsTest {

    /**
     * A new server per test, so orders, coupons and favourites changed by one test never reach the
     * next.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Points the app's API base at the address the local server returns.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        // Signing in here means every test runs as user "1", which the server-side asserts on
        // owner_id and favs rely on.
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // settle runs first, while the server is still running.
        ScreenSteps.settle();
        server.stop();
    }

    /** Dingdan lists the unpaid order (6.00 of goods + 2.00 delivery); paying by Alipay ends unpaid, then it is cancelled; a delivered order is reviewed (empty text refused). */
    @Test
    public void cancelAnOrderAndReviewAnother() throws Exception {
        Dingdan dingdan = Robolectric.buildActivity(Dingdan.class, new Intent(app, Dingdan.class)).setup().get();
        // The unpaid list sits inside the message_frag container, so it is found inside that view
        // rather than at the top of the screen.
        ListView unpaid = (ListView) dingdan.findViewById(R.id.message_frag).findViewById(R.id.neigh_listView);
        waitUntil(() -> rows(unpaid) == 1);
        assertTrue(texts(unpaid).contains("邻家便利店"));
        // Clicks position 1 with a null view; the started intent must carry order_id "1", the
        // order shown.
        unpaid.performItemClick(null, 1, 0);
        Intent toMore = shadowOf(dingdan).getNextStartedActivity();
        assertEquals("1", toMore.getStringExtra("order_id"));

        DingdanMore more = Robolectric.buildActivity(DingdanMore.class, toMore).setup().get();
        TextView state = more.findViewById(R.id.dingdanmore_state);
        waitUntil(() -> state.getText().toString().equals("待支付"));
        // The total is the 6.00 of goods plus the 2.00 delivery, written with two decimals.
        assertEquals("共计：¥8.00", ((TextView) more.findViewById(R.id.dingdan_allmoney)).getText().toString());
        more.findViewById(R.id.dingdanmore_go).performClick();
        // Pressing dingdanmore_go opens a dialog sheet, and its btn_to_camera button is the one
        // pressed here.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_to_camera).performClick();
        waitUntil(() -> more.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Status "1" means the order is still unpaid after the failed payment.
        assertEquals("1", str(server.find("orders", "id", "1"), "status"));

        // A second DingdanMore is built from the same intent because the first one finished after
        // the payment failure.
        DingdanMore again = Robolectric.buildActivity(DingdanMore.class, toMore).setup().get();
        waitUntil(() -> ((TextView) again.findViewById(R.id.dingdanmore_state)).getText().toString().equals("待支付"));
        again.findViewById(R.id.dingdanmore_delte).performClick();
        waitUntil(() -> again.isFinishing());
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // Cancelling moves order 1 to status "9".
        assertEquals("9", str(server.find("orders", "id", "1"), "status"));

        Intent review = new Intent(app, Pingjia.class).putExtra("cart_id", "3").putExtra("goods_id", "1005")
                .putExtra("shop_id", "102").putExtra("order_id", "3");
        Pingjia pingjia = Robolectric.buildActivity(Pingjia.class, review).setup().get();
        pingjia.findViewById(R.id.pingjia_tijiao).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) pingjia.findViewById(R.id.pingjia_con)).setText("水很凉，送得快");
        pingjia.findViewById(R.id.pingjia_tijiao).performClick();
        waitUntil(() -> pingjia.isFinishing());
        // A stored review moves order 3 to status "6" and adds a shop_comments row for that order.
        assertEquals("6", str(server.find("orders", "id", "3"), "status"));
        assertEquals("水很凉，送得快", str(server.find("shop_comments", "order_id", "3"), "content"));
    }

    /** For an order that is gone: DingdanMore shows nothing to tap. */
    @Test
    public void anOrderThatIsGone() throws Exception {
        DingdanMore more = Robolectric.buildActivity(DingdanMore.class, new Intent(app, DingdanMore.class).putExtra("order_id", "99")).setup().get();
        // There is no reply to wait for on a field, so the test lets pending replies finish before
        // checking visibility.
        ScreenSteps.waitForReplies();
        assertEquals(View.GONE, more.findViewById(R.id.is_showing).getVisibility());
    }

    /** Reviewing an order that is gone: Pingjia_new's submit sends nothing. */
    @Test
    public void reviewAnOrderThatIsGone() throws Exception {
        Pingjia_new review = Robolectric.buildActivity(Pingjia_new.class, new Intent(app, Pingjia_new.class).putExtra("order_id", "99")).setup().get();
        ScreenSteps.waitForReplies();
        click(review, R.id.pingjia_tijiao);
        // The screen staying open shows the submit was refused for the order that has no data.
        assertTrue(!review.isFinishing());
    }

    /** Amounts: 4 × 赣南脐橙 (8.00) + 3.00 delivery with 鲜果坊's 5.00 coupon and the 8.50 red packet, paid on delivery; DingdanMore pays 共计 less the red packet and names the method. */
    @Test
    public void anOrderShowsWhatItsCouponAndRedPacketTook() throws Exception {
        Shangjiaxiangqing shop = Robolectric.buildActivity(Shangjiaxiangqing.class,
                new Intent(app, Shangjiaxiangqing.class).putExtra("shop_id", "101")).setup().get();
        // Both the shop title and the goods list must be present before the coupon and add buttons
        // are pressed.
        waitUntil(() -> text(shop, R.id.title).equals("鲜果坊") && shop.findViewById(R.id.xlv_show) != null);
        shop.findViewById(R.id.xiangqing_youhuiquan_linear).findViewById(R.id.hongbao_lingqu).performClick();
        // One row in owner_shop_coupons shows the shop's coupon was claimed by the user.
        waitUntil(() -> server.list("owner_shop_coupons").size() == 1);
        ListView goods = shop.findViewById(R.id.xlv_show);
        for (int n = 1; n <= 4; n++) {
            String count = String.valueOf(n);
            // Each pass builds a fresh row view for goods position 1 and presses its add button.
            goods.getAdapter().getView(1, null, goods).findViewById(R.id.iv_num_add).performClick();
            // The wait for the cart count to reach n keeps each click from racing the previous
            // update; after four passes the cart holds 4 × 8.00 = 32.00.
            waitUntil(() -> text(shop, R.id.shangpin_gouwuche_num).equals(count));
        }
        click(shop, R.id.shangpin_queren);
        Common_order_confirm confirm = follow(shop, Common_order_confirm.class);
        // 32.00 of goods plus 3.00 delivery gives 35.0.
        waitUntil(() -> text(confirm, R.id.dingdan_need_money).equals("¥35.0"));
        click(confirm, R.id.dingdan_youhuiquan);
        // Result code 100 with the id of the claimed coupon stands in for the coupon picker's
        // reply; 35.0 − 5.00 gives 30.0.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, 100,
                new Intent().putExtra("id", str(last(server.list("owner_shop_coupons")), "id")));
        waitUntil(() -> text(confirm, R.id.dingdan_need_money).equals("¥30.0"));
        click(confirm, R.id.tv_sign_in);
        // tv_sign_in applies the 8.50 red packet: 30.0 − 8.5 = 21.5.
        waitUntil(() -> text(confirm, R.id.dingdan_need_money).equals("¥21.5"));
        ((CheckBox) confirm.findViewById(R.id.huodao_pay)).setChecked(true);
        click(confirm, R.id.dingdan_quren);
        waitUntil(confirm::isFinishing);

        Dingdan dingdan = Robolectric.buildActivity(Dingdan.class, new Intent(app, Dingdan.class)).setup().get();
        click(dingdan, R.id.dingdan_daiwancheng);
        // The 待完成 list lives in the Daiwancheng fragment, so it is found through the fragment
        // manager rather than by id on the screen.
        ListView shown = dingdan.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Daiwancheng)
                .findFirst().get().getView().findViewById(R.id.neigh_listView);
        waitUntil(() -> rows(shown) == 2);
        shown.performItemClick(null, 1, 0);
        Intent toMore = shadowOf(dingdan).getNextStartedActivity();
        // The row clicked must open the order just placed, which is the last row in orders.
        assertEquals(str(last(server.list("orders")), "id"), toMore.getStringExtra("order_id"));
        DingdanMore more = Robolectric.buildActivity(DingdanMore.class, toMore).setup().get();
        waitUntil(() -> text(more, R.id.dingdanmore_state).length() > 0);
        // 共计 is the 30.00 left after the coupon; the 21.50 paid plus the 8.50 taken from the
        // red-packet balance make it up again.
        assertEquals("共计：¥30.00", text(more, R.id.dingdan_allmoney));
        assertEquals("¥21.50", text(more, R.id.dingdanmore_shijipay));
        assertEquals("¥8.50", text(more, R.id.dingdanmore_yue));
        assertEquals("货到付款       送货上门", text(more, R.id.dingdanmore_peisong));
    }

    /** An address is added after the empty-name and short-phone mistakes, and shows in the list. */
    @Test
    public void addADeliveryAddress() throws Exception {
        Tianjiadizhi add = Robolectric.buildActivity(Tianjiadizhi.class, new Intent(app, Tianjiadizhi.class)).setup().get();
        // The form is used only after ownerArea is filled in the preferences; the test waits for
        // it before pressing anything.
        waitUntil(() -> !zuo.biao.library.util.PreferenceUtils.getPrefString(app, "ownerArea", "").isEmpty());
        add.findViewById(R.id.tianjiadizhi_tianjia).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tianjiadizhi_name)).setText("王五");
        ((EditText) add.findViewById(R.id.tianjiadizhi_phone)).setText("1380");
        add.findViewById(R.id.tianjiadizhi_tianjia).performClick();
        // An empty name is refused first, then a four-digit phone.
        assertEquals("请输入正确的收货人手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tianjiadizhi_phone)).setText("13800000007");
        add.findViewById(R.id.tianjiadizhi_sheng).performClick();
        // Index 0 in each of the three picker columns gives 广东省, 深圳市 and 南山区, as the saved row and
        // the list text below show.
        choose(0, 0, 0);
        ((EditText) add.findViewById(R.id.tianjiadizhi_menpai)).setText("2栋202");
        add.findViewById(R.id.tianjiadizhi_tianjia).performClick();
        waitUntil(() -> add.isFinishing());
        JsonObject saved = server.find("addresses", "name", "王五");
        assertEquals("南山区", str(saved, "area_name"));

        Shouhuodizhi list = Robolectric.buildActivity(Shouhuodizhi.class, new Intent(app, Shouhuodizhi.class)).setup().get();
        ListView shown = list.findViewById(R.id.xlv_show);
        // Two rows: one address the user already had, plus the new one.
        waitUntil(() -> rows(shown) == 2);
        assertTrue(texts(shown).contains("广东省深圳市南山区2栋202"));
    }

    /** Qianbao shows the red-packet balance and my coupon, which opens its shop; 明细 lists the history with each record's kind. */
    @Test
    public void walletCouponsAndHistory() throws Exception {
        Qianbao wallet = Robolectric.buildActivity(Qianbao.class, new Intent(app, Qianbao.class)).setup().get();
        ListView coupons = wallet.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(coupons) == 1);
        // The balance is 8.50, the same red-packet amount the order test applies.
        assertEquals("8.50", ((TextView) wallet.findViewById(R.id.my_honey_money)).getText().toString());
        assertTrue(texts(coupons).contains("邻家便利店超市通用券") && texts(coupons).contains("满50元可用"));
        coupons.findViewById(R.id.youhuiquan_linaer).performClick();
        Intent toShop = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Shangjiaxiangqing.class.getName(), toShop.getComponent().getClassName());
        // The coupon row opens the shop it belongs to, shop 102.
        assertEquals("102", toShop.getStringExtra("shop_id"));

        wallet.findViewById(R.id.qianbao_mingxi).performClick();
        Intent toHistory = shadowOf(wallet).getNextStartedActivity();
        Mingxi mingxi = Robolectric.buildActivity(Mingxi.class, toHistory).setup().get();
        ListView shown = mingxi.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(shown) == 2);
        String all = texts(shown);
        // Each record shows its kind next to a signed amount: 消费 with a minus, and 现金红包增加 with a
        // plus.
        assertTrue(all.contains("消费") && all.contains("-1.50") && all.contains("现金红包增加") && all.contains("+10.00"));
    }

    /** Shoucang's tabs list my favourite notice, article saved from its page (one with no photo), shop and neighbour post; the notice and shop open, the post is unfavourited. */
    @Test
    public void favouritesOpenAndUnfavourite() throws Exception {
        // A favourites row is added for notice 1 with m_type "1", and user "1" is put on shop
        // 101's favs, so both appear in their tabs.
        server.list("favorites").add(ApiServer.obj("owner_id", "1", "shequ_id", "1", "id", "1", "m_type", "1", "ctime", "2026-12-16 09:00:00"));
        server.find("shops", "id", "101").getAsJsonArray("favs").add("1");
        Xiangqing article = Robolectric.buildActivity(Xiangqing.class, new Intent(app, Xiangqing.class).putExtra("id", "6")).setup().get();
        waitUntil(() -> ((TextView) article.findViewById(R.id.xq_title)).getText().length() > 0);
        article.findViewById(R.id.xq_shoucang).performClick();
        // Favouriting the article through its page must add one baike_favs row.
        waitUntil(() -> server.list("baike_favs").size() == 1);
        // Article 6 is given an empty article_photo array after being favourited, so the list must
        // cope with an article that has no photo.
        server.find("baike_articles", "id", "6").add("article_photo", new JsonArray());
        Shoucang favs = Robolectric.buildActivity(Shoucang.class, new Intent(app, Shoucang.class)).setup().get();
        waitUntil(() -> list(favs, "本周六上午停水检修") != null && list(favs, "午睡多久最合适") != null
                && list(favs, "鲜果坊") != null && list(favs, "儿童自行车") != null);

        // Each favourites page has its own ListView, and list finds the right one by its text.
        ListView notices = list(favs, "本周六上午停水检修");
        notices.performItemClick(null, 1, 0);
        Intent toNotice = shadowOf(favs).getNextStartedActivity();
        assertEquals(News_more.class.getName(), toNotice.getComponent().getClassName());
        assertEquals("1", toNotice.getStringExtra("id"));
        // The notice's id and m_type both travel to News_more.
        assertEquals("1", toNotice.getStringExtra("m_type"));

        ((RadioButton) favs.findViewById(2)).setChecked(true);
        list(favs, "鲜果坊").performItemClick(null, 1, 0);
        Intent toShop = shadowOf(favs).getNextStartedActivity();
        assertEquals(Shangjiaxiangqing.class.getName(), toShop.getComponent().getClassName());
        assertEquals("101", toShop.getStringExtra("shop_id"));

        ((RadioButton) favs.findViewById(3)).setChecked(true);
        list(favs, "儿童自行车").findViewById(R.id.shoucang).performClick();
        // Unfavouriting removes "1" from neighbour post 2's favs array; the success toast follows.
        waitUntil(() -> !ApiServer.contains(server.find("neighbor_posts", "id", "2"), "favs", "1"));
        waitUntil(() -> "取消操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Minexiaoxi lists the notices (一键已读 marks them read) and parcels; 沟通 opens the shop chat, where an empty reply is refused and a reply is stored and shown. */
    @Test
    public void messagesAndReplyToAShop() throws Exception {
        Minexiaoxi box = Robolectric.buildActivity(Minexiaoxi.class, new Intent(app, Minexiaoxi.class)).setup().get();
        // All three lists (notices, parcels and shop chats) must show their text before any of
        // them is used.
        waitUntil(() -> list(box, "本周六上午停水检修") != null && list(box, "快递单号：SF1234567890") != null && list(box, "邻家便利店") != null);
        ListView notices = list(box, "本周六上午停水检修");
        // Three rows in the notices list.
        assertEquals(3, rows(notices));
        box.findViewById(R.id.tv_clean).performClick();
        // tv_clean marks every notice read, which shows up as "1" in the read_by of notices 1 and
        // 3.
        waitUntil(() -> ApiServer.contains(server.find("notices", "id", "1"), "read_by", "1")
                && ApiServer.contains(server.find("notices", "id", "3"), "read_by", "1"));
        notices.performItemClick(null, 1, 0);
        Intent toNotice = shadowOf(box).getNextStartedActivity();
        assertEquals(News_more.class.getName(), toNotice.getComponent().getClassName());
        // Notices opened from here carry type "shouye" to News_more.
        assertEquals("shouye", toNotice.getStringExtra("type"));

        box.findViewById(R.id.minexiaoxi_goutong).performClick();
        list(box, "邻家便利店").performItemClick(null, 1, 0);
        // The chat is started for a result, so it is read with getNextStartedActivityForResult.
        Intent intent = shadowOf(box).getNextStartedActivityForResult().intent;
        assertEquals("102", intent.getStringExtra("shop_id"));
        Liaotian chat = Robolectric.buildActivity(Liaotian.class, intent).setup().get();
        ListView shown = chat.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(shown) == 2);
        assertTrue(texts(shown).contains("有的，随时可以下单"));
        chat.findViewById(R.id.faqitoupiao_queren).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.pinglun_edittext)).setText("请问几点送达");
        chat.findViewById(R.id.faqitoupiao_queren).performClick();
        // A third row appears once the reply is stored and the list is refreshed.
        waitUntil(() -> rows(shown) == 3);
        int mine = 0;
        for (JsonElement e : server.where("shop_chats", "owner_id", "1")) {
            // The server keeps chat content Base64-encoded, so each of user 1's chat rows is
            // decoded as UTF-8 and compared with the reply.
            mine += new String(java.util.Base64.getDecoder().decode(str(e.getAsJsonObject(), "content")), "UTF-8").equals("请问几点送达") ? 1 : 0;
        }
        // Exactly one match means the reply was stored once, and the empty reply before it stored
        // nothing.
        assertEquals(1, mine);
    }

    /** Pay_Success, as the order screens start it, shows the amount and the mall goods it would buy; the first opens buy now at its price; 查看订单 and 回首页 leave it. */
    @Test
    public void paymentResult() throws Exception {
        // money_count is passed as the string "40.00" and appears unchanged in the amount and info
        // texts.
        Intent start = new Intent(app, Pay_Success.class).putExtra("money_count", "40.00");
        Pay_Success done = Robolectric.buildActivity(Pay_Success.class, start).setup().get();
        TextView name = done.findViewById(R.id.success_name);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("老张", name.getText().toString());
        assertEquals("实付：￥40.00", ((TextView) done.findViewById(R.id.success_value)).getText().toString());
        assertEquals("本单实付￥40.00，3件好物可凑单", ((TextView) done.findViewById(R.id.success_info)).getText().toString());
        GridView goods = done.findViewById(R.id.success_gridview);
        // The grid's first cell is built straight from its adapter, so its text can be read
        // without a layout pass.
        View first = goods.getAdapter().getView(0, null, goods);
        assertTrue(texts(first).contains("东北大米 5kg"));
        // substring(1) drops the leading ￥, leaving the bare price; buy now must show it again
        // with ￥ in front.
        String price = ((TextView) first.findViewById(R.id.success_item_price)).getText().toString().substring(1);
        goods.performItemClick(null, 0, 0);
        // The grid click starts Now_order_confirm, which is built from that intent.
        Now_order_confirm buy = Robolectric.buildActivity(Now_order_confirm.class, shadowOf(done).getNextStartedActivity()).setup().get();
        waitUntil(() -> ("￥" + price).equals(((TextView) buy.findViewById(R.id.goods_money2)).getText().toString()));
        assertTrue(texts(buy.getWindow().getDecorView()).contains("东北大米 5kg"));

        // ButterKnife's click listeners take one click until the looper runs their re-enabling post.
        done.findViewById(R.id.back_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toOrders = shadowOf(done).getNextStartedActivity();
        assertEquals(Dingdan.class.getName(), toOrders.getComponent().getClassName());
        // 查看订单 opens Dingdan and finishes the result screen.
        assertTrue(done.isFinishing());

        // A second Pay_Success is built from the same intent because the first one has finished.
        Pay_Success again = Robolectric.buildActivity(Pay_Success.class, start).setup().get();
        again.findViewById(R.id.back_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toHome = shadowOf(again).getNextStartedActivity();
        assertEquals("com.brarotia.zhilincommunity.MainActivity", toHome.getComponent().getClassName());
        // 回首页 starts MainActivity with exactly NEW_TASK and CLEAR_TASK, and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toHome.getFlags());
    }

    /** The shown list (of any page of the screen) whose rows hold the text, or null. */
    private static ListView list(android.app.Activity a, String text) {
        java.util.ArrayList<ListView> lists = new java.util.ArrayList<>();
        // collect gathers every ListView under the window, including those on tab pages that are
        // not shown.
        collect(a.getWindow().getDecorView(), ListView.class, lists);
        for (ListView l : lists) {
            // Empty lists are skipped, and the first list whose row texts contain the text wins.
            if (rows(l) > 0 && texts(l).contains(text)) {
                return l;
            }
        }
        // Returning null while the data is still loading lets callers poll for the list with
        // waitUntil.
        return null;
    }
}
