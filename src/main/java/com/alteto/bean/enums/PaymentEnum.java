/*
 * Payment channels as a two-level tree: wechat and alipay are roots, and every other constant
 * names one of them as its parent.
 */
package com.alteto.bean.enums;

public enum PaymentEnum {
    wechat(null), // 微信(主单元类型)
    alipay(null), // 支付宝(主单元类型)
    wechat_app(wechat), // 微信APP
    wechat_js(wechat), // 微信公众号支付
    wechat_h5(wechat), // 微信H5支付
    alipay_h5(alipay), // 支付宝H5支付
    alipay_app(alipay); // 支付宝APP支付

    private PaymentEnum parent;

    PaymentEnum(PaymentEnum parent) {
        this.parent = parent;
    }

    public PaymentEnum getParent() {
        return parent;
    }

    public boolean equalsName(String name) {
        return this.name().equals(name);
    }

    public boolean isRoot() {
        return parent == null;
    }

    /**
     * Only child channels match: wechat itself has a null parent, so wechat.isWechat() is false
     * while wechat_h5.isWechat() is true.
     */
    public boolean isWechat() {
        return parent == wechat;
    }

    public boolean isAlipay() {
        return parent == alipay;
    }
}
