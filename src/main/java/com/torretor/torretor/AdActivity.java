/*
 * Shows a splash ad image and then moves on to CMMMainActivity. onCreate reads an id from
 * UserPrefs and uses it as both the SharedPreferences file name and the key inside it to find an
 * image path, then loads a bitmap through AdImageLoader. A missing id, an empty path or a null
 * bitmap goes straight to jumpToMain. Otherwise the image is shown and a runnable is posted for
 * 2000 ms later. The click listeners on the container and the skip view are each given this
 * activity.
 */
package com.torretor.torretor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.widge.AdImageLoader;

public class AdActivity extends Activity {
    ImageView adImage;
    /**
     * 展示跳转界面
     */
    private TextView skipView;
    private RelativeLayout adContainer;
    /**
     * Holds the id from UserPrefs; an empty string means no ad was stored.
     */
    private String channelName;
    private String adPath;

    /**
     * Created on the main thread in onCreate, so the delayed runnable runs on the UI thread.
     */
    Handler delayHandler;
    Runnable jumpRunnable;

    /**
     * Calling finish() after startActivity removes the ad from the back stack, so Back on the main
     * screen does not return here; the failure branches in onCreate end here.
     */
    final void jumpToMain() {
        Intent intent = new Intent(this, CMMMainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ad);
        adImage = (ImageView) findViewById(R.id.ad_imageview);
        skipView = (TextView) findViewById(R.id.skip_view);
        adContainer = (RelativeLayout) findViewById(R.id.container_view);

        adContainer.setOnClickListener(new AdJumpClickListener(this));
        skipView.setOnClickListener(new AdSkipClickListener(this));
        channelName = UserPrefs.getPicId(this);

        if (!"".equals(channelName)) {
            // The same id names the preferences file and the key, and mode 0 keeps the file
            // private; an absent key yields "".
            SharedPreferences preferences = this.getSharedPreferences(channelName, 0);
            adPath = preferences.getString(channelName, "");
            if (!"".equals(adPath)) {
                AdImageLoader imageLoader = new AdImageLoader(adPath);
                // A null bitmap means the image could not be loaded, and the ad is skipped rather
                // than shown blank.
                Bitmap imageBitmap = imageLoader.loadBitmap(this);
                if (imageBitmap != null) {
                    adImage.setImageBitmap(imageBitmap);
                } else {
                    jumpToMain();
                }
            } else {
                jumpToMain();
            }
        } else {
            // Only the no-id case shows a toast; the empty path and null bitmap cases skip
            // silently.
            Toast.makeText(this, "广告加载失败", Toast.LENGTH_SHORT).show();
            jumpToMain();
        }

        // The 2000 ms runnable is posted only while the ad shows, not after jumpToMain() has
        // already run.
        delayHandler = new Handler();
        // isFinishing() is already true once jumpToMain has called finish(), and the check below
        // relies on that.
        jumpRunnable = new AdAnimationRunnable(this);
        if (!isFinishing()) delayHandler.postDelayed(jumpRunnable, (1000 * 2));
    }
}
