/*
 * Drives the message centre, message reading, feedback replies and feedback sending through real
 * activities under Robolectric, with clicks and looper waits instead of sleeps. Each test logs in
 * with one phone number. It then takes every screen the app asks for from the application's queue
 * of started intents (open), so launches must be consumed in the order they happen. Server state
 * is seeded through AppRun.server, or read and written over the app's own HTTP client
 * (addFeedback, serverFeedback). Going to the background and back is played with pause().stop()
 * and restart().resume() on the kept controllers, which is what triggers each screen's reload.
 */
package com.bx.bx_doll;

import static com.bx.bx_doll.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.bx.bx_doll.activity.MainActivity;
import com.bx.bx_doll.activity.MessageActivity;
import com.bx.bx_doll.activity.UserInfoActivity;
import com.bx.bx_doll.activity.feedactivity.FeedBackActivity;
import com.bx.bx_doll.activity.feedactivity.FeedKeFuBackActivity;
import com.bx.bx_doll.activity.feedactivity.FeedListActivity;
import com.bx.bx_doll.activity.feedactivity.ServiceMessageActivity;
import com.bx.bx_doll.entity.feedback.FeedbackAddClient;
import com.bx.bx_doll.entity.feedlist.FeedbackListClient;
import com.bx.bx_doll.entity.feedlist.FeedbackListService;
import com.bx.bx_doll.entity.feedlist.RecordInfo;
import com.bx.bx_doll.fragment.messageFragemnt.FeedListFragment;
import com.bx.bx_doll.fragment.messageFragemnt.ServicesFragment;
import com.bx.bx_doll.fragment.messageFragemnt.SystemFragment;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The message centre (system, service and feedback tabs with their unread dots), reading a message,
 * the reply to a feedback, and sending feedback with pictures, against the game server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MessagesTest {
    /**
     * Every test logs in with this number, and messages and feedback are seeded for it with
     * addMessage and answerFeedback.
     */
    private static final String PHONE = "13800000009";

    /**
     * JUnit applies this rule around every test, and the tests use AppRun.server while it is in
     * force.
     */
    @Rule
    public final TestRule gameServer = AppRun.serverRule();

    @Test
    public void messageCentreShowsTheTabsAndRefreshesTheirDots() throws Exception {
        // AppRun.login returns the home screen, which is the starting point for opening the
        // message centre.
        MainActivity main = AppRun.login(PHONE);
        // The controller is kept rather than just the activity, so the test can send the centre to
        // the background and bring it back later.
        ActivityController<MessageActivity> c = messageCentre(main);
        MessageActivity m = c.get();
        // The new user's welcome notice is unread: only the system dot shows.
        AppRun.idleUntil(() -> badge(m, R.id.rb_message_xitong).isShowBadge());
        // For a fresh user the service and feedback tabs have nothing unread, so their badges must
        // stay hidden while the system badge shows.
        assertFalse(badge(m, R.id.rb_message_kefu).isShowBadge());
        assertFalse(badge(m, R.id.rb_message_feed).isShowBadge());
        // row() waits until the system list has a first row below its header views before this
        // text is read.
        assertEquals("欢迎来到抓娃娃", text(row(m, SystemFragment.class, 0), R.id.tv_system_tongzhi));

        // Clicking a tab's radio button turns the ViewPager; the indices asserted here fix the
        // order as system 0, service 1, feedback 2.
        m.findViewById(R.id.rb_message_kefu).performClick();
        assertEquals(1, pager(m).getCurrentItem());
        // The new user has no service messages, so the tab settles on its no-data text rather than
        // on rows.
        awaitEmpty(m, ServicesFragment.class);
        m.findViewById(R.id.rb_message_feed).performClick();
        assertEquals(2, pager(m).getCurrentItem());
        awaitEmpty(m, FeedListFragment.class);

        // Away from the screen, customer service writes; back on it, its dot shows.
        c.pause().stop();
        // The message is added while the centre is stopped, so only a reload on restart can reveal
        // it; messages added with 2 land in the service tab, as the row check below shows.
        AppRun.server.addMessage(PHONE, 2, "客服回复", "您的问题已处理");
        // restart().resume() runs onRestart, onStart and onResume, which is where the centre has
        // to ask again for its unread state.
        c.restart().resume();
        AppRun.idleUntil(() -> badge(m, R.id.rb_message_kefu).isShowBadge());
        m.findViewById(R.id.rb_message_kefu).performClick();
        // The freshly written message is now row 0 of the service list.
        assertEquals("客服回复", text(row(m, ServicesFragment.class, 0), R.id.tv_service_tongzhi));
    }

    @Test
    public void leavingTheMessageCentreWhileItsTabsLoadLetsTheRepliesLand() throws Exception {
        // The same login and centre opening as the first test, but the tabs are left before any
        // reply has arrived.
        MainActivity main = AppRun.login(PHONE);
        ActivityController<MessageActivity> c = messageCentre(main);
        MessageActivity m = c.get();
        // Each tab asks for its list as it shows; the user leaves before any reply has landed.
        m.findViewById(R.id.rb_message_kefu).performClick();
        m.findViewById(R.id.rb_message_feed).performClick();
        assertEquals(2, pager(m).getCurrentItem());
        m.findViewById(R.id.img_back).performClick();
        // The back arrow finishes the centre itself; close then destroys it before any reply is
        // handled.
        assertTrue(m.isFinishing());
        AppRun.close(c);
        // The system, service and feedback lists answer now, on the destroyed screen.
        AppRun.settle();
        // The feedback list request (1001005) reached the server even though its reply came after
        // destroy; the test fails only if handling those late replies throws.
        assertNotNull(AppRun.server.lastRequest("1001005"));
    }

    @Test
    public void readingAMessageMarksItReadAndClearsItsDot() throws Exception {
        // Created before login so the message is already unread at the first load; the test later
        // polls this object's state field and expects it to become 1 once the message is read.
        JSONObject msg = AppRun.server.addMessage(PHONE, 2, "发货通知", "您的娃娃已发出");
        MainActivity main = AppRun.login(PHONE);
        ActivityController<MessageActivity> c = messageCentre(main);
        MessageActivity m = c.get();
        m.findViewById(R.id.rb_message_kefu).performClick();
        AppRun.idleUntil(() -> badge(m, R.id.rb_message_kefu).isShowBadge());

        // Tapping the row starts ServiceMessageActivity; the centre is then paused and stopped, as
        // it would be once covered.
        row(m, ServicesFragment.class, 0).performClick();
        c.pause().stop();
        // open() fails unless the next started screen is ServiceMessageActivity.
        ServiceMessageActivity read = open(ServiceMessageActivity.class).get();
        assertEquals("发货通知", text(read, R.id.tv_sm_tongzhi));
        assertEquals("您的娃娃已发出", text(read, R.id.tv_sm_content));
        // Opening the message must mark it read on the server, seen as state turning to 1.
        AppRun.idleUntil(() -> msg.optInt("state") == 1);

        read.findViewById(R.id.img_back).performClick();
        assertTrue(read.isFinishing());
        // After returning, settle lets the reload finish. The service badge is then gone, and the
        // pager is still on page 1 rather than reset to the first tab.
        c.restart().resume();
        AppRun.settle();
        assertFalse(badge(m, R.id.rb_message_kefu).isShowBadge());
        assertEquals(1, pager(m).getCurrentItem());
    }

    @Test
    public void aProcessedFeedbackOpensWithItsReplyAndPictures() throws Exception {
        MainActivity main = AppRun.login(PHONE);
        // sendFeedback goes through the real feedback screen with two picked pictures and waits
        // for the success toast.
        sendFeedback(main, "娃娃抓到了没有到账", 2);
        // The server's answer turns the feedback into a processed one with a reply, which should
        // light the feedback badge.
        AppRun.server.answerFeedback(PHONE, "已为您补发");

        ActivityController<MessageActivity> c = messageCentre(main);
        MessageActivity m = c.get();
        AppRun.idleUntil(() -> badge(m, R.id.rb_message_feed).isShowBadge());
        m.findViewById(R.id.rb_message_feed).performClick();
        View row = row(m, FeedListFragment.class, 0);
        // The row shows both the processed state and the reply text before it is opened.
        assertEquals("已处理", text(row, R.id.tv_state));
        assertEquals("已为您补发", text(row, R.id.tv_replaycontent));

        row.performClick();
        c.pause().stop();
        // Tapping a feedback row opens FeedKeFuBackActivity with the original text, the reply and
        // the pictures.
        FeedKeFuBackActivity back = open(FeedKeFuBackActivity.class).get();
        assertEquals("娃娃抓到了没有到账", text(back, R.id.tv_back_content));
        assertEquals("已为您补发", text(back, R.id.tv_back_huifu));
        // The grid holds one cell for each picture sent with the feedback: 2 here.
        assertEquals(2, ((GridView) back.findViewById(R.id.gridview_back)).getAdapter().getCount());
        // Pending work started by the detail screen is run out before it is left.
        AppRun.settle();

        back.findViewById(R.id.img_back).performClick();
        c.restart().resume();
        AppRun.settle();
        // Having read the reply clears the feedback badge once the centre reloads on return.
        assertFalse(badge(m, R.id.rb_message_feed).isShowBadge());
    }

    @Test
    public void feedbackIsSentOnceWithItsPicturesAndShowsInTheFeedbackTab() throws Exception {
        MainActivity main = AppRun.login(PHONE);
        sendFeedback(main, "机器卡住了", 3);

        // Exactly one record proves the tap submitted once; three images match the three pictures
        // picked.
        List<RecordInfo> held = serverFeedback();
        assertEquals(1, held.size());
        assertEquals(3, held.get(0).getImglist().size());

        // The centre is opened after sending, so its first feedback load already includes the new
        // record, still unprocessed.
        MessageActivity m = messageCentre(main).get();
        m.findViewById(R.id.rb_message_feed).performClick();
        View row = row(m, FeedListFragment.class, 0);
        assertEquals("机器卡住了", text(row, R.id.tv_content));
        assertEquals("未处理", text(row, R.id.tv_state));
    }

    @Test
    public void feedbackWithoutReasonOrTextIsRefused() throws Exception {
        MainActivity main = AppRun.login(PHONE);
        ActivityController<FeedBackActivity> c = openFeedback(main);
        FeedBackActivity f = c.get();

        // Text but no reason: refused; pictures picked then start no submission and do no harm.
        ((EditText) f.findViewById(R.id.etFeedBack)).setText("抓不起来");
        // Text without a reason is refused before any request is made.
        f.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择反馈原因", AppRun.anyToast());
        // Pictures are picked both before and after the reason is chosen; both picks must be kept,
        // and neither may start a submission.
        pickPictures(c, 1);
        reasonRow(f, 0).performClick();
        pickPictures(c, 1);
        AppRun.settle();
        // Nothing reached the server, despite two picks and a reason.
        assertEquals(0, serverFeedback().size());

        // A reason but no text: refused.
        ((EditText) f.findViewById(R.id.etFeedBack)).setText("");
        // With the text cleared, the reason alone is refused with its own toast.
        f.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入您要反馈的内容", AppRun.anyToast());
        // A refusal leaves the screen open so the user can correct it.
        assertFalse(f.isFinishing());

        ((EditText) f.findViewById(R.id.etFeedBack)).setText("抓不起来");
        f.findViewById(R.id.tv_ok).performClick();
        // With reason and text, the submit goes through.
        AppRun.idleUntil(() -> serverFeedback().size() == 1);
        // Two images means the picks from before and after choosing the reason (1 + 1) were both
        // sent.
        assertEquals(2, serverFeedback().get(0).getImglist().size());
    }

    @Test
    public void feedbackThatCannotBeSentStaysOnTheScreenWithItsError() throws Exception {
        MainActivity main = AppRun.login(PHONE);
        ActivityController<FeedBackActivity> c = openFeedback(main);
        FeedBackActivity f = c.get();
        reasonRow(f, 0).performClick();
        ((EditText) f.findViewById(R.id.etFeedBack)).setText("机器卡住了");
        pickPictures(c, 1);

        // The server is made unreachable before the tap, so the first submit fails.
        AppRun.serverUnreachable();
        f.findViewById(R.id.tv_ok).performClick();
        // The failure toast is awaited by polling, because it arrives only when the failed request
        // returns.
        AppRun.idleUntil(() -> "网络连接失败".equals(AppRun.anyToast()));
        // Reachability is restored before the retry; the failed attempt must have left the screen
        // and its text as they were.
        AppRun.serverReachable();
        assertFalse(f.isFinishing());
        assertEquals("机器卡住了", text(f, R.id.etFeedBack));

        f.findViewById(R.id.tv_ok).performClick();
        // The retry succeeds, and the screen finishes itself after showing the success toast.
        AppRun.idleUntil(() -> f.isFinishing());
        assertEquals("反馈提交成功", AppRun.anyToast());
        // The single picture picked before the failure is still attached to the one stored record.
        assertEquals(1, serverFeedback().get(0).getImglist().size());
    }

    @Test
    public void theFeedbackListReloadsFromItsFirstPageOnReturn() throws Exception {
        AppRun.login(PHONE);
        // Twelve records is more than the first load shows (10 rows), so the list needs a second
        // page.
        for (int i = 1; i <= 12; i++) {
            addFeedback("反馈" + i);
        }
        // The feedback list is started directly here, not from the message centre.
        ActivityController<FeedListActivity> c = AppRun.startController(new Intent(AppRun.app(), FeedListActivity.class));
        PullToRefreshListView list = (PullToRefreshListView) c.get().findViewById(R.id.service_listview);
        // The first page holds 10 rows.
        AppRun.idleUntil(() -> AppRun.rows(list) == 10);
        // the list loads again two seconds after the screen shows
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After this pull the list holds all 12, so it has loaded and appended the second page.
        AppRun.pull(list, false);
        AppRun.idleUntil(() -> AppRun.rows(list) == 12 && !list.isRefreshing());

        // Leaving and returning starts a new delayed load. The 2.1 s idle lets that load fire,
        // since its delay is two seconds.
        c.pause().stop();
        c.restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        AppRun.settle();
        // Each row text goes into a set: a duplicate would mean a reloaded first page was appended
        // to the rows already shown, instead of the list restarting from page 1.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < AppRun.rows(list); i++) {
            assertTrue("shown once", shown.add(AppRun.row(list, i, R.id.tv_content)));
        }
        // The newest record, the twelfth added, comes first.
        assertEquals("反馈12", AppRun.row(list, 0, R.id.tv_content));
    }

    // ---- helpers ----

    /** Sends a feedback as the app's feedback screen sends it (1001006), without pictures. */
    private static void addFeedback(String content) throws Exception {
        // Builds the same request entity the app builds, with the logged-in user's auth code.
        FeedbackAddClient client = new FeedbackAddClient();
        client.setAuthCode(MyApplication.get(AppRun.app()).getLoginState().getAuthCode());
        client.setContent(content);
        client.setTid(1);
        // A one-element array lets the anonymous callback set a flag the lambda below can read.
        // Only onSuccess sets it, so a failed post leaves the wait unmet.
        final boolean[] sent = new boolean[1];
        MyBxHttp.getBXhttp().post("http://api.example/userAction/service.do", client.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                sent[0] = true;
            }
        });
        AppRun.idleUntil(() -> sent[0]);
    }

    /** Waits for the app to start a screen of this class and starts it, keeping its controller. */
    /** The message centre, opened from home's message icon. */
    private static ActivityController<MessageActivity> messageCentre(MainActivity main) throws Exception {
        // main_rignt is the home message icon; the click only asks for the screen, and open() then
        // starts it.
        main.findViewById(R.id.main_rignt).performClick();
        return open(MessageActivity.class);
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> cls) throws Exception {
        // A one-element array lets the polling lambda hand the intent it found back out.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each launch is seen once.
        // Polling covers launches that are posted through the looper.
        AppRun.idleUntil(() -> (started[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null);
        // If some other screen was started first, the test fails here instead of starting the
        // wrong class.
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return AppRun.startController(started[0]);
    }

    /** From the home screen through the user centre to the feedback screen, its reasons loaded. */
    private static ActivityController<FeedBackActivity> openFeedback(MainActivity main) throws Exception {
        // img_info leads to the user centre, and its feedback row (user_llfankui) opens the
        // feedback screen.
        main.findViewById(R.id.img_info).performClick();
        UserInfoActivity user = AppRun.awaitNext();
        user.findViewById(R.id.user_llfankui).performClick();
        ActivityController<FeedBackActivity> c = open(FeedBackActivity.class);
        ListView reasons = (ListView) c.get().findViewById(R.id.lv_feed_reason);
        // The reasons come from the server; reasonRow and the submit checks need them loaded.
        AppRun.idleUntil(() -> reasons.getAdapter().getCount() > 0);
        return c;
    }

    /** Picks a reason, writes the text, adds pictures and sends; the screen closes. */
    private static void sendFeedback(MainActivity main, String content, int pictures) throws Exception {
        ActivityController<FeedBackActivity> c = openFeedback(main);
        FeedBackActivity f = c.get();
        // Row 0 is the reason every test picks; the rest follows the order of a real user.
        reasonRow(f, 0).performClick();
        ((EditText) f.findViewById(R.id.etFeedBack)).setText(content);
        pickPictures(c, pictures);
        f.findViewById(R.id.tv_ok).performClick();
        // The success toast is the signal that the server accepted the feedback. The screen must
        // already be finishing by then.
        AppRun.idleUntil(() -> "反馈提交成功".equals(AppRun.anyToast()));
        assertTrue(f.isFinishing());
    }

    /** Taps the "+" tile and answers the picker with file Uris of small PNGs written here. */
    private static void pickPictures(ActivityController<FeedBackActivity> c, int count) throws Exception {
        FeedBackActivity f = c.get();
        GridView grid = (GridView) f.findViewById(R.id.gridview_feedbak);
        // Position 0 is taken as the add tile on every call, including calls made after pictures
        // were already added.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The tile must have started an activity for result, and its request code ties the answer
        // below to the picker request.
        ShadowActivity.IntentForResult request = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(FeedBackActivity.REQUEST_CODE_CHOOSE, request.requestCode);
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // nanoTime in the name keeps files from separate calls apart, so an earlier pick's
            // file is not overwritten.
            File file = new File(f.getCacheDir(), "pick" + System.nanoTime() + ".png");
            // Widths and colours differ per picture: a count of 3 gives 40x30 red, 41x30 blue and
            // 42x30 red.
            Bitmap bitmap = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i % 2 == 0 ? Color.RED : Color.BLUE);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The first Uri creates the ClipData and the rest are added as items. With a count of
            // 0 the clip stays null, and the result carries no ClipData.
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // The result is delivered while the screen is stopped, and the screen is resumed
        // afterwards, the same order as returning from a real picker.
        c.pause().stop();
        shadowOf(f).receiveResult(request.intent, Activity.RESULT_OK, data);
        c.restart().resume();
        // Idling runs work the screen posted while handling the result, so the grid is up to date
        // when the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The feedback records the server holds for the user (1001005, page 1), read as the app reads them. */
    private static List<RecordInfo> serverFeedback() throws Exception {
        FeedbackListClient client = new FeedbackListClient();
        client.setAuthCode(MyApplication.get(AppRun.app()).getLoginState().getAuthCode());
        // Only page 1 is read, so this count covers no more records than one page holds.
        client.setPages(1);
        final String[] reply = new String[1];
        MyBxHttp.getBXhttp().post("http://api.example/userAction/service.do", client.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                reply[0] = t;
            }
        });
        // The raw reply is kept and parsed afterwards with the app's own Parser into
        // FeedbackListService, the same way the app reads it.
        AppRun.idleUntil(() -> reply[0] != null);
        return Parser.getSingleton().getParserServiceEntity(FeedbackListService.class, reply[0]).getResults();
    }

    private static BGABadgeRadioButton badge(Activity a, int id) {
        // Each tab button is a BGABadgeRadioButton; isShowBadge on it tells whether the unread dot
        // shows.
        return (BGABadgeRadioButton) a.findViewById(id);
    }

    /** Row i of a tab's list once it is laid out and filled. */
    private static View row(MessageActivity m, Class<? extends Fragment> page, int i) throws Exception {
        final ListView[] list = new ListView[1];
        // Each tab page is a fragment of the centre; the one of the wanted class whose view exists
        // is the page to read.
        AppRun.idleUntil(() -> {
            for (Fragment f : m.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    // Every tab uses the id system_listview for its list; getRefreshableView gives
                    // the inner ListView that holds the rows.
                    list[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.system_listview)).getRefreshableView();
                    // Row i is laid out once the child count exceeds the header count plus i: with
                    // one header, row 0 needs 2 children.
                    return list[0].getChildCount() > list[0].getHeaderViewsCount() + i;
                }
            }
            return false;
        });
        // getChildAt counts from the first visible position: with one header, i = 0 and nothing
        // scrolled, this is child 1.
        return list[0].getChildAt(list[0].getHeaderViewsCount() + i - list[0].getFirstVisiblePosition());
    }

    private static android.support.v4.view.ViewPager pager(MessageActivity m) {
        // The ViewPager's current item shows which tab is selected.
        return (android.support.v4.view.ViewPager) m.findViewById(R.id.viewpager_message);
    }

    /** Waits until a tab's list, loaded empty, shows its no-data text. */
    private static void awaitEmpty(MessageActivity m, Class<? extends Fragment> page) throws Exception {
        AppRun.idleUntil(() -> {
            for (Fragment f : m.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    // Empty is judged by the tab's tip text equalling the activity_nodata string,
                    // not by the row count.
                    return m.getString(R.string.activity_nodata).equals(text(f.getView(), R.id.message_text_tip));
                }
            }
            return false;
        });
    }

    private static View reasonRow(FeedBackActivity f, int i) throws Exception {
        ListView reasons = (ListView) f.findViewById(R.id.lv_feed_reason);
        // Waiting for more than i children makes sure row i is laid out before it is clicked.
        AppRun.idleUntil(() -> reasons.getChildCount() > i);
        return reasons.getChildAt(i);
    }
}
