package com.sydaria.shanda.entity;

/**
 * The server's error answer: an exception code and its message.
 */
public class ExceptionEntity {

    /**
     * Both fields are null until set; the code is a String, so match it with equals.
     */
    private String exceptionCode;
    private String exception;

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
