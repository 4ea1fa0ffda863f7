/*
 * Confirmation sheet for deleting scanned results. Clear passes savedItems to the activity-scoped
 * ScannedItemsViewModel, shows a toast and closes the sheet; Cancel only closes it. It follows
 * DeleteCreatedItemsSheet on the same delete_history_bottom_sheet layout. It differs in the
 * ResultModel item type, in the view model, and in a viewCache map that onDestroyView empties.
 */
package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel
import scan.qrscanner.barcodereader.qrcodereader.R
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils
import viewmodel.items.ScannedItemsViewModel

class DeleteScannedItemsSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Scoped to the activity, so its viewModelScope outlives this sheet.
     */
    private val viewModel: ScannedItemsViewModel by activityViewModels()

    /**
     * Starts empty; if nothing is assigned before Clear is tapped, the delete receives an empty
     * list.
     */
    @JvmField var savedItems: List<ResultModel> = ArrayList()
    /**
     * Set in onCreateView and read in onStart for the parent lookup; the non-null assertion on
     * return holds because it was assigned just before.
     */
    private var rootView: View? = null
    /**
     * Keyed by Int; it is emptied in onDestroyView, so no View entries remain after the view is
     * gone.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.delete_history_bottom_sheet, container, false)

        // Both buttons share this fragment as listener, and onClick tells them apart by id.
        rootView?.findViewById<AppCompatButton>(R.id.clear_btn_txt)?.setOnClickListener(this)
        rootView?.findViewById<AppCompatButton>(R.id.cancel_btn_txt)?.setOnClickListener(this)
        return rootView!!

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // The cast needs rootView to have a parent, which it only has once the dialog holds the
        // sheet, so this runs in onStart rather than onCreateView.
        val parent = rootView?.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onClick(view: View?) {
        // view is nullable; a null view or an unknown id falls through with no action.
        when (view?.id) {

            // The toast and dismiss() run right after the launch, without waiting for the delete on the
            // IO thread to finish.
            R.id.clear_btn_txt -> {
                viewModel.deleteItems(savedItems)
                // Skipped when the fragment has no activity; dismiss() still runs either way.
                activity?.let {
                    b_utils.instance.showToast(it, getString(R.string.deleted_toast))
                }
                dismiss()
            }

            R.id.cancel_btn_txt -> {
                dismiss()
            }
        }
    }

}
