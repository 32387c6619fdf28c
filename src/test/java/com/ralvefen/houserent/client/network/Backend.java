package com.ralvefen.houserent.client.network;

import android.os.Looper;

import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.LoginUserInfoResult;
import com.ralvefen.houserent.client.utils.FileSpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rentserver.RentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in in-process for a test, points the app at it (rent.server) and waits
 * on the main looper for the app's answers and screens.
 */
public final class Backend {

    private Backend() {
    }

    public static RentServer start() throws IOException {
        RentServer server = RentServer.start(0);
        System.setProperty("rent.server", server.url());
        return server;
    }

    public static void stop(RentServer server) {
        System.clearProperty("rent.server");
        server.stop();
    }

    /** Logs in the way LoginActivity does and keeps the token and the login status as it does. */
    public static void login(String mobile, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("api_name", "login");
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("driver_token", FileSpUtils.getPushDeviceToken());
        final AtomicReference<LoginUserInfoResult> answer = new AtomicReference<>();
        new HttpServiceImp().httpPost("Tenant_api/api", params, new DialogNetCallBack<LoginUserInfoResult>(false) {
            @Override
            public void requestSuccess(LoginUserInfoResult result) {
                answer.set(result);
            }
        });
        LoginUserInfoResult result = await(answer);
        assertEquals(result.getMsg(), "1", result.getCode());
        RentApplication.setAppToken(result.getToken());
        LocalFile.saveLoginStatus(true);
    }

    /** Runs the main looper until the callback has set the answer, at most 30 s. */
    public static <T> T await(AtomicReference<T> answer) {
        until("an answer", () -> answer.get() != null);
        return answer.get();
    }

    /** Runs the main looper until the condition holds, at most 30 s. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue(what + ": not within 30 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
