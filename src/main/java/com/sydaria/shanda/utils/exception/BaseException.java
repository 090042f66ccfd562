/*
 * Checked exception whose message is the server's text, readable through getMessage.
 */
package com.sydaria.shanda.utils.exception;

/**
 * 服务器返回的异常：exceptionCode 与 exception（提示信息）。
 */
public class BaseException extends Exception {

	public BaseException(String code, String message) {
		super(message);
	}
}
