/*
 * Holds the WeChat Pay fields a client needs to start a payment once a prepay id exists: app and
 * partner ids, prepay id, package, nonce, timestamp, and the sign with its type, plus the two H5
 * URLs. ofPrepayId fills only prepayid; the other fields are set afterwards through setters that
 * each return this for chaining.
 */
package com.alteto.bean.wrapper;

public class WPrecreateWechat {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageValue because package is a reserved word in Java and cannot be used as a field
     * name.
     */
    private String packageValue;
    private String noncestr;
    /**
     * Kept as a String, so no number format or unit is enforced here.
     */
    private String timestamp;
    /**
     * Carried as given; nothing in this class computes or checks it.
     */
    private String sign;
    private String signType;
    private String mwebUrl; // 微信H5跳转时用的跳转地址
    private String referUrl; // 微信H5支付时的referUrl

    // -
    // - factory
    // -

    public static WPrecreateWechat ofPrepayId(String prepayId) {
        // Every other field, including sign and timestamp, stays null until it is set.
        return new WPrecreateWechat().setPrepayid(prepayId);
    }

    // -
    // - getter / setter
    // -

    public String getAppid() {
        return appid;
    }

    public WPrecreateWechat setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public WPrecreateWechat setPartnerid(String partnerid) {
        this.partnerid = partnerid;
        return this;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public WPrecreateWechat setPrepayid(String prepayid) {
        this.prepayid = prepayid;
        return this;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public WPrecreateWechat setPackageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public WPrecreateWechat setNoncestr(String noncestr) {
        this.noncestr = noncestr;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public WPrecreateWechat setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public WPrecreateWechat setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getSignType() {
        return signType;
    }

    public WPrecreateWechat setSignType(String signType) {
        this.signType = signType;
        return this;
    }

    public String getMwebUrl() {
        return mwebUrl;
    }

    public WPrecreateWechat setMwebUrl(String mwebUrl) {
        this.mwebUrl = mwebUrl;
        return this;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public WPrecreateWechat setReferUrl(String referUrl) {
        this.referUrl = referUrl;
        return this;
    }
}
