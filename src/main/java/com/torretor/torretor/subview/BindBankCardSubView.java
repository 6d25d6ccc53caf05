/*
 * Collects bank, card number, reserve phone, province, city and branch, then submits them to bind
 * a card. Bank, province and city are picked on a shared choice list view: onClick stores the
 * candidate list under chooseListKey, records which kind of choice is pending and pushes that
 * view. When this view is set up again, setupTitleBar reads chooseResultKey and applies it
 * according to the pending choice. Bank candidates come from a server request, provinces and
 * cities from a local SQLite file, and submission runs only after every field passes validation; a
 * successful answer pops this view.
 */
package com.torretor.torretor.subview;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.RegionItem;
import com.torretor.torretor.UserInfo;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.BindBankCardTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡
 */
public final class BindBankCardSubView extends BaseSubView implements OnClickListener, WebRequestCallback {

    /**
     * Bank candidates from the server, stored when the answer tagged bankListRequestCode arrives;
     * passed as-is to the choice list, so it is null until then.
     */
    private List<ChoiceBankModel> bankList;
    private ChoiceBankModel selectedBank;// 选中的银行卡

    private TextView bankNameText;// 银行名称
    private EditText cardNumberInput;// 银行卡号输入框
    private EditText branchNameInput;// 支行名称输入框
    private EditText phoneInput;// 手机号输入框
    private TextView provinceText;
    private TextView cityText;
    private RelativeLayout bankLayout;
    private RelativeLayout provinceLayout;
    private RelativeLayout cityLayout;
    private Button submitButton;

    /**
     * Request tags that onSuccess uses to tell the bind answer from the bank list answer.
     */
    private final int bindSuccessCode = 1;
    private final int bankListRequestCode = 2;

    private UserInfo savedUserKey;
    /**
     * Read from the data store on each title bar setup; sent with both the bank list request and
     * the bind request.
     */
    private String productChannelId;
    /**
     * Ids taken from the chosen RegionItem; they only gate submission and the city query, while
     * the request sends the shown names.
     */
    private String cityId;// 城市id
    private String provinceId;// 省份id
    /**
     * "bank", "province" or "city", set by onClick before the choice list opens and read in
     * setupTitleBar to decide what the returned result fills; null means no choice was started.
     */
    private String pendingChoice;// 将要选择(银行、省或市)

    /**
     * The province and city pickers open this database read-only: the copy of city.db that
     * WelComeActivity makes in the files folder. SQLiteDatabase.openDatabase throws if no file is
     * at this path.
     */
    private String cityDbPath;
    private File cityDbFile;

    public BindBankCardSubView(CMMMainActivity activity) {
        super(activity);
    }

    @Override
    final void initView() {
        contentView = inflater.inflate(R.layout.view_bindbankcard, null);

        branchNameInput = (EditText) contentView.findViewById(R.id.et_branch_bank_name);
        provinceText = (TextView) contentView.findViewById(R.id.text_province);
        cityText = (TextView) contentView.findViewById(R.id.text_city);
        provinceLayout = (RelativeLayout) contentView.findViewById(R.id.province_layout);
        cityLayout = (RelativeLayout) contentView.findViewById(R.id.city_layout);
        cardNumberInput = (EditText) contentView.findViewById(R.id.et_bank_card_number);
        phoneInput = (EditText) contentView.findViewById(R.id.et_reserve_phone_number);
        submitButton = (Button) contentView.findViewById(R.id.btn_bind_submit);
        submitButton.setOnClickListener(this);

        bankLayout = (RelativeLayout) contentView.findViewById(R.id.bank_layout);
        bankNameText = (TextView) contentView.findViewById(R.id.text_bind_bank_name);
        bankLayout.setOnClickListener(this);

        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);

