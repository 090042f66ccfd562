/*
 * Adds a TextWatcher that shows an error on a TextInputLayout when the EditText's length falls
 * outside 5 to 14 characters, checked after every change.
 */
package com.sydaria.shanda.ui.listener;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 监听输入长度类（只能5-14位）
 */
public class LengthValidator {

    private EditText editText;
    private TextInputLayout inputLayout;

    public LengthValidator(TextInputLayout inputLayout,EditText editText) {
        this.inputLayout = inputLayout;
        this.editText = editText;

    }


    /**
     * Must be called once for validation to start; each call adds another watcher.
     */
    public void attachLengthValidator(){

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 4 characters shows the short error, 5 to 14 clears the error, and
                // 15 or more shows the long error.
                if (s.length() <= 4) { // 少于5位
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError("输入少于5位");
                } else if (s.length() >= 15) { // 超过14位
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError("输入超过15位");
                } else {
                    inputLayout.setErrorEnabled(false);
                    inputLayout.setError(null);
                }

            }
        });
    }
}
