/*
 * Shows two history pages in a pager: scanned results on page 0 and created codes on page 1. Each
 * page is an EmptyRecyclerView whose adapter is given a list this fragment owns. View models
 * scoped to this fragment supply repository DAOs. onResume observes their getAll() streams with
 * observers built in onViewCreated, so onViewCreated must run first. A delete mode, tracked by
 * deleteModeEnabled, lets items be flagged. Both the back callback and updateDeleteIcons leave
 * delete mode by clearing each flagged item's deleteType and selected flags, emptying the matching
 * selection list and refreshing the adapter. Views found by id are cached in viewCache until the
 * view is destroyed or clearViews runs.
 */
package app.scan.ui;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.tabs.BaseFragment;
import app.tabs.CreatedItemsAdapter;
import app.tabs.SavedItemsAdapter;
import created.CreatedItemsObserver;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import repository.CreatedItemsRepository;
import repository.ScannedItemsRepository;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.EmptyRecyclerView;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.SmartViewPager;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;
import scanned.ScannedItemsObserver;
import viewmodel.items.CreatedItemsViewModel;
import viewmodel.items.ScannedItemsViewModel;

public final class HistoryFragment extends BaseFragment {
    public ScannedItemsViewModel scannedItemsViewModel;
    public CreatedItemsViewModel createdItemsViewModel;
    public View rootView;
    public static final int INITIAL_PAGE = 0;
    /**
     * Holds views found by findViewByIdCached, keyed by resource id. The entries point into the
     * current view hierarchy, so onDestroyView and clearViews empty the map; otherwise it would
     * hand back views from a discarded layout.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * A boxed flag that is always compared with Intrinsics.areEqual, so a null value reads as "not
     * in delete mode" instead of throwing.
     */
    public Boolean deleteModeEnabled;
    public Observer<List<ResultModel>> scannedItemsObserver;
    /**
     * The same list object is handed to scannedItemsAdapter, and both the back handler and
     * updateDeleteIcons pass it back through updateItems after changing item flags.
     */
    public List<ResultModel> scannedItems;
    /**
     * Holds the items picked in delete mode on the Scan page. It is emptied whenever delete mode
     * is left, so the next round of selection starts with nothing chosen.
     */
    public List<ResultModel> scannedSelection;
    public List<AfterCreateValuesModel> createdItems;
    /**
     * The Create page's counterpart of scannedSelection; it is emptied under the same conditions.
     */
    public List<AfterCreateValuesModel> createdSelection;
    public Observer<List<AfterCreateValuesModel>> createdItemsObserver;
    public SavedItemsAdapter scannedItemsAdapter;
    public CreatedItemsAdapter createdItemsAdapter;

