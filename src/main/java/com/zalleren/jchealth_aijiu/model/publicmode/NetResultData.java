/*
 * Generic envelope for server replies. The JSON converter fills the private fields, which have
 * getters only, so callers should check msgCode before trusting data.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 服务器统一返回：msgCode（1 为成功，其它见 NetWorkConast），msgInfo 提示，data 数据
 */
public class NetResultData<T> {
    private int msgCode;
    private String msgInfo;
    private T data;

    public int getMsgCode() {
        return msgCode;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public T getData() {
        return data;
    }
}
