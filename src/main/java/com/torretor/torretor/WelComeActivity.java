/*
 * Entry routing and first-run guide. On later launches outside the about mode, the user goes to
 * pattern login if a pattern and a phone number are stored, and otherwise to the ad screen or the
 * main screen while RecommendedTask fetches recommended pictures. onSuccess picks one entry at
 * random and saves its id and link in preferences, which the next routing decision reads. The
 * three-page guide pager is set up at the end of onCreate.
 */
package com.torretor.torretor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.RecommendedTask;
import com.torretor.torretor.widge.SelectPoint;
import com.torretor.torretor.widge.SmartImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WelComeActivity extends BaseActivity implements WebRequestCallback{
	private ViewPager viewPager;
	SelectPoint pointIndicator;
    boolean isAbout;
    /**
     * Guide images in page order; the indicator count of 3 matches the size of this list.
     */
    List<Integer> picIds=new ArrayList<Integer>();
	@Override
	public final void onSuccess(Object result, int tag){
		WebResponse response=(WebResponse) result;
		JSONObject data=response.data.getJSONObject("data");
		JSONArray array=data.getJSONArray("list");
		// An empty list clears the saved picture id, so routing then goes to the main screen.
		if(array.size()==0) {
			UserPrefs.savePicId(this, "");
			return ;
		}
		Random random=new Random();
		// nextInt(n) already yields 0 to n-1, so the modulo changes nothing: with 3 items the
		// index is 0, 1 or 2.
		int index=random.nextInt(array.size())%array.size();
		for(int j=0;j<array.size();j++) {
			JSONObject jo=array.getJSONObject(j);
			String id=jo.getString("id");
			String url=jo.getString("homepicPath");
			String pic_url=jo.getString("url");
			Log.e("WelcomeAty", url);
			SmartImageView imageView = new SmartImageView(this, true);
			imageView.setImageUrl(url);
			// Each item's picture path is saved in a preferences file named by its id, with that
			// same id as the key.
			SharedPreferences preferences = getSharedPreferences(id, MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(id, url);
			editor.commit();
			// Only the randomly chosen item becomes the saved picture id and supplies the stored
			// pic_url link.
			if (j == index) {
				//破坏性赋值
				UserPrefs.savePicId(this, id);
				preferences=getSharedPreferences("pic_url",MODE_PRIVATE);
				editor=preferences.edit();
				editor.putString("pic_url", pic_url);
				editor.commit();
			}
		}

	}
	@Override
	public final void onError(WebException ex){
	}
	@Override
	public final void onNetworkError(WebException ex){
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAbout=getIntent().getBooleanExtra("is_about",false);
        File cityFile=new File(getFilesDir(),"city.db");
        // The city database is copied on a separate thread only when it is not already in the
        // files directory.
        if(!cityFile.exists()){
            new CityDbCopyThread(this).start();
        }
        SharedPreferences sharedPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        boolean flag = sharedPrefs.getBoolean("is_first_oprn_app", true);
        if(!flag&&!isAbout){
            String phone=UserPrefs.getUserMobile(this);
            if(UserPrefs.isPatternPwdEnabled(this)&&!TextUtils.isEmpty(phone)){
                Intent intent=new Intent();
                intent.setClass(this,PatternLoginActivity.class);
                intent.putExtra("is_auto_login",true);
                startActivity(intent);
                finish();
            }else{
                WebRequestCallback callback=this;
                RecommendedTask task=new RecommendedTask(this,false,false,"正在加载数据",callback);
                task.execute(new RequestParameter[0]);
                // Uses the id saved by onSuccess; if the request above has not completed yet, that
                // is the value from an earlier response, and an empty id chooses the main screen.
                Class clas=(!"".equals(UserPrefs.getPicId(this)))?AdActivity.class:CMMMainActivity.class;
                startActivity(new Intent(this, clas));
                finish();
            }

        }

		setContentView(R.layout.activity_welcome);
		pointIndicator=(SelectPoint)findViewById(R.id.selectPoint);
		pointIndicator.setCount(3);
		viewPager=(ViewPager)findViewById(R.id.guideViewPager);
		picIds.add(R.drawable.yindao1);
		picIds.add(R.drawable.yindao2);
		picIds.add(R.drawable.guide_img_3);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
}