    /**
     * Starts outside delete mode with four empty lists, so the adapters and the back handler have
     * non-null lists before any data arrives.
     */
    public HistoryFragment() {
        deleteModeEnabled = false;
        scannedItems = new ArrayList<>();
        scannedSelection = new ArrayList<>();
        createdItems = new ArrayList<>();
        createdSelection = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Because the callback is registered with this fragment as lifecycle owner, it
                // runs only while the fragment is at least started and is removed when the
                // fragment is destroyed. It is created enabled, so it takes every back press in
                // that window.
                dispatcher.addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // In delete mode, back leaves delete mode instead of the screen. Only the
                        // visible page is reset: page 0 means scanned items and any other page
                        // means created items.
                        if (Intrinsics.areEqual(deleteModeEnabled, true)) {
                            deleteModeEnabled = false;

                            // Check the current page and clear its selection
                            SmartViewPager smartViewPager = (SmartViewPager) findViewByIdCached(R.id.smartViewPager);
                            int currPage = smartViewPager.getCurrentItem();

                            if (currPage == 0) {
                                // Handle ScannedItems
                                List<ResultModel> selectedItems = new ArrayList<>();
                                for (ResultModel item : scannedItems) {
                                    // Only items whose deleteType is true are reset. Unflagged
                                    // items keep their selected value untouched.
                                    if (Intrinsics.areEqual(item.getDeleteType(), true)) {
                                        selectedItems.add(item);
                                    }
                                }

                                for (ResultModel selectedItem : selectedItems) {
                                    selectedItem.setDeleteType(false); // Reset deleteType to false
                                    selectedItem.setSelected(false);
                                }
                                scannedSelection.clear();
                                // The adapter is refreshed so rows redraw without their delete and
                                // selection state.
                                scannedItemsAdapter.updateItems(scannedItems); // Update your adapter with the new list
                            } else {
                                // Handle CreatedItems
                                List<AfterCreateValuesModel> selectedCreatedItems = new ArrayList<>();
                                for (AfterCreateValuesModel item : createdItems) {
                                    if (Intrinsics.areEqual(item.getDeleteType(), true)) {
                                        selectedCreatedItems.add(item);
                                    }
                                }

                                for (AfterCreateValuesModel selectedCreatedItem : selectedCreatedItems) {
                                    selectedCreatedItem.setDeleteType(false);
                                    selectedCreatedItem.setSelected(false);
                                }
                                createdSelection.clear();
                                // Same refresh for the Create page.
                                createdItemsAdapter.updateItems(createdItems);
                            }

                            // Hide the select all icon
                            ImageView selectAllIcon = (ImageView) findViewByIdCached(R.id.history_selectall_icon);
                            if (selectAllIcon != null) {
                                selectAllIcon.setVisibility(View.GONE);
                            }


                        }
                        else {
                            // The callback is disabled before calling onBackPressed so the
                            // dispatcher skips it and runs the next handler or the default back
                            // action; otherwise the call would come straight back here and loop.
                            setEnabled(false);

                            // Check that the activity is not null
                            ComponentActivity activity = getActivity();
                            if (activity != null) {
                                activity.onBackPressed(); // Manually trigger the back press after disabling
                            }
                            // It is re-enabled afterwards so later back presses on this screen are
                            // intercepted again.
                            setEnabled(true);
                        }
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in rootView because onViewCreated and updateDeleteIcons search it
        // directly instead of using the view passed in.
        rootView = inflater.inflate(R.layout.fragment_main_history, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new layout is inflated the next time the view is created, so cached entries would
        // point at detached views.
        viewCache.clear(); // Clear view cache on destroy

    }

    @Override
    public void onResume() {
        // Both DAO streams are observed with the view lifecycle owner, so updates stop when the
        // view is destroyed. This relies on the view models and observers that onViewCreated sets,
        // which runs before onResume.
        super.onResume();

        // Observe the scanned items
        ((ScannedItemsRepository) scannedItemsViewModel.repository.getValue()).dao.getAll().observe(getViewLifecycleOwner(), scannedItemsObserver);

        // Observe the created items
        ((CreatedItemsRepository) createdItemsViewModel.repository.getValue()).dao.getAll().observe(getViewLifecycleOwner(), createdItemsObserver);

    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This is the same view onCreateView returned, which the framework also passes in as view.
        View root = rootView;

        Application application = requireActivity().getApplication();
        // The Android view model factory builds both view models from the application. Keying them
        // to this fragment's ViewModelStore scopes them to this fragment and keeps them across
        // configuration changes.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStore(), factory);
        scannedItemsViewModel = viewModelProvider.get(ScannedItemsViewModel.class);
        createdItemsViewModel = viewModelProvider.get(CreatedItemsViewModel.class);

        SmartViewPager smartViewPager = root == null ? null : (SmartViewPager) root.findViewById(R.id.smartViewPager);
        if (smartViewPager != null) {
            // TabTitleProvider supplies the page titles. The tab strip is then bound to the same
            // pager, so tabs and pages switch together.
            smartViewPager.setPageTitleCallBack(new TabTitleProvider(this));
        }
        TabLayout tabLayout = root == null ? null : (TabLayout) root.findViewById(R.id.smartPagerTab);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(root == null ? null : (SmartViewPager) root.findViewById(R.id.smartViewPager));
        }

        // Sets up the Scan page's empty state (image, text, button label and button action),
        // looking up scanHistoryRecyclerView again for each step.
        EmptyRecyclerView emptyRecyclerView = root == null ? null : (EmptyRecyclerView) root.findViewById(R.id.scanHistoryRecyclerView);
        if (emptyRecyclerView != null) {
            emptyRecyclerView.setEmptyImage(R.drawable.ic_empty_screen_of_history);
        }
        EmptyRecyclerView emptyTextRecyclerView = root == null ? null : (EmptyRecyclerView) root.findViewById(R.id.scanHistoryRecyclerView);
        if (emptyTextRecyclerView != null) {
            emptyTextRecyclerView.setEmptyText(R.string.no_history_found);
        }

        // The empty button lives inside the empty recycler view
        EmptyRecyclerView emptyButtonParent = root == null ? null : (EmptyRecyclerView) root.findViewById(R.id.scanHistoryRecyclerView);
        AppCompatButton emptyButton = emptyButtonParent == null ? null : (AppCompatButton) emptyButtonParent.findViewById(R.id.empty_button);
        if (emptyButton != null) {
            emptyButton.setText(R.string.scan_qr_txt);
        }
        EmptyRecyclerView clickButtonParent = root == null ? null : (EmptyRecyclerView) root.findViewById(R.id.scanHistoryRecyclerView);
        AppCompatButton clickButton = clickButtonParent == null ? null : (AppCompatButton) clickButtonParent.findViewById(R.id.empty_button);
        if (clickButton != null) {
            // The action is attached only when empty_button exists inside the recycler view. The
            // lambda returns Unit.INSTANCE because setEmptyAction takes a Kotlin function, and a
            // tap is passed to BackToFirstTabListener.
            clickButtonParent.setEmptyAction(0, R.string.scan_qr_txt, v -> { new BackToFirstTabListener(this).onClick(v); return Unit.INSTANCE; });
        }

        SmartViewPager pageChangeViewPager = root == null ? null : (SmartViewPager) root.findViewById(R.id.smartViewPager);
        if (pageChangeViewPager != null) {
            pageChangeViewPager.addOnPageChangeListener(new PagerChangeListener(this));
        }



        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()); // Use the activity as the context
        // Reverse layout together with stackFromEnd draws the list from its last element to its
        // first, so the most recently appended item in scannedItems is shown first.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        EmptyRecyclerView listRecyclerView = root == null ? null : (EmptyRecyclerView) root.findViewById(R.id.scanHistoryRecyclerView);

