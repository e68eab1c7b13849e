package ru.seldaren.android.anonymouschat.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import ru.seldaren.android.anonymouschat.ConnectorActivity;
import ru.seldaren.android.anonymouschat.R;

import unnamed.ConfirmDialog;
import unnamed.FriendClickListener;
import unnamed.FriendLongClickListener;
import unnamed.FriendStore;
import unnamed.FriendStorageProvider;
import unnamed.FriendsAdapter;
import unnamed.InfoDialog;
import unnamed.ProgressPopup;

public class FriendsFragment extends Fragment {

	// Attributes
	public View rootView;
	public ListView listView;
	public GridView gridView;
	public String viewMode = "1";
	public FriendsAdapter friendsAdapter;
	public FriendStore friendStorage;
	public ActivityResultLauncher<Intent> resultLauncher;

	public InfoDialog infoDialog;
	public ConfirmDialog confirmDialog;
	public ProgressPopup progressDialog;


	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		
		// Each dialog may be null or already hidden; only one that is showing is dismissed.
		if (confirmDialog != null && confirmDialog.dialog.isShowing()) {
			/// Dismiss confirm dialog
			confirmDialog.dialog.dismiss();
		}

		if (infoDialog != null && infoDialog.dialog.isShowing()) {
			/// Dismiss info dialog
			infoDialog.dialog.dismiss();
		}

		if (progressDialog != null && progressDialog.dialog.isShowing()) {
			/// Dismiss progress dialog
			progressDialog.dialog.dismiss();
		}
		
	}

	@Override
	public final void onPause() {
		// The adapter is refreshed on each pause.
		super.onPause();
		friendsAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);

		/// Inicializar el proveedor de almacenamiento
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			// Below API 23 the storage lookup runs here as well; the Context overload below always
			// does the same lookup, so the host must implement FriendStorageProvider on every API
			// level.
			try {
				friendStorage = ((FriendStorageProvider) activity).getFriendStorage();
			} catch (ClassCastException cce) {
				throw new ClassCastException(activity + " must implement FriendStorageProvider");
			}
		}
		
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		
		/// Inicializar el proveedor de almacenamiento
		try {
			friendStorage = ((FriendStorageProvider) context).getFriendStorage();
		} catch (ClassCastException cce) {
			// Rethrown with the host in the message, so a host that does not implement
			// FriendStorageProvider fails at attach time, not later at first use of the storage.
			throw new ClassCastException(context + " must implement FriendStorageProvider");
		}

	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		if (getContext() != null) {
			/// Modo de vista por defecto y adaptador
			viewMode = getContext().getResources().getString( R.string.param_viewmode_default );
			friendsAdapter = new FriendsAdapter(getContext(), viewMode);
		}
		
		// friendStorage was read in onAttach, which runs before onCreate, so the adapter gets the
		// same storage instance the fragment uses.
		friendsAdapter.friendStorage = friendStorage;
		
		// A chat opened from this list for a share returns RESULT_OK; the share is then done.
		final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
		final ActivityResultCallback<ActivityResult> callback = result -> {
			if (result.getResultCode() == Activity.RESULT_OK) requireActivity().finish();
		};
		resultLauncher = registerForActivityResult(contract, callback);
    	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {

		rootView = layoutInflater.inflate(R.layout.fragment_friends, container, false);

		/// Inicializacion del layout
		listView = rootView.findViewById(android.R.id.list);
		gridView = rootView.findViewById(R.id.gridViewFriends);

		return rootView;
	}


	@Override
	public final void onStart() {
		super.onStart();

		// Only "2" selects the grid; "1" and any unknown mode fall through to the plain list,
		// matching getActiveAbsListView.
		switch (viewMode) {

		case "2":
			/// Grid List
			gridView.setNumColumns( getResources().getInteger(R.integer.contact_grid_columns) );
			gridView.setAdapter(friendsAdapter);
			gridView.setEmptyView( rootView.findViewById(R.id.grid_list_empty) );
			gridView.setVisibility(View.VISIBLE);
			// The scroll position is taken from the view being hidden, so switching modes keeps
			// the same first visible friend.
			gridView.setSelection( listView.getFirstVisiblePosition() );
			gridView.setOnItemClickListener( new FriendClickListener(this) );
			gridView.setOnItemLongClickListener( new FriendLongClickListener(this) );

			/// Set the following to null to ensure that they will not get shown in listView
			listView.setAdapter( null );
			listView.setVisibility(View.GONE);
			if ( listView.getEmptyView() != null ) listView.getEmptyView().setVisibility(View.GONE);
			break;

		default:
		case "1":
			/// plain List
			listView.setAdapter(friendsAdapter);
			listView.setEmptyView( rootView.findViewById(R.id.list_empty) );
			listView.setVisibility(View.VISIBLE);
			listView.setSelection( gridView.getFirstVisiblePosition() );
			listView.setOnItemClickListener( new FriendClickListener(this) );
			listView.setOnItemLongClickListener( new FriendLongClickListener(this) );

			/// Set the following to null to ensure that they will not get shown in gridView
			gridView.setAdapter( null );
			gridView.setVisibility(View.GONE);
			if ( gridView.getEmptyView() != null )  gridView.getEmptyView().setVisibility(View.GONE);
			break;
		}

		/// Si no esta listo, recargar el almacenamiento de amigos
		if (! ((ConnectorActivity) requireActivity()).isReady() ) {
			// The layout is set up either way; a reload is requested only while the host reports
			// it is not ready.
			friendStorage.reload();
		}

	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	/**
	 * Rebinds a single friend row in place, and only if it is on screen; an off-screen item is
	 * left alone and is bound when scrolled into view. Only the first row with a matching id is
	 * refreshed.
	 */
	public final void refreshItemView(long itemId) {
    		AbsListView list = getActiveAbsListView();
    		int first = list.getFirstVisiblePosition();
    		int last = list.getLastVisiblePosition();

    		/// En caso de que la vista de al frient a refrescar este visible, refrescarla.
    		for (int idx = first; idx <= last; ++idx) {
        		if (itemId == list.getItemIdAtPosition(idx)) {
            		// getChildAt counts from the first visible row, so position 12 with first
            		// visible 10 is child 2.
            		View item = list.getChildAt(idx - first);
            		list.getAdapter().getView(idx, item, list);
            		break;
        		}
    		}
	}

	/**
	 * Returns whichever view onStart made visible for the current viewMode.
	 */
	public final AbsListView getActiveAbsListView() {
    		switch (viewMode) {
    			case "2":
        			return gridView;

    			case "1":
    			default:
        			return listView;
    		}
}

}
