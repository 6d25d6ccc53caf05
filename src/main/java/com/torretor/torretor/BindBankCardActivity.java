/*
 * Form for binding a bank card. onCreate starts three requests: the user's existing cards, the
 * bank list, and the province list, which comes from ObjectCache under "province_list" when
 * cached. Each result reaches onSuccess under an integer tag. The bank, province and city pickers
 * share one AdapterPopupWindow, whose item choices go to BankChoiceListener. Save reads the
 * selected indices, checks the inputs and sends an AuthRealNameTask tagged taskSuccess, and that
 * result closes the screen. If the user already has a card, the taskMyCard result swaps the form
 * for that card's details.
 */
package com.torretor.torretor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.adapter.ChoiceBankAdapter;
import com.torretor.torretor.adapter.ChoiceBase;
import com.torretor.torretor.adapter.CityAdapter;
import com.torretor.torretor.adapter.ProvinceAdapter;
import com.torretor.torretor.model.BankBranch;
import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.model.City;
import com.torretor.torretor.model.Province;
import com.torretor.torretor.popupwindow.AdapterPopupWindow;
import com.torretor.torretor.popupwindow.ItemSelectListener;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ObjectCache;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.AuthRealNameTask;
import com.torretor.torretor.widge.SmartImageView;
import com.torretor.torretor.widge.SpecialTitleBar;

import java.util.List;

