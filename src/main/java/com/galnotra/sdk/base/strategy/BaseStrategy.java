/*
 * Shared base for strategies: it holds the launching activity only weakly, along with a listener
 * and an integer type that subclasses read.
 */
package com.galnotra.sdk.base.strategy;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 一种特定功能性质的多实现策略抽象基类。<br>
 * 
 * 
 */
public abstract class BaseStrategy {

	private WeakReference mActivityRef;
	public Object mListener;

	protected int mType = 0;
	
	protected BaseStrategy(Activity act, int type, Object listener) {
		mActivityRef = new WeakReference(act);
		this.mListener = listener;
		mType = type;
	}

	public Activity getActivity() {
		// Returns null once the activity has been garbage collected, so callers must check the
		// result.
		return mActivityRef == null ? null : (Activity) mActivityRef.get();
	}
	
	/**
	 * 请勿随意修改！
	 */
	public int getType(){
		return mType;
	}
}
