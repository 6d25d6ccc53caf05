/*
 * Runnable that starts the splash fade animation on the AdActivity's ad image and then calls the
 * activity's jumpToMain straight away.
 */
package com.torretor.torretor;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class AdAnimationRunnable implements Runnable{
	final AdActivity activity;
	AdAnimationRunnable(AdActivity activity){
		this.activity=activity;
	}
	@Override
	public final void run(){
		Animation animation=AnimationUtils.loadAnimation(activity, R.anim.anim_splash_alpha);
		activity.adImage.startAnimation(animation);
			activity.jumpToMain();

	}
}
