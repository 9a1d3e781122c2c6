/*
 * Builds the order-rating form: a text box with a character counter, an add-image button, a grid
 * of picked images and a submit button. setup finds the widgets, seeds selectedImages with one
 * entry, registers two activity callbacks and attaches the text watcher and click listeners, each
 * of which receives this view. The private helpers read the device's MediaStore: getImagePath maps
 * an image id to its file path, and loadAlbums builds one AlbumInfo per image bucket. Helper
 * classes reach the fields through the static accessors, whose setters return the value stored.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityResultHandler;
import unnamed.AlbumInfo;
import unnamed.AlbumMediaItem;
import unnamed.CharCounterWatcher;
import unnamed.DismissDialogListener3;
import unnamed.EvaluationRefreshListener;
import unnamed.PicGroup;
import unnamed.PickPhotosClickListener;
import unnamed.SubmitClickListener;
import unnamed.WeShopEvaluationAdapter;

/**
 * 评价页
 */
public class WeShopEvaluationView extends LinearLayout {
	private BaseActivity activity;
	private String orderId;
	private TextView submitView, countView;
	private EditText contentEdit;
	private ImageView addImageView;
	private GridView imageGrid;
	private InputMethodManager inputManager;
	private ArrayList selectedImages;
	/**
	 * Created here and never reassigned, so getImagePaths hands out the same list every time.
	 */
	private ArrayList<PicGroup> imagePaths = new ArrayList<PicGroup>();
	/**
	 * Posts to the looper of the thread that constructs the view; exposed through getUiHandler.
	 */
	private Handler handler = new Handler();
	/**
	 * Stays null until setAlbums stores a list; loadAlbums returns a new list without assigning it
	 * here.
	 */
	private List albums;
	private WeShopEvaluationAdapter adapter;
	
	public WeShopEvaluationView(Context context) {
		super(context);
		// Fetched before inflate; getContext already works because super(context) has run.
		inputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inflate(context, R.layout.weshop_evaluation_layout, this);
	}

	/**
	 * 链接活动到本对象
	 * Start up.
	 * 
	 * @param activity
	 * @param orderId
	 */
	public final void setup(BaseActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
		contentEdit = (EditText) findViewById(R.id.contentEdit);
		countView = (TextView) findViewById(R.id.countView);
		addImageView = (ImageView) findViewById(R.id.addImageView);
		submitView = (TextView) findViewById(R.id.submitView);
		imageGrid = (GridView) findViewById(R.id.evaluation_image_grid);
		// Every "#" in the tip string is replaced with 140 before the text is put in countView.
		countView.setText(this.activity.getString(R.string.dialog_comment_tip).replace("#", String.valueOf(140)));
		// selectedImages starts with a single AlbumMediaItem whose mediaType is 3, so the list is
		// not empty before any pick.
		selectedImages = new ArrayList();
    	AlbumMediaItem item = new AlbumMediaItem();
    	item.mediaType = 3;
    	selectedImages.add(item);
    	// Two activity callbacks are registered, EvaluationRefreshListener first and
    	// ActivityResultHandler second, each tied to this view.
    	this.activity.registerCallback(new EvaluationRefreshListener(this));
    	contentEdit.addTextChangedListener(new CharCounterWatcher(this));
		addImageView.setOnClickListener(new PickPhotosClickListener(this));
		this.activity.registerCallback(new ActivityResultHandler(this));
    	submitView.setOnClickListener(new SubmitClickListener(this));
		this.activity.setHeaderTitle(activity.getString(R.string.dialog_rate_title), null);
	}
	
	/**
	 * 获取图片路径
	 * 
	 * @param image_id
	 */
	private String getImagePath(String image_id) {
	    // Looks up one row of external image storage by its _ID and reads its DATA column.
	    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	    ContentResolver resolver = activity.getContentResolver();
	    
	    String[] filePathColumn = new String[] { MediaStore.Images.Media.DATA };
	    String whereClause = MediaStore.Images.Media._ID + " = ?";
	    
	    Cursor cursor = null;
	    // A failing query is caught and printed, leaving cursor null so the method returns null.
	    try{
	    	cursor = resolver.query(uri, filePathColumn, whereClause, new String[] { image_id }, null );
	    }catch (Exception e) {
	    	e.printStackTrace();
		}
	    
	    String filePath = null;
	    // Null is also returned when there is no row for the id; otherwise the first row's path is
	    // used.
	    if(cursor != null && cursor.moveToFirst()) {
	    	int img_idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	        filePath = cursor.getString(img_idx);
	    }
	    
	    // The cursor is closed whenever one was returned, on both the found and not-found paths.
	    if(cursor != null) {
	    	cursor.close();
	    }
	    return filePath;
	}
	
