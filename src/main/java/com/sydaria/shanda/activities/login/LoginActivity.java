/*
 * Login screen: when already logged in it goes straight to the main screen, otherwise it attaches
 * length validators to both inputs and waits for the login button. The button handler trims both
 * fields, rejects an empty one with a toast, and posts them. On a response carrying a user it
 * stores the user's ids, name, photo, the entered credentials and the login flag in SharedPrefs,
 * then opens MainActivity and finishes.
 */
package com.sydaria.shanda.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.ToastUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.home.MainActivity;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.entity.UserBodyEntity;
import com.sydaria.shanda.entity.UserEntity;
import com.sydaria.shanda.ui.listener.LengthValidator;
import com.sydaria.shanda.utils.callback.EntityCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @InjectView(R.id.usernameLayout)
    private TextInputLayout usernameLayout;
    @InjectView(R.id.usernameEt)
    private EditText usernameView;
    @InjectView(R.id.passwordLayout)
    private TextInputLayout passwordLayout;
    @InjectView(R.id.passwordEt)
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before the validators are attached; openMain finishes this activity.
        if (isLogined()) { // 已登录直接进入首页
            openMain();
            return;
        }
        new LengthValidator(usernameLayout, usernameView).attachLengthValidator();
        new LengthValidator(passwordLayout, passwordView).attachLengthValidator();
    }

    @OnClick(R.id.loginBtn)
    public void onLoginClick(View view) {
        // Trimming means a field of only spaces counts as empty, and surrounding spaces are never
        // sent or stored.
        final String username = usernameView.getText().toString().trim();
        final String password = passwordView.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(this, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "请输入密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // Whatever happens on failure is left to EntityCallback; this override handles only a
        // parsed response.
        appUtils.post("http://api.example/app/login.action", params, new EntityCallback<UserEntity>(this, UserEntity.class) {
            @Override
            public void onResponse(UserEntity response, int id) {
                // Covers both a missing body and a body without a user; either leaves the user on
                // this screen.
                UserBodyEntity user = response == null ? null : response.getUser();
                if (user == null) {
                    return;
                }
                SharedPrefs.putString(context, "userId", user.getUserId());
                SharedPrefs.putString(context, "hospitalId", user.getHospitalId());
                SharedPrefs.putString(context, "nickname", user.getTrueName());
                SharedPrefs.putString(context, "userHeader", user.getPhotoShow());
                SharedPrefs.putString(context, "username", username);
                // The stored username and password are the trimmed values captured before the
                // request was sent.
                SharedPrefs.putString(context, "password", password);
                SharedPrefs.putBoolean(context, "isLogined", true);
                openMain();
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so Back from MainActivity does not return here.
        finish();
    }
}
