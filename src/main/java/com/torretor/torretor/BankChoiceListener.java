/*
 * Applies a choice from the shared bankPicker popup to BindBankCardActivity, telling which field
 * changed by the class of the adapter installed in the picker at that moment. Picks of a bank,
 * city or branch store the index and show the matching name. A province pick also clears the city
 * choice and fills cityList, either from ObjectCache or, on a cache miss, through a web request
 * that takes the activity as its callback.
 */
package com.torretor.torretor;

import com.torretor.torretor.adapter.ChoiceBankAdapter;
import com.torretor.torretor.adapter.ChoiceBase;
import com.torretor.torretor.adapter.BankBranchAdapter;
import com.torretor.torretor.adapter.CityAdapter;
import com.torretor.torretor.adapter.ProvinceAdapter;
import com.torretor.torretor.model.City;
import com.torretor.torretor.popupwindow.ItemSelectListener;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.ObjectCache;

import java.util.List;

final class BankChoiceListener implements ItemSelectListener {

	final BindBankCardActivity activity;
	
	BankChoiceListener(BindBankCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(int selected) {
		ChoiceBase choiceAdapter = activity.bankPicker.getAdapter();
		activity.bankPicker.dismiss();
		if (choiceAdapter instanceof ChoiceBankAdapter) {
			activity.selectedBankIndex = selected;
			activity.bankView.setText(activity.bankList.get(selected).bankName);
		} else if (choiceAdapter instanceof ProvinceAdapter){
			// Picking the same province again changes nothing, so the current city choice and
			// cityList are kept.
			if (activity.selectedProvinceIndex != selected) {
				activity.selectedProvinceIndex = selected;
				activity.provinceView.setText(activity.provinceList.get(selected).name);
				activity.cityView.setText("");
				// -1 marks that no city is chosen, and nulling cityList stops the previous
				// province's cities from being picked.
				activity.selectedCityIndex = -1;
				activity.cityList = null;
				String provinceCode = activity.provinceList.get(selected).code;
				
				// The cache key embeds the province code; for example, code 32 gives
				// "city_list_32".
				Object object = ObjectCache.getCachedObject(String.format("city_list_%s", provinceCode));
				if (object == null) {
					// 联网获取城市数据
					WebTaskLauncher.loadCities(activity, "正在加载数据", activity, provinceCode);
				} else {
					activity.cityList = (List<City>) object;
				}
			}
		} else if (choiceAdapter instanceof CityAdapter) {
			activity.selectedCityIndex = selected;
			activity.cityView.setText(activity.cityList.get(selected).name);
		} else if (choiceAdapter instanceof BankBranchAdapter) {
			activity.selectedIndex = selected;
			activity.branchEdit.setText(activity.branchList.get(selected).branchName);
		}
	}
}
