/*
 * Collects a name and ID number, submits them for real-name verification and reports the outcome
 * through an AuthenticationListener. RPCClient.isUseOldRealName picks one of two server flows. The
 * newer flow first checks the age with confirmRealNameAuth and, for ages under 18, shows an
 * under-age prompt before submitRealNameAuth. The older flow calls realnameAuthOld, often twice,
 * and the isComit flag tells the first request from the follow-up. The lower part of the dialog is
 * filled from LoginWelfareInfo with a gift list, a coupon, or nothing. A key listener consumes the
 * back key, and the dialog is not cancelable.
 */
package com.pelderia.pay.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelderia.pay.R;
import com.pelderia.pay.adapter.GiftLoginItemAdapter;
import com.pelderia.pay.core.DialogUtils;
import com.pelderia.pay.core.ImageLoader;
import com.pelderia.pay.core.StringUtils;
import com.pelderia.pay.core.ToastUtils;
import com.pelderia.pay.pa.bean.AgeBean;
import com.pelderia.pay.pa.bean.AuthenticationListener;
import com.pelderia.pay.pa.bean.LoginWelfareInfo;
import com.pelderia.pay.pa.bean.WelfareInfo;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.pa.dto.AuditStateBean;
import com.pelderia.pay.pa.dto.AutienticationResponse;
import com.pelderia.pay.pa.dto.CommonResponse;
import com.pelderia.pay.pa.dto.CommonResponseIn;
import com.pelderia.pay.pa.dto.LoginRuleBean;
import com.pelderia.pay.pa.dto.NewBaseBean;
import com.pelderia.pay.pa.dto.NewRequestBody;
import com.pelderia.pay.pa.dto.RealnameAuthRequest;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;

//实名认证
public class AuthenticationDialog extends BaseDialog implements View.OnClickListener {
    EditText name, code;
    Button btn;
    AuthenticationListener listener;
    LinearLayout bottomRootView;
    /**
     * False during the first old-flow request and set to true before the follow-up. It is passed
     * to realnameAuthOld, and it decides whether a reply that needs no second check finishes the
     * dialog or sends the follow-up.
     */
    boolean isComit = false;
    /**
     * Supplies the uid and token for the old flow, the close-button rule and the welfare content,
     * so it must be non-null before onCreate.
     */
    LoginWelfareInfo info;

    public AuthenticationDialog(Context context, LoginWelfareInfo loginWelfareInfo, AuthenticationListener listener) {
        super(context, R.style.MyDialog2);
        this.info = loginWelfareInfo;
        this.listener = listener;
        // Consumes only the initial back-key press (repeat count 0); other keys and repeated
        // events go on to default handling.
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        this.setOnKeyListener(keylistener);
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_net_authentication_dialog);
        name = findViewById(R.id.et_name);
        code = findViewById(R.id.et_code);
        btn = findViewById(R.id.btn_comit);
        bottomRootView = findViewById(R.id.ll_bottom_root);
        // Must run after btn and bottomRootView are looked up, since it sets the button label and
        // adds views to the bottom container.
        setBottomContent();
        btn.setOnClickListener(this);

