/*
 * Exercises the house section end to end against a local ApiServer, starting each test signed in
 * as one account. The screens cover sale and rent lists with pickers, publish forms, my posts and
 * details. fromHub opens the section's hub and returns the intent one of its entries starts, which
 * is how every list screen is reached. Checks read both the screens and the server's tables
 * (house_posts, house_wants). Some steps hold the server's monitor so that clicks happen before
 * its replies arrive. The ownerArea preference, which the publish forms wait on, is shared state
 * between steps and is cleared where a test needs districts not yet loaded.
 */
package com.brarotia.zhilincommunity.activity.login.community.fangwuzushou;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Houses for sale or rent: browsing with filters and calling a poster, publishing and my posts. */
@RunWith(RobolectricTestRunner.class)
public class FangwuzushouTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // The API address must be set before any screen is built.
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

    @Test
    public void browseHousesForSaleAndRentWithFiltersThenCallThePoster() throws Exception {
        Intent forSale = fromHub(R.id.fangwu_shoufang);
        // The hub's sale entry starts the list with type "all"; the my-posts path later starts it
        // with "mine".
        assertEquals("all", forSale.getStringExtra("type"));
        Shoufang sale;
        // The district filter before the districts have come (the server holds its answers till
        // the click): the screen asks to wait.
        synchronized (server) {
            // Built inside the held block, so the district click below lands before any reply has
            // come.
            sale = Robolectric.buildActivity(Shoufang.class, forSale).setup().get();
            sale.findViewById(R.id.shoufang_quyu).performClick();
            assertEquals("请等待区域刷新", ShadowToast.getTextOfLatestToast());
        }
        ListView list = sale.findViewById(R.id.xlv_show);
        // Outside the block, the replies arrive and the unfiltered sale list settles at three
        // houses.
        waitUntil(() -> rows(list) == 3);

        sale.findViewById(R.id.shoufang_quyu).performClick();
        choose(1); // 南山区
        waitUntil(() -> rows(list) == 2);
        sale.findViewById(R.id.shoufang_huxing).performClick();
        choose(4); // 三室一厅
        waitUntil(() -> rows(list) == 1);
        assertEquals("南山区", ((TextView) sale.findViewById(R.id.shoufang_quyu)).getText().toString());
        assertTrue(texts(list.getChildAt(list.getHeaderViewsCount())).contains("挚邻花园三室一厅"));

        // Opens the first data row, whose position is the header count.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detailIntent = shadowOf(sale).getNextStartedActivity();
        assertEquals(Shoufangxiangqing.class.getName(), detailIntent.getComponent().getClassName());
        Shoufangxiangqing detail = Robolectric.buildActivity(Shoufangxiangqing.class, detailIntent).setup().get();
        TextView rental = detail.findViewById(R.id.xq_rental);
        waitUntil(() -> rental.getText().length() > 0);
        assertEquals("挚邻花园三室一厅", ((TextView) detail.findViewById(R.id.xq_title)).getText().toString());
        // The price line is built from the post's total and unit price as shown, so a change in
        // its wording breaks this exact match.
        assertEquals("总价：520万  单价：5.31万元/平米", rental.getText().toString());

        // CALL_PHONE is granted first so the dial button goes straight to the dial intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.xq_callphone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
        // The call is also recorded on the server: the post's calls counter becomes "1" after the
        // tap.
        waitUntil(() -> "1".equals(ApiServer.str(server.find("house_posts", "id", "1"), "calls")));

        // For rent, filtered by area: 60 to 80 square metres.
        Zufang rent = Robolectric.buildActivity(Zufang.class, fromHub(R.id.fangwu_zufang)).setup().get();
        ListView rentList = rent.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(rentList) == 3);
        rent.findViewById(R.id.shoufang_mianji).performClick();
        // Area option index 2 is the one that leaves a single rental, 宝安精装两房.
        choose(2);
        waitUntil(() -> rows(rentList) == 1);
        assertTrue(texts(rentList.getChildAt(rentList.getHeaderViewsCount())).contains("宝安精装两房"));
    }

    @Test
    public void publishAHouseForSaleWithTwoPhotosAndAWantToRentPostThenSeeThemInMyPosts() throws Exception {
        Shoufang sale = Robolectric.buildActivity(Shoufang.class, fromHub(R.id.fangwu_shoufang)).setup().get();
        ListView saleList = sale.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(saleList) == 3);
        sale.findViewById(R.id.fangwuzushou_fabu).performClick();
        // The form is started for a result. The same request intent is kept to hand back to
        // receiveResult below.
        Intent publish = shadowOf(sale).getNextStartedActivityForResult().intent;
        Shoufang_fabu form = Robolectric.buildActivity(Shoufang_fabu.class, publish).setup().get();
        // The form fills ownerArea once the districts have loaded, and the pickers below need
        // them.
        waitUntil(() -> !PreferenceUtils.getPrefString(app, "ownerArea", "").isEmpty());
        form.findViewById(R.id.fangwu_fabu).performClick();
        // Submitting the empty form stops at the first check, the title.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        type(form, R.id.fw_title, "精装两居");
        form.findViewById(R.id.chengqu).performClick();
        // The district picker takes one index per column: province, city and district.
        choose(0, 0, 0); // 广东省 深圳市 南山区
        form.findViewById(R.id.shequ).performClick();
        // The community list is fetched after a district is chosen, so its picker appears only
        // later.
        waitUntil(() -> picker() != null);
        choose(0); // 挚邻花园
        form.findViewById(R.id.huxing).performClick();
        choose(1); // 两室一厅
        type(form, R.id.louceng, "5");
        type(form, R.id.fangchan, "501");
        // The four remaining single-column pickers each take their first option.
        for (int id : new int[]{R.id.chaoxiang, R.id.jiegou, R.id.zhuangxiu, R.id.zhuzhai}) {
            form.findViewById(id).performClick();
            choose(0);
        }
        form.findViewById(R.id.niandai).performClick();
        // The year picker is accepted at its default value.
        confirmPicker();
        form.findViewById(R.id.chanquan).performClick();
        choose(2); // 70年
        type(form, R.id.fw_mianji, "89");
        type(form, R.id.fw_shiyongmianji, "80");
        type(form, R.id.fw_zongjia, "120");
        type(form, R.id.fw_faburen, "王先生");
        type(form, R.id.fw_dianhua, "12345");
        form.findViewById(R.id.fangwu_fabu).performClick();
        // A five-digit phone fails the check, so nothing is sent yet.
        assertEquals("请填写正确的联系电话", ShadowToast.getTextOfLatestToast());
        type(form, R.id.fw_dianhua, "13800138000");
        addPhotos(app, form, photo("a.png"), photo("b.png"));

        form.findViewById(R.id.fangwu_fabu).performClick();
        waitUntil(form::isFinishing);
        assertEquals(100, shadowOf(form).getResultCode());
        JsonObject stored = last(server.list("house_posts"));
        assertEquals("精装两居", ApiServer.str(stored, "title"));
        // Districts are stored by code: 南山区 becomes "440305".
        assertEquals("440305", ApiServer.str(stored, "area"));
        // Layout index 1 (两室一厅) is stored as "2", one more than the picker index.
        assertEquals("2", ApiServer.str(stored, "apartment_layout"));
        // The images field holds both uploaded photos, separated by commas.
        assertEquals(2, ApiServer.str(stored, "images").split(",").length);
        // Back on the list, the new house comes first.
        shadowOf(sale).receiveResult(publish, 100, new Intent());
        waitUntil(() -> rows(saleList) == 4);
        assertTrue(texts(saleList.getChildAt(saleList.getHeaderViewsCount())).contains("精装两居"));

        // A want-to-rent post.
        Qiuzu wanted = Robolectric.buildActivity(Qiuzu.class, fromHub(R.id.fangwu_qiuzu)).setup().get();
        wanted.findViewById(R.id.fangwuzushou_fabu).performClick();
        Qiuzu_fabu want = Robolectric.buildActivity(Qiuzu_fabu.class, shadowOf(wanted).getNextStartedActivityForResult().intent).setup().get();
        // The wanted form also waits for ownerArea before its district picker can be used.
        waitUntil(() -> !PreferenceUtils.getPrefString(app, "ownerArea", "").isEmpty());
        type(want, R.id.fw_title, "求租一居");
        want.findViewById(R.id.chengqu).performClick();
        choose(0, 0, 0);
        type(want, R.id.fw_xiaoqu, "阳光花园");
        want.findViewById(R.id.tingshi).performClick();
        choose(0);
        want.findViewById(R.id.zhuangxiu).performClick();
        choose(1);
        want.findViewById(R.id.mianji).performClick();
        choose(0);
        want.findViewById(R.id.shiduan).performClick();
        choose(1);
        // Till the ranges have come, the range picker asks to wait and asks again.
        waitUntil(() -> {
            // Each poll clicks again, because a click made before the ranges arrive only shows the
            // wait message and opens no picker.
            want.findViewById(R.id.fanwei).performClick();
            return picker() != null;
        });
        choose(0);
        type(want, R.id.fw_lianxiren, "王先生");
        type(want, R.id.fw_phone, "13900139000");
        want.findViewById(R.id.fangwu_fabu).performClick();
        waitUntil(want::isFinishing);
        JsonObject wantStored = last(server.list("house_wants"));
        assertEquals("求租一居", ApiServer.str(wantStored, "title"));
        // The want-to-rent form stores type "2".
        assertEquals("2", ApiServer.str(wantStored, "type"));

        // My posts: the sale and the want-to-rent post, then the sale list in "mine" mode.
        Minefabu mine = Robolectric.buildActivity(Minefabu.class, fromHub(R.id.fangwuzushou_fabu)).setup().get();
        ListView sections = mine.findViewById(R.id.xlv_show);
        // Four rows in the adapter plus more than four child views means the rows have been laid
        // out, so getChildAt can reach the fourth data row.
        waitUntil(() -> rows(sections) == 4 && sections.getChildCount() > 4);
        assertTrue(texts(sections.getChildAt(sections.getHeaderViewsCount())).contains("精装两居"));
        // The want-to-rent post sits three rows after the sale post.
        assertTrue(texts(sections.getChildAt(sections.getHeaderViewsCount() + 3)).contains("求租一居"));
        // Position 1 counts header views; it opens the sale list in mine mode.
        sections.performItemClick(null, 1, 0);
        Intent mineSale = shadowOf(mine).getNextStartedActivity();
        assertEquals("mine", mineSale.getStringExtra("type"));
        Shoufang mySale = Robolectric.buildActivity(Shoufang.class, mineSale).setup().get();
        ListView myList = mySale.findViewById(R.id.xlv_show);
        // In mine mode the list holds only this account's single sale.
        waitUntil(() -> rows(myList) == 1);
        assertTrue(texts(myList.getChildAt(myList.getHeaderViewsCount())).contains("精装两居"));
    }

    /** A post its poster removed after the list was loaded: its detail page stays empty (sale, rent, wanted). */
    @Test
    public void aPostRemovedAfterTheListLoadedOpensAnEmptyDetail() throws Exception {
        // Each entry lists the hub entry id, the list screen, its detail screen and the server
        // table its posts live in.
        Object[][] lists = {{R.id.fangwu_shoufang, Shoufang.class, Shoufangxiangqing.class, "house_posts"},
                {R.id.fangwu_zufang, Zufang.class, Zhufangxiangqing.class, "house_posts"},
                {R.id.fangwu_goufang, Goufang.class, Goufangxiangqing.class, "house_wants"}};
        for (Object[] l : lists) {
            Activity page = Robolectric.buildActivity((Class<? extends Activity>) l[1], fromHub((Integer) l[0])).setup().get();
            ListView list = page.findViewById(R.id.xlv_show);
            waitUntil(() -> rows(list) > 0);
            list.performItemClick(null, list.getHeaderViewsCount(), 0);
            Intent open = shadowOf(page).getNextStartedActivity();
            // The post is removed from the server table after the list has shown it and before its
            // detail is opened, using the id carried by the row's intent.
            server.list((String) l[3]).remove(server.find((String) l[3], "id", open.getStringExtra("id")));
            Activity detail = open(open, (Class<? extends Activity>) l[2]);
            waitForReplies();
            // With the post missing, the detail's content view stays GONE.
            assertEquals(View.GONE, detail.findViewById(R.id.is_showing).getVisibility());
        }
    }

    /** The district picker of each publish form before the districts have come asks to wait. */
    @Test
    public void districtPickerBeforeTheDistrictsHaveComeAsksToWait() throws Exception {
        for (Class<? extends Activity> form : new Class[]{Shoufang_fabu.class, Zufang_fabu.class, Goufang_fabu.class, Qiuzu_fabu.class}) {
            // ownerArea is cleared before each form, so districts loaded by a previous form are
            // not already there.
            PreferenceUtils.setPrefString(app, "ownerArea", "");
            // Holding the server's monitor keeps its replies back until the click and the toast
            // check are done.
            synchronized (server) {
                Activity page = Robolectric.buildActivity(form, new Intent(app, form)).setup().get();
                page.findViewById(R.id.chengqu).performClick();
                assertEquals("请等待区域刷新", ShadowToast.getTextOfLatestToast());
            }
            // The held replies are drained before the next form is built.
            waitForReplies();
        }
    }

    /** Opens the section as the home grid does (no extras), taps one of its entries and returns what it starts. */
    private Intent fromHub(int entry) throws Exception {
        // The hub is opened with no extras, as the home grid opens it.
        Fangwuzushou hub = Robolectric.buildActivity(Fangwuzushou.class, new Intent(app, Fangwuzushou.class)).setup().get();
        ListView sections = hub.findViewById(R.id.xlv_show);
        // The hub is ready once its four section rows are shown.
        waitUntil(() -> rows(sections) == 4);
        // The entry is clicked by its own view id, so the test does not depend on the entry's row
        // position.
        hub.findViewById(entry).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }
}
