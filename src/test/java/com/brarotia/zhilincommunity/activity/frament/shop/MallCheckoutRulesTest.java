/*
 * Robolectric tests of the limits kept by the cart, by Confirm_an_order and by Now_order_confirm,
 * run against an in-process ApiServer. setUp puts one cart row in the server: 5 bags of rice
 * (goods 501, price 5011). Most tests edit a server record partway through, such as a spec's
 * stocknum, goods_status or the user's cash_red, and then press confirm. Each refused step is
 * checked by its toast, by the page not finishing, by the order count staying at 3 and by the cart
 * row keeping its count and spec.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.Confirm_an_order;
import com.brarotia.zhilincommunity.activity.confirmorder.noworder.Now_order_confirm;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.obj;
import static server.ApiServer.str;

/** The limits the cart, checkout and buy now keep: counts, stock, spec, red packet, delisting. */
@RunWith(RobolectricTestRunner.class)
public class MallCheckoutRulesTest {

    /**
     * A new server is made in each setUp, so the records a test edits do not reach the next test.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
        // A count of 5 equals the per-order limit that the first test runs into with +.
        server.list("vip_carts").add(obj("id", "1", "owner_id", "1", "shop_id", "302", "goods_id", "501", "priceid", "5011", "number", "5"));
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /**
     * Lays the list out first so that its children exist. Position 0 is the shop's group row, so
     * the only goods row, the rice, is child 1.
     */
    private View riceRow(ExpandableListView list) {
        rows(list);
        return list.getChildAt(1);
    }

