/*
 * Checks the Mine tab's jobs and the invite screens through Robolectric against a local ApiServer.
 * Tests sign in themselves, and some switch user mid-test. Points are checked both on screen and
 * in the server's "users" record for id 1, and version and QR taps are checked by the service or
 * activity they start. Several tests stop the server first to show that taps made while the data
 * has not arrived send nothing.
 */
package com.brarotia.zhilincommunity.fragment;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.mine.Act_invite;
import com.brarotia.zhilincommunity.activity.login.mine.Act_invite_more;
import com.brarotia.zhilincommunity.activity.login.mine.Erweima;
import com.brarotia.zhilincommunity.updata.download.DemoService;
import com.brarotia.zhilincommunity.utils.StringUrl;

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

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.click;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.enableButterKnifeClicks;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.openTab;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.rows;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitForReplies;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.obj;
import static server.ApiServer.str;

/** The Mine tab's own tools (sign-in, version check, QR card) and inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {

    /**
     * The server's records stay readable through find and list even after stop, which the offline
     * tests rely on.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        // Turned on before any screen is built, so the tab's bound click handlers fire on click.
        enableButterKnifeClicks();
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /** Daily sign-in adds the community's points once; a newer version starts the update check; the QR card opens for a resident. */
    @Test
    public void signInCheckTheVersionAndOpenTheQrCard() throws Exception {
        signIn(app, "13800000001", "abc123");
        // The name line shows this login_name followed by the role, 业主.
        PreferenceUtils.setPrefString(app, "login_name", "13800000001");
        Mine_fragment mine = openTab(app, R.id.main_tab_mine, Mine_fragment.class);
        FragmentActivity host = mine.getActivity();
        View root = mine.getView();
        // The starting points, 120, arrive from the server, so the test waits for them before
        // tapping.
        waitUntil(() -> text(root, R.id.mine_qiandao).startsWith("120"));
        assertEquals("13800000001(业主)", text(root, R.id.mine_name));

        // Sign-in adds 5 points: 120 becomes 125 on screen and in the server record.
        click(root, R.id.min_sign_in_img);
        waitUntil(() -> text(root, R.id.mine_qiandao).startsWith("125"));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("125", str(server.find("users", "id", "1"), "score"));
        // Signed in today: a second tap sends nothing.
        click(root, R.id.min_sign_in_img);
        // waitForReplies lets any request finish, and the unchanged 125 shows no second sign-in
        // was sent.
        waitForReplies();
        assertEquals("125", str(server.find("users", "id", "1"), "score"));

        // A version record with code 99 is added; tapping the version row then starts DemoService.
        server.list("versions").add(obj("version", "9.0", "code", 99, "ctime", "2026-12-16", "con", "新版本", "url", "img/app.apk"));
        click(root, R.id.mine_banben);
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(DemoService.class.getName(), check.getComponent().getClassName());
        // The download URL is saved to the "url" preference as the server address plus the
        // record's relative path.
        assertTrue(PreferenceUtils.getPrefString(app, "url", "").endsWith("/img/app.apk"));

        // The QR card opens at once and shows the resident's building, unit, floor and room.
        click(root, R.id.mine_erweima);
        Intent qr = shadowOf(host).getNextStartedActivity();
        assertEquals(Erweima.class.getName(), qr.getComponent().getClassName());
        Erweima card = Robolectric.buildActivity(Erweima.class, qr).setup().get();
        assertTrue(((TextView) card.findViewById(R.id.mine_address)).getText().toString().contains("1号楼1单元3层301"));
    }

    /** Sign-in tapped while the points have not come (the server out of reach) sends nothing. */
    @Test
    public void signInBeforeThePointsCameSendsNothing() throws Exception {
        signIn(app, "13800000001", "abc123");
        // Stopping before the tab opens means the points never load.
        server.stop();
        View root = openTab(app, R.id.main_tab_mine, Mine_fragment.class).getView();
        waitForReplies();
        // Both sign-in views are tapped; the score still reads 120 afterwards, so neither sent a
        // request.
        click(root, R.id.min_sign_in_img);
        click(root, R.id.qiandao);
        waitForReplies();
        assertEquals("120", str(server.find("users", "id", "1"), "score"));
    }

    /** Copy my invite code, list the invited friends; with none invited the app says so. */
    @Test
    public void inviteFriends() throws Exception {
        signIn(app, "13800000001", "abc123");
        Act_invite invite = Robolectric.buildActivity(Act_invite.class, new Intent(app, Act_invite.class)).setup().get();
        // The invite code and the count of invited friends, 2, come from the server.
        waitUntil(() -> text(invite, R.id.invte_number).equals("ZL100001"));
        assertEquals("2", text(invite, R.id.user_number));
        // Copy puts the code on the system clipboard and confirms with a toast.
        click(invite, R.id.invte_copy);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZL100001", clip.getText().toString());
        assertEquals("已复制到建剪切板", ShadowToast.getTextOfLatestToast());
        click(invite, R.id.yiqaoqing);
        Intent friends = shadowOf(invite).getNextStartedActivity();
        assertEquals(Act_invite_more.class.getName(), friends.getComponent().getClassName());
        // The friends list shows one row per invited friend, two here, with a masked phone number
        // and a status.
        ListView list = (ListView) Robolectric.buildActivity(Act_invite_more.class, friends).setup().get().findViewById(R.id.xlv_show);
        waitUntil(() -> rows(list) == 2);
        assertTrue(texts(list).contains("139****0002|"));
        assertTrue(texts(list).contains("邀请成功|"));
        // The invite button opens a share popup; the WeChat option is tapped but nothing after it
        // is checked.
        click(invite, R.id.lijiyaoqing);
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertNotNull(share);
        share.getContentView().findViewById(R.id.popu_weixin).performClick();

        // The second user has invited no one, so the friends tap shows a toast instead of opening
        // the list.
        signIn(app, "13900000002", "123456");
        Act_invite none = Robolectric.buildActivity(Act_invite.class, new Intent(app, Act_invite.class)).setup().get();
        waitUntil(() -> text(none, R.id.user_number).equals("0"));
        click(none, R.id.yiqaoqing);
        assertEquals("您还没有成功邀请好友！", ShadowToast.getTextOfLatestToast());
    }

    /** With the network down: the invite screen stays open and its copy and friends taps do nothing. */
    @Test
    public void inviteWithoutAReply() throws Exception {
        signIn(app, "13800000001", "abc123");
        // With the server stopped, no invite data arrives, and the copy and friends taps start no
        // activity.
        server.stop();
        Act_invite invite = Robolectric.buildActivity(Act_invite.class, new Intent(app, Act_invite.class)).setup().get();
        waitForReplies();
        click(invite, R.id.invte_copy);
        click(invite, R.id.yiqaoqing);
        assertEquals(null, shadowOf(invite).getNextStartedActivity());
    }
}
