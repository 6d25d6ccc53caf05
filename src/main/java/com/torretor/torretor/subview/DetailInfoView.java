/*
 * A static detail screen with only an inflated layout, a title and a back button whose listener
 * pops the view.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.R;
import com.torretor.torretor.CMMMainActivity;

public final class DetailInfoView extends BaseSubView
{
  public DetailInfoView(CMMMainActivity activity)
  {
    super(activity);    
  }

  @Override
  final void initView()
  {
    // Only inflates the layout; this class loads or binds no data.
    this.contentView = this.inflater.inflate(R.layout.detail_info, null);
  }

  @Override
  public final String getTitle()
  {
    return "\u8be6\u7ec6\u4fe1\u606f";
  }

  @Override
  public final View.OnClickListener getLeftButtonListener()
  {
    return new DetailBackListener(this);
  }

  @Override
  public final String getLeftButtonText()
  {
    return "\u8fd4\u56de";
  }
}
