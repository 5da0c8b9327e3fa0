/*
 * Gathers what a payment precreate hands back to the caller: the order and trade ids plus the
 * payload for one channel, either the alipay parameter map or a WPrecreateWechat. of() sets only
 * the two ids, and every setter returns this so that the rest can be chained.
 */
package com.alteto.bean.wrapper;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

/**
 * 对支付那边返回的数据进行整合
 */
public class WPrecreate {
    private String tradeId;
    private String orderId; // 传进来的业务关联ID
    /**
     * Boxed, so null is a third state beside true and false, and it stays null until set.
     */
    private Boolean paySuccess;

    /**
     * 为支付宝支付必须返回的字段
     */
    private Map<String /*key*/, String /*value*/> alipay;

    /**
     * 为微信支付必须返回的字段
     */
    private WPrecreateWechat wechat;

    /**
     * 只用于构建WPrecreateWechat时传递使用
     */
    private String tmpPrepayid;

    // -
    // - factory
    // -

    public static WPrecreate of(String orderId, String tradeId) {
        // Both ids are set here, while paySuccess, alipay, wechat and tmpPrepayid remain null.
        return new WPrecreate().setOrderId(orderId).setTradeId(tradeId);
    }

    // -
    // - getter / setter
    // -

    public String getTradeId() {
        return tradeId;
    }

    public WPrecreate setTradeId(String tradeId) {
        this.tradeId = tradeId;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public WPrecreate setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public Boolean getPaySuccess() {
        return paySuccess;
    }

    public WPrecreate setPaySuccess(Boolean paySuccess) {
        this.paySuccess = paySuccess;
        return this;
    }

    public Map<String, String> getAlipay() {
        return alipay;
    }

    public WPrecreate setAlipay(Map<String, String> alipay) {
        this.alipay = alipay;
        return this;
    }

    public WPrecreateWechat getWechat() {
        return wechat;
    }

    public WPrecreate setWechat(WPrecreateWechat wechat) {
        this.wechat = wechat;
        return this;
    }

    public String getTmpPrepayid() {
        return tmpPrepayid;
    }

    @JsonIgnore
    public WPrecreate setTmpPrepayid(String tmpPrepayid) {
        this.tmpPrepayid = tmpPrepayid;
        return this;
    }
}
