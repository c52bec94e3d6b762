package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.login.LoginManager;

/**
 * Stand-in for the Facebook SDK's sign-in button (com.facebook.login.widget.LoginButton). A click
 * runs the listener the app set, then makes a login attempt through the stand-in LoginManager,
 * which ends in the registered callback's onCancel.
 */
public class LoginButton extends Button {

	private OnClickListener externalOnClickListener;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (externalOnClickListener != null)
					externalOnClickListener.onClick(v);
				LoginManager.getInstance().logIn();
			}
		});
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		externalOnClickListener = listener;
	}
}
