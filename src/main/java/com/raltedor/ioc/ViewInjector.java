/*
 * Binds annotated layouts, views and click handlers onto an Activity or support Fragment by
 * reflection. Each inject entry first resolves the layout id by walking the class chain, then
 * injectViews walks the same chain from the concrete class upward. On each class it assigns every
 * @InjectView field from findViewById on the given root, and attaches a click listener for each
 * @OnClick method whose view is found. The walk stops at the first class whose name starts with
 * "android." or "java.", so framework superclasses are not scanned.
 */
package com.raltedor.ioc;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 控件注入：@ContentView 布局、@InjectView 控件、@OnClick 点击事件（含父类及私有成员）
 */
public class ViewInjector {

    /**
     * ViewInjector keeps no per-call state, so this one instance serves every caller.
     */
    private static final ViewInjector INSTANCE = new ViewInjector();

    public static ViewInjector getInstance() {
        return INSTANCE;
    }

    /** 设置Activity的布局并注入 */
    public void inject(Activity activity) {
        int layout = layoutOf(activity.getClass());
        if (layout != 0) activity.setContentView(layout);
        // The decor view is the search root, so ids in the layout set here and in the window's own
        // views are both found; with no layout (0) injection still runs against whatever content
        // is already set.
        injectViews(activity, activity.getWindow().getDecorView());
    }

    /** 加载Fragment的布局（不附加到container）并注入，无@ContentView时返回null */
    public View inject(Fragment fragment, LayoutInflater inflater, ViewGroup container) {
        int layout = layoutOf(fragment.getClass());
        if (layout == 0) return null;
        // attachToRoot is false, so container only supplies layout parameters and the returned
        // view is not yet attached to it.
        View view = inflater.inflate(layout, container, false);
        injectViews(fragment, view);
        return view;
    }

    /** 向Fragment自己创建的view注入 */
    public void inject(Fragment fragment, View view) {
        injectViews(fragment, view);
    }

    private static boolean isOwn(Class<?> cls) {
        // A null class ends the walk past Object; for a chain MyActivity -> BaseActivity ->
        // android.app.Activity only the first two classes are visited.
        return cls != null && !cls.getName().startsWith("android.") && !cls.getName().startsWith("java.");
    }

    private static int layoutOf(Class<?> cls) {
        // The nearest annotation wins: a subclass's @ContentView overrides a superclass's, and 0
        // means none was found, which the callers treat as "no layout".
        for (; isOwn(cls); cls = cls.getSuperclass()) {
            ContentView contentView = cls.getAnnotation(ContentView.class);
            if (contentView != null) return contentView.value();
        }
        return 0;
    }

    private static void injectViews(final Object target, View root) {
        for (Class<?> cls = target.getClass(); isOwn(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                InjectView injectView = field.getAnnotation(InjectView.class);
                if (injectView == null) continue;
                field.setAccessible(true);
                try {
                    // When the id is not under root, findViewById returns null and the field is
                    // set to null without error.
                    field.set(target, root.findViewById(injectView.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            for (final Method method : cls.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                // Unlike fields, a method whose view is absent is skipped silently and gets no
                // listener.
                View view = onClick == null ? null : root.findViewById(onClick.value());
                if (view == null) continue;
                method.setAccessible(true);
                // setOnClickListener replaces any earlier listener; superclasses are visited after
                // subclasses, so if both bind the same id the superclass handler is the one left
                // attached.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The handler must take no parameter or exactly one View parameter;
                            // any method with parameters is invoked with the clicked view.
                            if (method.getParameterTypes().length == 0) method.invoke(target);
                            else method.invoke(target, v);
                        } catch (InvocationTargetException e) {
                            // Unwraps the handler's own exception so a RuntimeException thrown
                            // inside it surfaces unchanged; checked exceptions and errors are
                            // wrapped instead.
                            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                            throw new RuntimeException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }
}
