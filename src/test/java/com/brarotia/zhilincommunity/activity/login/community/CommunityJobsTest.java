/*
 * Runs each community job as a user would: it builds the real activities against a fresh local
 * ApiServer and reads the server's JSON tables through server.db and server.list to see what each
 * tap stored. Each test signs in on its own, because one of them has to log in through the Login
 * screen as a user it adds itself. Screens started by a tap are picked up from the shadow
 * activity's started intents. ScreenSteps.follow does this, or nextStarted here when the start
 * comes after a delay. Two tests hold the server's monitor in a synchronized block so they can
 * catch a screen before its first reply arrives.
 */
package com.brarotia.zhilincommunity.activity.login.community;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.Login;
import com.brarotia.zhilincommunity.activity.login.community.redian.Baoming;
import com.brarotia.zhilincommunity.activity.login.community.redian.Redianguanzhu;
import com.brarotia.zhilincommunity.activity.login.community.shenghuobaike.Shenghuobaike;
import com.brarotia.zhilincommunity.activity.login.community.shequ.Qitaxuaiqu2;
import com.brarotia.zhilincommunity.activity.login.community.shequ.Shequqiehuan;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Pinglun;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiao;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiaohuodong;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiaojieguo;
import com.brarotia.zhilincommunity.activity.login.community.yaofuli.Yaofuli;
import com.brarotia.zhilincommunity.activity.login.community.yaofuli.YaofuliGet;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.brarotia.zhilincommunity.view.goods_info_dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import server.ApiServer;
import zuo.biao.library.util.PreferenceUtils;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.click;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.follow;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.last;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community-affairs jobs, each through its real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new server per test gives each test its own tables, so counts such as the number of
        // ballots start from the seeded data.
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The HUD is one dialog for the whole app; it must not outlive this test's windows.
        ScreenSteps.settle();
        server.stop();
    }

    /** J3: a single-choice vote (one tick only, anonymous), its results and a comment; then a multi-choice vote. */
    @Test
    public void voteInSingleAndMultiChoicePollsAndComment() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Toupiaohuodong list = Robolectric.buildActivity(Toupiaohuodong.class,
                new Intent(app, Toupiaohuodong.class).putExtra("unit_id", "1").putExtra("type", "shequ")).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.xlv_show);
        // The count includes the list's own header, so more than three means all three votes are
        // in.
        waitUntil(() -> rows.getAdapter().getCount() > 3);
        assertTrue(texts(list).contains("小区健身器材更换方案"));
        // Rows, newest first after the list's own header: vote 2, vote 1, the ended vote 3.
        rows.performItemClick(null, 2, 0);
        Toupiao vote = follow(list, Toupiao.class);
        waitUntil(() -> text(vote, R.id.tp_title).equals("小区健身器材更换方案"));
        // Before voting, both the results link and a vote with nothing ticked are refused with a
        // toast.
        click(vote, R.id.toupiao_chakan);
        assertEquals("请在投票后查看结果", ShadowToast.getTextOfLatestToast());
        click(vote, R.id.toupiao_toupiao);
        assertEquals("请选择选项", ShadowToast.getTextOfLatestToast());
        // Single choice: ticking B unticks A.
        option(vote, 0).setChecked(true);
        option(vote, 1).setChecked(true);
        assertFalse(option(vote, 0).isChecked());
        ((CheckBox) vote.findViewById(R.id.checkbox_niming)).setChecked(true);
        click(vote, R.id.toupiao_toupiao);
        // server.db holds each table as a JSON array; the wait ends once the ballot is stored.
        waitUntil(() -> server.db.getAsJsonArray("vote_ballots").size() == 1);
        JsonObject ballot = last(server.list("vote_ballots"));
        // Only option B's id is stored, which shows that A's tick was dropped.
        assertEquals("[\"12\"]", ballot.get("options").toString());
        assertEquals("1", ApiServer.str(ballot, "secret"));

        // After the vote a popup asks whether to see the results; its yes button opens
        // Toupiaojieguo.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        ask.getContentView().findViewById(R.id.renzheng_yes).performClick();
        Toupiaojieguo results = follow(vote, Toupiaojieguo.class);
        waitUntil(() -> texts(results).contains("B.增设儿童游乐设施"));
        click(results, R.id.toupiaojieguo_pinglun);
        Pinglun comments = follow(results, Pinglun.class);
        click(comments, R.id.faqitoupiao_queren);
        // An empty comment is refused before any request is sent.
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.pinglun_edittext)).setText("支持");
        click(comments, R.id.faqitoupiao_queren);
        waitUntil(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        // The box is emptied and the list reloads with the comment.
        waitUntil(() -> texts(comments).contains("支持"));
        // The comment is stored under the signed-in user's nickname.
        assertEquals("老张", ApiServer.str(last(server.list("vote_comments")), "nickname"));

        // Multi choice: both ticks stay and both are counted.
        Toupiao multi = openVote("2");
        option(multi, 0).setChecked(true);
        option(multi, 2).setChecked(true);
        click(multi, R.id.toupiao_toupiao);
        waitUntil(() -> server.db.getAsJsonArray("vote_ballots").size() == 2);
        // Both ticked option ids are stored in one ballot, in option order.
        assertEquals("[\"21\",\"23\"]", last(server.list("vote_ballots")).get("options").toString());
    }

    /** The vote rules: one ballot per owner, no vote after the end, no comment where the vote allows none. */
    @Test
    public void voteRefusals() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Toupiao vote = openVote("1");
        option(vote, 0).setChecked(true);
        click(vote, R.id.toupiao_toupiao);
        waitUntil(() -> server.db.getAsJsonArray("vote_ballots").size() == 1);
        // The first ballot is stored. A second one on the same vote, even with another option, is
        // refused by the server, and the count stays at 1.
        Toupiao again = openVote("1");
        option(again, 2).setChecked(true);
        click(again, R.id.toupiao_toupiao);
        waitUntil(() -> "已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.db.getAsJsonArray("vote_ballots").size());

        Toupiao ended = openVote("3");
        // An ended vote shows 已过期 on its vote button.
        assertEquals("已过期", text(ended, R.id.toupiao_toupiao));
        // The results screen is started directly with is_comment "0", and with that its comment
        // link refuses with a toast.
        Toupiaojieguo results = Robolectric.buildActivity(Toupiaojieguo.class, new Intent(app, Toupiaojieguo.class)
                .putExtra("id", "3").putExtra("is_comment", "0")).setup().get();
        waitUntil(() -> texts(results).contains("楼道文化墙主题评选"));
        click(results, R.id.toupiaojieguo_pinglun);
        assertEquals("该投票活动不可评论", ShadowToast.getTextOfLatestToast());
    }

    /** The results link tapped while the vote is still loading does nothing; once loaded it answers as usual. */
    @Test
    public void viewResultsBeforeTheVoteHasLoaded() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Toupiao vote;
        // While the test holds the server's monitor, the vote's load gets no answer, so the tap
        // finds no vote and starts nothing.
        synchronized (server) {
            vote = Robolectric.buildActivity(Toupiao.class, new Intent(app, Toupiao.class).putExtra("id", "1")).setup().get();
            click(vote, R.id.toupiao_chakan);
            assertEquals(null, shadowOf(vote).getNextStartedActivity());
        }
        // Once the monitor is released the load completes, and the same tap gives the usual
        // pre-vote refusal.
        waitUntil(() -> text(vote, R.id.tp_title).equals("小区健身器材更换方案"));
        click(vote, R.id.toupiao_chakan);
        assertEquals("请在投票后查看结果", ShadowToast.getTextOfLatestToast());
    }

    /** J4: two shakes win the two prizes (the first is claimed), a third wins nothing and a fourth passes the daily limit. */
    @Test
    public void shakeForPrizesUpToTheDailyLimit() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A shadow accelerometer is added to the sensor manager so the shake screen has a sensor
        // to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The shake sound the screen plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://com.brarotia.zhilincommunity/2131623938")),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The controller is kept so the screen can be paused and resumed between shakes.
        ActivityController<Yaofuli> controller = Robolectric.buildActivity(Yaofuli.class, new Intent(app, Yaofuli.class)).setup();
        Yaofuli shake = controller.get();
        ListView prizes = (ListView) shake.findViewById(R.id.xlv_show);
        waitUntil(() -> prizes.getAdapter().getCount() > 3);
        assertTrue(texts(shake).contains("挚邻超市通用券"));

        shake(sensors, accelerometer);
        YaofuliGet got = Robolectric.buildActivity(YaofuliGet.class, nextStarted(shake, YaofuliGet.class)).setup().get();
        assertTrue(texts(got).contains("满50元可用"));
        // The coupon count before the claim; a successful claim adds exactly one.
        int coupons = server.db.getAsJsonArray("coupons").size();
        clickInList(got, R.id.hongbao_lingqu);
        waitUntil(() -> server.db.getAsJsonArray("coupons").size() == coupons + 1);
        // The row's button, not the header's "已领取红包(元)：".
        waitUntil(() -> texts(got).contains("\n已领取\n"));
        assertEquals("1", ApiServer.str(last(server.list("welfare_claims")), "welfare_id"));

        // The screen is paused and resumed, as when coming back from the prize screen, before each
        // later shake.
        controller.pause().resume();
        shake(sensors, accelerometer);
        YaofuliGet second = Robolectric.buildActivity(YaofuliGet.class, nextStarted(shake, YaofuliGet.class)).setup().get();
        assertTrue(texts(second).contains("精美抱枕,价值39元"));

        controller.pause().resume();
        shake(sensors, accelerometer);
        // The third shake wins nothing and shows the CustomDialog, which dialogText reads once it
        // is showing.
        waitUntil(() -> dialogText().equals("很遗憾！什么都没有摇到"));
        ((CustomDialog) ShadowDialog.getLatestDialog()).getTextbtn().performClick();
        shake(sensors, accelerometer);
        waitUntil(() -> dialogText().equals("已达摇一摇上限次数"));
        // Four shakes were sent but only three are stored; the one over the daily limit is not.
        assertEquals(3, server.db.getAsJsonArray("shakes").size());
    }

    /** J5: the encyclopedia's activity banner opens the activity; sign up (a short phone is refused); a second sign-up is refused; a neighbour signs up too. */
    @Test
    public void signUpForAnActivityOnce() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Shenghuobaike baike = Robolectric.buildActivity(Shenghuobaike.class, new Intent(app, Shenghuobaike.class)).setup().get();
        ListView list = (ListView) baike.findViewById(R.id.xlv_show);
        // Waits until the list holds at least one row beyond its header rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        Banner banner = null;
        // The banner sits in one of the list headers, so header views are built from the adapter
        // until one holds R.id.banner.
        for (int i = 0; banner == null && i < list.getHeaderViewsCount(); i++) {
            banner = (Banner) list.getAdapter().getView(i, null, list).findViewById(R.id.banner);
        }
        // The ViewPager is taken as the banner's first child; the slide at pager index 2 is built
        // and clicked, which opens the activity page.
        ViewPager slides = (ViewPager) banner.getChildAt(0);
        ((View) slides.getAdapter().instantiateItem(slides, 2)).performClick();
        Redianguanzhu page = follow(baike, Redianguanzhu.class);
        waitUntil(() -> texts(page).contains("报名人数"));
        // No one has signed up yet.
        assertTrue(texts(page).contains("报名人数：0人"));
        click(page, R.id.redianguanzhu_baoming);
        Baoming form = follow(page, Baoming.class);
        ((EditText) form.findViewById(R.id.baoming_name)).setText("张三");
        ((EditText) form.findViewById(R.id.baoming_phone)).setText("1380013");
        ((EditText) form.findViewById(R.id.baoming_num)).setText("2");
        click(form, R.id.redianguanzhu_baoming_tijiao);
        assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.baoming_phone)).setText("13800138000");
        click(form, R.id.redianguanzhu_baoming_tijiao);
        // The form finishes itself once the sign-up is stored.
        waitUntil(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JsonObject signup = last(server.list("activity_signups"));
        assertEquals("张三", ApiServer.str(signup, "name"));
        assertEquals("2", ApiServer.str(signup, "num"));

        // The page refreshes with the result the form hands back.
        shadowOf(page).receiveResult(new Intent(app, Baoming.class), 100, null);
        waitUntil(() -> texts(page).contains("报名人数：2人"));
        click(page, R.id.redianguanzhu_baoming);
        // The same user's second sign-up is refused on the page itself.
        assertEquals("您已报过名,不可重复报名", ShadowToast.getTextOfLatestToast());

        // Signs in as a second user and opens the same activity page directly.
        signIn(app, "13900000002", "123456", "2");
        Redianguanzhu other = openActivityPage();
        click(other, R.id.redianguanzhu_baoming);
        Baoming form2 = follow(other, Baoming.class);
        ((EditText) form2.findViewById(R.id.baoming_name)).setText("李四");
        ((EditText) form2.findViewById(R.id.baoming_phone)).setText("13900139000");
        ((EditText) form2.findViewById(R.id.baoming_num)).setText("1");
        click(form2, R.id.redianguanzhu_baoming_tijiao);
        waitUntil(form2::isFinishing);
        // The second user's sign-up brings the server's total to two.
        assertEquals(2, server.db.getAsJsonArray("activity_signups").size());
    }

    /** J6: a user with no house signs in, is asked for a community, picks 翠湖苑 in the located district and goes on to the home screen. */
    @Test
    public void userWithNoHousePicksACommunity() throws Exception {
        // Adds a user with an empty community_id straight to the server's users table, so login
        // finds no house.
        server.list("users").add(ApiServer.obj("id", "9", "mobile", "13500000009", "pwd", "pick99", "name", "赵六",
                "nickname", "赵六", "community_id", ""));
        Login login = Robolectric.buildActivity(Login.class, new Intent(app, Login.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_zhanghao)).setText("13500000009");
        ((EditText) login.findViewById(R.id.login_psd)).setText("pick99");
        click(login, R.id.login_login);
        // Login starts the picker for a result instead of moving on.
        waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent ask = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(Qitaxuaiqu2.class.getName(), ask.getComponent().getClassName());

        Qitaxuaiqu2 pick = Robolectric.buildActivity(Qitaxuaiqu2.class, ask).setup().get();
        // The locator has no fix: the server's nearest community gives the district, opened with its communities.
        waitUntil(() -> texts(pick).contains("翠湖苑"));
        assertEquals("广东省    深圳市", text(pick, R.id.renzhengfeiyezhu_diqu));
        ListView districts = (ListView) pick.findViewById(R.id.qita_list);
        View nanshan = districts.getAdapter().getView(0, null, districts);
        assertEquals("南山区", ((TextView) nanshan.findViewById(R.id.qu_name)).getText().toString());
        // Taps the footerview_xiaoqu2 view in the first district's row to pick 翠湖苑, then confirms.
        nanshan.findViewById(R.id.footerview_xiaoqu2).performClick();
        click(pick, R.id.queding);
        // The pick is done once the picker finishes and has saved the chosen community's name in
        // preferences.
        waitUntil(() -> pick.isFinishing() && "翠湖苑".equals(PreferenceUtils.getPrefString(app, "login_community_name", "")));
        assertEquals(100, shadowOf(pick).getResultCode());
        // The server now records the user in community "2", and login_type is saved as "6".
        assertEquals("2", ApiServer.str(server.find("users", "id", "9"), "community_id"));
        assertEquals("6", PreferenceUtils.getPrefString(app, "login_type", ""));

        // Passing result 100 back to Login makes it start MainActivity.
        shadowOf(login).receiveResult(ask, 100, null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Shequqiehuan's 选择其他小区: choosing another community needs one picked first (switching to a house is HomeTitleBarTest's). */
    @Test
    public void anotherCommunityNeedsOnePicked() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Shequqiehuan switcher = Robolectric.buildActivity(Shequqiehuan.class, new Intent(app, Shequqiehuan.class)).setup().get();
        // The switcher shows the current house, whose address ends with the seeded one.
        assertTrue(text(switcher, R.id.shequ_dangqian).endsWith("1号楼1单元3层301"));
        click(switcher, R.id.shequqiehuan_qita);
        // Before the area tree and the located community arrive (the server answers one call at a time).
        synchronized (server) {
            Qitaxuaiqu2 other = follow(switcher, Qitaxuaiqu2.class);
            click(other, R.id.queding);
            assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());
        }
    }

    /** J7: the red packets of the community are listed and one is claimed (the forecast is HomeTitleBarTest's). */
    @Test
    public void claimARedPacket() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        // Started without any extras; the list loads the community's red packets.
        com.brarotia.zhilincommunity.activity.login.community.hongbao.Hongbao packets = Robolectric.buildActivity(
                com.brarotia.zhilincommunity.activity.login.community.hongbao.Hongbao.class).setup().get();
        waitUntil(() -> texts(packets).contains("领取"));
        // Claims the first packet whose row has a claim button; the stored claim has welfare_id
        // "3".
        clickInList(packets, R.id.hongbao_lingqu);
        waitUntil(() -> texts(packets).contains("已领取"));
        assertEquals("3", ApiServer.str(last(server.list("welfare_claims")), "welfare_id"));
    }

    // ---- helpers ----

    private Redianguanzhu openActivityPage() throws Exception {
        Redianguanzhu page = Robolectric.buildActivity(Redianguanzhu.class, new Intent(app, Redianguanzhu.class)
                .putExtra("id", "1").putExtra("where", "activity_detail")).setup().get();
        waitUntil(() -> texts(page).contains("报名人数"));
        return page;
    }

    /**
     * Opens a vote by id and waits until its option rows are built.
     */
    private Toupiao openVote(String id) throws Exception {
        Toupiao vote = Robolectric.buildActivity(Toupiao.class, new Intent(app, Toupiao.class).putExtra("id", id)).setup().get();
        waitUntil(() -> ((LinearLayout) vote.findViewById(R.id.tp_check_linear)).getChildCount() > 0);
        return vote;
    }

    /**
     * Returns the checkbox of the i-th option row; i must be below the number of rows.
     */
    private static CheckBox option(Activity vote, int i) {
        return (CheckBox) ((LinearLayout) vote.findViewById(R.id.tp_check_linear)).getChildAt(i).findViewById(R.id.checkbox_S);
    }

    /**
     * Sends one accelerometer event with 20 on x and 9.8 on z, then idles the main looper so the
     * work it posts runs.
     */
    private static void shake(SensorManager sensors, Sensor accelerometer) throws InterruptedException {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{20f, 0f, 9.8f}).setTimestamp(System.nanoTime()).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns empty text unless the latest dialog is a CustomDialog that is showing, so waits on
     * it keep polling until one appears.
     */
    private static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CustomDialog && d.isShowing() ? ((TextView) ((CustomDialog) d).getText()).getText().toString() : "";
    }

    /** The next screen started from a (the server answers on another thread; delayed starts are waited out). */
    private static Intent nextStarted(Activity a, Class<?> cls) throws Exception {
        // A one-element array lets the lambda hand out the intent it found.
        final Intent[] next = new Intent[1];
        waitUntil(() -> {
            // Each pass moves the main looper's clock on by 200 ms, so delayed starts that were
            // posted run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next[0] = shadowOf(a).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Taps the view id in the first list row that holds it. */
    private static void clickInList(Activity a, int id) {
        // Each row is built fresh by the adapter, with no recycled view, so the click reaches
        // whatever listener the adapter binds; the looper is then idled so the click's posted work
        // runs.
        ListView list = (ListView) a.findViewById(R.id.xlv_show);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(id) != null) {
                row.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row holds the id.
        throw new AssertionError("no row holds the view");
    }
}
