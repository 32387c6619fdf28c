/*
 * Robolectric tests for the community feed in the main page's nearby tab; each runs logged in with
 * the default account and starts at the main page. showFeed switches tabs, takes the feed fragment
 * and waits until its CircleAdapter holds posts. rows, row, swipe and send all reach into that
 * fragment, so showFeed must run first. The tests like, comment, reply and post with pictures,
 * then refresh, load more or search, and check both the rows and the data the server sends back,
 * relying on the posts the server starts with.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CircleInfo;
import com.ralvefen.houserent.client.entity.bean.Huifu;
import com.ralvefen.houserent.client.network.Backend;
import com.ralvefen.houserent.client.view.adapter.CircleAdapter;
import com.ralvefen.houserent.client.view.fragment.CircleFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ralvefen.houserent.client.view.activity.MessagesTest.answered;
import static com.ralvefen.houserent.client.view.activity.Screens.click;
import static com.ralvefen.houserent.client.view.activity.Screens.shown;
import static com.ralvefen.houserent.client.view.activity.Screens.shows;
import static com.ralvefen.houserent.client.view.activity.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Issue 12: the community feed, reached by the main page's 周边 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Rule
    public final Screens screens = new Screens();
    /**
     * Set in setUp; feed stays null until showFeed runs.
     */
    private MainPageActivity main;
    private CircleFragment feed;

    @Before
    public void setUp() {
        // Logging in first makes the start screen lead on to the main page.
        Backend.login("13800000001", "123456");
        main = (MainPageActivity) screens.openNext(screens.start());
    }

    /** Taps the 周边 tab; the feed's posts once loaded. */
    private List<CircleInfo> showFeed() {
        tab(main, R.id.cb_nearby);
        // The feed is nested: it is the first child fragment of the fragment the tab shows.
        feed = (CircleFragment) shown(main).getChildFragmentManager().getFragments().get(0);
        CircleAdapter adapter = (CircleAdapter) rows().getAdapter();
        // Posts load in the background, so the adapter is polled until it has data.
        Backend.until("the posts show", () -> !adapter.getData().isEmpty());
        return adapter.getData();
    }

    private RecyclerView rows() {
        return (RecyclerView) feed.getView().findViewById(R.id.auto_rv);
    }

    /** The post's row, laid out as on a phone. */
    private View row(int position) {
        // shows with an empty text is called only to lay the screen out so the RecyclerView has
        // child rows. getChildAt counts visible children, which matches list positions only while
        // the list is at its top.
        shows(main, "");
        return rows().getChildAt(position);
    }

    private TwinklingRefreshLayout swipe() {
        return (TwinklingRefreshLayout) feed.getView().findViewById(R.id.swipe_ly);
    }

    /**
     * The comment box answers whichever post or comment was tapped last.
     */
    private void send(String text) {
        ((EditText) feed.getView().findViewById(R.id.circleEt)).setText(text);
        click(feed.getView().findViewById(R.id.sendIv));
    }

    @Test
    public void feedListsPostsAndTakesALikeACommentAndANewPost() throws Exception {
        List<CircleInfo> posts = showFeed();
        assertEquals("有人周末一起去西湖吗", posts.get(0).getContent());
        assertEquals("1", ((TextView) row(1).findViewById(R.id.tv_favort)).getText().toString());
        assertTrue(shows(main, "李四: 辛苦了"));

        // A like on the first post and a comment on the second are both checked against the loaded
        // data and the rows.
        click(row(0).findViewById(R.id.cb_favort));
        Backend.until("liked", () -> "1".equals(posts.get(0).getZan()));
        click(row(1).findViewById(R.id.ly_comment));
        send("好的");
        Backend.until("the comment shows", () -> shows(main, "张三: 好的"));
        assertEquals("2", ((TextView) row(1).findViewById(R.id.tv_comment)).getText().toString());

        // Two pictures are prepared through ProfileTest before the picker is used.
        ProfileTest.picture("a.png");
        ProfileTest.picture("b.png");
        assertTrue(shows(main, "发布"));
        // The toolbar must have a height, because the feed measures it.
        assertTrue("the toolbar the feed measures shows", main.getToolbarHeght() > 0);
        click(main.findViewById(R.id.bar_right_txt));
        SendCircleActivity send = (SendCircleActivity) screens.openNext(main);
        ((EditText) send.findViewById(R.id.tv_send_circle)).setText("新家布置好了");
        RecyclerView pictures = (RecyclerView) send.findViewById(R.id.auto_rv);
        shows(send, "");
        // The first cell of the picture grid is the add button; pickFrom chooses the first two
        // entries.
        click(pictures.getChildAt(0).findViewById(R.id.img_add_pic));
        ProfileTest.pickFrom(screens, send, 0, 1);
        answered();
        click(send.findViewById(R.id.btn_send_circle));
        Backend.until("posted", send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // After the refresh the new post is on top, so the liked post moves to index 1 and the
        // commented post to index 2.
        swipe().startRefresh();
        CircleAdapter adapter = (CircleAdapter) rows().getAdapter();
        Backend.until("the new post shows", () -> "新家布置好了".equals(adapter.getData().get(0).getContent()));
        List<CircleInfo> again = adapter.getData();
        // img_url holds comma-separated paths; each must fetch a non-empty file from the server.
        String[] paths = again.get(0).getImg_url().split(",");
        assertEquals(2, paths.length);
        for (String path : paths) {
            assertTrue(path, ProfileTest.fetch(screens.server().url() + path) > 0);
        }
        assertEquals(2, ((RecyclerView) row(0).findViewById(R.id.rc_show_pic)).getAdapter().getItemCount());
        assertEquals("1", again.get(1).getZan());
        assertEquals(1, again.get(1).getIs_zan());
        // The like box is disabled once the user has liked the post.
        assertFalse("liked once", row(1).findViewById(R.id.cb_favort).isEnabled());
        // The new comment follows the post's existing one.
        Huifu comment = again.get(2).getHuifu().get(1);
        assertEquals("张三", comment.getUser_name());
        assertEquals("好的", comment.getContent());
    }

    @Test
    public void emptyTextIsRefusedAndAReplyAnswersOthersOnly() {
        List<CircleInfo> posts = showFeed();
        // Counting shown dialogs before and after proves that no request started, since a request
        // would open a loading dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(row(1).findViewById(R.id.ly_comment));
        send("");
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing sent", dialogs, ShadowDialog.getShownDialogs().size());

        // Tapping 李四's comment answers him; the answer is a reply (type 2).
        click(((ViewGroup) row(1).findViewById(R.id.commentList)).getChildAt(0));
        send("谢谢");
        Backend.until("the reply shows", () -> shows(main, "张三 回复 李四: 谢谢"));
        assertEquals(2, posts.get(1).getHuifu().get(1).getType());
        // Tapping one's own reply opens no box.
        click(((ViewGroup) row(1).findViewById(R.id.commentList)).getChildAt(1));
        assertEquals(View.GONE, feed.getView().findViewById(R.id.editTextBodyLl).getVisibility());
        // The backend keeps it answering 李四 too.
        swipe().startRefresh();
        answered();
        assertTrue(shows(main, "张三 回复 李四: 谢谢"));

        tab(main, R.id.cb_mine);
        // The publish action belongs only to the nearby tab's toolbar.
        assertFalse("the other tabs keep their own toolbars", shows(main, "发布"));
        // Opened directly, the send screen does nothing with no text and no picture: it stays open
        // and shows no dialog.
        SendCircleActivity send = (SendCircleActivity) screens.open(new Intent(main, SendCircleActivity.class));
        dialogs = ShadowDialog.getShownDialogs().size();
        click(send.findViewById(R.id.btn_send_circle));
        assertFalse(send.isFinishing());
        assertEquals("nothing sent", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aSearchAfterMorePagesStartsAtPageOneAndTheListStillRefreshes() {
        showFeed();
        // Loads another page before searching, so the search must reset to page one and return its
        // single match.
        swipe().startLoadMore();
        answered();
        ((EditText) feed.getView().findViewById(R.id.et_search)).setText("西溪");
        click(feed.getView().findViewById(R.id.btn_search));
        answered();
        CircleAdapter adapter = (CircleAdapter) rows().getAdapter();
        assertEquals(1, adapter.getData().size());
        assertTrue(shows(main, "李四: 辛苦了"));

        // The row that showed those replies now shows a post without any.
        swipe().startRefresh();
        answered();
        // A refresh after the search returns two posts, so the search no longer filters the list.
        assertEquals(2, adapter.getData().size());
        // isShown is false when the comment list or any ancestor is hidden.
        assertFalse("no replies left over", row(0).findViewById(R.id.commentList).isShown());
    }
}
