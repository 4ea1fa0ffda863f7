/*
 * Bottom sheet that confirms deleting created codes. Clear hands savedItems to the activity-scoped
 * CreatedItemsViewModel, shows a toast and closes the sheet; Cancel only closes it. Both buttons
 * go to this fragment's onClick, which tells them apart by view id. The sheet is forced open in
 * onStart, once the dialog has attached the inflated view.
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
import scan.qrscanner.barcodereader.qrcodereader.R
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel
import viewmodel.items.CreatedItemsViewModel

class DeleteCreatedItemsSheet : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * activityViewModels returns the instance shared with the hosting activity and its other
     * fragments, so the deletion is not tied to this sheet's lifetime.
     */
    val viewModel by activityViewModels<CreatedItemsViewModel>()
    /**
     * Kept from onCreateView so that onStart can reach the sheet's parent container.
     */
    var rootView: View? = null
    /**
     * Empty unless assigned; it is read when the clear button is pressed.
     */
    @JvmField var savedItems: List<AfterCreateValuesModel> = arrayListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.delete_history_bottom_sheet, container, false)
        // The fragment itself listens to both buttons, and onClick switches on the clicked view's
        // id.
        rootView?.findViewById<AppCompatButton>(R.id.clear_btn_txt)?.setOnClickListener(this)
        rootView?.findViewById<AppCompatButton>(R.id.cancel_btn_txt)?.setOnClickListener(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Forces the sheet fully expanded. The cast fails if rootView is null or has no parent.
        val behavior = BottomSheetBehavior.from(rootView?.parent as View)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onClick(view: View?) {
        // A null view or any other id matches no branch, so nothing happens.
        when (view?.id) {
            R.id.clear_btn_txt -> {
                // The deletion gets savedItems as it stands at click time. It is started in the
                // view model's scope, and the sheet is dismissed just after.
                viewModel.deleteItems(savedItems)
                // activity is null once the fragment is detached; the toast is then skipped, but
                // dismiss still runs.
                activity?.apply {
                    b_utils.showToast(this, this@DeleteCreatedItemsSheet.getString(R.string.deleted_toast))
                }
                dismiss()
            }
            // Cancel only dismisses; nothing is deleted.
            R.id.cancel_btn_txt -> {
                dismiss()
            }
        }
    }
}
