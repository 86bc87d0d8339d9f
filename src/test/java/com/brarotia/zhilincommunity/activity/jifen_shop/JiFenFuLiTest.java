/*
 * Checks the points card screen and the welfare shop against a fresh local ApiServer per test,
 * with a user signed in. The first test loads the card's balance, member code and rules, then
 * spins the wheel once. It checks both the shown score and the server's luck_draws and users
 * tables. It then opens the card again to see a second draw refused. The second test hosts the
 * home page fragment in a bare activity, finds the 积分福利 icon in its grid and follows it into
 * Act_FuLi_Shop. For each category tab it checks the goods grid and the intent each goods row
 * starts. The helpers icons and grid search the fragment managers and return null until the wanted
 * fragment's view exists, which is why the tests wait on them.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.score.Act_FuLi_Shop;
import com.brarotia.zhilincommunity.activity.login.score.Act_FuLi_Shop_Frament;
import com.brarotia.zhilincommunity.fragment.community_manager.CommunityFirstFragment;
import com.brarotia.zhilincommunity.fragment.community_manager.First_page;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import server.ApiServer;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.collect;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.str;

/** The points card with its rules and lucky wheel, and the welfare shop. */
@RunWith(RobolectricTestRunner.class)
public class JiFenFuLiTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Setting StringUrl.API first makes every screen built afterwards talk to this server.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /** Mine 挚邻币 → balance, member bar code, rules; one draw spends 10 points; a second one is refused. */
    @Test
    public void pointsCardRulesAndOneDrawADay() throws Exception {
        JiFenShop_new card = Robolectric.buildActivity(JiFenShop_new.class, new Intent(app, JiFenShop_new.class)).setup().get();
        TextView score = card.findViewById(R.id.zhilinbi);
        // The balance and the rules arrive in separate replies, so both must be in before the card
        // is checked.
        waitUntil(() -> "120".contentEquals(score.getText())
                && ((TextView) card.findViewById(R.id.zhuanpan_txt_guize)).getText().length() > 0);
        assertEquals("800000000001", ((TextView) card.findViewById(R.id.code_number)).getText().toString());
        // A drawable on the ImageView shows that the bar code was rendered.
        assertNotNull(((ImageView) card.findViewById(R.id.ivBarCode)).getDrawable());

        card.findViewById(R.id.libao_txt).performClick();
        WebView rules = card.findViewById(R.id.gz_webview);
        // The tap makes the rules WebView visible at once; its content is loaded later.
        assertEquals(View.VISIBLE, rules.getVisibility());
        // The rules come with their own reply.
        waitUntil(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("挚邻币规则"));

        card.findViewById(R.id.choujiang_txt).performClick();
        // Opens the wheel tab, then starts the wheel; the score falls from 120 to 110, so one draw
        // costs 10 points.
        card.findViewById(R.id.id_start_btn).performClick();
        waitUntil(() -> "110".contentEquals(score.getText()));
        // Moving the main looper's clock on by six seconds lets the wheel's delayed work finish,
        // and the result toast is shown after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("谢谢参与", ShadowToast.getTextOfLatestToast());
        // Exactly one draw row is stored on the server.
        assertEquals(1, server.list("luck_draws").size());

        // Opened again the same day: the server says no draw is left, and nothing is spent.
        JiFenShop_new again = Robolectric.buildActivity(JiFenShop_new.class, new Intent(app, JiFenShop_new.class)).setup().get();
        waitUntil(() -> ((TextView) again.findViewById(R.id.zhuanpan_txt_guize)).getText().length() > 0);
        again.findViewById(R.id.id_start_btn).performClick();
        // The toast is asserted straight after the click, without waiting, so the refusal is shown
        // during the click itself.
        assertEquals("您的抽奖次数已用完！", ShadowToast.getTextOfLatestToast());
        // The stored score is still 110, so the refused draw spent nothing.
        assertEquals("110", str(server.find("users", "id", "1"), "score"));

        again.findViewById(R.id.jifenshangcheng_txt).performClick();
        assertEquals(Act_FuLi_Shop.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home grid's 积分福利 → Act_FuLi_Shop's category tabs, each with its goods, each goods to its detail screen. */
    @Test
    public void welfareShopFromTheHomeGrid() throws Exception {
        // A plain FragmentActivity, made visible, hosts the home fragment, so the test does not go
        // through the app's main screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        First_page home = new First_page();
        // commitNow attaches the fragment at once, so its child fragments can be searched right
        // after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitUntil(() -> icons(home) != null && icons(home).getAdapter() != null);
        GridView icons = icons(home);
        int fuli = -1;
        // Every position is checked and the last match wins; fuli stays -1 when no icon has the
        // label, and the assert below reports that case.
        for (int i = 0; i < icons.getAdapter().getCount(); i++) {
            if (texts(icons.getAdapter().getView(i, null, icons)).contains("积分福利")) {
                fuli = i;
            }
        }
        assertTrue("no 积分福利 icon", fuli >= 0);
        // The click passes a null view, so only the position and id reach the grid's listener.
        icons.performItemClick(null, fuli, fuli);
        Intent toShop = shadowOf(host).getNextStartedActivity();
        assertEquals(Act_FuLi_Shop.class.getName(), toShop.getComponent().getClassName());

        Act_FuLi_Shop shop = Robolectric.buildActivity(Act_FuLi_Shop.class, toShop).setup().visible().get();
        // Category "1" is the tab shown first; its grid is ready once its adapter holds two goods.
        waitUntil(() -> grid(shop, "1") != null && grid(shop, "1").getAdapter().getCount() == 2);
        GridView daily = grid(shop, "1");
        assertTrue(texts(daily.getAdapter().getView(0, null, daily)).contains("红富士苹果"));
        assertTrue(texts(daily.getAdapter().getView(1, null, daily)).contains("￥1.50 + 10"));
        daily.performItemClick(null, 0, 0);
        Intent toGoods = shadowOf(shop).getNextStartedActivity();
        assertEquals(Shangpinxiangqing.class.getName(), toGoods.getComponent().getClassName());
        // Goods in this category open Shangpinxiangqing with goods_id and shop_id extras.
        assertEquals("1001", toGoods.getStringExtra("goods_id"));
        assertEquals("101", toGoods.getStringExtra("shop_id"));

        ArrayList<TextView> titles = new ArrayList<>();
        // Gathers every TextView under the tab indicator so the 美食 tab can be found by its text;
        // tapping it brings up category "2".
        collect(shop.findViewById(R.id.fuli_indicator1), TextView.class, titles);
        for (TextView t : titles) {
            if ("美食".contentEquals(t.getText())) {
                t.performClick();
            }
        }
        waitUntil(() -> grid(shop, "2") != null && grid(shop, "2").getAdapter().getCount() == 1);
        GridView food = grid(shop, "2");
        assertTrue(texts(food.getAdapter().getView(0, null, food)).contains("东北大米 5kg"));
        food.performItemClick(null, 0, 0);
        Intent toVip = shadowOf(shop).getNextStartedActivity();
        // Goods in this category open Jiaju_Goods_info instead, with id and merchant_admin_id
        // extras.
        assertEquals(Jiaju_Goods_info.class.getName(), toVip.getComponent().getClassName());
        assertEquals("501", toVip.getStringExtra("id"));
        assertEquals("32", toVip.getStringExtra("merchant_admin_id"));
    }

    /**
     * Looks among the home fragment's child fragments for the CommunityFirstFragment that holds
     * the icon grid; returns null while it has no view.
     */
    private static GridView icons(First_page home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof CommunityFirstFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.icongridView);
            }
        }
        return null;
    }

    /** The goods grid of the welfare page of the given category, once it has loaded. */
    private static GridView grid(Act_FuLi_Shop shop, String classId) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            // Fragments are told apart by their class_id argument, and a match counts only once
            // its view exists.
            if (f instanceof Act_FuLi_Shop_Frament && classId.equals(f.getArguments().getString("class_id")) && f.getView() != null) {
                return f.getView().findViewById(R.id.shop_classify_list);
            }
        }
        return null;
    }
}
