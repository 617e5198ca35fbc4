package com.hx.hbb.data.common.exception;

/**
 * 网络连接异常
 */
public class NetworkConnectionException extends Exception {
}
