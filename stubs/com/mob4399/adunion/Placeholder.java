package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the ad union stand-in (see AdUnionSDK): the placeholder that every stand-in ad shows.
 */
final class Placeholder {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    static boolean isSet(String posId) {
        return posId != null && !posId.isEmpty() && !"0".equals(posId);
    }

    static String notSet(String posId) {
        return "no ad for position id \"" + posId + "\"";
    }

    /**
     * A solid colour with the word AD: a tap on it is a click, a tap on its X a close.
     */
    static View view(Context context, int colour, int widthDp, int heightDp, View.OnClickListener click, View.OnClickListener close) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(colour);
        ad.setMinimumWidth((int) (widthDp * density));
        ad.setMinimumHeight((int) (heightDp * density));
        ad.setOnClickListener(click);
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        ad.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView x = new TextView(context);
        x.setText("X");
        x.setTextColor(Color.BLACK);
        x.setBackgroundColor(Color.WHITE);
        x.setPadding(16, 8, 16, 8);
        x.setOnClickListener(close);
        ad.addView(x, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return ad;
    }

    /**
     * Shows a placeholder in a dialog; its X, like any other way that the dialog closes, is a close.
     */
    static Dialog dialog(Activity activity, int colour, View.OnClickListener click, DialogInterface.OnDismissListener closed) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(view(activity, colour, 300, 250, click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        dialog.setOnDismissListener(closed);
        dialog.show();
        return dialog;
    }
}