    @Test
    public void cartCountsStopAtTheLimitAndAnOutOfStockSpecIsNotTaken() throws Exception {
        Act_gouwuche cart = Robolectric.buildActivity(Act_gouwuche.class, new Intent(app, Act_gouwuche.class)).setup().visible().get();
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        waitUntil(() -> list.getExpandableListAdapter() != null && texts(riceRow(list)).contains("东北大米 5kg"));

        // 5 is the per-order limit: + is refused and the count stays.
        riceRow(list).findViewById(R.id.cart_add2).performClick();
        // The count is already 5, so + is refused with this toast.
        waitUntil(() -> "超出每单限购量！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", str(server.find("vip_carts", "id", "1"), "number"));
        assertEquals("5", ((TextView) riceRow(list).findViewById(R.id.cart_goods_numers3)).getText().toString());

        // The 10kg bag is out of stock: the spec dialog says so and its button changes nothing.
        cart.findViewById(R.id.shopping_cart_bianji).performClick();
        // Runs the queued main-thread work so edit mode is shown before the spec button on the row
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        riceRow(list).findViewById(R.id.re_shuxing).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        ((ViewGroup) spec.findViewById(R.id.rl_shop_color)).getChildAt(1).performClick();
        Button ok = spec.findViewById(R.id.btn_buy_input_message);
        // Picking the second spec, the 10kg bag with no stock, turns the confirm button's text to
        // 缺货.
        assertEquals("缺货", ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click leaves the dialog open, and the cart row keeps spec 5011 on the server.
        assertTrue(spec.isShowing());
        assertEquals("5011", str(server.find("vip_carts", "id", "1"), "priceid"));
    }

    /** Confirm_an_order as the cart starts it, with the rice ticked. */
    private Confirm_an_order confirm() throws Exception {
        // A cart payload built by hand in the form the cart passes in "json": one shop with one
        // ticked line of 5 × 39.90 = 199.50, shown as ¥199.5.
        String json = "{\"status\":200,\"data\":[{\"shop_id\":\"302\",\"nickname\":\"挚邻超市\",\"stype\":\"4\",\"is_check\":true,"
                + "\"cartlist\":[{\"cartid\":\"1\",\"goods_id\":\"501\",\"goods_name\":\"东北大米 5kg\",\"goods_price\":\"39.90\",\"number\":\"5\",\"priceid\":\"5011\",\"is_check\":true}]}]}";
        Confirm_an_order confirm = Robolectric.buildActivity(Confirm_an_order.class, new Intent(app, Confirm_an_order.class).putExtra("json", json))
                .setup().visible().get();
        waitUntil(() -> all(confirm).contains("¥199.5"));
        return confirm;
    }

    /** All the texts of the confirm page, its list laid out whole. */
    private static String all(Confirm_an_order page) {
        // Lays the shop list out whole so that texts inside its rows, such as the coupon and red
        // packet lines, are included in the page's texts.
        rows((android.widget.ListView) page.findViewById(R.id.shop_dingdan_gridview));
        return texts(page.getWindow().getDecorView());
    }

    @Test
    public void checkoutTakesTheRedPacketAndStopsWhenStockRanOut() throws Exception {
        Confirm_an_order page = confirm();
        View shown = page.getWindow().getDecorView();
        // The red packet (8.50) comes off the total.
        page.getWindow().getDecorView().findViewById(R.id.tv_sign_in).performClick();
        // 199.5 less the 8.50 red packet gives ¥191.0.
        waitUntil(() -> all(page).contains("¥191.0"));
        assertTrue(all(page).contains("红包抵扣 ¥8.50"));

        // Only 4 bags are left by the time the order goes in.
        server.find("vip_goods", "id", "501").getAsJsonArray("price").get(0).getAsJsonObject().addProperty("stocknum", "4");
        ((CheckBox) shown.findViewById(R.id.zhifubao_pay)).setChecked(true);
        // A payment box is checked first, so the only thing this press can run into is the stock.
        page.findViewById(R.id.dingdan_quren).performClick();
        waitUntil(() -> "东北大米 5kg库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // The order is refused on stock: there are still 3 orders, the cart row is kept and the
        // user's cash_red is still 8.50.
        assertEquals(3, server.list("orders").size());
        assertEquals(1, server.list("vip_carts").size());
        assertEquals("8.50", str(server.find("users", "id", "1"), "cash_red"));

        // With the stock back the order goes in and keeps the red packet it took.
        server.find("vip_goods", "id", "501").getAsJsonArray("price").get(0).getAsJsonObject().addProperty("stocknum", "10");
        // With 10 in stock the 5 bags fit, and the fourth order records redmoney 8.50.
        page.findViewById(R.id.dingdan_quren).performClick();
        waitUntil(() -> server.list("orders").size() == 4);
        assertEquals("8.50", str(server.list("orders").get(3).getAsJsonObject(), "redmoney"));
    }

    /** A coupon that leaves nothing to pay, then a smaller one: confirming asks for the payment method again. */
    @Test
    public void checkoutAsksForThePaymentMethodOnceThereIsAgainSomethingToPay() throws Exception {
        // A red packet of 190.00 leaves 199.5 − 190 = ¥9.5 to pay once it is switched on.
        server.find("users", "id", "1").addProperty("cash_red", "190.00");
        // Two held coupons for shop 302: id 61 (coupon 3) and id 62 (coupon 4). Each is chosen
        // through pickCoupon by its held id.
        server.list("owner_shop_coupons").add(obj("id", "61", "owner_id", "1", "coupon_id", "3", "shop_id", "302", "is_use", "0"));
        server.list("owner_shop_coupons").add(obj("id", "62", "owner_id", "1", "coupon_id", "4", "shop_id", "302", "is_use", "0"));
        Confirm_an_order page = confirm();
        page.getWindow().getDecorView().findViewById(R.id.tv_sign_in).performClick();
        waitUntil(() -> "¥9.5".equals(text(page, R.id.dingdan_need_money)));
        // 10 off each full 100 and the red packet cover it all; 5 off from 50 leaves 4.50.
        pickCoupon(page, "62");
        // Coupon 62 takes 10 off the one full 100 in 199.5, so 199.5 − 10 − 190 = −0.5, which
        // shows as ¥0.0.
        waitUntil(() -> "¥0.0".equals(text(page, R.id.dingdan_need_money)));
        pickCoupon(page, "61");
        // Coupon 61 takes 5 off instead: 199.5 − 5 − 190 = ¥4.5.
        waitUntil(() -> "¥4.5".equals(text(page, R.id.dingdan_need_money)));

        // No payment box was ever checked, so once something is owed again the press is refused
        // with a toast and no order is made.
        page.findViewById(R.id.dingdan_quren).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(3, server.list("orders").size());
    }

    /** Taps the shop's coupon line and returns the held coupon id from Coupon. */
    private static void pickCoupon(Confirm_an_order page, String id) {
        // Lays the list out so the coupon line exists, taps it and takes the intent it started. It
        // then hands the page a result for request code 100 carrying the held coupon id and
        // position2 "0".
        rows((android.widget.ListView) page.findViewById(R.id.shop_dingdan_gridview));
        page.getWindow().getDecorView().findViewById(R.id.dingdan_youhuiquan).performClick();
        Intent coupons = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(coupons, 100, new Intent().putExtra("id", id).putExtra("position2", "0"));
    }

    @Test
    public void buyNowRefusesAboveTheLimitAndADelistedGoods() throws Exception {
        // As the goods page starts it: 6 bags of rice, one over the per-order limit.
        Now_order_confirm page = Robolectric.buildActivity(Now_order_confirm.class, new Intent(app, Now_order_confirm.class)
                .putExtra("goods_id", "501").putExtra("good_priceid", "5011").putExtra("shopNum", "6").putExtra("is_full", "0")).setup().visible().get();
        View shown = page.getWindow().getDecorView();
        // "X6" is the quantity line, which shows the page has loaded the goods.
        waitUntil(() -> texts(shown).contains("X6"));
        ((CheckBox) shown.findViewById(R.id.weixin_pay)).setChecked(true);
        // Six bags is one over the limit of 5, so even with a payment box checked the order is
        // refused.
        page.findViewById(R.id.dingdan_quren).performClick();
        waitUntil(() -> "超出限购量".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        // goods_status "2" is what this test sets to get the 商品已下架 refusal on the next press.
        server.find("vip_goods", "id", "501").addProperty("goods_status", "2");
        page.findViewById(R.id.dingdan_quren).performClick();
        waitUntil(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal added an order.
        assertEquals(3, server.list("orders").size());
    }

    /** Buy now: 确认 before the quote is in does nothing; a red packet that covered the order, turned off again, leaves the payment method to choose. */
    @Test
    public void buyNowWaitsForItsQuoteAndAsksForTheMethodOnceTheRedPacketIsOff() throws Exception {
        server.find("users", "id", "1").addProperty("cash_red", "50.00");
        // Only create() is run, so confirm can be pressed before the page is started, resumed and
        // shown and before its quote is on screen.
        org.robolectric.android.controller.ActivityController<Now_order_confirm> start = Robolectric.buildActivity(Now_order_confirm.class,
                new Intent(app, Now_order_confirm.class).putExtra("goods_id", "501").putExtra("good_priceid", "5011").putExtra("shopNum", "1").putExtra("is_full", "0")).create();
        Now_order_confirm page = start.get();
        // Nothing is asserted here; the final checks show this early press made no order and did
        // not finish the page.
        page.findViewById(R.id.dingdan_quren).performClick();
        start.start().resume().visible();
        View shown = page.getWindow().getDecorView();
        // One bag at 39.90 shows as ¥39.9.
        waitUntil(() -> "¥39.9".equals(text(shown, R.id.dingdan_need_money)));

        shown.findViewById(R.id.tv_sign_in).performClick();
        // The 50.00 red packet is more than 39.9, so nothing is left to pay.
        waitUntil(() -> "¥0.0".equals(text(shown, R.id.dingdan_need_money)));
        shown.findViewById(R.id.tv_sign_out).performClick();
        waitUntil(() -> "¥39.9".equals(text(shown, R.id.dingdan_need_money)));
        // With the red packet off there is again something to pay and no box is checked, so
        // confirm asks for a payment method.
        page.findViewById(R.id.dingdan_quren).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(3, server.list("orders").size());
    }
}
