package com.telvavex.hbb.android.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Phone number and password checks, and dialling.
 */
public class ToolPhone {
    // 11 digits starting with 1
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    // 6 to 12 letters or digits
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,12}$");

    public static boolean judgePhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean judgePassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean judgePasswordWhenChange(String password) {
        return judgePassword(password);
    }

    /**
     * Opens the dialler with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
