/*
 * Robolectric tests of the start screen, logging in and the version check the main screen makes on
 * resume, each run inside the Screens rule. Start with no token opens the main screen on the
 * contract fragment. With a stored token, start caches the user; with an unknown token, it starts
 * the login screen. The login tests check where the token is stored and the MessageBean posted on
 * EventBus. They also check that an empty field sends nothing and that a wrong password keeps the
 * stored user. The version test sets the server's latest version before each resume and watches
 * the dot or the AboutUs screen.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.MessageBean;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.network.Backend;
import com.ralvefen.houserent.client.view.fragment.ContractFragment;
import com.ralvefen.houserent.client.view.fragment.HomeFragment;
import com.ralvefen.houserent.client.view.fragment.MineFragment;
import com.ralvefen.houserent.client.view.fragment.NearByFragment;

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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralvefen.houserent.client.view.activity.Screens.next;
import static com.ralvefen.houserent.client.view.activity.Screens.shown;
import static com.ralvefen.houserent.client.view.activity.Screens.shows;
import static com.ralvefen.houserent.client.view.activity.Screens.tab;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the start (J1), the version check on resume (J2) and logging in (J4), through the screens. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * Shown on the contract tab only once the logged-in user's contracts have loaded.
     */
    private static final String CONTRACT_TITLE = "杭州-西溪花园";

    @Rule
    public final Screens screens = new Screens();
    /**
     * Filled by onMessage; only the login test registers this instance, so other tests leave it
     * empty.
     */
    private final List<MessageBean> posted = new ArrayList<>();

    @After
    public void tearDown() {
        // EventBus.getDefault() is shared across tests, so a registration left in place would keep
        // receiving events in later tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode, this runs on whichever thread posts the event.
     */
    @Subscribe
    public void onMessage(MessageBean bean) {
        posted.add(bean);
    }

    @Test
    public void startWithoutTokenOpensTheContractTabAndEachTabItsFragment() {
        // With no token stored, the start screen opens the main screen directly.
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        assertTrue(shown(main) instanceof ContractFragment);
        // Paired by index: tabs[i] must show fragments[i]. cb_house shows HomeFragment and cb_home
        // shows ContractFragment, so the loop ends back on the contract tab.
        int[] tabs = {R.id.cb_house, R.id.cb_nearby, R.id.cb_mine, R.id.cb_home};
        Class<?>[] fragments = {HomeFragment.class, NearByFragment.class, MineFragment.class, ContractFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tab(main, tabs[i]);
            assertEquals(fragments[i], shown(main).getClass());
        }
    }

    @Test
    public void startWithAStoredTokenCachesTheUserOrAsksForLogin() {
        Backend.login("13800000001", "123456");
        // Only the started intent is checked and the main screen is never built, so the name below
        // was cached by the start screen itself.
        assertEquals(MainPageActivity.class.getName(), next(screens.start()).getComponent().getClassName());
        assertEquals("张三", LocalFile.getUserInfo().getName());

        // A token the server does not know sends start to the login screen.
        LocalFile.setToken("unknown");
        assertEquals(LoginActivity.class.getName(), next(screens.start()).getComponent().getClassName());
    }

    @Test
    public void loginStoresTheTokenClosesAndReloadsTheContractTab() {
        EventBus.getDefault().register(this);
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        // Before login, the contract tab does not show the contract.
        assertFalse(shows(main, CONTRACT_TITLE));
        tab(main, R.id.cb_mine);
        shown(main).getView().findViewById(R.id.btn_login).performClick();
        LoginActivity login = (LoginActivity) screens.openNext(main);

        type(login, "13800000001", "123456");
        // The login answer arrives asynchronously, so the test waits for the screen to finish
        // instead of checking at once.
        Backend.until("the login screen closes", login::isFinishing);
        assertFalse(RentApplication.getAppToken().isEmpty());
        assertEquals(RentApplication.getAppToken(), LocalFile.getToken());
        assertTrue(LocalFile.getLoginStatus());
        // 1001 is the code of the first MessageBean posted after login.
        assertEquals(1001, posted.get(0).code);
        // cb_home shows ContractFragment, which is expected to reload now that a token exists.
        tab(main, R.id.cb_home);
        Backend.until("the contract shows on the contract tab", () -> shows(main, CONTRACT_TITLE));
    }

    @Test
    public void loginIsRefusedOnAWrongPasswordAndAnEmptyField() {
        LoginActivity login = (LoginActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, "13800000001", "");
        // The error toast is already there after type idles the main looper, because the empty
        // password is refused before any request.
        assertEquals(login.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        // Every login request shows its loading dialog: none shown, none sent.
        assertNull(ShadowDialog.getLatestDialog());

        // A stored user set beforehand lets the test show that a refused login leaves it
        // untouched.
        UserInfo stored = new UserInfo();
        stored.setName("张三");
        LocalFile.setUserInfo(stored);
        type(login, "13800000001", "000000");
        Backend.until("the server's message shows", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the stored user stays", "张三", LocalFile.getUserInfo().getName());
        // A refused login stores an empty token, not null.
        assertEquals("", LocalFile.getToken());
        assertFalse(LocalFile.getLoginStatus());
        assertFalse(login.isFinishing());
    }

    @Test
    public void versionCheckOnResumeShowsTheDotOrOpensAboutUs() {
        // Each resume sends a version request: one at a time, so no answer overtakes another.
        screens.server().setLatestVersion(2, "2.0", 0);
        // The resume during setup sends the first version check, which gets answer 2.
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        View dot = main.findViewById(R.id.img_note);
        Backend.until("the new-version dot shows", () -> dot.getVisibility() == View.VISIBLE);

        // Latest version 1 is not newer, so this resume's answer should hide the dot.
        screens.server().setLatestVersion(1, "1.0", 0);
        screens.resume(main);
        Backend.until("the dot goes on answer 1", () -> dot.getVisibility() != View.VISIBLE);
        // A non-forced answer starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // With 1 instead of 0 as the third argument, the next answer starts AboutUs and shows the
        // 版本过低 toast.
        screens.server().setLatestVersion(2, "2.0", 1);
        screens.resume(main);
        assertEquals(AboutUsActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("版本过低，请立即更新", ShadowToast.getTextOfLatestToast());
    }

    private static void type(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        // Idling the main looper after the click lets a local refusal show its toast before the
        // caller checks it.
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
