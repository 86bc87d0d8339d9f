/*
 * Drives the nearby-merchant, hot-sale and furniture-shop screens end to end under Robolectric,
 * checking both what the screens show and what lands in a local ApiServer's in-memory JSON
 * database. Each test signs in first, builds the starting activity, then walks on through taps,
 * with follow moving to the next started screen and waitUntil polling until the awaited reply has
 * been drawn. setUp starts the server and points StringUrl.API at it before any screen exists.
 * setUp also records the seeded order count, so tests can assert on seeded + 1 after placing
 * exactly one order. The helpers plus, hud and cart read the shop's goods rows, the latest dialog
 * and the server's shop_carts table.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.ordinary.Common_order_confirm;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.Gouwuche;
import com.brarotia.zhilincommunity.activity.login.mine.xiaoxi.Liaotian;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonArray;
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

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.click;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.collect;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.follow;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.last;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby-merchant jobs, each through its real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ZhoubianJobsTest {

    /**
     * Rebuilt in every setUp, so each test gets a fresh db that it may edit directly (users,
     * shops, coupons, carts) before opening a screen.
     */
    private ApiServer server;
    private Application app;
    /** The orders the seed holds before a test places one. */
    private int seeded;

    /**
     * Runs before each test; the server must be started and its URL stored before any activity is
     * built, since the activities send their requests to StringUrl.API.
     */
    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // start() returns the base URL that the app's static API field then uses for every request
        // in this test.
        StringUrl.API = server.start();
        // Taken before any test places an order, so a later size of seeded + 1 means exactly one
        // new order.
        seeded = server.db.getAsJsonArray("orders").size();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * ScreenSteps.settle runs first, while the server is still up; only then is the server
     * stopped.
     */
    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /** Category → shop → 1 × apple, below the minimum, refused → 2 × apples → checkout, cash on delivery; then apples and oranges with oranges unticked. */
    @Test
    public void shopAtANearbyMerchant() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Zhoubianshangjia_fenlei categories = Robolectric.buildActivity(Zhoubianshangjia_fenlei.class).setup().get();
        ListView home = (ListView) categories.findViewById(R.id.lv_home);
        // The category list is ready once its adapter holds two rows; row 0 is then inflated on
        // its own with a null convertView to reach its grid.
        waitUntil(() -> home.getAdapter().getCount() == 2);
        GridView fruits = (GridView) home.getAdapter().getView(0, null, home).findViewById(R.id.item_home_zhoubian_grid);
        // Taps the first category tile inside that grid, which starts the shop list that follow
        // picks up.
        fruits.getAdapter().getView(0, null, fruits).findViewById(R.id.bianminfenlei).performClick();
        Zhoubianshangjia_fenlei_list shops = follow(categories, Zhoubianshangjia_fenlei_list.class);
        ListView rows = (ListView) shops.findViewById(R.id.xlv_show);
        waitUntil(() -> texts(shops).contains("邻家便利店"));
        assertTrue(texts(shops).contains("鲜果坊"));
        // Position 1 opens the shop whose title the next wait checks for: 鲜果坊.
        rows.performItemClick(null, 1, 0);

        Shangjiaxiangqing shop = follow(shops, Shangjiaxiangqing.class);
        // Waits for both the title and the goods list, because plus reads xlv_show and would fail
        // on a null list.
        waitUntil(() -> text(shop, R.id.title).equals("鲜果坊") && shop.findViewById(R.id.xlv_show) != null);
        // The mistake: checking out with an empty cart.
        click(shop, R.id.shangpin_queren);
        // The shop's goods are still untouched here, so checkout is refused with a toast and no
        // confirm screen starts.
        assertEquals("当前购物车内暂无商品", ShadowToast.getTextOfLatestToast());

        // One apple is below the shop's delivery minimum: cash on delivery is refused and the HUD closes.
        plus(shop, "红富士苹果");
        click(shop, R.id.shangpin_queren);
        Common_order_confirm small = follow(shop, Common_order_confirm.class);
        waitUntil(() -> texts(small).contains("红富士苹果"));
        ((CheckBox) small.findViewById(R.id.huodao_pay)).setChecked(true);
        click(small, R.id.dingdan_quren);
        // hud() is polled, because the refusal is drawn in a dialog only after the server replies.
        waitUntil(() -> hud().equals("总价低于起送价,不能配送"));
        // Moves the main looper's clock 1.5 s ahead so that delayed posts in that span run; the
        // next line expects the dialog to be closed by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The refused attempt left the orders table at its seeded size.
        assertEquals(seeded, server.db.getAsJsonArray("orders").size());

        // A second tap brings the apples to 2, which the server cart (goods 1001) and the badge
        // both show.
        plus(shop, "红富士苹果");
        assertEquals("2", cart("1001"));
        assertEquals("2", text(shop, R.id.shangpin_gouwuche_num));
        // Two apples at ¥25.00 means 12.50 each; this price is reused in the totals below.
        assertEquals("￥25.00", text(shop, R.id.tv_show_goods_money));

        click(shop, R.id.shangpin_queren);
        Common_order_confirm confirm = follow(shop, Common_order_confirm.class);
        // 28.0 is the 25.00 goods total plus 3.0 for delivery, so the minimum is met this time.
        waitUntil(() -> text(confirm, R.id.dingdan_need_money).equals("¥28.0"));
        assertTrue(texts(confirm).contains("红富士苹果"));
        click(confirm, R.id.dingdan_quren);
        // No payment box is ticked yet, so the tap only toasts and sends nothing.
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        ((CheckBox) confirm.findViewById(R.id.huodao_pay)).setChecked(true);
        click(confirm, R.id.dingdan_quren);
        waitUntil(() -> server.db.getAsJsonArray("orders").size() == seeded + 1);
        // last() takes the newest row; with seeded + 1 rows this is the order just placed.
        JsonObject order = last(server.list("orders"));
        assertEquals("2", ApiServer.str(order, "payment_method"));
        assertEquals("2", ApiServer.str(order, "status"));
        assertEquals("25.00", ApiServer.str(order, "goods_price"));
        // The confirm screen closes itself after a successful order, and the server cart line for
        // goods 1001 is gone by then, so cart() returns "".
        waitUntil(confirm::isFinishing);
        assertEquals("", cart("1001"));

        // Second input: apples and oranges in the cart, oranges unticked in the cart screen.
        Shangjiaxiangqing again = Robolectric.buildActivity(Shangjiaxiangqing.class,
                new Intent(app, Shangjiaxiangqing.class).putExtra("shop_id", "101")).setup().get();
        // This second shop screen is built directly with shop_id 101 rather than reached from the
        // category list; it waits on the same two conditions.
        waitUntil(() -> text(again, R.id.title).equals("鲜果坊") && again.findViewById(R.id.xlv_show) != null);
        plus(again, "红富士苹果");
        plus(again, "赣南脐橙");
        click(again, R.id.shangpin_gouwuche);
        Gouwuche cartScreen = follow(again, Gouwuche.class);
        ListView lines = (ListView) cartScreen.findViewById(R.id.xlv_show);
        waitUntil(() -> texts(cartScreen).contains("赣南脐橙"));
        // Tapping the row unticks it in the boxes that checkout reads.
        for (int i = 0; i < lines.getChildCount(); i++) {
            // Only the rows laid out as children are searched, so the orange row must be on screen
            // for the untick to happen.
            View line = lines.getChildAt(i);
            TextView name = (TextView) line.findViewById(R.id.iv_name);
            if (name != null && name.getText().toString().equals("赣南脐橙")) {
                // gouwuche_lieanr is the row's tap target; tapping it unticks the row before 确认 is
                // pressed.
                line.findViewById(R.id.gouwuche_lieanr).performClick();
            }
        }
        click(cartScreen, R.id.gouwuche_queren);
        Common_order_confirm second = follow(cartScreen, Common_order_confirm.class);
        // 15.5 is one apple at 12.50 plus 3.0 delivery; the unticked oranges are left out of the
        // total.
        waitUntil(() -> text(second, R.id.dingdan_need_money).equals("¥15.5"));
        assertTrue(texts(second).contains("红富士苹果"));
        assertFalse(texts(second).contains("赣南脐橙"));
        // Online payment ends unpaid: WeChat is not on the device.
        ((CheckBox) second.findViewById(R.id.weixin_pay)).setChecked(true);
        click(second, R.id.dingdan_quren);
        // The WeChat path stops on the device check with a toast, before any request is sent.
        assertEquals("该设备暂不支持微信支付", ShadowToast.getTextOfLatestToast());
        // Still only the one order from the first checkout; the second checkout added none.
        assertEquals(seeded + 1, server.db.getAsJsonArray("orders").size());
    }

    /** Paid wholly by the red packet: 4 × 赣南脐橙 + delivery (¥35.0) under a 50.00 red packet come to ¥0.0; the order goes in to be delivered. */
    @Test
    public void payAMerchantOrderWithTheRedPacket() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        // Gives user 1 a red packet of 50.00 in the db before the shop opens, so the confirm
        // screen reads the new balance.
        server.find("users", "id", "1").addProperty("cash_red", "50.00");
        Shangjiaxiangqing shop = Robolectric.buildActivity(Shangjiaxiangqing.class,
                new Intent(app, Shangjiaxiangqing.class).putExtra("shop_id", "101")).setup().get();
        waitUntil(() -> text(shop, R.id.title).equals("鲜果坊") && shop.findViewById(R.id.xlv_show) != null);
        // Four separate taps; plus waits for the badge to change after each one, so the taps never
        // overlap.
        for (int n = 0; n < 4; n++) {
            plus(shop, "赣南脐橙");
        }
        click(shop, R.id.shangpin_queren);
        Common_order_confirm confirm = follow(shop, Common_order_confirm.class);
        // 35.0 is four oranges plus delivery; given the 3.0 delivery above, the oranges come to
        // 32.0, i.e. 8.00 each.
        waitUntil(() -> text(confirm, R.id.dingdan_need_money).equals("¥35.0"));
        // tv_sign_in applies the red packet to the total; 35.0 is covered by 50.00, so what is
        // left to pay drops to 0.0.
        click(confirm, R.id.tv_sign_in);
        waitUntil(() -> text(confirm, R.id.dingdan_need_money).equals("¥0.0"));
        click(confirm, R.id.dingdan_quren);
        waitUntil(confirm::isFinishing);
        assertEquals("2", ApiServer.str(last(server.list("orders")), "status"));
        // The server took 35.00 from the red packet: 50.00 − 35.00 = 15.00.
        assertEquals("15.00", ApiServer.str(server.find("users", "id", "1"), "cash_red"));
    }

    /** Offline: the goods details never come, so 分享 opens no share panel to tap a platform on (that tap read the missing details). */
    @Test
    public void shareGoodsWhoseDetailsDidNotLoad() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        // The server is stopped right after sign-in, so every request the goods screen sends fails
        // and its details stay empty.
        server.stop();
        Shangpinxiangqing goods = Robolectric.buildActivity(Shangpinxiangqing.class,
                new Intent(app, Shangpinxiangqing.class).putExtra("shop_id", "101").putExtra("goods_id", "1001")).setup().get();
        click(goods, R.id.shangpin_fengxiang);
        // The tap on a platform only happens if a popup is showing; the test asserts nothing and
        // passes as long as neither step throws.
        android.widget.PopupWindow share = shadowOf(app).getLatestPopupWindow();
        if (share != null && share.isShowing()) {
            share.getContentView().findViewById(R.id.popu_weixin).performClick();
        }
    }

    /** Claim a shop coupon, the used-up one is refused; then pick a customer-service agent to chat with. */
    @Test
    public void claimACouponAndChatWithTheShop() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Shangjiaxiangqing shop = Robolectric.buildActivity(Shangjiaxiangqing.class,
                new Intent(app, Shangjiaxiangqing.class).putExtra("shop_id", "101")).setup().get();
        waitUntil(() -> text(shop, R.id.title).equals("鲜果坊"));
        // The first coupon sits in its own layout above the horizontal strip; its 领取 button is
        // tapped directly.
        LinearLayout first = (LinearLayout) shop.findViewById(R.id.xiangqing_youhuiquan_linear);
        first.findViewById(R.id.hongbao_lingqu).performClick();
        // The claim table grows from 0 to 1, so the seed holds no claimed coupons.
        waitUntil(() -> server.db.getAsJsonArray("owner_shop_coupons").size() == 1);
        waitUntil(() -> texts(shop).contains("已领取"));
        // The strip's second coupon is used up.
        RecyclerView strip = (RecyclerView) shop.findViewById(R.id.recyclerview_horizonta_youhuiquan);
        texts(shop);
        // Adapter position 1 of the strip is the used-up coupon; its view holder must already be
        // bound, or this call returns null.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lingqu).performClick();
        waitUntil(() -> "该优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        // The refused claim wrote nothing, so the table still holds only the first claim.
        assertEquals(1, server.db.getAsJsonArray("owner_shop_coupons").size());

        click(shop, R.id.imageView);
        Choosekefu agents = follow(shop, Choosekefu.class);
        ListView rows = (ListView) agents.findViewById(R.id.xlv_show);
        waitUntil(() -> texts(agents).contains("鲜果坊客服小美"));
        // Position 1 in the agent list starts the chat screen; only the started intent is checked,
        // and the chat screen is never built.
        rows.performItemClick(null, 1, 0);
        Intent chat = shadowOf(agents).getNextStartedActivity();
        assertEquals(Liaotian.class.getName(), chat.getComponent().getClassName());
    }

    /** A hot-sale item: quantity 0 is refused, then 2 of them paid by Alipay, which ends unpaid. */
    @Test
    public void buyAHotSaleItem() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing hot = Robolectric.buildActivity(
                com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing.class,
                new Intent(app, com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing.class).putExtra("id", "2")).setup().get();
        waitUntil(() -> texts(hot).contains("新鲜土鸡蛋30枚"));
        click(hot, R.id.hot_sale_goumai);
        // The quantity starts at 0, so 购买 is refused until + is tapped.
        assertEquals("请选择商品数量", ShadowToast.getTextOfLatestToast());
        click(hot, R.id.xiangqing_jia);
        click(hot, R.id.xiangqing_jia);
        click(hot, R.id.hot_sale_goumai);
        com.brarotia.zhilincommunity.activity.login.hotsale.Queren confirm = follow(hot, com.brarotia.zhilincommunity.activity.login.hotsale.Queren.class);
        // The hot-sale confirm screen shows the selling shop's name, 鲜果坊.
        assertTrue(texts(confirm).contains("鲜果坊"));
        click(confirm, R.id.dingdan_quren);
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        ((CheckBox) confirm.findViewById(R.id.zhifubao_pay)).setChecked(true);
        click(confirm, R.id.dingdan_quren);
        waitUntil(() -> server.db.getAsJsonArray("orders").size() == seeded + 1);
        JsonObject order = last(server.list("orders"));
        assertEquals("3", ApiServer.str(order, "payment_method"));
        // Payment method 3 (Alipay) and status 1 are what the server stored; 50.00 for two items
        // gives 25.00 each.
        assertEquals("1", ApiServer.str(order, "status"));
        assertEquals("50.00", ApiServer.str(order, "goods_price"));
        // Alipay's SDK answers without a payment: the app's failed-payment path.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A hot-sale item picked up in a shop that takes no online payment, wholly paid by a coupon: the order holds the item. */
    @Test
    public void collectAHotSaleItemPaidByACoupon() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        // Changes shop 101's flags in the db before the item screen loads, so the confirm screen
        // reads them fresh.
        server.find("shops", "id", "101").addProperty("is_payment", "0");
        server.find("shops", "id", "101").addProperty("delivery_type", "1");
        // The user holds a coupon of the shop worth the item's price.
        server.find("shop_coupons", "id", "1").addProperty("use_conditions", "0");
        // The coupon is set to 25 with use_conditions 0, the same as one item's 25.00, so one item
        // costs nothing.
        server.find("shop_coupons", "id", "1").addProperty("coupon_money", "25");
        // Gives user 1 a claimed, unused copy (id 71) of that coupon; its id is what the picker
        // result sends back below.
        server.list("owner_shop_coupons").add(ApiServer.obj("id", "71", "owner_id", "1", "coupon_id", "1", "shop_id", "101", "is_use", "0"));
        com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing hot = Robolectric.buildActivity(
                com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing.class,
                new Intent(app, com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing.class).putExtra("id", "2")).setup().get();
        waitUntil(() -> texts(hot).contains("新鲜土鸡蛋30枚"));
        click(hot, R.id.xiangqing_jia);
        click(hot, R.id.hot_sale_goumai);
        com.brarotia.zhilincommunity.activity.login.hotsale.Queren confirm = follow(hot, com.brarotia.zhilincommunity.activity.login.hotsale.Queren.class);
        // The tap starts the coupon picker; its result is faked on the next line instead of
        // running the picker screen.
        click(confirm, R.id.dingdan_youhuiquan);
        // Delivers the pick under request code 100 with coupon 71 worth 25 to the confirm screen's
        // result handler.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), 100,
                new Intent().putExtra("id", "71").putExtra("coupon_type", "1").putExtra("usemoney", "25"));
        // 25.00 for one item minus the 25 coupon leaves ¥0.00, so no payment box is needed before
        // 确认.
        assertEquals("¥0.00", text(confirm, R.id.dingdan_need_money));
        click(confirm, R.id.dingdan_quren);
        waitUntil(() -> server.db.getAsJsonArray("orders").size() == seeded + 1);
        JsonObject order = last(server.list("orders"));
        assertEquals("2", ApiServer.str(order, "payment_method"));
        assertEquals("1", ApiServer.str(order, "consumption_pattern"));
        // The order's first goods line carries goods_id 102, so the placed order holds the
        // hot-sale item.
        assertEquals("102", ApiServer.str(order.getAsJsonArray("goods").get(0).getAsJsonObject(), "goods_id"));
    }

    /** With the item's detail lost on the network: 购买 and the phone do nothing. */
    @Test
    public void buyAHotSaleItemWithoutItsDetail() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        // Port 1 on loopback has nothing listening, so every request fails and the item's detail
        // never arrives.
        StringUrl.API = "http://127.0.0.1:1/index.php";
        com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing hot = Robolectric.buildActivity(
                com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing.class,
                new Intent(app, com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing.class).putExtra("id", "2")).setup().get();
        // Waits for the failed replies to be handled before tapping, so the taps meet the screen
        // in its no-detail state.
        ScreenSteps.waitForReplies();
        texts(hot);
        click(hot, R.id.xiangqing_jia);
        click(hot, R.id.hot_sale_goumai);
        click(hot, R.id.xiangqing_call);
        // Neither 购买 nor the phone button started an activity.
        assertEquals(null, shadowOf(hot).getNextStartedActivity());
    }

    /** The hot-sale campaign page with its blocks; a goods block opens the goods; sharing goes to the share stand-in. */
    @Test
    public void openAndShareAHotSaleCampaign() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        com.brarotia.zhilincommunity.activity.remai.huodong.Act_ReMai_HuoDong plan = Robolectric.buildActivity(
                com.brarotia.zhilincommunity.activity.remai.huodong.Act_ReMai_HuoDong.class,
                new Intent(app, com.brarotia.zhilincommunity.activity.remai.huodong.Act_ReMai_HuoDong.class).putExtra("shop_id", "4")).setup().get();
        // The campaign page has loaded once a goods name shows; 12.50 is the price shown in the
        // same blocks.
        waitUntil(() -> texts(plan).contains("赣南脐橙"));
        assertTrue(texts(plan).contains("12.50"));
        // The title bar's right icon opens the share popup, which is then read from the
        // application's shadow.
        click(plan, R.id.ic_right_w);
        android.widget.PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.popu_weixin).performClick();
        // Lets the share tap's posted work run before the goods block is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ListView blocks = (ListView) plan.findViewById(R.id.huodong_list);
        // Taps the first laid-out block that has an item_2_1_img view and then stops; blocks
        // without one are skipped.
        for (int i = 0; i < blocks.getChildCount(); i++) {
            View name = blocks.getChildAt(i).findViewById(R.id.item_2_1_img);
            if (name != null) {
                name.performClick();
                break;
            }
        }
        Intent goods = shadowOf(plan).getNextStartedActivity();
        assertEquals(Shangpinxiangqing.class.getName(), goods.getComponent().getClassName());
        // The started goods screen gets goods_id 1001, the same goods id that the shop tests use
        // for the apple.
        assertEquals("1001", goods.getStringExtra("goods_id"));
    }

    /** The furniture shop's cart → 确认订单: delivery (送货上门) without an address is refused, then cash on delivery; the order shows in My orders. */
    @Test
    public void confirmAFurnitureShopOrder() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        // Seeds two cart lines for user 1 in shop 301: goods 401 × 2 (spec 4011) and goods 403 × 1
        // (spec 4031).
        server.db.getAsJsonArray("vip_carts").add(ApiServer.obj("id", "1", "owner_id", "1", "shop_id", "301", "goods_id", "401", "priceid", "4011", "number", "2"));
        server.db.getAsJsonArray("vip_carts").add(ApiServer.obj("id", "2", "owner_id", "1", "shop_id", "301", "goods_id", "403", "priceid", "4031", "number", "1"));
        // As the home page's icon grid starts the shop; its cart tab, all ticked, 结算.
        JiaJu_Home home = Robolectric.buildActivity(JiaJu_Home.class, new Intent(app, JiaJu_Home.class)
                .putExtra("plate_name", "挚邻家居馆").putExtra("shop_id", "301").putExtra("merchant_admin_id", "31")).setup().visible().get();
        // visible() above attaches the window, so this tab click can show the cart fragment.
        click(home, R.id.jiaju_tab_cart);
        waitUntil(() -> home.findViewById(R.id.shopping_cart_list) != null && texts(home).contains("实木床"));
        // Ticks every row so that both seeded lines go to checkout and count in the total.
        click(home, R.id.re_check_all);
        // The ticked rows' total (spec price × number) as the cart shows it after its "¥".
        double total = Double.parseDouble(text(home, R.id.cart_bottom_price).substring(1));
        // The total was read from the screen before this tap, so the order's goods_price can be
        // compared with it.
        click(home, R.id.cart_bottom_ok);
        com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.Dingdanqueren_jiaju confirm = follow(home,
                com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.Dingdanqueren_jiaju.class);
        assertTrue(texts(confirm).contains("布艺沙发") && texts(confirm).contains("实木床"));
        // 到店消费 is ticked at first: no address and no delivery fee are asked for.
        assertEquals(View.GONE, confirm.findViewById(R.id.dizhi).getVisibility());
        // Switching to delivery makes an address required; none is chosen yet.
        click(confirm, R.id.songhuoshangmen_rb);
        ((CheckBox) confirm.findViewById(R.id.huodao_pay)).setChecked(true);
        click(confirm, R.id.dingdan_quren);
        // Delivery without an address is refused with a toast, and no order is sent.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        click(confirm, R.id.dizhi_text);
        // The address tap starts the address list screen; its result is then faked with address id
        // 1.
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi.class.getName(), pick.getComponent().getClassName());
        shadowOf(confirm).receiveResult(pick, 100, new Intent().putExtra("id", "1").putExtra("name", "张三")
                .putExtra("phone", "13800000001").putExtra("address", "挚邻花园1栋1单元301"));
        // With the address set, the same tap now places the order.
        click(confirm, R.id.dingdan_quren);
        waitUntil(() -> server.db.getAsJsonArray("orders").size() == seeded + 1);
        JsonObject order = last(server.list("orders"));
        assertEquals("301", ApiServer.str(order, "shop_id"));
        assertEquals("2", ApiServer.str(order, "payment_method"));
        assertEquals("2", ApiServer.str(order, "status"));
        assertEquals("1", ApiServer.str(order, "address_id"));
        // goods_price matches the cart's shown total to within 0.001, since the two are compared
        // as doubles.
        assertEquals(total, Double.parseDouble(ApiServer.str(order, "goods_price")), 0.001);
        JsonArray goods = order.getAsJsonArray("goods");
        assertEquals("401", ApiServer.str(goods.get(0).getAsJsonObject(), "goods_id"));
        assertEquals("2", ApiServer.str(goods.get(0).getAsJsonObject(), "number"));
        assertEquals("403", ApiServer.str(goods.get(1).getAsJsonObject(), "goods_id"));
        // Both seeded cart lines are removed once they are ordered.
        assertEquals(0, server.db.getAsJsonArray("vip_carts").size());
        waitUntil(() -> "已下单".equals(ShadowToast.getTextOfLatestToast()));

        // As Mine's 订单 starts it: the 待完成 page lists the order.
        com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan orders = Robolectric.buildActivity(
                com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan.class,
                new Intent(app, com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan.class)).setup().visible().get();
        // The 待完成 tab is tapped before the fragments are scanned, so its page is among them.
        click(orders, R.id.dingdan_daiwancheng);
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.brarotia.zhilincommunity.activity.login.mine.dingdan.Daiwancheng) {
                StringBuilder shown = new StringBuilder();
                // The builder is cleared on each poll so that text from an earlier, partly loaded
                // list does not pile up.
                waitUntil(() -> {
                    shown.setLength(0);
                    collect(f.getView().findViewById(R.id.neigh_listView), shown);
                    return shown.toString().contains("挚邻家居馆");
                });
                assertTrue(shown.toString().contains("布艺沙发") && shown.toString().contains("实木床"));
                // Returns on the first Daiwancheng fragment; reaching the throw means no such page
                // was found.
                return;
            }
        }
        throw new AssertionError("no 待完成 page");
    }

    // ---- helpers ----

    /** Taps + on the goods row named name in the shop's goods tab and waits for the server's answer. */
    private void plus(Shangjiaxiangqing shop, String name) throws Exception {
        // Each row is inflated fresh with a null convertView, so rows that are not laid out can be
        // found and tapped too.
        ListView goods = (ListView) shop.findViewById(R.id.xlv_show);
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            View row = goods.getAdapter().getView(i, null, goods);
            // A row matches when its tv_address text equals name exactly.
            if (((TextView) row.findViewById(R.id.tv_address)).getText().toString().equals(name)) {
                // The badge text before the tap; the wait below ends only once it changes, so a
                // tap that leaves the count unchanged keeps it polling.
                String before = text(shop, R.id.shangpin_gouwuche_num);
                row.findViewById(R.id.iv_num_add).performClick();
                waitUntil(() -> !text(shop, R.id.shangpin_gouwuche_num).equals(before));
                return;
            }
        }
        // Thrown when no row in the adapter carries the name.
        throw new AssertionError("no goods " + name);
    }

    /** The text of the HUD on screen (SimpleHUD's dialog), "" when none. */
    private static String hud() {
        // Only the latest dialog is read; a closed one counts as no HUD, so the result is "".
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // simplehud_message is looked up in the library's R, the id SimpleHUD's dialog layout
        // uses.
        TextView text = d == null || !d.isShowing() ? null : (TextView) d.findViewById(zuo.biao.library.R.id.simplehud_message);
        return text == null ? "" : text.getText().toString();
    }

    /** The count of goods in the owner's server cart, "" when none. */
    private String cart(String goods) {
        // Scans shop_carts in order and returns the number from the first row whose goods_id
        // matches; rows are not filtered on other fields.
        for (int i = 0; i < server.db.getAsJsonArray("shop_carts").size(); i++) {
            JsonObject c = server.db.getAsJsonArray("shop_carts").get(i).getAsJsonObject();
            if (ApiServer.str(c, "goods_id").equals(goods)) {
                return ApiServer.str(c, "number");
            }
        }
        // "" once the line is gone, as after the first checkout empties the cart.
        return "";
    }
}
