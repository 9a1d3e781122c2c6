/*
 * Shows a login form with account and password fields. setup finds the widgets and gives the login
 * button, the forget button and each of the two field rows its own listener, each built with this
 * view; it then sets the header title. Listeners reach the edit fields, login button, handler,
 * input manager and activity through the static getters. showAlert opens a one-button alert for
 * messages.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import unnamed.DialogNoOpClickListener;
import unnamed.ListTypeOneClickListener;
import unnamed.ListTypeTwoClickListener;
import unnamed.LoginClickListener2;
import unnamed.SendCodeClickListener;

public class WeShopLoginView extends LinearLayout{
	private BaseActivity activity;
	private EditText accountEdit;
	private EditText passwordEdit;
	private TextView forgetButton;
	private TextView loginButton;
	private RelativeLayout accountLayout;
	private RelativeLayout passwordLayout;
	/**
	 * Posts to the looper of the thread that constructs the view; exposed through getUiHandler.
	 */
	private Handler handler = new Handler();
	private InputMethodManager inputManager;
	
	public WeShopLoginView(Context context) {
		super(context);
		// Looked up before inflate; getContext is usable because super(context) has run.
		inputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inflate(context, R.layout.weshop_login_layout, this);
	}
	
	/**
	 * 链接活动到本对象
	 * Start up.
	 * 
	 * @param activity
	 */
	public final void setup(BaseActivity activity) {
		this.activity = activity;
		accountEdit = (EditText) findViewById(R.id.accountEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		forgetButton = (TextView) findViewById(R.id.forgetButton);
		loginButton = (TextView) findViewById(R.id.loginButton);
		accountLayout = (RelativeLayout) findViewById(R.id.accountLayout);
		passwordLayout = (RelativeLayout) findViewById(R.id.passwordLayout);
		loginButton.setOnClickListener(new SendCodeClickListener(this));
		forgetButton.setOnClickListener(new LoginClickListener2(this));
		// The account and password rows as a whole take clicks, each with its own listener.
		accountLayout.setOnClickListener(new ListTypeOneClickListener(this));
		passwordLayout.setOnClickListener(new ListTypeTwoClickListener(this));
		this.activity.setHeaderTitle(getResources().getString(R.string.login_layout_title), null);
	}
	
	public static EditText getAccountEdit(WeShopLoginView view){
		return view.accountEdit;
	}
	
	public static BaseActivity getActivity(WeShopLoginView view){
		return view.activity;
	}
	
	public static Handler getUiHandler(WeShopLoginView view){
		return view.handler;
	}
	
	public static EditText getPasswordEdit(WeShopLoginView view){
		return view.passwordEdit;
	}
	
	public static InputMethodManager getInputManager(WeShopLoginView view){
		return view.inputManager;
	}
	
	public static TextView getLoginButton(WeShopLoginView view){
		return view.loginButton;
	}
	
	public static void showAlert(WeShopLoginView view, Context context, String message) {
		// Unlike the showAlert methods of the other views, the single button here is a negative
		// button, with a DialogNoOpClickListener for this view.
		new AlertDialog.Builder(context)
		.setIcon(R.drawable.alert_dialog_icon)
		.setTitle(R.string.dialog_alert_title)
		.setMessage(message)
		.setNegativeButton(R.string.dialog_alert_ok, new DialogNoOpClickListener(view))
		.show();
	}
}
