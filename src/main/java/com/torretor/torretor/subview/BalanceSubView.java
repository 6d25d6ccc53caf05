/*
 * Shows the account's withdrawable amount, with links to the recharge and withdraw screens and to
 * their record lists. Building the view wires four clickable items and sets a saved preference
 * flag. Setting up the title bar requests the available amount, whose answer arrives in onSuccess
 * with tag 1 and fills both the balance field and the on-screen text. Clicks push the matching sub
 * view onto the data store, and withdrawing is refused while the stored balance is not above zero.
 */
package com.torretor.torretor.subview;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;

/**
 * 账户余额 充值 提现
 */
public final class BalanceSubView extends BaseSubView implements OnClickListener, WebRequestCallback {
    /**
     * Last amount the server sent; it stays 0 until the first answer and gates the withdraw
     * button.
     */
    private double balance;

    public BalanceSubView(CMMMainActivity activity) {
        super(activity);
    }

    @Override
    final void initView() {
        contentView = inflater.inflate(R.layout.view_balance, null);

        contentView.findViewById(R.id.text_recharge_record).setOnClickListener(this);
        contentView.findViewById(R.id.text_withdraw_record).setOnClickListener(this);
        contentView.findViewById(R.id.btn_recharge).setOnClickListener(this);
        contentView.findViewById(R.id.btn_withdraw).setOnClickListener(this);

        // Sets the user_available_guide flag to true the first time this view is built; later
        // builds find it set and skip the write. commit() saves synchronously.
        if (!activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("user_available_guide",
                false)) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
            editor.putBoolean("user_available_guide", true);
            editor.commit();
        }
    }

    @Override
    public void onError(WebException e) {
        AppUtils.showToast(activity, e.msg);
    }

    @Override
    public void onSuccess(Object bean, int tag) {
        // Tag 1 matches the request in setupTitleBar; bean must be a Double, and a value of 12.5
        // shows as 12.50.
        if (tag == 1 && bean != null) {
            balance = (Double) bean;
            TextView balanceText = (TextView) contentView.findViewById(R.id.text_account_balance);
            balanceText.setText(String.format("%.02f", balance));
        }
    }

    @Override
    public String getTitle() {
        return "账户余额";
    }

    @Override
    public void onNetworkError(WebException e) {
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        // Runs after the base setup, so each setup refetches the amount; the answer comes back
        // with tag 1.
        WebTaskLauncher.loadAvailableAmount(activity, "正在加载数据", this, 1);
    }

    @Override
    public OnClickListener getLeftButtonListener() {
        return new BalanceBackListener(this);
    }

    @Override
    public String getLeftButtonText() {
        return "返回";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_recharge_record:
                getDataStore().pushView(SubViewEnum.RECHARGE_LIST);
                break;

            case R.id.text_withdraw_record:
                getDataStore().pushView(SubViewEnum.WITHDRAW_LIST);
                break;

            case R.id.btn_recharge:
                getDataStore().pushView(SubViewEnum.RECHARGE);
                break;

            case R.id.btn_withdraw:
                // With no answer yet balance is 0, so an early tap shows the toast instead of
                // opening the withdraw view.
                if (balance <= 0) {
                    AppUtils.showToast(activity, "没有余额可提现");
                    break;
                }
                getDataStore().pushView(SubViewEnum.WITHDRAW);
                break;

            default:
                break;
        }
    }

}
