/*
 * Holds static helpers for hashing a string and converting dp to pixels.
 */
package com.solravan.gamerepurchase.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BaseUtils {

    /**
     * 小写十六进制的 MD5
     */
    public static String getMD5(String text) {
        try {
            // A null text throws before hashing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, and %02x pads it to two
                // digits, so the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
