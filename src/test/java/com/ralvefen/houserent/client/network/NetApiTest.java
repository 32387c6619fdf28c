package com.ralvefen.houserent.client.network;

import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfo;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfoResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import rentserver.RentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NetApiTest {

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
    public void houseDetailsAnswerTheSeededHouseAndAnErrorForAnUnknownId() {
        RoomDetailsInfoResult result = details(1);
        assertEquals("1", result.getCode());
        RoomDetailsInfo house = result.getData();
        assertEquals("西溪花园", house.getBuild_name());
        assertEquals("3幢201", house.getName());
        assertEquals("直租", house.getRenting_mode());
        assertEquals("王房东", house.getUsername());
        assertEquals(2, house.getImg().size());
        assertEquals(3, house.getCost().size());

        RoomDetailsInfoResult unknown = details(999);
        assertFalse("1".equals(unknown.getCode()));
        assertNotNull(unknown.getMsg());
        assertNull(unknown.getData());
    }

    private RoomDetailsInfoResult details(int id) {
        final AtomicReference<RoomDetailsInfoResult> answer = new AtomicReference<>();
        NetApi.get().getHouseDetials(id, new DialogNetCallBack<RoomDetailsInfoResult>(false) {
            @Override
            public void requestSuccess(RoomDetailsInfoResult result) {
                answer.set(result);
            }
        });
        return Backend.await(answer);
    }
}
