/*
 * Lists bank cards taken from the navigator's params, with a search box as the list header and a
 * bind-card button as the footer. initView builds these widgets once, while the base constructor
 * runs. setupTitleBar reloads the cards from chooseListKey each time it is called and decides
 * whether the footer button shows. The search box, list item clicks, the back button and the
 * footer button are each handled by a separate listener class that is given this sub view.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.util.ExtraKeys;

import java.util.ArrayList;
import java.util.List;

public final class BankCardSelectSubView extends BaseSubView
{
    Button bindCardButton;
    List<Object> bankCards;
    ListView bankList;
    List<Object> filteredCards;
    private ImageView emptyView;
    EditText searchInput;
    
    public BankCardSelectSubView(final CMMMainActivity cmmMainActivity) {
        super(cmmMainActivity);
    }
    
    @Override
    final void initView() {
        this.bankCards = new ArrayList<Object>();
        this.filteredCards = new ArrayList<Object>();
        this.contentView = this.inflater.inflate(R.layout.subview_bank_card_select, null);
        this.emptyView = (ImageView)this.contentView.findViewById(R.id.subview_bankcard_no_cards);
        this.bankList = (ListView)this.contentView.findViewById(R.id.card_list);
        // isChooseCardNewKey picks what the footer button does. A missing or non-Boolean value
        // leaves it false, so the button pushes the add-card sub view instead of starting
        // BindBankCardActivity.
        final Object param = this.getDataStore().getParam(ExtraKeys.isChooseCardNewKey);
        boolean bindCardNeedPop = false;
        if (param != null && param instanceof Boolean) {
            bindCardNeedPop = (Boolean)param;
        }
        (this.bindCardButton = new Button(this.activity)).setText("绑定银行卡");
        this.bindCardButton.setOnClickListener(new BindBankCardListener(this, bindCardNeedPop));
        // The footer is added only here, once; setupTitleBar only toggles its visibility.
        this.bankList.addFooterView(this.bindCardButton);
        final View inflate = View.inflate(this.activity, R.layout.list_item_search, null);
        this.searchInput = (EditText)inflate.findViewById(R.id.search_item);
        // Because the search row is a list header, ListView counts it in the positions it passes
        // to the item click listener, so card rows start at position 1.
        this.bankList.addHeaderView(inflate);
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.bankList.setOnItemClickListener(new ListItemClickListener(this));
    }
    
    @Override
    public final String getTitle() {
        return "选择银行";
    }
    
    /**
     * Runs each time the view is shown: clears any earlier choice, then reloads the list. With no
     * cards only the empty image shows.
     */
    @Override
    public final void setupTitleBar() {
        this.getDataStore().putParam(ExtraKeys.chooseResultKey, null);
        this.bankCards = (List<Object>)this.getDataStore().getParam(ExtraKeys.chooseListKey);
        if (this.bankCards == null || this.bankCards.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            super.setupTitleBar();
        }
        else {
            // A new adapter is built on every call, so the list follows the current chooseListKey
            // value and not the one seen when the view was built.
            this.bankList.setAdapter(new TextListAdapter(this, this.bankCards));
            // The footer bind-card button shows only when the list is non-empty and
            // isChooseCardKey holds true; otherwise it is set to GONE.
            if ((Boolean)this.getDataStore().getParam(ExtraKeys.isChooseCardKey)) {
                this.bindCardButton.setVisibility(View.VISIBLE);
            }
            else {
                this.bindCardButton.setVisibility(View.GONE);
            }
            super.setupTitleBar();
        }
    }
    
    @Override
    public final View.OnClickListener getLeftButtonListener() {
        return new ListBackListener(this);
    }
    
    @Override
    public final String getLeftButtonText() {
        return "取消";
    }
    
    @Override
    public final void onRelease() {
        super.onRelease();
    }
}
