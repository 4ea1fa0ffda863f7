package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scan.qrscanner.barcodereader.qrcodereader.R
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils
import viewmodel.items.ScannedItemsViewModel

class DeleteHistorySheet2 : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment, so its viewModelScope ends when the fragment is destroyed.
     */
    private val viewModel: ScannedItemsViewModel by viewModels()

    /**
     * Starts empty; if nothing is assigned before Clear is tapped, the delete receives an empty
     * list.
     */
    var savedItems: List<ResultModel> = ArrayList()
    private var rootView: View? = null
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.delete_history_bottom_sheet, container, false)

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
        val behavior = BottomSheetBehavior.y(parent)
        behavior.E(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            // The toast and i0() run right after the launch, without waiting for the delete on the
            // IO thread to finish.
            R.id.clear_btn_txt -> {
                // Use viewModelScope and ensure the coroutine is launched within the scope
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewmodel.items.DeleteScannedItemsCoroutine(savedItems)
                }
                activity?.let {
                    b_utils.instance.showToast(it, getString(R.string.deleted_toast))
                }
                i0()
            }

            R.id.cancel_btn_txt -> {
                i0()
            }
        }
    }

}
