/*
 * Wraps one string and reports whether it has non-blank content, deferring to StringUtils.isBlank.
 */
package com.raltedor.utils;

/**
 * 字符串合法性校验：非null且不全为空白
 */
public class StringValidator {

    private final String text;

    public StringValidator(String text) {
        this.text = text;
    }

    public boolean validate() {
        return !StringUtils.isBlank(text);
    }
}
