/*
 * Result wrapper for a payment operation: static factories create a success or failure instance,
 * and every setter returns this so that fields can be chained. A successful precreate carries its
 * WPrecreate, while data holds any implementation-specific payload as a plain Object that callers
 * must cast themselves.
 */
package com.alteto.bean.response;

import com.alteto.bean.wrapper.WPrecreate;

/**
 * alteto pay相应的标准封装对象
 */
public class AltetoPayCommonResponse {
    private boolean success; // 本次操作是否成功
    private String msg; // 操作失败原因
    private WPrecreate precreate;

    /**
     * 实际请求返回的内容, 由具体的实现控制
     *
     * 使用前请事先做非空处理
     */
    private Object data;

    // -
    // - factory
    // -

    public static AltetoPayCommonResponse of() {
        // A bare instance has success false, and msg, precreate and data are all null until they
        // are set.
        return new AltetoPayCommonResponse();
    }

    public static AltetoPayCommonResponse ok() {
        return AltetoPayCommonResponse.of().setSuccess(true);
    }

    /**
     * Attaches the precreate result; ok() without an argument leaves precreate null, and neither
     * ok factory sets msg.
     */
    public static AltetoPayCommonResponse ok(WPrecreate precreate) {
        return AltetoPayCommonResponse.of().setSuccess(true).setPrecreate(precreate);
    }

    public static AltetoPayCommonResponse failed() {
        return AltetoPayCommonResponse.of().setSuccess(false);
    }

    public static AltetoPayCommonResponse failed(String msg) {
        return AltetoPayCommonResponse.of().setSuccess(false).setMsg(msg);
    }

    // -
    // - getter / setter
    // -

    public boolean isSuccess() {
        return success;
    }

    public AltetoPayCommonResponse setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public AltetoPayCommonResponse setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public WPrecreate getPrecreate() {
        return precreate;
    }

    public AltetoPayCommonResponse setPrecreate(WPrecreate precreate) {
        this.precreate = precreate;
        return this;
    }

    public Object getData() {
        return data;
    }

    public AltetoPayCommonResponse setData(Object data) {
        this.data = data;
        return this;
    }
}
