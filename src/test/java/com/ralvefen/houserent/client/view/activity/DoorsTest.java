/*
 * Drives the door and lock screens under Robolectric. Most tests log in as user 1 with location
 * granted and Bluetooth on, open the main page or a room, and let the lock exchange run through
 * fastble's BleManager and the main Looper. Each outcome is checked through toasts, dialogs,
 * started intents and the server's stored tables, which table() reads by reflection from the
 * server the Screens rule holds. Helpers lay the window out at phone size so list rows get bound,
 * then climb from a matching text to its RecyclerView row; the timing tests advance the main
 * Looper by hand to pass countdowns and timeouts.
 */
package com.ralvefen.houserent.client.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.network.Backend;
import com.ralvefen.houserent.client.utils.FileSpUtils;
import com.ralvefen.houserent.client.view.widget.LingkeDiaglog;
import com.taldavel.libsly.utils.BinHexOctUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import rentserver.RentServer;

import static com.ralvefen.houserent.client.view.activity.Screens.click;
import static com.ralvefen.houserent.client.view.activity.Screens.find;
import static com.ralvefen.houserent.client.view.activity.Screens.next;
import static com.ralvefen.houserent.client.view.activity.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: doors (J41-J46) and the door screens nothing starts, through the screens and the stand-in lock. */
@RunWith(RobolectricTestRunner.class)
public class DoorsTest {

