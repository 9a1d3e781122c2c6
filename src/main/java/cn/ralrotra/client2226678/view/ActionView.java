/*
 * init registers the view for activity results, shows the loading dialog and starts loadTask on a
 * new thread. run needs actionSet to be stored first, through setActionSet, and must run where
 * views may be changed. run builds one view per element into fieldsLayout. It collects each input
 * that is sent into fields, tagged with its parameter name. handleResult fills the photo and
 * attachment slots. launchAction then reads fields, photoUri and attachmentUri to build the
 * request and its uploads. The static accessors give other classes reach into these private
 * fields.
 */
package cn.ralrotra.client2226678.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ActionData;
import unnamed.ActionDialogClickListener;
import unnamed.ActionForm;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionLayout;
import unnamed.ActionLoadRunnable;
import unnamed.ActionPair;
import unnamed.ActionSendCallback;
import unnamed.ActionViewEditorListenerA;
import unnamed.ActionViewEditorListenerB;
import unnamed.ActionViewEditorListenerC;
import unnamed.ActivityResultListener;
import unnamed.ApiResult;
import unnamed.CameraCaptureListener;
import unnamed.CharCountWatcher;
import unnamed.CheckableRow;
import unnamed.ClearAttachmentListener;
import unnamed.ClearImageListener;
import unnamed.CommentInputLayout;
import unnamed.ImageUrlBuilder;
import unnamed.ImageViewClickListener;
import unnamed.LoadingDialog;
import unnamed.PickFileListener;
import unnamed.SendClickListener;
import unnamed.UploadFile;

/**
 * An action form loaded from the server: labels with buttons, text, number and password fields,
 * check boxes, a comment box, a photo (picked or taken), a file attachment and pictures. A button
 * sends its action with the form's values and files; the title bar offers the form's actions.
 */
