/*
 * Robolectric tests walk the rental app's house list, search, history and favourites, detail,
 * photo viewer, nearby-places map, share, contact, sublet and real-name screens against the server
 * that the Screens rule runs, and check the intents, toasts, adapter rows and map markers that
 * result. Each test opens screens through the rule, waits for answers from the network with
 * Backend.until, and reads the results through the private helpers at the end. Those helpers
 * either act as a user would (tabs, city and photo pickers, filter popups, permission prompts) or
 * read state (list ids, markers reached by reflection, JSON posted straight to the server). Steps
 * share global state: the login made by Backend.login, the "rent.server" system property, and
 * Robolectric's latest toast, dialog and popup, so the order of steps within a test matters.
 */
package com.ralvefen.houserent.client.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RoomListData;
import com.ralvefen.houserent.client.network.Backend;
import com.ralvefen.houserent.client.utils.FileSpUtils;
import com.ralvefen.houserent.client.view.adapter.HouseListAdapter;
import com.ralvefen.houserent.client.view.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import static com.ralvefen.houserent.client.view.activity.Screens.click;
import static com.ralvefen.houserent.client.view.activity.Screens.next;
import static com.ralvefen.houserent.client.view.activity.Screens.shown;
import static com.ralvefen.houserent.client.view.activity.Screens.shows;
import static com.ralvefen.houserent.client.view.activity.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: finding a house (J10-J20), applying for a sublet (J23) and real-name verification (J25). */
@RunWith(RobolectricTestRunner.class)
public class HousesTest {

    /**
     * Supplies start, open, openNext and resume for screens, and server(), whose url() is the base
     * for direct HTTP reads and for restoring "rent.server".
     */
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void aPickedOrLocatedCityLoadsItsHousesOfEachTypePageByPageAndARowOpensItsDetails() throws Exception {
        // openNext opens whatever screen start() launches; the cast assumes that screen is
        // MainPageActivity.
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        HomeFragment home = houseTab(main);
        // The lists load only once a city is chosen, so the city is picked before anything waits
        // on rows.
        pickCity(main, home, "杭州");
        // Pages 0 and 1 are the home fragment's two child pages; the first answer fills page 0
        // with 10 rows and page 1 with a single row.
        Backend.until("both lists load", () -> houses(home, 0).size() == 10 && houses(home, 1).size() == 1);
        assertEquals("3", houses(home, 1).get(0).getId());

        ((TwinklingRefreshLayout) page(home, 0).getView().findViewById(R.id.swipe_ly)).startLoadMore();
        Backend.until("the next page is added", () -> houses(home, 0).size() == 11);
        // The ids are compared after a numeric sort, so the check does not depend on the order in
        // which rows were appended.
        assertEquals(Arrays.asList("1", "2", "5", "6", "7", "8", "9", "10", "11", "12", "13"), sortedIds(houses(home, 0)));

        // Row 1 is the second row in adapter order; its intent must carry room id 2 and a title of
        // the form city-estate.
        clickRow(main, list(page(home, 0).getView()), 1);
        Intent detail = started(main);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("ACTION_DATA_ROOM_ID", 0));
        assertEquals("杭州-江南名府", detail.getStringExtra("title"));

