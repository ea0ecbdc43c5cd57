/*
 * Shows one task's detail screen: a map with the current position and route, a bottom drawer of
 * task data, and a "more" popup of task actions. open() packs the task id and index into the
 * arguments, getIntentParams reads them back, and requestDatas asks the presenter for details,
 * which come back through TaskDetailsRs. TaskDetailsRs stores mData, fills the drawer, requests
 * the trace and draws the route from the shared LatLngListManager points. Bus events move the map,
 * refresh the location text, or reload or close the page, so registerBus in initGlobalViews is
 * paired with unRegisterBus in onDestroy. The map view's lifecycle is forwarded from the
 * fragment's own callbacks.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.event.ClickLocationEvent;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.event.OnCameraChangeEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.map.CustomMapView;
import com.belrera.shipper.common.widgets.scrolllayout.DrawerListener;
import com.belrera.shipper.common.widgets.scrolllayout.DrawerScrollView;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TraceBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.presenter.TaskDetailsPresenter;
import com.belrera.shipper.me.ui.FeedBackFragment;
import com.belrera.shipper.me.ui.SignContractFragment;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.otto.Subscribe;

public class DetailsFragment6 extends BaseCommonFragment<TaskDetailsContract.Presenter> implements DrawerListener, TaskDetailsContract.View {


	/**
	 * Bottom drawer holding the task data; it reports open and close back to this fragment as its
	 * DrawerListener.
	 */
	DrawerScrollView mScrollView;

	CustomMapView mMapView;
	TextView stateText;
	TextView locationText;
	ImageView moreIcon;
	ImageView locaiotnIcon;

	TextView submitError;

	/**
	 * Built once in initMoreFunc; onViewClicked copies a subset of these into moreFunc, depending
	 * on mData.
	 */
	MoreFuncWindow.MoreFunc taskContract;
	MoreFuncWindow.MoreFunc taskUpload;
	MoreFuncWindow.MoreFunc taskException;
	MoreFuncWindow.MoreFunc taskService;

	/**
	 * Rebuilt on every more-icon click, so its length is 2, 3 or 4.
	 */
	private MoreFuncWindow.MoreFunc[] moreFunc;

	/**
	 * False until the first drawer callback. That first onOpen or onClose only sets it to true;
	 * later callbacks are forwarded to mScrollView.change.
	 */
	boolean onState;

	/**
	 * Read from the "id" and "index" arguments; index 1 picks the first status label until the
	 * details arrive.
	 */
	private int id, index;
	/**
	 * Null until TaskDetailsRs runs; while null, the more icon does nothing.
	 */
	private TaskDetailsBean.DataBean mData;

	/**
	 * The keys used here must match the ones getIntentParams reads.
	 */
	public static void open(Context context, int id, int index) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		bundle.putInt("index", index);
		Navigation.navigationOpen(context, DetailsFragment6.class, bundle);
	}

	@Override
	protected void getIntentParams() {
		super.getIntentParams();
		if (getArguments() != null) {
			id = getArguments().getInt("id");
			index = getArguments().getInt("index");
			// Shares the id through the TaskStateHelper singleton; onDestroy clears it with
			// destroyData.
			TaskStateHelper.getInstance().setId(id);
		}
	}

	@Override
	protected TaskDetailsContract.Presenter getPresenter() {
		return new TaskDetailsPresenter(this);
	}

	@Override
	public void onCreateMap(Bundle savedInstanceState) {
		super.onCreateMap(savedInstanceState);
		// Passes the saved state through so the map view can restore itself.
		mMapView.onCreateMap(savedInstanceState);
	}

	/**
	 * The last point is taken as the current position. With three points, index 2 supplies both
	 * the location text and the marker coordinates, and the whole list is passed for drawing. A
	 * null bean or an empty list shows the fallback text.
	 */
	@Subscribe
	public void onTraceBean(TraceBean.DataBean bean) {
		if (bean != null && !bean.points.isEmpty()) {
			locationText.setText(bean.points.get(bean.points.size() - 1).location);
			mMapView.drawCurPosDraw(new LatLng(bean.points.get(bean.points.size() - 1).lat, bean.points.get(bean.points.size() - 1).lng), bean.points);
		} else {
			locationText.setText("未知");
		}
	}

	@Subscribe
	public void OnCameraChangeEvent(OnCameraChangeEvent event) {
		// Any camera move shows the locate button again so the user can recenter.
		ViewUtil.updateViewVisibility(locaiotnIcon, true);
	}

	@Override
	protected void initGlobalViews() {
		// Paired with unRegisterBus in onDestroy.
		registerBus();
		// Recenters on the current location and hides the button until the next camera change
		// shows it again.
		locaiotnIcon.setOnClickListener(v -> {
			mMapView.setCurrLocation();
			ViewUtil.updateViewVisibility(locaiotnIcon, false);
		});
		EventBus.get().post(new ClickLocationEvent());
		ViewUtil.updateViewVisibility(locaiotnIcon, true);
		showUpDownView();
		// Must run before any more-icon click, because onViewClicked places these entries in the
		// popup array.
		initMoreFunc();
		// Provisional label; TaskDetailsRs replaces it based on status.
		stateText.setText(index == 1 ? "即将起运" : "运输途中");
	}

	@Override
	protected void requestDatas() {
		// The result arrives in TaskDetailsRs through the presenter's view contract.
		mPresenter.getTaskDetails(id);
	}


	/**
	 * 240 is passed raw to setDefaultShowHeight, while the layout height gets 240 dp converted to
	 * pixels before the drawer is shown.
	 */
	public void showUpDownView() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
		mScrollView.setDefaultShowHeight(240);
		layoutParams.height = ScreenUtils.dp2px(getContext(), 240);
		mScrollView.setLayoutParams(layoutParams);
		mScrollView.setVisibility(View.VISIBLE);
		mScrollView.setUpDownListener(this);
	}


	/**
	 * Wired by the view binding to both the back icon and the more icon.
	 */
	public void onViewClicked(View view) {
		int viewId = view.getId();
		if (viewId == R.id.back_icon) {
			finish();
		} else if (viewId == R.id.more_icon && mData != null) {
			// Three items (contract, upload, service) when agent_admin_id is 0, type is positive
			// and trans_contract is present.
			if (mData.agent_admin_id == 0 && mData.type > 0 && mData.trans_contract != null) {
				moreFunc = new MoreFuncWindow.MoreFunc[3];
				moreFunc[0] = taskContract;

				moreFunc[1] = taskUpload;
				moreFunc[2] = taskService;
			} else {
				// Otherwise the contract entry stays and an exception entry is added when
				// exceptions are non-empty; for example agent_admin_id 5 with two exceptions gives
				// four items. With no exceptions only upload and service remain.
				if (mData.exceptions != null && mData.exceptions.size() > 0) {
					moreFunc = new MoreFuncWindow.MoreFunc[4];
					moreFunc[0] = taskContract;

					moreFunc[1] = taskUpload;
					moreFunc[2] = taskException;

					moreFunc[3] = taskService;
				} else {
					moreFunc = new MoreFuncWindow.MoreFunc[2];

					moreFunc[0] = taskUpload;
					moreFunc[1] = taskService;
				}
			}
			MoreFuncWindow.newInstance(getContext(), moreFunc).show();
		}
	}

	/**
	 * Each entry supplies its label, and optionally "color" or "size", through getItemInfos, and
	 * its action through doItemFunc.
	 */
	public void initMoreFunc() {

		submitError.setOnClickListener(v -> {
			Navigation.navigationOpen(getContext(), FeedBackFragment.class);
		});

		taskUpload = new MoreFuncWindow.MoreFunc() {
			@Override
			protected Bundle getItemInfos() {
				Bundle bundle = new Bundle();
				bundle.putString("name", getContext().getString(R.string.order_70));
				bundle.putInt("color", getContext().getResources().getColor(R.color.c_fe3b31));
				return bundle;
			}

			@Override
			protected void doItemFunc() {
				Navigation.navigationOpen(getContext(), FeedBackFragment.class);
			}
		};
		taskContract = new MoreFuncWindow.MoreFunc() {
			@Override
			protected Bundle getItemInfos() {
				Bundle bundle = new Bundle();
				bundle.putString("name", "查看合同");
				return bundle;
			}

			@Override
			protected void doItemFunc() {
				// On success the server message is always toasted. With code 0, a non-empty
				// data.url opens the web page and anything else opens the signing page; other
				// codes only toast.
				CommonLoader.getInstance().contractDetail(id, new BaseLoader.Listener<JSONObject>() {
					@Override
					public void onSuccess(JSONObject response) {
						// The loading dialog is dismissed on both success and failure.
						PromptManager.getIMPL().dismissLoadingDialog(getContext());
						ToastCompat.makeText(getContext(), response.optString("message")).show();
						if (response.optInt("code") == 0) {
							String url = null;
							try {
								JSONObject obj = response.getJSONObject("data");
								if (obj != null && obj.has("url")) {
									url = obj.optString("url");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (url == null || "".equals(url)) {
								SignContractFragment.open(getContext(), id);
							} else {
								WebPageFragment.open(getContext(), url, "");
							}
						}
					}

					@Override
					public void onFailure(int stateCode) {
						PromptManager.getIMPL().dismissLoadingDialog(getContext());
					}
				});
			}
		};
		taskException = new MoreFuncWindow.MoreFunc() {
			@Override
			protected Bundle getItemInfos() {
				Bundle bundle = new Bundle();
				bundle.putString("name", getContext().getString(R.string.order_68));
				return bundle;
			}

			@Override
			protected void doItemFunc() {
				Navigation.navigationOpen(getContext(), ExceptionFragment.class);
			}
		};
		taskService = new MoreFuncWindow.MoreFunc() {
			@Override
			protected Bundle getItemInfos() {
				Bundle bundle = new Bundle();
				bundle.putString("name", getContext().getString(R.string.order_65));
				return bundle;
			}

			@Override
			protected void doItemFunc() {
				// Opens the service window after 80 ms through a Handler bound to the calling
				// thread's looper, rather than inside this item callback.
				new Handler().postDelayed(() -> showService(), 80);
			}
		};

	}


	/**
	 * Two rows: a grey 13-size title whose click does nothing, and a row that dials a fixed
	 * number. ACTION_DIAL only opens the dialer and does not place the call.
	 */
	public void showService() {
		MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
				new MoreFuncWindow.MoreFunc() {
					@Override
					protected Bundle getItemInfos() {
						Bundle bundle = new Bundle();
						bundle.putString("name", getContext().getString(R.string.order_65));
						bundle.putInt("size", 13);
						bundle.putInt("color", getContext().getResources().getColor(R.color.c_8e8e93));
						return bundle;
					}

					@Override
					protected void doItemFunc() {

					}
				},
				new MoreFuncWindow.MoreFunc() {
					@Override
					protected Bundle getItemInfos() {
						Bundle bundle = new Bundle();
						bundle.putString("name", getContext().getString(R.string.order_66));
						return bundle;
					}

					@Override
					protected void doItemFunc() {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + "4001234567"));
						getContext().startActivity(intent);
					}
				}}).show();
	}

	/**
	 * See onState: the first drawer callback is absorbed, and later ones collapse the drawer.
	 */
	@Override
	public void onClose() {
		if (onState) {
			mScrollView.change(false);
		}
		onState = true;
	}

	@Override
	public void onOpen() {
		if (onState) {
			mScrollView.change(true);
		}
		onState = true;
	}

	@Override
	public void onAssignHeight(int height) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The map view needs the fragment's resume and pause to manage its rendering.
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared singletons so the next detail page does not start with this task's id
		// or route.
		TaskStateHelper.getInstance().destroyData();
		LatLngListManager.getInstance().clean();
		unRegisterBus();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the map save its own state alongside the fragment's.
		mMapView.onSaveInstanceState(outState);
	}


	/**
	 * Status 5 gives the first label, and any other status gives the second.
	 */
	@Override
	public void TaskDetailsRs(TaskDetailsBean.DataBean data) {
		try {
			mData = data;
			stateText.setText(mData.status == 5 ? "即将起运" : "运输途中");
			mScrollView.setData(mData, index, mPresenter);
			// The trace is requested before the route check, so it is sent even when no route
			// points exist.
			mPresenter.traceTask(id);
			// With no route points, the loading dialog is dismissed and no polyline or route is
			// drawn.
			if (LatLngListManager.getInstance().getLatLons().isEmpty()) {
				PromptManager.getIMPL().dismissLoadingDialog(getContext());
				return;
			}
			mMapView.initPolyline(LatLngListManager.getInstance().getLatLons(),
					LatLngListManager.getInstance().getCityList());
			mMapView.setRouteSearch(LatLngListManager.getInstance().getLatLons(), mData);
			mMapView.setLocation(locationText);
		} catch (Throwable e) {
			e.printStackTrace();
			PromptManager.getIMPL().dismissLoadingDialog(getContext());
		}
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_detail_6;
	}

	@Override
	public void finishPage() {
		finish();
	}


	@Subscribe
	public void onNotifyTaskEvent(NotifyTaskEvent notifyTaskEvent) {
		// A finish flag closes the page; otherwise the details are fetched again.
		if (notifyTaskEvent.finish) {
			finish();
		} else {
			requestDatas();
		}
	}

	@Subscribe
	public void onTypeEvent(TypeEvent event) {
		// Only type 99 together with the string "refresh" opens the bill-signing page.
		if (event.type == 99 && "refresh".equals(event.str)) {
			Navigation.navigationOpen(getContext(), SignBillFragment.class);
		}
	}

	@Override
	public void showToast(String message) {
		super.showToast(message);
		// Also closes the loading indicator so it does not stay up behind a message.
		dissmissLoading();
	}
}