    /**
     * Full room names as the door lists show them; ROOM is house 1, rented by user 1.
     */
    private static final String ROOM = "西溪花园3幢201";
    private static final String SHARED_ROOM = "江南名府1幢502";

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void openFromTheMainPageAsksForBluetoothThenOpensThePickedRoomAndRecordsIt() throws Exception {
        MainPageActivity main = loggedIn();
        // Bluetooth is off, so the open button asks for it through startActivityForResult instead
        // of opening.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(find(main, "开门"));
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Turning Bluetooth on and returning RESULT_OK leads the main page to show its room popup.
        shadowOf(main).receiveResult(ask, MainPageActivity.RESULT_OK, null);
        clickRow(latestPopup().getContentView(), ROOM);
        Backend.until("the door opens", () -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server records one opening, for house 1 by user 1.
        Backend.until("the opening is recorded", () -> table("open_records").size() == 1);
        assertEquals(1, table("open_records").get(0).getAsJsonObject().get("house_id").getAsInt());
        assertEquals(1, table("open_records").get(0).getAsJsonObject().get("user_id").getAsInt());
    }

    @Test
    public void accessListShowsMyRoomsAndTheSharedOnesAndOpensMine() {
        MainPageActivity main = loggedIn();
        // The tab and its entrance-guard view exist only after the data has loaded, so both are
        // awaited.
        Backend.until("the contract tab shows", () -> shows(main, "门禁") && main.findViewById(R.id.entrance_guard) != null);
        click(main.findViewById(R.id.entrance_guard));
        EntranceGuardListActivity list = (EntranceGuardListActivity) screens.openNext(main);
        Backend.until("my room and the shared one show", () -> shows(list, ROOM) && shows(list, SHARED_ROOM));
        assertTrue(shows(list, "已授权0人"));
        // The shared room carries no access of its own, so its validity reads as no permission.
        assertEquals("有效期：无权限", ((TextView) row(list.findViewById(R.id.shou_quan_ar), SHARED_ROOM).findViewById(R.id.room_day)).getText());

        clickRow(list.findViewById(R.id.ar), ROOM);
        Intent room = next(list);
        assertEquals(EntranceGuard1Activity.class.getName(), room.getComponent().getClassName());
        // The room screen is keyed by the house id as a string.
        assertEquals("1", room.getStringExtra("house_id"));
    }

    @Test
    public void oneRoomShowsItsLockOpensAndResetsTheKeypadPassword() throws Exception {
        loggedIn();
        EntranceGuard1Activity room = openRoom("1");
        assertTrue(shows(room, "房东: 王房东"));
        // The keypad password block stays hidden until a password is saved.
        assertEquals(View.INVISIBLE, room.findViewById(R.id.password_ly).getVisibility());

        click(room.findViewById(R.id.bluetooth_open_door));
        Backend.until("the door opens", () -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.until("the opening is recorded", () -> table("open_records").size() == 1);

        click(room.findViewById(R.id.reset_pw));
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.six_pw)).setText("246810");
        click(reset.findViewById(R.id.btn_sure));
        // The lock must accept the new six-digit password before the server stores it and the
        // block is shown.
        Backend.until("the lock takes the password", () -> "密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.until("the saved password shows", () -> room.findViewById(R.id.password_ly).getVisibility() == View.VISIBLE);
        assertEquals("246810", table("lock_pwds").get(0).getAsJsonObject().get("pwd").getAsString());
        ((CheckBox) room.findViewById(R.id.cb_eye)).setChecked(true);
        assertEquals("246810", ((TextView) room.findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void grantsAreMadeByMobileListedRecordedAndRevoked() throws Exception {
        loggedIn();
        EntranceGuard1Activity room = openRoom("1");
        click(room.findViewById(R.id.menjin));
        AddguardListActivity grants = (AddguardListActivity) screens.openNext(room);
        Backend.until("the room shows", () -> shows(grants, ROOM));

        addGrant(grants, "13700000000");
        // A mobile number with no account is refused.
        Backend.until("an unknown mobile is refused", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        addGrant(grants, "13800000002");
        Backend.until("the grant is listed", () -> shows(grants, "李四") && shows(grants, "13800000002"));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        // A granted user gets a system message, so the newest row of the messages table belongs to
        // user 2.
        JsonObject message = table("messages").get(table("messages").size() - 1).getAsJsonObject();
        assertEquals(2, message.get("user_id").getAsInt());
        assertEquals("sys", message.get("type").getAsString());
        addGrant(grants, "13800000002");
        // A second grant to the same user and a grant to oneself are both refused.
        Backend.until("a second grant is refused", () -> "该用户已授权".equals(ShadowToast.getTextOfLatestToast()));
        addGrant(grants, "13800000001");
        Backend.until("a grant to oneself is refused", () -> "不能授权给自己".equals(ShadowToast.getTextOfLatestToast()));

        click(room.findViewById(R.id.notes));
        EmpowerActivity record = (EmpowerActivity) screens.openNext(room);
        // The record screen lists the grant with its room.
        Backend.until("the record lists the grant", () -> shows(record, "李四") && shows(record, ROOM));

        // Selecting the row's check and then confirming the delete dialog revokes that grant.
        click(row(grants.findViewById(R.id.shou_quan_ar), "李四").findViewById(R.id.item_btn_check));
        click(grants.findViewById(R.id.btn_delect));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
        Backend.until("the grant is gone", () -> !shows(grants, "李四"));
        assertEquals("已取消授权", ShadowToast.getTextOfLatestToast());
        // After the revoke, the grants table holds exactly one entry.
        assertEquals(1, table("grants").size());
    }

    @Test
    public void aGrantListedAgainAfterARevokeShowsUncheckedAndIsNotSelected() {
        loggedIn();
        AddguardListActivity grants = (AddguardListActivity) screens.open(
                new Intent(RuntimeEnvironment.getApplication(), AddguardListActivity.class).putExtra("house_id", "1"));
        addGrant(grants, "13800000002");
        Backend.until("李四 is listed", () -> shows(grants, "李四"));
        addGrant(grants, "13900000003");
        Backend.until("王房东 is listed", () -> shows(grants, "王房东"));

        // Selecting a row and revoking it must not leave that selection on a row listed later.
        click(row(grants.findViewById(R.id.shou_quan_ar), "王房东").findViewById(R.id.item_btn_check));
        click(grants.findViewById(R.id.btn_delect));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
        Backend.until("the grant is gone", () -> !shows(grants, "王房东"));
        addGrant(grants, "13900000003");
        Backend.until("王房东 is listed again", () -> shows(grants, "王房东"));
        assertFalse(row(grants.findViewById(R.id.shou_quan_ar), "王房东").findViewById(R.id.item_btn_check).isSelected());
        click(grants.findViewById(R.id.btn_delect));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
        // Deleting with nothing selected only asks to choose at least one.
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emergencyCodeShowsAfterTheCountdownFromTheDateAndTheLockNumber() {
        loggedIn();
        EntranceGuardListActivity list = (EntranceGuardListActivity) screens.open(
                new Intent(RuntimeEnvironment.getApplication(), EntranceGuardListActivity.class));
        Backend.until("the shared room shows", () -> shows(list, SHARED_ROOM));
        click(row(list.findViewById(R.id.shou_quan_ar), SHARED_ROOM).findViewById(R.id.tv_open));
        // The dialog appears only after the server answers, so the test waits for the one carrying
        // the cb_sure box.
        Backend.until("the server allows it", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.cb_sure) != null);
        Dialog urgent = ShadowDialog.getLatestDialog();
        ((CheckBox) urgent.findViewById(R.id.cb_sure)).setChecked(true);
        // Even with the box checked, confirm stays disabled until the countdown runs out.
        assertFalse(urgent.findViewById(R.id.tv_sure).isEnabled());

        // Moving the main Looper 21 seconds ahead passes the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(urgent.findViewById(R.id.tv_sure).isEnabled());
        click(urgent.findViewById(R.id.tv_sure));
        // The code is derived from the count of days between a fixed start day and today, together
        // with the lock number.
        int days = (int) ChronoUnit.DAYS.between(LocalDate.of(2017, 1, 1), LocalDate.now());
        // Lock number C3D4: each hex digit in decimal, 12 3 13 4.
        String expected = String.format("%08d", BinHexOctUtils.createTemporaryPw(days, 123134));
        // The eight boxes are read in order and joined for a single comparison.
        int[] digits = {R.id.tv_pw1, R.id.tv_pw2, R.id.tv_pw3, R.id.tv_pw4, R.id.tv_pw5, R.id.tv_pw6, R.id.tv_pw7, R.id.tv_pw8};
        StringBuilder shown = new StringBuilder();
        for (int id : digits) {
            shown.append(((TextView) urgent.findViewById(id)).getText());
        }
        assertEquals(expected, shown.toString());
    }

    @Test
    public void helpFromTheMainPageWaitRepairsTheLockSequence() {
        MainPageActivity main = loggedIn();
        click(find(main, "开门"));
        // The wait dialog is up before the lock answers: the user asks for help.
        row(latestPopup().getContentView(), ROOM).performClick();
        // The wait dialog's help link opens step two of the help flow from the main page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_help).performClick();
        OpenHelpStepTwoActivity help = (OpenHelpStepTwoActivity) screens.openNext(main);

        click(help.findViewById(R.id.open_ly));
        TextView status = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_status);
        // Step two's open area runs the repair, and its status text reports the result.
        Backend.until("the lock is repaired", () -> "状态：修复成功，可以返回进行后续操作".equals(status.getText().toString()));
    }

    @Test
    public void helpStepOneOpensFromARoomAndStepThreeGoesBackOrCallsTheAdministrator() {
        loggedIn();
        EntranceGuard1Activity room = openRoom("1");
        room.findViewById(R.id.bluetooth_open_door).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_help).performClick();
        // Asking for help from a room opens step one and finishes the room screen.
        assertEquals(OpenHelpStepOneActivity.class.getName(), next(room).getComponent().getClassName());
        assertTrue(room.isFinishing());
        screens.open(new Intent(RuntimeEnvironment.getApplication(), OpenHelpStepOneActivity.class));

        OpenHelpStepThreeActivity three = (OpenHelpStepThreeActivity) screens.open(
                new Intent(RuntimeEnvironment.getApplication(), OpenHelpStepThreeActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The administrator call needs CALL_PHONE and a confirmation before ACTION_CALL is
        // started.
        click(three.findViewById(R.id.btn_contact));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
        Intent call = next(three);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
        click(three.findViewById(R.id.btn_back));
        // Back from step three returns to step one and finishes step three.
        assertEquals(OpenHelpStepOneActivity.class.getName(), next(three).getComponent().getClassName());
        assertTrue(three.isFinishing());
    }

    @Test
    public void roomDialogOfTheMainPageOpensThePickedRoom() throws Exception {
        MainPageActivity main = loggedIn();
        // The room dialog is held in a private field and opened by reflection, as the main page
        // does; idle lets the fragment create its dialog.
        Field field = MainPageActivity.class.getDeclaredField("mLingkeDiaglog");
        field.setAccessible(true);
        LingkeDiaglog rooms = (LingkeDiaglog) field.get(main);
        rooms.show(main.getSupportFragmentManager(), "rooms");
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pages = (ViewPager) rooms.getDialog().findViewById(R.id.view_pager);
        // Rows of the dialog's first pager page hold the day's rooms.
        clickRow(pages.getChildAt(0), ROOM);
        Backend.until("the door opens", () -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog fragment is removed once the door has opened.
        assertFalse(rooms.isAdded());
        Backend.until("the opening is recorded", () -> table("open_records").size() == 1);
    }

    @Test
    public void roomDialogOutlivesTheTurnedPhoneAndOpensThePickedRoom() throws Exception {
        MainPageActivity main = loggedIn();
        Field field = MainPageActivity.class.getDeclaredField("mLingkeDiaglog");
        field.setAccessible(true);
        ((LingkeDiaglog) field.get(main)).show(main.getSupportFragmentManager(), "rooms");
        shadowOf(Looper.getMainLooper()).idle();

        // The phone turns: the new main page takes the day's rooms from the cache.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = (ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
        clickRow(pages.getChildAt(0), ROOM);
        Backend.until("the door opens", () -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.until("the opening is recorded", () -> table("open_records").size() == 1);
    }

    @Test
    public void aLockLostOnceConnectedFailsTheOpeningOnceAndIsNotAskedAgain() {
        MainPageActivity main = loggedIn();
        click(find(main, "开门"));
        row(latestPopup().getContentView(), ROOM).performClick();
        TextView wait = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_wait_dlg);
        // Runs main-Looper tasks one at a time, up to 50, until the wait text switches to the
        // opening step; the cap keeps the loop from running forever.
        for (int i = 0; i < 50 && !"开门中...".contentEquals(wait.getText()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Connected and the open command on its way, the lock goes out of reach.
        assertEquals("开门中...", wait.getText().toString());
        // Dropping every connection at this point imitates the lock going out of reach
        // mid-command.
        BleManager.getInstance().disconnectAllDevice();
        Backend.until("the opening fails", () -> "开门失败".equals(ShadowToast.getTextOfLatestToast()));
        int toasts = ShadowToast.shownToastCount();
        // Ten more seconds of Looper time bring no further toast, so the failure is reported once
        // and the lock is not asked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aRoomWhoseLockDidNotLoadNeitherOpensNorResets() {
        loggedIn();
        EntranceGuard1Activity room = (EntranceGuard1Activity) screens.open(
                new Intent(RuntimeEnvironment.getApplication(), EntranceGuard1Activity.class).putExtra("house_id", "2"));
        // The server refuses house 2 to this user, so the screen holds no lock data.
        Backend.until("the server refuses", () -> "您未租住该房间".equals(ShadowToast.getTextOfLatestToast()));

        click(room.findViewById(R.id.bluetooth_open_door));
        assertEquals("未获取到门锁信息", ShadowToast.getTextOfLatestToast());
        click(room.findViewById(R.id.reset_pw));
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.six_pw)).setText("246810");
        // Clearing the toasts ensures the next assertion reads the reset's own toast, not the one
        // left by the open.
        ShadowToast.reset();
        click(reset.findViewById(R.id.btn_sure));
        assertEquals("未获取到门锁信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordResetIsRefusedOnAnotherRoomAndSucceedsOnMine() throws Exception {
        loggedIn();
        OpenDoorActivity other = (OpenDoorActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), OpenDoorActivity.class)
                .putExtra("house_id", "2"));
        // The reset on a room the user does not rent is refused, and the screen stays open.
        click(button(other, "重置密码"));
        Backend.until("the server refuses", () -> "您未租住该房间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());

        OpenDoorActivity mine = (OpenDoorActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), OpenDoorActivity.class)
                .putExtra("house_id", "1"));
        click(button(mine, "重置密码"));
        // A successful reset opens the success screen and finishes the door screen.
        PasswordResetSucceedActivity done = (PasswordResetSucceedActivity) screens.openNext(mine);
        assertTrue(mine.isFinishing());
        JsonObject pwd = table("lock_pwds").get(0).getAsJsonObject();
        assertEquals(1, pwd.get("house_id").getAsInt());
        // The stored password for house 1 is six digits, and its end time is a fixed value.
        assertTrue(pwd.get("pwd").getAsString().matches("\\d{6}"));
        assertEquals("1502783760", pwd.get("end_time").getAsString());
        click(done.findViewById(R.id.application));
        assertTrue(done.isFinishing());
    }

    @Test
    public void doorScreensNothingStartsShowWhatTheirCodeHolds() {
        DoorActivity door = (DoorActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), DoorActivity.class));
        click(door.findViewById(R.id.application));
        // Each button of these screens only toasts its own label.
        assertEquals("申请开门", ShadowToast.getTextOfLatestToast());
        click(door.findViewById(R.id.open_door));
        assertEquals("开门", ShadowToast.getTextOfLatestToast());

        PasswordOfDoorActivity pw = (PasswordOfDoorActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), PasswordOfDoorActivity.class));
        click(pw.findViewById(R.id.reset_pw));
        assertEquals("重置密码", ShadowToast.getTextOfLatestToast());

        PasswordActivity set = (PasswordActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class));
        ((EditText) set.findViewById(R.id.password)).setText("123456");
        ((EditText) set.findViewById(R.id.confirm_password)).setText("123457");
        click(set.findViewById(R.id.register_login));
        // A confirmation that differs from the password gives the login_error toast.
        assertEquals(set.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.confirm_password)).setText("123456");
        click(set.findViewById(R.id.register_login));
        // Matching passwords lead to the main page.
        assertEquals(MainPageActivity.class.getName(), next(set).getComponent().getClassName());

        EntranceGuardActivity keys = (EntranceGuardActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), EntranceGuardActivity.class));
        assertTrue(shows(keys, "十月的房租"));
        EntranceGuardNotes notes = (EntranceGuardNotes) screens.open(new Intent(RuntimeEnvironment.getApplication(), EntranceGuardNotes.class));
        assertTrue(shows(notes, "十月的房租"));
        click(notes.findViewById(R.id.moth));
        // The month field opens a popup.
        assertTrue(latestPopup().isShowing());
    }

    /**
     * Logged in as user 1 (as LoginActivity leaves it), location granted, Bluetooth on, the app
     * started on the main page with its rooms.
     */
    private MainPageActivity loggedIn() {
        // Logs in, grants location and turns Bluetooth on before start, so the main page can look
        // for locks.
        Backend.login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        // The rooms are cached through FileSpUtils once they arrive; tests that open the door rely
        // on that cache.
        Backend.until("the rooms arrive", () -> FileSpUtils.getRentRoom() != null);
        return main;
    }

    private EntranceGuard1Activity openRoom(String houseId) {
        EntranceGuard1Activity room = (EntranceGuard1Activity) screens.open(
                new Intent(RuntimeEnvironment.getApplication(), EntranceGuard1Activity.class).putExtra("house_id", houseId));
        // Waits until the room label is shown, which means the lock data has loaded.
        Backend.until("the lock shows", () -> shows(room, "房间: " + ROOM));
        return room;
    }

    private static void addGrant(AddguardListActivity grants, String mobile) {
        // Opens the add dialog, types the mobile number and confirms it; the answer arrives later
        // as a toast.
        click(grants.findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_value)).setText(mobile);
        click(add.findViewById(R.id.sure_bt));
    }

    /** The stand-in's table, as stored. */
    private JsonArray table(String name) {
        try {
            Field db = RentServer.class.getDeclaredField("db");
            db.setAccessible(true);
            // The server keeps its tables as a JSON object in a private db field; a table not yet
            // created reads as an empty array, so size checks read 0.
            JsonElement table = ((JsonObject) db.get(screens.server())).get(name);
            return table == null ? new JsonArray() : table.getAsJsonArray();
        } catch (ReflectiveOperationException e) {
            // Reflection failures fail the test rather than returning a partial table.
            throw new AssertionError(e);
        }
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void clickRow(View root, String text) {
        click(row(root, text));
    }

    /** The list row, under the root laid out as on a phone, that holds the text. */
    private static View row(View root, String text) {
        // Lays out the root view at 480 by 800 so the RecyclerView binds rows before the search.
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 480, 800);
        View found = withText(root, text, TextView.class);
        // A missing text fails with the text itself as the message.
        assertNotNull(text, found);
        // Climbs to the child of the RecyclerView, which is the row item that takes the click.
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static Button button(Activity activity, String text) {
        // Finds the first Button whose text is exactly the label.
        return (Button) withText(activity.getWindow().getDecorView(), text, Button.class);
    }

    private static View withText(View view, String text, Class<? extends TextView> kind) {
        // Depth-first search in child order; a view matches only when it is of the given kind and
        // its text equals the label exactly, and the first match wins.
        if (kind.isInstance(view) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text, kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
