package com.seltezo.jnj.http.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Toast;

import com.draledor.cet.R;
import com.seltezo.jnj.AppConstants;

/**
 * Dialogs, toasts and flags shared by the screens.
 */
public class AppData implements AppConstants {

    /** Set after a registration: the next home screen shows the first-use overlay. */
    public static boolean isAppOverlay = false;

    private static Dialog spinnerDialog;
    private static Context spinnerContext;

    /**
     * Shows the modal progress spinner; does nothing while one already shows for that screen.
     */
    public static void showSpinnerDialog(Context context, boolean flag) {
        if (spinnerDialog != null && spinnerDialog.isShowing()
                && spinnerContext == context) {
            return;
        }
        dismisssSpinnerDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.process_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(flag);
        try {
            dialog.show();
            spinnerDialog = dialog;
            spinnerContext = context;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Dismisses the progress spinner, if any; may be called from any thread. */
    public static void dismisssSpinnerDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismisssSpinnerDialog();
                }
            });
            return;
        }
        if (spinnerDialog != null) {
            try {
                spinnerDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            spinnerDialog = null;
            spinnerContext = null;
        }
    }

    /** Network-error dialog with one OK button. */
    public static void alertDialogCredentials(String title, String message, Context context) {
        alertDialog(title, message, context);
    }

    /** Information dialog with one OK button; an empty title shows no title bar. */
    public static void alertDialog(String title, String message, Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        dlgAlert.setMessage(message);
        if (title != null && title.length() > 0) {
            dlgAlert.setTitle(title);
        }
        dlgAlert.setPositiveButton(context.getString(R.string.dialog_ok), null);
        dlgAlert.create().show();
    }

    /** First-launch cookie notice: OK, or open the cookie policy in the browser. */
    public static void alertDialogCookie(String title, String message, final Activity activity) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(activity);
        dlgAlert.setTitle(title);
        dlgAlert.setMessage(message);
        dlgAlert.setPositiveButton(activity.getString(R.string.dialog_ok), null);
        dlgAlert.setNegativeButton(activity.getString(R.string.setting_title_cookie_policy),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_COOKIES_POLICY)));
                    }
                });
        dlgAlert.setCancelable(false);
        dlgAlert.create().show();
    }

    /** Toast for a request that failed or came back empty. */
    public static void showFailedToast(Context context) {
        Toast.makeText(context, context.getString(R.string.http_data_dwnld_failed_try_again),
                Toast.LENGTH_LONG).show();
    }

    /** Undoes MainFragment.encodededStr for display: "%20" back to spaces, null to "". */
    public static String convertDecodeURL(String s) {
        return s == null ? "" : s.replace("%20", " ");
    }
}
