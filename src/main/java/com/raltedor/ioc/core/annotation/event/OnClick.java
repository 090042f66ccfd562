/*
 * Runtime-retained method annotation carrying the id of the view whose clicks ViewInjector routes
 * to the annotated method.
 */
package com.raltedor.ioc.core.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 点击事件绑定的控件id，方法可带一个View参数或不带参数
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    int value();
}
