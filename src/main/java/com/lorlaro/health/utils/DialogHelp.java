package com.lorlaro.health.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorlaro.health.AppManager;
import com.lorlaro.health.common.views.DialogFragmentWithConfirm;
import com.lorlaro.health.interfaces.OnClickCancleListener;
import com.lorlaro.health.interfaces.OnClickOkListener;

/**
 * Builds confirm and choice dialogs and shows dialog fragments without showing one twice.
 */
public class DialogHelp {

    /**
     * A confirm dialog fragment with the message, the labels of its right (ok) and left (cancel)
     * buttons, their listeners and the tag both listeners receive.
     */
    public static DialogFragmentWithConfirm newInstance(String message, String ok, String cancel,
                                                        OnClickOkListener onClickOkListener,
                                                        OnClickCancleListener onClickCancleListener, String tag) {
        DialogFragmentWithConfirm dialog = new DialogFragmentWithConfirm();
        dialog.setMessage(message);
        dialog.setOk(ok);
        dialog.setCancel(cancel);
        dialog.setTag(tag);
        dialog.setOnClickOkListener(onClickOkListener);
        dialog.setOnClickCancleListener(onClickCancleListener);
        return dialog;
    }

    /**
     * Shows the dialog fragment under the tag unless it is already added or shown. The state is
     * allowed to be lost, so a call after onSaveInstanceState does not throw.
     */
    public static void showSpecifiedFragmentDialog(DialogFragment dialogFragment, FragmentManager fragmentManager, String tag) {
        if (dialogFragment == null || fragmentManager == null) {
            return;
        }
        if (dialogFragment.isAdded() || dialogFragment.isVisible() || fragmentManager.findFragmentByTag(tag) == dialogFragment) {
            return;
        }
        if (fragmentManager.isDestroyed()) {
            return;
        }
        fragmentManager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss();
    }

    /**
     * Shows the dialog fragment in the activity on top, tagged with its class name.
     */
    public static void showSpecifiedFragmentDialog(DialogFragment dialogFragment) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            showSpecifiedFragmentDialog(dialogFragment, ((FragmentActivity) activity).getSupportFragmentManager(),
                    dialogFragment.getClass().getSimpleName());
        }
    }

    /**
     * A message dialog with 确定 and 取消 buttons; the caller shows it.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                      DialogInterface.OnClickListener onOkListener,
                                                      DialogInterface.OnClickListener onCancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkListener)
                .setNegativeButton("取消", onCancelListener);
    }

    /**
     * A list dialog of the items; the listener gets the tapped position. The caller shows it.
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String[] items, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context).setItems(items, onClickListener);
    }
}
