package com.ixrelin.brc.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field a well-formed decimal number as it is typed: a leading point gets a 0
 * before it, a second point is dropped, and a leading 0 before a digit is dropped.
 */
public class EditTextJudgeNumberWatcher implements TextWatcher {
    /** editText is the field it is added to; it works on the field's Editable. */
    public EditTextJudgeNumberWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int point = text.indexOf(".");
        if (point == 0) {
            s.insert(0, "0");
        } else if (point != text.lastIndexOf(".")) {
            s.delete(text.lastIndexOf("."), text.lastIndexOf(".") + 1);
        } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            s.delete(0, 1);
        }
    }
}