        // The path is computed once per build; the pickers open the database at this path on each
        // tap.
        cityDbPath = new File(activity.getFilesDir(), "city.db").getPath();
        cityDbFile = new File(cityDbPath);
    }

    @Override
    public void onError(WebException e) {
        AppUtils.showToast(activity, e.msg);
    }

    @Override
    public void onSuccess(Object bean, int tag) {
        // Bind succeeded: logs the analytics event, shows a toast and pops this view.
        if (tag == bindSuccessCode) {
            MobclickAgent.onEvent(activity, "userBindCardSuccess");
            AppUtils.showToast(activity, "绑卡成功！");
            getDataStore().popView();
        }

        if (tag == bankListRequestCode) {
            // Unchecked cast: the bank list request must answer with a List of ChoiceBankModel.
            bankList = (List<ChoiceBankModel>) bean;
        }
    }

    @Override
    public String getTitle() {
        return "绑定银行卡";
    }

    @Override
    public void onNetworkError(WebException e) {
        AppUtils.showToast(activity, e.msg);
    }

    @Override
    public void setupTitleBar() {
        // Each setup rereads both params from the data store.
        savedUserKey = (UserInfo) getDataStore().getParam(ExtraKeys.userInfoKey);
        productChannelId = (String) getDataStore().getParam(ExtraKeys.productChannelIdKey);

        // Requests banks only while none are held, so once the list has arrived, later setups do
        // not refetch it.
        if (bankList == null || bankList.size() == 0) {
            WebTaskLauncher.loadProductBanks(activity, "正在加载数据", this, bankListRequestCode, productChannelId);
        }

        // No picker was opened yet, so there is no result to apply.
        if (pendingChoice == null) {
            super.setupTitleBar();
            return;
        }

        // pendingChoice is not cleared after applying, so a later setup with the same pending kind
        // applies the stored result again.
        if (getDataStore().getParam(ExtraKeys.chooseResultKey) != null) {
            // The instanceof check guards the bank branch; the province and city branches cast the
            // result to RegionItem directly.
            if (getDataStore().getParam(ExtraKeys.chooseResultKey) instanceof ChoiceBankModel
                    && pendingChoice.equals("bank")) {
                selectedBank = (ChoiceBankModel) getDataStore().getParam(ExtraKeys.chooseResultKey);
                bankNameText.setText(selectedBank.bankName);

                // Prefills card number and phone only when the chosen entry carries them, leaving
                // typed text in place otherwise.
                if (selectedBank.bankCardNumber != null) {
                    cardNumberInput.setText(selectedBank.bankCardNumber);
                }
                if (selectedBank.reservePhoneNumber != null) {
                    phoneInput.setText(selectedBank.reservePhoneNumber);
                }
            }

            if (pendingChoice.equals("province")) {
                if (getDataStore().getParam(ExtraKeys.chooseResultKey) != null) {
                    RegionItem item = (RegionItem) getDataStore().getParam(ExtraKeys.chooseResultKey);
                    provinceId = item.id;
                    provinceText.setText(item.name);
                } else {
                    provinceText.setText("请选择省份");
                }
                // A new province invalidates the city, so the city label and id are reset and the
                // city must be picked again.
                cityText.setText("请选择城市");
                cityId = null;
            }

            if (pendingChoice.equals("city")) {
                if (getDataStore().getParam(ExtraKeys.chooseResultKey) != null) {
                    RegionItem item = (RegionItem) getDataStore().getParam(ExtraKeys.chooseResultKey);
                    cityId = item.id;
                    cityText.setText(item.name);
                } else {
                    cityText.setText("请选择城市");
                }
            }
        }

        super.setupTitleBar();
    }

    @Override
    public OnClickListener getLeftButtonListener() {
        return new BindCardBackListener(this);
    }

    @Override
    public String getLeftButtonText() {
        return "返回";
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Stored as false on every click, before any branch runs.
        getDataStore().putParam(ExtraKeys.isChooseCardKey, false);

        if (vid == R.id.bank_layout) {
            pendingChoice = "bank";
            // Passes the current bankList, which is null if the bank request has not answered yet.
            getDataStore().putParam(ExtraKeys.chooseListKey, bankList);
            getDataStore().pushView(SubViewEnum.CHOICELIST);
        }

        if (vid == R.id.btn_bind_submit) {
            // Checks run in this order and the first failure shows its toast and stops; e.g. a
            // chosen bank with an empty card number stops at the card number message.
            if (selectedBank == null) {
                AppUtils.showToast(activity, "您未选择银行卡！");
                return;
            } else if (TextUtils.isEmpty(cardNumberInput.getText().toString())) {
                AppUtils.showToast(activity, "请输入银行卡号！");
                return;
            } else if (!StringUtils.isLongEnough(cardNumberInput.getText().toString())) {
                AppUtils.showToast(activity, "请输入正确的银行卡号！");
                return;
            } else if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                AppUtils.showToast(activity, "请输入开户手机号！");
                return;
            } else if (!StringUtils.isMobileNumber(phoneInput.getText().toString())) {
                AppUtils.showToast(activity, "请输入正确的开户手机号！");
                return;
            } else if (provinceId == null) {
                AppUtils.showToast(activity, "请选择省份！");
                return;
            } else if (cityId == null) {
                AppUtils.showToast(activity, "请选择城市！");
                return;
            } else if (TextUtils.isEmpty(branchNameInput.getText().toString())) {
                AppUtils.showToast(activity, "请输入支行信息！");
                return;
            }

            MobclickAgent.onEvent(activity, "userSubmitBindCard");

            // Province and city are sent as their label texts, not as provinceId and cityId.
            String bankId = selectedBank.bankId;
            String cardNumber = cardNumberInput.getText().toString();
            String phoneNumber = phoneInput.getText().toString();

            String province = provinceText.getText().toString();
            String city = cityText.getText().toString();
            String branchName = branchNameInput.getText().toString();

            // Tagged bindSuccessCode so that onSuccess pops this view on success.
            BindBankCardTask wt = new BindBankCardTask(activity, true, false, "正在加载数据", this);
            wt.setTag(bindSuccessCode);
            wt.execute(
                    new RequestParameter("bankId", bankId),
                    new RequestParameter("bankCardNumber", cardNumber),
                    new RequestParameter("reservePhoneNumber", phoneNumber),
                    new RequestParameter("bankCardProvince", province),
                    new RequestParameter("bankCardCity", city),
                    new RequestParameter("bankBranchName", branchName),
                    new RequestParameter("productChannelId", productChannelId)
            );
        }

        if (vid == R.id.province_layout) {
            pendingChoice = "province";
            // Opened read-only for this one query and closed before the picker is pushed.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(cityDbPath, null, SQLiteDatabase.OPEN_READONLY);
            // Aliasing Id to _id lets the loop read the id by the name _id; each row becomes a
            // RegionItem of id and name.
            Cursor c = db.rawQuery("select Id as _id, Name from Province", new String[] {});
            List<RegionItem> mlist = new ArrayList<RegionItem>();
            while (c.moveToNext()) {
                mlist.add(new RegionItem(c.getString(c.getColumnIndex("_id")), c.getString(c
                        .getColumnIndex("Name"))));
            }
            c.close();
            db.close();

            getDataStore().putParam(ExtraKeys.chooseListKey, mlist);
            getDataStore().pushView(SubViewEnum.CHOICELIST);
        }

        if (vid == R.id.city_layout) {
            // Cities are listed per province, so without a provinceId no query runs and only the
            // toast shows.
            if (provinceId != null) {
                pendingChoice = "city";
                SQLiteDatabase db = SQLiteDatabase.openDatabase(cityDbPath, null, SQLiteDatabase.OPEN_READONLY);
                // The bound provinceId selects only that province's rows from City.
                Cursor c = db.rawQuery("select Id as _id, Name from City where ProvinceId = ?",
                        new String[] {
                            provinceId
                        });
                List<RegionItem> mlist = new ArrayList<RegionItem>();
                while (c.moveToNext()) {
                    mlist.add(new RegionItem(c.getString(c.getColumnIndex("_id")), c.getString(c
                            .getColumnIndex("Name"))));
                }
                c.close();
                db.close();

                getDataStore().putParam(ExtraKeys.chooseListKey, mlist);
                getDataStore().pushView(SubViewEnum.CHOICELIST);
            } else {
                AppUtils.showToast(activity, "请选择省份！");
            }
        }
    }

}