        RecyclerView recyclerView = listRecyclerView == null ? null : listRecyclerView.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The adapter is built only while the fragment is attached to an activity; otherwise
            // scannedItemsAdapter stays null. ItemSelectionCallback receives this fragment, the
            // activity and the root view.
            scannedItemsAdapter = new SavedItemsAdapter(activity, scannedItems, new ItemSelectionCallback(this, activity, root));
        }

        EmptyRecyclerView adapterRecyclerView = root == null ? null : (EmptyRecyclerView) root.findViewById(R.id.scanHistoryRecyclerView);
        if (adapterRecyclerView != null) {
            adapterRecyclerView.setAdapter(scannedItemsAdapter);
        }

        // A second manager is needed because a LayoutManager already attached to one RecyclerView
        // is rejected by another.
        LinearLayoutManager createdItemsLayoutManager = new LinearLayoutManager(getActivity()); // Create a separate LayoutManager
        createdItemsLayoutManager.setReverseLayout(true);
        createdItemsLayoutManager.setStackFromEnd(true);
        // The Create page: the same list and empty state as the Scan page, over createdItems.
        EmptyRecyclerView createdRecyclerView = root == null ? null : (EmptyRecyclerView) root.findViewById(R.id.createHistoryRecyclerView);
        // The Create page is set up only when both its view and an activity exist; otherwise
        // createdItemsAdapter stays null. Its empty action is the same one the Scan page uses.
        if (createdRecyclerView != null && activity != null) {
            createdRecyclerView.setEmptyImage(R.drawable.ic_empty_screen_of_history);
            createdRecyclerView.setEmptyText(R.string.no_history_found);
            createdRecyclerView.setEmptyAction(0, R.string.scan_qr_txt, v -> { new BackToFirstTabListener(this).onClick(v); return Unit.INSTANCE; });
            createdRecyclerView.getRecyclerView().setLayoutManager(createdItemsLayoutManager);
            createdItemsAdapter = new CreatedItemsAdapter(activity, createdItems, new CreatedItemSelectionCallback(this, activity, root));
            createdRecyclerView.setAdapter(createdItemsAdapter);
        }


        // The observers are built here but attached in onResume. Each is given this fragment and
        // the root view.
        scannedItemsObserver = new ScannedItemsObserver(this, root);
        createdItemsObserver = new CreatedItemsObserver(this, root);



        ImageView historyDeleteIcon = root == null ? null : (ImageView) root.findViewById(R.id.history_delete_icon);
        if (historyDeleteIcon != null) {
            // Taps on the delete icon go to DeleteClickListener, which is given this fragment and
            // the root view.
            historyDeleteIcon.setOnClickListener(new DeleteClickListener(this, root));
        }


        ImageView historySelectAllIcon = root == null ? null : (ImageView) root.findViewById(R.id.history_selectall_icon);
        if (historySelectAllIcon != null) {
            // SelectAllClickListener takes the root view first and the fragment second, the
            // reverse of the other listeners.
            historySelectAllIcon.setOnClickListener(new SelectAllClickListener(root, this));
        }




    }

    // Function to find a view by ID and cache it
    public View findViewByIdCached(int id) {
        // Check if the view is already cached
        View cachedView = viewCache.get(id);
        // A miss is not stored, whether because getView() is null or the id is absent, so the next
        // call searches again. A hit is returned from the cache without checking the current view,
        // which is why the cache must be cleared when the view goes away.
        if (cachedView == null) {
            // If not cached, find the view and store it in the cache
            View view = getView();
            if (view != null) {
                cachedView = view.findViewById(id);
                if (cachedView != null) {
                    viewCache.put(id, cachedView);
                }
            }
        }
        return cachedView;
    }

    /**
     * Leaves delete mode for the given page: 0 handles scanned items, 1 handles created items, and
     * any other value changes nothing, not even deleteModeEnabled. For example, on page 1 with
     * three created items, two of them flagged, both flagged items are reset, createdSelection is
     * emptied, the delete icon is shown and select-all is hidden.
     */
    public final void updateDeleteIcons(int currPage) {
        switch (currPage) {
            case 0:
                // Handle page 0 (Scanned Items)
                deleteModeEnabled = false; // Reset delete mode

                // Reset the deleteType of selected items to false
                if (scannedItems.isEmpty()) {
                    // If scannedItems is empty, hide both delete and select all icons

                    ImageView historyDeleteIcon = rootView == null ? null : (ImageView) rootView.findViewById(R.id.history_delete_icon);
                    // With nothing on the page there is nothing to delete, so both icons are
                    // hidden. In this branch the selection list is left as it is.
                    if (historyDeleteIcon != null) {
                        historyDeleteIcon.setVisibility(View.GONE);
                    }
                    ImageView historySelectAllIcon = rootView == null ? null : (ImageView) rootView.findViewById(R.id.history_selectall_icon);
                    if (historySelectAllIcon != null) {
                        historySelectAllIcon.setVisibility(View.GONE);
                    }


                } else {
                    // Filter and update items
                    List<ResultModel> selectedItems = new ArrayList<>();
                    for (ResultModel item : scannedItems) {
                        if (Intrinsics.areEqual(item.getDeleteType(), true)) {
                            selectedItems.add(item);
                        }
                    }


                    // Resets only the flagged items, as the back handler does, so the two ways out
                    // of delete mode leave the same state.
                    for (ResultModel selectedItem : selectedItems) {
                        selectedItem.setDeleteType(false); // Reset deleteType to false
                        selectedItem.setSelected(false);
                    }
                    scannedSelection.clear();

                    // Refreshes the rows so cleared flags show on screen before the icons change.
                    scannedItemsAdapter.updateItems(scannedItems);

                    // If not empty, show the delete icon
                    ImageView historyDeleteIcon = rootView == null ? null : (ImageView) rootView.findViewById(R.id.history_delete_icon);
                    if (historyDeleteIcon != null) {
                        // The delete icon shows whenever the page has items. Select-all stays
                        // hidden until something else reveals it.
                        historyDeleteIcon.setVisibility(View.VISIBLE);
                    }

                    ImageView historySelectAllIcon = rootView == null ? null : (ImageView) rootView.findViewById(R.id.history_selectall_icon);
                    if (historySelectAllIcon != null) {
                        historySelectAllIcon.setVisibility(View.GONE); // Initially hide the Select All icon
                    }

                }
                break;
            case 1:
                // Handle page 1 (Created Items)
                deleteModeEnabled = false; // Reset delete mode

                // Reset the deleteType of selected items to false
                if (createdItems.isEmpty()) {

                    ImageView historyDeleteIcon = rootView == null ? null : (ImageView) rootView.findViewById(R.id.history_delete_icon);
                    if (historyDeleteIcon != null) {
                        historyDeleteIcon.setVisibility(View.GONE);
                    }
                    ImageView historySelectAllIcon = rootView == null ? null : (ImageView) rootView.findViewById(R.id.history_selectall_icon);
                    if (historySelectAllIcon != null) {
                        historySelectAllIcon.setVisibility(View.GONE);
                    }


                } else {
                    List<AfterCreateValuesModel> selectedCreatedItems = new ArrayList<>();
                    for (AfterCreateValuesModel item : createdItems) {
                        if (Intrinsics.areEqual(item.getDeleteType(), true)) {
                            selectedCreatedItems.add(item);
                        }
                    }

                    for (AfterCreateValuesModel selectedCreatedItem : selectedCreatedItems) {
                        selectedCreatedItem.setDeleteType(false); // Reset deleteType to false
                        selectedCreatedItem.setSelected(false);
                    }
                    createdSelection.clear();
                    // Refreshes the created rows after their flags are cleared.
                    createdItemsAdapter.updateItems(createdItems);

                    // If not empty, show the delete icon
                    ImageView historyDeleteIcon = rootView == null ? null : (ImageView) rootView.findViewById(R.id.history_delete_icon);
                    if (historyDeleteIcon != null) {
                        historyDeleteIcon.setVisibility(View.VISIBLE);
                    }

                    ImageView historySelectAllIcon = rootView == null ? null : (ImageView) rootView.findViewById(R.id.history_selectall_icon);
                    if (historySelectAllIcon != null) {
                        historySelectAllIcon.setVisibility(View.GONE);

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Drops every cached view so the next findViewByIdCached call searches the current view again.
     */
    @Override
    public void clearViews() {
        // Clear cached views
        viewCache.clear(); // Clear cached views

    }
}
