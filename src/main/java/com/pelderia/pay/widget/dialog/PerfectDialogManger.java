/*
 * Chains the warm-notice dialog and the account-completion dialog, and turns each right-button
 * press into an action chosen by the server-supplied button event. "crash" exits the game through
 * PPayCenter.exitGame. "certification" and "perfect" open an account-completion dialog with the
 * certification config. "close" or an unmatched value reports onRightClick to the caller.
 * Left-button presses are always forwarded unchanged to the caller's ConfirmDialogCall; on the warm
 * notice they also close it.
 */
package com.pelderia.pay.widget.dialog;

import android.content.Context;

import com.pelderia.pay.core.DialogUtils;
import com.pelderia.pay.pa.bean.PerfectWarmInfo;
import com.pelderia.pay.pa.bean.PrefectGuide;
import com.pelderia.pay.pa.business.PPayCenter;

public class PerfectDialogManger {
    ///close_btn
//true	可以关闭
//false	不可关闭

    /// button_event
//crash	关闭游戏
//perfect	进入完善流程
//certification	进入实名流程
//close	关闭弹窗，回到游戏
    public void showWarmDialog(final Context context, final PerfectWarmInfo dialogInfo, final DialogUtils.ConfirmDialogCall call) {
        // The callback is attached right after show; PerfectWarmDialog reads it only when a button
        // is clicked.
        final PerfectWarmDialog dialog = DialogUtils.createPerfectWarmDialog(context, dialogInfo);
        dialog.show();
        dialog.setCallBack(new DialogUtils.ConfirmDialogCall() {
            @Override
            public void onLeftClick() {
                call.onLeftClick();
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                if ("crash".equals(dialogInfo.getButton_event())) {
                    PPayCenter.exitGame(0);
                } else if ("certification".equals(dialogInfo.getButton_event())) {
                    dialog.dismiss();
                    showPerfectAccountDialog(context, dialogInfo.getCertification_config(), call);
                } else if ("perfect".equals(dialogInfo.getButton_event())) {
                    showPerfectAccountDialog(context, dialogInfo.getCertification_config(), call);
                } else {
                    call.onRightClick();
                    dialog.dismiss();
                }
            }
        });
    }

    public void showPerfectAccountDialog(final Context mContext, final PrefectGuide guide, final DialogUtils.ConfirmDialogCall call) {
        final PerfectAccountDialog dialog = DialogUtils.createPerfectAccountDialog(mContext, guide);
        dialog.show();
        dialog.setCall(new DialogUtils.ConfirmDialogCall() {
            @Override
            public void onLeftClick() {
                call.onLeftClick();
            }

            @Override
            public void onRightClick() {
                String action = guide.getBtn_event();
                // Without welfare, the event is carried out and the dialog is then dismissed.
                // Certification opens a nested dialog whose buttons pass straight through to the
                // caller.
                if (guide.getWelfare() == null) {
                    if ("crash".equals(action)) {
                        PPayCenter.exitGame(0);
                    } else if ("certification".equals(action)) {
                        showPerfectAccountDialog(mContext, guide.getCertification_config(), new DialogUtils.ConfirmDialogCall() {
                            @Override
                            public void onLeftClick() {
                                call.onLeftClick();
                            }

                            @Override
                            public void onRightClick() {
                                call.onRightClick();
                            }
                        });
                    } else {
                        call.onRightClick();
                    }
                    dialog.dismiss();
                } else {
                    // With welfare present, only events other than crash and close dismiss the
                    // dialog; close reports onRightClick but leaves the dialog showing.
                    if ("crash".equals(action)) {
                        PPayCenter.exitGame(0);
                    } else if ("close".equals(action)) {
                        call.onRightClick();
                    } else {
                        dialog.dismiss();
                    }

                }
            }
        });

    }
}
