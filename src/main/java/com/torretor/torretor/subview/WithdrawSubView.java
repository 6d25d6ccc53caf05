/*
 * Withdrawal form: picks the user's first bank card, shows the withdrawable amount and submits an
 * amount with a trade password. Each title bar setup fires two requests, the card list and the
 * available amount, and onSuccess tells their answers and the submit answer apart by tag. The
 * title bar's back and record buttons, the form buttons and the bind link all share one onClick,
 * which switches on view id. Submission checks card, amount and password in that order and sends a
 * WithdrawApplyTask; a successful answer pops this view.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.torretor.torretor.BindBankCardActivity;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.WithdrawApplyTask;
import com.torretor.torretor.widge.SmartImageView;

import java.util.List;

/**
 * 提现申请
 */
public final class WithdrawSubView extends BaseSubView implements OnClickListener, WebRequestCallback {
    /**
     * onSuccess hides bindCardText and shows bankInfoView once the card list has an entry; with an
     * empty list both keep their layout state.
     */
    private TextView bindCardText;
    private EditText amountInput;
    private EditText passwordInput;
    private View bankInfoView;
    private SmartImageView bankImage;
    private TextView bankNameText;

    private TextView balanceText;
    /** 可用金额 */
    private double balance;

    /**
     * First card of the last list answer; null until then, which blocks submission.
     */
    private ChoiceBankModel selectedBank;
    private List<ChoiceBankModel> banks;

    /**
     * Tags for the three requests this view sends, matched in onSuccess.
     */
    private final int bankListCode = 0;
    private final int submitCode = 1;
    private final int balanceCode = 2;

    public WithdrawSubView(CMMMainActivity activity) {
        super(activity);
    }

    @Override
    final void initView() {
        contentView = inflater.inflate(R.layout.view_withdraw, null);

        amountInput = (EditText) contentView.findViewById(R.id.et_amount_input);
        passwordInput = (EditText) contentView.findViewById(R.id.et_password_input);

        bindCardText = (TextView) contentView.findViewById(R.id.text_bind_card);
        bindCardText.setOnClickListener(this);
        bankInfoView = contentView.findViewById(R.id.layout_bank_info);
        bankInfoView.setOnClickListener(this);
        bankImage = (SmartImageView) contentView.findViewById(R.id.sv_bank_image);
        bankNameText = (TextView) contentView.findViewById(R.id.text_bank_name);

        contentView.findViewById(R.id.btn_submit).setOnClickListener(this);

        // The cast needs a Double under "able_withdrawal_amount". When the key is absent, balance
        // stays 0 until the balance request answers.
        if (getDataStore().getParam("able_withdrawal_amount") != null) {
            balance = (Double) getDataStore().getParam("able_withdrawal_amount");
        }
        balanceText = (TextView) contentView.findViewById(R.id.text_balance);
        // Formats to two decimals, so a passed 80.5 shows as 80.50.
        balanceText.setText(String.format("%.02f", balance));

        contentView.findViewById(R.id.btn_all).setOnClickListener(this);
    }

    @Override
    public void onError(WebException e) {
        AppUtils.showToast(activity, e.msg);
    }

    @Override
    public void onSuccess(Object bean, int tag) {
        switch (tag) {
            case bankListCode:
                banks = (List<ChoiceBankModel>) bean;
                // A null or empty list leaves selectedBank and the views unchanged.
                if (banks != null && banks.size() > 0) {
                    selectedBank = banks.get(0);
                    bindCardText.setVisibility(View.GONE);
                    bankInfoView.setVisibility(View.VISIBLE);
                    bankNameText.setText(selectedBank.bankName);

                    String card = selectedBank.bankCardNumber;
                    // Adds the last four characters of the card number; e.g. card 12345678 gives
                    // the bank name followed by 5678. Shorter or empty numbers keep the plain
                    // name.
                    if (!TextUtils.isEmpty(card) && card.length() >= 4) {
                        bankNameText.setText(String.format("%s 尾号为%s",
                                selectedBank.bankName,
                                card.substring(card.length() - 4, card.length())));
                    }

                    bankImage.setImageUrl(selectedBank.bankPicPath);
                }
                break;

            case submitCode:
                AppUtils.showToast(activity, "提现申请提交成功");
                getDataStore().popView();
                break;

            case balanceCode:
                if (bean != null) {
                    // The amount answer replaces the value passed in from the data store.
                    balance = (Double) bean;
                    balanceText.setText(String.format("%.02f", balance));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public String getTitle() {
        return "提现";
    }

    @Override
    public void onNetworkError(WebException e) {
    }

    @Override
    public void setupTitleBar() {
        // Both loads run on every setup, so each setup refetches cards and amount. The "2" matches
        // the productChannelId sent on submit.
        WebTaskLauncher.loadMyBankCards(activity, "正在加载数据", this, bankListCode, "2");
        WebTaskLauncher.loadAvailableAmount(activity, "正在加载数据", this, balanceCode);

        super.setupTitleBar();
    }

    @Override
    public OnClickListener getLeftButtonListener() {
        // The same listener serves both title bar buttons; onClick tells them apart by id.
        return this;
    }

    @Override
    public String getLeftButtonText() {
        return "返回";
    }

    @Override
    public OnClickListener getRightButtonListener() {
        return this;
    }

    @Override
    public String getRightButtonText() {
        return "提现记录";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                getDataStore().popView();
                break;

            case R.id.btn_all:
                // Fills the field with the balance at two decimals, e.g. 100 becomes 100.00, which
                // passes the amount check below.
                amountInput.setText(String.format("%.02f", balance));
                break;

            case R.id.right_tv_btn:
                // Hides the keyboard before the record list is pushed.
                activity.hideKeyboard();
                getDataStore().pushView(SubViewEnum.WITHDRAW_LIST);
                break;

            case R.id.text_bind_card:
                // Binding happens in a separate activity, not in a pushed sub view.
                activity.startActivity(new Intent(activity, BindBankCardActivity.class));
                break;

            case R.id.btn_submit:
                if (selectedBank == null) {
                    AppUtils.showToast(activity, "请选择银行卡");
                    return;
                }

                String cardId = selectedBank.bankId;
                String amountStr = amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(amountStr)) {
                    AppUtils.showToast(activity, "请输入提现金额");
                    return;
                }

                // Text that does not parse leaves amount at 0, so it fails the check below; e.g.
                // "1.2.3" shows the amount toast.
                double amount = 0;
                try {
                    amount = Double.parseDouble(amountStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Rejects zero, negative and anything over the known balance; with balance 100.00,
                // an amount of 100.01 is refused.
                if (amount <= 0 || amount > balance) {
                    AppUtils.showToast(activity, "请输入正确的金额");
                    return;
                }

                // The password is trimmed, so one made only of spaces counts as empty.
                String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    AppUtils.showToast(activity, "请输入交易密码");
                    return;
                }

                // The submitCode tag makes onSuccess show the toast and pop this view. The amount
                // is sent as the parsed double, not the typed text.
                WithdrawApplyTask wt = new WithdrawApplyTask(activity, true, false, "正在加载数据", this);
                wt.setTag(submitCode);
                wt.execute(
                        new RequestParameter("userBankCardId", cardId),
                        new RequestParameter("productChannelId", "2"),
                        new RequestParameter("amount", amount),
                        new RequestParameter("payPassword", password)
                );
                break;

            default:
                break;
        }
    }

}
