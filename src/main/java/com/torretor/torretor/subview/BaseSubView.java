/*
 * Common base for the screens shown inside CMMMainActivity. It keeps the activity, its layout
 * inflater and a SubViewNavigator, and asks each subclass to build its content view. setupTitleBar
 * copies the title, the left and right button text, the right image, the listeners and the arrow
 * flag from overridable getters onto the activity's title bar. The defaults give null text and
 * listeners, image id -1 and a visible arrow.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.widge.SpecialTitleBar;

public abstract class BaseSubView
{
    protected CMMMainActivity activity;
    private SpecialTitleBar titleBar = null;
    protected View contentView;
    protected LayoutInflater inflater;
    protected SubViewNavigator dataStore;
    
    public BaseSubView(final CMMMainActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.dataStore = new SubViewNavigator(activity);
        // initView runs inside this constructor, after activity, inflater and dataStore are set
        // but before any subclass field initializers. Subclasses must therefore set their fields
        // in initView and give them no initializers, which would overwrite what initView stored.
        this.initView();
    }
    
    abstract void initView();
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
    public abstract String getTitle();
    
    public void setupTitleBar() {
        // The title bar is fetched again on every call; when the activity returns none, nothing is
        // changed.
        this.titleBar = this.activity.getTitleBar();
        if (this.titleBar != null) {
            // The left button is always text-only because its image id is forced to -1, while the
            // right side takes both its text and its image from the getters.
            this.titleBar.setmLeftButtonImgId(-1);
            this.titleBar.setmLeftButtonTxt(this.getLeftButtonText());
            this.titleBar.setLeftButtonListener(this.getLeftButtonListener());
            this.titleBar.setmRightButtonTxt(this.getRightButtonText());
            this.titleBar.setmRightButtonImgId(this.getRightButtonImgId());
            this.titleBar.setTitleText(this.getTitle(), false);
            this.titleBar.setRightButtonListener(this.getRightButtonListener());
            this.titleBar.setArrowVisibile(this.isArrowVisible());
        }
    }
    
    public View.OnClickListener getLeftButtonListener() {
        return null;
    }
    
    public String getLeftButtonText() {
        return null;
    }
    
    public boolean isSearchEnabled() {
        return false;
    }
    
    public boolean isLoadingEnabled() {
        return false;
    }
    
    public void onRelease() {
    }
    
    public final SubViewNavigator getDataStore() {
        return this.dataStore;
    }
    
    public final View getContentView() {
        return this.contentView;
    }
    
    public View.OnClickListener getRightButtonListener() {
        return null;
    }
    
    public int getRightButtonImgId() {
        return -1;
    }
    
    public String getRightButtonText() {
        return null;
    }
    
    public boolean isArrowVisible() {
        return true;
    }
}
