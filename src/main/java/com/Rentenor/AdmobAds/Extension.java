/*
 * Runs a license check when constructed from an AdmobAds component. It reads an expiry time from
 * the embedded key and matches segments of the running activity's package name against the key's
 * user part and the fixed customer, companion and App Inventor markers. Each failed check shows a
 * non-cancellable alert, and dismissing or cancelling it finishes the activity and exits the
 * process. The package check reassigns valid after the expiry check, so it decides the final
 * value. An expiry alert that was already shown still ends the app when dismissed.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class Extension {
    // Dialog texts
    String titleText = "AdmobAds Extension";
    String unregisteredMessage = "You are not registered user! Please buy this extension from the developer";
    String expiredMessage = "Your Api validity expired! Please renew your Api from the developer";
    String customerKey = "sampleclient";
    String companionKey = "companion";
    String appinventorKey = "appinventor";
    String renewButton = "Renew Api";
    String buyButton = "Buy";
    final Activity activity;
    final Context context;
    // Format: <user>-<customer>-<expiry in epoch millis>
    final String appykey;

    /**
     * end is the expiry in epoch milliseconds, diff the milliseconds left, days the whole days
     * left.
     */
    long end, diff;
    int days;
    boolean valid;

    Extension(AdmobAds listener) {
        activity = listener.activity;
        context = listener.context;
        // Split on dashes: the first field is the user part matched against package segments, and
        // the last is the expiry.
        appykey = "buyer0000-sampleclient-1685858400000";
        // A package such as appinventor.ai_someone.App splits into three segments.
        String[] packName = activity.getClass().getPackage().getName().split("\\.");
        end = Long.valueOf(appykey.split("-")[appykey.split("-").length - 1]);
        diff = end - System.currentTimeMillis();
        // Integer division truncates toward zero, so a key 12 hours past expiry gives diff
        // -43,200,000 and days 0, still counted as valid; days turns negative only a full day
        // after expiry.
        days = (int) (diff / (1000 * 60 * 60 * 24));

        // Check expiry
        if (days < 0) {
            valid = false;
            ShowAlert(titleText, expiredMessage, renewButton);
        } else valid = true;
        // Check package name
        if (packName[0].equalsIgnoreCase(appinventorKey) || packName[2].equalsIgnoreCase(appinventorKey)) {
            // A four-segment package passes only if its last segment contains companionKey.
            if (packName.length == 4) {
                if (packName[3].contains(companionKey)) valid = true;
                else {
                    valid = false;
                    ShowAlert(titleText, unregisteredMessage, buyButton);
                }
            } else {
                // Strips every "ai_", so "ai_someone" becomes "someone" before it is compared with
                // the key's user part and customerKey.
                String pack = packName[1].replaceAll("ai_", "");
                if (pack.equalsIgnoreCase(appykey.split("-")[0]) || pack.equalsIgnoreCase(customerKey)) {
                    valid = true;
                } else {
                    valid = false;
                    ShowAlert(titleText, unregisteredMessage, buyButton);
                }
            }
        } else {
            // Passes if the third segment matches the user part, companionKey or customerKey, or
            // if the second segment matches customerKey or the user part.
            if (packName[2].equalsIgnoreCase(appykey.split("-")[0]) || packName[2].equalsIgnoreCase(companionKey) || packName[2].equalsIgnoreCase(customerKey) || packName[1].equalsIgnoreCase(customerKey) || packName[1].equalsIgnoreCase(appykey.split("-")[0])) {
                valid = true;
            } else {
                valid = false;
                ShowAlert(titleText, unregisteredMessage, buyButton);
            }
        }
    }

    public void ShowAlert(String title, String body, String negative) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(body);
        // Back presses cannot close the dialog, so it ends only through its button, which
        // dismisses it and so triggers the exit below.
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the support page in a browser; the button then dismisses the dialog as
                // usual, so the exit handler still runs.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example")));
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.finish();
                // Ends the whole process, not just the activity, right after finish.
                System.exit(0);
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                activity.finish();
                System.exit(0);
            }
        });
        alertDialog.show();
    }
}
