/*
 * Base class for a channel. Its constructor loads the pay points from assets/pay_list.txt into
 * payInfos, and their list position is the pay index used everywhere else; subclasses supply
 * getConfig. defaultPay hands billing to SGPay.pay. defaultExit shows an exit dialog whose two
 * buttons dismiss it and report exit or cancel to the game's callback. getBuildConfig reads a
 * BuildConfig string by reflection.
 */
package com.sg.brironor.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.sg.brironor.pay.adapt.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The channel base: the pay points of assets/pay_list.txt, the channel's config and the default pay
 * and exit.
 */
public abstract class Unity {
    protected Activity activity;
    protected List<PayInfo> payInfos = new ArrayList<>();

    public Unity(Activity activity, UnityInitCallback callback) {
        this.activity = activity;
        // One line a pay point, "name,price in fen", in the order of BuildConfig.opay.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("pay_list.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines starting with # take no index; a line without a comma throws on fields[1]
                // and ends the loading, keeping the points read before it.
                if (line.startsWith("#")) continue;
                String[] fields = line.split(",");
                // Example: "Gold, 600" becomes PayInfo("Gold", 600); trim only removes spaces
                // around the price, not around the name.
                payInfos.add(new PayInfo(fields[0], Integer.parseInt(fields[1].trim())));
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract String getConfig(String key);

    public PayInfo getPayInfos(int index) {
        return payInfos.get(index);
    }

    /**
     * Reads a static String field of packageName.BuildConfig; null when there is none.
     */
    public String getBuildConfig(String packageName, String field) {
        try {
            return (String) Class.forName(packageName + ".BuildConfig").getField(field).get(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void defaultPay(SGPay sgPay, int index, UnityPayCallback callback) {
        sgPay.pay(index, callback);
    }

    public void defaultExit(SGPay sgPay, final UnityExitCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_exit_game);
        // Back and outside touches cannot close the dialog, so the game hears from it only through
        // the two buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.exit();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.cancel();
            }
        });
        dialog.show();
    }
}
