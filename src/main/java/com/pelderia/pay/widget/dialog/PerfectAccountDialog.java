/*
 * Shows a modal that cannot be cancelled. It asks the user either to bind a phone number with an
 * SMS code or, when the guide's show type is "certification", to enter a real name and ID number.
 * A gift or coupon reward can appear under the form. onCreate fills the views from the
 * PrefectGuide and picks the reward layout, and onClick checks the two fields and uses
 * RPCClient.isUseOldRealName to choose one of two request chains built on RPCClient callbacks. The
 * newer chain confirms the ID, shows an age-limit dialog for ages under 18, then submits; the
 * older chain calls realnameAuthOld twice, with an audit dialog between the calls when the server
 * asks for it. On success the dialog closes, updates the shared PPayCenter user info or the stored
 * account history, and reports to the caller's ConfirmDialogCall through onSuccessGiveGift.
 */
package com.pelderia.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.pelderia.pay.adapter.GiftItemAdapter;
import com.pelderia.pay.core.DialogUtils;
import com.pelderia.pay.core.ImageLoader;
import com.pelderia.pay.core.MetaUtils;
import com.pelderia.pay.core.PrefUtil;
import com.pelderia.pay.core.StringUtils;
import com.pelderia.pay.core.ToastUtils;
import com.pelderia.pay.pa.bean.AgeBean;
import com.pelderia.pay.pa.bean.PrefectGuide;
import com.pelderia.pay.pa.bean.WelfareInfo;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.AccountBean;
import com.pelderia.pay.pa.dto.AccountCommonResponse;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.pa.dto.AuditStateBean;
import com.pelderia.pay.pa.dto.AutienticationResponse;
import com.pelderia.pay.pa.dto.BindMobileRequest;
import com.pelderia.pay.pa.dto.CommonResponse;
import com.pelderia.pay.pa.dto.CommonResponseIn;
import com.pelderia.pay.pa.dto.LoginRuleBean;
import com.pelderia.pay.pa.dto.NewBaseBean;
import com.pelderia.pay.pa.dto.NewRequestBody;
import com.pelderia.pay.pa.dto.RealnameAuthRequest;
import com.pelderia.pay.pa.dto.UserInfo;
import com.pelderia.pay.pa.dto.VerifyCodeRequest;
import com.pelderia.pay.pa.dto.VerifyCodeResponse;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own OnClickListener, so the close icon, the submit button and the send-code text all
 * go through onClick, which tells them apart by view id.
 */
public class PerfectAccountDialog extends BaseDialog implements View.OnClickListener{
    /**
     * The button label also holds state: queryCertification sets it to the in-progress text, and
     * onClick compares against that text to ignore taps while an audit is pending.
     */
    Button btn_comit;
    TextView tv_send_code;
    private TextView lv_title;
    private TextView lv_content;
    private LinearLayout giftView;
    /**
     * Copied from info in the constructor. When it is null, onCreate hides giftView and
     * onSuccessGiveGift skips the reward dialog.
     */
    WelfareInfo welfareInfo;
    /**
     * The caller's callback, set through setCall. The close icon checks it for null, but the
     * success paths call it directly, so it must be set before a submit can succeed.
     */
    DialogUtils.ConfirmDialogCall call;
    private TextView tv_name;
    private TextView tv_num;
    private EditText et_phone;
    private EditText et_code;

    /**
     * Single-thread scheduler used by countDown, which shuts it down once the counter drops below
     * zero; a shut-down executor rejects any later scheduling.
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Gate for the send-code tap. It is cleared on each MyCountDown tick and set again in onFinish
     * or by updateButtonType, so a second SMS request cannot start while a countdown runs.
     */
    boolean canSend = true;
    /**
     * Seconds left for countDown and updateButtonType; zero or less restores the send label and
     * allows sending again.
     */
    int countDownTime = 0;
    /**
     * Server-provided guide that supplies the texts, the show type, whether the close icon shows,
     * the reward, and the token used by the older real-name requests.
     */
    private PrefectGuide info;