	/**
	 * 获取所有相册
	 */
	private List loadAlbums() {
		List albums = new ArrayList();
		
	    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	    ContentResolver resolver = activity.getContentResolver();
	    
	    // Prefixing the projection with "distinct " makes the query return each bucket name once.
	    String[] filePathColumn = new String[] { "distinct " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
	    String[] mime = new String[]{ "image/jpeg", "image/png" };
	    
	    Cursor cursor = null;
	    try{
	    	// Only JPEG and PNG rows are considered, ordered by file path ascending; a failed
	    	// query leaves cursor null and an empty list is returned.
	    	cursor = resolver.query(uri, filePathColumn, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", mime, MediaStore.Images.Media.DATA + " asc");
	    }catch (Exception e) {
	    	e.printStackTrace();
		}
	    
	    if(cursor != null){
		    if (cursor.moveToFirst()) {
		    	do {
			    	AlbumInfo info = new AlbumInfo();
			    	String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
			    	
				    String[] thumbColumns = new String[] { MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.IMAGE_ID };
				    // The subquery selects thumbnails whose IMAGE_ID belongs to an image with this
				    // bucket name; the results come in descending IMAGE_ID order.
				    String whereClause = MediaStore.Images.Thumbnails.IMAGE_ID + " in (select " + MediaStore.Images.Media._ID + " from images where " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?)";
				    
				    Cursor thumbCursor = null;
				    try{
				    	thumbCursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, whereClause, new String[] { bucketName }, MediaStore.Images.Thumbnails.IMAGE_ID + " desc");
				    }catch (Exception e) {
				    	e.printStackTrace();
					}
					
					    // imageIds and checked are parallel lists that start with a placeholder at
					    // index 0 (id 0, unchecked); each kept thumbnail adds one entry to both,
					    // so they stay the same length.
					    info.imageIds = new ArrayList();
					    info.checked = new ArrayList();
					    info.imageIds.add(0);
					    info.checked.add(false);
					    
				    if(thumbCursor != null) {
					    if (thumbCursor.moveToFirst()) {
					    	do {
						    	int img_id = thumbCursor.getInt(thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
						    	int img_kind = thumbCursor.getInt(thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.KIND));
						    	
						    	// Only MINI_KIND thumbnails are kept: a bucket with three of them,
						    	// ids 7, 5 and 2, gives imageIds [0, 7, 5, 2] and four false
						    	// flags.
						    	if(img_kind == MediaStore.Images.Thumbnails.MINI_KIND) {
						    		info.imageIds.add(img_id);
						    		info.checked.add(false);
						    	}
					    	} while (thumbCursor.moveToNext());
					    }
					    
					    thumbCursor.close();
				    }
					
				    info.name = bucketName;
				    // "Camera" always goes first, even when it is empty; other buckets are kept
				    // only if they have a real image beyond the placeholder. If the thumbnail
				    // query failed, only the placeholder is there and a non-Camera bucket is left out.
				    if(info.name.equals("Camera")) {
				    	albums.add(0, info);
				    }else{
				    	if(info.imageIds.size() > 1) {
					    	albums.add(info);
				    	}
				    }
		    	} while (cursor.moveToNext());
			}
		    
		    cursor.close();
	    }
	    
	    return albums;
	}

	public static BaseActivity getActivity(WeShopEvaluationView obj) {
		return obj.activity;
    }
	
	public static Handler getUiHandler(WeShopEvaluationView obj) {
		return obj.handler;
    }

	public static TextView getCountView(WeShopEvaluationView obj) {
		return obj.countView;
    }
	
	public static ArrayList getSelectedImages(WeShopEvaluationView obj) {
		return obj.selectedImages;
    }
	
	public static ImageView getAddImageView(WeShopEvaluationView obj) {
		return obj.addImageView;
    }
	
	public static GridView getImageGrid(WeShopEvaluationView obj) {
		return obj.imageGrid;
    }
	
	public static WeShopEvaluationAdapter getEvaluationAdapter(WeShopEvaluationView obj) {
		return obj.adapter;
    }
	
	public static List getAlbums(WeShopEvaluationView obj) {
		return obj.albums;
    }
	
	/**
	 * Each call runs the MediaStore queries again and returns a fresh list.
	 */
	public static List loadAlbums(WeShopEvaluationView obj) {
		return obj.loadAlbums();
    }
	
	public static TextView getSubmitView(WeShopEvaluationView obj) {
		return obj.submitView;
    }
	
	public static EditText getContentEdit(WeShopEvaluationView obj) {
		return obj.contentEdit;
    }
	
	public static InputMethodManager getInputManager(WeShopEvaluationView obj) {
		return obj.inputManager;
    }
	
	public static List setAlbums(WeShopEvaluationView obj, List albums) {
		obj.albums = albums;
        return albums;
    }

	public static ArrayList setSelectedImages(WeShopEvaluationView obj, ArrayList images) {
		obj.selectedImages = images;
        return images;
    }
	
	public static String getOrderId(WeShopEvaluationView obj) {
		return obj.orderId;
    }

	public static ArrayList<PicGroup> getImagePaths(WeShopEvaluationView obj) {
		return obj.imagePaths;
    }
	
	public static WeShopEvaluationAdapter setEvaluationAdapter(WeShopEvaluationView obj, WeShopEvaluationAdapter adapter) {
		obj.adapter = adapter;
        return adapter;
    }
	
	// True when every item except the last has reached progress 100.
	public static boolean isUploadFinished(WeShopEvaluationView obj) {
		// A null adapter or null items list counts as finished. The loop stops one before the end,
		// so with three items only indices 0 and 1 are checked, and a one-item list returns true
		// at once.
		if(obj.adapter != null && obj.adapter.getItems() != null) {
			for (int i = 0; i < (obj.adapter.getItems().size() - 1); i++) {
				if(obj.adapter.getEntry(i).progress != 100){
					return false;
				}
			}
	    }
		return true;
    }
	
	public static String getImagePath(WeShopEvaluationView obj, String imageId) {
	    return obj.getImagePath(imageId);
    }
	
	/**
	 * 显示出错对话框
	 */
	public static void showAlert(WeShopEvaluationView obj, Context context, String message) {
		// One neutral button whose listener is a DismissDialogListener3 for this view.
		new AlertDialog.Builder(context)
		.setIcon(R.drawable.alert_dialog_icon)
		.setTitle(R.string.dialog_alert_title)
		.setMessage(message)
		.setNeutralButton(R.string.dialog_alert_ok, new DismissDialogListener3(obj))
		.show();
	}
}
