/*
 * Robolectric tests that drive the profile screen as a user would. Each test calls openProfile,
 * which logs in, opens the main screen from the start screen, waits on the mine tab until the user
 * has been read, and then opens the profile from its my_data row. Edits go through the dialog each
 * row opens, and each save is confirmed by the 修改成功 toast; a second openProfile then reads the
 * fields back. The avatar test writes a PNG to the Pictures folder, picks it through the gallery
 * with pickFrom, waits for the stored avatar path to change, and fetches that path from the test
 * server.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.UserInfo;
import com.ralvefen.houserent.client.network.Backend;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import static com.ralvefen.houserent.client.view.activity.Screens.click;
import static com.ralvefen.houserent.client.view.activity.Screens.shown;
import static com.ralvefen.houserent.client.view.activity.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: my profile (J50) and my avatar (J51), through the screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /**
     * Starts the server before each test; after it, waits for RxJava work still pending, destroys
     * every screen opened through it and stops the server.
     */
    @Rule
    public final Screens screens = new Screens();
    /**
     * Each openProfile replaces this with a new main screen; the last check reuses it to open the
     * profile without a new read of the user.
     */
    private MainPageActivity main;

    /** Logs in as 张三 and opens 我的资料 from the 我的 tab, with the user it has just read. */
    private MyInformationActivity openProfile() {
        // Logging in first leaves a token, so the start screen goes on to the main screen.
        Backend.login("13800000001", "123456");
        main = (MainPageActivity) screens.openNext(screens.start());
        // Clearing the cached user means the wait below ends only once the mine tab has read the
        // user again; a name left from an earlier openProfile would otherwise satisfy it at once.
        LocalFile.setUserInfo(new UserInfo());
        tab(main, R.id.cb_mine);
        Backend.until("the user is read", () -> LocalFile.getUserInfo().getName() != null);
        click(shown(main).getView().findViewById(R.id.my_data));
        return (MyInformationActivity) screens.openNext(main);
    }

    /** Types the text into the edit dialog the row opens and confirms it. */
    private static void edit(Activity activity, int row, String text) {
        // The row's click shows the edit dialog, and getLatestDialog returns it because it is the
        // newest one.
        click(activity.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.intput_et)).setText(text);
        click(dialog.findViewById(R.id.sure_bt));
        // Waiting for the save toast makes the next edit or reopen start only after the server has
        // answered this one.
        saved();
    }

    private static void saved() {
        Backend.until("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Without the reset, a later saved() could match this same toast and pass before its own
        // save lands.
        ShadowToast.reset();
    }

    @Test
    public void editedProfileIsSavedAndReadBackOnTheNextOpen() {
        MyInformationActivity info = openProfile();
        // The nickname the logged-in user has before any edit.
        assertEquals("小张", ((TextView) info.findViewById(R.id.nick_name)).getText().toString());
        edit(info, R.id.nick_ly, "张小三");
        click(info.findViewById(R.id.sex_ly));
        // The sex dialog's middle item saves 女, as the reopened profile shows below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.middle_item));
        saved();
        edit(info, R.id.address_ly, "杭州市滨江区");
        // An empty text still brings the save toast that edit waits for, yet the shown motto stays
        // 安居乐业.
        edit(info, R.id.motto_ly, "");
        assertEquals("an empty text keeps the motto", "安居乐业", ((TextView) info.findViewById(R.id.motto)).getText().toString());
        edit(info, R.id.motto_ly, "知足常乐");
        info.finish();

        // A fresh login and main screen, so the fields below come from the server and not from the
        // first screen's state.
        MyInformationActivity again = openProfile();
        assertEquals("张小三", ((TextView) again.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("女", ((TextView) again.findViewById(R.id.sex)).getText().toString());
        assertEquals("杭州市滨江区", ((TextView) again.findViewById(R.id.region)).getText().toString());
        assertEquals("知足常乐", ((TextView) again.findViewById(R.id.motto)).getText().toString());
        // The name was not edited and reads back unchanged.
        assertEquals("张三", ((TextView) again.findViewById(R.id.name)).getText().toString());

        // Back to 男, then 我的资料 again before the 我的 tab reads the user anew.
        click(again.findViewById(R.id.sex_ly));
        // The first item saves 男.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_item));
        saved();
        again.finish();
        click(shown(main).getView().findViewById(R.id.my_data));
        MyInformationActivity cached = (MyInformationActivity) screens.openNext(main);
        // No new read of the user happened since the save above, so 男 shows the save already
        // reached the cached user.
        assertEquals("男", ((TextView) cached.findViewById(R.id.sex)).getText().toString());
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedAndBecomesTheAvatar() throws IOException {
        // Written before the profile opens, so the gallery lists it.
        File picture = picture("avatar.png");
        MyInformationActivity info = openProfile();
        // Kept to tell when the upload has replaced the avatar path.
        String before = LocalFile.getUserInfo().getAvatar();
        click(info.findViewById(R.id.head_sculpture));
        // The avatar dialog's middle item starts the gallery, which pickFrom checks is
        // ImageGridActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.middle_item));
        Intent pick = pickFrom(screens, info, 0);
        // Only the file name is compared: the replace drops everything up to the last slash, e.g.
        // ".../Pictures/avatar.png" becomes "avatar.png".
        assertEquals(picture.getName(), ((ImageItem) ((ArrayList<?>) pick
                .getSerializableExtra("extra_result_items")).get(0)).path.replaceAll(".*/", ""));

        Backend.until("the avatar is uploaded", () -> !before.equals(LocalFile.getUserInfo().getAvatar()));
        String avatar = LocalFile.getUserInfo().getAvatar();
        assertTrue(avatar, avatar.startsWith("uploads/"));
        // The avatar path is relative, so it is joined to the server's URL before the GET.
        assertTrue("served back", fetch(screens.server().url() + avatar) > 0);

        // Reopening reads the user from the server again, so the path checked below is the one the
        // server stored.
        openProfile();
        assertEquals("the server keeps it", avatar, LocalFile.getUserInfo().getAvatar());
    }

    /** Writes a small image into the device's Pictures folder, where the gallery finds it. */
    static File picture(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet; if it cannot be made, the FileOutputStream below throws.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    /**
     * Opens the gallery the activity started, taps the cells and 完成, and hands its result back to
     * the activity; the result.
     */
    static Intent pickFrom(Screens screens, Activity activity, int... cells) {
        // Waits until the activity has started a screen, then takes that intent.
        Intent started = Screens.next(activity);
        assertEquals(ImageGridActivity.class.getName(), started.getComponent().getClassName());
        // Opened through screens so that the gallery is destroyed with the other screens after the
        // test.
        Activity gallery = screens.open(started);
        GridView grid = findGrid(gallery.getWindow().getDecorView());
        for (int cell : cells) {
            // Selects each cell, passing its index as both the position and the id.
            grid.performItemClick(null, cell, cell);
        }
        // The first child of the grid's parent is taken to be the 完成 button.
        click(((ViewGroup) grid.getParent()).getChildAt(0));
        assertTrue(gallery.isFinishing());
        Intent result = shadowOf(gallery).getResultIntent();
        // Hands the gallery's result code and intent to the activity as the answer to the intent
        // it started.
        shadowOf(activity).receiveResult(started, shadowOf(gallery).getResultCode(), result);
        return result;
    }

    /**
     * Depth-first search in child order; returns the first GridView found, or null when there is
     * none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = findGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** GETs the URL; the number of bytes served. */
    static int fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Checks the response code before counting, so a missing file fails here rather than as a
        // zero count.
        assertEquals(200, connection.getResponseCode());
        int n = 0;
        try (InputStream in = connection.getInputStream()) {
            // Counts one byte per read until end of stream, so an empty body gives 0.
            while (in.read() >= 0) {
                n++;
            }
        }
        return n;
    }
}