    /**
     * info must not be null, because getWelfare is called on it right away.
     */
    public PerfectAccountDialog(Context context, PrefectGuide info) {
        super(context, R.style.MyDialog2);
        this.info = info;
        welfareInfo = info.getWelfare();
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener(){
            public boolean onKey(DialogInterface dialog,int keyCode,
                                 KeyEvent event) {
                // Consumes BACK events that are not auto-repeats, so pressing back does not close
                // the dialog; other keys get default handling.
                if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        };
        setOnKeyListener(keylistener);
        // With the key listener in place, the ways out are the close icon (when visible) and the
        // success paths that call dismiss.
        setCancelable(false);
    }

    public void setCall(DialogUtils.ConfirmDialogCall call) {
        this.call = call;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below must be looked up after setContentView; every later method and network
        // callback relies on these fields being filled here.
        setContentView(R.layout.cc_net_perfect_account_dialog);
        ImageView iv_close = findViewById(R.id.iv_close);
        tv_send_code = findViewById(R.id.tv_send_code);
        btn_comit = findViewById(R.id.btn_comit);
        iv_close.setOnClickListener(this);
        btn_comit.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        lv_title = findViewById(R.id.lv_title);
        lv_content = findViewById(R.id.lv_content);
        giftView = findViewById(R.id.gift_view);
        lv_title.setText(info.getText());
        lv_content.setText(info.getSub_text());
        btn_comit.setText(info.getBtn_text());
        // Certification mode reuses the phone and code fields for name and ID number, so onClick
        // reads them as uName and uCode in both modes.
        if("certification".equals(info.getShow_type())) {
            tv_send_code.setVisibility(View.GONE);
            et_phone.setHint("姓名");
            et_code.setHint("身份证号");
            // Only the newer flow asks the server for an existing audit state, which can prefill
            // the fields and lock the button.
            if(!RPCClient.isUseOldRealName) {
                //实名认证
                queryCertification();
            }
        }
        // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE.
        if(!info.isClose_btn()) {
            iv_close.setVisibility(View.INVISIBLE);
        }
        // The reward type picks which sub-layout goes into giftView; any other type, or no welfare
        // at all, hides the panel.
        if (welfareInfo != null && "gift".equals(welfareInfo.getType())) {
            loadGift();
        } else if (welfareInfo != null && "coupon".equals(welfareInfo.getType())) {
            loadCoupon();
        } else {
            giftView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the account's current audit state. When the response has code 0, carries data and
     * has authState 2, it fills in the submitted name and ID and relabels the button with the
     * in-progress text, which onClick then treats as a lock. Other states and failures leave the
     * form as it is.
     */
    private void queryCertification() {
        RPCClient.queryCertification(new NewRequestBody(), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                NewBaseBean<AuditStateBean> newBaseBean = (NewBaseBean<AuditStateBean>) o;
                if (newBaseBean.getCode() == 0 && newBaseBean.getData() != null) {
                    AuditStateBean stateBean = newBaseBean.getData();
                    switch (stateBean.getAuthState()){
                        case 2:
                            et_phone.setText(stateBean.getName());
                            et_code.setText(stateBean.getIdCard());
                            btn_comit.setText("实名认证中");
                            break;
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * Inflates the gift layout into giftView, fills the icon and name from the welfare's gift, and
     * shows the gift's item list through GiftItemAdapter in a horizontal RecyclerView.
     */
    private void loadGift() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cc_net_gift_view, null);
        giftView.addView(view);
        // Inflating with a null root gives the view no layout params from a parent, so
        // MATCH_PARENT is applied after adding it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        ImageView giftIcon = view.findViewById(R.id.gift_icon);
        TextView giftName = view.findViewById(R.id.gift_name);
        ImageLoader.load(giftIcon, welfareInfo.getGift().getIcon());
        giftName.setText(welfareInfo.getGift().getName());
        // Looked up through the dialog, which searches the whole window, including the gift layout
        // that was just added.
        RecyclerView recyclerView = findViewById(R.id.recylerView_gift);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        GiftItemAdapter adapter = new GiftItemAdapter(getContext(), welfareInfo.getGift().getList());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does the same for the coupon layout as loadGift does for gifts, showing the coupon text and
     * money; here the params are set before addView.
     */
    private void loadCoupon() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cc_net_coupon_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        giftView.addView(view);
        tv_num = view.findViewById(R.id.tv_num);
        tv_name = view.findViewById(R.id.tv_name);
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        tv_name.setText(welfareInfo.getCoupon().getText());
        tv_num.setText(welfareInfo.getCoupon().getMoney());
    }

    /**
     * Dispatches by view id. Submit reads both fields and shows a toast instead of sending
     * anything if either is empty. RPCClient.isUseOldRealName chooses between the older real-name
     * chain (commitRealNameOld) and the newer one (confirmRealNameAuth). Both branches handle phone
     * binding the same way, through startFinishBind with the stored account's token and uid.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            if (call != null) {
                // Close runs the caller's left action before dismissing.
                call.onLeftClick();
            }
            dismiss();
        } else if (id == R.id.btn_comit) {
            String uName = et_phone.getText().toString();
            String uCode = et_code.getText().toString();
            if (RPCClient.isUseOldRealName) {
                if ("certification".equals(info.getShow_type())) {
                    if (!StringUtils.isEmpty(uName) && !StringUtils.isEmpty(uCode)) {
                        commitRealNameOld(uName, uCode);
                    } else {
                        Toast.makeText(getContext(), "请填写正确的身份信息", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!StringUtils.isEmpty(uName) && !StringUtils.isEmpty(uCode)) {
                        AccountBean accountBean = AccountUtil.getInstance(getContext()).getAccountData();
                        startFinishBind(uName, uCode, accountBean);
                    } else {
                        ToastUtils.getInstance(getContext()).showToastSystem("手机号码验证码不能为空");
                    }
                }
            } else {
                // Ignores taps while queryCertification has marked an audit as pending. The check
                // compares the label text, so the string here and the one set in
                // queryCertification must stay identical.
                if ("实名认证中".equals(btn_comit.getText().toString())) {
                    return;
                }
                if ("certification".equals(info.getShow_type())) {
                    if (!StringUtils.isEmpty(uName) && !StringUtils.isEmpty(uCode)) {
                        confirmRealNameAuth(uName, uCode);
                    } else {
                        Toast.makeText(getContext(), "请填写正确的身份信息", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!StringUtils.isEmpty(uName) && !StringUtils.isEmpty(uCode)) {
                        AccountBean accountBean = AccountUtil.getInstance(getContext()).getAccountData();
                        startFinishBind(uName, uCode, accountBean);
                    } else {
                        ToastUtils.getInstance(getContext()).showToastSystem("手机号码验证码不能为空");
                    }
                }
            }
        } else if (id == R.id.tv_send_code) {
            // Blocks re-sending while a MyCountDown is running.
            if (!canSend) {
                return;
            }
            String text = et_phone.getText().toString();
            if (StringUtils.isEmpty(text)) {
                ToastUtils.getInstance(getContext()).showToastSystem("手机号码不能为空");
            } else {
                startGetPhonePass(tv_send_code, et_phone.getText().toString());
            }
        }
    }

    /**
     * Final step of the newer flow, reached from confirmRealNameAuth for adults or from the
     * confirm button of the under-age dialog. Success needs both the envelope and the inner data
     * to report success. The dialog then closes, the returned autonym value is copied into the
     * current user's rule (an empty LoginRuleBean is created first if the rule is null), and the
     * reward callback runs. Otherwise a toast shows the server's error message or a generic
     * failure.
     */
    private void submitRealNameAuth(NewRequestBody body) {
        RPCClient.submitRealNameAuth(body, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    ToastUtils.getInstance(getContext()).showToastSystem("提交失败");
                } else {
                    NewBaseBean<AuditStateBean> baseBean = (NewBaseBean<AuditStateBean>) o;
                    if (baseBean.isSuccess() && baseBean.getData() != null && baseBean.getData().isSuccess()) {
                        dismiss();
                        if(PPayCenter.getUserInfo() != null){
                            if(PPayCenter.getUserInfo().getRule() == null){
                                PPayCenter.getUserInfo().setRule(new LoginRuleBean());
                            }
                            PPayCenter.getUserInfo().getRule().setAutonym(baseBean.getData().getAutonym());
                            AccountUtil.getInstance(getContext()).saveRule(PPayCenter.getUserInfo().getRule());
                        }
                        onSuccessGiveGift(call);
                    } else {
                        ToastUtils.getInstance(getContext()).showToastSystem(baseBean.getErrorMsg());
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.getInstance(getContext()).showToastSystem("提交失败");
            }
        });
    }

    /**
     * First step of the newer flow: sends the name and ID number and reads an age back. For
     * example, an age of 16 opens the restriction dialog and waits for the user, while 18 or more
     * goes straight to submitRealNameAuth with the same body.
     */
    private void confirmRealNameAuth(String uName, String uCode) {
        // Final so that both the direct path and the under-age dialog callback can pass this same
        // body on to submitRealNameAuth.
        final NewRequestBody body = new NewRequestBody();
        body.setName(uName);
        body.setIdCard(uCode);
        RPCClient.confirmRealNameAuth(body, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    ToastUtils.getInstance(getContext()).showToastSystem("发送失败");
                } else {
                    NewBaseBean<AgeBean> baseBean = (NewBaseBean<AgeBean>) o;
                    if (baseBean.isSuccess() && baseBean.getData() != null) {
                        int age = baseBean.getData().getAge();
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

    /**
     * Only the left (confirm) button continues the submission; the right button does nothing here,
     * so no request is sent and this dialog's fields stay as entered.
     */
    private void showUnderAgeDialog(int age, final NewRequestBody body) {
        showUnderAgeDialog(getContext(), age, new DialogUtils.ConfirmDialogCall() {
            @Override
            public void onLeftClick() {
                submitRealNameAuth(body);
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Posts the label change to the view's thread, because countDown calls this from the scheduler
     * thread. A positive count shows the seconds left and blocks sending; zero or less restores
     * the send label and allows sending.
     */
    private void updateButtonType(final TextView view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                String text;
                if (countDownTime > 0) {
                    text = "重新发送（" + countDownTime + ")";
                    canSend = false;
                } else {
                    canSend = true;
                    text = "发送验证码";
                }
                view.setText(text);
            }
        });
    }

    /**
     * Sets the count to 60 and decrements it once a second after a one-second delay, so the label
     * reads 59 first. At 0 the send label returns, and the next tick takes the count to -1 and
     * shuts the executor down.
     */
    private void countDown(final TextView view) {
        countDownTime = 60;
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                countDownTime--;
                updateButtonType(view);
                if (countDownTime < 0) {
                    scheduledExecutorService.shutdown();
                }
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Asks for an SMS code for the typed phone with type "4", the app key, the IMEI, the current
     * user's uid and the channel code from MetaUtils; PPayCenter.getUserInfo() must be non-null
     * here.
     */
    private void startGetPhonePass(final TextView tv, String phone) {
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setMobile(phone);
        request.setAppKey(PPayCenter.getAppKey());
        request.setImei(PPayCenter.getImei());
        request.setType("4");
        request.setUid(PPayCenter.getUserInfo().getUid());
        request.setAd_id(MetaUtils.getQdCode(getContext()));
        RPCClient.getVerifyCode(request, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // A failed cast or a null inside the response lands in the catch and shows the
                // connection-failure toast rather than throwing out of the callback.
                try {
                    AccountCommonResponse<VerifyCodeResponse> data = (AccountCommonResponse<VerifyCodeResponse>) o;
                    if (data.getError() == 0) {
                        if (data.getData().isIs_success()) {
                            ToastUtils.getInstance(getContext()).showToastSystem("发送成功");
                            // 60000 ms with 1000 ms ticks: the first tick fires at once and shows
                            // about 60, and resending stays blocked until onFinish.
                            MyCountDown myCountDown = new MyCountDown(60000, 1000,tv);
                            myCountDown.start();
                        } else {
                            ToastUtils.getInstance(getContext()).showToastSystem(data.getData().getError_msg());
                        }
                    } else {
                        ToastUtils.getInstance(getContext()).showToastSystem(data.getData().getError_msg());
                    }
                }
                catch (Exception e) {
                    ToastUtils.getInstance(getContext()).showToastSystem("连接服务器失败");
                }
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.getInstance(getContext()).showToastSystem("连接服务器失败");
            }
        });
    }

    /**
     * Binds the phone with the SMS code and the stored account's token and uid. On success it
     * reports the reward and closes the dialog. It then rewrites the saved account history: the
     * entry keyed by the current user's account is removed, and the account from the response,
     * marked as phone-based with this phone and code, is stored under its own account name, set as
     * the last account and saved as the current account data.
     */
    private void startFinishBind(final String phone, final String code, AccountBean info) {
        BindMobileRequest request = new BindMobileRequest();
        request.setMobile(phone);
        request.setCode(code);
        request.setImei(PPayCenter.getImei());
        request.setAppKey(PPayCenter.getAppKey());
        request.setToken(info.getToken());
        // Appending an empty string turns the uid into text whatever its numeric type.
        request.setUid(info.getUid() + "");
        request.setAd_id(MetaUtils.getQdCode(getContext()));
        RPCClient.bindMobile2(request, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    AccountCommonResponse<VerifyCodeResponse> data = (AccountCommonResponse<VerifyCodeResponse>) o;
                    // A null response or a non-zero error code produces no toast; only an
                    // is_success of false shows the server message.
                    if (data != null) {
                        if (data.getError() == 0) {
                            VerifyCodeResponse respond = data.getData();
                            if (respond.isIs_success()) {
                                onSuccessGiveGift(call);
                                dismiss();
                                UserInfo userinfo = PPayCenter.getUserInfo();
                                Map<String, AccountBean> accountBeanMap = PrefUtil.getInstance(getContext()).getAllAccountHistory();
                                // Treats missing history as empty so the put below has a map to
                                // write into.
                                if (accountBeanMap == null) {
                                    accountBeanMap = new HashMap<>();
                                }
                                // Drops the current user's entry before the put, so that if the
                                // response carries a different account name the old entry does not
                                // remain alongside it.
                                if (accountBeanMap.containsKey(userinfo.getAccount())) {
                                    accountBeanMap.remove(userinfo.getAccount());
                                }
                                AccountBean accountBean = data.getData().getUser_info().getAccountBean();
                                accountBean.setFromPhone(true);
                                accountBean.setPhoneCode(code);
                                accountBean.setMobile(phone);
                                accountBeanMap.put(accountBean.getAccount(), accountBean);
                                PrefUtil.getInstance(getContext()).setAllAccountHistory(accountBeanMap);
                                PrefUtil.getInstance(getContext()).setLastAccount(accountBean);
                                AccountUtil.getInstance(getContext()).saveAccountData(accountBean);
                            } else {
                                ToastUtils.getInstance(getContext()).showToastSystem(data.getData().getError_msg());
                            }
                        }
                    }
                }
                catch (Exception e) {
                    // Any exception from the casts or from the history update ends here with the
                    // connection-failure toast.
                    ToastUtils.getInstance(getContext()).showToastSystem("连接服务器失败");
                }
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.getInstance(getContext()).showToastSystem("绑定失败");
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * First call of the older real-name flow, passing false as the last argument to
     * RPCClient.realnameAuthOld; commitRealName2 sends the same request again with true. When the
     * returned aduit value is 2 the age notice is shown and only its confirm button goes on to
     * commitRealName2; any other value proceeds at once.
     */
    private void commitRealNameOld(final String uName, final String uCode) {
        RealnameAuthRequest request = new RealnameAuthRequest();
        if (PPayCenter.getUserInfo() != null) {
            // uid stays unset when no user info is present.
            request.setUid(PPayCenter.getUserInfo().getUid() + "");
        }
        // The token comes from the guide info, not from the stored account as in phone binding.
        request.setToken(info.getToken());
        request.setReal_name(uName);
        request.setId_card(uCode);
        RPCClient.realnameAuthOld(request, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                CommonResponse<AutienticationResponse> response = (CommonResponse<AutienticationResponse>) o;
                if (response == null) {
                    ToastUtils.getInstance(getContext()).showToastSystem("发送失败");
                } else {
                    CommonResponseIn<AutienticationResponse> in = response.getData();
                    if (in == null) {
                        ToastUtils.getInstance(getContext()).showToastSystem("请求失败");
                    } else {
                        if (in.isIs_success()) {
                            AutienticationResponse data = in.getInfo();
                            if(data.getAduit() == 2) {
                                showUnAduit(getContext(), data.getAge(), data, new DialogUtils.ConfirmDialogCall() {
                                    @Override
                                    public void onLeftClick() {
                                        commitRealName2(uName, uCode);
                                    }

                                    @Override
                                    public void onRightClick() {

                                    }
                                });
                            }
                            else {
                                commitRealName2(uName, uCode);
                            }
                        } else {
                            ToastUtils.getInstance(getContext()).showToastSystem(in.getError_msg());
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.getInstance(getContext()).showToastSystem("服务器连接失败");
            }
        }, false);
    }

    /**
     * Second call of the older flow. On success it closes the dialog, stores the returned aduit as
     * the user's autonym value, runs the reward callback and toasts the server message. On failure
     * it runs the caller's left action and toasts the message. This path needs
     * PPayCenter.getUserInfo() and call to be non-null.
     */
    private void commitRealName2(final String uName, final String uCode) {
        RealnameAuthRequest request = new RealnameAuthRequest();
        if (PPayCenter.getUserInfo() != null) {
            request.setUid(PPayCenter.getUserInfo().getUid() + "");
        }
        request.setToken(info.getToken());
        request.setReal_name(uName);
        request.setId_card(uCode);
        RPCClient.realnameAuthOld(request, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                CommonResponse<AutienticationResponse> response = (CommonResponse<AutienticationResponse>) o;
                if (response == null) {
                    ToastUtils.getInstance(getContext()).showToastSystem("服务器连接失败");
                } else {
                    CommonResponseIn<AutienticationResponse> in = response.getData();
                    if (in == null) {
                        ToastUtils.getInstance(getContext()).showToastSystem("服务器连接失败");
                    } else {
                        if (in.isIs_success()) {
                            AutienticationResponse data = in.getInfo();
                            dismiss();
                            if (PPayCenter.getUserInfo().getRule() == null) {
                                PPayCenter.getUserInfo().setRule(new LoginRuleBean());
                            }
                            PPayCenter.getUserInfo().getRule().setAutonym(data.getAduit());
                            AccountUtil.getInstance(getContext()).saveRule(PPayCenter.getUserInfo().getRule());
                            onSuccessGiveGift(call);
                            ToastUtils.getInstance(getContext()).showToastSystem(in.getError_msg());
                        } else {
                            call.onLeftClick();
                            ToastUtils.getInstance(getContext()).showToastSystem(in.getError_msg());
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.getInstance(getContext()).showToastSystem("服务器连接失败");
            }
        }, true);
    }

    /**
     * Builds an age notice for AgeStateDialog. The first line formats the age into the template,
     * the second line is fixed, and the rule list depends on the age band: three lines below 8,
     * four lines for 8 to 14 and for 15 to 17, and empty at 18 or over. For example, age 12 gets
     * the four-line list with the lower spending limits.
     */
    public static void showUnAduit(Context context, int age, AutienticationResponse autienticationResponse, DialogUtils.ConfirmDialogCall call) {
        List<String> content = new ArrayList<>();
        String t1 = String.format("您当前身份证年龄为%d岁", age);
        String t2 = "根据国家规定您将受到以下限制";
        if (age < 8) {
            content.add("1. 非法定节假日每日可玩1.5小时");
            content.add("2. 节假日每日可玩3小时");
            content.add("3. 禁止充值");
        } else if (age < 15) {
            content.add("1. 非法定节假日每日可玩1.5小时");
            content.add("2. 节假日每日可玩3小时");
            content.add("3. 单笔充值不能超过50元");
            content.add("4. 每月累计充值不能超过100元");
        } else if (age < 18) {
            content.add("1. 非法定节假日每日可玩1.5小时");
            content.add("2. 节假日每日可玩3小时");
            content.add("3. 单笔充值不能超过100元");
            content.add("4. 每月累计充值不能超过400元");
        }
        Dialog dialog = new AgeStateDialog(context, t1, t2, content, call);
        dialog.show();
    }

    /**
     * Shows the same age bands and dialog as showUnAduit, for the newer flow where only the age is
     * known; call receives the dialog's button actions.
     */
    public static void showUnderAgeDialog(Context context, int age, DialogUtils.ConfirmDialogCall call) {
        List<String> content = new ArrayList<>();
        String t1 = String.format("您当前身份证年龄为%d岁", age);
        String t2 = "根据国家规定您将受到以下限制";
        if (age < 8) {
            content.add("1. 非法定节假日每日可玩1.5小时");
            content.add("2. 节假日每日可玩3小时");
            content.add("3. 禁止充值");
        } else if (age < 15) {
            content.add("1. 非法定节假日每日可玩1.5小时");
            content.add("2. 节假日每日可玩3小时");
            content.add("3. 单笔充值不能超过50元");
            content.add("4. 每月累计充值不能超过100元");
        } else if (age < 18) {
            content.add("1. 非法定节假日每日可玩1.5小时");
            content.add("2. 节假日每日可玩3小时");
            content.add("3. 单笔充值不能超过100元");
            content.add("4. 每月累计充值不能超过400元");
        }
        Dialog dialog = new AgeStateDialog(context, t1, t2, content, call);
        dialog.show();
    }

    /**
     * Final notification to the caller after a successful bind or certification. With no welfare
     * it calls the right action directly. Otherwise it shows the completion dialog built from the
     * welfare's copy texts and forwards that dialog's left and right buttons to the same actions.
     * call must be non-null here.
     */
    private void onSuccessGiveGift(final DialogUtils.ConfirmDialogCall call) {
        if (info.getWelfare() == null) {
            call.onRightClick();
        } else {
            DialogUtils.onAuthenticationFinish1(getContext(), info.getWelfare().getIcon_tag_copy(), info.getWelfare().getPopo_window_copy(), new DialogUtils.ConfirmDialogCall() {
                @Override
                public void onLeftClick() {
                    call.onLeftClick();
                }

                @Override
                public void onRightClick() {
                    call.onRightClick();
                }
            }).show();
        }

    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Countdown for the send-code text, run by CountDownTimer on the thread that starts it. Each
     * tick writes the whole seconds left and clears canSend, and onFinish restores the label and
     * sets canSend so onClick accepts another request. Each successful send starts a new timer.
     */
    class MyCountDown extends CountDownTimer {
        TextView tvGetCode;
        public MyCountDown(long millisInFuture, long countDownInterval,TextView tvGetCode) {
            super(millisInFuture, countDownInterval);
            this.tvGetCode = tvGetCode;
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("获取验证码");
            canSend = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59500 ms left shows 59.
            tvGetCode.setText("重新获取: (" + millisUntilFinished / 1000 + ")" );
            canSend = false;
        }
    }

}
