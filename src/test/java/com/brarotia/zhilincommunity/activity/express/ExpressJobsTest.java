/*
 * Sends parcels and tracks them through the Express screens, each test with a fresh ApiServer,
 * StringUrl.API pointing at it and the owner signed in by setUp. Screens are built one at a time
 * by Robolectric from the intent their caller started. Screens started for a result are driven and
 * their result handed back through returnResult, which is how picked addresses, insurance and
 * edits reach the form. Assertions check both what the screens show and the rows in server.db or
 * found with server.find. pickSaved, pickNewAddress, pickCourier and openRegionPicker wrap the
 * repeated steps, with ScreenSteps doing typing, waiting and the region picker.
 */
package com.brarotia.zhilincommunity.activity.express;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.choose;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.last;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.picker;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.rows;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.type;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitForReplies;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.str;

/** Sending a parcel from 快递服务 (Express_index) and tracking the parcels sent. */
@RunWith(RobolectricTestRunner.class)
public class ExpressJobsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        // Every test starts with the owner's session, before any Express screen is built.
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /**
     * A new sender (after the empty-name mistake) and a new recipient, submit without a
     * courier, 顺丰 with 500元 insurance, 2 pieces, WeChat: the order is stored unpaid and listed.
     */
    @Test
    public void sendAParcel() throws Exception {
        Express_index index = Robolectric.buildActivity(Express_index.class, new Intent(app, Express_index.class)).setup().get();
        // The sender comes from page 1 with province row 0, the recipient from page 2 with
        // province row 1; the sender line joins name and phone with a full-width space.
        pickNewAddress(index, R.id.send_btn, 1, "张三", "13800000000", 0, "文三路1号");
        assertEquals("张三　13800000000", text(index, R.id.send_user));
        pickNewAddress(index, R.id.get_btn, 2, "李四", "13900000000", 1, "科技园2栋");
        // Province, city and district are joined by spaces, then a full-width space and the door
        // text; row 1 with city 0 and district 0 gives 广东省 深圳市 南山区.
        assertEquals("广东省 深圳市 南山区　科技园2栋", text(index, R.id.get_user_address));

        index.findViewById(R.id.submit).performClick();
        // Both addresses are set, so submit now stops at the missing courier, a check made without
        // a request.
        assertEquals("邮寄方式未选择", ShadowToast.getTextOfLatestToast());

        // The click is retried on each wait round until the courier dialog is showing.
        waitUntil(() -> {
            index.findViewById(R.id.choose_express).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView couriers = ShadowDialog.getLatestDialog().findViewById(R.id.delivery_list);
        assertTrue(texts(couriers).contains("顺丰速运"));
        // Row 0 is 顺丰速运, and its name becomes the button text.
        couriers.performItemClick(null, 0, 0);
        assertEquals("顺丰速运", text(index, R.id.choose_express));

        index.findViewById(R.id.choose_baojia).performClick();
        ShadowActivity.IntentForResult toBaojia = shadowOf(index).getNextStartedActivityForResult();
        // Delivery_baojia gets the chosen courier's id; row 0's is "1".
        assertEquals("1", toBaojia.intent.getStringExtra("choose_express_id"));
        Delivery_baojia baojia = Robolectric.buildActivity(Delivery_baojia.class, toBaojia.intent).setup().get();
        ListView options = baojia.findViewById(R.id.bj_list);
        // The insurance options load from the server; row 0 is the 500元 one, and once its result
        // is back Express_index shows it and requotes ￥12.00.
        waitUntil(() -> rows(options) == 2);
        options.performItemClick(null, 0, 0);
        returnResult(index, toBaojia, baojia);
        assertEquals("500元保价", text(index, R.id.choose_baojia));
        waitUntil(() -> text(index, R.id.order_price).equals("￥12.00"));

        PopupWindow detail = shadowOf(app).getLatestPopupWindow();
        // jia in the detail popup Express_index shows takes the quote from ￥12.00 to ￥20.00, the
        // 2-piece price.
        detail.getContentView().findViewById(R.id.jia).performClick();
        waitUntil(() -> text(index, R.id.order_price).equals("￥20.00"));

        index.findViewById(R.id.submit).performClick();
        Intent toOrder = shadowOf(index).getNextStartedActivity();
        Express_order order = Robolectric.buildActivity(Express_order.class, toOrder).setup().get();
        // Express_order shows ￥25.00, not the ￥20.00 quote, and the stored pay_money below matches
        // it.
        assertEquals("￥25.00", text(order, R.id.price_value));
        order.findViewById(R.id.dingdan_quren).performClick();
        // Confirming with no payment method is refused at once; with WeChat chosen the order is
        // still stored, with state 1.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.weixin_pay).performClick();
        order.findViewById(R.id.dingdan_quren).performClick();
        waitUntil(() -> "该设备暂不支持微信支付".equals(ShadowToast.getTextOfLatestToast()));
        // last gives the final entry of the server's freight_orders array, the order just sent.
        JsonObject stored = last(server.db.getAsJsonArray("freight_orders"));
        assertEquals("1", str(stored, "state"));
        assertEquals("25.00", str(stored, "pay_money"));
        assertEquals("李四", str(stored, "recipient_name"));

        index.findViewById(R.id.my_order).performClick();
        Express_order_list list = Robolectric.buildActivity(Express_order_list.class, shadowOf(index).getNextStartedActivity()).setup().get();
        ListView orders = list.findViewById(R.id.express_order_list);
        // The owner's list now has 3 orders, one more than trackParcels finds.
        waitUntil(() -> rows(orders) == 3);
        assertTrue(texts(orders).contains("待支付") && texts(orders).contains("李四13900000000"));
    }

    /** 我的订单 lists the owner's parcels; each opens with its state, total and trace. */
    @Test
    public void trackParcels() throws Exception {
        Express_index index = Robolectric.buildActivity(Express_index.class, new Intent(app, Express_index.class)).setup().get();
        index.findViewById(R.id.my_order).performClick();
        Express_order_list list = Robolectric.buildActivity(Express_order_list.class, shadowOf(index).getNextStartedActivity()).setup().get();
        ListView orders = list.findViewById(R.id.express_order_list);
        // The owner starts with two orders: row 0 in transit, row 1 signed for.
        waitUntil(() -> rows(orders) == 2);

        orders.performItemClick(null, 0, 0);
        Express_order_info first = Robolectric.buildActivity(Express_order_info.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Each row starts Express_order_info, which loads state, price and trace from the server,
        // hence the waits.
        waitUntil(() -> text(first, R.id.order_state_str).equals("运输中"));
        assertEquals("￥23.00", text(first, R.id.price_value));
        assertTrue(texts(first.findViewById(R.id.logistics)).contains("【深圳】快件已发出，下一站杭州"));

        orders.performItemClick(null, 1, 0);
        Express_order_info second = Robolectric.buildActivity(Express_order_info.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(second, R.id.order_state_str).equals("已签收"));
        assertEquals("李雷  13600000003", text(second, R.id.get_user));
        // The signed-for order's trace has 3 entries, each a child of logistics.
        assertEquals(3, ((ViewGroup) second.findViewById(R.id.logistics)).getChildCount());
    }

    /** A saved address is edited, then deleted, through the row's swipe menu; the list follows the server. */
    @Test
    public void addressEditAndDelete() throws Exception {
        // page "2" opens the recipient list, which holds one saved address.
        Express_User_info recipients = Robolectric.buildActivity(Express_User_info.class,
                new Intent(app, Express_User_info.class).putExtra("page", "2")).setup().get();
        ListView list = recipients.findViewById(R.id.express_user_list);
        waitUntil(() -> rows(list) == 1);

        // Menu button 0 starts Express_address for a result, filled with the row's data.
        menuButton(list, 0).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(recipients).getNextStartedActivityForResult();
        Express_address edit = Robolectric.buildActivity(Express_address.class, toEdit.intent).setup().get();
        assertEquals("王芳", ((TextView) edit.findViewById(R.id.name)).getText().toString());
        type(edit, R.id.address, "文三路9号");
        edit.findViewById(R.id.save).performClick();
        waitUntil(edit::isFinishing);
        // Saving writes door_number on the server for address id 2 before the screen finishes.
        assertEquals("文三路9号", str(server.find("freight_addresses", "id", "2"), "door_number"));
        returnResult(recipients, toEdit, edit);
        // With the edit's result back the list reloads: still one row, now with the new door text.
        waitUntil(() -> rows(list) == 1 && texts(list).contains("文三路9号"));

        // Menu button 1 deletes: the list empties and the server no longer finds id 2.
        menuButton(list, 1).performClick();
        waitUntil(() -> rows(list) == 0);
        assertEquals(null, server.find("freight_addresses", "id", "2"));
    }

    /** The form and submit checks in order, and Alipay ending on the unpaid path. */
    @Test
    public void checksAndUnpaidAlipay() throws Exception {
        Express_index index = Robolectric.buildActivity(Express_index.class, new Intent(app, Express_index.class)).setup().get();
        index.findViewById(R.id.submit).performClick();
        // A fresh form stops first at the missing addresses.
        assertEquals("收寄人地址未选择", ShadowToast.getTextOfLatestToast());

        Express_address add = Robolectric.buildActivity(Express_address.class,
                new Intent(app, Express_address.class).putExtra("page", "1")).setup().get();
        type(add, R.id.name, "张三");
        add.findViewById(R.id.save).performClick();
        // Express_address checks name, phone, region and door text in turn; each refusal is read
        // at once and keeps the screen open.
        assertEquals("电话不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone, "13800000000");
        add.findViewById(R.id.save).performClick();
        assertEquals("省市区未选择", ShadowToast.getTextOfLatestToast());
        openRegionPicker(add);
        // choose picks row 0 in each of the three picker columns.
        choose(0, 0, 0);
        add.findViewById(R.id.save).performClick();
        assertEquals("街道门牌信息不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // As Express_index sends it for 中通 (no insurance needed) from the seeded sender and recipient.
        Intent start = new Intent(app, Express_order.class).putExtra("num", "1").putExtra("receiving_id", "1")
                .putExtra("receiving_name", "张三　13800000001").putExtra("receiving_address", "广东省 深圳市 南山区　挚邻花园3栋301")
                .putExtra("recipient_id", "2").putExtra("recipient_name", "王芳　13700000002")
                .putExtra("recipient_address", "浙江省 杭州市 西湖区　文三路8号").putExtra("protect_id", "")
                .putExtra("protect_value", "").putExtra("protect_price", "").putExtra("choose_express_name", "中通快递")
                .putExtra("choose_express_id", "2").putExtra("price", "10.00").putExtra("is_protect", "0");
        Express_order order = Robolectric.buildActivity(Express_order.class, start).setup().get();
        // With is_protect "0" the order shows 未保价.
        assertEquals("未保价", text(order, R.id.protect_price));
        order.findViewById(R.id.zhifubao_pay).performClick();
        order.findViewById(R.id.dingdan_quren).performClick();
        // Alipay ends with 支付失败 and the screen finishing, yet the stored order keeps state 1 and
        // the 10.00 price it was given.
        waitUntil(order::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject stored = last(server.db.getAsJsonArray("freight_orders"));
        assertEquals("1", str(stored, "state"));
        assertEquals("10.00", str(stored, "pay_money"));
    }

    /** Switching to a courier that needs no insurance drops the insurance picked for the one before. */
    @Test
    public void switchingCourierDropsTheOldInsurance() throws Exception {
        Express_index index = Robolectric.buildActivity(Express_index.class, new Intent(app, Express_index.class)).setup().get();
        pickSaved(index, R.id.send_btn);
        pickSaved(index, R.id.get_btn);
        pickCourier(index, 0);
        index.findViewById(R.id.choose_baojia).performClick();
        ShadowActivity.IntentForResult toBaojia = shadowOf(index).getNextStartedActivityForResult();
        Delivery_baojia baojia = Robolectric.buildActivity(Delivery_baojia.class, toBaojia.intent).setup().get();
        ListView options = baojia.findViewById(R.id.bj_list);
        waitUntil(() -> rows(options) == 2);
        options.performItemClick(null, 0, 0);
        returnResult(index, toBaojia, baojia);
        // 500元 insurance on courier row 0 makes the quote ￥18.00.
        waitUntil(() -> text(index, R.id.order_price).equals("￥18.00"));

        pickCourier(index, 1);
        // Courier row 1 resets the insurance button, drops the quote to ￥10.00, and Express_order
        // then shows no insurance.
        assertEquals("未保价(建议保价)", text(index, R.id.choose_baojia));
        waitUntil(() -> text(index, R.id.order_price).equals("￥10.00"));
        index.findViewById(R.id.submit).performClick();
        Express_order order = Robolectric.buildActivity(Express_order.class, shadowOf(index).getNextStartedActivity()).setup().get();
        assertEquals("未保价", text(order, R.id.protect_price));
        assertEquals("￥10.00", text(order, R.id.price_value));
    }

    /** A quote lost on the network: a notice, and submit then asks for the freight instead of crashing. */
    @Test
    public void quoteLostOnTheNetwork() throws Exception {
        Express_index index = Robolectric.buildActivity(Express_index.class, new Intent(app, Express_index.class)).setup().get();
        pickSaved(index, R.id.send_btn);
        pickSaved(index, R.id.get_btn);
        // Port 1 on the loopback address, so the quote request sent when courier row 1 is picked
        // cannot connect.
        StringUrl.API = "http://127.0.0.1:1/index.php";
        pickCourier(index, 1);
        // Lets the failed request's callback post its toast before it is read.
        waitForReplies();
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());

        index.findViewById(R.id.submit).performClick();
        // With no quote held, submit stops at 运费未获取 without going on.
        assertEquals("运费未获取", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the address list of page from index and picks its saved address. */
    private void pickSaved(Express_index index, int button) throws Exception {
        index.findViewById(button).performClick();
        // The list sets the clicked address as its result, which returnResult hands back to
        // Express_index.
        ShadowActivity.IntentForResult toList = shadowOf(index).getNextStartedActivityForResult();
        Express_User_info users = Robolectric.buildActivity(Express_User_info.class, toList.intent).setup().get();
        ListView list = users.findViewById(R.id.express_user_list);
        waitUntil(() -> rows(list) == 1);
        list.performItemClick(null, 0, 0);
        returnResult(index, toList, users);
    }

    /** Picks the courier of row position in the courier dialog. */
    private static void pickCourier(Express_index index, int position) throws Exception {
        waitUntil(() -> {
            index.findViewById(R.id.choose_express).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView couriers = ShadowDialog.getLatestDialog().findViewById(R.id.delivery_list);
        couriers.performItemClick(null, position, 0);
    }

    /** Opens the address list of page from index, adds an address there, and picks it. */
    private void pickNewAddress(Express_index index, int button, int page, String name, String phone, int province, String door) throws Exception {
        index.findViewById(button).performClick();
        ShadowActivity.IntentForResult toList = shadowOf(index).getNextStartedActivityForResult();
        // Express_index sends page "1" from the sender button and "2" from the recipient button.
        assertEquals(String.valueOf(page), toList.intent.getStringExtra("page"));
        Express_User_info users = Robolectric.buildActivity(Express_User_info.class, toList.intent).setup().get();
        ListView list = users.findViewById(R.id.express_user_list);
        waitUntil(() -> rows(list) == 1);

        // page_btn starts an empty Express_address for a new entry.
        users.findViewById(R.id.page_btn).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(users).getNextStartedActivityForResult();
        Express_address add = Robolectric.buildActivity(Express_address.class, toAdd.intent).setup().get();
        // Only the sender page also checks the empty-name refusal.
        if (page == 1) {
            add.findViewById(R.id.save).performClick();
            assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        }
        type(add, R.id.name, name);
        type(add, R.id.phone, phone);
        type(add, R.id.address, door);
        openRegionPicker(add);
        choose(province, 0, 0);
        add.findViewById(R.id.save).performClick();
        waitUntil(add::isFinishing);
        returnResult(users, toAdd, add);
        // With the add's result back the list reloads to 2 rows; row 1 is the new address, and
        // clicking it finishes Express_User_info with it as result.
        waitUntil(() -> rows(list) == 2);

        list.performItemClick(null, 1, 0);
        assertTrue(users.isFinishing());
        returnResult(index, toList, users);
    }

    private static void openRegionPicker(Express_address add) throws Exception {
        // The region button is clicked on each wait round until picker returns a picker.
        waitUntil(() -> {
            add.findViewById(R.id.address_choose).performClick();
            return picker() != null;
        });
    }

    private static void returnResult(Activity caller, ShadowActivity.IntentForResult started, Activity callee) {
        // Gives the caller the callee's result code and intent as the result of the intent it
        // started, as Android does on finish.
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The swipe menu button index of the first row (0 edit, 1 delete). */
    private static View menuButton(ListView list, int index) {
        // Only the first row is read; its last child holds the swipe menu's buttons.
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        return ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(index);
    }
}
