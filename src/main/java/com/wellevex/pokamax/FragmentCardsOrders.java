/*
 * Shows the user's orders in a paged list with swipe-to-refresh, and opens a tapped order after
 * fetching its details. Pages are requested through api.loadOrder(counter), and results arrive as
 * Otto bus events that append to oList, advance counter and stop paging once an empty page comes
 * back. Other bus events either restart paging from page 1 or remove one order from the list. A
 * tap calls api.loadSingleOrder, and the result returns through processFinish, which opens the
 * order overview screen. The bus registration made in onCreateView is undone in onDestroyView.
 */
package com.wellevex.pokamax;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventLoadOfflineOrders;
import com.wellevex.pokamax.bus.EventLoggedInStateChanged;
import com.wellevex.pokamax.bus.EventOrderInvisible;
import com.wellevex.pokamax.bus.EventStartLoadOfflineOrders;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.interfaces.AsyncResponseSingleOrder;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.OfflineOrder;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Utils;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AsyncResponseSingleOrder so that Api can hand back a single loaded order;
 * onCreateView sets this instance as api.delegateSingleOrder.
 */
public class FragmentCardsOrders extends Fragment implements AsyncResponseSingleOrder {

	private User user;
	private Api api;
	private Utils utils;

	private DaoMaster daoMaster;
	private DaoSession daoSession;

	private ListView listView;
	private ProgressBar progress;
	private TextView emptyView;
	private TextView evLogin;
	private SwipeRefreshLayout swipeRefresh;
	private SimpleDateFormat sdf;

	/**
	 * Backs the adapter, and getView and the click handler index into it by position, so every
	 * change is followed by notifyDataSetChanged on the UI thread.
	 */
	private List<OfflineOrder> oList = new ArrayList<>();

	/**
	 * Page number passed to api.loadOrder. It starts at 1, goes up after each delivered page,
	 * including an empty one, and every reset path sets it back to 1.
	 */
	private int counter = 1;
	/**
	 * Set to false once an empty page arrives, which makes loadCardsFromServer stop requesting
	 * pages.
	 */
	private boolean loadMore = true;
	/**
	 * True from a page request until its EventLoadOfflineOrders arrives, so a second request is
	 * not sent while one is in flight.
	 */
	private boolean isLoading = false;
	/**
	 * Set when the login screen is opened from evLogin, so onResume reloads the list once on
	 * return.
	 */
	private boolean fromLogin = false;

	// handler for finish on completed swipe refresh
	Runnable runnableRefreshComplete = new Runnable() {

		@Override
		public void run() {
			// Stops the swipe-refresh spinner; finishLoading posts this through a Handler.
			swipeRefresh.setRefreshing(false);
		}
	};

