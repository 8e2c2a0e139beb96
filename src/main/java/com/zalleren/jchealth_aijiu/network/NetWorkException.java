package com.zalleren.jchealth_aijiu.network;

/**
 * 服务器返回的 msgCode 不是成功时抛出，message 为 NetWorkConast.getResult 给出的提示
 */
public class NetWorkException extends Exception {

    public NetWorkException(String message) {
        super(message);
    }
}
