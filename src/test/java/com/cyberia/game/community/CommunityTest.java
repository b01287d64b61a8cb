/*
 * Robolectric tests that drive the app's comment, question-and-answer and feedback screens
 * in-process against a stub HTTP server, then check both what the screens show and what the server
 * stored. Each test starts from a game page or the main screen's fifth tab. It opens screens by
 * clicking, and passes activity results back by hand, since Robolectric runs no real activity
 * stack. The shared static server is read through reflection by stored and upload, so a test can
 * check the saved JSON and uploaded bytes. Helpers build screen intents, generate a fixed noisy
 * PNG, and tap labels by climbing to the nearest clickable ancestor.
 */
package com.cyberia.game.community;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppCase;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.activity.ComplaintFeedbackActivity;
import com.cyberia.game.ui.main.activity.FeedbackActivity;
import com.cyberia.game.ui.main.activity.GameAnswerActivity;
import com.cyberia.game.ui.main.activity.SelectGameActivity;
import com.cyberia.game.ui.manager.activity.CommentNewListActivity;
import com.cyberia.game.ui.manager.activity.GameCommentActivity;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.widget.FullListView;
import com.foamtrace.photopicker.PhotoPickerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments, questions and answers, and feedback, each begun on the game detail screen or the "me" tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTest extends AppCase {


    @Test
    public void writesCommentWithAlbumPictureAndCameraShot() throws Exception {
        // Grants storage and camera up front so the album and camera paths do not stop at a
        // permission request.
        grant();
        login("shanhai01", "abc12345");
        GameDetailActivity detail = gameDetail("101", "问剑仙途");
        detail.findViewById(R.id.add_comment_img).performClick();
        // The launch intent is peeked, which leaves it queued for follow; it is kept so the
        // comment screen's result can be handed back to the game page at the end.
        Intent writeIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        GameCommentActivity write = follow(GameCommentActivity.class);

        // album: the picker hands the pick to the system chooser, which returns a 1.2 MB picture
        File picture = picture("album.png");
        // The album path goes through two results: the picker starts the system chooser, the
        // chooser's answer is delivered to the picker, and the picker's own result is then
        // forwarded to the comment screen.
        write.findViewById(R.id.select_pic_parent).performClick();
        write.findViewById(R.id.dialog_album).performClick();
        Intent pickIntent = shadowOf(write).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickIntent).setup().get();
        // RESULT_OK with a file Uri stands for what the chooser would return; the picker turns it
        // into the result read just below.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        shadowOf(write).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        GridView grid = write.findViewById(R.id.noScrollgridview);
        assertEquals(View.VISIBLE, grid.getVisibility());

        // camera: the grid's add cell, take a picture, crop it, confirm
        grid.performItemClick(null, 1, 0);
        write.findViewById(R.id.take_picture).performClick();
        Intent camera = shadowOf(write).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app asked the camera to write to EXTRA_OUTPUT, so copying the PNG to that path plays
        // the camera's part before RESULT_OK is delivered with no data.
        copy(picture, new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);
        // Peeked before follow so the crop screen's result can be matched to the request that
        // started it.
        Intent clipIntent = shadowOf(write).peekNextStartedActivityForResult().intent;
        ClipImageActivity clip = follow(ClipImageActivity.class);
        clip.findViewById(R.id.title_bar_right).performClick();
        shadowOf(write).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // Three cells: the album picture, the cropped camera picture, and the add cell.
        assertEquals(3, grid.getAdapter().getCount());

        ((EditText) write.findViewById(R.id.identity_card_edit)).setText("画面精致，剧情也很有意思，值得一玩");
        // The title bar button opens a confirm dialog, and ensure_text in it does the posting.
        write.findViewById(R.id.title_bar_right).performClick();
        write.findViewById(R.id.ensure_text).performClick();
        waitFor("the comment to be posted", write::isFinishing);
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());

        JsonObject stored = find(stored("comments"), "content", "画面精致，剧情也很有意思，值得一玩");
        JsonArray pics = stored.getAsJsonArray("pics");
        // Only the two pictures are stored; the add cell is a grid entry, not an upload.
        assertEquals(2, pics.size());
        for (JsonElement pic : pics) {
            byte[] bytes = upload(pic.getAsString());
            // Each upload must be smaller than the roughly 1.2 MB source and begin with 0xFF 0xD8,
            // the JPEG start marker; the & 0xff turns the signed byte -1 into 255 for the first
            // test.
            assertTrue("compressed to a smaller JPEG", bytes.length < picture.length() && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8);
        }

        // Hands the write screen's result code to the game page, as the system would on return,
        // before the comments tab is opened to look for the new text.
        shadowOf(detail).receiveResult(writeIntent, shadowOf(write).getResultCode(), null);
        detail.findViewById(R.id.kf_parent).performClick();
        waitFor("the new comment on the game page's comment tab", () -> texts(detail).contains("画面精致，剧情也很有意思，值得一玩"));
    }

    @Test
    public void commentRules() throws Exception {
        GameDetailActivity detail = gameDetail("201", "江湖侠客录");
        // drain() comes before the click, so the login check that follows is made against this
        // click's launch alone.
        drain();
        detail.findViewById(R.id.add_comment_img).performClick();
        opened(LoginActivity.class);

        login("xiaoyu02", "abc12345");
        detail.findViewById(R.id.add_comment_img).performClick();
        GameCommentActivity write = follow(GameCommentActivity.class);
        EditText text = write.findViewById(R.id.identity_card_edit);
        write.findViewById(R.id.title_bar_right).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Trimmed, this is three characters and even untrimmed it is seven, so it fails the
        // ten-character minimum rather than the empty check.
        text.setText("  太短了  ");
        idle(10);
        write.findViewById(R.id.title_bar_right).performClick();
        assertEquals("评论内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        // A rejected comment never opens the confirm dialog, so its button is absent.
        assertNull(write.findViewById(R.id.ensure_text));

        // the server cannot be reached: the error is shown and the text stays for another try
        text.setText("门派玩法很有意思，新手也容易上手");
        idle(10);
        write.findViewById(R.id.title_bar_right).performClick();
        // The port is read from the configured API base URL before stopping, so the server can be
        // restarted on the same address.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        server.stop();
        try {
            write.findViewById(R.id.ensure_text).performClick();
            waitFor("the error", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarted in finally so later tests have a server even when the wait fails.
            server = StubServer.start(port);
        }
        // On a network failure the screen stays open and keeps the typed text.
        assertFalse(write.isFinishing());
        assertEquals("门派玩法很有意思，新手也容易上手", text.getText().toString());
    }

    @Test
    public void readsCommentsRepliesAndLikes() {
        login("shanhai01", "abc12345");
        GameDetailActivity detail = gameDetail("101", "问剑仙途");
        detail.findViewById(R.id.comment_more).performClick();
        CommentNewListActivity list = follow(CommentNewListActivity.class);
        waitFor("the comments", () -> texts(list).contains("画面很精致，BT版福利也多，推荐！"));
        assertTrue(texts(list).containsAll(List.of("回合制玩起来很轻松，就是前期任务有点多。", "小雨: 同感，VIP8送得很大方。")));

        ExpandableListView groups = ((PullToRefreshExpandableListView) list.findViewById(R.id.detail_page_lv_comment)).getRefreshableView();
        int group = 0;
        // Walks the groups until the bean with id 9001 is found, because its position depends on
        // the list's ordering.
        while (!"9001".equals(((CommentDetailBean) groups.getExpandableListAdapter().getGroup(group)).getId())) {
            group++;
        }
        // A group index is not a list position; packing the group and mapping it to a flat
        // position gives the row index performItemClick expects.
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        GameCommentDetailActivity comment = follow(GameCommentDetailActivity.class);
        waitFor("the replies", () -> texts(comment).contains("回复 小雨 是的，前期很爽。"));
        assertTrue(texts(comment).containsAll(List.of("山海客", "画面很精致，BT版福利也多，推荐！", "同感，VIP8送得很大方。")));
        TextView likes = comment.findViewById(R.id.comment_like_text);
        // The stub data holds one like on comment 9001; liking it should raise the count to 2 both
        // on screen and in the stored likes array.
        assertEquals("1", likes.getText().toString());

        comment.findViewById(R.id.like_num_parent).performClick();
        waitFor("the like", () -> "2".contentEquals(likes.getText()));
        assertEquals(2, find(stored("comments"), "id", "9001").getAsJsonArray("likes").size());

        idle(10);
        comment.findViewById(R.id.detail_page_do_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("福利确实多");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        waitFor("the reply", () -> texts(comment).contains("福利确实多"));
        // The reply count on screen becomes 3 once the new reply lands.
        assertEquals("3", ((TextView) comment.findViewById(R.id.comment_num_text)).getText().toString());

        // reply to a reply, then like that reply
        ListView replies = ((FullListView) comment.findViewById(R.id.reply_list_view)).getPullListView().getRefreshableView();
        idle(10);
        rowWith(replies, "同感，VIP8送得很大方。").findViewById(R.id.reply_parent).performClick();
        sheet = ShadowDialog.getLatestDialog();
        EditText replyText = sheet.findViewById(R.id.dialog_comment_et);
        // Replying to a reply addresses the reply's author, which shows in the hint.
        assertEquals("回复 小雨 的评论", replyText.getHint().toString());
        replyText.setText("同意楼上");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        // The new reply is appended at the end, so each poll scrolls to the last row to get it
        // bound before its text is searched.
        waitFor("the reply to a reply at the end of the list", () -> {
            replies.setSelection(replies.getCount() - 1);
            return texts(comment).contains("回复 小雨 同意楼上");
        });
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // Scrolls back to the top so the earlier reply's row is bound again before it is looked
        // up.
        replies.setSelection(0);
        idle(10);
        View row = rowWith(replies, "同感，VIP8送得很大方。");
        row.findViewById(R.id.comment_item_like_parent).performClick();
        waitFor("the reply's like", () -> "1".contentEquals(((TextView) row.findViewById(R.id.comment_item_like_num)).getText()));
        // The like is recorded on reply 9101 in the replies list, separately from the comment's
        // own likes.
        assertEquals(1, find(stored("replies"), "id", "9101").getAsJsonArray("likes").size());
    }

    @Test
    public void commentDetailRules() {
        GameCommentDetailActivity comment = commentDetail("9004", "傲世神途GM版");
        waitFor("the comment", () -> texts(comment).contains("GM助手每天都能领，爽快。"));
        // Cleared after the page loads, so each login check below is met only by the click just
        // before it.
        drain();
        comment.findViewById(R.id.like_num_parent).performClick();
        opened(LoginActivity.class);
        idle(10);
        comment.findViewById(R.id.detail_page_do_comment).performClick();
        opened(LoginActivity.class);

        login("shanhai01", "abc12345");
        GameCommentDetailActivity again = commentDetail("9004", "傲世神途GM版");
        waitFor("the comment", () -> texts(again).contains("GM助手每天都能领，爽快。"));
        again.findViewById(R.id.like_num_parent).performClick();
        // This account has already liked comment 9004 in the stub data, so a second like is
        // refused with a toast.
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        idle(10);
        again.findViewById(R.id.detail_page_do_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("   ");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void asksQuestion() {
        login("xiaoyu02", "abc12345");
        GameDetailActivity detail = gameDetail("101", "问剑仙途");
        detail.findViewById(R.id.bt_qingjiao).performClick();
        GameAnswerActivity questions = follow(GameAnswerActivity.class);
        waitFor("the questions", () -> texts(questions).contains("问剑仙途的VIP礼包在哪里领？"));

        questions.findViewById(R.id.tv_qingjiao).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText text = sheet.findViewById(R.id.dialog_comment_et);
        text.setText("礼包在哪领");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        // "礼包在哪领" is five characters, and the rule wants more than five, so it is refused and the
        // sheet stays open.
        assertEquals("回复字数需多于5个字", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        text.setText("新手第一天应该怎么玩？");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        waitFor("the new question", () -> texts(questions).contains("新手第一天应该怎么玩？"));
        assertEquals("问题发表成功", ShadowToast.getTextOfLatestToast());
        List<String> shown = texts(questions);
        // The same first and last index proves the refresh after posting did not list the old
        // question twice.
        assertEquals("each question once", shown.indexOf("问剑仙途的VIP礼包在哪里领？"), shown.lastIndexOf("问剑仙途的VIP礼包在哪里领？"));
        // New questions are listed ahead of older ones.
        assertTrue(shown.indexOf("新手第一天应该怎么玩？") < shown.indexOf("问剑仙途的VIP礼包在哪里领？"));
        // The stored question carries the asking account's member id, 10002.
        assertEquals("10002", find(stored("questions"), "question", "新手第一天应该怎么玩？").get("member").getAsString());
    }

    @Test
    public void answersQuestion() {
        login("shanhai01", "abc12345");
        AnswerDetailsActivity answers = openQuestionOf(gameDetail("101", "问剑仙途"), "问剑仙途的VIP礼包在哪里领？");
        waitFor("the answers", () -> texts(answers).contains("主界面右上角福利-VIP礼包里领取。"));
        assertTrue(answers.findViewById(R.id.detail_page_do_comment).isShown());
        // tv_jiren starts at 2 for this question's answers and should read 3 once an answer is
        // added.
        assertEquals("2", ((TextView) answers.findViewById(R.id.tv_jiren)).getText().toString());

        answers.findViewById(R.id.detail_page_do_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Submitting with nothing typed must be refused before any request.
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        assertEquals("回答不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("每天登录也能领一份");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        waitFor("the new answer", () -> texts(answers).contains("每天登录也能领一份"));
        assertEquals("答案已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) answers.findViewById(R.id.tv_jiren)).getText().toString());
        // The answer is stored under member 10001, the account logged in for this test.
        assertEquals("10001", find(stored("answers"), "content", "每天登录也能领一份").get("member").getAsString());
    }

    @Test
    public void questionRules() {
        GameDetailActivity detail = gameDetail("201", "江湖侠客录");
        detail.findViewById(R.id.bt_qingjiao).performClick();
        GameAnswerActivity guest = follow(GameAnswerActivity.class);
        waitFor("the questions", () -> texts(guest).contains("江湖侠客录哪个门派适合新手？"));
        // Clears launches made so far, so the login check sees only the ask button's launch.
        drain();
        guest.findViewById(R.id.tv_qingjiao).performClick();
        opened(LoginActivity.class);

        // someone who has not played the game cannot answer
        login("xiaoyu02", "abc12345");
        AnswerDetailsActivity answers = openQuestionOf(detail, "江湖侠客录哪个门派适合新手？");
        // For an account that has not played the game, the answer bar is hidden and the
        // detail_gone view takes its place, answering taps with a toast.
        assertFalse(answers.findViewById(R.id.detail_page_do_comment).isShown());
        answers.findViewById(R.id.detail_gone).performClick();
        assertEquals("没玩过该游戏，不能回答哦", ShadowToast.getTextOfLatestToast());

        // the asker cannot answer their own question
        login("shanhai01", "abc12345");
        AnswerDetailsActivity own = openQuestionOf(detail, "江湖侠客录哪个门派适合新手？");
        // The asker sees neither the answer bar nor the explaining view.
        assertFalse(own.findViewById(R.id.detail_page_do_comment).isShown());
        assertFalse(own.findViewById(R.id.detail_gone).isShown());
    }

    @Test
    public void sendsGameFeedback() throws Exception {
        grant();
        login("xiaoyu02", "abc12345");
        GameDetailActivity detail = gameDetail("101", "问剑仙途");
        detail.findViewById(R.id.ll_fankui).performClick();
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        // The feedback screen opens already showing the game it was started from.
        assertTrue(texts(feedback).contains("问剑仙途"));

        tapLabel(feedback, "含有不良插件");
        // The tap matches part of the choice's label; the stored type below holds the full
        // "无法安装或启动".
        tapLabel(feedback, "无法安装");
        ((EditText) feedback.findViewById(R.id.comment_edit)).setText("安装后打不开，一直黑屏");
        ((EditText) feedback.findViewById(R.id.ed_phone)).setText("13900001111");
        ((EditText) feedback.findViewById(R.id.ed_qq)).setText("12345678");
        File picture = picture("feedback.png");
        ImageView add = feedback.findViewById(R.id.photo_add_icon);
        assertTrue(add.isShown() && add.getDrawable() != null);
        add.performClick();
        pickFromAlbum(feedback, picture);

        feedback.findViewById(R.id.ll_selgame).performClick();
        // Peeked so the chosen game can be returned to the feedback screen after follow opens the
        // picker.
        Intent selectIntent = shadowOf(feedback).peekNextStartedActivityForResult().intent;
        SelectGameActivity select = follow(SelectGameActivity.class);
        waitFor("the games", () -> texts(select).contains("三国烽火令"));
        ListView games = select.findViewById(R.id.tradeListView);
        View row = rowWith(games, "三国烽火令");
        // Item clicks need the adapter position, so it is looked up from the row rather than
        // assumed.
        games.performItemClick(row, games.getPositionForView(row), 0);
        // Choosing a game finishes the picker at once, so its result is ready to forward.
        assertTrue(select.isFinishing());
        shadowOf(feedback).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("三国烽火令", ((TextView) feedback.findViewById(R.id.tv_game)).getText().toString());

        idle(10);
        feedback.findViewById(R.id.bt_tijiao).performClick();
        feedback.findViewById(R.id.ensure_text).performClick();
        waitFor("the feedback to be sent", feedback::isFinishing);
        JsonObject stored = find(stored("feedback"), "content", "安装后打不开，一直黑屏");
        // The game chosen in the picker, 102, replaces the page's game, 101, in what is sent.
        assertEquals("102", stored.get("game_id").getAsString());
        assertEquals("12345678", stored.get("qq").getAsString());
        assertEquals("13900001111", stored.get("phone").getAsString());
        // Types are sent as a JSON array encoded into one string, in the order they were tapped.
        assertEquals("[\"含有不良插件\",\"无法安装或启动\"]", stored.get("type").getAsString());
        assertEquals(1, stored.getAsJsonArray("pics").size());
    }

    @Test
    public void sendsReportAndGeneralFeedback() {
        login("xiaoyu02", "abc12345");
        // Tab index 4 is the main screen's last tab, which holds the complaint and feedback entry.
        Activity me = tab(startMain(), 4);
        me.findViewById(R.id.ll_tousu).performClick();
        ComplaintFeedbackActivity complaint = follow(ComplaintFeedbackActivity.class);
        // Fragment 0 is the report tab that the complaint screen shows first.
        View report = complaint.getSupportFragmentManager().getFragments().get(0).getView();

        // report tab: a game must be chosen
        ((EditText) report.findViewById(R.id.comment_edit)).setText("游戏里有不良内容");
        ((EditText) report.findViewById(R.id.ed_qq)).setText("87654321");
        tapLabel(report, "色情内容");
        report.findViewById(R.id.bt_tijiao).performClick();
        // The confirm dialog still opens, but sending is refused while no game is chosen.
        complaint.findViewById(R.id.ensure_text).performClick();
        assertEquals("请先选择反馈的游戏", ShadowToast.getTextOfLatestToast());
        idle(10);
        report.findViewById(R.id.ll_selgame).performClick();
        Intent selectIntent = shadowOf(complaint).peekNextStartedActivityForResult().intent;
        SelectGameActivity select = follow(SelectGameActivity.class);
        waitFor("the games", () -> texts(select).contains("星辰卡牌师"));
        ((EditText) select.findViewById(R.id.search_edit)).setText("卡牌");
        select.findViewById(R.id.search_parent).performClick();
        ListView games = select.findViewById(R.id.tradeListView);
        // The search narrows the list to one row, which is why position 0 is used for the click.
        waitFor("the search", () -> games.getAdapter().getCount() == 1);
        games.performItemClick(rowWith(games, "星辰卡牌师"), 0, 0);
        shadowOf(complaint).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(10);
        report.findViewById(R.id.bt_tijiao).performClick();
        complaint.findViewById(R.id.ensure_text).performClick();
        waitFor("the report to be sent", complaint::isFinishing);
        JsonObject sent = find(stored("feedback"), "content", "游戏里有不良内容");
        assertEquals("202", sent.get("game_id").getAsString());
        assertEquals("[\"色情内容\"]", sent.get("type").getAsString());

        // general tab: every field is required
        idle(10);
        me.findViewById(R.id.ll_tousu).performClick();
        ComplaintFeedbackActivity general = follow(ComplaintFeedbackActivity.class);
        // Switching to the second tab creates or shows fragment 1, read after an idle so its view
        // exists.
        general.findViewById(R.id.game_rank_text).performClick();
        idle(10);
        View page = general.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) page.findViewById(R.id.ed_rr)).setText("希望增加夜间模式");
        ((EditText) page.findViewById(R.id.tv_phone_type)).setText("Pixel 7");
        ((EditText) page.findViewById(R.id.tv_game)).setText("萌宠消消乐");
        ((EditText) page.findViewById(R.id.ed_qq)).setText("11223344");
        page.findViewById(R.id.bt_tijiao).performClick();
        // Every other field is filled, so the phone check is the one that fails here.
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.ed_phone)).setText("13900002222");
        idle(10);
        page.findViewById(R.id.bt_tijiao).performClick();
        general.findViewById(R.id.ensure_text).performClick();
        waitFor("the feedback to be sent", general::isFinishing);
        JsonObject suggestion = find(stored("feedback"), "content", "希望增加夜间模式");
        // General feedback is stored with source type suggest and, unlike the report, carries the
        // typed game name rather than a game id.
        assertEquals("suggest", suggestion.get("source_type").getAsString());
        assertEquals("萌宠消消乐", suggestion.get("game_name").getAsString());
        // The device field on the page is stored under label.
        assertEquals("Pixel 7", suggestion.get("label").getAsString());
    }

    @Test
    public void feedbackRules() {
        GameDetailActivity detail = gameDetail("101", "问剑仙途");
        drain();
        detail.findViewById(R.id.ll_fankui).performClick();
        opened(LoginActivity.class);

        login("xiaoyu02", "abc12345");
        detail.findViewById(R.id.ll_fankui).performClick();
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.comment_edit)).setText("闪退");
        feedback.findViewById(R.id.bt_tijiao).performClick();
        // With text present and QQ empty, the QQ check fires first.
        assertEquals("联系QQ不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.comment_edit)).setText("");
        ((EditText) feedback.findViewById(R.id.ed_qq)).setText("12345678");
        idle(10);
        feedback.findViewById(R.id.bt_tijiao).performClick();
        // With QQ present and text empty, the content check fires, and the screen stays open.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    // ---- helpers

    private static void grant() {
        // Granted on the shadow application, so permission checks anywhere in the app pass without
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The game page, as the games list or home screen opens it. */
    static GameDetailActivity gameDetail(String gameId, String name) {
        // The game page reads its game from the gameId and gameName extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", name);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // A non-empty game name is the sign that the page's data has loaded; the extra idle lets
        // work queued after that settle before tests click.
        waitFor("the game page", () -> ((TextView) detail.findViewById(R.id.game_name)).getText().length() > 0);
        idle(300);
        return detail;
    }

    /** A comment's page, as the game page's comment list opens it. */
    private static GameCommentDetailActivity commentDetail(String commentId, String gameName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCommentDetailActivity.class);
        // The comment id goes in the topicId extra.
        intent.putExtra("topicId", commentId);
        intent.putExtra("gameName", gameName);
        return Robolectric.buildActivity(GameCommentDetailActivity.class, intent).setup().get();
    }

    private static AnswerDetailsActivity openQuestionOf(GameDetailActivity detail, String question) {
        detail.findViewById(R.id.bt_qingjiao).performClick();
        GameAnswerActivity questions = follow(GameAnswerActivity.class);
        waitFor("the questions", () -> texts(questions).contains(question));
        // The questions list is another FullListView; rows are looked up in its inner ListView.
        ListView list = ((FullListView) questions.findViewById(R.id.lv_wendaListView)).getPullListView().getRefreshableView();
        View row = rowWith(list, question);
        list.performItemClick(row, list.getPositionForView(row), 0);
        return follow(AnswerDetailsActivity.class);
    }

    /** Answers the album dialog the screen just opened with one picture from the system chooser. */
    private static void pickFromAlbum(Activity screen, File picture) {
        screen.findViewById(R.id.dialog_album).performClick();
        // The same two-step result path as the album part of the comment test: chooser answers the
        // picker, picker answers the screen.
        Intent pickIntent = shadowOf(screen).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickIntent).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        shadowOf(screen).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A 600x600 noisy PNG (about 1.2 MB) in the app's cache folder. */
    private static File picture(String name) throws Exception {
        // 600 × 600 = 360,000 ARGB pixels; random noise barely compresses, so the PNG comes to
        // about three bytes per pixel, near 1.1 to 1.2 MB.
        int[] pixels = new int[600 * 600];
        // A fixed seed gives the same picture on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing in 0xff000000 sets alpha to 255 so every pixel is opaque.
            pixels[i] = random.nextInt() | 0xff000000;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 600, 600, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 keeps the file large, so the later size check shows the app's own
            // compression.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void copy(File from, File to) throws Exception {
        // The camera's output folder may not exist yet, so it is created before copying.
        to.getParentFile().mkdirs();
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** Taps the choice showing this label, as a person does. */
    private static void tapLabel(Object screen, String label) {
        // Takes either an activity, searched from its decor view, or a fragment's root view.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        View view = withText(root, label);
        // The label is often a child of the clickable choice, so parents are climbed until one has
        // a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(10);
    }

    /** What the server keeps: one list of its store. */
    static JsonArray stored(String list) {
        // Reads the stub server's private store, then its db object, whose named arrays hold what
        // each request saved.
        JsonObject db = (JsonObject) field(field(server, "store"), "db");
        return db.getAsJsonArray(list);
    }

    private static byte[] upload(String url) {
        Map<?, ?> uploads = (Map<?, ?>) field(field(server, "store"), "uploads");
        // Uploads are keyed by the path after the host: for ".../upload/a.jpg" the index of
        // "/upload/" plus one skips its slash, giving "upload/a.jpg". If the marker is absent, -1
        // + 1 = 0 and the whole URL is the key.
        return (byte[]) uploads.get(url.substring(url.indexOf("/upload/") + 1));
    }

    static JsonObject find(JsonArray list, String key, String value) {
        // Objects without the key are skipped; with duplicates, the first match in stored order
        // wins.
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // An empty list or no match fails the test with the key and value named.
        throw new AssertionError("nothing stored with " + key + " = " + value);
    }
}
