// Stands in for the ZXing QR scanner: the code typed in its field is the camera's decoded frame.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Opens the decoded text as a link however it was started; started for a result it also returns
 * the text as ZXing does (extras SCAN_RESULT and SCAN_RESULT_FORMAT, RESULT_OK). Back cancels.
 */
public class CaptureActivity extends Activity implements View.OnClickListener {
	private EditText decoded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		decoded = new EditText(this);
		decoded.setHint("QR code");
		Button scan = new Button(this);
		scan.setText("Scan");
		scan.setOnClickListener(this);
		layout.addView(decoded);
		layout.addView(scan);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String text = decoded.getText().toString().trim();
		if (text.isEmpty())
			return;
		if (getCallingActivity() != null)
			setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
		// ZXing, started for a result, only returns the text; this also opens it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
		finish();
	}
}