	// custom array adapter
	public class ArrAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return oList.size();
		}

		@Override
		public Object getItem(final int position) {
			// Returns the position, not the order, so callers read oList directly.
			return position;
		}

		/**
		 * Ids are compared as strings, ignoring case, because getId() is joined with an empty
		 * string. Only the first match is removed, and returning right away avoids walking indices
		 * that shifted after the removal. An unknown id leaves the list as it was.
		 */
		public void deleteOrder(final String orderId) {
			for (int i = 0; i < getCount(); i++) {
				String compareid = oList.get(i).getId() + "";
				if (compareid.equalsIgnoreCase(orderId)) {
					oList.remove(i);
					notifyDataSetChanged();
					return;
				}
			}
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			ViewHolder holder = null;
			View view = null;
			// Row recycling: a new row inflates the layout and caches its child views in a
			// ViewHolder tag, and a recycled row reuses that holder.
			if (convertView == null) {
				holder = new ViewHolder();

				view = getActivity().getLayoutInflater().inflate(R.layout.item_mycards, null);
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.date = (TextView) view.findViewById(R.id.date);
				holder.card = (ImageView) view.findViewById(R.id.picture);
				holder.status = (LinearLayout) view.findViewById(R.id.status);

				holder.shadowBottom = (ImageView) view.findViewById(R.id.shadowBottom);
				holder.shadowTop = (ImageView) view.findViewById(R.id.shadowTop);
				holder.shadowRight = (ImageView) view.findViewById(R.id.shadowRight);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			OfflineOrder oo = oList.get(position);

			if (oo.getCreatedAt() != null)
				holder.date.setText(sdf.format(oo.getCreatedAt()));

			// status

			TextView v = new TextView(getActivity());
			// A new badge view is built on every bind, and removeAllViews below keeps exactly one
			// per row. The background is picked by a case-insensitive match on the payment string,
			// and a value outside the listed ones gets no background.
			v.setText(oo.getPayment(getActivity()));
			v.setTextColor(getResources().getColor(R.color.white));
			v.setTextSize(12);
			if (oo.getPayment().equalsIgnoreCase("paid")) {
				v.setBackgroundResource(R.drawable.card_send);
			}
			if (oo.getPayment().equalsIgnoreCase("outstanding")) {
				v.setBackgroundResource(R.drawable.card_readyforpayment);
			}
			if (oo.getPayment().equalsIgnoreCase("canceled") || oo.getPayment().equalsIgnoreCase("reversed")) {
				v.setBackgroundResource(R.drawable.card_canceled);
			}
			if (oo.getPayment().equalsIgnoreCase("pending")) {
				v.setBackgroundResource(R.drawable.card_edit);
			}
			v.setPadding(10, 10, 10, 10);
			holder.status.removeAllViews();
			holder.status.addView(v);

			// images
			if (oo.isGreetingCard()) {
				// For greeting cards the right and top shadow views travel to the image listener
				// through the card's tag (right at index 0, top at 1), because which one shows
				// depends on the loaded image's shape. Other cards clear the tag so the listener
				// skips that step.
				holder.shadowBottom.setVisibility(View.INVISIBLE);
				ArrayList<ImageView> imagesToHandle = new ArrayList<>();
				imagesToHandle.add(holder.shadowRight);
				imagesToHandle.add(holder.shadowTop);
				holder.card.setTag(imagesToHandle);
			} else {
				holder.shadowBottom.setVisibility(View.VISIBLE);
				holder.card.setTag(null);
				holder.shadowRight.setVisibility(View.GONE);
				holder.shadowTop.setVisibility(View.INVISIBLE);
			}
			ImageLoader.getInstance(getActivity()).displayImage(oo.getThumb_url_frontcard(), holder.card, ImageLoader.options_with_header,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String view, View imageView) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// A landscape bitmap, for example 400x300, is stretched with FIT_XY,
							// while a square or portrait one is fitted centered.
							if (loadedImage.getWidth() > loadedImage.getHeight()) {
								((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
							} else {
								((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
							}
							// A null tag marks a non-greeting card, whose shadows getView has
							// already set.
							if (view.getTag() == null) {
								return;
							}
							ArrayList<ImageView> imagesToHandle = (ArrayList<ImageView>) view.getTag();
							ImageView shadowRight = imagesToHandle.get(0);
							ImageView shadowTop = imagesToHandle.get(1);
							// A landscape greeting card shows the right shadow, and any other
							// shape shows the top shadow.
							if (loadedImage.getWidth() > loadedImage.getHeight()) {
								shadowRight.setVisibility(View.VISIBLE);
								shadowTop.setVisibility(View.INVISIBLE);
							} else {
								shadowRight.setVisibility(View.GONE);
								shadowTop.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});

			return view;
		}
	}

	class ViewHolder {
		TextView name;
		ImageView card;
		ImageView shadowTop;
		ImageView shadowBottom;
		ImageView shadowRight;
		TextView date;
		LinearLayout status;
	}

	private ArrAdapter mAdapter;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_mycards, container, false);

		// register bus
		BusProvider.getInstance().register(this);

		// Api, Utils and the user are created again each time the view is created.
		api = new Api(getActivity());
		utils = new Utils(getActivity());
		user = api.getUser();

		sdf = new SimpleDateFormat(getString(R.string.SIMPLEDATEFORMAT));

		// connect to database
		daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
		daoSession = daoMaster.newSession();

		// set listener for single order to process if user click on order
		api.delegateSingleOrder = this;

		// define views
		listView = (ListView) v.findViewById(R.id.listView);
		progress = (ProgressBar) v.findViewById(R.id.progress);
		swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh);
		emptyView = (TextView) v.findViewById(R.id.empty_view);
		evLogin = (TextView) v.findViewById(R.id.ev_login);

		// Opening login from here sets fromLogin, so onResume loads the orders after the login
		// screen closes.
		evLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// set from login
				fromLogin = true;
				// start login activity
				Intent intent = new Intent(getActivity(), ActivityLogin.class);
				startActivity(intent);
			}
		});

		listView.setEmptyView(emptyView);

		// prepare array adapter
		mAdapter = new ArrAdapter();
		listView.setAdapter(mAdapter);

		// define listener to open single order
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				OfflineOrder oo = oList.get(position);
				action(oo);
			}
		});

		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Resets paging before reloading. isLoading must be cleared too, or the guard in
				// loadCardsFromServer would treat a request as still in flight and skip the
				// reload.
				oList.clear();
				mAdapter.notifyDataSetChanged();
				isLoading = false;
				counter = 1;
				loadMore = true;
				loadCardsFromServer();
			}
		});

		// Requests the first page as soon as the view exists.
		loadCardsFromServer();

		return v;
	}

	// click on single order for personal data
	public void action(final OfflineOrder oo) {
		// The spinner shown here is hidden again in processFinish.
		api.loadSingleOrder(oo);
		progress.setVisibility(View.VISIBLE);
	}

	// callback with single order
	@Override
	public void processFinish(final OfflineOrder oo) {
		// The result can arrive after the fragment is detached, when getActivity would no longer
		// be usable. A null order means loading failed and only shows a toast.
		if (!isAdded()) {
			return;
		}
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
		if (oo == null) {
			// generell error
			Toast.makeText(getActivity(), getActivity().getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
			return;
		}
		// start single order view
		Intent intent = new Intent(getActivity(), ActivityOrderOverview.class);
		intent.putExtra("OFFLINEORDER", oo);
		startActivity(intent);
	}

	// send command to server to load cards
	private void loadCardsFromServer() {
		// When paging is finished or a request is pending, this only stops the refresh spinner and
		// clears the list, without sending a request.
		if (!loadMore || isLoading) {
			finishLoading();
			oList.clear();
			mAdapter.notifyDataSetChanged();
			return;
		}
		progress.setVisibility(View.VISIBLE);
		isLoading = true;
		// The page arrives later as EventLoadOfflineOrders.
		api.loadOrder(counter);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// analytics
		Analytics.getInstance(getActivity()).analyze_Page("ActivityCards.FragmentCardsOrders");
		// set empty text
		emptyView.setText(getActivity().getString(R.string.mycards_emptyview_orders));
		// set login
		evLogin.setVisibility(View.GONE);
		// check if from login
		if (fromLogin == true) {
			// Cleared before loading so that only one reload happens per return from the login
			// screen.
			fromLogin = false;
			// if there is a login and we loaded the overview force load cards
			loadCardsFromServer();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unregister bus
		BusProvider.getInstance().unregister(this);
	}

	// callback for order invisible
	@Subscribe
	public void handleButtonPress(final EventOrderInvisible event) {

		// Bus events can arrive while the fragment is detached or its activity is finishing, so
		// they are dropped then.
		if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
			return;
		}

		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (getActivity() == null || !isAdded()) {
					return;
				}
				// The order is removed only when hiding it succeeded.
				if (event.success) {
					// remove from list
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mAdapter.deleteOrder(event.orderId);

						}
					});
				}
			}
		});
	}

	// callback for loaded orders
	@Subscribe
	public void handleButtonPress(final EventLoadOfflineOrders event) {
		// make sure fragment is added
		if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
			return;
		}

		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A null list only clears the spinner and isLoading, and leaves counter, loadMore
				// and oList unchanged. For example, pages 1 and 2 with 10 orders each and an empty
				// page 3 give 20 rows, counter 4 and loadMore false.
				progress.setVisibility(View.GONE);
				finishLoading();
				isLoading = false;

				if (event.offlineOrders != null) {
					if (event.offlineOrders.size() == 0) {
						loadMore = false;
					}
					counter++;
					oList.addAll(event.offlineOrders);

					// The empty view is set explicitly here, in addition to listView.setEmptyView.
					if (oList.size() > 0) {
						emptyView.setVisibility(View.GONE);
					} else {
						emptyView.setVisibility(View.VISIBLE);
					}

					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	// callback to start the server load
	@Subscribe
	public void handleButtonPress(final EventStartLoadOfflineOrders event) {
		// make sure fragment is added
		if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
			return;
		}

		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Restarts paging from page 1 with an empty list, the same steps as a swipe
				// refresh.
				oList.clear();
				mAdapter.notifyDataSetChanged();
				isLoading = false;
				counter = 1;
				loadMore = true;
				loadCardsFromServer();
			}
		});
	}

	// callback if user is logged in and / or out
	@Subscribe
	public void handleButtonPress(final EventLoggedInStateChanged event) {
		// make sure fragment is added
		if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
			return;
		}

		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A login or logout reloads from page 1, so the list shows the current user's
				// orders.
				oList.clear();
				mAdapter.notifyDataSetChanged();
				counter = 1;
				loadMore = true;
				isLoading = false;
				loadCardsFromServer();
			}
		});
	}

	// stop refresh
	private void finishLoading() {
		// set refresh ui false
		new Handler().post(runnableRefreshComplete);
	}

}