public class BindBankCardActivity extends BaseActivity implements View.OnClickListener,
        WebRequestCallback {

    private SpecialTitleBar titleBar;

    /**
     * 银行列表，省份列表，城市列表
     */
    List<ChoiceBankModel> bankList;
    List<Province> provinceList;
    List<City> cityList;
    List<BankBranch> branchList;

    /**
     * Tags passed with requests and matched by onSuccess's switch; the values must stay distinct.
     */
    private final int taskBankList = 0;
    private final int taskProvinceList = 1;
    private final int taskCityList = 2;
    private final int taskAddCard = 3;
    private final int taskSuccess = 4;
    private final int taskMyCard = 5;

    /**
     * 银行、省份、城市列表适配器
     */
    private ChoiceBankAdapter bankAdapter;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    /**
     * 选项列表
     */
    AdapterPopupWindow bankPicker;

    /**
     * 银行、省份、城市
     */
    TextView bankView, provinceView, cityView;

    /**
     * 银行卡号、开户行、手机号码
     */
    private EditText cardNumberEdit;
    EditText branchEdit;
    private EditText mobileEdit;

    /**
     * 银行卡信息
     */
    private SmartImageView bankIcon;
    private TextView bankNameView;
    private TextView cardTailView;

    /**
     * 当前选择的银行、省份、城市下标
     */
    int selectedBankIndex = -1;
    /**
     * -1 means nothing chosen. These fields are package-private and this class only reads them;
     * save checks each one is >= 0 before using it as a list index.
     */
    int selectedProvinceIndex = -1;
    int selectedCityIndex = -1;
    int selectedIndex = -1;

    /**
     * The popup is created once with popupCallback attached. If it is already open, a tap neither
     * swaps its adapter nor reopens it.
     */
    private void showPopup(View view, ChoiceBase adapter) {
        if (bankPicker == null) {
            bankPicker = new AdapterPopupWindow(this);
            bankPicker.setItemListener(popupCallback);
        }

        if (!bankPicker.isShowing()) {
            bankPicker.setAdapter(adapter);
            bankPicker.show(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_bank_card_bank_view:
                // A list stays null until its request succeeds, so an early tap only shows a
                // please-wait toast.
                if (bankList == null) {
                    AppUtils.showToast(this, "正在获取数据，请稍候");
                    return;
                }
                // The bank list is fetched once, so its adapter is built once. The province
                // adapter is rebuilt on each tap, and the city adapter is reused with setList
                // because the city list changes with the province.
                if (bankAdapter == null) {
                    bankAdapter = new ChoiceBankAdapter(this, bankList);
                }
                showPopup(v, bankAdapter);
                break;
            case R.id.app_bank_card_province_view:
                if (provinceList == null) {
                    AppUtils.showToast(this, "正在获取数据，请稍候");
                } else {
                    provinceAdapter = new ProvinceAdapter(this, provinceList);
                    showPopup(v, provinceAdapter);
                }
                break;
            case R.id.app_bank_card_city_view:
                if (cityList == null) {
                    AppUtils.showToast(this, "正在获取数据，请稍候");
                } else {
                    if (cityAdapter == null) {
                        cityAdapter = new CityAdapter(this, cityList);
                    } else {
                        cityAdapter.setList(cityList);
                    }
                    showPopup(v, cityAdapter);
                }
                break;
            case R.id.app_bank_card_save_text_view:
                // Inputs are checked in order: bank, non-empty card number,
                // StringUtils.isLongEnough, province, city, mobile. The first failure shows a
                // toast and nothing is sent.
                if (bankList != null && selectedBankIndex >= 0) {
                    String cardNumber = cardNumberEdit.getText().toString();
                    if (TextUtils.isEmpty(cardNumber)) {
                        AppUtils.showToast(this, "请输入银行卡号");
                        // break leaves the whole switch, so no request follows a failed check.
                        break;
                    }
                    if (!StringUtils.isLongEnough(cardNumber)) {
                        AppUtils.showToast(this, "请输入正确的银行卡号！");
                        break;
                    }

                    if (provinceList == null || selectedProvinceIndex < 0) {
                        AppUtils.showToast(this, "请选择省份");
                    } else if (cityList == null || selectedCityIndex < 0) {
                        AppUtils.showToast(this, "请选择城市");
                    } else {
                        String mobile = mobileEdit.getText().toString();
                        if (!StringUtils.isMobileNumber(mobile)) {
                            AppUtils.showToast(this, "请输入正确的手机号！");
                            break;
                        }

                        // The indices were checked >= 0 above, and the code assumes each is within
                        // its list's size.
                        String bankId = bankList.get(selectedBankIndex).bankId;
                        String provinceCode = provinceList.get(selectedProvinceIndex).code;
                        String cityCode = cityList.get(selectedCityIndex).code;
                        String branch = branchEdit.getText().toString();
                        AuthRealNameTask task = new AuthRealNameTask(this, true, false,
                                "正在加载数据", this);
                        // The tag routes the server's reply to the taskSuccess case, which
                        // finishes the screen.
                        task.setTag(taskSuccess);
                        task.execute(
                                new RequestParameter("bankId", bankId),
                                new RequestParameter("bankCardNum", cardNumber),
                                new RequestParameter("provinceCode", provinceCode),
                                new RequestParameter("cityCode", cityCode),
                                new RequestParameter("branch", branch),
                                new RequestParameter("mobile", mobile),
                                new RequestParameter("productChannelId", "2"));
                    }
                } else {
                    AppUtils.showToast(this, "请选择银行");
                }
                break;
            // The title bar's left button listener is this activity, so its click arrives here.
            case R.id.left_button:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_bank_card);
        mobileEdit = (EditText) findViewById(R.id.app_bank_card_mobile_view);

        titleBar = (SpecialTitleBar) findViewById(R.id.app_title_bar);
        titleBar.setText("添加银行卡");
        titleBar.setLeftButtonListener(this);

        bankView = (TextView) findViewById(R.id.app_bank_card_bank_view);
        provinceView = (TextView) findViewById(R.id.app_bank_card_province_view);
        cityView = (TextView) findViewById(R.id.app_bank_card_city_view);

        bankView.setOnClickListener(this);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);

        cardNumberEdit = (EditText) findViewById(R.id.app_bank_card_card_number_view);
        branchEdit = (EditText) findViewById(R.id.app_bank_card_branch_view);
        findViewById(R.id.app_bank_card_save_text_view).setOnClickListener(this);

        bankIcon = (SmartImageView) findViewById(R.id.app_bank_card_icon);
        bankNameView = (TextView) findViewById(R.id.app_bank_card_bank_name);
        cardTailView = (TextView) findViewById(R.id.app_bank_card_card_info);

        // Both loads pass channel "2", the same productChannelId that save sends.
        WebTaskLauncher.loadMyBankCards(this, "正在加载数据", this, taskMyCard, "2");
        WebTaskLauncher.loadProductBanks(this, "正在加载数据", this, taskBankList, "2");
        // A province list cached by an earlier visit skips the request. The cast is unchecked and
        // assumes the cache holds a List<Province>.
        Object o = ObjectCache.getCachedObject("province_list");
        if (o == null) {
            WebTaskLauncher.loadProvinces(this, "正在加载数据", this);
        } else {
            provinceList = (List<Province>) o;
        }
    }

    @Override
    public void onSuccess(Object obj, int tag) {
        switch (tag) {
            case taskBankList:
                // Until this runs, the bank picker and save both refuse and show a toast.
                bankList = (List<ChoiceBankModel>) obj;
                break;
            case taskProvinceList:
                provinceList = (List<Province>) obj;
                // Cached so that the next onCreate finds it and skips loadProvinces.
                ObjectCache.writeCache("province_list", provinceList);
                break;
            case taskCityList:
                cityList = (List<City>) obj;
                // The key is "city_list_" plus the selected province's code, e.g. code "A1" gives
                // "city_list_A1". This needs selectedProvinceIndex to still point at a valid
                // province when the reply arrives.
                ObjectCache.writeCache(String.format("city_list_%s", provinceList.get(selectedProvinceIndex).code), cityList);
                if (cityAdapter == null) {
                    cityAdapter = new CityAdapter(this, cityList);
                } else {
                    cityAdapter.setList(cityList);
                }
                // The city picker opens under the city view as soon as the data arrives, with no
                // second tap.
                showPopup(cityView, cityAdapter);
                break;
            case taskSuccess:
                // Reports the bind-success event to Umeng analytics before the screen closes.
                MobclickAgent.onEvent(this, "userBindCardSuccess");
                AppUtils.showToast(this, "添加成功！");
                finish();
                break;
            case taskMyCard:
                List<ChoiceBankModel> myCards = (List<ChoiceBankModel>) obj;
                // Only the first card is shown. The entry form is hidden, and the title changes to
                // my bank card.
                if (myCards != null && myCards.size() > 0) {
                    ChoiceBankModel card = myCards.get(0);
                    findViewById(R.id.app_bank_card_information_bank_view).setVisibility(View.GONE);
                    findViewById(R.id.app_bank_card_information_card_view).setVisibility(View.VISIBLE);
                    titleBar.setText("我的银行卡");

                    bankNameView.setText(card.bankName);
                    String cardNumber = card.bankCardNumber;
                    // The length guard keeps the substring start from going negative. For
                    // "6222001234567890" the tail is "7890", giving 尾号为7890.
                    if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 4) {
                        String tail = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                        cardTailView.setText(String.format("尾号为%s", tail));
                    }
                    bankIcon.setImageUrl(card.bankPicPath);
                }
                break;
        }
    }

    /**
     * Network errors are ignored here, unlike onError, which shows the server's message.
     */
    @Override
    public void onNetworkError(WebException exception) {
    }

    @Override
    public void onError(WebException exception) {
        AppUtils.showToast(this, exception.msg);
    }

    /**
     * Field initializers run while the object is constructed, before onCreate, so showPopup always
     * finds this listener set.
     */
    private ItemSelectListener popupCallback = new BankChoiceListener(this);
}
