/*
 * Tests the common reply wrapper. The failed and ok factories set the success flag, and failed can
 * also carry a message. Serializing an ok reply around a WPrecreate exposes the order, trade,
 * alipay and wechat fields, but tmpPrepayid does not appear in the JSON.
 */
package com.alteto.bean.response;

import com.alteto.bean.wrapper.WPrecreate;
import com.alteto.bean.wrapper.WPrecreateWechat;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

class AltetoPayCommonResponseTest {
    @Test
    void buildsOkAndFailedReplies() {
        // setData returns the response itself, so it chains after failed; the value comes back as
        // the boxed Integer 42.
        AltetoPayCommonResponse failed = AltetoPayCommonResponse.failed("no money").setData(42);
        assertFalse(failed.isSuccess());
        assertEquals("no money", failed.getMsg());
        assertEquals(42, failed.getData());
        assertTrue(AltetoPayCommonResponse.ok().isSuccess());
        assertFalse(AltetoPayCommonResponse.failed().isSuccess());
    }

    @Test
    void handsPrecreateToClientAsJsonWithoutTmpPrepayid() throws Exception {
        WPrecreate precreate = WPrecreate.of("order-1", "trade-1")
                .setTmpPrepayid("wx-prepay")
                .setAlipay(Collections.singletonMap("orderStr", "a=1"))
                .setWechat(WPrecreateWechat.ofPrepayId("wx-prepay").setMwebUrl("https://pay.example/h5"));

        // A default ObjectMapper is used, so tmpPrepayid is hidden by how WPrecreate is declared,
        // not by any mapper setting.
        String json = new ObjectMapper().writeValueAsString(AltetoPayCommonResponse.ok(precreate));

        // These are substring checks on the raw JSON, so field order does not matter. They do rely
        // on the default mapper writing no spaces after colons.
        assertTrue(json.contains("\"success\":true"), json);
        assertTrue(json.contains("\"orderId\":\"order-1\""), json);
        assertTrue(json.contains("\"tradeId\":\"trade-1\""), json);
        assertTrue(json.contains("\"alipay\":{\"orderStr\":\"a=1\"}"), json);
        assertTrue(json.contains("\"prepayid\":\"wx-prepay\""), json);
        assertTrue(json.contains("\"mwebUrl\":\"https://pay.example/h5\""), json);
        assertFalse(json.contains("tmpPrepayid"), json);
    }
}
