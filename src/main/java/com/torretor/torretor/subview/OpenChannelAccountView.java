/*
 * Screen for opening a channel account. initView reads the product channel id from the data store
 * and wires the open button to OpenChannelSubmitListener, which sends that id in the request.
 * OpenChannelCallback then handles the result.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.Button;

import com.torretor.torretor.R;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.util.ExtraKeys;

public final class OpenChannelAccountView extends BaseSubView implements
		View.OnClickListener
{

	public OpenChannelAccountView(CMMMainActivity activity) {
		super(activity);		
	}

	private Button openButton;
	/**
	 * Package-private so that OpenChannelSubmitListener can read it when clicked.
	 */
	String channelId;

	@Override
	final void initView()
	{
		contentView = inflater.inflate(R.layout.open_channel_account, null);
		// Read once at initialisation, so the data store must already hold this param when the
		// view is built.
		channelId = (String) getDataStore().getParam(ExtraKeys.productChannelIdKey);
		openButton = (Button) contentView.findViewById(R.id.open_channel_button);
		View.OnClickListener listener = new OpenChannelSubmitListener(this);
		openButton.setOnClickListener(listener);	
	}
	
  @Override
  public final String getTitle()
    {
   return "\u5f00\u901a\u6e20\u9053\u8d26\u6237";
    }

  @Override
  public final View.OnClickListener getLeftButtonListener()
  {
    return new OpenChannelBackListener(this);
  }

  @Override
  public final String getLeftButtonText()
  {
    return "\u8fd4\u56de";
  }


	@Override
	public final void onClick(View v)
	{
		// The switch has no cases; the open button uses its own listener, so no click is handled
		// here.
		switch(v.getId())
		{
		
		}
	}
}
