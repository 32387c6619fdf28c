/*
 * Robolectric tests for the account screens against the in-process server, with activities opened
 * through the Screens rule. They cover registration and forgotten password on RegisterActivity,
 * password change on ResettingPassWordActivity, logout from MineFragment, a token the server does
 * not know, and the update check on the about screen. Each test fills fields, clicks, then waits
 * with Backend.until for a toast, a finishing screen or an SMS in the server's outbox, because
 * answers arrive only while the main looper is idled. Tests that register on EventBus collect
 * MessageBean posts, and every test unregisters afterwards.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.MessageBean;
import com.ralvefen.houserent.client.network.Backend;
import com.ralvefen.houserent.client.view.fragment.MineFragment;
import com.ralvefen.houserent.client.view.widget.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.ralvefen.houserent.client.view.activity.Screens.click;
import static com.ralvefen.houserent.client.view.activity.Screens.next;
import static com.ralvefen.houserent.client.view.activity.Screens.shown;
import static com.ralvefen.houserent.client.view.activity.Screens.shows;
import static com.ralvefen.houserent.client.view.activity.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: register, forgotten and changed passwords, log out, session expiry, about and update (J3, J5–J9). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Supplies the server and opens, chains and starts activities for each test.
     */
    @Rule
    public final Screens screens = new Screens();
    /**
     * Filled in arrival order, and only in tests that register this object on EventBus.
     */
    private final List<MessageBean> posted = new ArrayList<>();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessage(MessageBean bean) {
        posted.add(bean);
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndOpensTheMainPage() {
        // Registers before the flow so the event from a successful registration is the first one
        // collected.
        EventBus.getDefault().register(this);
        RegisterActivity register = fromLogin(R.id.tv_register);
        String code = requestCode(register, "13700000009");
        // The same form is sent first with a code that surely differs, then again with the real
        // one.
        fill(register, wrong(code), "abc123", "abc123");
        Backend.until("a wrong code is refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        fill(register, code, "abc123", "abc123");
        assertEquals(MainPageActivity.class.getName(), next(register).getComponent().getClassName());
        // A successful registration both stores a token and marks the user as logged in.
        assertFalse(LocalFile.getToken().isEmpty());
        assertTrue(LocalFile.getLoginStatus());
        assertEquals(1001, posted.get(0).code);
    }

    @Test
    public void registerRefusesAMistypedMobileAndOneAlreadyTaken() {
        // A mobile typed with spaces gets no code, and a guessed code is refused by the server.
        RegisterActivity register = fromLogin(R.id.tv_register);
        ((EditText) register.findViewById(R.id.phone_numble)).setText("138 0000 0009");
        click(register.findViewById(R.id.get_code));
        Backend.until("no code for it", () -> "发送验证码失败".equals(ShadowToast.getTextOfLatestToast()));
        fill(register, "123456", "abc123", "abc123");
        Backend.until("the server refuses it", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A real code for a mobile that is already registered is still refused, and no token is
        // stored.
        fill(register, requestCode(register, "13800000001"), "abc123", "abc123");
        Backend.until("the taken mobile is refused", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LocalFile.getToken().isEmpty());
    }

    @Test
    public void aForgottenPasswordIsReplacedByTheNewOne() {
        // The forgotten-password link opens the same RegisterActivity; the submit button's text
        // shows which mode it is in.
        RegisterActivity forget = fromLogin(R.id.tv_forget_pwd);
        assertEquals("确认", ((Button) forget.findViewById(R.id.register_login)).getText().toString());
        fill(forget, requestCode(forget, "13800000002"), "newpass", "newpass");
        assertEquals(MainPageActivity.class.getName(), next(forget).getComponent().getClassName());

        // A fresh login screen shows that the server now rejects the old password; finishing the
        // screen is the sign that the new one worked.
        LoginActivity login = (LoginActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        logIn(login, "13800000002", "654321");
        Backend.until("the old password is refused", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13800000002", "newpass");
        Backend.until("the new password logs in", login::isFinishing);
    }

    @Test
    public void changePasswordChecksTheFieldsThenTheOldPassword() {
        MainPageActivity main = loggedInMain();
        tab(main, R.id.cb_mine);
        click(shown(main).getView().findViewById(R.id.modify_password));
        ResettingPassWordActivity reset = (ResettingPassWordActivity) screens.openNext(main);

        // Mismatched new passwords are refused on the device, so the toast is checked at once
        // without waiting.
        changePassword(reset, "123456", "abcdef", "abcdeg");
        assertEquals(reset.getString(R.string.txt_ac_reset_pwd_no_same), ShadowToast.getTextOfLatestToast());
        // A wrong old password gets through the local checks and is refused by the server, and the
        // screen stays open.
        changePassword(reset, "000000", "abcdef", "abcdef");
        Backend.until("a wrong old password is refused", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());

        changePassword(reset, "123456", "abcdef", "abcdef");
        Backend.until("the screen closes", reset::isFinishing);
        assertEquals(reset.getString(R.string.txt_ac_reset_success), ShadowToast.getTextOfLatestToast());
        // Backend.login asserts a success code, which proves the server stored the new password.
        Backend.login("13800000001", "abcdef");
    }

    @Test
    public void logOutClearsTheTokenAndEmptiesTheContractTab() {
        EventBus.getDefault().register(this);
        MainPageActivity main = loggedInMain();
        // Waiting for the contract first means the home tab had content for the logout to clear.
        Backend.until("the contract shows", () -> shows(main, "杭州-西溪花园"));
        tab(main, R.id.cb_mine);
        MineFragment mine = (MineFragment) shown(main);
        TextView button = (TextView) mine.getView().findViewById(R.id.btn_login);
        // The button offers logout only once the fragment has seen the login, so the click below
        // logs out.
        Backend.until("the button offers log out", () -> main.getString(R.string.txt_login_out).equals(button.getText().toString()));

        // The token and status are cleared at once, with no server wait.
        click(button);
        assertEquals("", LocalFile.getToken());
        assertFalse(LocalFile.getLoginStatus());
        assertEquals(main.getString(R.string.txt_login), button.getText().toString());
        // Two seconds of looper time let the delayed event arrive; the newest collected event must
        // carry 1002.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1002, posted.get(posted.size() - 1).code);
        tab(main, R.id.cb_home);
        assertFalse(shows(main, "杭州-西溪花园"));
    }

    @Test
    public void aTokenTheServerDoesNotKnowIsClearedAndLoginOpens() {
        // A token the server does not recognise makes the password change send the user to
        // LoginActivity and clears the stored token.
        LocalFile.setToken("unknown");
        ResettingPassWordActivity reset = (ResettingPassWordActivity) screens.open(
                new Intent(RuntimeEnvironment.getApplication(), ResettingPassWordActivity.class));
        changePassword(reset, "123456", "abcdef", "abcdef");
        assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());
        assertEquals("", LocalFile.getToken());
    }

    @Test
    public void aboutUsShowsTheVersionAndHandsANewerOneToTheBrowser() {
        MainPageActivity main = loggedInMain();
        tab(main, R.id.cb_mine);
        click(shown(main).getView().findViewById(R.id.setting));
        AboutUsActivity about = (AboutUsActivity) screens.openNext(main);
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tv_verson)).getText().toString());
        // The update check depends on the version answer, which loads behind a dialog; settle
        // waits until that dialog has closed.
        settle();
        click(about.findViewById(R.id.tv_update));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // Once the server advertises a newer version, a freshly opened about screen offers
        // UpdateDialog, whose button opens the server's apk path in a browser intent.
        screens.server().setLatestVersion(2, "2.0", 0);
        about = (AboutUsActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        settle();
        click(about.findViewById(R.id.tv_update));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("修复已知问题，提升稳定性", ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());
        click(dialog.findViewById(R.id.update_bt));
        Intent browser = next(about);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(screens.server().url() + "app/rent.apk", browser.getDataString());
    }

    /**
     * Logs in with the default account, then takes the screen that the start screen opens.
     */
    private MainPageActivity loggedInMain() {
        Backend.login("13800000001", "123456");
        return (MainPageActivity) screens.openNext(screens.start());
    }

    /**
     * The link id chooses register or forgotten-password mode.
     */
    private RegisterActivity fromLogin(int link) {
        LoginActivity login = (LoginActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login.findViewById(link));
        return (RegisterActivity) screens.openNext(login);
    }

    /** Asks for a code for the mobile and reads it as the phone would. */
    private String requestCode(RegisterActivity register, String mobile) {
        ((EditText) register.findViewById(R.id.phone_numble)).setText(mobile);
        click(register.findViewById(R.id.get_code));
        // The answer starts the countdown, which disables the link.
        Backend.until("the code is sent", () -> !register.findViewById(R.id.get_code).isEnabled());
        // The SMS can arrive after the app's answer, so the outbox is polled separately.
        Backend.until("the SMS arrives", () -> !screens.server().outbox(mobile).isEmpty());
        // Takes the earliest message, so a second request for the same mobile in one test would
        // still return the first code.
        return screens.server().outbox(mobile).get(0);
    }

    /**
     * Keeps the first five characters and bumps the sixth digit modulo 10: 123459 becomes 123450.
     * It expects at least six characters; a shorter code throws.
     */
    private static String wrong(String code) {
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    /**
     * The same submit button registers or confirms the reset, depending on the screen's mode.
     */
    private static void fill(RegisterActivity register, String code, String password, String again) {
        ((EditText) register.findViewById(R.id.identifying_code)).setText(code);
        ((EditText) register.findViewById(R.id.password)).setText(password);
        ((EditText) register.findViewById(R.id.comfit_password)).setText(again);
        click(register.findViewById(R.id.register_login));
    }

    private static void logIn(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    /**
     * Takes a plain Activity so it also serves a reset screen opened directly.
     */
    private static void changePassword(Activity reset, String old, String password, String again) {
        ((EditText) reset.findViewById(R.id.old_pw)).setText(old);
        ((EditText) reset.findViewById(R.id.new_pw)).setText(password);
        ((EditText) reset.findViewById(R.id.confirm_pw)).setText(again);
        click(reset.findViewById(R.id.button));
    }

    /** Waits until the screen's request has answered and its loading dialog has gone. */
    private static void settle() {
        // getLatestDialog is null until some dialog has shown, so this needs a dialog to have
        // opened and then closed.
        Backend.until("the answer", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }
}
