/*
 * Reads the old, new and repeated passwords when the save button is tapped, checks them with
 * FormValidator, and only if that check passes posts the user id with the old and new passwords to
 * the server. On a response it shows a success toast and, after a delay, sends the user to the
 * login screen through AccountUtils. oldPwd and newPwd are fields set by resetSubmit and read
 * later by buildParams, so the request is only correct after resetSubmit has run.
 */
package com.sydaria.shanda.activities.personal;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.ToastUtils;
import com.raltedor.utils.AppConstants;
import com.raltedor.utils.TextViewUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.entity.RootEntity;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.image.AccountUtils;
import com.sydaria.shanda.image.FormValidator;
import com.sydaria.shanda.utils.callback.EntityCallback;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_update_password)
public class UpdatePasswordActivity extends BaseActivity {
    @InjectView(R.id.oldPwd)
    private EditText oldPwdInput;

    @InjectView(R.id.newPwd)
    private EditText newPwdInput;

    @InjectView(R.id.againPwd)
    private EditText againPwdInput;

    @InjectView(R.id.container)
    private CoordinatorLayout containerLayout;

    /**
     * Set by resetSubmit before updatePassword runs; buildParams reads it when the request body is
     * built.
     */
    private String oldPwd;

    private String newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleRes(R.string.pwd_update);
    }

    @OnClick(R.id.saveBtn)
    public void resetSubmit(View view) {
        // The values are captured at the moment of the click; againPwd stays local because only
        // the validator needs it.
        oldPwd = TextViewUtils.getText(oldPwdInput);
        newPwd = TextViewUtils.getText(newPwdInput);
        String againPwd = TextViewUtils.getText(againPwdInput);
        // The validator receives the container layout along with the three strings; when it
        // returns false, no request is sent.
        if (FormValidator.validateChangePasswordForm(containerLayout, oldPwd, newPwd, againPwd)) {
            updatePassword();
        }
    }

    private void updatePassword() {
        // The response is parsed as RootEntity, and onResponse casts it and forwards it to
        // onSuccess, so every response delivered here is treated as success.
        appUtils.post("http://api.example/app/personal/update_pwd.action", buildParams(), new EntityCallback(this, RootEntity.class) {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((RootEntity) response, id);
            }

            public void onSuccess(RootEntity resultEntity, int reqCode) {
                ToastUtils.show(context, "密码修改成功");
                // The redirect runs after AppConstants.TIME_3000 rather than at once, so the toast
                // stays on screen meanwhile; the Runnable keeps a reference to this activity until
                // it fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AccountUtils.redirectToLogin(UpdatePasswordActivity.this);
                    }
                }, AppConstants.TIME_3000);
            }
        });
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // The user id is read from SharedPrefs under the key "userId"; the two passwords are the
        // values captured by the last resetSubmit.
        params.put("userId", SharedPrefs.getString(this, "userId"));
        params.put("newPwd", newPwd);
        params.put("oldPwd", oldPwd);
        return params;
    }
}
