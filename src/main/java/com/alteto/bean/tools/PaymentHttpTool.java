/*
 * Converts between maps and the wire formats of WeChat Pay and Alipay, and builds this system's
 * own signatures. Maps become flat <xml> documents or sorted key=value strings, and XML replies
 * are read back into maps of trimmed, non-empty child texts. Both sign helpers build on
 * getSortedParamsStringBuffer, so they share its sorting and its rule of dropping empty keys and
 * values. getAlipay20SourceData cuts the signed part out of an Alipay JSON reply by plain string
 * search.
 */
package com.alteto.bean.tools;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.common.utils.security.EncryptionTools;
import com.jz.common.utils.text.StringTools;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * Http支付工具类
 */
public class PaymentHttpTool {
    private static final Logger logger = LoggerFactory.getLogger(PaymentHttpTool.class);

    /**
     * 将给定的键值对转换为微信支付接口请求所需要的XML format字串
     */
    public static String wechatParseToXml(Map<String, String> params) {
        // A null or empty map gives null rather than an empty <xml/> element.
        if (ArrayMapTools.isEmpty(params)) {
            return null;
        }

        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("xml");
        // Each entry becomes one child of <xml> in map iteration order, e.g. {appid=1} yields
        // <xml><appid>1</appid></xml>.
        params.forEach((key, value) -> root.addElement(key).addText(value));

        return document.asXML();
    }

