/*
 * Shows a Baidu map with a my-location overlay and a locate button, and ties it to location
 * updates and the activity's lifecycle callbacks. init turns off touch on the activity's sliding
 * layout. It creates the application-wide map manager only when the application has none, then
 * sets up the map controller, location client, overlay and button, and posts a MapInitTask.
 * mapView and currentView are static, so all instances share them, and the last view to run init
 * decides which MapView getMapView returns. initLocationOption writes to the location client that
 * init creates, so it must come after init.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapNavigateCallback;
import unnamed.MapFinishCallback;
import unnamed.MapGeneralListener;
import unnamed.ListInfo;
import unnamed.MapResumeCallback;
import unnamed.MapPauseCallback;
import unnamed.MapDestroyCallback;
import unnamed.LocationListener2;
import unnamed.MapStateListener;
import unnamed.MapInitTask;
import unnamed.LocationToggleClickListener;

public class CListMapView extends LinearLayout
{
	/**
	 * Static and shared by all instances. It is changed only through setCurrentView.
	 */
	private static View currentView = null;
	/**
	 * Static, and each init overwrites it with its own MapView, so it refers to the most recently
	 * set-up view.
	 */
	private static MapView mapView = null;
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ListInfo pageState = new ListInfo();//分页
	private MapController mapController = null;//地图控制器
	/**
	 * Null until setMapListener is called.
	 */
	private MapStateListener mapListener = null;
	private int selectedIndex = -1;
	private LocationClient locationClient;
	/**
	 * Created along with the view and registered on the location client during init.
	 */
	private LocationListener2 locationListener = new LocationListener2(this);
	private MyLocationOverlay locationOverlay = null;
	private LocationData locationData = null;
	private ImageView locateButton;
	/**
	 * Starts false and is changed only through setLocated.
	 */
	private boolean located = false;
	private List markers = new ArrayList();

	//定位参数：GPS、bd09ll坐标、5秒间隔、不使用缓存
	public static void initLocationOption(CListMapView view)
	{
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.setPriority(0);
		option.disableCache(true);
		view.locationClient.setLocOption(option);
	}

	public CListMapView(Context context)
	{
		super(context);
		inflate(context, R.layout.cmap, this);
	}

	public final void init(BaseActivity activity, ListInfo pageState)
	{
		this.activity = activity;
		this.pageState = pageState;
		// Disables touch on the activity's sliding layout while this map view is set up.
		this.activity.slidingLayout.setTouchable(false);
		MyApplication app = (MyApplication)this.activity.getApplication();
		// The manager lives on the application object, so it is built and initialised with mapKey
		// at most once and then reused by later views.
		if (app.mapManager == null)
		{
		  app.mapManager = new BMapManager(this.activity.getApplication());
		  app.mapManager.init(app.mapKey, new MapGeneralListener());
		}
		mapView = (MapView)findViewById(R.id.cmapView);
		mapController = mapView.getController();
		locateButton = (ImageView)findViewById(R.id.cmap_location);
		
		locationClient = new LocationClient(this.activity);
		locationClient.registerLocationListener(locationListener);
		
		locationOverlay = new MyLocationOverlay(mapView);
		locationData = new LocationData();
		locationOverlay.setData(locationData);
		// Adds the overlay to the map and then calls refresh, so the overlay is included when the
		// map next redraws.
		mapView.getOverlays().add(locationOverlay);
		mapView.refresh();
		
		// Queued on the handler rather than run at once. If init runs on the handler's own thread,
		// MapInitTask starts only after init returns.
		handler.post(new MapInitTask(this));
		this.activity.applyListInfo(this.pageState);
		
		locateButton.setOnClickListener(new LocationToggleClickListener(this));
		// Five callbacks are registered, each holding a reference to this view.
		this.activity.registerCallback(new MapNavigateCallback(this));
		this.activity.registerCallback(new MapResumeCallback(this));
		this.activity.registerCallback(new MapPauseCallback(this));
		this.activity.registerCallback(new MapDestroyCallback(this));
		this.activity.registerCallback(new MapFinishCallback(this));
	}

	public static BaseActivity getActivity(CListMapView view) {
		return view.activity;
	}

	public static Handler getHandler(CListMapView view) {
		return view.handler;
	}

	public static ListInfo getPageState(CListMapView view) {
		return view.pageState;
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getCurrentView() {
		return currentView;
	}

	public static void setCurrentView(View view) {
		currentView = view;
	}

	public static MapController getMapController(CListMapView view) {
		return view.mapController;
	}

	public static MapStateListener getMapListener(CListMapView view) {
		return view.mapListener;
	}

	public static void setMapListener(CListMapView view, MapStateListener listener) {
		view.mapListener = listener;
	}

	/**
	 * Returns the view's own list, so any change the caller makes changes the markers held here.
	 */
	public static List getMarkers(CListMapView view) {
		return view.markers;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static ImageView getLocateButton(CListMapView view) {
		return view.locateButton;
	}

	public static boolean isLocated(CListMapView view) {
		return view.located;
	}

	public static void setLocated(CListMapView view, boolean located) {
		view.located = located;
	}
}