public class ActionView extends LinearLayout implements Runnable, View.OnClickListener, ActivityResultListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ActionForm actionSet;
	private LinearLayout fieldsLayout;
	private LoadingDialog progressDialog;
	private Handler handler = new Handler();
	private Runnable loadTask = new ActionLoadRunnable(this);
	/**
	 * The inputs that are sent, in form order. Each is a TextView whose tag is the parameter name;
	 * a CheckBox sends "1" or "0" instead of its text.
	 */
	private final ArrayList fields = new ArrayList();
	/**
	 * The upload field name of the photo, taken from the type 7 element. photoUri is sent under
	 * this name only once a picture has been picked or taken.
	 */
	private String photoName = "";
	private Uri photoUri;
	private View addPhotoView;
	private ImageView photoPreview;
	/**
	 * Works like photoName and photoUri, but for the type 8 file element.
	 */
	private String attachmentName = "";
	private Uri attachmentUri;
	private AttachmentViews attachmentViews;

	/** The attachment's thumbnail and the button that removes it. */
	public static final class AttachmentViews {
		public ImageView thumbnail;
		public View clearButton;
	}

	public ActionView(Context context) {
		super(context);
		inflate(context, R.layout.action_view, this);
	}

	/**
	 * Must be called once, before run, because run uses activity, progressDialog and fieldsLayout,
	 * which are set here.
	 */
	public final void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.actionItem = action;
		fieldsLayout = (LinearLayout) findViewById(R.id.action_fields);
		progressDialog = LoadingDialog.create(activity);
		activity.registerCallback(this);
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** Builds the loaded form, or offers the actions of a failed load. */
	@Override
	public final void run() {
		// Dismissed first, so the dialog also goes away when the load failed.
		progressDialog.dismiss();
		if (!actionSet.status.success) {
			showActionDialog(actionSet.status);
			return;
		}
		// Clears views and fields from an earlier build, so a reload neither repeats inputs nor
		// sends stale values.
		fieldsLayout.removeAllViews();
		fields.clear();
		// An empty form title falls back to the title of the action that opened the view.
		activity.setHeaderTitle(actionSet.title.equals("") ? actionItem.title : actionSet.title, actionSet.actions);
		for (Object element : actionSet.elements) {
			addElement((ActionData) element);
		}
	}

	private void addElement(ActionData data) {
		// Types 1 to 10 each build their part; any other type adds nothing.
		switch (data.type) {
		case 1: {
			ActionLayout row = new ActionLayout(this, activity);
			TextView label = new TextView(activity);
			label.setText(data.title);
			row.leftPanel.addView(label);
			TextView value = new TextView(activity);
			value.setText(data.value);
			row.rightPanel.addView(value);
			showIcon(row.icon, data.iconUrl);
			showButton(row.actionButton, data);
			fieldsLayout.addView(row);
			break;
		}
		case 2:
		case 3:
		case 4: {
			EditText edit = new EditText(activity);
			edit.setSingleLine(true);
			edit.setHint(data.title);
			edit.setText(data.value);
			if (data.type == 2) {
				edit.setOnEditorActionListener(new ActionViewEditorListenerA(this));
			} else if (data.type == 3) {
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new ActionViewEditorListenerB(this));
			} else {
				edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				edit.setOnEditorActionListener(new ActionViewEditorListenerC(this));
			}
			addField(edit, data.name);
			break;
		}
		case 5: {
			CheckableRow row = new CheckableRow(this, activity);
			row.checkBox.setText(data.title);
			// Only the exact value "1" starts the box checked; any other value leaves it
			// unchecked.
			row.checkBox.setChecked(data.value.equals("1"));
			row.checkBox.setTag(data.name);
			fields.add(row.checkBox);
			fieldsLayout.addView(row);
			break;
		}
		case 6: {
			CommentInputLayout row = new CommentInputLayout(this, activity);
			showIcon(row.imageView, data.iconUrl);
			row.editText.setHint(data.title);
			row.editText.addTextChangedListener(new CharCountWatcher(this, row));
			row.editText.setText(data.value);
			row.editText.setTag(data.name);
			fields.add(row.editText);
			showButton(row.button, data);
			fieldsLayout.addView(row);
			break;
		}
		case 7: {
			// A single photo slot: the preview stays hidden until handleResult shows it and hides
			// the buttons.
			photoName = data.name;
			LinearLayout buttons = new LinearLayout(activity);
			// This view is the listener, so onClick starts the picker with request code 2.
			buttons.addView(button(R.string.choose_image, this));
			buttons.addView(button(R.string.take_picture, new CameraCaptureListener(this)));
			addPhotoView = buttons;
			photoPreview = new ImageView(activity);
			photoPreview.setAdjustViewBounds(true);
			photoPreview.setOnClickListener(new ClearImageListener(this));
			photoPreview.setVisibility(GONE);
			fieldsLayout.addView(buttons);
			fieldsLayout.addView(photoPreview);
			break;
		}
		case 8: {
			attachmentName = data.name;
			LinearLayout row = new LinearLayout(activity);
			row.addView(button(R.string.choose_file, new PickFileListener(this)));
			attachmentViews = new AttachmentViews();
			attachmentViews.thumbnail = new ImageView(activity);
			attachmentViews.clearButton = button(R.string.remove_file, new ClearAttachmentListener(this));
			// Hidden until handleResult gets a file with request code 3.
			attachmentViews.clearButton.setVisibility(GONE);
			row.addView(attachmentViews.thumbnail);
			row.addView(attachmentViews.clearButton);
			fieldsLayout.addView(row);
			break;
		}
		case 9: {
			ImageView image = new ImageView(activity);
			image.setAdjustViewBounds(true);
			// The picture is loaded at screen width, with the activity's placeholder image.
			activity.imageLoader.loadImage(activity, data.sourceId, image, activity.placeholderImage, activity.screenWidth, 0, null, 0);
			image.setOnClickListener(new ImageViewClickListener(this, data));
			fieldsLayout.addView(image);
			break;
		}
		case 10:
			// Sends its action each time the form is shown.
			activity.registerCallback(new ActionSendCallback(this, data));
			break;
		}
	}

	private void addField(TextView field, String name) {
		field.setTag(name);
		fields.add(field);
		fieldsLayout.addView(field);
	}

	private Button button(int text, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	private void showIcon(ImageView icon, String url) {
		// An empty URL hides the icon and skips the load.
		icon.setVisibility(url.equals("") ? GONE : VISIBLE);
		if (!url.equals("")) {
			activity.imageLoader.loadImage(activity, url, icon, null, 0, 0, null, 0);
		}
	}

	private void showButton(Button button, ActionData data) {
		// The button shows only the first action's title but sends the whole list as one group;
		// with no actions it is hidden.
		button.setVisibility(data.actions.isEmpty() ? GONE : VISIBLE);
		if (!data.actions.isEmpty()) {
			button.setText(((ActionItem) data.actions.get(0)).title);
			button.setOnClickListener(new SendClickListener(this, new ActionGroup(data.actions)));
		}
	}

	/** The add-photo buttons: picks a picture from the gallery. */
	@Override
	public final void onClick(View v) {
		// Request code 2 selects the picked-picture branch of handleResult.
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
	}

	/** The camera's picture (1), a picked picture (2) or a picked file (3). */
	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result leaves the photo and the attachment as they were.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// && binds tighter than ||. So code 1, the camera, is taken without checking data, while
		// code 2 needs an intent that carries a URI.
		if (requestCode == 1 || requestCode == 2 && data != null && data.getData() != null) {
			// A camera photo is read from a fixed camera.jpg under the app's files directory on
			// external storage.
			photoUri = requestCode == 2 ? data.getData() : Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"Android/data/" + activity.getPackageName() + "/files/camera.jpg"));
			photoPreview.setImageURI(photoUri);
			photoPreview.setVisibility(VISIBLE);
			addPhotoView.setVisibility(GONE);
		} else if (requestCode == 3 && data != null && data.getAction() != null) {
			attachmentUri = Uri.fromFile(new File(data.getAction()));
			attachmentViews.thumbnail.setImageResource(R.drawable.fileicon);
			attachmentViews.clearButton.setVisibility(VISIBLE);
		}
	}

	/** Offers the actions of a failed load, "refresh" unless it was the last page, and "exit". */
	private void showActionDialog(ApiResult result) {
		// One slot per action, plus "refresh" and "exit". For example, 2 actions on a page that is
		// not the last give 4 items: actions at 0 and 1, refresh at 2 and exit at 3. On the last
		// page there are 3 items, with exit at 2.
		int count = result.actions.size() + (result.lastPage ? 1 : 2);
		CharSequence[] items = new CharSequence[count];
		for (int i = 0; i < result.actions.size(); i++) {
			items[i] = ((ActionItem) result.actions.get(i)).title;
		}
		if (!result.lastPage) {
			items[count - 2] = activity.getString(R.string.refresh);
		}
		items[count - 1] = activity.getString(R.string.quit_app);
		new AlertDialog.Builder(activity).setTitle(result.message).setIcon(R.drawable.icon)
				.setItems(items, new ActionDialogClickListener(this, result, items)).show();
	}

	/**
	 * Sends item with options, the form's values and its photo and attachment as files. A file
	 * that cannot be read is reported instead.
	 */
	public static void launchAction(ActionView view, BaseActivity activity, ActionItem item, String options) {
		// options come first, then "&name=value" for each field in form order. Only the value is
		// URL-encoded, so a space becomes "+".
		StringBuilder param = new StringBuilder(options);
		for (Object f : view.fields) {
			TextView field = (TextView) f;
			ActionPair pair = new ActionPair(view, (String) field.getTag(), field instanceof CheckBox
					? (((CheckBox) field).isChecked() ? "1" : "0") : field.getText().toString());
			param.append('&').append(pair.first).append('=').append(URLEncoder.encode(pair.second));
		}
		ArrayList uploads = new ArrayList();
		// Both files are read fully into memory before sending. If either read fails, nothing is
		// sent and the error's message is shown.
		try {
			if (view.photoUri != null) {
				uploads.add(new UploadFile("photo.jpg", read(activity, view.photoUri), view.photoName, "image/jpeg"));
			}
			if (view.attachmentUri != null) {
				uploads.add(new UploadFile(view.attachmentUri.getLastPathSegment(), read(activity, view.attachmentUri),
						view.attachmentName, "application/octet-stream"));
			}
		} catch (IOException e) {
			ImageUrlBuilder.logError("ActionView", "Cannot read a file to send", e);
			activity.showMessage(e.getMessage(), null);
			return;
		}
		// When there are no files, null is passed rather than an empty array.
		ActionLauncher.startActionWithProgress(activity, item, param.toString(),
				uploads.isEmpty() ? null : (UploadFile[]) uploads.toArray(new UploadFile[uploads.size()]), null);
	}

	private static byte[] read(Context context, Uri uri) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Copies in 8 KiB chunks until the stream reports its end.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Closes the stream even when a read throws.
			in.close();
		}
	}

	/**
	 * These accessors only read or write the given view's fields; they hold no logic.
	 */
	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(ActionView view) {
		return view.actionItem;
	}

	public static Handler getHandler(ActionView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(ActionView view) {
		return view.loadTask;
	}

	public static ActionForm getActionSet(ActionView view) {
		return view.actionSet;
	}

	public static void setActionSet(ActionView view, ActionForm form) {
		view.actionSet = form;
	}

	public static void setPhotoUri(ActionView view, Uri uri) {
		view.photoUri = uri;
	}

	public static View getAddPhotoView(ActionView view) {
		return view.addPhotoView;
	}

	public static ImageView getPhotoPreview(ActionView view) {
		return view.photoPreview;
	}

	public static void setAttachmentUri(ActionView view, Uri uri) {
		view.attachmentUri = uri;
	}

	public static AttachmentViews getAttachmentViews(ActionView view) {
		return view.attachmentViews;
	}
}
