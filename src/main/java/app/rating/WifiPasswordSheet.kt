/*
 * A bottom sheet that puts a Wi-Fi password on the clipboard as soon as its view is built, then
 * offers two buttons: one closes the sheet, the other opens the system Wi-Fi panel and closes it.
 * newInstance stores the password both in a field and in the arguments bundle, and onCreateView
 * reads the field first and falls back to the argument. onStart expands the sheet fully, which
 * needs onCreateView to have set rootView first.
 */
package app.rating

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import scan.qrscanner.barcodereader.qrcodereader.R

/**
 * Acts as the click listener for both buttons itself, and onClick tells them apart by view id.
 */
class WifiPasswordSheet : BottomSheetDialogFragment(), View.OnClickListener {
    var rootView: View? = null
    /**
     * Only newInstance sets this, so after the fragment is recreated it is null and the arguments
     * copy is used instead.
     */
    var password: String? = null

    companion object {
        @JvmStatic
        fun newInstance(ssid: String, password: String): WifiPasswordSheet {
            val frag = WifiPasswordSheet()
            frag.password = password
            // Kept in the arguments too, so a sheet rebuilt after recreation still has it.
            frag.arguments = Bundle().apply { putString("password", password) }
            Log.d("m_pass","1")
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.connect_wifi_bottom_sheet, container, false)
        // The close icon and the settings button share this fragment as their listener.
        rootView?.findViewById<ImageView>(R.id.connect_wifi_top_cncl_btn)?.setOnClickListener(this)
        rootView?.findViewById<AppCompatButton>(R.id.connect_wifi_open_sett_btn)
            ?.setOnClickListener(this)
        Log.d("m_pass","2")

        // The password is copied to the clipboard as soon as the view is built, before any button
        // is pressed, under the text_copied label. This is skipped when activity is null.
        activity?.apply {
            val text = password ?: arguments?.getString("password")
            val clipboard: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(getString(R.string.text_copied), text)
            clipboard.setPrimaryClip(clip)
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The behavior is read from the container that holds rootView, so the view must already be
        // attached by this point; STATE_EXPANDED opens the sheet at full height instead of its
        // collapsed peek height.
        val behavior = BottomSheetBehavior.from(rootView?.parent as View)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.connect_wifi_top_cncl_btn -> {
                dismiss()
            }
            R.id.connect_wifi_open_sett_btn -> {
                // The host activity starts the panel, so request code 101 comes back to the
                // activity's onActivityResult, not to this fragment.
                activity?.startActivityForResult(
                    Intent(Settings.Panel.ACTION_WIFI),
                    101
                )
                dismiss()
            }
        }
    }
}
