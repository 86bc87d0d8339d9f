/*
 * Signs in, registers, resets passwords, switches tabs, rebuilds MainActivity and logs out through
 * the real Login and MainActivity screens, with a fresh ApiServer per test. setUp starts the
 * server and points StringUrl.API at it before any screen exists, and tearDown calls
 * ScreenSteps.settle before stopping it. Tests chain screens by giving the intent that next
 * returns for one screen to open for the following one. The ScreenSteps helpers do the typing,
 * clicking and waiting. otherDeviceSignsIn sends a login request directly, outside any screen, to
 * act as a second device.
 */
package com.brarotia.zhilincommunity;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.click;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.next;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.open;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.rows;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.tab;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.type;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.shequ.Qitaxuaiqu2;
import com.brarotia.zhilincommunity.activity.login.login.ForgetPsd;
import com.brarotia.zhilincommunity.activity.login.login.Login;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.login.ZhuCe;
import com.brarotia.zhilincommunity.activity.login.login.newzhuce.ZhuCe_Feihezuo;
import com.brarotia.zhilincommunity.fragment.Hot_sale_fragment;
import com.brarotia.zhilincommunity.fragment.Mine_fragment;
import com.brarotia.zhilincommunity.fragment.New_Neighbours_fragment;
import com.brarotia.zhilincommunity.fragment.community_manager.CommunityFirstFragment;
import com.brarotia.zhilincommunity.fragment.community_manager.First_page;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

