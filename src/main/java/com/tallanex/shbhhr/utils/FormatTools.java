/*
 * Static helpers for showing amounts, masking strings, checking phone, ID card, bank card and
 * integer input, and spacing bank card digits as they are typed. The amount formatters return
 * their input unchanged when it is not a number.
 */
package com.tallanex.shbhhr.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 功能：格式化和校验工具
 */
public class FormatTools {

    /**
     * 功能：金额加千分位并保留两位小数，如 "1234567.5" 为 "1,234,567.50"；不是数字时原样返回
     */
    public static String addComma(String amount) {
        try {
            // Parsing through BigDecimal keeps the decimal text exact, and DecimalFormat rounds
            // half-even, so "0.125" becomes "0.12" and "0.135" becomes "0.14".
            return new DecimalFormat(",##0.00").format(new BigDecimal(amount.trim()));
        } catch (Exception e) {
            // Also reached for null, because trim throws, so null comes back as null.
            return amount;
        }
    }

    /**
     * 功能：保留两位小数，如 "12.5" 为 "12.50"；不是数字时原样返回
     */
    public static String formatDecimal(String amount) {
        try {
            return new DecimalFormat("0.00").format(new BigDecimal(amount.trim()));
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * 功能：显示用金额（元），保留两位小数
     */
    public static String getFormatAmt(String amount) {
        return formatDecimal(amount);
    }

    /**
     * 功能：保留前 front 位和后 back 位，中间用 * 代替，如 ("13812345678", 3, 4) 为 "138****5678"
     */
    public static String getHideStr(String str, int front, int back) {
        // A string no longer than front + back, e.g. "1234" with 3 and 4, is returned unmasked.
        if (str == null || str.length() <= front + back) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, front));
        // One '*' for each hidden character, so the masked string keeps the original length.
        for (int i = front; i < str.length() - back; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - back)).toString();
    }

    /**
     * 功能：手机号，1 开头的 11 位数字
     */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 功能：是否为整数（全为数字）
     */
    public static boolean isInteger(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * 功能：身份证号，15 位数字或 18 位（最后一位可为 X）且校验位正确
     */
    public static boolean checkIdCard(String id) {
        if (id == null) {
            return false;
        }
        // A 15-digit number is accepted without any check digit test.
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // The weighted sum of the first 17 digits, taken mod 11, picks the expected last character
        // from the lookup string, e.g. a sum of 189 gives 2, so the last character must be 'X'
        // (lowercase is accepted).
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * 功能：银行卡号，13 到 19 位数字且通过 Luhn 校验
     */
    public static boolean checkBankCard(String cardNo) {
        // Digits only, 13 to 19 of them; text spaced by bankCardNumAddSpace must first be
        // stripped, e.g. with StringTools.subString.
        if (cardNo == null || !cardNo.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        // Walks from the rightmost digit, and n counts positions so that every second digit from
        // the right is doubled, with 9 taken off when the result exceeds 9, e.g. 7 becomes 14 and
        // then 5.
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        // e.g. "4111111111111111": the doubled 4 gives 8, the seven doubled 1s give 14, the eight
        // other 1s give 8, total 30, so the number is valid.
        return sum % 10 == 0;
    }

    /**
     * 功能：输入银行卡号时每 4 位自动加一个空格
     */
    public static void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the text from its digits with a space before every fourth one, e.g.
                // "62220212" becomes "6222 0212".
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // Only resets the text when the grouping changed; setText fires this watcher
                // again, and that pass finds equal text and stops, so it does not recurse without
                // end. The cursor goes to the end.
                if (!sb.toString().equals(s.toString())) {
                    editText.setText(sb);
                    editText.setSelection(sb.length());
                }
            }
        });
    }
}
