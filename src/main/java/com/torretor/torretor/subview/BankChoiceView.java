/*
 * Bank selection step before a tender is confirmed. The bank button loads the user's cards, and
 * onSuccess either offers to bind a card when the list is empty or puts the cards in the data
 * store and pushes the choice list. setupTitleBar picks up any choice left under chooseResultKey,
 * such as the one ListItemClickListener stores before popping back, and keeps it in selectedBank.
 * ConfirmTenderClickListener requires that choice before it pushes the confirm-tender screen.
 */
package com.torretor.torretor.subview;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;

import java.util.List;

// 银行卡选择(选卡->确认投标)
public final class BankChoiceView extends BaseSubView implements
		WebRequestCallback {
	private Button confirmButton, bankButton;
	// 数据
	private List<ChoiceBankModel> bankList;
	/**
	 * Package-visible so ConfirmTenderClickListener can check it; null means no card has been
	 * chosen.
	 */
	ChoiceBankModel selectedBank;
	/**
	 * Product id read from the data store at init and sent with each card request.
	 */
	String cachedBankTag;

	public BankChoiceView(CMMMainActivity mainActivity) {
		super(mainActivity);
	}

	// 初始化界面(选择银行和确定按钮)
	final void initView() {
		contentView = inflater.inflate(R.layout.choicecard, null);
		cachedBankTag = (String) getDataStore().getParam(ExtraKeys.proIdKey);

		bankButton = (Button) contentView.findViewById(R.id.tv_choice_bank);
		confirmButton = (Button) contentView.findViewById(R.id.btn_tender_ok);

		bankButton.setOnClickListener(new BankCardLoadClickListener(this));
		confirmButton.setOnClickListener(new ConfirmTenderClickListener(this));
	}

	@Override
	public void onSuccess(Object response, int tag) {
		// 因为Task返回类型确定，所以直接转换
		bankList = (List<ChoiceBankModel>) response;
		if (bankList.size() == 0) {
			// 没有可用银行卡时提示绑定
			AlertDialog dialog = new AlertDialog.Builder(activity)
					.setTitle("提示")
					.setPositiveButton("确定", new AddBankCardListener(this))
					.setNegativeButton("取消", new CancelDialogListener(this))
					.setMessage("您目前没有可用的银行卡，是否要绑定银行卡？").create();
			dialog.show();
		} else {
			// Both values are stored before pushView, so they are already in the data store when
			// the next screen starts.
			getDataStore().putParam(ExtraKeys.isChooseCardKey, true);
			getDataStore().putParam(ExtraKeys.chooseListKey, bankList);
			getDataStore().pushView(SubViewEnum.CHOICELIST);
		}
	}

	public final String getTitle() {
		return "请选择银行";
	}

	@Override
	public final void onError(WebException ex) {
		AppUtils.showToast(activity, ex.msg);
	}

	@Override
	public void onNetworkError(WebException ex) {

	}

	// 刷新是否选中的银行卡
	public final void setupTitleBar() {
		Object selectedItem = getDataStore().getParam(ExtraKeys.chooseResultKey);
		if (selectedItem != null) {
			// A non-null result of another type leaves both the button text and selectedBank
			// unchanged.
			if (selectedItem instanceof ChoiceBankModel) {
				bankButton.setText(selectedItem.toString());
				selectedBank = (ChoiceBankModel) selectedItem;
			}
		} else {
			bankButton.setText("请选择银行");
			selectedBank = null;
		}
		super.setupTitleBar();
	}

	public final View.OnClickListener getLeftButtonListener() {
		return new BankBackClickListener(this);
	}

	public final String getLeftButtonText() {
		return "返回";
	}

}
