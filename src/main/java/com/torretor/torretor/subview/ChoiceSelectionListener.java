package com.torretor.torretor.subview;

import android.widget.TextView;

import com.torretor.torretor.adapter.BankBranchAdapter;
import com.torretor.torretor.adapter.ChoiceBankAdapter;
import com.torretor.torretor.adapter.ChoiceBase;
import com.torretor.torretor.adapter.CityAdapter;
import com.torretor.torretor.adapter.ProvinceAdapter;
import com.torretor.torretor.model.BankBranch;
import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.model.City;
import com.torretor.torretor.model.Province;
import com.torretor.torretor.popupwindow.ItemSelectListener;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.ObjectCache;

import java.util.List;

/**
 * Handles picks from the shared popup. The list the index belongs to is told by the adapter class
 * currently set.
 */
final class ChoiceSelectionListener implements ItemSelectListener
{
  final RealNameAuthSubView page;

  ChoiceSelectionListener(RealNameAuthSubView paramRealNameAuthSubView)
  {
    this.page = paramRealNameAuthSubView;
  }
  
  @Override
  public final void onItemSelected(int paramInt)
  {
    // The adapter is read before dismiss and identifies which list the picked index refers to.
    ChoiceBase localChoiceBase = this.page.popupWindow.getAdapter();
    this.page.popupWindow.dismiss();
    if ((localChoiceBase instanceof ChoiceBankAdapter))
    {
      this.page.selectedBankIndex = paramInt;
      TextView localTextView4 = this.page.bankNameText;
      String str4 = ((ChoiceBankModel)this.page.bankList.get(paramInt)).bankName;
      localTextView4.setText(str4);
    }
    else if ((localChoiceBase instanceof ProvinceAdapter))
    {
      // Picking the same province again does nothing, so the chosen city is kept.
      if (this.page.selectedProvinceIndex != paramInt)
      {
        this.page.selectedProvinceIndex = paramInt;
        TextView localTextView3 = this.page.provinceText;
        String str3 = ((Province)this.page.provinceList.get(paramInt)).name;
        localTextView3.setText(str3);
        // A new province clears the city text, index and list. Until cities arrive, the city
        // picker shows a wait toast.
        this.page.cityText.setText("");
        this.page.selectedCityIndex = -1;
        this.page.cityList = null;
        String code = ((Province)this.page.provinceList.get(paramInt)).code;
        // Cities are cached per province code, for example code "11" uses key "city_list_11".
        Object localObject = ObjectCache.getCachedObject(String.format("city_list_%s", new Object[] { code }));
        if (localObject == null) {
          // The reply arrives as tag 2 in onSuccess, which opens the city popup.
          WebTaskLauncher.loadCities(this.page.activity, "正在加载数据", this.page, code);
        } else {
          this.page.cityList = ((List)localObject);
        }
      }
    }
    else if ((localChoiceBase instanceof CityAdapter))
    {
      this.page.selectedCityIndex = paramInt;
      TextView localTextView2 = this.page.cityText;
      String str2 = ((City)this.page.cityList.get(paramInt)).name;
      localTextView2.setText(str2);
    }
    else if ((localChoiceBase instanceof BankBranchAdapter))
    {
      this.page.selectedBranchIndex = paramInt;
      // branchInput is an EditText, used here to show the picked branch name.
      TextView localTextView1 = (TextView)this.page.branchInput;
      List<BankBranch> localList2 = this.page.branchList;
      String str1 = ((BankBranch)localList2.get(paramInt)).branchName;
      localTextView1.setText(str1);
    }
  }
}
