/*
 * Shows the signed-in user's pending and joined private kitchens in two lists. From a bottom sheet
 * the user can cancel a pending request or leave a joined kitchen. onViewCreated builds the
 * mappers, lists and sheets, then requests the kitchens, and the response callback fills both
 * adapters. A row's more-options click stores the chosen index in selectedPosition and opens the
 * matching sheet. The sheet action sets isPendingKitchenRequest and calls the buyer operations
 * mapper; its success callback removes the stored item from the adapter that flag points to and
 * clears both fields.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.JoinedKitchensAdapter;
import com.dortarel.foodybuddy.adapters.PendingKitchensAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.PrivateKitchenBuyerOperationsMapper;
import com.dortarel.foodybuddy.newmappers.PrivateKitchenMapper;
import com.dortarel.foodybuddy.retrofit.responses.JoinKitchenResponse;
import com.dortarel.foodybuddy.retrofit.responses.LeaveKitchenResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchen;
import com.dortarel.foodybuddy.retrofit.responses.UserPrivateKitchensResponse;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchensFoodyLandingPageActivity;
import com.dortarel.foodybuddy.utils.DividerItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class UserKitchensFragment extends Fragment {

	public RecyclerView pendingKitchensRecyclerView, joinedKitchensRecyclerView;

	/**
	 * Two managers are kept because a RecyclerView LayoutManager can be attached to only one
	 * RecyclerView at a time.
	 */
	public LinearLayoutManager mLayoutManager, mLayoutManager1;

	//Bottom Sheet Dialog variables
	public BottomSheetDialog joinedKitchensBottomSheetDialog, pendingKitchensBottomSheetDialog;

	public View joinedKitchensView, pendingKitchensView;

	public LinearLayout leaveKitchenLayout, reportKitchenLayout, cancelKitchenRequestLayout;

	public PrivateKitchenMapper privateKitchenMapper;

	public Preferences preferences;

	public UserPrivateKitchensResponse kitchensResponse;

	public PendingKitchensAdapter pendingKitchensAdapter;

	public JoinedKitchensAdapter joinedKitchensAdapter;

	public PrivateKitchenBuyerOperationsMapper buyerOperationsMapper;

	/**
	 * Index of the row whose options sheet was last opened, or -1 for none;
	 * handleKitchenEditSuccess sets it back to -1 after each successful edit.
	 */
	public int selectedPosition = -1;

	/**
	 * Chooses which adapter handleKitchenEditSuccess removes from: true means the pending list
	 * after a cancel, false means the joined list after a leave.
	 */
	public boolean isPendingKitchenRequest = false;

	//Interface for the adapter, to capture the clicks of the view for respective fields
	public PendingKitchensAdapter.OnViewClickListener viewClickListener =
			new PendingKitchensAdapter.OnViewClickListener() {

				// The host activity must be a PrivateKitchensFoodyLandingPageActivity; any other
				// host makes this cast throw ClassCastException.
				@Override
				public void onExploreMore() {
					((PrivateKitchensFoodyLandingPageActivity) getActivity()).discoverKitchens();

				}

				@Override
				public void onMoreOptions(int position) {
					// The adapter position is shifted down by one before it is used with getItem,
					// so a click at position 3 selects item index 2, and position 0 gives -1,
					// which the sheet actions treat as no selection.
					selectedPosition = position - 1;
					// The joined-kitchen sheet is hidden first so only one options sheet is on
					// screen.
					if (null != joinedKitchensBottomSheetDialog && joinedKitchensBottomSheetDialog.isShowing())
						joinedKitchensBottomSheetDialog.hide();

					pendingKitchensBottomSheetDialog.show();
				}
			};

	public JoinedKitchensAdapter.OnViewClickListener joinedMoreClickListener =
			new JoinedKitchensAdapter.OnViewClickListener() {
				@Override
				public void onMoreOptions(int position) {
					selectedPosition = position - 1;
					if (null != pendingKitchensBottomSheetDialog && pendingKitchensBottomSheetDialog.isShowing())
						pendingKitchensBottomSheetDialog.hide();
					joinedKitchensBottomSheetDialog.show();
				}
			};

	public View.OnClickListener reportKitchenListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only closes the sheet; no report request is sent from here.
			joinedKitchensBottomSheetDialog.hide();
		}
	};

	/**
	 * Listener implementation of getUserKitchens api call
	 * Handles the api response of successful or a failed event
	 */
	public PrivateKitchenMapper.UserPrivateKitchenListener userPrivateKitchenListener =
			new PrivateKitchenMapper.UserPrivateKitchenListener() {

				@Override
				public void onSuccess(UserPrivateKitchensResponse response) {
					// A null response or null data leaves both lists as they are, and each
					// sub-list is checked on its own, so a response with only joined or only
					// pending kitchens still fills what it has.
					if (null != response && null != response.getUserPrivateKitchensData()) {

						if (null != response.getUserPrivateKitchensData().getJoinedKitchens())
							joinedKitchensAdapter
									.addAll(response.getUserPrivateKitchensData().getJoinedKitchens());

						if (null != response.getUserPrivateKitchensData().getExploreData() &&
								null != response.getUserPrivateKitchensData().getExploreData().getKitchenCount())
							pendingKitchensAdapter
									.setKitchensCount(response.getUserPrivateKitchensData().getExploreData().getKitchenCount());

						if (null != response.getUserPrivateKitchensData().getPendingKitchens())
							pendingKitchensAdapter
									.addAll(response.getUserPrivateKitchensData().getPendingKitchens());

						FoodyBuddyApplication.hideProgressDialog();

					}

				}

				@Override
				public void onError(String error) {

				}
			};

	/**
	 * Listener implementation of cancel kitchen request api call
	 * Handles the api response of successful or a failure event
	 */
	public PrivateKitchenBuyerOperationsMapper.PrivateKitchenListener privateKitchenListener = new PrivateKitchenBuyerOperationsMapper.PrivateKitchenListener() {
		@Override
		public void onSuccess(JoinKitchenResponse response) {
			// This callback and the leave callback both lead to handleKitchenEditSuccess; the list
			// that changes is chosen by isPendingKitchenRequest, not by which callback fired.
			if (null != response && response.getSuccess()) {
				if (selectedPosition != -1)
					handleKitchenEditSuccess();
			}
		}

		@Override
		public void onError(String error) {

		}
	};

	/**
	 * Listener implementation of leavekitchen api call
	 * Handles the api response of successful or a failure event
	 */
	public PrivateKitchenBuyerOperationsMapper.LeaveKitchenListener leaveKitchenListener2 =
			new PrivateKitchenBuyerOperationsMapper.LeaveKitchenListener() {
				@Override
				public void onSuccess(LeaveKitchenResponse response) {

					if (null != response && response.getSuccess()) {
						if (selectedPosition != -1)
							handleKitchenEditSuccess();
					}
				}

				@Override
				public void onError(String error) {

				}
			};

	public View.OnClickListener leaveKitchenListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			joinedKitchensBottomSheetDialog.hide();
			// The request names the kitchen only by its id, so nothing is sent when there is no
			// selection, no item at that index, or no id.
			if (selectedPosition != -1 && null != joinedKitchensAdapter
					&& null != joinedKitchensAdapter.getItem(selectedPosition)
					&& null != joinedKitchensAdapter.getItem(selectedPosition).getId()) {
				// Set before the request so the success callback removes the item from the joined
				// list.
				isPendingKitchenRequest = false;

				buyerOperationsMapper.leaveKitchen(leaveKitchenListener2, joinedKitchensAdapter.getItem(selectedPosition).getId());
			}
		}
	};

	public View.OnClickListener cancelKitchenListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			pendingKitchensBottomSheetDialog.hide();
			if (selectedPosition >= 0 && null != pendingKitchensAdapter
					&& null != pendingKitchensAdapter.getItem(selectedPosition)
					&& null != pendingKitchensAdapter.getItem(selectedPosition).getId()) {
				// Set before the request so the success callback removes the item from the pending
				// list.
				isPendingKitchenRequest = true;
				buyerOperationsMapper.cancelKitchenRequest(privateKitchenListener,
						pendingKitchensAdapter.getItem(selectedPosition).getId());
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_user_kitchens, container, false);

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Order matters here. The mappers and preferences must exist before getUserKitchens uses
		// them, and the adapters from setKitchensView must exist before the response callback
		// fills them, so the kitchens are requested last.
		privateKitchenMapper = new PrivateKitchenMapper(getActivity());

		preferences=new Preferences(getActivity());

		kitchensResponse = new UserPrivateKitchensResponse();

		buyerOperationsMapper = new PrivateKitchenBuyerOperationsMapper(getActivity());

		setKitchensView(view);

		setBottomSheetDialogs();

		getUserKitchens();

	}

	/**
	 * 	Function to set recyclerview for the Pending & Joined kitchens
	 *
	 * @param view returns the view of the parent.
	 */
	private void setKitchensView(@NonNull View view) {

		pendingKitchensRecyclerView = view.findViewById(R.id.user_pending_kitchens_recyclerview);

		joinedKitchensRecyclerView = view.findViewById(R.id.user_joined_kitchens_recyclerview);

		// Layout managers and dividers are set right after the two views are found and before the
		// adapters are attached.
		adjustTheRecyclerViewAccordingly();

		joinedKitchensAdapter = new JoinedKitchensAdapter(getActivity(), joinedMoreClickListener);

		pendingKitchensAdapter = new PendingKitchensAdapter(getActivity(), viewClickListener);

		joinedKitchensRecyclerView.setAdapter(joinedKitchensAdapter);

		pendingKitchensRecyclerView.setAdapter(pendingKitchensAdapter);

	}

	/**
	 * 	Function to
	 *  setup the recyclerview for the kitchens lists
	 *
	 */
	private void adjustTheRecyclerViewAccordingly() {

		mLayoutManager = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);

		joinedKitchensRecyclerView.setLayoutManager(mLayoutManager);

		joinedKitchensRecyclerView.setHasFixedSize(true);

		// Nested scrolling is turned off for each list, so neither list takes part in nested
		// scrolling with an enclosing scrolling parent.
		joinedKitchensRecyclerView.setNestedScrollingEnabled(false);

		joinedKitchensRecyclerView.addItemDecoration(new DividerItemDecoration(
				joinedKitchensRecyclerView.getContext(), mLayoutManager.getOrientation()));

		mLayoutManager1 = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);

		pendingKitchensRecyclerView.setLayoutManager(mLayoutManager1);

		pendingKitchensRecyclerView.setHasFixedSize(true);

		pendingKitchensRecyclerView.setNestedScrollingEnabled(false);

		pendingKitchensRecyclerView.addItemDecoration(new DividerItemDecoration(
				pendingKitchensRecyclerView.getContext(), mLayoutManager1.getOrientation()));

	}

	/**
	 * 	Function to
	 *  getUserKitchens from the api call
	 *
	 */
	private void getUserKitchens() {
		FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
		// The access token and hub id are read from Preferences at call time; the result comes
		// back in userPrivateKitchenListener.
		privateKitchenMapper.getUserPrivateKitchen(userPrivateKitchenListener, preferences.getAccessToken(), preferences.getHubID());

	}

	/**
	 * 	Function to
	 *  setBottomSheetDialog
	 *
	 */
	private void setBottomSheetDialogs() {
		joinedKitchensBottomSheetDialog = new BottomSheetDialog(getActivity());

		// Inflated with a null parent because the view goes to the dialog through setContentView
		// below rather than into a layout here.
		joinedKitchensView = getLayoutInflater().inflate(R.layout.bottom_sheet_joined_kitchens, null);

		leaveKitchenLayout = joinedKitchensView.findViewById(R.id.leave_kitchen_layout);

		reportKitchenLayout = joinedKitchensView.findViewById(R.id.report_kitchen_layout);

		leaveKitchenLayout.setOnClickListener(leaveKitchenListener);

		reportKitchenLayout.setOnClickListener(reportKitchenListener);

		joinedKitchensBottomSheetDialog.setContentView(joinedKitchensView);

		pendingKitchensBottomSheetDialog = new BottomSheetDialog(getActivity());

		pendingKitchensView = getLayoutInflater().inflate(R.layout.bottom_sheet_pending_kitchens, null);

		cancelKitchenRequestLayout = pendingKitchensView.findViewById(R.id.cancel_request);

		cancelKitchenRequestLayout.setOnClickListener(cancelKitchenListener);

		pendingKitchensBottomSheetDialog.setContentView(pendingKitchensView);

	}

	private void handleKitchenEditSuccess() {

		if (selectedPosition != -1) {
			if (!isPendingKitchenRequest) {
				// Bounds check before removal: with 3 items, a selectedPosition of 2 passes (3 >=
				// 3) while 3 is skipped, so an index past the end removes nothing.
				if (joinedKitchensAdapter.getItemCount() >= selectedPosition + 1) {

					// The item is removed by object from the adapter's backing list, and
					// notifyDataSetChanged then redraws the whole list.
					joinedKitchensAdapter.getItems().remove(joinedKitchensAdapter.getItem(selectedPosition));

					joinedKitchensAdapter.notifyDataSetChanged();
				}
			} else {
				if (pendingKitchensAdapter.getItemCount() >= selectedPosition + 1) {

					pendingKitchensAdapter.getItems().remove(pendingKitchensAdapter.getItem(selectedPosition));

					pendingKitchensAdapter.notifyDataSetChanged();
				}
			}
		}

		// Cleared whether or not an item was removed, so a later callback cannot act on the same
		// selection again.
		selectedPosition = -1;
		isPendingKitchenRequest = false;
	}

}