/** The start's jobs from Login and MainActivity, through the real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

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
        // settle runs first, while the server still answers.
        ScreenSteps.settle();
        server.stop();
    }

    /** An empty phone and a wrong password are refused; the owner lands on the home tab with the community's grid; so does the tenant. */
    @Test
    public void ownerAndTenantSignInToTheHomeGrid() throws Exception {
        Login login = open(new Intent(app, Login.class), Login.class);
        // The empty phone is refused without a request, which is why the toast is read right after
        // the click.
        type(login, R.id.login_zhanghao, "");
        type(login, R.id.login_psd, "abc123");
        click(login, R.id.login_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_zhanghao, "13800000001");
        type(login, R.id.login_psd, "abc12");
        click(login, R.id.login_login);
        // A wrong password needs a server round trip, so this toast is awaited instead of read at
        // once.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        GridView grid = homeGrid(signIn(login, "13800000001", "abc123"));
        // gridTexts joins each icon's texts in adapter order, so startsWith checks that the first
        // three of the 10 icons come in this order.
        assertEquals(10, grid.getAdapter().getCount());
        assertTrue(gridTexts(grid).startsWith("物业服务|社区文明|房屋租售|"));
        assertEquals("1", PreferenceUtils.getPrefString(app, "login_type", ""));

        // A new Login over the same application, so the tenant's sign-in overwrites the owner's
        // saved preferences: login_type goes from "1" to "5" and the room is stored.
        MainActivity tenant = signIn(open(new Intent(app, Login.class), Login.class), "13900000002", "123456");
        assertTrue(gridTexts(homeGrid(tenant)).contains("物业服务"));
        assertEquals("5", PreferenceUtils.getPrefString(app, "login_type", ""));
        assertEquals("302", PreferenceUtils.getPrefString(app, "login_room_number", ""));
    }

    /** A visitor (1126) enters after an owner, and the gated 物业服务 icon stops with the visitor prompt. */
    @Test
    public void visitorIsStoppedAtAGatedHomeIcon() throws Exception {
        // The owner signs in first so the visitor's login can be checked to clear what the owner
        // left in the preferences.
        signIn(open(new Intent(app, Login.class), Login.class), "13800000001", "abc123");
        MainActivity main = signIn(open(new Intent(app, Login.class), Login.class), "13700000003", "visit1");
        assertEquals("1126", main.getIntent().getStringExtra("status"));
        // nothing of the owner signed in before stays
        assertEquals("", PreferenceUtils.getPrefString(app, "login_owner_qr_code", ""));
        GridView grid = homeGrid(main);
        assertTrue(gridTexts(grid).startsWith("物业服务|"));

        // A null view and id 0 still run the grid's item listener for position 0, the 物业服务 icon;
        // idle then runs whatever it posted.
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The gated icon starts no activity; the prompt comes in a popup window's renzheng_text
        // instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        PopupWindow gate = shadowOf(app).getLatestPopupWindow();
        assertTrue(gate.isShowing());
        assertEquals("游客身份暂不能使用物业服务，请先认证房屋", text(gate.getContentView(), R.id.renzheng_text));
    }

    /** Register with the SMS code (a malformed phone is refused), then Login signs in with the new account. */
    @Test
    public void registerWithTheSmsCodeThenSignIn() throws Exception {
        Login login = open(new Intent(app, Login.class), Login.class);
        click(login, R.id.login_zhuce);
        // The intent to ZhuCe is kept so ZhuCe's result can later be handed back to Login against
        // it.
        Intent toZhuce = next(login, ZhuCe.class);
        ZhuCe zhuce = open(toZhuce, ZhuCe.class);
        // A ten-digit number fails the format check before any request; the next one has eleven
        // digits and goes to the server.
        type(zhuce, R.id.zhuce_shoujihao, "1350000000");
        click(zhuce, R.id.zhuce_getYZM);
        assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        type(zhuce, R.id.zhuce_shoujihao, "13500000007");
        click(zhuce, R.id.zhuce_getYZM);
        waitUntil(() -> "验证码已成功发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the one server.sentCode holds for this number, as a user would read it
        // from the SMS.
        type(zhuce, R.id.zhuce_yanzhengma, server.sentCode("13500000007"));
        type(zhuce, R.id.zhuce_mima, "new123");
        type(zhuce, R.id.zhuce_cfmima, "new123");
        click(zhuce, R.id.zhuce_zhuce);
        Intent toPick = next(zhuce, ZhuCe_Feihezuo.class);
        // The account exists on the server once ZhuCe moves to the community pick: its users row,
        // found by mobile, has pwd new123.
        assertEquals("new123", ApiServer.str(server.find("users", "mobile", "13500000007"), "pwd"));

        // The community pick is left for later: back on Login, which signs in with the new account.
        shadowOf(zhuce).receiveResult(toPick, Activity.RESULT_CANCELED, null);
        // Cancelling the pick must finish ZhuCe; its result code and intent are then passed back
        // to Login, as Android would on finish.
        assertTrue(zhuce.isFinishing());
        shadowOf(login).receiveResult(toZhuce, shadowOf(zhuce).getResultCode(), shadowOf(zhuce).getResultIntent());
        // With the new account Login starts Qitaxuaiqu2, not MainActivity, after saving the mobile
        // as both owner phone and name.
        next(login, Qitaxuaiqu2.class);
        assertEquals("13500000007", PreferenceUtils.getPrefString(app, "login_owner_phone", ""));
        assertEquals("13500000007", PreferenceUtils.getPrefString(app, "login_name", ""));
    }

    /** Reset a forgotten password with the SMS code (differing passwords are refused), then sign in with the new one. */
    @Test
    public void resetAForgottenPasswordThenSignIn() throws Exception {
        Login login = open(new Intent(app, Login.class), Login.class);
        click(login, R.id.login_forget);
        ForgetPsd forget = open(next(login, ForgetPsd.class), ForgetPsd.class);
        type(forget, R.id.forgetlogin_shouji, "13900000002");
        click(forget, R.id.forgetlogin_getyzm);
        waitUntil(() -> "获取验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.forgetlogin_yzm, server.sentCode("13900000002"));
        type(forget, R.id.forgetlogin_newpsd, "abc12345");
        type(forget, R.id.forgetlogin_cfpsd, "abc12346");
        click(forget, R.id.forgetlogin_queren);
        // A mismatch is refused without a request; the matching pair goes to the server, and
        // ForgetPsd finishes once it has answered.
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forgetlogin_cfpsd, "abc12345");
        click(forget, R.id.forgetlogin_queren);
        waitUntil(forget::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // The same Login, still open under ForgetPsd, signs in with the new password; signIn fails
        // unless MainActivity is started.
        signIn(login, "13900000002", "abc12345");
    }

    /** The four tabs, each showing its data from the server. */
    @Test
    public void switchBetweenTheFourTabs() throws Exception {
        MainActivity main = signIn(open(new Intent(app, Login.class), Login.class), "13800000001", "abc123");
        homeGrid(main);

        click(main, R.id.main_tab_hot);
        ListView hot = tab(main, Hot_sale_fragment.class).getView().findViewById(R.id.xlv_show);
        // The lists fill from server replies, so each tab waits for its row count: 4 goods, then 3
        // posts.
        waitUntil(() -> rows(hot) == 4);
        assertTrue(rowTexts(hot).contains("东北大米5kg/"));

        click(main, R.id.main_tab_neighbours);
        ListView posts = tab(main, New_Neighbours_fragment.class).getView().findViewById(R.id.neigh_listView);
        waitUntil(() -> rows(posts) == 3);

        click(main, R.id.main_tab_mine);
        View mine = tab(main, Mine_fragment.class).getView();
        // The Mine header fills from a reply; mine_qiandao starting with 120 shows it has loaded
        // before mine_name is checked.
        waitUntil(() -> text(mine, R.id.mine_qiandao).startsWith("120"));
        assertEquals("13800000001(业主)", text(mine, R.id.mine_name));

        click(main, R.id.main_tab_home);
        // Going home hides the other tabs' fragments instead of removing them, so Mine is still
        // found, hidden.
        assertFalse(tab(main, First_page.class).isHidden());
        assertTrue(tab(main, Mine_fragment.class).isHidden());
    }

    /** After the screen turns on the Mine tab: MainActivity comes back with one page per opened tab, the home tab showing. */
    @Test
    public void theTabsComeBackOnceAfterTheScreenTurns() throws Exception {
        // ScreenSteps.signIn signs in without the Login screen, so MainActivity is built straight
        // from a plain intent.
        ScreenSteps.signIn(app, "13800000001", "abc123");
        org.robolectric.android.controller.ActivityController<MainActivity> screen = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        click(screen.get(), R.id.main_tab_mine);
        // Waiting here lets the requests the Mine tab sent be answered before the activity is
        // rebuilt.
        ScreenSteps.waitForReplies();
        // recreate destroys and rebuilds MainActivity as a configuration change does; the fragment
        // manager restores the fragments it held.
        MainActivity main = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        int pages = 0;
        // Exactly 2 means each of the two opened tabs came back once; also adding new copies on
        // create would raise the count.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            pages += f instanceof First_page || f instanceof Mine_fragment ? 1 : 0;
        }
        assertEquals(2, pages);
        // After the rebuild the home tab shows, not Mine where the test left off; one more Mine
        // click swaps which of the two is hidden.
        assertFalse(tab(main, First_page.class).isHidden());
        assertTrue(tab(main, Mine_fragment.class).isHidden());

        click(main, R.id.main_tab_mine);
        assertTrue(tab(main, First_page.class).isHidden());
        assertFalse(tab(main, Mine_fragment.class).isHidden());
    }

    /** Log out from Mine back to Login; after a second device's login the first one's next call lands on TuichuLogin. */
    @Test
    public void logOutAndBeSignedOutByASecondDevice() throws Exception {
        MainActivity main = signIn(open(new Intent(app, Login.class), Login.class), "13800000001", "abc123");
        click(main, R.id.main_tab_mine);
        View mine = tab(main, Mine_fragment.class).getView();
        waitUntil(() -> text(mine, R.id.mine_qiandao).startsWith("120"));
        click(mine, R.id.mine_tuichu);
        Intent back = next(main, Login.class);
        // mine_tuichu finishes MainActivity, starts Login and clears the remembered flag.
        assertTrue(main.isFinishing());
        assertEquals("", PreferenceUtils.getPrefString(app, "is_rember", ""));

        // The Login intent from the logout is reused, so the sign-in starts where the logout left
        // the user.
        MainActivity first = signIn(open(back, Login.class), "13800000001", "abc123");
        homeGrid(first);
        // After the other login, this device's next request, sent when Mine opens, ends on
        // TuichuLogin.
        otherDeviceSignsIn("13800000001", "abc123");
        click(first, R.id.main_tab_mine);
        TuichuLogin out = open(next(first, TuichuLogin.class), TuichuLogin.class);
        click(out, R.id.tuichu_login_btn);
        Intent again = next(out, Login.class);
        // TuichuLogin starts Login with FLAG_ACTIVITY_CLEAR_TASK, so the screens left in the task
        // are dropped.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Types the account on Login, taps 登录 and opens the MainActivity it starts. */
    private MainActivity signIn(Login login, String mobile, String pwd) throws Exception {
        type(login, R.id.login_zhanghao, mobile);
        type(login, R.id.login_psd, pwd);
        click(login, R.id.login_login);
        // next must find a started MainActivity; its intent is built and returned, so any test
        // using signIn fails if the login is refused.
        return open(next(login, MainActivity.class), MainActivity.class);
    }

    /** The icon grid of the home tab's first icon page, once the home data is in. */
    private static GridView homeGrid(MainActivity main) throws Exception {
        First_page home = tab(main, First_page.class);
        // Waits until the home page has a CommunityFirstFragment whose icon grid has an adapter,
        // which only comes once the home data is in; it then returns that first match's grid.
        waitUntil(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof CommunityFirstFragment && f.getView() != null) {
                    return ((GridView) f.getView().findViewById(R.id.icongridView)).getAdapter() != null;
                }
            }
            return false;
        });
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof CommunityFirstFragment) {
                return f.getView().findViewById(R.id.icongridView);
            }
        }
        return null;
    }

    private static String gridTexts(GridView grid) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each item view is built fresh with no convert view, so the text comes from the data
            // even for icons not on screen.
            sb.append(texts(grid.getAdapter().getView(i, null, grid)));
        }
        return sb.toString();
    }

    /** The texts of every data row of a list, each row built by its adapter. */
    private static String rowTexts(ListView list) {
        // The cast requires header or footer views around the list; the wrapped adapter holds only
        // the data rows.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            sb.append(texts(rows.getView(i, null, list)));
        }
        return sb.toString();
    }

    /** A login on another device: the server issues a new login_key; this device keeps its own. */
    private void otherDeviceSignsIn(String mobile, String pwd) throws Exception {
        // A one-element array, so the anonymous listener can set a flag the waitUntil lambda
        // reads.
        final boolean[] done = new boolean[1];
        // Success and error both set done, so the wait ends either way; the test sees the effect
        // only through the first device's next request.
        HttpJsonRusult.httpOwnerLogin(app, mobile, pwd, 1, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                done[0] = true;
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception exception) {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }
}
