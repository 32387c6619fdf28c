/*
 * Drives the messages hub, its category list, message settings, contacts and push-click handling
 * under Robolectric against the test Backend, checking what the screens show rather than their
 * internals. Most tests log in, start the app through the Screens rule and reach the hub through
 * openMessages, then wait with Backend.until for each server answer before asserting. The helpers
 * turn asynchronous or gesture steps into synchronous ones: answered waits out loading dialogs,
 * touch lays out a fixed 480x300 window around a side-bar touch, and push delivers a notification
 * click broadcast and returns the screen it starts.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.ContactsBean;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.network.Backend;
import com.ralvefen.houserent.client.push.NotificationBroadcast;
import com.ralvefen.houserent.client.view.adapter.ContactAdapter;
import com.ralvefen.houserent.client.view.fragment.ContractFragment;
import com.ralvefen.houserent.client.view.fragment.HomeFragment;
import com.ralvefen.houserent.client.view.widget.SideBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.ralvefen.houserent.client.view.activity.Screens.click;
import static com.ralvefen.houserent.client.view.activity.Screens.shown;
import static com.ralvefen.houserent.client.view.activity.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: messages (J47), message settings (J48), contacts (J49) and push clicks, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Every screen in these tests is reached through this rule's start, open and openNext, so the
     * static click, shown and shows helpers act on screens it opened.
     */
    @Rule
    public final Screens screens = new Screens();

    /** Logs in as 张三, starts the app and opens 消息 from the contract tab's header. */
    private MeaageActivity openMessages() {
        // Logging in before start lets the started app go on to the main page that openNext casts
        // to MainPageActivity.
        Backend.login("13800000001", "123456");
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        // skim_history sits in the header of the fragment the main page shows, and its click
        // starts the hub.
        click(shown(main).getView().findViewById(R.id.skim_history));
        return (MeaageActivity) screens.openNext(main);
    }

    /** Runs the main looper until no dialog (a request's loading dialog) shows. */
    static void answered() {
        // Idling first lets the click's posted work run and its loading dialog appear; without it
        // the check below could find no dialog yet and pass at once.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.until("the request is answered", () -> {
            // getShownDialogs also lists dialogs already dismissed, so each one is checked with
            // isShowing instead of the list being counted.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void eachCategoryShowsItsLatestAndUnreadThenAMessageIsDeleted() {
        MeaageActivity hub = openMessages();
        // One wait on the account category covers the load that fills the other two categories as
        // well.
        Backend.until("the latest bill shows", () -> shows(hub, "8月房租账单已生成"));
        assertTrue(shows(hub, "欢迎使用租房助手"));
        assertTrue(shows(hub, "房东已同意您的续租"));
        // newstips1 to newstips3 are the three categories' unread markers: the first category has
        // nothing unread, the second and third do.
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.newstips1).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.newstips2).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.newstips3).getVisibility());

        click(hub.findViewById(R.id.account_message));
        MessageNoticeActivity list = (MessageNoticeActivity) screens.openNext(hub);
        Backend.until("the account messages show", () -> shows(list, "7月水电费账单已生成"));
        assertTrue(shows(list, "8月房租账单已生成"));
        assertFalse(shows(list, "房东已同意您的续租"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.message_list);
        // Deletes the first row, the newest account message; the row leaves the list before the
        // server answers, so answered() is still needed before reopening the hub.
        click(rows.getChildAt(0).findViewById(R.id.delect_btn));
        assertFalse(shows(list, "8月房租账单已生成"));
        answered();

        // A fresh hub reloads from the server, so the earlier bill is now the latest; its marker
        // is hidden because listing the category marked it read.
        MeaageActivity again = (MeaageActivity) screens.open(new Intent(hub, MeaageActivity.class));
        Backend.until("the earlier bill is the latest", () -> shows(again, "7月水电费账单已生成"));
        assertEquals("read once listed", View.INVISIBLE, again.findViewById(R.id.newstips2).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.newstips3).getVisibility());
    }

    @Test
    public void messagesWithATokenTheServerDoesNotKnowAskForLogin() {
        // Any token the server does not recognise makes the hub's first request fail.
        LocalFile.setToken("unknown");
        MeaageActivity hub = (MeaageActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), MeaageActivity.class));
        // The failed request starts LoginActivity and clears the stored token to an empty string.
        assertEquals(LoginActivity.class.getName(), Screens.next(hub).getComponent().getClassName());
        assertEquals("", LocalFile.getToken());
    }

    @Test
    public void settingsAreSavedAndTheCachedUserFollows() {
        MeaageActivity hub = openMessages();
        click(hub.findViewById(R.id.setting));
        MessageSettingActivity settings = (MessageSettingActivity) screens.openNext(hub);
        answered();
        click(settings.findViewById(R.id.refuse_mesasge));
        // Each click flips one switch; the wait ends once the server's answer has updated the
        // cached user with that field at "1".
        Backend.until("refuse is cached", () -> "1".equals(LocalFile.getUserInfo().getIs_msr()));
        click(settings.findViewById(R.id.silent_message));
        Backend.until("silent is cached", () -> "1".equals(LocalFile.getUserInfo().getIs_jm()));

        // A new start reads the user from the server again.
        LocalFile.setUserInfo(new UserInfo());
        // The cached user was blanked above, so its fields stay null until this start fetches the
        // user again, which the next wait detects.
        screens.openNext(screens.start());
        Backend.until("the user is cached again", () -> LocalFile.getUserInfo().getIs_jm() != null);
        // The reopened settings screen takes its checkbox states from the refreshed cache.
        Activity reopened = screens.open(new Intent(hub, MessageSettingActivity.class));
        assertTrue(((CheckBox) reopened.findViewById(R.id.refuse_mesasge)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.silent_message)).isChecked());

        click(reopened.findViewById(R.id.refuse_mesasge));
        // Turning refuse off leaves silent at "1", so each switch saves only its own field.
        Backend.until("refuse is off again", () -> "0".equals(LocalFile.getUserInfo().getIs_msr()));
        assertEquals("1", LocalFile.getUserInfo().getIs_jm());
    }

    @Test
    public void contactsAreSortedByPinyinAndALetterJumpsToItsFirst() {
        MeaageActivity hub = openMessages();
        click(hub.findViewById(R.id.tv_message));
        ContactsActivity contacts = (ContactsActivity) screens.openNext(hub);
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.auto_rv);
        ContactAdapter adapter = (ContactAdapter) list.getAdapter();
        // Waits on the adapter's data rather than on rows, since not every row fits the screen.
        Backend.until("the contacts show", () -> adapter.getData().size() == 8);
        List<String> names = new ArrayList<>();
        for (ContactsBean c : adapter.getData()) {
            names.add(c.getSort_char() + c.getUname());
        }
        // Each entry is the sort letter joined to the name: lettered groups in A to Z order, then
        // the names starting with a digit under # at the end.
        assertEquals("[A安然, C陈静, L李四, L刘洋, W王房东, Z赵敏, #1号楼管家, #24小时维修]", names.toString());
        assertTrue(shows(contacts, "L"));

        // On a short screen the list scrolls; a letter moves its first contact to the top.
        SideBar sideBar = (SideBar) contacts.findViewById(R.id.sidebar);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // Slot 11 is L (A=0 … Z=25, #=26); the first L contact is at position 2 after A and C, so
        // the list scrolls it to the top and the overlay shows L.
        touch(contacts, sideBar, 11);
        assertEquals("L", ((TextView) contacts.findViewById(R.id.dialog)).getText().toString());
        assertEquals(2, manager.findFirstVisibleItemPosition());
        // Slot 1 is B, which has no contact, so the list stays put; slot 2 is C, the contact at
        // position 1.
        touch(contacts, sideBar, 1);
        assertEquals("no contact under B: the list stays", 2, manager.findFirstVisibleItemPosition());
        touch(contacts, sideBar, 2);
        assertEquals(1, manager.findFirstVisibleItemPosition());
    }

    /** Touches the side bar's letter (0 A .. 26 #) on a 480x300 screen and lays it out again. */
    private static void touch(Activity activity, SideBar sideBar, int letter) {
        View decor = activity.getWindow().getDecorView();
        // Laying out first gives the side bar a height to split; the layout after the touch lets
        // the list apply its scroll before positions are read.
        layout(decor);
        // Aims at the middle of the letter's slot among 27 equal slots: for letter 11 on a side
        // bar 270 px high, y = 11.5 / 27 × 270 = 115.
        float y = (letter + 0.5f) / 27 * sideBar.getHeight();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        layout(decor);
    }

    private static void layout(View decor) {
        // EXACTLY specs fix the window at 480x300, shorter than the eight rows, so the list must
        // scroll.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 300);
    }

    @Test
    public void aPushClickOpensQuickPayOrTheMainPageOnItsTab() {
        Backend.login("13800000001", "123456");
        // Message type 1001 starts QuickPayActivity.
        Intent bill = push(1001);
        assertEquals(QuickPayActivity.class.getName(), bill.getComponent().getClassName());

        // A type the app does not map, 9999, opens the main page on its home tab.
        MainPageActivity houses = (MainPageActivity) screens.open(push(9999));
        assertTrue(shown(houses) instanceof HomeFragment);
        Intent contracts = push(2003);
        // Type 2003 carries status 2, which makes the main page open on the contract tab.
        assertEquals(2, contracts.getIntExtra("status", 0));
        assertTrue(shown((MainPageActivity) screens.open(contracts)) instanceof ContractFragment);
    }

    /** Sends the receiver the click on a notification whose exinfo has the type; the screen it starts. */
    private static Intent push(int type) {
        // The message is JSON whose extra.exinfo is itself a JSON string, hence the doubly escaped
        // quotes; only msg_type varies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG,
                        "{\"msg_id\":\"m1\",\"extra\":{\"exinfo\":\"{\\\"msg_type\\\":" + type + "}\"}}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast, so the receiver has run before the
        // started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("a screen is started", started != null);
        return started;
    }
}
