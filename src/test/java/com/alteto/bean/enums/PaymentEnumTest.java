/*
 * Checks how PaymentEnum kinds relate: wechat_h5 has wechat as its parent, roots report isRoot,
 * isWechat and isAlipay sort kinds by family, and equalsName matches only the exact name.
 */
package com.alteto.bean.enums;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PaymentEnumTest {
    @Test
    void tellsKindsApart() {
        assertSame(PaymentEnum.wechat, PaymentEnum.wechat_h5.getParent());
        assertTrue(PaymentEnum.alipay.isRoot());
        assertFalse(PaymentEnum.alipay_app.isRoot());
        assertTrue(PaymentEnum.wechat_js.isWechat());
        assertFalse(PaymentEnum.wechat_js.isAlipay());
        assertTrue(PaymentEnum.alipay_h5.isAlipay());
        assertTrue(PaymentEnum.wechat_app.equalsName("wechat_app"));
        assertFalse(PaymentEnum.wechat_app.equalsName("wechat"));
    }
}