        // Amap's location client finds no fix here: the test answers as it would with one.
        AMapLocation fix = new AMapLocation("network");
        fix.setCity("上海市");
        // The listener is reached by its private field name, so renaming that field in
        // HomeFragment makes this throw NoSuchFieldException.
        Field listener = HomeFragment.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(home)).onLocationChanged(fix);
        // A new city reloads both pages; the wait needs the exact ids on both pages, not just the
        // counts, so stale rows from the previous city cannot pass.
        Backend.until("the located city's houses load", () -> houses(home, 0).size() == 1 && houses(home, 1).size() == 1
                && houses(home, 0).get(0).getId().equals("4") && houses(home, 1).get(0).getId().equals("14"));
        // The location label must show the city exactly as the fix gave it.
        assertEquals("上海市", ((TextView) home.getView().findViewById(R.id.gaud_location)).getText().toString());
    }

    @Test
    public void aBannerOpensItsPage() {
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        HomeFragment home = houseTab(main);
        // The banner widget holds its ViewPager as its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.banner)).getChildAt(0);
        Backend.until("the banner shows the ads", () -> banner.getAdapter().getCount() == 2);
        shows(main, ""); // lays the screen out
        // The ViewPager creates its page views only during layout, so without the call above
        // getChildAt(0) could be null.
        click(banner.getChildAt(0));
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/ad/1", web.getStringExtra("webUrl"));
        Activity page = screens.open(web);
        // A full down-and-up pair is sent because back handling may act on either event; the page
        // is on its first entry, so back closes it instead of going back in history.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back on its first page closes it", page.isFinishing());
    }

    @Test
    public void searchKeepsOnlyTheHousesMatchingEveryFilterInTheChosenOrderOrShowsTheEmptyView() {
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        // Advances the main looper clock two seconds so that delayed posts run, which lets the
        // filter lists be fetched and cached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each filter list must hold three entries before search opens, or the filter popups would
        // have fewer positions than the picks below use.
        Backend.until("the filter lists are cached", () -> FileSpUtils.getHouseType().size() == 3 && FileSpUtils.getPriceRange().size() == 3);
        HomeFragment home = houseTab(main);
        pickCity(main, home, "杭州");
        click(home.getView().findViewById(R.id.et_search));
        // started skips permission prompts, so the opened screen is the search screen itself.
        SearchHouseActivity search = (SearchHouseActivity) screens.open(started(main));
        // The search screen opens with a dialog; tapping its tv_live view is what starts the first
        // list load.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_live));
        RecyclerView results = list(search.getWindow().getDecorView());
        // The first answer for the picked city holds ten homes.
        Backend.until("the city's homes load", () -> ids(results).size() == 10);

        // 西湖区, 两室, 1500-3000, 直租 and "花园": houses 1 (2800) and 5 (2500); 6 (3200) is dearer.
        drop(search, R.id.dropPopView1, 0);
        drop(search, R.id.dropPopView2, 1);
        drop(search, R.id.dropPopView3, 1);
        drop(search, R.id.dropPopView4, 0);
        ((EditText) search.findViewById(R.id.et_search)).setText("花园");
        click(search.findViewById(R.id.btn_search));
        Backend.until("only the matching houses stay", () -> ids(results).equals(Arrays.asList("1", "5")));

        // Position 4 of the price filter sorts by price, highest first, and drops the 1500-3000
        // range, so 6 (3200) comes back: 6, 1, 5.
        drop(search, R.id.dropPopView3, 4);
        Backend.until("价格降序 drops the range and sorts", () -> ids(results).equals(Arrays.asList("6", "1", "5")));
        // Position 3 sorts lowest first: 5 (2500), 1 (2800), 6 (3200), and the range stays
        // dropped.
        drop(search, R.id.dropPopView3, 3);
        Backend.until("价格升序", () -> ids(results).equals(Arrays.asList("5", "1", "6")));

        ((EditText) search.findViewById(R.id.et_search)).setText("没有这个小区");
        click(search.findViewById(R.id.btn_search));
        Backend.until("the empty view shows", () -> ids(results).isEmpty() && shows(search, "暂无数据"));
    }

    @Test
    public void openedHousesShowNewestFirstAndFavouritesFollowTheDetailButtonAndTheRowAction() {
        // This user starts with no history and no favourites in the checks below.
        Backend.login("13800000002", "654321");
        // Opening 1, 4, 1, 2 tests both order and duplicates: the newest first is 2, then 1
        // (opened again after 4), then 4, and 1 is listed once.
        for (int id : new int[]{1, 4, 1, 2}) {
            HouseDetailActivity d = detail(id);
            // 收藏 is the layout's own text; the floor stays empty until the answer.
            Backend.until("details load", () -> ((TextView) d.findViewById(R.id.house_floor)).length() > 0);
        }
        // The type extra picks which list the screen shows; this screen's rows are read as the
        // history.
        HisHouseActivity his = (HisHouseActivity) screens.open(his(1000));
        RecyclerView seen = list(his.getWindow().getDecorView());
        Backend.until("the history lists them newest first", () -> ids(seen).equals(Arrays.asList("2", "1", "4")));

        HouseDetailActivity d = detail(4);
        Backend.until("details load", () -> shows(d, "楼层：3/6"));
        // The detail button toggles: the first tap favourites house 4 and changes its text to the
        // cancel label.
        click(d.findViewById(R.id.btn_collection));
        Backend.until("favourited", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) && shows(d, "取消收藏"));
        // A new favourites screen is opened for every check instead of reusing one, so each read
        // happens after the change it checks.
        RecyclerView favourites = list(screens.open(his(1001)).getWindow().getDecorView());
        Backend.until("the favourite shows", () -> ids(favourites).equals(Arrays.asList("4")));

        // The history row's 收藏 action (HouseListAdapter's row listener).
        shows(his, ""); // lays the screen out
        // Row 0 of the history is house 2, so its action adds house 2 to the favourites next to
        // house 4.
        click(seen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_faction_order));
        Backend.until("the row action adds it", () -> "添加收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView both = list(screens.open(his(1001)).getWindow().getDecorView());
        Backend.until("both favourites show", () -> ids(both).equals(Arrays.asList("2", "4")));

        // A second tap on the detail button of house 4 removes it, and the button shows its first
        // label again; house 2 stays favourited.
        click(d.findViewById(R.id.btn_collection));
        Backend.until("unfavourited", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && shows(d, "收藏"));
        RecyclerView after = list(screens.open(his(1001)).getWindow().getDecorView());
        Backend.until("it is gone", () -> ids(after).equals(Arrays.asList("2")));
    }

    @Test
    public void aRefreshOfTheHistoryOrTheFavouritesThatFailsStopsItsSpinner() {
        Backend.login("13800000001", "123456");
        // Opening house 1 first gives this user's history a row; each of the two lists is expected
        // to hold one row before its refresh.
        HouseDetailActivity d = detail(1);
        Backend.until("details load", () -> shows(d, "楼层：2/6"));
        for (int type : new int[]{HisHouseActivity.TYPE_HIS, HisHouseActivity.TYPE_ORDER}) {
            HisHouseActivity his = (HisHouseActivity) screens.open(his(type));
            RecyclerView rows = list(his.getWindow().getDecorView());
            Backend.until("the list loads", () -> ids(rows).size() == 1);
            // Port 1 on the loopback address accepts no connection, so the refresh fails to
            // connect and never reaches the server.
            System.setProperty("rent.server", "http://127.0.0.1:1/"); // the network is gone
            // Clears earlier toasts so the wait cannot be met by a failure toast left from the
            // previous loop pass.
            ShadowToast.reset();
            TwinklingRefreshLayout swipe = (TwinklingRefreshLayout) his.findViewById(R.id.swipe_ly);
            swipe.startRefresh();
            Backend.until("the refresh fails", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            // The refresh header's ProgressLayout must be hidden after the failure; if it stayed
            // visible, the spinner would keep turning.
            assertEquals(View.GONE, find(swipe, ProgressLayout.class).getVisibility());
            // Restores the server address, since a system property outlives this loop pass and the
            // test.
            System.setProperty("rent.server", screens.server().url());
        }
    }

    @Test
    public void detailsShowTheHousePhotosOpenTheViewerAndTheMapOpensItsNearbyPlaces() throws Exception {
        // Unlike detail(), this passes the real title, so the title itself can be checked below.
        HouseDetailActivity d = (HouseDetailActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
                .putExtra(HouseDetailActivity.ACTION_DATA_ROOM_ID, 1).putExtra(HouseDetailActivity.ACTION_DATA_TITLE, "杭州-西溪花园"));
        Backend.until("details load", () -> shows(d, "楼层：2/6"));
        // Each string is checked on its own so that a failure names the missing text.
        for (String text : new String[]{"杭州-西溪花园", "直租", "房号：3幢201", "户型：2房1厅1室", "面积：68.0平方",
                "西湖区文三路100号", "2800 元/月", "押1付3", "物业费:", "120.0元/月", "5.0元/吨", "0.8元/度", "转租: 允许",
                "合租: 不允许", "空调", "床", "11200.00元", "首期房租:", "王房东", "收藏", "立即预定"}) {
            assertTrue(text, shows(d, text));
        }

        ViewPager photos = (ViewPager) ((ViewGroup) d.findViewById(R.id.house_detail_banner)).getChildAt(0);
        // Page 1 is made current so the viewer's starting index can be told apart from the default
        // 0.
        photos.setCurrentItem(1);
        shows(d, ""); // lays the screen out
        click(photos.getChildAt(1));
        // The viewer gets both photo URLs and the tapped index, 1.
        Intent viewer = started(d);
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("image_index", 0));
        assertEquals(2, viewer.getStringArrayListExtra("image_urls").size());
        ImagePagerActivity pager = (ImagePagerActivity) screens.open(viewer);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        assertEquals(1, pages.getCurrentItem());
        // The indicator counts from one: index 1 of 2 shows as "2/2".
        assertTrue(shows(pager, "2/2"));
        pages.setCurrentItem(0);
        assertTrue(shows(pager, "1/2"));
        // A tap on a page of the viewer closes it.
        click(pages.getChildAt(0));
        assertTrue(pager.isFinishing());

        AMap map = ((TextureMapView) d.findViewById(R.id.map)).getMap();
        // The map's markers are found by walking its private fields; exactly one marker, the house
        // at its set coordinates, must exist.
        List<Marker> marker = reach(map, Marker.class);
        assertEquals(1, marker.size());
        assertEquals(new LatLng(30.2799, 120.1247), marker.get(0).getPosition());
        // The map is not drawn here: the test plays the tap Amap would pass to the app's listener.
        reach(map, AMap.OnMapClickListener.class).get(0).onMapClick(marker.get(0).getPosition());
        // The tap starts MapActivity for the house's nearby places.
        MapActivity places = (MapActivity) screens.open(started(d));
        AMap nearby = ((com.amap.api.maps.MapView) places.findViewById(R.id.map)).getMap();
        // Bus stops show by default; shops and the other listed stop stay absent until their kind
        // is chosen.
        Backend.until("the stops near the house show", () -> titles(nearby).contains("文三路口(公交站)"));
        assertFalse(titles(nearby).contains("华润万家(文三路店)"));
        assertFalse(titles(nearby).contains("江陵路(公交站)"));
        // Each checkbox adds its kind's places around the same point.
        click(places.findViewById(R.id.cb_shopping));
        Backend.until("the shops near the house show", () -> titles(nearby).contains("华润万家(文三路店)"));
        click(places.findViewById(R.id.cb_diet));
        Backend.until("the restaurants near the house show", () -> titles(nearby).contains("肯德基(文三路店)"));
    }

    @Test
    public void theMapSwapsEachPlaceKindWholeBearsAFailedSearchAndANamelessMarkerAndStartsTheMapApp() {
        // The coordinates travel as strings under the keys "lag" and "lng", read as they stand.
        MapActivity places = (MapActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("lag", "30.2799").putExtra("lng", "120.1247"));
        AMap map = ((com.amap.api.maps.MapView) places.findViewById(R.id.map)).getMap();
        Backend.until("the stops show", () -> titles(map).contains("文三路口(公交站)"));
        // Nothing is drawn here, so no marker is on the screen: the stops must go all the same.
        click(places.findViewById(R.id.cb_shopping));
        Backend.until("the shops show", () -> titles(map).contains("华润万家(文三路店)"));
        // Choosing shops removes every stop marker, even though no marker was ever drawn on
        // screen.
        assertFalse(titles(map).contains("文三路口(公交站)"));

        // Amap answers a failed search (no network) without a result.
        places.onPoiSearched(null, 1804);
        // Keeps the last marker whose tag object is an Integer, or null if there is none.
        Marker here = null;
        for (Marker marker : reach(map, Marker.class)) {
            here = marker.getObject() instanceof Integer ? marker : here;
        }
        // Tapping that marker shows the navigation bar.
        places.onMarkerClick(here);
        assertTrue(places.findViewById(R.id.daohang_ly).isShown());

        // Registering a package of this name makes the navigation tap start a route intent rather
        // than another path.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(places.getPackageManager()).installPackage(amap);
        click(places.findViewById(R.id.tv_daohang));
        assertTrue(started(places).getDataString().startsWith("androidamap://route?"));
    }

    @Test
    public void shareSaysWhenWeChatIsMissing() {
        // No share app package is registered at first, so the share icon shows only a toast.
        HouseDetailActivity d = detail(1);
        Backend.until("details load", () -> shows(d, "楼层：2/6"));
        click(d.findViewById(R.id.bar_right_icon));
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The WeChat package is listed, yet nothing of it takes the share: the listener hears it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(d.getPackageManager()).installPackage(weChat);
        click(d.findViewById(R.id.bar_right_icon));
        // With the package registered, the share dialog opens and its image button starts the
        // share.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_wechat));
        // Matches only a log entry that has both the failure message and a throwable whose message
        // names the missing app; entries without a throwable are skipped.
        Backend.until("the failure is logged", () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.contains("分享失败啦") && item.throwable != null && item.throwable.getMessage().contains("没有安装微信")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void contactAsksForLoginThenRealNameThenGivesTheLandlordsNumber() {
        // Before any login in this test, the contact button leads to LoginActivity.
        HouseDetailActivity visitor = detail(1);
        Backend.until("details load", () -> shows(visitor, "楼层：2/6"));
        click(visitor.findViewById(R.id.btn_contact));
        assertEquals(LoginActivity.class.getName(), started(visitor).getComponent().getClassName());

        // This user has not been verified, so contact leads to the real-name screen.
        Backend.login("13800000002", "654321");
        HouseDetailActivity unverified = detail(1);
        Backend.until("details load", () -> shows(unverified, "楼层：2/6"));
        click(unverified.findViewById(R.id.btn_contact));
        assertEquals(RealNameVerificationAcitvity.class.getName(), started(unverified).getComponent().getClassName());

        Backend.login("13800000001", "123456");
        // Granted up front so that the call button goes straight to its dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HouseDetailActivity verified = detail(1);
        Backend.until("details load", () -> shows(verified, "楼层：2/6"));
        // Both the call and the SMS intents must carry the landlord's number from the house
        // details.
        assertEquals("tel:13900000003", contact(verified, R.id.btn_call_phone).getData().toString());
        Intent sms = contact(verified, R.id.btn_send_msg);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000003", sms.getData().toString());
    }

    @Test
    public void applyingForASubletOnOfferIsRecordedAndElsewhereRefused() throws IOException {
        Backend.login("13800000001", "123456");
        HouseDetailActivity d = detail(4);
        // Houses 4 and 10 show the contact-tenant text, so the buy button is for a sublet
        // application on both.
        Backend.until("details load", () -> shows(d, "联系房客"));
        click(d.findViewById(R.id.btn_buy));
        Backend.until("the application is sent", () -> "申请成功！等待房东确认".equals(ShadowToast.getTextOfLatestToast()));
        // The contract's tenant (user 2) sees one application on it.
        String token = post("api_name=login&mobile=13800000002&password=654321").get("token").getAsString();
        for (JsonElement contract : post("api_name=get_heyue&token=" + token).getAsJsonArray("data")) {
            // Only contract 3 must count one application; every other contract must count zero.
            assertEquals(contract.getAsJsonObject().get("id").getAsInt() == 3 ? 1 : 0, contract.getAsJsonObject().get("zz_count").getAsInt());
        }

        HouseDetailActivity notOnOffer = detail(10);
        Backend.until("details load", () -> shows(notOnOffer, "联系房客"));
        click(notOnOffer.findViewById(R.id.btn_buy));
        // House 10 is not on offer, and the server's refusal message reaches the user as a toast.
        Backend.until("the server refuses", () -> "该房源未在转租".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void realNameWithTwoPhotosAndAnIdOf18IsApprovedAndContactWorks() throws Exception {
        Backend.login("13800000002", "654321");
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        // The mine tab shows the verification state of the logged-in user, which is unverified at
        // first.
        tab(main, R.id.cb_mine);
        Backend.until("the 我的 tab says unverified", () -> shows(main, "未实名验证"));
        // Writes two 40x30 JPEGs into the public pictures folder, so the photo picker has images
        // at positions 0 and 1.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"front.jpg", "back.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        RealNameVerificationAcitvity real = (RealNameVerificationAcitvity) screens.open(
                new Intent(RuntimeEnvironment.getApplication(), RealNameVerificationAcitvity.class));
        EditText name = (EditText) real.findViewById(R.id.et_name);
        EditText card = (EditText) real.findViewById(R.id.et_idcard);
        View sure = real.findViewById(R.id.btn_include_middle);
        // With the ID set but the name empty, submit is refused and asks for the details.
        card.setText("33010619900101123X");
        click(sure);
        assertEquals("请仔细填好相关信息", ShadowToast.getTextOfLatestToast());
        name.setText("李四");
        // With the name set but no photos uploaded, submit reports that the ID upload failed.
        click(sure);
        assertEquals("身份证上传失败，请重新上传", ShadowToast.getTextOfLatestToast());

        // The back first, then the front twice: each card keeps its own latest photo.
        pickPhoto(real, R.id.img_idcard_two, 1);
        // idCardUrl holds the back's path at index 1 and the front's at 0, and each slot stays
        // null until its upload answers.
        Backend.until("the back is uploaded", () -> real.idCardUrl.get(1) != null);
        String back = real.idCardUrl.get(1);
        pickPhoto(real, R.id.img_idcard_one, 0);
        Backend.until("the front is uploaded", () -> real.idCardUrl.get(0) != null);
        String front = real.idCardUrl.get(0);
        pickPhoto(real, R.id.img_idcard_one, 0);
        // Uploading the front a second time replaces only slot 0; slot 1 must still hold the
        // back's first path.
        Backend.until("the front is replaced", () -> !front.equals(real.idCardUrl.get(0)));
        assertEquals(back, real.idCardUrl.get(1));
        for (String path : real.idCardUrl) {
            // Each stored path must be served by the server with status 200 and a non-empty body.
            HttpURLConnection get = (HttpURLConnection) new URL(screens.server().url() + path).openConnection();
            assertEquals(200, get.getResponseCode());
            assertTrue(get.getContentLength() > 0);
        }
        // A 16-character number is refused; the 18-character one that follows is approved.
        card.setText("3301061990010112");
        click(sure);
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        card.setText("33010619900101123X");
        click(sure);
        Backend.until("approved, the screen closes", real::isFinishing);
        // The screen sets IMAGE_PICKER as its result code before it finishes.
        assertEquals(RealNameVerificationAcitvity.IMAGE_PICKER, shadowOf(real).getResultCode());
        // Resuming the main screen makes the mine tab read the state again, so it shows the new
        // verification.
        screens.resume(main);
        Backend.until("the 我的 tab says verified", () -> shows(main, "已实名验证"));

        HouseDetailActivity d = detail(1);
        Backend.until("details load", () -> shows(d, "楼层：2/6"));
        // The contact path now reaches the landlord's number without any redirect.
        assertEquals("smsto:13900000003", contact(d, R.id.btn_send_msg).getData().toString());
    }

    // --- the screens as a user reaches them

    private static HomeFragment houseTab(MainPageActivity main) {
        // tab switches the main screen's tab; shown returns the fragment that is visible after the
        // switch.
        tab(main, R.id.cb_house);
        return (HomeFragment) shown(main);
    }

    /** Taps the city label and the city in the picker, and hands its answer back. */
    private void pickCity(MainPageActivity main, HomeFragment home, String city) {
        click(home.getView().findViewById(R.id.gaud_location));
        // started skips the permission prompts, so the next intent is the one for the city picker.
        Intent pick = started(main);
        Activity picker = screens.open(pick);
        ListView cities = find(picker.getWindow().getDecorView(), ListView.class);
        // Clicks each item that matches the city; if none matches, nothing is clicked and the
        // picker's unset result is passed back.
        for (int i = 0; i < cities.getCount(); i++) {
            if (city.equals(cities.getItemAtPosition(i))) {
                cities.performItemClick(null, i, i);
            }
        }
        // Delivers the picker's result to the main screen as an activity result, the way the
        // platform would once the picker finished.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private HouseDetailActivity detail(int id) {
        // The fixed title "title" is passed because callers of this helper check other text, not
        // the title.
        return (HouseDetailActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
                .putExtra(HouseDetailActivity.ACTION_DATA_ROOM_ID, id).putExtra(HouseDetailActivity.ACTION_DATA_TITLE, "title"));
    }

    private static Intent his(int type) {
        // The type extra picks which list the screen shows.
        return new Intent(RuntimeEnvironment.getApplication(), HisHouseActivity.class).putExtra(HisHouseActivity.ACTIVITY_TYPE, type);
    }

    /** Taps 联系 and, in its popup, the button, and confirms: the intent the phone gets. */
    private static Intent contact(HouseDetailActivity d, int button) {
        click(d.findViewById(R.id.btn_contact));
        // The popup appears after an answer, so the wait covers both its creation and its showing.
        Backend.until("the contact popup shows", () -> popup() != null && popup().isShowing());
        click(popup().getContentView().findViewById(button));
        // The confirmation dialog must be accepted before the phone intent starts.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
        return started(d);
    }

    private static PopupWindow popup() {
        // Returns the latest popup across the whole app, so it is read only right after the tap
        // that opens a popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the filter's entry at the position. */
    private static void drop(Activity activity, int id, int position) {
        // Each filter's first child is the header whose tap opens its entry popup.
        click(((ViewGroup) activity.findViewById(id)).getChildAt(0));
        ListView entries = (ListView) popup().getContentView().findViewById(R.id.lv_spiner);
        // Waits until the entries hold the position, since the list fills after the popup opens.
        Backend.until("the entries load", () -> entries.getAdapter().getCount() > position);
        entries.performItemClick(null, position, position);
        // The pick reloads the list: wait for its answer, as a user would, before the next tap.
        Backend.until("the list answers", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the ID photo, picks the picture at the position in the picker and hands it back. */
    private void pickPhoto(RealNameVerificationAcitvity real, int photo, int position) {
        // The tapped photo view starts the picker, and started skips any permission prompts first.
        click(real.findViewById(photo));
        Intent pick = started(real);
        Activity picker = screens.open(pick);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // The grid item click selects the picture at the position; the picker's first Button found
        // in view order confirms the choice.
        grid.performItemClick(null, position, position);
        click(find(picker.getWindow().getDecorView(), android.widget.Button.class));
        // Delivers the picker's result to the verification screen, which then uploads the picture
        // into the card's slot.
        shadowOf(real).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The next screen the activity starts, past the permission requests. */
    private static Intent started(Activity from) {
        Intent intent = next(from);
        // && binds tighter than ||: an intent is skipped if its component is in the permission
        // controller package, or if its action is the permission request, whatever its component.
        while (intent.getComponent() != null && intent.getComponent().getPackageName().equals("org.robolectric.permissioncontroller")
                || "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = next(from);
        }
        return intent;
    }

    private static void clickRow(Activity activity, RecyclerView list, int row) {
        shows(activity, ""); // lays the screen out
        click(list.findViewHolderForAdapterPosition(row).itemView);
    }

    // --- reading what shows

    /** The stand-in's answer to a form posted as the app posts it. */
    private JsonObject post(String form) throws IOException {
        // Posts to the same path the app uses and reads the answer as UTF-8 JSON.
        HttpURLConnection http = (HttpURLConnection) new URL(screens.server().url() + "Tenant_api/api").openConnection();
        // setDoOutput makes the connection send a body, which makes it a POST.
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private static Fragment page(HomeFragment home, int page) {
        // The index follows the child fragment manager's list order: page 0 and page 1 on the home
        // screen.
        return home.getChildFragmentManager().getFragments().get(page);
    }

    private static List<RoomListData> houses(HomeFragment home, int page) {
        // The house rows come from the adapter's data, not the views, so they include rows that
        // are scrolled off screen.
        return ((HouseListAdapter) list(page(home, page).getView()).getAdapter()).getData();
    }

    private static RecyclerView list(View root) {
        // The list views of these screens share the auto_rv id, so one lookup serves each screen.
        return (RecyclerView) root.findViewById(R.id.auto_rv);
    }

    private static List<String> ids(RecyclerView list) {
        // Ids are listed in adapter order, which is the order shown on screen.
        List<String> ids = new ArrayList<>();
        for (RoomListData row : ((HouseListAdapter) list.getAdapter()).getData()) {
            ids.add(row.getId());
        }
        return ids;
    }

    private static List<String> sortedIds(List<RoomListData> rows) {
        List<String> ids = new ArrayList<>();
        for (RoomListData row : rows) {
            ids.add(row.getId());
        }
        // Sorts numerically: "10" goes after "9", whereas a string sort would put "10" before "2".
        ids.sort((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
        return ids;
    }

    private static List<String> titles(AMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : reach(map, Marker.class)) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first with the root checked first; returns the first match in view order, or null
        // when none matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The objects of the type the map holds (its markers, its listeners): Amap keeps them out of reach. */
    private static <T> List<T> reach(Object root, Class<T> type) {
        // The seen map is keyed by identity, so cycles end and objects that are equal but distinct
        // are each visited.
        List<T> found = new ArrayList<>();
        reach(root, type, found, new IdentityHashMap<>(), 0);
        return found;
    }

    private static <T> void reach(Object o, Class<T> type, List<T> found, IdentityHashMap<Object, Boolean> seen, int depth) {
        // Stops at depth 7 (the root is depth 0), on anything already seen, and on activities,
        // views and java.lang objects, which keeps the walk inside the map's own objects.
        if (o == null || depth > 6 || seen.put(o, true) != null || o instanceof Activity || o instanceof View
                || o.getClass().getName().startsWith("java.lang.")) {
            return;
        }
        if (type.isInstance(o)) {
            // A match is collected and not walked further, so objects held inside a marker are not
            // visited.
            found.add(type.cast(o));
            return;
        }
        if (o instanceof Collection || o instanceof Map) {
            // Walks a copy of the elements, so a change made to the collection during the walk
            // cannot break the iteration; for a map only its values are walked.
            for (Object e : new ArrayList<>(o instanceof Map ? ((Map<?, ?>) o).values() : (Collection<?>) o)) {
                reach(e, type, found, seen, depth + 1);
            }
            return;
        }
        // Primitive arrays are skipped because the cast to Object[] would fail on them.
        if (o.getClass().isArray() && !o.getClass().getComponentType().isPrimitive()) {
            for (Object e : (Object[]) o) {
                reach(e, type, found, seen, depth + 1);
            }
            return;
        }
        // Walks up the superclasses while their names start with "com.", so fields declared in
        // platform and library base classes outside that prefix are skipped.
        for (Class<?> c = o.getClass(); c != null && c.getName().startsWith("com."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static fields are skipped so the walk stays with this map's objects, and
                // primitive fields cannot hold the type.
                if (!Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    try {
                        f.setAccessible(true);
                        reach(f.get(o), type, found, seen, depth + 1);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // a field the module system keeps closed: not the map's
                    }
                }
            }
        }
    }
}
