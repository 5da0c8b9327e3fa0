/*
 * Builds a signed WeChat unified-order request and turns a WeChat reply into the JSON that a
 * client receives. The sign is computed over the parameter map and then added to it, and the map
 * is printed as XML. A sample XML reply is parsed into a map, and its prepay_id, appid and mch_id
 * are copied into a WPrecreate. That WPrecreate is wrapped in an ok response and serialized with
 * Jackson.
 */
import com.alteto.bean.response.AltetoPayCommonResponse;
import com.alteto.bean.tools.PaymentHttpTool;
import com.alteto.bean.wrapper.WPrecreate;
import com.alteto.bean.wrapper.WPrecreateWechat;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;
import java.util.TreeMap;

/**
 * 签名并生成微信统一下单的XML, 解析微信的返回, 以JSON形式把预下单结果交给客户端
 */
public class PayExample {
    public static void main(String[] args) throws Exception {
        // A TreeMap keeps the keys sorted, so the printed XML lists its elements in key order.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", "wx0000000000000001");
        params.put("mch_id", "1900000109");
        params.put("nonce_str", "5K8264ILTKCH16CQ");
        params.put("out_trade_no", "order-1001");
        params.put("total_fee", "100");
        params.put("trade_type", "APP");
        // getWechatSign runs before put, so the sign covers only the six parameters above and
        // never the sign key itself.
        params.put("sign", PaymentHttpTool.getWechatSign(params, "test-key"));
        System.out.println(PaymentHttpTool.wechatParseToXml(params));

        // The empty err_code element is dropped when the reply is parsed, so reply.get("err_code")
        // returns null here.
        Map<String, String> reply = PaymentHttpTool.wechatParseToMap("<xml><return_code>SUCCESS</return_code>"
                + "<appid>wx0000000000000001</appid><mch_id>1900000109</mch_id>"
                + "<prepay_id>wx201410272009395522657a690389285100</prepay_id><err_code></err_code></xml>");

        WPrecreate precreate = WPrecreate.of("order-1001", "trade-1001")
                .setTmpPrepayid(reply.get("prepay_id"))
                .setWechat(WPrecreateWechat.ofPrepayId(reply.get("prepay_id"))
                        .setAppid(reply.get("appid"))
                        .setPartnerid(reply.get("mch_id"))
                        .setPackageValue("Sign=WXPay"));
        // As AltetoPayCommonResponseTest checks, tmpPrepayid stays out of this JSON.
        System.out.println(new ObjectMapper().writeValueAsString(AltetoPayCommonResponse.ok(precreate)));
    }
}
