// Stand-in for the payment SDK's dialog frame (com.zenbevio.secure.pay.SecureDialog): a Dialog
// built in code with a header (logo, icon, title, close button), a body, and a row of buttons.
package com.zenbevio.secure.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SecureDialog extends Dialog {
  private final ImageView logoView;
  private final ImageView iconView;
  private final TextView titleView;
  private final ImageButton closeButton;
  private final FrameLayout bodyContainer;
  private final LinearLayout buttonBar;
  private final List<View> buttons = new ArrayList<View>();

  public SecureDialog(Context context) {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);

    LinearLayout header = new LinearLayout(context);
    header.setOrientation(LinearLayout.HORIZONTAL);
    header.setPadding(padding, padding, padding, padding);
    logoView = new ImageView(context);
    logoView.setVisibility(View.GONE);
    header.addView(logoView);
    iconView = new ImageView(context);
    iconView.setVisibility(View.GONE);
    header.addView(iconView);
    titleView = new TextView(context);
    titleView.setTextSize(18);
    header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    closeButton = new ImageButton(context);
    closeButton.setVisibility(View.GONE);
    header.addView(closeButton);
    root.addView(header);

    bodyContainer = new FrameLayout(context);
    root.addView(bodyContainer);

    buttonBar = new LinearLayout(context);
    buttonBar.setOrientation(LinearLayout.HORIZONTAL);
    buttonBar.setPadding(padding, padding, padding, padding);
    root.addView(buttonBar);

    setContentView(root);
  }

  /** Adds a button showing the text; initButtons() puts the added buttons in the button row. */
  public void addButton(View.OnClickListener listener, String text, View button) {
    if (button instanceof TextView) {
      ((TextView) button).setText(text);
    }
    button.setOnClickListener(listener);
    buttons.add(button);
  }

  public void initButtons() {
    buttonBar.removeAllViews();
    for (View button : buttons) {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
      params.setMargins(4, 0, 4, 0);
      buttonBar.addView(button, params);
    }
  }

  public void setTitleText(String title) {
    titleView.setText(title);
  }

  /** A drawable resource; 0 shows no logo. */
  public void setLogo(int drawableId) {
    showImage(logoView, drawableId);
  }

  /** A drawable resource; 0 shows no icon. */
  public void setIcon(int drawableId) {
    showImage(iconView, drawableId);
  }

  /** The close button shows only with a listener; drawableId 0 leaves it without an image. */
  public void setCloseButton(int drawableId, View.OnClickListener listener) {
    if (listener == null) {
      closeButton.setVisibility(View.GONE);
      return;
    }
    if (drawableId != 0) {
      closeButton.setImageResource(drawableId);
    }
    closeButton.setOnClickListener(listener);
    closeButton.setVisibility(View.VISIBLE);
  }

  public void setBody(View body) {
    bodyContainer.removeAllViews();
    bodyContainer.addView(body);
  }

  private static void showImage(ImageView view, int drawableId) {
    if (drawableId == 0) {
      view.setVisibility(View.GONE);
    } else {
      view.setImageResource(drawableId);
      view.setVisibility(View.VISIBLE);
    }
  }
}
