/*
 * Exercises house authentication and household management across the Renzheng screens, Fangchan
 * and Mine_fragment against a local ApiServer. Each test signs in through signInAsLogin, which
 * also keeps the phone and password in preferences for screens that sign in again. The tests then
 * step through real activities with the ScreenSteps helpers. Results are checked in the server's
 * residents table through resident. The server records type 1 for the owner, 3 for a family
 * member, 4 for 保姆 and 5 for 租客. setUp signs no one in, because the agreement test must start
 * signed out.
 */
package com.brarotia.zhilincommunity.activity.login.renzheng;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.mine.fangchan.Fangchan;
import com.brarotia.zhilincommunity.fragment.Mine_fragment;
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
import zuo.biao.library.util.PreferenceUtils;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.choose;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.click;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.follow;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.openTab;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.rows;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.type;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitForReplies;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.str;

/** House authentication from 我的房产 and the household there, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class RenzhengJobsTest {

    /**
     * Compared as a class-name string, because the tests only inspect the component of the started
     * intent.
     */
    private static final String MAIN = "com.brarotia.zhilincommunity.MainActivity";

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Started before any screen exists so StringUrl.API points at it; unlike the other test
        // classes, the user is chosen per test.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Drains queued work before the server stops answering.
        ScreenSteps.settle();
        server.stop();
    }

    /** Owner: Fangchan 添加 → Renzheng 业主 → tick the house on my phone → authenticated, signed in again, MainActivity. */
    @Test
    public void ownerAuthenticatesAHouseListedUnderThePhone() throws Exception {
        signInAsLogin("13800000001", "abc123");
        Fangchan houses = Robolectric.buildActivity(Fangchan.class, new Intent(app, Fangchan.class)).setup().get();
        // Waits for the house list to load before adding, so the 302 card proves the user's
        // existing house is shown.
        waitUntil(() -> texts(houses.findViewById(R.id.fangchan_alllinear)).contains("挚邻花园1号楼1单元3层302"));
        click(houses, R.id.fangchan_fangchantianjia);
        // follow builds the activity the previous screen started, so each step runs with the real
        // intent and its extras.
        Renzheng roles = follow(houses, Renzheng.class);
        click(roles, R.id.renzheng_yezhu);
        Renzheng_yz_new pick = follow(roles, Renzheng_yz_new.class);
        ListView list = (ListView) pick.findViewById(R.id.ye_new_list);
        // The adapter is set only once the houses under this phone arrive; exactly one row, 602,
        // is offered.
        waitUntil(() -> list.getAdapter() != null && rows(list) == 1);
        assertTrue(texts(list).contains("翠湖苑3号楼2单元6层602"));
        // Ticking row 0 selects that house before the 认证 button submits it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(pick, R.id.renzhengyezhu_RZ);
        waitUntil(pick::isFinishing);
        // resident("1", "4") is owner 1 on house 4; type 1 is the owner role.
        assertEquals("1", str(resident("1", "4"), "type"));
        Intent main = shadowOf(pick).getNextStartedActivity();
        assertEquals(MAIN, main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means MainActivity replaces the whole back stack once the user
        // is signed in again.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Others: Renzheng 家属 → room and the owner's phone code → bound; a missing room is caught. */
    @Test
    public void familyMemberAuthenticatesARoomWithTheOwnersCode() throws Exception {
        signInAsLogin("13900000002", "123456");
        Renzheng roles = Robolectric.buildActivity(Renzheng.class, new Intent(app, Renzheng.class).putExtra("zhuce", "yes")).setup().get();
        click(roles, R.id.renzheng_jiashu);
        Renzheng_feiyezhu form = follow(roles, Renzheng_feiyezhu.class);
        // The pickers are opened only once the ownerArea preference is non-empty.
        waitUntil(() -> !PreferenceUtils.getPrefString(app, "ownerArea", "").isEmpty());
        click(form, R.id.renzhengyezhu_diqu);
        // Picks index 0 at each of three levels; for 门牌 this yields 1号楼1单元3层, as asserted below.
        choose(0, 0, 0);
        click(form, R.id.renzhengyezhu_xiaoqu);
        choose(0);
        click(form, R.id.renzhengyezhu_menpai);
        choose(0, 0, 0);
        assertEquals("1号楼1单元3层", text(form, R.id.renzhengyezhu_menpai));
        // A submit without a room number is refused. The toast is checked at once and again after
        // waitForReplies, which shows that no reply replaced it.
        click(form, R.id.renzhengyezhu_RZ);
        assertTrue(ShadowToast.showedToast("请选择门牌号"));
        waitForReplies();
        assertEquals("请选择门牌号", ShadowToast.getTextOfLatestToast());
        click(form, R.id.renzhengfeiyezhu_men);
        choose(0);
        assertEquals("301号", text(form, R.id.renzhengfeiyezhu_men));
        // The room's owner phone is hinted by its last four digits.
        waitUntil(() -> String.valueOf(((TextView) form.findViewById(R.id.renzhengyezhu_phone)).getHint()).contains("0001"));
        type(form, R.id.renzhengyezhu_phone, "13800000001");
        click(form, R.id.renzhengyezhu_getYZM);
        // sentCode gives the code the server issued for that phone, and stays null until the
        // request has been handled.
        waitUntil(() -> server.sentCode("13800000001") != null);
        type(form, R.id.renzhengyezhu_yanzhengma, server.sentCode("13800000001"));
        click(form, R.id.renzhengyezhu_RZ);
        waitUntil(form::isFinishing);
        // User 2 is bound to house 1 with type 3, the family-member role.
        assertEquals("3", str(resident("2", "1"), "type"));
        assertEquals(MAIN, shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** 保姆 and 租客: a user with no house authenticates room 301 in each role; the server binds 4 / 5 and Mine shows the role. */
    @Test
    public void nannyAndTenantAreBoundAndShownInTheirRoles() throws Exception {
        // The three arrays are read with the same index: buttons[i] picks the role, types[i] is
        // the type the server must store, and labels[i] is the Mine name line.
        int[] buttons = {R.id.renzheng_baomu, R.id.renzheng_zuke};
        String[] types = {"4", "5"};
        String[] labels = {"13700000003(保姆)", "13700000003(租客)"};
        for (int i = 0; i < 2; i++) {
            // Each round signs in afresh before building a new Renzheng screen.
            signInAsLogin("13700000003", "visit1");
            Renzheng roles = Robolectric.buildActivity(Renzheng.class, new Intent(app, Renzheng.class)).setup().get();
            click(roles, buttons[i]);
            Renzheng_feiyezhu form = follow(roles, Renzheng_feiyezhu.class);
            waitUntil(() -> !PreferenceUtils.getPrefString(app, "ownerArea", "").isEmpty());
            click(form, R.id.renzhengyezhu_diqu);
            choose(0, 0, 0);
            click(form, R.id.renzhengyezhu_xiaoqu);
            choose(0);
            click(form, R.id.renzhengyezhu_menpai);
            choose(0, 0, 0);
            click(form, R.id.renzhengfeiyezhu_men);
            choose(0);
            type(form, R.id.renzhengyezhu_phone, "13800000001");
            click(form, R.id.renzhengyezhu_getYZM);
            // The pending replies are waited on so the code exists on the server before it is
            // typed.
            waitForReplies();
            type(form, R.id.renzhengyezhu_yanzhengma, server.sentCode("13800000001"));
            click(form, R.id.renzhengyezhu_RZ);
            waitUntil(form::isFinishing);
            // User 3 on house 1: type 4 in round 0, type 5 in round 1.
            assertEquals(types[i], str(resident("3", "1"), "type"));
            // openTab opens MainActivity's Mine tab and returns its fragment; the name line shows
            // the phone with the role in brackets.
            View mine = openTab(app, R.id.main_tab_mine, Mine_fragment.class).getView();
            assertEquals(labels[i], text(mine, R.id.mine_name));
            // The owner removes the member (deleteAMemberAndUnbindAHouse), so the room is free for the next role.
            server.list("residents").remove(resident("3", "1"));
        }
    }

    /** The registered-user entry: nothing is sent until the agreement is ticked; a user with a house is offered the main screen. */
    @Test
    public void registeredUserMustAgreeBeforeAuthenticating() throws Exception {
        // Starts signed out, because this screen signs in with the phone and password typed into
        // it.
        Renzheng_have_zhuce form = Robolectric.buildActivity(Renzheng_have_zhuce.class, new Intent(app, Renzheng_have_zhuce.class)).setup().get();
        type(form, R.id.RZzhuce_shoujihao, "13800000001");
        type(form, R.id.RZzhuce_mima, "abc123");
        click(form, R.id.RZzhuce_next);
        // With the agreement box unticked, next only shows this toast.
        assertEquals("请确认同意协议", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) form.findViewById(R.id.RZzhuce_agree)).setChecked(true);
        click(form, R.id.RZzhuce_next);
        // Waiting on the latest popup and its isShowing covers the asynchronous reply before the
        // confirmation appears.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        assertNotNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.renzheng_a_queding));
        // The typed phone is kept in login_name, as Login keeps it.
        assertEquals("13800000001", PreferenceUtils.getPrefString(app, "login_name", ""));
    }

    /** In 我的房产: the owner removes a member of a house, then leaves a house after confirming. */
    @Test
    public void deleteAMemberAndUnbindAHouse() throws Exception {
        signInAsLogin("13800000001", "abc123");
        Fangchan houses = Robolectric.buildActivity(Fangchan.class, new Intent(app, Fangchan.class)).setup().get();
        // Waiting for 13900000002 makes sure the member lists have loaded, not just the houses.
        waitUntil(() -> texts(houses.findViewById(R.id.fangchan_alllinear)).contains("13900000002"));
        // House 2 is the second card; its one member is the tenant 小李.
        android.view.ViewGroup cards = (android.view.ViewGroup) houses.findViewById(R.id.fangchan_alllinear);
        assertTrue(texts(cards.getChildAt(1)).contains("租客"));
        // Leaving my current house is asked and cancelled first: removing the member keeps me its owner.
        cards.getChildAt(0).findViewById(R.id.jiebang).performClick();
        // renzheng_no cancels the unbind, so house 1 stays bound for the checks that follow.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.renzheng_no).performClick();
        // The trash button on card 1 removes that house's member.
        cards.getChildAt(1).findViewById(R.id.fangchan_lajitong).performClick();
        waitUntil(() -> !texts(houses.findViewById(R.id.fangchan_alllinear)).contains("13900000002"));
        // User 2 is no longer in house 2, and login_type still being 1 shows the owner role
        // survived the removal.
        assertEquals(null, resident("2", "2"));
        assertEquals("1", PreferenceUtils.getPrefString(app, "login_type", ""));

        // This time the unbind on card 1 is confirmed.
        cards.getChildAt(1).findViewById(R.id.jiebang).performClick();
        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        assertNotNull(ask);
        assertEquals("是否解绑该房产", ((TextView) ask.getContentView().findViewById(R.id.renzheng_text)).getText().toString());
        ask.getContentView().findViewById(R.id.renzheng_yes).performClick();
        // Done when the container has two cards left.
        waitUntil(() -> cards.getChildCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Owner 1 is no longer bound to house 2, and no remaining card mentions 302.
        assertEquals(null, resident("1", "2"));
        assertFalse(texts(cards).contains("302"));
    }

    /** Signs in and keeps the phone and password as Login does, for the screens that sign in again. */
    private void signInAsLogin(String mobile, String pwd) throws Exception {
        // The preferences are written after signIn, matching what Login stores for later automatic
        // sign-ins.
        signIn(app, mobile, pwd);
        PreferenceUtils.setPrefString(app, "login_name", mobile);
        PreferenceUtils.setPrefString(app, "login_psd", pwd);
    }

    /**
     * Scans owner ownerId's residents rows and returns the first whose house_id matches, or null
     * when none does; the tests use the null to assert a removal. Ids are compared as strings.
     */
    private JsonObject resident(String ownerId, String houseId) {
        for (com.google.gson.JsonElement e : server.where("residents", "owner_id", ownerId)) {
            if (str(e.getAsJsonObject(), "house_id").equals(houseId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
