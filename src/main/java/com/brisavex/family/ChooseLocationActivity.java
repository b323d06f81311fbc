/*
 * Lets the user pick a location and hands it back to the caller. Once location permission is
 * granted, an AMap client gets a fix. Each fix rebuilds the shared locations list with the profile
 * city if one is set, the current address, and up to 20 points of interest within 10 km; that list
 * then fills the adapter. Typing in the input replaces the list with keyword search results.
 * Tapping a row selects it and the not-choice row clears the selection; the toolbar's right button
 * returns a Box under extra "objValue" with result code 2054.
 */
package com.brisavex.family;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import app.ui.BaseActivity;
import com.brisavex.base.model.LocationEntity;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.base.UserConfig;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.family.adapter.LocationAdapter;
import com.brisavex.model.entity.IEntity;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseLocationActivity extends BaseActivity{

	@BindView(R.id.toolbar)
	Toolbar mToolBar;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.etInput)
	EditText mInput;
	@BindView(R.id.viewFlipper)
	ViewFlipper mViewFlipper;
	@BindView(R.id.ivNotChoice)
	ImageView mLocation;

	private LocationAdapter adapter;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;

	/**
	 * Coordinates of the last successful fix. Both stay 0 until one arrives, and searchPoi uses
	 * that to decide whether to bound its search.
	 */
	private double latitude;
	private double longitude;

	private LocationEntity selectedLocation;

	/**
	 * items backs the adapter. locations is rebuilt by the location and search callbacks and then
	 * copied into the adapter.
	 */
	private List<LocationEntity> items = new ArrayList<>();
	private List<LocationEntity> locations = new ArrayList<>();
	/**
	 * The latest search. onPoiSearched drops results whose query differs from it, so an older
	 * search that finishes late cannot overwrite newer results.
	 */
	private PoiSearch poiSearch;

	private AMapLocationListener locationListener= new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			// Each fix starts a fresh list, so repeated fixes do not pile up entries.
			locations.clear();
			String city = UserConfig.getInstance().getUserInfo().getCity();
			if (!StringUtils.isEmpty(city)) {
				LocationEntity location = new LocationEntity();
				location.setInfo01(city);
				location.setInfo02("位置来源于 \"个人资料\"");
				locations.add(location);
			}
			//获取坐标
			if (aMapLocation != null) {
				// Error code 0 is a successful fix. Any other code calls switchLayout(0) and shows
				// a toast, and no area search runs.
				if (aMapLocation.getErrorCode() == 0) {
					latitude = aMapLocation.getLatitude();
					longitude = aMapLocation.getLongitude();

					LocationEntity location = new LocationEntity();
					location.setInfo01(aMapLocation.getAoiName());
					location.setInfo02(aMapLocation.getAddress());
					location.setLatitude(aMapLocation.getLatitude());
					location.setLongitude(aMapLocation.getLongitude());
					locations.add(location);

					// A blank keyword and type search the area around the fix, bounded to a 10000
					// m radius with 20 results per page.
					PoiSearch.Query query = new PoiSearch.Query("", "", "");
					query.setPageSize(20);

					poiSearch = new PoiSearch(ChooseLocationActivity.this, query);
					poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));

					poiSearch.setOnPoiSearchListener(poiSearchListener);
					poiSearch.searchPOIAsyn();
				}
				else {
					switchLayout(0);
					ToastUtils.show("定位失败，检查网络或者定位权限");
				}
			}
		}
	};

	private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
		@Override
		public void onPoiItemSearched(PoiItem poiItem, int rCode) {

		}

		@Override
		public void onPoiSearched(PoiResult poiResult, int rCode) {

			// Null results are ignored and the current list is left as it was.
			if (poiResult == null || poiResult.getPois() == null) {
				return;
			}
			if (poiSearch != null && !poiSearch.getQuery().equals(poiResult.getQuery())) {
				return;
			}
			poiResult.getQuery();
			List<PoiItem> poiItemList = poiResult.getPois();

			// Results are appended after any city and current-position entries, then the whole
			// list replaces the adapter data before layout 1 is shown.
			for (PoiItem poiItem : poiItemList) {
				LocationEntity item = new LocationEntity();
				item.setInfo01(poiItem.getTitle());
				item.setInfo02(poiItem.getSnippet());
				item.setLatitude(poiItem.getLatLonPoint().getLatitude());
				item.setLongitude(poiItem.getLatLonPoint().getLongitude());
				locations.add(item);
			}
			adapter.clearData();
			if (adapter != null) {
				adapter.addData(locations);
			}
			adapter.notifyDataSetChanged();
			switchLayout(1);
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_location);
		ButterKnife.bind(this);
		setBlack21222cStatusBar();

		ToolbarHelper helper = setToolbar(mToolBar);
		helper.setTitle("选择定位", R.color.black);
		helper.showBackButton();
		helper.setRightText("确定", R.color.black, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing selected the extra is null, so the caller still gets result code
				// 2054 but no Box.
				Box box = null;
				if (selectedLocation != null) {
					box = new Box();
					box.lnt = selectedLocation.getLongitude();
					box.lat = selectedLocation.getLatitude();
					box.location = selectedLocation.getInfo01();
				}

				Intent data = new Intent();
				data.putExtra("objValue", box);
				setResult(2054, data);
				finish();
			}
		});

		attachViewFlipper(mViewFlipper);
		initRecyclerView();

		// Location and keyword search start only if permission is granted; otherwise
		// locationClient stays null and the list stays empty.
		requestPermissionsFor(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, granted -> {
			if (Boolean.TRUE.equals(granted)) {
				startLocation();
				initSearch();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client exists only if permission was granted, so it is checked before being stopped
		// and destroyed.
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
	}

	/**
	 * Uses request code 200; the result comes back with code 2054 from the confirm button.
	 */
	public static void launch(Activity activity) {
		activity.startActivityForResult(new Intent(activity, ChooseLocationActivity.class), 200);
	}

	private void initRecyclerView() {
		adapter = new LocationAdapter(mRecyclerView, items);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);

		// Updates the row flags first, then records the tapped entry as what the confirm button
		// will return.
		mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<LocationAdapter>() {
			@Override
			public void onItemChildClick(LocationAdapter adapter, View view, int position) {
				updateSelection(position);
				selectedLocation = adapter.getItem(position);
			}
		});
	}

	/**
	 * Clears every selected flag and hides the not-choice marker; a negative position leaves no
	 * row selected.
	 */
	private void updateSelection(int position) {
		for (LocationEntity item : adapter.getData()) {
			item.setSelected(false);
		}

		mLocation.setVisibility(View.GONE);

		if (position >= 0) {
			adapter.getItem(position).setSelected(true);
		}
		adapter.notifyDataSetChanged();
	}

	private void initSearch() {
		if(mInput != null){
			mInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					//根据关键字查找位置
					searchPoi(s.toString());
				}
			});
		}
	}

	/**
	 * Each change of the input text starts a new search that replaces the list. Because locations
	 * is cleared here, results hold only search hits, without the city or current-position rows.
	 * The search is bounded to 10 km around the last fix only once a fix has arrived.
	 */
	private void searchPoi(String keyword) {
		//关键字，位置类型，城市
		adapter.clearData();
		locations.clear();
		PoiSearch.Query query = new PoiSearch.Query("", keyword, "");
		query.setPageSize(20);

		poiSearch = new PoiSearch(ChooseLocationActivity.this, query);
		if (latitude != 0 || longitude != 0) {
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));
		}

		poiSearch.setOnPoiSearchListener(poiSearchListener);
		poiSearch.searchPOIAsyn();
	}

	/**
	 * The interval 600 × 1000 ms is ten minutes between fixes, and each fix rebuilds the list
	 * through locationListener.
	 */
	private void startLocation() {
		//初始化定位
		locationClient = new AMapLocationClient(getApplicationContext());
		//初始化定位参数
		locationOption = new AMapLocationClientOption();
		//设置定位回调监听
		locationClient.setLocationListener(locationListener);
		//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置定位间隔,多少毫秒
		locationOption.setInterval(600 * 1000);
		//给定位客户端对象设置定位参数
		locationClient.setLocationOption(locationOption);
		//启动定位
		locationClient.startLocation();
	}

	/**
	 * Clears both the row flags and selectedLocation, then shows the marker that updateSelection
	 * hid.
	 */
	@OnClick(R.id.llNotChoice)
	void notChoiceClick() {
		updateSelection(-1);
		selectedLocation = null;
		mLocation.setVisibility(View.VISIBLE);
	}


	/**
	 * Result payload: confirm fills lnt with longitude, lat with latitude and location with the
	 * entry's first info line. musicQiniu and recordQiniu are not set in this activity.
	 */
	public static class Box implements IEntity {
		public double lnt;
		public double lat;
		public String musicQiniu;
		public String recordQiniu;
		public String location;
	}
}
