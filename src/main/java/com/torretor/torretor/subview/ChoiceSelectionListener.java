/*
 * Handles a row picked from the real-name page's shared popup. It closes the popup, tells which
 * list was shown from the adapter's type, and writes the chosen index and its label back into the
 * page. Choosing a different province also clears the city choice. The page's city list is then
 * filled from ObjectCache, or a load is started whose reply reaches the page's onSuccess.
 */
package com.torretor.torretor.subview;

import com.torretor.torretor.adapter.BankBranchAdapter;
import com.torretor.torretor.adapter.ChoiceBankAdapter;
import com.torretor.torretor.adapter.ChoiceBase;
import com.torretor.torretor.adapter.CityAdapter;
import com.torretor.torretor.adapter.ProvinceAdapter;
import com.torretor.torretor.model.City;
import com.torretor.torretor.popupwindow.ItemSelectListener;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.ObjectCache;

import java.util.List;

final class ChoiceSelectionListener implements ItemSelectListener
{
  final RealNameAuthSubView page;

  ChoiceSelectionListener(RealNameAuthSubView page)
  {
    this.page = page;
  }
  
  @Override
  public final void onItemSelected(int position)
  {
    ChoiceBase adapter = this.page.popupWindow.getAdapter();
    this.page.popupWindow.dismiss();
    if ((adapter instanceof ChoiceBankAdapter))
    {
      this.page.selectedBankIndex = position;
      this.page.bankNameText.setText(this.page.bankList.get(position).bankName);
    }
    else if ((adapter instanceof ProvinceAdapter))
    {
      // Picking the already selected province keeps the current city list and city choice.
      if (this.page.selectedProvinceIndex != position)
      {
        this.page.selectedProvinceIndex = position;
        this.page.provinceText.setText(this.page.provinceList.get(position).name);
        this.page.cityText.setText("");
        this.page.selectedCityIndex = -1;
        this.page.cityList = null;
        String code = this.page.provinceList.get(position).code;
        // The key is city_list_ plus the province code, the same key onSuccess writes after a city
        // load.
        Object cached = ObjectCache.getCachedObject(String.format("city_list_%s", code));
        if (cached == null) {
          // Until this reply arrives, cityList stays null, so a tap on the city field shows the
          // wait toast.
          WebTaskLauncher.loadCities(this.page.activity, "正在加载数据", this.page, code);
        } else {
          this.page.cityList = (List<City>) cached;
        }
      }
    }
    else if ((adapter instanceof CityAdapter))
    {
      this.page.selectedCityIndex = position;
      this.page.cityText.setText(this.page.cityList.get(position).name);
    }
    else if ((adapter instanceof BankBranchAdapter))
    {
      this.page.selectedBranchIndex = position;
      this.page.branchInput.setText(this.page.branchList.get(position).branchName);
    }
  }
}
