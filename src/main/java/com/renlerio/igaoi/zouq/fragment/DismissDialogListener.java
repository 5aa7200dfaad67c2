/*
 * Shared, stateless dialog action listener whose only effect is to close the dialog it was clicked
 * in; HomeFrament1 reuses INSTANCE for its cancel button.
 */
package com.renlerio.igaoi.zouq.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissDialogListener implements QMUIDialogAction.ActionListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();


    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