        ImageView btn_close = findViewById(R.id.btn_close);
        // When closing is allowed, the close icon reports onCancel and dismisses; otherwise it is
        // hidden.
        if (info.getRealname_authentication().isClose()) {
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel();
                    dismiss();
                }
            });
        } else {
            btn_close.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_comit) {
            String uName = name.getText().toString();
            String uCode = code.getText().toString();
            // Both fields only have to be non-empty; no format check is applied to the ID number
            // here.
            if (StringUtils.isEmpty(uName) || StringUtils.isEmpty(uCode)) {
                Toast.makeText(getContext(), "请填写正确的身份信息", Toast.LENGTH_LONG).show();
            } else {
                // The static flag picks the flow: true takes the older single-endpoint path, false
                // the age-check path.
                if (RPCClient.isUseOldRealName){
                    commitRealNameOld(uName,uCode);
                }else {
                    confirmRealNameAuthNew(uName, uCode);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports cancellation without calling super, so this override does not dismiss the
        // dialog.
        listener.onCancel();
    }


    private boolean isHasConfirm;

    //实名认证,提交验证
    private void submitRealNameAuth(final NewRequestBody body) {
        RPCClient.submitRealNameAuth(body, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result and onFailed both show the same send-failure toast, and the dialog
                // stays open so the user can try again.
                if (result == null) {
                    ToastUtils.getInstance(getContext()).showToastSystem("发送失败");
                } else {
                    NewBaseBean<AuditStateBean> baseBean = (NewBaseBean<AuditStateBean>) result;
                    // Success needs both the envelope and the inner audit state to report success;
                    // otherwise the server's error message is shown.
                    if (baseBean.isSuccess() && baseBean.getData() != null && baseBean.getData().isSuccess()) {
                        //已经提交认证
                        if (PPayCenter.getUserInfo() != null) {
                            // Creates an empty rule when the user info has none, so the autonym
                            // value from the reply has somewhere to be stored.
                            if (PPayCenter.getUserInfo().getRule() == null) {
                                PPayCenter.getUserInfo().setRule(new LoginRuleBean());
                            }
                            PPayCenter.getUserInfo().getRule().setAutonym(baseBean.getData().getAutonym());
                            AccountUtil.getInstance(getContext()).saveRule(PPayCenter.getUserInfo().getRule());
                        }
                        if (listener != null) {
                            AuditStateBean stateBean = baseBean.getData();
                            // Passes the audit state, ID card and name from the reply; the dialog
                            // is dismissed after the listener returns.
                            listener.onResult(stateBean.getAuthState(), stateBean.getIdCard(), stateBean.getName());
                        }
                        dismiss();
                    } else {
                        ToastUtils.getInstance(getContext()).showToastSystem(baseBean.getErrorMsg());
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.getInstance(getContext()).showToastSystem("发送失败");
            }
        });
    }

    /**
     * 二次虚拟实名认证逻辑:
     * ①点击认证，检测
     * ②成年则进入第三步提交验证
     * ③未成年则弹出预检测提示框，点击回访，进入第三步提交验证
     * ④提交验证成功，回调中间者
     */
    private void confirmRealNameAuthNew(String uName, String uCode) {
        // The same body is reused by the later submit step, so the callbacks capture it as final.
        final NewRequestBody body = new NewRequestBody();
        body.setName(uName);
        body.setIdCard(uCode);
        RPCClient.confirmRealNameAuth(body, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    ToastUtils.getInstance(getContext()).showToastSystem("发送失败");
                } else {
                    NewBaseBean<AgeBean> baseBean = (NewBaseBean<AgeBean>) result;
                    if (baseBean.isSuccess() && baseBean.getData() != null) {
                        int age = baseBean.getData().getAge();
                        // Age 17 goes to the under-age prompt, while 18 or more submits at once.
                        // For example, age 16 waits for the left button of that prompt.
                        if (age < 18) {
                            showUnderAgeDialog(age, body);
                        } else {
                            submitRealNameAuth(body);
                        }
                    } else {
                        ToastUtils.getInstance(getContext()).showToastSystem(baseBean.getErrorMsg());
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.getInstance(getContext()).showToastSystem("发送失败");
            }
        });
    }

    private void showUnderAgeDialog(int age, final NewRequestBody body) {
        // Only the left button goes on to submission. The right button does nothing, so this
        // dialog stays open for editing.
        PerfectAccountDialog.showUnderAgeDialog(getContext(), age, new DialogUtils.ConfirmDialogCall() {
            @Override
            public void onLeftClick() {
                submitRealNameAuth(body);
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    public interface AuthenCallBack {
        void onSuccess();//认证成功

        void onFail();

        void onCancel();
    }

    private void commitRealNameOld(final String uName, final String uCode) {
        AccountUtil.getInstance(getContext()).getAccountData();
        RealnameAuthRequest request = new RealnameAuthRequest();
        // The uid is turned into a string by concatenation. The uid and token come from the login
        // welfare info, not from the form.
        request.setUid("" + info.getUid());
        request.setToken(info.getToken());
        request.setReal_name(uName);
        request.setId_card(uCode);
        RPCClient.realnameAuthOld(request, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // The cast comes before the null check; a null result passes the cast and reaches
                // the send-failure toast.
                CommonResponse<AutienticationResponse> response = (CommonResponse<AutienticationResponse>) result;
                if (response == null) {
                    ToastUtils.getInstance(getContext()).showToastSystem("发送失败");
                } else {
                    CommonResponseIn<AutienticationResponse> in = response.getData();
                    if (in == null) {
                        ToastUtils.getInstance(getContext()).showToastSystem("请求失败");
                    } else {
                        if (in.isIs_success()) {
                            final AutienticationResponse data = in.getInfo();
                            // Audit value 2 asks for a second check. The prompt shows the age, and
                            // its left button resends the same name and ID with isComit set, but
                            // only when the reply's close flag is true.
                            if (data.getAduit() == 2) {
                                //需要二次验证
                                PerfectAccountDialog.showUnAduit(getContext(), data.getAge(), data, new DialogUtils.ConfirmDialogCall() {
                                    @Override
                                    public void onLeftClick() {
                                        if (data.isClose()) {
                                            isComit = true;
                                            commitRealNameOld(uName, uCode);
                                        }
                                    }

                                    @Override
                                    public void onRightClick() {

                                    }
                                });
                            } else {
                                // For any other audit value, the follow-up request closes the
                                // dialog and reports state 1 with an empty ID and name, while the
                                // first request sends the same data again with isComit true. For
                                // example, a first reply with audit 1 resends, and a second reply
                                // with audit 1 dismisses and calls onResult(1, "", "").
                                if (isComit) {//已登录信息提交认证
                                    dismiss();
                                    listener.onResult(1,"","");
                                } else {
                                    isComit = true;
                                    commitRealNameOld(uName, uCode);
                                }
                            }
                        } else {
                            ToastUtils.getInstance(getContext()).showToastSystem(in.getError_msg());
                        }
                    }
                }
            }

            // A network failure shows a toast and leaves isComit unchanged.
            @Override
            public void onFailed(Exception e) {
                ToastUtils.getInstance(getContext()).showToastSystem("服务器连接失败");
            }
        }, isComit);
    }

    private void setBottomContent() {
        WelfareInfo welfareInfo = info.getRealname_authentication_welfare();
        // With no welfare, or with neither a coupon nor a gift, the bottom area is hidden and the
        // button gets the plain label.
        if (welfareInfo == null || (welfareInfo.getCoupon()==null && welfareInfo.getGift()==null)) {
            bottomRootView.setVisibility(View.GONE);
            btn.setText("实名认证");
        } else {
            // Any type other than "gift" is treated as a coupon. getType must be non-null here,
            // and the object for the chosen kind must be present.
            if (welfareInfo.getType().equals("gift")) {
                btn.setText("实名认证领礼包");
                View view = LayoutInflater.from(getContext()).inflate(R.layout.cc_net_login_gift_view, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                bottomRootView.addView(view);
                // Looked up on the dialog rather than on the inflated view; this finds it only
                // because the view was added to bottomRootView just above.
                RecyclerView recyclerView = findViewById(R.id.recylerView_gift);
                ImageView giftIcon = view.findViewById(R.id.gift_icon);
                TextView giftName = view.findViewById(R.id.gift_name);
                ImageLoader.load(giftIcon, welfareInfo.getGift().getIcon());
                giftName.setText(welfareInfo.getGift().getName());
                GiftLoginItemAdapter adapter = new GiftLoginItemAdapter(getContext(), welfareInfo.getGift().getList(), R.layout.cc_net_gift_item);
                recyclerView.setAdapter(adapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                // Horizontal orientation, so gift items are laid out in one sideways row.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                layoutManager.offsetChildrenHorizontal(10);
                recyclerView.setLayoutManager(layoutManager);
            } else {  //代金券
                View view = LayoutInflater.from(getContext()).inflate(R.layout.cc_net_coupon_view, null);
                btn.setText("实名认证领代金劵");
                bottomRootView.addView(view);
                TextView tv_num = view.findViewById(R.id.tv_num);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(welfareInfo.getCoupon().getText());
                tv_num.setText(welfareInfo.getCoupon().getMoney());
            }
        }
    }


    public void show() {
        super.show();
    }
}