    /**
     * 将微信接口返回的xml字串转换为有效的Map键值对
     */
    public static Map<String, String> wechatParseToMap(String xml) {
        if (StringTools.isEmpty(xml)) {
            return null;
        }

        try {
            SAXReader saxReader = new SAXReader();
            // 禁止DOCTYPE, 防止外部实体注入
            saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // The text is always encoded as UTF-8 here; a document carrying a DOCTYPE fails to
            // parse and, like any other parse error, is logged and turned into null.
            Document document = saxReader.read(new ByteArrayInputStream(xml.getBytes("UTF-8")));

            Element root = document.getRootElement();
            List<Element> elements = root.elements();

            Map<String, String> resultMap = Maps.newHashMap();
            // Only direct children of the root are read; elements with empty trimmed text are
            // dropped, and a repeated name keeps the last value.
            for (Element el : elements) {
                if (StringTools.allNotEmpty(new String[]{el.getName(), el.getTextTrim()})) {
                    resultMap.put(el.getName(), el.getTextTrim());
                }
            }
            return resultMap;
        } catch (DocumentException | UnsupportedEncodingException | SAXException e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 格式化请求参数字符串
     * 注: key为空, value为空不加入sign
     */
    public static StringBuffer getSortedParamsStringBuffer(Map<String/*key*/, String/*value*/> paramsMap) {
        if (ArrayMapTools.isEmpty(paramsMap)) {
            return null;
        }

        // Keys are sorted in natural String order, which is case-sensitive, so uppercase keys come
        // before lowercase ones.
        List<String> respParamsKeys = Lists.newArrayList(paramsMap.keySet());
        Collections.sort(respParamsKeys);

        StringBuffer respParamsStrBuffer = new StringBuffer();
        for (String key : respParamsKeys) {
            // An entry is skipped when its key or its value is empty, e.g. {b=2, a=1, c=} gives
            // a=1&b=2.
            if (StringTools.allNotEmpty(new String[]{key, paramsMap.get(key)})) {
                respParamsStrBuffer.append(key).append("=").append(paramsMap.get(key)).append("&");
            }
        }
        // If every entry was skipped, the empty buffer is returned as it is, since there is no
        // trailing & to remove.
        if (respParamsStrBuffer.length() == 0) {
            return respParamsStrBuffer;
        }
        return respParamsStrBuffer.delete(respParamsStrBuffer.length() - 1, respParamsStrBuffer.length());
    }

    /**
     * 获取微信请求的sign值
     */
    public static String getWechatSign(Map<String/*key*/, String/*value*/> params, String key) {
        if (ArrayMapTools.isEmpty(params) || StringTools.isEmpty(key)) {
            return null;
        }

        // The merchant key is appended last, e.g. a=1&b=2&key=K; if every value was empty, the
        // signed string begins with &key=.
        StringBuffer waitSign = getSortedParamsStringBuffer(params).append("&key=").append(key);
        return EncryptionTools.MD5(waitSign.toString(), true);
    }

    /**
     * 将传进来的参数按Map的遍历顺序拼成: key="value"的串
     */
    public static StringBuffer getSortedParamsValueMarkStringBuffer(Map<String, String> paramsMap, boolean slash) {
        if (ArrayMapTools.isEmpty(paramsMap)) {
            return null;
        }

        // Unlike getSortedParamsStringBuffer, no sort is done here, so the output follows whatever
        // order the map iterates in.
        List<String> respParamsKeys = Lists.newArrayList(paramsMap.keySet());
        StringBuffer respParamsStrBuffer = new StringBuffer();
        for (String key : respParamsKeys) {
            if (StringTools.allNotEmpty(new String[]{key, paramsMap.get(key)})) {
                if (respParamsStrBuffer.toString().length() > 0) {
                    respParamsStrBuffer.append("&");
                }

                // With slash true each quote is preceded by a backslash, giving a=\"1\" instead of
                // a="1".
                if (slash) {
                    respParamsStrBuffer.append(key).append("=\\\"");
                    respParamsStrBuffer.append(paramsMap.get(key)).append("\\\"");
                } else {
                    respParamsStrBuffer.append(key).append("=\"");
                    respParamsStrBuffer.append(paramsMap.get(key)).append("\"");
                }
            }
        }
        return respParamsStrBuffer;
    }

    /**
     * 获取健身中国支付请求参数的sign
     */
    public static String getAltetoPayParamSign(Map<String, String> paramMap, String key) {
        if (ArrayMapTools.isEmpty(paramMap) || StringTools.isEmpty(key)) {
            return null;
        }

        StringBuffer buffer = getSortedParamsStringBuffer(paramMap);
        // The key both prefixes and suffixes the sorted string, e.g. {a=1} with key K hashes
        // Ka=1&alteto_pay_sign_key=K.
        return EncryptionTools.MD5(
                buffer.append("&alteto_pay_sign_key=").append(key).insert(0, key).toString());
    }

    /**
     * 将支付宝单笔交易查询接口返回的xml字串转换为有效的Map键值对
     */
    public static Map<String, String> alipaySingleTradeQueryResult2Map(String xml, String charsetName) {
        if (StringTools.isEmpty(xml)) {
            return null;
        }

        try {
            SAXReader saxReader = new SAXReader();
            // 禁止DOCTYPE, 防止外部实体注入
            saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // The reply is decoded with the caller's charset; an unknown charset name raises
            // UnsupportedEncodingException, which is logged and yields null.
            Document document = saxReader.read(new ByteArrayInputStream(xml.getBytes(charsetName)));

            Element root = document.getRootElement();

            // Only a reply whose is_success text is exactly T is read; any other value gives null.
            if (!"T".equals(root.element("is_success").getTextTrim())) {
                return null;
            }

            // Fields come from the children of response/trade, under the same non-empty rule as
            // wechatParseToMap.
            Element trade = root.element("response").element("trade");

            List<Element> elements = trade.elements();

            Map<String, String> resultMap = Maps.newHashMap();
            for (Element el : elements) {
                if (StringTools.allNotEmpty(new String[]{el.getName(), el.getTextTrim()})) {
                    resultMap.put(el.getName(), el.getTextTrim());
                }
            }
            return resultMap;
        } catch (DocumentException | UnsupportedEncodingException | SAXException e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 从支付宝返回的JSON字串中截取"{方法名}_response"节点的原始内容(到"sign"字段之前), 用于验签
     */
    public static String getAlipay20SourceData(String methodName, String response) {
        String prefix = methodName.replace(".", "_") + "_response";

        int indexOfRootNode = response.indexOf(prefix);
        int indexOfSign = response.indexOf("\"sign\"");

        if (indexOfRootNode < 0 || indexOfSign < 0) {
            return null;
        }

        // Adding two past the prefix skips its closing quote and the colon, and ending one
        // character before "sign" drops the comma in front of it. E.g. methodName alipay.trade.pay
        // on {"alipay_trade_pay_response":{...},"sign":"x"} returns {...}; this relies on compact
        // JSON with no spaces around that colon or comma.
        int signDataStartIndex = indexOfRootNode + prefix.length() + 2;
        int signDataEndIndex = indexOfSign - 1;

        return response.substring(signDataStartIndex, signDataEndIndex);
    }
}
