/*
 * Drives the goods detail page against a local ApiServer. It claims the shop's coupons from the
 * service dialog and spends one on a buy-now order, follows the shop button, and opens the share
 * sheet before and after the page has loaded. Each test gets a fresh server, whose address goes
 * into StringUrl.API, and a signed-in account. The goods helper opens the page with the extras a
 * mall list passes and waits for the goods name, so later taps act on a loaded page.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.Coupon;
import com.brarotia.zhilincommunity.activity.confirmorder.noworder.Now_order_confirm;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A mall goods' page (Jiaju_Goods_info from a mall list): its shop's coupons, sharing. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // The API base points at this server before anything makes a request, and HttpManager is
        // initialised before signIn is called.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /** The goods page as a mall goods list (Act_shop_classify_list) starts it. */
    private Jiaju_Goods_info goods(String id, String name) throws Exception {
        Jiaju_Goods_info page = Robolectric.buildActivity(Jiaju_Goods_info.class, new Intent(app, Jiaju_Goods_info.class)
                .putExtra("gouwuche_TAG", "1").putExtra("tag", "2").putExtra("merchant_admin_id", "32").putExtra("id", id)).setup().visible().get();
        // Returns only once goods_info_name holds the expected name; callers rely on this to know
        // the detail reply has been applied.
        waitUntil(() -> name.equals(((TextView) page.findViewById(R.id.goods_info_name)).getText().toString()));
        return page;
    }

    /** The shop's coupons: claim one (a used-up one is refused), then take it off a buy-now order. */
    @Test
    public void claimACouponAndUseIt() throws Exception {
        Jiaju_Goods_info page = goods("502", "红富士苹果 2kg");
        page.findViewById(R.id.ll_good_detail_service).performClick();
        ListView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.shop_youhuiquan);
        assertEquals(2, rows(coupons));
        assertTrue(texts(coupons).contains("满50元可用"));
        assertTrue(texts(coupons).contains("每满100元减10元"));
        // Row 1 is a coupon the server reports as used up. Claiming it is refused with a toast and
        // adds no owner_shop_coupons row.
        coupons.getChildAt(1).findViewById(R.id.youhuiquan_linaer).performClick();
        waitUntil(() -> "该优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        coupons.getChildAt(0).findViewById(R.id.youhuiquan_linaer).performClick();
        // Claiming row 0 shows up as exactly one new owner_shop_coupons row on the server.
        waitUntil(() -> server.list("owner_shop_coupons").size() == 1);
        // A second tap on the claimed coupon sends nothing.
        coupons.getChildAt(0).findViewById(R.id.youhuiquan_linaer).performClick();
        // The looper is idled instead of waited on, because the expected outcome is that nothing
        // happens. The count staying at 1 shows no second claim was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.list("owner_shop_coupons").size());

        // 3 × 19.90 meets its 50: the order offers it, and picking it takes 5 off.
        Now_order_confirm confirm = Robolectric.buildActivity(Now_order_confirm.class, new Intent(app, Now_order_confirm.class)
                .putExtra("goods_id", "502").putExtra("good_priceid", "5021").putExtra("shopNum", "3").putExtra("is_full", "0"))
                .setup().visible().get();
        View shown = confirm.getWindow().getDecorView();
        waitUntil(() -> texts(shown).contains("请选择优惠券"));
        assertTrue(texts(shown).contains("¥59.7"));
        // The coupon button starts the picker for a result. Its intent is replayed into a real
        // Coupon screen, and that screen's own result code and intent are fed back with
        // receiveResult, so the order screen sees exactly what the picker returned.
        confirm.findViewById(R.id.dingdan_youhuiquan).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        Coupon list = Robolectric.buildActivity(Coupon.class, pick).setup().get();
        ListView held = list.findViewById(R.id.coupon_list);
        // Only the claimed coupon is offered, as one row, since the used-up one was never held.
        waitUntil(() -> rows(held) == 1);
        shadowOf(held).performItemClick(0);
        shadowOf(confirm).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // With 5 off, 59.70 - 5.00 gives the ¥54.7 total.
        waitUntil(() -> texts(shown).contains("-¥5.00"));
        assertTrue(texts(shown).contains("¥54.7"));
    }

    /** The shop button of a 挚邻超市 goods opens that store, not the furniture shop. */
    @Test
    public void shopButtonOpensTheStore() throws Exception {
        Jiaju_Goods_info page = goods("502", "红富士苹果 2kg");
        page.findViewById(R.id.goods_info_home).performClick();
        Intent store = shadowOf(page).getNextStartedActivity();
        // The store opens with shop_id 302, not with the merchant_admin_id 32 the page was started
        // with.
        assertEquals(Act_shop_store.class.getName(), store.getComponent().getClassName());
        assertEquals("302", store.getStringExtra("shop_id"));
    }

    /** Sharing: before the page has loaded it says so; after, the share sheet opens and hands the goods to the share stand-in. */
    @Test
    public void shareTheGoods() throws Exception {
        // Stopping the server first keeps the detail from loading, so the share tap finds no
        // details and only shows a toast.
        server.stop();
        Jiaju_Goods_info early = Robolectric.buildActivity(Jiaju_Goods_info.class, new Intent(app, Jiaju_Goods_info.class)
                .putExtra("id", "502")).setup().get();
        early.findViewById(R.id.iv_good_detai_shop).performClick();
        assertEquals("未获取到详情", ShadowToast.getTextOfLatestToast());
        // A new server is started and the account signed in again before the page is opened the
        // normal way.
        server = new ApiServer();
        StringUrl.API = server.start();
        signIn(app, "13800000001", "abc123");

        Jiaju_Goods_info page = goods("502", "红富士苹果 2kg");
        page.findViewById(R.id.iv_good_detai_shop).performClick();
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // The page window is dimmed to alpha 0.5 while the sheet shows; dismissing the sheet
        // brings alpha back to 1.
        assertEquals(0.5f, page.getWindow().getAttributes().alpha, 0.01f);
        // Both share targets are tapped; nothing is asserted about them beyond not throwing.
        sheet.getContentView().findViewById(R.id.popu_weixin).performClick();
        sheet.getContentView().findViewById(R.id.popu_duanxin).performClick();
        sheet.dismiss();
        assertEquals(1f, page.getWindow().getAttributes().alpha, 0.01f);
    }
}
