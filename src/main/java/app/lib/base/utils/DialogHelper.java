/*
 * Builds and shows the app's yes/no dialogs. showDialog inflates the shared layout, fills the
 * icon, title, message and yes text, wires both buttons to dismiss before running their action,
 * and records the dialog in openDialog. The four named methods only choose the string resources
 * and which buttons appear. A later showDialog replaces openDialog without closing the previous
 * dialog.
 */
package app.lib.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.common.module.databinding.DialogNavigatePlaystoreBinding;
import com.lorsaria.savespacememorycleaner.R;

/**
 * The app's dialogs, all on the dialog_navigate_playstore layout: an optional icon, a title, a
 * message, a yes button that runs its action and a no button. The open one is kept so that
 * PermissionHelper.dismissOpenDialog can close it.
 */
public class DialogHelper {

    /**
     * Package-private so that PermissionHelper can read it. It holds only the most recent dialog
     * and is not cleared when that dialog is dismissed.
     */
    static Dialog openDialog;

    public static void showDialog(Activity activity, String title, String message, Drawable icon,
                                    String yesText, View.OnClickListener yes, View.OnClickListener no) {
        Dialog dialog = new Dialog(activity);
        DialogNavigatePlaystoreBinding binding = DialogNavigatePlaystoreBinding.inflate(LayoutInflater.from(activity));
        dialog.setContentView(binding.getRoot());
        if (icon != null) {
            binding.ivAdvAppLogo.setImageDrawable(icon);
        } else {
            binding.ivAdvAppLogo.setVisibility(View.GONE);
        }
        binding.tvAdvAppName.setText(title);
        binding.tvAdvDescription.setText(message);
        binding.tvYes.setText(yesText);
        // Dismissing first lets the action open another dialog, which then becomes openDialog,
        // without the old one staying on top.
        binding.tvYes.setOnClickListener(v -> {
            dialog.dismiss();
            if (yes != null) {
                yes.onClick(v);
            }
        });
        // A null no listener hides the no button, as in the two OK-only dialogs. An empty lambda,
        // as showAppDialog passes, keeps the button visible, and it then only closes the dialog.
        if (no == null) {
            binding.tvNo.setVisibility(View.GONE);
        }
        binding.tvNo.setOnClickListener(v -> {
            dialog.dismiss();
            no.onClick(v);
        });
        dialog.show();
        openDialog = dialog;
    }

    public static void showPurchasePendingDialog(Activity activity) {
        showDialog(activity, activity.getString(R.string.purchase_pending),
                activity.getString(R.string.purchase_pending_msg), null, activity.getString(R.string.ok), null, null);
    }

    public static void showNoInternetDialog(Activity activity) {
        showDialog(activity, activity.getString(R.string.no_internet),
                activity.getString(R.string.no_internet_msg), null, activity.getString(R.string.ok), null, null);
    }

    public static void showAppDialog(Activity activity, String name, Drawable icon, View.OnClickListener action) {
        showDialog(activity, name, activity.getString(R.string.app_info_msg), icon,
                activity.getString(R.string.app_info), action, v -> { });
    }

    public static void showUsageAccessDialog(Activity activity, View.OnClickListener action) {
        showDialog(activity, activity.getString(R.string.usage_access),
                activity.getString(R.string.usage_access_msg), null, activity.getString(R.string.allow), action, v -> { });
    }
}
