/*
 * Registration panel view that inflates the registration layout into itself and hands the name,
 * password, confirmation and email fields to a RegSubmitListener on the register button.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.RegActivity;

/**
 * 用户注册引导视图
 */
public final class RegView extends RelativeLayout {
	final RegActivity activity;
	
	public RegView(RegActivity activity, Context context)
	{
		super(context);
		
		this.activity = activity;
		
		inflate(context, R.layout.reg_panel, this);
		
		EditText name = (EditText)findViewById(R.id.reg_name_edit);
		EditText pwd = (EditText)findViewById(R.id.reg_pwd_edit);
		EditText pwd2 = (EditText)findViewById(R.id.reg_pwd_confirm_edit);
		EditText email = (EditText)findViewById(R.id.reg_email_edit);
		TextView regButton = (TextView)findViewById(R.id.reg_button);
		
		RegSubmitListener clickListener = new RegSubmitListener(this, activity, name, pwd, pwd2, email);
		regButton.setOnClickListener(clickListener);
		
		// Set during construction, so building the view changes the activity's header even before
		// the view is added to the screen.
		activity.setHeaderTitle(getResources().getString(R.string.user_reg), null);
	}
}
