/*
 * Tests PaymentHttpTool's helpers: WeChat XML in both directions, parameter strings with and
 * without sorting, WeChat and AltetoPay MD5 signs, Alipay's XML single-trade query, and extracting
 * the signed part of an Alipay JSON reply. Input maps keep insertion order, so a test can tell
 * when a method sorts keys and when it keeps the map's order. Failed, empty or refused input is
 * expected to give null rather than an exception.
 */
package com.alteto.bean.tools;

import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class PaymentHttpToolTest {
    /**
     * A LinkedHashMap keeps keys in the order given; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // -
    // - wechat xml
    // -

    @Test
    void wechatParamsToXml() {
        String xml = PaymentHttpTool.wechatParseToXml(params("appid", "wx1", "total_fee", "100"));
        // endsWith allows any text, such as an XML declaration, before the root element.
        assertTrue(xml.endsWith("<xml><appid>wx1</appid><total_fee>100</total_fee></xml>"), xml);
        // An empty map gives null, not an empty root element.
        assertNull(PaymentHttpTool.wechatParseToXml(new HashMap<>()));
    }

    @Test
    void wechatReplyToMapDropsEmptyElements() {
        // Values are trimmed, and the empty err_code element is left out of the map.
        Map<String, String> map = PaymentHttpTool.wechatParseToMap(
                "<xml><return_code> SUCCESS </return_code><err_code></err_code></xml>");
        assertEquals(Collections.singletonMap("return_code", "SUCCESS"), map);
    }

    @Test
    void wechatReplyWithDoctypeOrEmptyIsRefused() {
        // A reply carrying a DOCTYPE gives null, so the entity is never expanded.
        assertNull(PaymentHttpTool.wechatParseToMap(
                "<?xml version=\"1.0\"?><!DOCTYPE xml [<!ENTITY x \"y\">]><xml><a>&x;</a></xml>"));
        assertNull(PaymentHttpTool.wechatParseToMap(""));
    }

    // -
    // - params strings and signs
    // -

    @Test
    void sortedParamsLeaveOutEmptyKeysAndValues() {
        // Keys are sorted and pairs with an empty key or value are skipped: b, "", c, a becomes
        // a=1&b=2.
        Map<String, String> map = params("b", "2", "", "x", "c", "", "a", "1");
        assertEquals("a=1&b=2", PaymentHttpTool.getSortedParamsStringBuffer(map).toString());
    }

    @Test
    void wechatSignIsUpperCaseMd5WithKey() {
        // md5("a=1&b=2&key=k")
        assertEquals("F8F06AFA2E241A36469B9DAC959B3474",
                PaymentHttpTool.getWechatSign(params("b", "2", "a", "1"), "k"));
        // An empty key gives null instead of a sign.
        assertNull(PaymentHttpTool.getWechatSign(params("a", "1"), ""));
    }

    @Test
    void quotedParamsKeepMapOrder() {
        Map<String, String> map = params("b", "2", "a", "1");
        // Here the order stays b, a as inserted, and each value is quoted; passing true also
        // escapes every quote with a backslash.
        assertEquals("b=\"2\"&a=\"1\"", PaymentHttpTool.getSortedParamsValueMarkStringBuffer(map, false).toString());
        assertEquals("b=\\\"2\\\"&a=\\\"1\\\"", PaymentHttpTool.getSortedParamsValueMarkStringBuffer(map, true).toString());
    }

    /**
     * Unlike the WeChat sign, this sign is lowercase hex.
     */
    @Test
    void altetoPaySignWrapsSortedParamsInKey() {
        // md5("ka=1&b=2&alteto_pay_sign_key=k")
        assertEquals("143b6c92fdc41866cb930e36dfe4e4fb",
                PaymentHttpTool.getAltetoPayParamSign(params("b", "2", "a", "1"), "k"));
    }

    // -
    // - alipay
    // -

    private static String alipayQueryReply(String isSuccess) {
        // Builds a GBK-declared reply in which only is_success varies, so the success and failure
        // paths can share the same trade body.
        return "<?xml version=\"1.0\" encoding=\"GBK\"?><alipay><is_success>" + isSuccess + "</is_success>"
                + "<response><trade><out_trade_no>1001</out_trade_no><subject>会员充值</subject><body></body>"
                + "</trade></response></alipay>";
    }

    @Test
    void alipaySingleTradeQueryToTradeMap() {
        // The map holds the children of the trade element; the empty body element is dropped.
        Map<String, String> trade = PaymentHttpTool.alipaySingleTradeQueryResult2Map(alipayQueryReply("T"), "GBK");
        assertEquals("1001", trade.get("out_trade_no"));
        assertEquals("会员充值", trade.get("subject"));
        assertFalse(trade.containsKey("body"));
    }

    @Test
    void alipaySingleTradeQueryFailedOrBrokenIsNull() {
        assertNull(PaymentHttpTool.alipaySingleTradeQueryResult2Map(alipayQueryReply("F"), "GBK"));
        // Truncated XML gives null rather than throwing.
        assertNull(PaymentHttpTool.alipaySingleTradeQueryResult2Map("<alipay><is_success>T", "UTF-8"));
    }

    @Test
    void alipay20SourceDataIsResponseObjectBeforeSign() {
        String reply = "{\"alipay_trade_query_response\":{\"code\":\"10000\",\"msg\":\"Success\"},\"sign\":\"c2ln\"}";
        // The result is the response object's raw text as it appears in the reply, before the sign
        // field.
        assertEquals("{\"code\":\"10000\",\"msg\":\"Success\"}",
                PaymentHttpTool.getAlipay20SourceData("alipay.trade.query", reply));
        // A reply without a sign field gives null.
        assertNull(PaymentHttpTool.getAlipay20SourceData("alipay.trade.query",
                "{\"alipay_trade_query_response\":{\"code\":\"10000\"}}"));
    }
}
