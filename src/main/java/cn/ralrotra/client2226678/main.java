/*
 * Builds and drives the app's home screen. onCreate clears old cached files, may start location
 * updates, derives tsid from device identifiers, configures the WebView and grids, and then either
 * starts contentLoader on a new thread or redraws from an existing contentResult.
 * loadStartupContent runs the network side: a once-a-day notice check, the home content request,
 * push extras, the ad popup wait on advLatch, and building topItems and gridItems, with all UI
 * work posted back through handler. The static fields tsid, loggedIn, contentLoaded, advLatch and
 * prefs are shared by every instance in the process. Helper classes in another package reach
 * private state only through the static accessor pairs.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client2226678.component.ModulePageLayout;
import cn.ralrotra.push.TuisongService;

import com.nd.analytics.NdAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

import unnamed.ImageUrlBuilder;
import unnamed.ItemGridAdapter;
import unnamed.DensityUtil;
import unnamed.DataHelper;
import unnamed.ActionItem;
import unnamed.ContentInfo;
import unnamed.NotifyList;
import unnamed.NotifyItem;
import unnamed.Category;
import unnamed.ContentResult;
import unnamed.PreferencesWrapper;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ApiException;
import unnamed.BottomBarTouchListener;
import unnamed.ActionItemTask;
import unnamed.LocationUpdateListener;
import unnamed.UpdateNoticeDialog;
import unnamed.ErrorDialog;
import unnamed.IconLoadTask2;
import unnamed.MainItemClickListener;
import unnamed.ModuleGridAdapter;
import unnamed.ModuleLoadTask;
import unnamed.ShowBannerTask;
import unnamed.SetTitleTask;
import unnamed.LoadContentTask;
import unnamed.StartupTask;
import unnamed.CancelResultListener2;
import unnamed.OkResultListener;
import unnamed.PushServiceStarter;
import unnamed.FadeOutTask;
import unnamed.FocusOnTouchListener;
import unnamed.WebChromeWrapper;
import unnamed.DownloadConfirmListener;
import unnamed.MainWebViewClient;
import unnamed.ShowMainTask;

public class main extends Activity
{
	/**
	 * One map per category with the keys ItemImage, ItemText and ItemComment, read by
	 * ItemGridAdapter; loadStartupContent replaces the list rather than clearing it.
	 */
	private ArrayList       gridItems   = new ArrayList();
	private GridView		iconGrid;
	private WebView			webView;
	private ListView		listView;
	private GridView		moduleGrid;
	private ValueCallback   fileCallback;
	/**
	 * Set in onCreate to DensityUtil.hash of the Wi-Fi MAC address followed by the telephony
	 * device id.
	 */
	public static String 	tsid;
	/**
	 * Filled by fillTopItems; in onCreate its size becomes the column count of moduleGrid.
	 */
	private ArrayList 	topItems = new ArrayList();
	/**
	 * Created during construction on the main thread, so the runnables that the loader thread
	 * posts here run on the UI thread.
	 */
	private Handler 		handler  = new Handler();
	private ScrollView 		scrollView;
	private ModulePageLayout  pageLayout;
	private LinearLayout 	rootLayout;
	public  static boolean 	loggedIn = false;
	private boolean 		advShown = false;
	private boolean 		loading  = false;	
	/**
	 * Static, so it outlives a recreated activity within the same process; only the setter sets it
	 * to true, while onCreate and request 2 reset it to false.
	 */
	private static boolean 	contentLoaded = false;
	/**
	 * The startup loader blocks on this latch before it finishes building the home screen. It is
	 * counted down when no ad is due, when the login result arrives, or by whoever holds the
	 * current instance from getAdvLatch; loadStartupContent swaps in a fresh latch when an ad is
	 * shown.
	 */
	private static CountDownLatch advLatch = new CountDownLatch(1);
	public  DataHelper dataHelper;
	/**
	 * Read from the EnableLBS resource: 1 means the network provider, 2 means GPS, 0 or empty
	 * means no location. A failed or disabled provider resets it to 0, so the content load does
	 * not wait for a fix.
	 */
	private int 		 	locationMode;
	private LocationManager locationManager;
	private LocationListener locationListener = new LocationUpdateListener(this);
	private Location        lastLocation;
	private PreferencesWrapper  settings;
	private ContentResult contentResult;
	/**
	 * Wraps the same preferences file that onActivityResult opens directly by name; it is created
	 * in onCreate, so getPrefs returns null before that.
	 */
	private static PreferencesWrapper prefs;
	
	/**
	 * Each content load wraps this runnable in a new Thread; the same instance is reused for every
	 * load.
	 */
	private Runnable contentLoader = new StartupTask(this);
	private Runnable postLoadTask  = new FadeOutTask(this);

	// 供辅助类访问的方法
	public static Location setLastLocation(main activity, Location location) {
		return activity.lastLocation = location;
	}

	public static ValueCallback setFileCallback(main activity, ValueCallback callback) {
		return activity.fileCallback = callback;
	}

	public static PreferencesWrapper setSettings(main activity, PreferencesWrapper settings) {
		return activity.settings = settings;
	}

	public static Runnable getPostLoadTask(main activity) {
		return activity.postLoadTask;
	}

	public static CountDownLatch getAdvLatch() {
		return advLatch;
	}

	public static void startService(Context context) {
		startBackgroundService(context);
	}

	public static boolean setLoading(main activity, boolean loading) {
		return activity.loading = loading;
	}

	// 参数不被使用，总是置为true
	public static boolean setContentLoaded(boolean flag) {
		return contentLoaded = true;
	}

	public static Handler getHandler(main activity) {
		return activity.handler;
	}

	public static PreferencesWrapper getPrefs() {
		return prefs;
	}

	// 参数不被使用，总是置为true
	public static boolean setAdvShown(main activity, boolean flag) {
		return activity.advShown = true;
	}

	public static LinearLayout getRootLayout(main activity) {
		return activity.rootLayout;
	}

	public static ValueCallback getFileCallback(main activity) {
		return activity.fileCallback;
	}

	public static ContentResult getContentResult(main activity) {
		return activity.contentResult;
	}

	public static ScrollView getScrollView(main activity) {
		return activity.scrollView;
	}

	public static ModulePageLayout getPageLayout(main activity) {
		return activity.pageLayout;
	}

	public static Location getLastLocation(main activity) {
		return activity.lastLocation;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	public static boolean isLoading(main activity) {
		return activity.loading;
	}

	public static Runnable getContentLoader(main activity) {
		return activity.contentLoader;
	}

	public static PreferencesWrapper getSettings(main activity) {
		return activity.settings;
	}

	public static WebView getWebView(main activity) {
		return activity.webView;
	}

	public static ArrayList getGridItems(main activity) {
		return activity.gridItems;
	}

	public static ListView getListView(main activity) {
		return activity.listView;
	}

	public static GridView getIconGrid(main activity) {
		return activity.iconGrid;
	}

	public static void loadStartupContent(main activity) throws IOException, InterruptedException, ParseException, ApiException, JSONException {
			activity.loadStartupContent();
	}

	public static ArrayList getTopItems(main activity) {
		return activity.topItems;
	}

	public static GridView getModuleGrid(main activity) {
		return activity.moduleGrid;
	}


	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Registers with the application object's list of activities.
    	MyApplication.instance.addActivity(this);
    	
    	ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:Ready");
        
    	// The StatisticsAPI resource selects the analytics path: "2" goes through ImageUrlBuilder
    	// here and in the lifecycle callbacks, and "1" uses the NdAnalytics session calls in
    	// onResume and onPause.
    	if(getString(R.string.StatisticsAPI).equals("2")) {
    		ImageUrlBuilder.initStatistics(this);
    	}
    	
		//清除过期的缓存图标
		String[] files = this.fileList();
		// Any file in the private files directory last modified at least 4 days ago is deleted.
		// For example, 1000*60*60*24*4 = 345,600,000 ms, which fits in an int. This sweep also
		// covers the ZHUI_ICONCACHE_ icons written by loadStartupContent.
		long now = (Calendar.getInstance()).getTimeInMillis();
		for (int i = 0;i<files.length;i++) {
			File file=new File(this.getFilesDir().getAbsolutePath()+"/" +files[i]);
			long old = file.lastModified();
			if ((now-old)>=1000*60*60*24*4) {
				String cacheFile = file.getPath();
				// When JXCView is "1", each deleted path is logged as a warning.
				if (MyApplication.instance.getString(R.string.JXCView).equals("1")) {
					Log.w("DeleteCacheImage", cacheFile);
				}
				this.deleteFile(files[i]);
			}
		}
		
	
		//lbs定位
		if (!getString(R.string.EnableLBS).equals("")) {
			// The value must be numeric; a non-empty, non-numeric resource makes parseInt throw
			// during onCreate.
			locationMode=Integer.parseInt(getString(R.string.EnableLBS));
			ImageUrlBuilder.log("lbs = "+locationMode);
			//定位方式
			if (locationMode>0) {
				 locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
				 switch (locationMode) {
				    case 1:
				        // Mode 1 seeds lastLocation from the last network fix, then asks for
				        // updates at most every 3000 ms or 1 m through locationListener.
				        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				             try {
								lastLocation =locationManager.getLastKnownLocation("network");
								locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,3000L, 1.0F, locationListener);
							} catch (Exception e) {
								e.printStackTrace();
								locationMode=0;
							}           
				        }else {locationMode=0;}
				        break;
				    case 2:
				        // Mode 2 does the same with GPS at 5000 ms. Any other positive mode
				        // registers nothing and keeps lastLocation null, so neither load branch
				        // below starts a thread.
				        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				        	try {
				        		lastLocation =locationManager.getLastKnownLocation("gps");
				        		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,5000L, 1.0F, locationListener);
				        	}catch (Exception e) {
				        		e.printStackTrace();
				        		locationMode=0;
				        	}
				         
				        }else {locationMode=0;}
				        break;
				    default:
				        break;
				 }
			}
		}

		
		setContentView(R.layout.main_view);
		ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:setContentViewEnd");
		boolean reload = false;
		//是否重新加载
		if (getIntent().getExtras()!=null) {
			reload=getIntent().getExtras().getBoolean("RELOAD", false);
			ImageUrlBuilder.logDebug("ZhuiDebug","Main:RELOAD:"+reload+":GOHOME:"+getIntent().getExtras().getBoolean("GOHOME", false));
		}
		//数据采集
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// The MAC string and the device id are concatenated; if either call returns null, string
		// concatenation inserts the text "null" before hashing.
		String temp = wifi.getConnectionInfo().getMacAddress();
		DisplayMetrics physicalMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(physicalMetrics);
		int physicalWidth = physicalMetrics.widthPixels;
		int physicalHeight = physicalMetrics.heightPixels;
		float physicalDensity = physicalMetrics.density;
		int physicalDensityDpi = physicalMetrics.densityDpi;
		dataHelper = new DataHelper(this);
		ImageUrlBuilder.log("ScreenWidht = "+getWindowManager().getDefaultDisplay().getWidth());
		ImageUrlBuilder.log("ScreenHeight = "+getWindowManager().getDefaultDisplay().getHeight());
		ImageUrlBuilder.log("Widht = "+physicalWidth);
		ImageUrlBuilder.log("height = "+physicalHeight);
		ImageUrlBuilder.log("density = "+physicalDensity);
		ImageUrlBuilder.log("densityDpi = "+physicalDensityDpi);
		//唯一ID
		ImageUrlBuilder.log("MAC = "+temp);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		ImageUrlBuilder.log("tm.getDeviceId() = "+tm.getDeviceId());
		temp+=tm.getDeviceId();
		ImageUrlBuilder.log("temp+=tm.getDeviceId() = "+temp+tm.getDeviceId());
		tsid = DensityUtil.hash(temp);
		ImageUrlBuilder.log("TSID = "+tsid);
		SharedPreferences preferences = getBaseContext().getSharedPreferences("cn.ralrotra.client2226678_preferences", MODE_PRIVATE);
		prefs = new PreferencesWrapper(preferences);
		//获取控件
		this.listView   = (ListView)findViewById(R.id.listView);
        this.iconGrid   = (GridView)findViewById(R.id.iconGrid);
        this.webView = (WebView)findViewById(R.id.webView);
        this.scrollView = (ScrollView) findViewById(R.id.userScrollView);
        this.pageLayout = (ModulePageLayout) findViewById(R.id.modulePageLayout);
        this.rootLayout = (LinearLayout)findViewById(R.id.rootLayout);
        // Touches on the root layout go to BottomBarTouchListener.
        rootLayout.setOnTouchListener(new BottomBarTouchListener(this));
        
        webView.setBackgroundColor(getResources().getColor(R.color.htmlBackground));
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setInitialScale(100);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webView.getSettings().setSupportMultipleWindows(false);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
		// Network images are not fetched by the WebView while this setting stays true.
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		webView.requestFocusFromTouch();
		webView.requestFocus(View.FOCUS_DOWN);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setOnTouchListener(new FocusOnTouchListener(this));
        webView.setWebChromeClient(new WebChromeWrapper(this,new WebChromeClient()));
        webView.setDownloadListener(new DownloadConfirmListener(this));
        webView.setWebViewClient(new MainWebViewClient(this));
        //得到分辨率
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);	
        // The screen width less 40 px is shared by four icon columns, with 280 used if the width
        // reads as 0. For example, 480 px gives 440, so each column is 110 px.
        int gridWidth = displayMetrics.widthPixels-40;
        if (gridWidth==0) {gridWidth=280;}
        ImageUrlBuilder.logDebug("ZhuiDebug","displayMetrics.widthPixels:"+displayMetrics.widthPixels);
   		iconGrid.setColumnWidth(gridWidth/4);     
   		
        moduleGrid = (GridView) this.findViewById(R.id.ModuleGrid);
		
		ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:EndConfig");
		
        //快捷图标
		if (main.prefs.getBoolean("quickicon")==false) {
	        boolean isInstalled=false;
	    	String authority;
	    	// API level 8 and up queries the launcher2 settings provider, and older levels query
	    	// the launcher one. Any favorites row titled with the app name counts as installed,
	    	// while a null cursor counts as not installed.
	    	if (Build.VERSION.SDK_INT >= 8) {
	    		authority = "com.android.launcher2.settings";
	    	} else {
	    		authority = "com.android.launcher.settings";
	    	}
	        Cursor cursor = getContentResolver().query(Uri.parse("content://" + authority + "/favorites?notify=true"),new String[] { "title", "iconResource" }, "title=?",new String[] { getString(R.string.app_name) }, null);
	        if (cursor != null && cursor.getCount() > 0) {
	        	isInstalled=true;
	        	ImageUrlBuilder.log("已创建");
	        }
	        	
	        if(isInstalled==false){
	        	// Asks the launcher to add a non-duplicate shortcut named and iconed after the
	        	// app, whose intent relaunches this activity as a launcher entry.
	        	Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	        	addShortcutIntent.putExtra("duplicate", false);
	        	addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,getString(R.string.app_name));
	        	Parcelable icon = Intent.ShortcutIconResource.fromContext(this,R.drawable.icon);
	        	addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
	        	Intent myIntent = new Intent(Intent.ACTION_MAIN);
	        	myIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);		
	        	myIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
	        	myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	        	myIntent.setClass(this, this.getClass());
	        	addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,myIntent);
	        	sendBroadcast(addShortcutIntent);
	        }
	        prefs.putBoolean("quickicon", true);
		}
		
        // A reload runs when the location is not needed or already known. Otherwise contentLoaded
        // is reset, and the loader starts on a fresh launch or when there are no categories. If a
        // location is needed but lastLocation is still null, no thread starts here.
        if (reload == true || contentLoaded == false || contentResult == null) {	
        	if ( (reload == true) && (locationMode==0 || (locationMode>0 && lastLocation!=null)) ) {
            	ImageUrlBuilder.log("loadContent Start 1");
            	loading=true;
            	Thread contentLoaderThread = new Thread(contentLoader);
				contentLoaderThread.start();	        		
			} 	       			
        	else if (locationMode==0 || (locationMode>0 && lastLocation!=null)) {
        		contentLoaded = false;
        		//如果首次未加载过内容资源未载入的话
        		if (savedInstanceState==null || contentResult==null || contentResult.categories.size()==0) {
	        		ImageUrlBuilder.log("loadContent Start 2");
	        		loading=true;
	    			Thread contentLoaderThread = new Thread(contentLoader);
					contentLoaderThread.start();  
        		}
			}
        } else {
    		// This branch redraws from an existing contentResult. moduleGrid gets one column per
    		// topItems entry and a column width of 60 for screens up to 320 px wide, gridWidth/4
    		// up to 480 px (110 at 480), and 120 above that. The value from display.getWidth is
    		// always overwritten.
    		moduleGrid.setNumColumns(topItems.size());
 
    		Display display = getWindowManager().getDefaultDisplay();
    		int columnWidth = display.getWidth();
    		int localSize = topItems.size();

    		if (displayMetrics.widthPixels<=320) {	
    			columnWidth=60;
    		} else if (displayMetrics.widthPixels<=480) {
    			columnWidth=gridWidth/4;
    		} else {
    			columnWidth=120;
    		}
    		moduleGrid.setColumnWidth(columnWidth);
			moduleGrid.setAdapter(new ModuleGridAdapter(this,this,contentResult.items));  
			moduleGrid.setOnItemClickListener(new MainItemClickListener(this));	
			Boolean htmlShown = false;
			// A non-empty html means the home page is HTML and goes into the WebView. Otherwise module
			// decides between native lists and ShowMainTask. Only the non-HTML paths reveal the
			// bottom navigation and hide the wait image.
			if (contentResult.html.equals("")==false) {
				TextView tv = (TextView)findViewById(R.id.userLabel);
				tv.setText(R.string.nav_home);
				webView.loadDataWithBaseURL(AppConfig.getBaseUrl(this,""), contentResult.html, "text/html", "utf-8", "");
				htmlShown=true;
			} else if (contentResult.module==null) {
				ItemGridAdapter listAdapter;
				// layoutType 0 selects the icon grid; any other value selects the list with a
				// comment line. Both share gridItems.
				if (contentResult.layoutType==0) {					
					String[] from	= new String[] {"ItemImage","ItemText"};
					int[]  to       = new int[]    {R.id.IconImageView,R.id.TitleTextView};
					listAdapter     = new ItemGridAdapter(this,gridItems,R.layout.icon_item,from,to);
					listView.setVisibility(View.GONE);
					iconGrid.setVisibility(View.VISIBLE);
					iconGrid.setAdapter(listAdapter);
					iconGrid.setOnItemClickListener(new MainItemClickListener(this));
				} else {
					String[] from	= new String[] {"ItemImage","ItemText","ItemComment"};
					int[]  to   	= new int[]    {R.id.simpleItemImageView,R.id.simpleTextView2,R.id.simpleTextView3};
					listAdapter     = new ItemGridAdapter(this,gridItems,R.layout.itemlist_item_1,from,to);
				    iconGrid.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.setAdapter(listAdapter);
					listView.setOnItemClickListener(new MainItemClickListener(this));
				}
			} else {
				// A non-null module hands the drawing to ShowMainTask on the UI thread.
				handler.post(new ShowMainTask(this));
			}
			if (htmlShown==false) {
				this.findViewById(R.id.bottomnav).setBackgroundResource(R.drawable.bottomnav);
				this.findViewById(R.id.waitImageView).setVisibility(View.GONE);
				this.findViewById(R.id.moduleGridLayout).setVisibility(View.VISIBLE);
				this.findViewById(R.id.filletTopLayout).setVisibility(View.VISIBLE);
			}
        }
    }
	
	//获取本应用的签名
	private String getSignature()
	{
		// Scans every installed package that carries signatures and returns the first certificate
		// of this package as a character string, or null when no package name matches;
		// loadStartupContent hashes it into softsign.
		String currentSignature = null;
	   /* 通过包管理器获得指定包名包含签名的包信息 */
		List<PackageInfo> packages=getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
	   /* 通过返回的包信息获得签名数组 */
		for(PackageInfo pak:packages)
		{
			if(pak.packageName.equals(this.getPackageName()))
			{
				currentSignature = pak.signatures[0].toCharsString();
				break;
			}
		}
		return currentSignature; 
	}
	

    @Override
	protected void onResume()
	{
		super.onResume();
    	//动态统计
    	if(getString(R.string.StatisticsAPI).equals("1")) {
    		NdAnalytics.onStartSession(this);
    	} else if(getString(R.string.StatisticsAPI).equals("2")) {
    		ImageUrlBuilder.onStatisticsResume(this);
    	}
	}
	
    @Override
    protected void onPause()
    {
    	super.onPause();
    	if(getString(R.string.StatisticsAPI).equals("1")) {
    		NdAnalytics.onStopSession(this);
    	}else if(getString(R.string.StatisticsAPI).equals("2")) {
    		ImageUrlBuilder.onStatisticsPause(this);
    	}
    }  
        


    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is the login result, 2 asks for a content reload, and 3 is the WebView
        // file chooser.
        switch (requestCode)
        {
        case 1:
			if (resultCode == RESULT_OK)
			{
				// Request 1 records the login result and releases the start waiting for it. Background
				// notification starts only when logged in and the stored "bgnotification" flag is set,
				// which defaults to the resource value.
				loggedIn = true;
				advLatch.countDown();
				SharedPreferences settings = this.getSharedPreferences("cn.ralrotra.client2226678_preferences", MODE_PRIVATE);
				Boolean setValue = this.getString(R.string.enableBackgroundNotification).equals("1");
				if (loggedIn && settings.getBoolean("bgnotification", setValue))
				{
					ImageUrlBuilder.log("start service------login");
					startBackgroundService(main.this);
				}
		    }
		    else if (resultCode == 1)
		    {
		    	loggedIn = false;
		    	SharedPreferences settings = this.getSharedPreferences("cn.ralrotra.client2226678_preferences", MODE_PRIVATE);
		    	Boolean setValue = this.getString(R.string.enableBackgroundNotification).equals("1");
				if (loggedIn && settings.getBoolean("bgnotification", setValue))
				{
					ImageUrlBuilder.log("start service------first user");
					startBackgroundService(main.this);
				}
	        }
            break;
		// A confirmed reload shows the wait image, hides the grid layouts and reruns contentLoader
		// on a new thread.
		case 2:
			if (resultCode == RESULT_OK) {
				contentLoaded = false;
				this.findViewById(R.id.waitImageView).setVisibility(View.VISIBLE);
				this.findViewById(R.id.moduleGridLayout).setVisibility(View.GONE);
				this.findViewById(R.id.filletTopLayout).setVisibility(View.GONE);
				ImageUrlBuilder.log("loadContent Start 6");
				loading=true;
				Thread contentLoaderThread = new Thread(contentLoader);
				contentLoaderThread.start();			
				
			}
			break;
        case 3:
            // A file result is delivered only once; without a pending callback there is nothing to
            // notify.
            if (fileCallback == null)
            {
                return;
            }
            // A cancelled pick, or one that returns no intent, sends null so the page is still
            // told the chooser closed.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            fileCallback.onReceiveValue(result);
            // Clearing the callback makes a later duplicate result return early above.
            fileCallback = null;
            break;
        }
    }
    
    /**
     * Blocks on HTTP requests and on advLatch.await, so it must run off the UI thread; every
     * screen change is posted through handler. Exceptions from the notice request and from the
     * later steps propagate to the caller, while the content request handles its own.
     */
    private void loadStartupContent() throws IOException, InterruptedException, ParseException, ApiException, JSONException {
	  
        // Each load stores the resource default under bgnotification, replacing any stored value.
        Boolean setValue = getString(R.string.enableBackgroundNotification).equals("1");
		settings.putBoolean("bgnotification",setValue);
		
        ImageUrlBuilder.log("loggedin = "+loggedIn);
        if (loggedIn && setValue) {
       	   	ImageUrlBuilder.log("start service------run");
       	   	// notificationType picks the polling service for "http" or TuisongService for
       	   	// "socket", and each one is started only when isServiceRunning does not find its class
       	   	// name.
       	   	if (this.getString(R.string.notificationType).equals("http") && isServiceRunning(this,"cn.ralrotra.client2226678.CheckNewService") == false) {
       	   		startService(new Intent(this, CheckNewService.class));
       	   	} 
       	   
       	   	if(this.getString(R.string.notificationType).equals("socket") && isServiceRunning(this,"cn.ralrotra.push.TuisongService") == false) {
       	   		startService(new Intent(this, TuisongService.class));
       	   	}
        }
		
		ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:Notify_Start");	

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date();
		String currentDate = formatter.format(curDate);
		// The notice check runs at most once per calendar day: NotifyLastCheckDate is compared
		// with today in yyyy-MM-dd form and written back after the check, even when no notice
		// came.
		if (!settings.getString("NotifyLastCheckDate").equals(currentDate)) {
		
			String lastId = settings.getString("NotifyLastID");
			String url = AppConfig.getBaseUrl(this,"") + "/utility/Notify." + AppConfig.pageExtension + "?LastID="
							+ lastId
							+ "&PageSize=1"
							+ AppConfig.getCommonParams(this);
			// Asks for one notice newer than NotifyLastID. The first item's content becomes the
			// dialog title and its url the message, and UpdateNoticeDialog receives the date and
			// id.
			NotifyList notifyList = new NotifyList(HttpClient.request(this,url, 0, true,true));
			if (notifyList.items.size()>0) {
				String title   =((NotifyItem)notifyList.items.get(0)).content;
				String message = ((NotifyItem)notifyList.items.get(0)).url;
				String id      = String.valueOf(((NotifyItem)notifyList.items.get(0)).id);
				handler.post(new UpdateNoticeDialog(this,message,title,id,currentDate));
			}
		}
		settings.putString("NotifyLastCheckDate", currentDate);
		
		try {
			ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:ReadyLoadContent_ZIDListStart");
			// PicWidth is the screen width from DensityUtil, and the list is asked for 20 entries
			// per page.
			int picSize = DensityUtil.getScreenWidth(this);
			String appKey  = AppConfig.appKey;
			// The request signature is built from the first signing certificate plus the app key
			// and then passed to DensityUtil.hash. If the package is not found, getSignature returns
			// null and the string begins with "null".
			String sourceString = getSignature() + appKey;	
			String md5String = DensityUtil.hash(sourceString);	
			String url = AppConfig.getBaseUrl(this,"") + "/content/ZIDList." + AppConfig.pageExtension + "?ZID=0&TEXTHTML=1&PicWidth=" + picSize + AppConfig.getCommonParams(this)+"&softsign="+md5String + "&AllowDynaPage=1&PageSize=20";
			ImageUrlBuilder.log("url = " + url);
			contentResult = new ContentResult(HttpClient.request(this,url, 0, true,false));
			ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:ReadyLoadContent_ZIDListEnd");
		} catch (Exception e) {
			// On failure the loading flag is cleared, an ErrorDialog is posted, and the method
			// returns before the ad wait and the screen building.
			loading = false;
			e.printStackTrace();
			handler.post(new ErrorDialog(this,e));
			return;
		}
		//处理推送服务过来的数据
	   Bundle extras = this.getIntent().getExtras();
	   // Missing keys read as 0 or null, so a launch whose only extra is RELOAD gets zhuiType 0
	   // and matches neither branch.
	   if (extras != null) {
		  ContentInfo tuisong = new ContentInfo();
		  tuisong.scid = extras.getInt("SCID");
		  tuisong.softId = extras.getInt("SoftID");
		  tuisong.newLastID = extras.getLong("NewLastID");
		  tuisong.newContent = extras.getString("NewContent");
		  tuisong.zhuiType = extras.getInt("ZhuiType");
		  tuisong.zhuiID = extras.getInt("ZhuiID");
		  ImageUrlBuilder.logDebug("TuisongService", "tuisong = "+tuisong);
		  ImageUrlBuilder.logDebug("TuisongService", "getTuisongMSG");
	      //处理推送数据
	      if (tuisong.zhuiType == 1) {
	    	  // ZhuiType 1 fetches a single action by zhuiID and runs it on the UI thread if one
	    	  // exists.
	    	  ActionItem action = ImageUrlBuilder.fetchAction(this,true,tuisong.zhuiID).action;
	    	  if (action!=null){
	    		  handler.post(new ActionItemTask(this,action));
	    	  }
	    	  
	      } else if(tuisong.zhuiType == 2) {
	    	   // ZhuiType 2 opens the category as a module, but only when it has at least one
	    	   // item.
	    	   Category category = ImageUrlBuilder.fetchCategory(this,tuisong.zhuiID,true,false);
	    	   if (category!=null){
	    		   if (category.items!=null && category.items.size()>0) {
	    		    	handler.post(new ModuleLoadTask(this,category));
	    		    }
	    	   }
	      }
	  }
       
       
       SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       Date now = new Date();
      
       //广告页
       if (contentResult.advInfo != null) {
    	   // The default "1900-01-01 00:00:00" makes the ad due the first time.
    	   Date lastPopup = dateFormat.parse(settings.getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
	       // Adds the ad interval intervalMinutes, taken as minutes, to the last popup time. For example, 30
	       // gives 30 * 1000 * 60 = 1,800,000 ms. The ad shows only when that moment is already
	       // past.
	       lastPopup.setTime(lastPopup.getTime() + contentResult.advInfo.intervalMinutes * 1000 * 60);
	       if (lastPopup.before(now)) {
	    	   // A fresh latch is installed before the ad image task starts, so the await below
	    	   // waits on this new instance, which helpers reach through getAdvLatch.
	    	   advLatch = new CountDownLatch(1);
	    	   new IconLoadTask2(this, this,(ImageView) findViewById(R.id.advbackImageView),contentResult.advInfo.actions).execute(contentResult.advInfo.imageUrl);
	       }else {
	    	   advLatch.countDown();
	       }
       } else {
    	   advLatch.countDown();
       }
	   //等待广告释放信号量
	   advLatch.await();
    	
       // Without webModeInfo the method ends after the wait, with no content posted.
       if (contentResult.webModeInfo != null) {
    	   switch(contentResult.webModeInfo.type){
    	   case 0:
    		   // advShown is set through setAdvShown; the popup time is recorded only then, so the
    		   // interval counts from an ad that was actually shown.
    		   if (advShown) {
    			   handler.post(new ShowBannerTask(this));
    			   settings.putString("LastAdvPopupDate", dateFormat.format(now));
    		   }
    		   // Publishes the categories through the static AppConfig.categories for other
    		   // screens.
    		   AppConfig.categories=contentResult.categories;
    		   fillTopItems(contentResult.items);
    		   int totalCount = contentResult.categories.size();
    		   boolean hasCommentSection = !contentResult.html.equals("");
    		   boolean				hasGrid = contentResult.module != null;
    		   
    		   // Icons are built only for the native layout, into a new gridItems, as the shown
    		   // adapter still reads the old list. Each map is added to gridItems before it is
    		   // filled, so indexes match contentResult.categories.
    		   if (!hasCommentSection && !hasGrid) {
    			   gridItems = new ArrayList();
    			   DisplayMetrics displayMetrics = new DisplayMetrics();
    			   getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);	
    			   ImageUrlBuilder.logDebug("ZhuiDebug","displaymetrics.density:"+displayMetrics.density);
    			   for (int i = 0; i < totalCount; i++) {
    				   Map item = new HashMap();
    				   gridItems.add(item);
    				   String cat = ((Category)contentResult.categories.get(i)).name;
    				   String comment = ((Category)contentResult.categories.get(i)).comment;
    				   // A bundled drawable named icon<id>_64x64 takes priority, and 0 means none
    				   // exists.
    				   int iconRes = DensityUtil.getDrawableId(this,"icon" + ((Category)contentResult.categories.get(i)).id + "_64x64");
    				   if (iconRes==0){
    					   String iUrl = ((Category)contentResult.categories.get(i)).iconUrl;
    					   // The remote URL's {0} is replaced by a size chosen from the density:
    					   // 0.75 gives 48x48, 1.0 gives 64x64, 1.5 gives 96x96, and 2.0 or above
    					   // gives 128x128. Any other density, such as 1.33, gives 32x32.
    					   if (displayMetrics.density==(float)0.75) {
    						   iUrl=iUrl.replace("{0}", "48x48");
    					   } else if (displayMetrics.density==(float)1.0){
    						   iUrl=iUrl.replace("{0}", "64x64");
    					   } else if (displayMetrics.density==(float)1.5){
    						   iUrl=iUrl.replace("{0}", "96x96");
    					   } else if (displayMetrics.density==(float)2.0){
    						   iUrl=iUrl.replace("{0}", "128x128");
    					   } else if (displayMetrics.density>(float)2.0){
    						   iUrl=iUrl.replace("{0}", "128x128");
    					   } else {
    						   iUrl=iUrl.replace("{0}", "32x32");
    					   }
    					   // The cache name contains DensityUtil.hash of the final URL, so a
    					   // different size or URL gets a separate file. The 4-day sweep in
    					   // onCreate removes old ones.
    					   String cacheFile = "ZHUI_ICONCACHE_" + ((Category)contentResult.categories.get(i)).iconId + "_" + DensityUtil.hash(iUrl) + ".png";
    					   // A cache hit is decoded from the private files directory without any
    					   // network call.
    					   if (this.getFileStreamPath(cacheFile).exists()) {
    						   ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:Icon_1_" + i);
    						   Bitmap cachedIcon = BitmapFactory.decodeFile(this.getFileStreamPath(cacheFile).getAbsolutePath());
    						   item.put("ItemImage", cachedIcon);
    						   item.put("ItemText", cat);
    						   item.put("ItemComment", comment);
    						   ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:Icon_2_" + i);
    					   } else {
    						   // On a miss the category name is posted as the title while the icon
    						   // downloads; the bitmap is then saved as PNG, where the quality
    						   // argument of 90 has no effect because PNG is lossless.
    						   handler.post(new SetTitleTask(this,cat));
    						   Bitmap downloadedIcon = HttpClient.downloadBitmap(this,iUrl);
    						   item.put("ItemImage", downloadedIcon);
    						   item.put("ItemText", cat);
    						   item.put("ItemComment", comment);
    						   FileOutputStream out = this.openFileOutput(cacheFile, Context.MODE_PRIVATE);
    						   downloadedIcon.compress(Bitmap.CompressFormat.PNG, 90, out);
    						   out.close();
    					   }
    				   } else {
    					   Bitmap bundledIcon = BitmapFactory.decodeResource(this.getResources(), iconRes);
    					   item.put("ItemImage", bundledIcon);
    					   item.put("ItemText", cat);
    					   item.put("ItemComment", comment);
    				   }
    			   }
    		   }
    		   ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:Notify_End");
    		   ImageUrlBuilder.logDebug("ZhuiDebug","StartUpMonitor:ContentLoad_Start");
    		   // Posted only after gridItems and topItems are rebuilt, so the UI task sees the new
    		   // lists.
    		   handler.post(new LoadContentTask(this));
    		   break;
    	   // Types 1 and 2 hand the whole app over to an HTML or PhoneGap activity. The type 2 URL
    	   // is resolved under the bundled www assets using webModeInfo.url.
    	   case 1:
    		   // The static webMode flag records that the app now runs in web mode; CLEAR_TOP
    		   // removes activities above the target if it is already in the task.
    		   MyApplication.webMode = true;
    		   Intent htmlIntent = new Intent(main.this, HtmlModeActivity.class);
    		   htmlIntent.putExtra("WebModeInfo", contentResult.webModeInfo);
    		   htmlIntent.putExtra("advInfo", contentResult.advInfo);
    		   htmlIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		   main.this.startActivity(htmlIntent);
    		   break;
    	   case 2:
    		   MyApplication.webMode = true;
    		   Intent phoneGapIntent = new Intent(main.this, PhoneGap.class);
    		   phoneGapIntent.putExtra("WebModeInfo", contentResult.webModeInfo);
    		   phoneGapIntent.putExtra("advInfo", contentResult.advInfo);
    		   phoneGapIntent.putExtra("url", "file:///android_asset/www/" + contentResult.webModeInfo.url);
    		   phoneGapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		   main.this.startActivity(phoneGapIntent);
    		   break;
    	   default :break;
    	   }
       }
	}
    
	/**
	 * Copies at most the first 4 categories, then always appends one empty ActionItem, so topItems
	 * holds between 1 and 5 entries. Each load fills a new list, as the shown module grid still
	 * reads the old one.
	 */
	private void fillTopItems(ArrayList<ActionItem> items)
	{
		topItems = new ArrayList();
		if (items.size()>4) {
			for (int i = 0; i < 4; i++)
			{
				topItems.add(items.get(i));
			}
            ActionItem item = new ActionItem();
            topItems.add(item);
		} else {
			for (ActionItem tab : items)
			{
				topItems.add(tab);
			}
            ActionItem item = new ActionItem();
            topItems.add(item);
		}  
    }

                                                                             
	
	//启动后台服务
	private static void startBackgroundService(Context context) {
        // Runs PushServiceStarter on a new thread, so callers on the UI thread are not blocked.
        new Thread(new PushServiceStarter(context)).start();
    }


	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
			// Back first walks the WebView history; with no history left it asks for exit
			// confirmation, whose OK and Cancel are handled by OkResultListener and
			// CancelResultListener2.
			if (webView.canGoBack())
			{
				webView.goBack();
				return true;
			} else
			{
				new AlertDialog.Builder(main.this).setIcon(2130837650).setTitle(2131165222).setMessage(R.string.app_exit_info).setPositiveButton(R.string.OKText, new OkResultListener(main.this)).setNegativeButton(R.string.CancelText, new CancelResultListener2(main.this)).show();
			}
			return false;
		} 
    	return super.onKeyDown(keyCode, event);
    }

	
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		// When the task's root activity is destroyed, the analytics pause runs and the process is
		// killed, which also wipes every static field such as loggedIn, contentLoaded and
		// advLatch.
		if (isTaskRoot()) {
			//动态统计
			ImageUrlBuilder.onStatisticsPause(this);
		 
			int pid = android.os.Process.myPid(); 
			android.os.Process.killProcess(pid); 
		}
	}
    
  //服务是否开启
  	public static boolean isServiceRunning(Context context, String service) {
  		ActivityManager am = (ActivityManager) context
  				.getSystemService(Context.ACTIVITY_SERVICE);
  		// Looks at up to 100 running services and matches on the exact fully qualified class name.
  		List<ActivityManager.RunningServiceInfo> services = am
  				.getRunningServices(100);
  		for (int i = 0, len = services.size(); i < len; i++) {
  			if (services.get(i).service.getClassName().equals(service))
  				return true;
  		}
  		return false;
  	}

}
