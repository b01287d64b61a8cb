/*
 * Keeps a stack of content views, pushing each new view as the whole content and popping back to
 * the previous one, and finishes the activity when only one view is left.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.Stack;

public class BasesActivity extends FragmentActivity {

	protected Stack<View> viewStack = new Stack<View>();
	
	protected void showView(View v){
		if (viewStack.size() > 0){
			viewStack.peek().clearFocus();
		}
		this.viewStack.push(v);
		this.setContentView(v);
		v.requestFocus();
	}
	
	protected void goBack(){
		if (viewStack.size() > 1){
			View clearObj = viewStack.pop();
			clearObj.clearFocus();
			View v = viewStack.peek();
			this.setContentView(v);
			v.requestFocus();
		}else{
			this.finish();
		}
	}
	
	/**
	 * True when at most one view is on the stack.
	 */
	public Boolean isTop(){
		return viewStack.size() > 1? false: true;
	}
}
