package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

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

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.addPhotos;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.click;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.follow;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.last;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.loadMore;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.open;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.photo;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.rows;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The property-service jobs, each through its real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WuyefuwuJobsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /** J1: from the property home, tick fee groups (none is refused; one, then two add up) and pay by WeChat, which is not installed: the order stays unpaid. */
    @Test
    public void payThePropertyFee() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Wuyefuwu home = openHome();
        clickItem((GridView) home.findViewById(R.id.icongridView), 3);
        Wuyejiaofei_new fees = follow(home, Wuyejiaofei_new.class);
        LinearLayout groups = (LinearLayout) fees.findViewById(R.id.lin_top);
        waitUntil(() -> groups.getChildCount() == 2);
        click(fees, R.id.wuye_jiaofei);
        assertEquals("请选择缴费的项目", ShadowToast.getTextOfLatestToast());
        groups.getChildAt(0).findViewById(R.id.check_rela).performClick();
        assertEquals("¥720.00", text(fees, R.id.wuye_jiaofei_allPay));
        groups.getChildAt(1).findViewById(R.id.check_rela).performClick();
        assertEquals("¥870.50", text(fees, R.id.wuye_jiaofei_allPay));

        click(fees, R.id.wuye_jiaofei);
        Jiaofeiqueding confirm = follow(fees, Jiaofeiqueding.class);
        assertEquals("¥870.50", text(confirm, R.id.money));
        click(confirm, R.id.queding);
        // The server makes the list before it adds the order.
        waitUntil(() -> server.db.has("wuye_payments") && server.db.getAsJsonArray("wuye_payments").size() > 0);
        JsonObject payment = last(server.db.getAsJsonArray("wuye_payments"));
        assertEquals("870.50", ApiServer.str(payment, "total"));
        assertEquals(3, payment.getAsJsonArray("bill_ids").size());
        assertEquals("0", ApiServer.str(payment, "status"));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.is_first).getVisibility());
    }

    /** J1: once a payment is reported finished, the reloaded fee list starts with nothing ticked, so nothing is sent to pay again. */
    @Test
    public void aFinishedPaymentLeavesNoFeeTicked() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Wuyefuwu home = openHome();
        clickItem((GridView) home.findViewById(R.id.icongridView), 3);
        Wuyejiaofei_new fees = follow(home, Wuyejiaofei_new.class);
        LinearLayout groups = (LinearLayout) fees.findViewById(R.id.lin_top);
        waitUntil(() -> groups.getChildCount() == 2);
        groups.getChildAt(0).findViewById(R.id.check_rela).performClick();
        assertEquals("¥720.00", text(fees, R.id.wuye_jiaofei_allPay));
        EventBus.getDefault().post(new Event("jiaofei_finish"));
        waitUntil(() -> text(fees, R.id.wuye_jiaofei_allPay).equals("¥0.00"));
        click(fees, R.id.wuye_jiaofei);
        assertEquals("请选择缴费的项目", ShadowToast.getTextOfLatestToast());
    }

    /** J5: the property home shows the company, its staff (a photo opens large) and its vote; its notices are searched and read. */
    @Test
    public void readThePropertyCompanyAndItsNotices() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Wuyefuwu home = openHome();
        ListView list = (ListView) home.findViewById(R.id.xlv_show);
        rows(list);
        String page = texts(list);
        assertTrue(page.contains("挚邻物业服务有限公司"));
        assertTrue(page.contains("陈经理"));
        assertTrue(page.contains("电梯年度检验公告"));
        assertTrue(page.contains("地下车库充电桩安装意见"));
        // 陈经理's photo opens large.
        ((LinearLayout) list.findViewById(R.id.wuyefuwu_gong_linear)).getChildAt(0).findViewById(R.id.ld_img).performClick();
        Intent large = shadowOf(home).getNextStartedActivity();
        assertTrue(large.getStringExtra("url").endsWith("img/staff_1.png"));
        open(large, ImageShower.class);
        click(home, R.id.wuyefuwu_jianjie_gengduo);
        WYJigouxiangqing intro = follow(home, WYJigouxiangqing.class);
        WebView body = (WebView) intro.findViewById(R.id.jigouxiangqing_webview);
        waitUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("挚邻物业成立于2010年"));

        clickItem((GridView) home.findViewById(R.id.icongridView), 0);
        Wuyetonggao notices = follow(home, Wuyetonggao.class);
        ListView rows = (ListView) notices.findViewById(R.id.xlv_show);
        waitUntil(() -> rows.getAdapter().getCount() == 3 + 2);
        EditText search = (EditText) notices.findViewById(R.id.sousuo_edittext);
        search.setText("停水");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows.getAdapter().getCount() == 1 + 2);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // Favouriting and sharing it go as with the committee's notices (CommitteeJobsTest).
        News_more news = follow(notices, News_more.class);
        waitUntil(() -> text(news, R.id.community_news_more_title).equals("12月20日全天停水通知"));
    }

    /** J2: report a repair with a photo, find it in the history, reply on a finished order and rate it. */
    @Test
    public void reportARepairThenReplyAndRate() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Wuyekuailai form = Robolectric.buildActivity(Wuyekuailai.class,
                new Intent(app, Wuyekuailai.class).putExtra("admin_id", "1")).setup().get();
        click(form, R.id.wuyekuailai_queren);
        assertEquals("请输入详情描述", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.wuye_tianjia_desc)).setText("厨房水龙头漏水");
        addPhotos(app, form, photo("tap.png"));
        shadowOf(form).getNextStartedActivity(); // the album, answered above
        click(form, R.id.wuyekuailai_queren);
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject order = last(server.db.getAsJsonArray("work_orders"));
        assertEquals("厨房水龙头漏水", ApiServer.str(order, "detail_desc"));
        assertEquals("1", ApiServer.str(order, "type"));
        assertEquals(1, ApiServer.str(order, "images").split(",").length);
        assertTrue(server.db.getAsJsonArray("uploads").size() > 0);

        Wuyekuailai_lishi history = follow(form, Wuyekuailai_lishi.class);
        ListView rows = (ListView) history.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(rows) > 1);
        assertTrue(texts(rows).contains("厨房水龙头漏水|"));
        assertTrue(texts(rows).contains("等待派单|"));

        // The seeded order 1 is done: its detail takes a reply and a rating.
        rowWith(rows, "卫生间下水道堵塞").findViewById(R.id.wuyekuailai_lishi_item).performClick();
        Wuyekuailai_jilu detail = follow(history, Wuyekuailai_jilu.class);
        waitUntil(() -> ((TextView) detail.findViewById(R.id.wuye_jilu_gongdan)).getText().length() > 0);
        assertEquals("GD10001", text(detail, R.id.wuye_jilu_gongdan));
        click(detail, R.id.faqitoupiao_queren);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.pinglun_edittext)).setText("谢谢师傅");
        int messages = server.db.getAsJsonArray("work_order_msgs").size();
        click(detail, R.id.faqitoupiao_queren);
        waitUntil(() -> server.db.getAsJsonArray("work_order_msgs").size() > messages);

        click(detail, R.id.jiluxiangqing_pingjia);
        Fabiaopingjia rate = follow(detail, Fabiaopingjia.class);
        click(rate, R.id.fabiaopingjia_biaoyang);
        ((EditText) rate.findViewById(R.id.fabiaopingjia_con)).setText("修得又快又好");
        click(rate, R.id.fabiaopingjia_queren);
        waitUntil(rate::isFinishing);
        JsonObject rated = server.find("work_orders", "id", "1");
        assertEquals("5", ApiServer.str(rated, "status"));
        assertEquals("修得又快又好", ApiServer.str(rated, "con"));
        // A praise rating is listed with the complaints, linked to its work order.
        assertEquals("2", ApiServer.str(last(server.db.getAsJsonArray("complaints")), "type"));
        assertEquals("GD10001", ApiServer.str(last(server.db.getAsJsonArray("complaints")), "work_number"));
    }

    /** J2, the house picker: an indoor repair for the second of the owner's two houses is stored and listed with that house. */
    @Test
    public void reportAnIndoorRepairForTheSecondHousePicked() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Wuyekuailai form = Robolectric.buildActivity(Wuyekuailai.class,
                new Intent(app, Wuyekuailai.class).putExtra("admin_id", "1")).setup().get();
        ScreenSteps.waitForReplies(); // the house list
        click(form, R.id.wuye_tianjia_address1);
        ScreenSteps.choose(1);
        assertEquals("挚邻花园1号楼1单元302", text(form, R.id.wuye_tianjia_address1));
        ((EditText) form.findViewById(R.id.wuye_tianjia_desc)).setText("阳台推拉门卡住");
        click(form, R.id.wuyekuailai_queren);
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject order = last(server.db.getAsJsonArray("work_orders"));
        assertEquals("2", ApiServer.str(order, "house_id"));

        Wuyekuailai_lishi history = follow(form, Wuyekuailai_lishi.class);
        ListView rows = (ListView) history.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(rows) > 1);
        assertTrue(texts(rowWith(rows, "阳台推拉门卡住")).contains("挚邻花园1号楼1单元302|"));
    }

    /** J2, rating from the complaint history's work-order link after the repair screens were closed. */
    @Test
    public void rateAWorkOrderAfterTheRepairScreensClosed() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Intent repair = new Intent(app, Wuyekuailai.class).putExtra("admin_id", "1");
        Robolectric.buildActivity(Wuyekuailai.class, repair).setup().destroy();
        Robolectric.buildActivity(Wuyekuailai_lishi.class, repair).setup().destroy();
        Wuyekuailai_jilu detail = Robolectric.buildActivity(Wuyekuailai_jilu.class,
                new Intent(app, Wuyekuailai_jilu.class).putExtra("id", "1").putExtra("admin_id", "1")).setup().get();
        waitUntil(() -> text(detail, R.id.wuye_jilu_gongdan).equals("GD10001"));
        click(detail, R.id.jiluxiangqing_pingjia);
        Fabiaopingjia rate = follow(detail, Fabiaopingjia.class);
        click(rate, R.id.fabiaopingjia_biaoyang);
        ((EditText) rate.findViewById(R.id.fabiaopingjia_con)).setText("很满意");
        click(rate, R.id.fabiaopingjia_queren);
        waitUntil(rate::isFinishing);
        assertEquals("5", ApiServer.str(server.find("work_orders", "id", "1"), "status"));
    }

    /** J3: an empty complaint is refused; a complaint with a photo is stored and shows in the history and its detail. */
    @Test
    public void fileAComplaintAndReadItBack() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Wuyetousu form = Robolectric.buildActivity(Wuyetousu.class,
                new Intent(app, Wuyetousu.class).putExtra("admin_id", "1")).setup().get();
        click(form, R.id.wuyetousu_queren);
        assertEquals("请描述您的事项", ShadowToast.getTextOfLatestToast());
        // The form is left to type in, not behind a loading overlay.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        ((EditText) form.findViewById(R.id.wuye_tousuBY_desc)).setText("夜间装修噪音");
        addPhotos(app, form, photo("tap.png"));
        shadowOf(form).getNextStartedActivity(); // the album, answered above
        click(form, R.id.wuyetousu_queren);
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject complaint = last(server.db.getAsJsonArray("complaints"));
        assertEquals("1", ApiServer.str(complaint, "type"));
        assertFalse(ApiServer.str(complaint, "images").isEmpty());

        Wuyetousu_lishi history = follow(form, Wuyetousu_lishi.class);
        ListView rows = (ListView) history.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(rows) > 1);
        assertTrue(texts(rows).contains("夜间装修噪音|"));
        assertTrue(texts(rows).contains("【投诉】|"));

        rowWith(rows, "夜间装修噪音").findViewById(R.id.linaer_item).performClick();
        Wuyetousu_more more = follow(history, Wuyetousu_more.class);
        waitUntil(() -> text(more, R.id.complaints_desc).length() > 0);
        assertEquals("夜间装修噪音", text(more, R.id.complaints_desc));
    }

    /**
     * J4: while the house owner is signed in too, a tenant applies for an exit pass (an empty plate is refused); the owner
     * agrees to it on the list's first page, comes back to the list and loads its second page again.
     */
    @Test
    public void tenantAppliesForAnExitPassAndTheOwnerAgrees() throws Exception {
        // Twenty older passes of house 2: with the seed's and the tenant's, the list has three pages.
        for (int n = 0; n < 20; n++) {
            JsonObject older = server.find("exit_passes", "id", "1").deepCopy();
            older.addProperty("id", server.nextId("exit_passes"));
            server.list("exit_passes").add(older);
        }
        // The owner signed in on his own phone: the tenant's pass names him as owner_id.
        signIn(app, "13800000001", "abc123", "2");
        signIn(app, "13900000002", "123456", "2");
        Wuyechumen list = Robolectric.buildActivity(Wuyechumen.class,
                new Intent(app, Wuyechumen.class).putExtra("admin_id", "1")).setup().get();
        click(list, R.id.wuyechumen_chumen);
        Chumenshenqing form = follow(list, Chumenshenqing.class);
        click(form, R.id.chumen_queren);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.wuye_chumenSQ_chepai)).setText("粤A12345");
        click(form, R.id.wuye_chumenSQ_jia);
        ((EditText) form.findViewById(R.id.wuye_chumenSQ_goods)).setText("旧沙发");
        int passes = server.db.getAsJsonArray("exit_passes").size();
        click(form, R.id.chumen_queren);
        waitUntil(() -> server.db.getAsJsonArray("exit_passes").size() > passes);
        JsonObject pass = last(server.db.getAsJsonArray("exit_passes"));
        assertEquals("粤A12345", ApiServer.str(pass, "vehicle_grade"));
        assertEquals("1", ApiServer.str(pass, "vehicles_number"));
        assertEquals("1", ApiServer.str(pass, "approval_status"));

        // The owner of house 2 sees the pass waiting for him and agrees.
        signIn(app, "13800000001", "abc123", "2");
        Wuyechumen ownerList = Robolectric.buildActivity(Wuyechumen.class,
                new Intent(app, Wuyechumen.class).putExtra("admin_id", "1")).setup().get();
        ListView rows = (ListView) ownerList.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(rows) == 10 && texts(rows).contains("粤A12345"));
        loadMore(rows);
        waitUntil(() -> rows(rows) == 20);
        rowWith(rows, "粤A12345").findViewById(R.id.ll_container).performClick();
        Chumentiaoxiangqing detail = follow(ownerList, Chumentiaoxiangqing.class);
        waitUntil(() -> text(detail, R.id.shenpi_yezhu_state).equals("等待业主同意"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.shenpi_yezhu_agree_linaer).getVisibility());
        click(detail, R.id.shenpi_yezhu_agree);
        waitUntil(() -> text(detail, R.id.shenpi_yezhu_state).equals("业主已同意"));
        assertEquals("2", ApiServer.str(server.find("exit_passes", "id", ApiServer.str(pass, "id")), "approval_status"));

        // Back on the list, which loads its first page anew; load-more brings the second page again.
        click(detail, R.id.news_back);
        shadowOf(ownerList).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        waitUntil(() -> rows(rows) == 10);
        loadMore(rows);
        waitUntil(() -> rows(rows) == 20);
    }

    // ---- helpers ----

    /** Opens the property home as the home grid does and waits for its icons. */
    private Wuyefuwu openHome() throws Exception {
        Wuyefuwu home = Robolectric.buildActivity(Wuyefuwu.class, new Intent(app, Wuyefuwu.class)).setup().get();
        GridView icons = (GridView) home.findViewById(R.id.icongridView);
        waitUntil(() -> icons.getAdapter() != null && icons.getAdapter().getCount() == 5);
        return home;
    }

    private static void clickItem(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the laid-out list that shows the text. */
    private static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

}
