package com.ralvefen.houserent.client.network;

import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.MyWallet;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.UserBankCard;
import com.ralvefen.houserent.client.entity.bean.WalletDetail;
import com.ralvefen.houserent.client.network.api.WalletApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rentserver.RentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletApiTest {

    private static final String ACCOUNT = "6228480012345678";

    private final AtomicReference<UrlBase> done = new AtomicReference<>();
    private RentServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        Backend.stop(server);
    }

    @Test
    public void bankCardIsAddedListedAndDeleted() {
        WalletApi.get().addBankCard("张三", ACCOUNT, "农业银行", "13800000001", "杭州", keep());
        assertEquals("1", Backend.await(done).getCode());
        UserBankCard card = find(cards(), ACCOUNT);
        assertNotNull(card);
        assertEquals("农业银行  *****5678", card.toString());

        WalletApi.get().delectBankCard(card.id, keep());
        assertEquals("1", Backend.await(done).getCode());
        List<UserBankCard> left = cards();
        assertNull(find(left, ACCOUNT));
        assertEquals(1, left.size());
    }

    @Test
    public void balanceAndHistoryOfTheSeededTenant() {
        final AtomicReference<MyWallet> wallet = new AtomicReference<>();
        WalletApi.get().getMyWallet(new DialogNetCallBack<MyWallet>(false) {
            @Override
            public void requestSuccess(MyWallet result) {
                wallet.set(result);
            }
        });
        assertEquals("1250.00", Backend.await(wallet).data);

        List<WalletDetail> first = history(1);
        assertEquals(3, first.size());
        assertEquals("支付水电费", first.get(0).title);
        assertEquals("1250.00", first.get(0).moneys);
        assertTrue(history(2).isEmpty());
    }

    /** A callback that keeps its answer in done. */
    private DialogNetCallBack<UrlBase> keep() {
        done.set(null);
        return new DialogNetCallBack<UrlBase>(false) {
            @Override
            public void requestSuccess(UrlBase result) {
                done.set(result);
            }
        };
    }

    private static List<UserBankCard> cards() {
        final AtomicReference<HttpListResult<UserBankCard>> answer = new AtomicReference<>();
        WalletApi.get().getUserBankCard(new DialogNetCallBack<HttpListResult<UserBankCard>>(false) {
            @Override
            public void requestSuccess(HttpListResult<UserBankCard> result) {
                answer.set(result);
            }
        });
        return Backend.await(answer).getData();
    }

    private static UserBankCard find(List<UserBankCard> cards, String account) {
        for (UserBankCard card : cards) {
            if (account.equals(card.account)) {
                return card;
            }
        }
        return null;
    }

    private static List<WalletDetail> history(int page) {
        final AtomicReference<HttpListResult<WalletDetail>> answer = new AtomicReference<>();
        WalletApi.get().getWalletDetails(page, new DialogNetCallBack<HttpListResult<WalletDetail>>(false) {
            @Override
            public void requestSuccess(HttpListResult<WalletDetail> result) {
                answer.set(result);
            }
        });
        return Backend.await(answer).getData();
    }
}
