/*
 * Shows the signed-in user's profile from the server and lets only the email be changed, through a
 * validated input dialog, then saved after a confirmation dialog. A valid new email sets the
 * edited flag and shows the save label. While that flag is set, both toolbar back and system back
 * ask for confirmation before leaving. Saving sets a result code and finishes when the update
 * response arrives. Logout, after confirmation, clears login info and redirects to the login
 * screen.
 */
package com.sydaria.shanda.activities.personal.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.ToastUtils;
import com.raltedor.utils.TextViewUtils;
import com.raltedor.utils.AppConstants;
import com.sydaria.shanda.R;
import com.sydaria.shanda.image.AccountUtils;
import com.sydaria.shanda.image.DialogUtils;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.entity.PersonalEntity;
import com.sydaria.shanda.entity.RootEntity;
import com.sydaria.shanda.ui.listener.DefaultSelectionCallback;
import com.sydaria.shanda.utils.EmailUtils;
import com.sydaria.shanda.utils.callback.EntityCallback;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_personal_setting)
public class PersonalSettingActivity extends BaseActivity {

    @InjectView(R.id.mobileTv)
    private TextView mobileView;
    @InjectView(R.id.departTv)
    private TextView departView;
    @InjectView(R.id.trueNameTv)
    private TextView trueNameView;
    @InjectView(R.id.noTv)
    private TextView jobNumView;
    @InjectView(R.id.genderTv)
    private TextView genderView;
    @InjectView(R.id.emailTv)
    private TextView emailView;

    /**
     * Set to true only when email() accepts a valid address, and nothing in this class resets it;
     * confirmExit() reads it to decide whether leaving needs a confirmation dialog.
     */
    private boolean edited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleText("个人设置");

        // The profile loads asynchronously, so the text views keep their layout defaults until the
        // response arrives, and a null entity leaves them unchanged.
        appUtils.post("http://portal.example/app/personal/user_info.action", buildUserParams(), new EntityCallback<PersonalEntity>(this, PersonalEntity.class) {
            @Override
            public void onResponse(PersonalEntity entity, int id) {
                if (entity != null) {
                    showPersonalInfo(entity);
                }
            }
        });
    }

    private Map<String, String> buildUserParams() {
        Map<String, String> params = new HashMap<>();
        // The user id is read from shared preferences under "userId", the same key
        // buildUpdateParams() uses, so loading and saving target the same account.
        params.put("userId", SharedPrefs.getString(this, "userId"));
        return params;
    }

    @OnClick(R.id.saveBtn)
    public void saveInfo(View view) {
        // Clicking save only opens the dialog; the update request is sent from the callback's
        // onSelected, not from the click itself.
        DialogUtils.showDialogWithButton(this, "确定保存修改", AppConstants.RESULT_CODE_888, new DefaultSelectionCallback() {
            @Override
            public void onSelected(int inputNo) {
                appUtils.post("http://portal.example/app/personal/update_user_info.action", buildUpdateParams(),
                        new EntityCallback<RootEntity>(context, RootEntity.class) {
                            @Override
                            public void onResponse(RootEntity entity, int id) {
                                // result code telling the caller the profile was saved
                                setResult(AppConstants.RESULT_CODE_771);
                                // setResult runs before finish so the calling screen receives the
                                // saved result code.
                                PersonalSettingActivity.this.finish();
                            }
                        });
            }
        });
    }

    @Override
    protected void goBack() {
        // Toolbar back and system back both go through confirmExit(), so an unsaved edit is
        // guarded the same way on either path.
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {
        if (edited) {
            DialogUtils.showDialogWithButton(this, "个人信息已发生修改且未作保存，确定返回？", AppConstants.RESULT_CODE_887, new DefaultSelectionCallback() {
                @Override
                public void onSelected(int inputNo) {
                    // Finishes without setting a result, so the edited email is dropped and never
                    // sent.
                    PersonalSettingActivity.this.finish();
                }
            });
        } else {
            // With no pending edit, the base class's normal back handling runs.
            super.goBack();
        }
    }

    private Map<String, String> buildUpdateParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(this, "userId"));
        // Only the email is sent with the user id; it is read from emailView, so without an edit
        // the value loaded from the server is sent back unchanged.
        params.put("email", TextViewUtils.getText(emailView));

        return params;
    }

    @OnClick(R.id.emailBtn)
    public void email(View view) {
        DialogUtils.showInputDialog(this, 0, "请输入邮箱地址", AppConstants.RESULT_CODE_888, new DefaultSelectionCallback() {
            @Override
            public void onLabelSelected(int inputNo, String result) {
                super.onLabelSelected(inputNo, result);
                // Only the code passed when opening this dialog is handled; any other input number
                // is ignored.
                if (inputNo == AppConstants.RESULT_CODE_888) {
                    // An invalid address only shows a toast; emailView and the edited flag keep
                    // their previous values.
                    if (!EmailUtils.isValidEmail(result)) {
                        ToastUtils.show(context, "邮箱格式不正确");
                    } else {
                        edited = true;
                        TextViewUtils.setText(emailView, result);
                        showSaveLabel();
                    }
                }
            }
        });
    }

    private void showSaveLabel() {
        super.setRightText("保存");
    }

    @OnClick(R.id.logoutBtn)
    public void logout(View view) {
        DialogUtils.showDialogWithButton(this, "确定注销当前用户", AppConstants.RESULT_CODE_888, new DefaultSelectionCallback() {
            @Override
            public void onSelected(int inputNo) {
                AccountUtils.clearLoginInfo(context);
                AccountUtils.redirectToLogin(PersonalSettingActivity.this);
            }
        });
    }

    private void showPersonalInfo(PersonalEntity entity) {
        if (entity != null) {
            TextViewUtils.setText(mobileView, entity.getMobilephone());
            TextViewUtils.setText(departView, entity.getDepartmentName());
            // The true name is trimmed directly, so the profile response must carry a non-null
            // name.
            TextViewUtils.setText(trueNameView, entity.getTrueName().trim());
            TextViewUtils.setText(jobNumView, entity.getJobNum());
            if (!TextUtils.isEmpty(entity.getSex())) {
                // A sex value of "1" shows 男, any other non-empty value (for example "0") shows 女,
                // and an empty or null value shows 保密.
                TextViewUtils.setText(genderView, "1".equals(entity.getSex()) ? "男" : "女");
            } else {
                TextViewUtils.setText(genderView, "保密");
            }

            TextViewUtils.setText(emailView, entity.getEmail());
        }
    }
}
