/*
 * Drives the Mine tab's account screens under Robolectric against a local ApiServer, then checks
 * both what each screen shows and what the server stored. Every test first calls signIn with
 * mobile 13800000001 and password abc123, which the tests treat as user "1", nicknamed 老张. Screens
 * are built directly with Robolectric.buildActivity, or reached from the intent the previous
 * screen started. Each test types into fields and clicks through ScreenSteps helpers, and polls
 * with waitUntil for replies that arrive asynchronously. Results are read back from the server's
 * tables with find and str.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.mine.bianmindianhua.MineBianmindianhua;
import com.brarotia.zhilincommunity.activity.login.mine.change.ChangeInfo;
import com.brarotia.zhilincommunity.activity.login.mine.change.ChangePhone;
import com.brarotia.zhilincommunity.activity.login.mine.change.ChangePsd;
import com.brarotia.zhilincommunity.activity.login.mine.change.Mine_change;
import com.brarotia.zhilincommunity.activity.login.mine.fangchan.BianjiChengyuan;
import com.brarotia.zhilincommunity.activity.login.mine.fangchan.Tianjiachengyuan;
import com.brarotia.zhilincommunity.activity.login.mine.fankui.Yijianfankui;
import com.brarotia.zhilincommunity.activity.login.mine.miyao.Changemiyao;
import com.brarotia.zhilincommunity.activity.login.mine.miyao.Jiatingmiyao;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.addPhotos;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.choose;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.click;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.follow;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.photo;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.rows;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.type;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.str;

/** The account jobs of the Mine tab (profile, members, family key, feedback, invites, phone book) through their screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Started fresh for each test, so every test sees the server's starting data rather than rows
     * a previous test wrote.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Points the app's API base at the address the local server returns, so every request the
        // screens make goes to that server.
        StringUrl.API = server.start();
        // The Robolectric application context used for signIn and for building intents.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // settle is called while the server is still running, and only then is the server stopped.
        ScreenSteps.settle();
        server.stop();
    }

    /** Mine_change → nickname, password and phone, each stored; empty nickname and differing passwords are caught. */
    @Test
    public void editNicknamePasswordAndPhone() throws Exception {
        // The later asserts read user "1" from the server, so this mobile must belong to that
        // record.
        signIn(app, "13800000001", "abc123");
        Mine_change mine = Robolectric.buildActivity(Mine_change.class, new Intent(app, Mine_change.class)).setup().get();
        // The nickname loads asynchronously, so the test waits for it before reading the phone
        // field next to it.
        waitUntil(() -> text(mine, R.id.change_nicheng).equals("老张"));
        assertEquals("13800000001", text(mine, R.id.change_phone));

        click(mine, R.id.change_nicheng_linear);
        // ChangeInfo is built from the exact intent Mine_change started, so it receives whatever
        // extras Mine_change put on it, such as the 修改昵称 title checked next.
        Intent toInfo = shadowOf(mine).getNextStartedActivity();
        ChangeInfo info = Robolectric.buildActivity(ChangeInfo.class, toInfo).setup().get();
        assertEquals("修改昵称", text(info, R.id.tv_city));
        // Submitting with an empty nickname must show the prompt toast and leave the server
        // untouched.
        click(info, R.id.fangchan_xiugai);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(info, R.id.fangchan_nichengedt, "老王");
        click(info, R.id.fangchan_xiugai);
        waitUntil(info::isFinishing);
        assertEquals("老王", str(user("1"), "nickname"));
        // Robolectric does not route results between separately built activities, so ChangeInfo's
        // result code is handed back to Mine_change by hand; the nickname then refreshes to 老王.
        shadowOf(mine).receiveResult(toInfo, shadowOf(info).getResultCode(), null);
        waitUntil(() -> text(mine, R.id.change_nicheng).equals("老王"));

        click(mine, R.id.change_psd_linear);
        ChangePsd psd = follow(mine, ChangePsd.class);
        type(psd, R.id.old_pwd, "abc123");
        type(psd, R.id.new_pwd, "abc456");
        // The confirmation field differs by one character (abc457 against abc456), so the mismatch
        // toast must appear before anything is sent.
        type(psd, R.id.new_pwdl, "abc457");
        click(psd, R.id.change_changepsd_queren);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(psd, R.id.new_pwdl, "abc456");
        click(psd, R.id.change_changepsd_queren);
        waitUntil(psd::isFinishing);
        // The new password is stored as the plain value typed.
        assertEquals("abc456", str(user("1"), "pwd"));

        click(mine, R.id.change_phone_linear);
        ChangePhone phone = follow(mine, ChangePhone.class);
        type(phone, R.id.owner_phone, "13811112222");
        click(phone, R.id.get_code);
        // The code is sent asynchronously, so the test polls the server's record of codes sent to
        // the new number and types that same code in.
        waitUntil(() -> server.sentCode("13811112222") != null);
        // The password typed here is abc456, the one set earlier in this test, so this step
        // depends on the password change having succeeded.
        type(phone, R.id.old_pwd, "abc456");
        type(phone, R.id.code, server.sentCode("13811112222"));
        click(phone, R.id.change_changephone_queren);
        waitUntil(phone::isFinishing);
        assertEquals("13811112222", str(user("1"), "mobile"));
    }

    /** The owner adds a member to a house and renames it; a missing role and a bad phone are caught. */
    @Test
    public void addAndRenameAHouseholdMember() throws Exception {
        signIn(app, "13800000001", "abc123");
        Tianjiachengyuan add = Robolectric.buildActivity(Tianjiachengyuan.class, new Intent(app, Tianjiachengyuan.class)
                .putExtra("house_property_id", "1").putExtra("fangchan", "挚邻花园1号楼1单元3层301")).setup().get();
        assertEquals("挚邻花园1号楼1单元3层301", text(add, R.id.tianjia_fangchan));
        click(add, R.id.fangchan_chengyuan_tijiao);
        // With no role chosen, submitting is refused before the other fields are checked.
        assertEquals("请选择角色", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tianjia_juese);
        choose(1);
        assertEquals("家属", text(add, R.id.tianjia_juese));
        type(add, R.id.tianjia_name, "李小四");
        type(add, R.id.tianjia_nicheng, "小四");
        // A four-digit number fails the phone format check; the same form is then resubmitted with
        // an eleven-digit number.
        type(add, R.id.tianjia_phone, "1380");
        type(add, R.id.tianjia_mima, "abc123");
        click(add, R.id.fangchan_chengyuan_tijiao);
        assertEquals("请输入正确的电话格式", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tianjia_phone, "13800000006");
        click(add, R.id.fangchan_chengyuan_tijiao);
        waitUntil(add::isFinishing);
        // The new member is found by mobile in users, and its resident row is then found by that
        // user's id in owner_id.
        JsonObject member = server.find("users", "mobile", "13800000006");
        JsonObject row = server.find("residents", "owner_id", str(member, "id"));
        assertEquals("1", str(row, "house_id"));
        assertEquals("3", str(row, "type"));

        BianjiChengyuan edit = Robolectric.buildActivity(BianjiChengyuan.class, new Intent(app, BianjiChengyuan.class)
                .putExtra("id", str(row, "id"))).setup().get();
        type(edit, R.id.fangchan_nichengedt, "阿姨");
        click(edit, R.id.fangchan_xiugai);
        waitUntil(edit::isFinishing);
        // member was fetched before the edit, yet it is expected to show the new nickname, so the
        // test relies on find returning the server's live record.
        assertEquals("阿姨", str(member, "nickname"));
    }

    /** The owner reads the family key and sets a new one with the SMS code; a 2-character key is refused. */
    @Test
    public void changeTheFamilyKey() throws Exception {
        signIn(app, "13800000001", "abc123");
        Jiatingmiyao key = Robolectric.buildActivity(Jiatingmiyao.class, new Intent(app, Jiatingmiyao.class)).setup().get();
        // zl3011 is house 1's starting home_key; later in this test it must be refused once the
        // key has changed.
        waitUntil(() -> text(key, R.id.jiating_miyao).equals("zl3011"));
        click(key, R.id.jiating_getcode);
        waitUntil(() -> server.sentCode("13800000001") != null);
        type(key, R.id.jiating_code, server.sentCode("13800000001"));
        // A two-character key breaks the 6–18 length rule in the toast; home2024 has eight
        // characters and passes.
        type(key, R.id.jiating_newmiyao, "12");
        click(key, R.id.mine_miyao_baocun);
        assertEquals("请输入6-18位，纯数字、纯字母、或数字字母组合的家庭密钥", ShadowToast.getTextOfLatestToast());
        type(key, R.id.jiating_newmiyao, "home2024");
        click(key, R.id.mine_miyao_baocun);
        waitUntil(key::isFinishing);
        // The new key is stored on the houses row with id "1".
        assertEquals("home2024", str(server.find("houses", "id", "1"), "home_key"));

        // The key screen that confirms a family key checks it against the stored one.
        Changemiyao check = Robolectric.buildActivity(Changemiyao.class, new Intent(app, Changemiyao.class)
                .putExtra("login_house_property_id", "1")).setup().get();
        // The old key is now wrong, so the error toast is awaited and the screen must not finish.
        type(check, R.id.miyao_edittext, "zl3011");
        click(check, R.id.renzheng_yes);
        waitUntil(() -> "输入的家庭密钥不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(check, R.id.miyao_edittext, "home2024");
        click(check, R.id.renzheng_yes);
        // Only the key saved above lets Changemiyao finish.
        waitUntil(check::isFinishing);
    }

    /** Feedback with a photo is stored with its picture; an empty title and a send lost on the network are caught. */
    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        signIn(app, "13800000001", "abc123");
        Yijianfankui form = Robolectric.buildActivity(Yijianfankui.class, new Intent(app, Yijianfankui.class)).setup().get();
        type(form, R.id.fankui_text, "打开订单页闪退");
        click(form, R.id.mine_fankui_tijiao);
        // A body with no title is refused before any request is made.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.fankui_title, "App闪退");
        // The real base is saved so it can be restored once the failing send is done.
        String api = StringUrl.API;
        // The app is pointed at loopback port 1, which the test expects to fail, to produce the
        // network error path.
        StringUrl.API = "http://127.0.0.1:1/index.php";
        click(form, R.id.mine_fankui_tijiao);
        waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be dismissed after the failure, not left covering the form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        StringUrl.API = api;
        // The photo is added only after the base is restored, so the successful send carries one
        // image.
        addPhotos(app, form, photo("fankui.png"));
        click(form, R.id.mine_fankui_tijiao);
        waitUntil(form::isFinishing);
        JsonArray feedbacks = server.db.getAsJsonArray("feedbacks");
        // Exactly one feedback row proves the failed attempt stored nothing.
        assertEquals(1, feedbacks.size());
        JsonObject sent = feedbacks.get(0).getAsJsonObject();
        assertEquals("App闪退", str(sent, "title"));
        assertEquals("打开订单页闪退", str(sent, "content"));
        assertEquals(1, sent.getAsJsonArray("images").size());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The community phone book, searched by name; a row dials its number. */
    @Test
    public void searchThePhoneBookAndCall() throws Exception {
        signIn(app, "13800000001", "abc123");
        MineBianmindianhua book = Robolectric.buildActivity(MineBianmindianhua.class, new Intent(app, MineBianmindianhua.class)).setup().get();
        ListView list = (ListView) book.findViewById(R.id.listView1);
        // Waiting for 燃气抢修 proves the full, unfiltered book has loaded before the search runs.
        waitUntil(() -> listTexts(list).contains("燃气抢修"));
        type(book, R.id.neigh_search_edt, "物业");
        click(book, R.id.bmdh_btn);
        // The search is done once 燃气抢修 drops out of the list, which shows the list was filtered.
        waitUntil(() -> !listTexts(list).contains("燃气抢修"));
        assertTrue(listTexts(list).contains("物业维修值班"));
        // Row 0 is the group title, row 1 its first number.
        list.performItemClick(null, 1, 0);
        Intent dial = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the row's number as a tel: URI, so the number in the intent is
        // the one on the row.
        assertEquals("tel:0755-86001234", dial.getDataString());
        // 居委会 is another entry that the 物业 filter must also remove.
        assertFalse(listTexts(list).contains("居委会"));
    }

    /** The texts of the list's rows, laid out first. */
    private static String listTexts(ListView list) {
        // rows is called for its effect before the texts are read; its count is not used here.
        rows(list);
        return texts(list);
    }

    private JsonObject user(String id) {
        // Returns the server's users record whose id matches, which holds the stored nickname, pwd
        // and mobile.
        return server.find("users", "id", id);
    }
}
