/*
 * Shows a paged help list, fetched by HelpListTask, in a list that supports pull-to-refresh and
 * load-more. onRefresh resets the page counter and loadHelpList raises it before each request, so
 * requests go to pages 1, 2, 3 and so on. onSuccess replaces the items on page 1 and appends them
 * on later pages, then sets a new HelpListAdapter over the shared helpItems list. A failed request
 * rolls the counter back, and setupTitleBar starts the first load each time the title bar is set
 * up.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.HelpItem;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.HelpListTask;
import com.torretor.torretor.widge.NewXListView;
import com.torretor.torretor.widge.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public final class HelpCenterView extends BaseSubView implements WebRequestCallback,
        XListViewListener {
    
    private ImageView emptyView;//没有数据时显示
    private NewXListView listView;//帮助列表
    /**
     * Holds the page last requested, not the last one received, so it runs one ahead while a
     * request is pending.
     */
    private Integer pageNow = 0;//当前页数
    /**
     * HelpListAdapter reads this list through the view on every call, so changes here appear once
     * an adapter is set again.
     */
    List<HelpItem> helpItems;

    public HelpCenterView(CMMMainActivity activity) {
        super(activity);
    }

    /**
     * Raising pageNow before the request means a refresh (from 0) asks for page 1 and each
     * load-more asks for the next page; refresh passes true for loadInBackground and load-more
     * passes false.
     */
    private void loadHelpList(boolean loadInBackground) {
        this.pageNow += 1;//当前页数加一
        HelpListTask helpTask = new HelpListTask(this.activity, loadInBackground, false, "正在加载数据", this);
        helpTask.setTag(0);
        
        // Page size comes from AppConfig.defaultCount, and onSuccess compares each page's size
        // against the same value to decide whether more pages exist.
        RequestParameter[] paramsArray = new RequestParameter[] {
                new RequestParameter("pageSize", ""
                        + AppConfig.defaultCount),
                new RequestParameter("pageNow", "" + pageNow) };
        helpTask.execute(paramsArray);
    }

    @Override
    final void initView() {
        this.helpItems = new ArrayList<HelpItem>();

        this.contentView = this.inflater.inflate(R.layout.help_center, null);

        this.emptyView = ((ImageView) this.contentView
                .findViewById(R.id.image_no_datas));
        this.listView = ((NewXListView) this.contentView
                .findViewById(R.id.help_center_listview));
        this.listView.setDividerHeight(20);
        this.listView.setXListViewListener(this);
    }

    @Override
    public final void onError(WebException e) {
        // Shows the server's message, then uses onNetworkError to roll back the page counter and
        // stop the list's spinners.
        AppUtils.showToast(this.activity, e.msg);
        onNetworkError(e);
    }

    @Override
    public final void onSuccess(Object result, int requestCode) {
    	WebResponse response = (WebResponse) result;
        // A response without a list gives null here and takes the empty-page branch below.
        JSONArray jsonArray = response.data.getJSONObject("data").getJSONArray("list");

        this.listView.stopRefresh();
        this.listView.stopLoadMore();

        if ((jsonArray == null) || (jsonArray.size() == 0)) {
            // An empty first page empties the list.
            if (this.pageNow == 1) {
                this.helpItems.clear();
                this.listView.setAdapter(new HelpListAdapter(this));
            }
            // On an empty later page the items already loaded stay, and the empty image shows only
            // if nothing was loaded at all.
            if (this.helpItems.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (this.pageNow == 1) {
                this.listView.stopRefresh();
                this.helpItems.clear();
            }

            // A short page marks the end: if defaultCount were 10, a page of 7 turns load-more
            // off, while a full page of 10 leaves it on.
            if (jsonArray.size() < AppConfig.defaultCount)
                this.listView.setPullLoadEnable(false);
            else {
                this.listView.setPullLoadEnable(true);
            }
            // Each entry becomes a HelpItem built from helpTitle, helpContent and helpURL; the
            // adapter shows only the title and the content.
            for(int i=0; i < jsonArray.size(); i++){
            	JSONObject productobj = jsonArray.getJSONObject(i);
                HelpItem helpItem = new HelpItem(
                		productobj.getString("helpTitle"),
                		productobj.getString("helpContent"),
                		productobj.getString("helpURL")
                		);

                this.helpItems.add(helpItem);
            }

            if (this.helpItems.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
            // A fresh adapter is set after every page, so the list is drawn again from the whole
            // helpItems list.
            this.listView.setAdapter(new HelpListAdapter(this));
        }
    }

    @Override
    public final String getTitle() {
        return "帮助中心";
    }

    @Override
    public final void onNetworkError(WebException e) {
        // The failed page is asked for again by the next load, and the list stops waiting.
        this.pageNow -= 1;
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
    }

    @Override
    public final void setupTitleBar() {
        // Loads page 1 before the base class builds the bar; because this runs on every setup,
        // coming back to the view reloads from the start.
        onRefresh();
        super.setupTitleBar();
    }

    @Override
    public final View.OnClickListener getLeftButtonListener() {
        return new ReturnClickListener(this);
    }

    @Override
    public final String getLeftButtonText() {
        return "返回";
    }

    @Override
    public final void onRefresh() {
        // Resetting to 0 makes the request ask for page 1, which onSuccess treats as a replacement
        // rather than an append.
        this.pageNow = 0;
        loadHelpList(true);
    }

    @Override
    public final void onLoadMore() {
        // Continues from the current pageNow without resetting it.
        loadHelpList(false);
    }
}
