/*
 * Runs the real-name verification and card-binding page. initView builds the form and starts the
 * bound-card, bank-list and province loads, and their replies come back through onSuccess, keyed
 * by tag. Taps on the bank, province and city fields open one shared AdapterPopupWindow, whose
 * ChoiceSelectionListener stores the chosen indexes in this object's package-private fields.
 * Submit checks the fields in a fixed order and sends an AuthRealNameTask with tag 3. Its success
 * pops this page and may push the pay-password or channel-account page. A reply listing a bound
 * card swaps the form for a card summary and retitles the page.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.R;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.adapter.ChoiceBankAdapter;
import com.torretor.torretor.adapter.ChoiceBase;
import com.torretor.torretor.adapter.CityAdapter;
import com.torretor.torretor.adapter.ProvinceAdapter;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.BankBranch;
import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.model.City;
import com.torretor.torretor.model.Province;
import com.torretor.torretor.popupwindow.AdapterPopupWindow;
import com.torretor.torretor.popupwindow.ItemSelectListener;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.ObjectCache;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.AuthRealNameTask;
import com.torretor.torretor.widge.SmartImageView;

import java.util.List;

public final class RealNameAuthSubView
  extends BaseSubView
  implements View.OnClickListener, WebRequestCallback
{
  /**
   * Stays null until the tag 0 reply arrives. Taps and submit treat null as still loading.
   */
  List<ChoiceBankModel> bankList;
  EditText bankCardDisplay;
  LinearLayout bankCardClearLayout;
  /**
   * Holds the raw text the user types, and submit sends this text. The display fields only show
   * spaced copies.
   */
  EditText bankCardInput;
  TextView bankNameText;
  EditText branchInput;
  List<BankBranch> branchList;
  /**
   * Set to null when the province changes, then refilled from the cache or a tag 2 reply, so a
   * list is not kept across provinces.
   */
  List<City> cityList;
  TextView cityText;
  /**
   * Matches tag 2, the city-list reply handled in onSuccess.
   */
  private final int cityTask = 2;
  EditText idCardDisplay;
  LinearLayout idCardClearLayout;
  EditText idCardInput;
  /**
   * One listener serves every popup, and it tells the lists apart by the adapter's type.
   */
  private ItemSelectListener choiceListener = new ChoiceSelectionListener(this);
  private final int bankListTask;
  private TextView bankNameLabel;

  private final int bankCardTask;

  private SmartImageView bankLogoView;
  private TextView bankTailLabel;
  private final int authTask;
  private Button submitButton;

  private final int provinceTask;

  private EditText phoneInput;
  private EditText realNameInput;
  private String title;
  TextView provinceText;
  List<Province> provinceList;
  /**
   * Built once from the first bank list and reused on later taps.
   */
  private com.torretor.torretor.adapter.ChoiceBankAdapter bankPopup;
  AdapterPopupWindow popupWindow;
  /**
   * An index of -1 means nothing is chosen. Submit refuses a negative bank, province or city
   * index.
   */
  int selectedBankIndex = -1;
  int selectedBranchIndex = -1;
  int selectedCityIndex = -1;
  int selectedProvinceIndex = -1;
  private com.torretor.torretor.adapter.ProvinceAdapter provincePopup;
  private com.torretor.torretor.adapter.CityAdapter cityPopup;
  
  /**
   * These numbers match the tags handled in onSuccess: 0 for banks, 1 for provinces, 3 for
   * verification and 5 for bound cards.
   */
  public RealNameAuthSubView(CMMMainActivity activity)
  {
    super(activity);
    this.bankListTask = 0;
    this.provinceTask = 1;
    this.authTask = 3;
    this.bankCardTask = 5;
  }
  
  /**
   * The popup is created lazily with the shared listener. If it is already showing, a new request
   * is ignored and the shown list stays.
   */
  private void showPopup(View anchor, ChoiceBase adapter)
  {
    if (this.popupWindow == null)
    {
      this.popupWindow = new AdapterPopupWindow(this.activity);
      this.popupWindow.setItemListener(this.choiceListener);
    }
    if (!this.popupWindow.isShowing())
    {
      this.popupWindow.setAdapter(adapter);
      this.popupWindow.show(anchor);
    }
  }
  
  @Override
  public final View.OnClickListener getLeftButtonListener()
  {
    return new BackActionClickListener(this);
  }
  
  @Override
  public final String getLeftButtonText()
  {
    return "返回";
  }
  
  @Override
  public final String getTitle()
  {
    // The card-list reply sets "我的银行卡" once a card is bound; until then the form's title.
    if (this.title == null) {
      this.title = "实名绑卡";
    }
    return this.title;
  }
  
  @Override
  final void initView()
  {
    // Logs a userAuthRealName analytics event each time the page is built.
    MobclickAgent.onEvent(this.activity, "userAuthRealName");
    this.contentView = this.inflater.inflate(R.layout.real_name_auth, null);
    this.idCardDisplay = ((EditText)this.contentView.findViewById(R.id.rn_id_card_display));
    this.idCardClearLayout = ((LinearLayout)this.contentView.findViewById(R.id.rn_id_card_clear));
    this.bankCardDisplay = ((EditText)this.contentView.findViewById(R.id.rn_card_display));
    this.bankCardClearLayout = ((LinearLayout)this.contentView.findViewById(R.id.rn_card_clear));
    this.realNameInput = ((EditText)this.contentView.findViewById(R.id.rn_real_name));
    this.idCardInput = ((EditText)this.contentView.findViewById(R.id.rn_id_card_input));
    this.submitButton = ((Button)this.contentView.findViewById(R.id.rn_submit));
    this.submitButton.setOnClickListener(this);
    this.bankNameText = ((TextView)this.contentView.findViewById(R.id.rn_bank_text));
    this.provinceText = ((TextView)this.contentView.findViewById(R.id.rn_province_text));
    this.cityText = ((TextView)this.contentView.findViewById(R.id.rn_city_text));
    this.bankNameText.setOnClickListener(this);
    this.provinceText.setOnClickListener(this);
    this.cityText.setOnClickListener(this);
    this.bankCardInput = ((EditText)this.contentView.findViewById(R.id.rn_card_input));
    this.branchInput = ((EditText)this.contentView.findViewById(R.id.rn_branch_input));
    this.phoneInput = ((EditText)this.contentView.findViewById(R.id.rn_phone_input));
    this.bankLogoView = ((SmartImageView)this.contentView.findViewById(R.id.rn_bank_logo));
    this.bankNameLabel = ((TextView)this.contentView.findViewById(R.id.rn_bank_name));
    this.bankTailLabel = ((TextView)this.contentView.findViewById(R.id.rn_bank_tail));
    // Each input field gets a focus listener and a mirror watcher, and each display field gets a
    // format watcher, so typing in an input shows a spaced copy in its display.
    this.bankCardInput.setOnFocusChangeListener(new BankCardFocusListener(this));
    this.bankCardDisplay.addTextChangedListener(new BankCardFormatWatcher());
    this.bankCardInput.addTextChangedListener(new BankCardMirrorWatcher(this));
    this.idCardInput.setOnFocusChangeListener(new IdCardFocusListener(this));
    this.idCardDisplay.addTextChangedListener(new IdCardFormatWatcher());
    this.idCardInput.addTextChangedListener(new IdCardMirrorWatcher(this));
    // The bound-card and bank-list loads start on every build, with channel "2" and tags 5 and 0.
    // Only the province list is taken from ObjectCache when it is present.
    WebTaskLauncher.loadMyBankCards(this.activity, "正在加载数据", this, 5, "2");
    WebTaskLauncher.loadProductBanks(this.activity, "正在加载数据", this, 0, "2");
    Object cached = ObjectCache.getCachedObject("province_list");
    if (cached == null)
    {
      WebTaskLauncher.loadProvinces(this.activity, "正在加载数据", this);
      return;
    }
    // A cached list skips the network, so the province field works at once.
    this.provinceList = (List<Province>) cached;
  }
  
  @Override
  public final void onClick(View v)
  {
    // Only rn_submit breaks out of the switch to the checks below; every other case returns.
    switch (v.getId())
    {
    default: 
      return;
    case R.id.rn_bank_text: 
      // A null list means the load has not finished, so the user is asked to wait.
      if (this.bankList == null)
      {
        AppUtils.showToast(this.activity, "正在获取数据，请稍候");
        return;
      }
      if (this.bankPopup == null) {
        this.bankPopup = new ChoiceBankAdapter(this.activity, this.bankList);
      }
      showPopup(v, this.bankPopup);
      return;
    case R.id.rn_province_text: 
      if (this.provinceList == null)
      {
        AppUtils.showToast(this.activity, "正在获取数据，请稍候");
        return;
      }
      // The province adapter is rebuilt on every tap, unlike the bank and city adapters.
      this.provincePopup = new ProvinceAdapter(this.activity, this.provinceList);
      showPopup(v, this.provincePopup);
      return;
    case R.id.rn_city_text: 
      if (this.cityList == null)
      {
        AppUtils.showToast(this.activity, "正在获取数据，请稍候");
        return;
      }
      // The city adapter is kept and given the new list, since the list changes with the province.
      if (this.cityPopup == null)
      {
        this.cityPopup = new CityAdapter(this.activity, this.cityList);
        showPopup(v, this.cityPopup);
        return;
      }
      this.cityPopup.setList(this.cityList);
      showPopup(v, this.cityPopup);
      return;
    case R.id.rn_submit: 
      break;
    }
    // The checks run in this order, and the first failure shows its toast and stops: name, ID
    // present, ID format, bank, card number present, card length, province, city, mobile.
    if (TextUtils.isEmpty(this.realNameInput.getText().toString()))
    {
      AppUtils.showToast(this.activity, "请填写真实姓名！");
      return;
    }
    if (TextUtils.isEmpty(this.idCardInput.getText().toString()))
    {
      AppUtils.showToast(this.activity, "请填写身份证号！");
      return;
    }
    if (!StringUtils.isIdCard(this.idCardInput.getText().toString()))
    {
      AppUtils.showToast(this.activity, "请填写正确的身份证号！");
      return;
    }
    // The null checks come before the index checks, so the get calls below never run on a missing
    // list.
    if ((this.bankList == null) || (this.selectedBankIndex < 0))
    {
      AppUtils.showToast(this.activity, "请选择银行");
      return;
    }
    String bankCardNumber = this.bankCardInput.getText().toString();
    if (TextUtils.isEmpty(bankCardNumber))
    {
      AppUtils.showToast(this.activity, "请输入银行卡号");
      return;
    }
    if (!StringUtils.isLongEnough(bankCardNumber))
    {
      AppUtils.showToast(this.activity, "请输入正确的银行卡号！");
      return;
    }
    if ((this.provinceList == null) || (this.selectedProvinceIndex < 0))
    {
      AppUtils.showToast(this.activity, "请选择省份");
      return;
    }
    if ((this.cityList == null) || (this.selectedCityIndex < 0))
    {
      AppUtils.showToast(this.activity, "请选择城市");
      return;
    }
    String mobile = this.phoneInput.getText().toString();
    if (!StringUtils.isMobileNumber(mobile))
    {
      AppUtils.showToast(this.activity, "请输入正确的手机号！");
      return;
    }
    // Tag 3 routes the reply to the verification case of onSuccess.
    AuthRealNameTask task = new AuthRealNameTask(this.activity, true, false, "正在加载数据", this);
    task.setTag(3);
    // Province and city are sent as both code and shown name. The branch text is not checked and
    // may be empty. Channel id "2" matches the loads in initView.
    RequestParameter[] params = new RequestParameter[11];
    params[0] = new RequestParameter("idCardNumber", this.idCardInput.getText().toString());
    params[1] = new RequestParameter("realName", this.realNameInput.getText().toString());
    params[2] = new RequestParameter("bankCardNum", bankCardNumber);
    params[3] = new RequestParameter("mobile", mobile);
    params[4] = new RequestParameter("bankId", this.bankList.get(this.selectedBankIndex).bankId);
    params[5] = new RequestParameter("provinceCode", this.provinceList.get(this.selectedProvinceIndex).code);
    params[6] = new RequestParameter("cityCode", this.cityList.get(this.selectedCityIndex).code);
    params[7] = new RequestParameter("province", this.provinceText.getText().toString());
    params[8] = new RequestParameter("city", this.cityText.getText().toString());
    params[9] = new RequestParameter("branch", this.branchInput.getText().toString());
    params[10] = new RequestParameter("productChannelId", "2");
    task.execute(params);
  }
  
  @Override
  public final void onError(WebException e)
  {
    // Shows the exception's msg text as a toast.
    AppUtils.showToast(this.activity, e.msg);
  }
  
  @Override
  public final void onSuccess(Object result, int tag)
  {
    // Each case casts the result to the list type its request returns. Tag 4 and unknown tags are
    // ignored.
    switch (tag)
    {
    case 4: 
    default: 
      return;
    case 0: 
      this.bankList = (List<ChoiceBankModel>) result;
      return;
    case 1: 
      this.provinceList = (List<Province>) result;
      // Cached under province_list, the key initView reads.
      ObjectCache.writeCache("province_list", this.provinceList);
      return;
    case 2: 
      this.cityList = (List<City>) result;
      // The cache key uses the selected province's code, so code 11 gives city_list_11, the key
      // ChoiceSelectionListener reads.
      ObjectCache.writeCache(String.format("city_list_%s", this.provinceList.get(this.selectedProvinceIndex).code), this.cityList);
      // The city popup opens on its own once the list arrives, anchored at the city field.
      if (this.cityPopup == null)
      {
        this.cityPopup = new CityAdapter(this.activity, this.cityList);
        showPopup(this.cityText, this.cityPopup);
        return;
      }
      this.cityPopup.setList(this.cityList);
      showPopup(this.cityText, this.cityPopup);
      return;
      case 3:
	      AppUtils.showToast(this.activity, "实名认证成功！");
	      // This page is popped before the flags are read. A missing pay password wins over a
	      // missing account: with both flags false, only the pay-password page is pushed. A null
	      // flag leads to no push.
	      getDataStore().popView();
	      Boolean hasPayPassword = (Boolean)getDataStore().getParam(ExtraKeys.hasPayPasswordKey);
	      Boolean hasAccount = (Boolean)getDataStore().getParam(ExtraKeys.hasAccountKey);
	      if ((hasPayPassword != null) && (!hasPayPassword)) {
		        // The is_form_acount param is set to false before the pay-password page is pushed.
		        getDataStore().putParam("is_form_acount", false);
		        getDataStore().pushView(SubViewEnum.PAYPASSWORD);
	      } else if ((hasAccount != null) && (!hasAccount)){
		        getDataStore().pushView(SubViewEnum.OPENCHANNELACCOUNT);
	      }
	      return;
      // Only the first bound card is shown. An empty or null list leaves the form in place.
      case 5:
      List<ChoiceBankModel> cards = (List<ChoiceBankModel>) result;
      if ((cards != null) && (cards.size() > 0))
      {
    	ChoiceBankModel card = cards.get(0);
        this.contentView.findViewById(R.id.rn_form).setVisibility(View.GONE);
        this.contentView.findViewById(R.id.rn_card_summary).setVisibility(View.VISIBLE);
        this.title = "我的银行卡";
        // The title bar was set up before this reply, so it is set up again to show the new title.
        setupTitleBar();
        this.bankNameLabel.setText(card.bankName);
        String cardNumber = card.bankCardNumber;
        // A number ending in 1234 gives 尾号为1234. A number shorter than 4 characters leaves the
        // label unset.
        if ((!TextUtils.isEmpty(cardNumber)) && (cardNumber.length() >= 4)) {
          this.bankTailLabel.setText(String.format("尾号为%s", cardNumber.substring(cardNumber.length() - 4, cardNumber.length())));
        }
        this.bankLogoView.setImageUrl(card.bankPicPath);
      }
      return;
    }
  }
  
  /**
   * Network errors are dropped here with no toast, unlike onError.
   */
  @Override
  public final void onNetworkError(WebException e) {}
}
