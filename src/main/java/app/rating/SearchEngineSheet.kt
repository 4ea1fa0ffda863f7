/*
 * Shows a bottom sheet listing six search engines and saves the one the user picks. onCreateView
 * inflates the layout and sends taps on each engine row to onClick. It also reads the saved engine
 * name to check and tint the matching radio button, and onStart opens the sheet fully. A tap goes
 * through onClick, which finds that row's radio button with getCachedView. It passes the button,
 * the engine's name and its URL prefix to selectEngine, which saves both, sets engineLabel and
 * closes the sheet.
 */
package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import prefs.PrefStore
import scan.qrscanner.barcodereader.qrcodereader.R
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils

class SearchEngineSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set by onCreateView before it returns it, then read by onStart to reach the sheet container.
     */
    var rootView: View? = null

    lateinit var engineLabel: TextView

    /**
     * Views already found in the current layout, keyed by view id, filled lazily by getCachedView.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.search_engine_bottom_sheet, container, false)

        rootView?.findViewById<ConstraintLayout>(R.id.google_engin_lay)?.setOnClickListener(this)
        rootView?.findViewById<ConstraintLayout>(R.id.bing_engin_lay)?.setOnClickListener(this)
        rootView?.findViewById<ConstraintLayout>(R.id.yahoo_engin_lay)?.setOnClickListener(this)
        rootView?.findViewById<ConstraintLayout>(R.id.duckduck_go_lay)?.setOnClickListener(this)
        rootView?.findViewById<ConstraintLayout>(R.id.ecosia_lay)?.setOnClickListener(this)
        rootView?.findViewById<ConstraintLayout>(R.id.yandex_lay)?.setOnClickListener(this)

        // The default is the Google label, so with nothing saved the Google button is checked; a
        // saved value matching none of the six labels leaves every button unchecked.
        val savedEngine = PrefStore.loadString(requireContext(), "SET_ENGINE_TYPE", getString(R.string.google_txt))

        // Each branch compares the saved name with a string resource, which matches because
        // selectEngine stores a name read from the same resources.
        when {
            savedEngine.equals(getString(R.string.google_txt)) -> {
                // Tinting with the primary colour happens only while an activity is attached;
                // checking the button below does not depend on it.
                rootView?.findViewById<RadioButton>(R.id.google_engin_radio)
                    ?.let { radiobtn ->
                        activity?.let { b_utils.instance.tintRadioButton(it, radiobtn, R.color.ColorPrimar) }
                    }
                rootView?.findViewById<RadioButton>(R.id.google_engin_radio)?.isChecked = true

            }

            savedEngine.equals(getString(R.string.bing_txt)) -> {
                rootView?.findViewById<RadioButton>(R.id.bing_engin_radio)
                    ?.let { radiobtn ->
                        activity?.let { b_utils.instance.tintRadioButton(it, radiobtn, R.color.ColorPrimar) }
                    }
                rootView?.findViewById<RadioButton>(R.id.bing_engin_radio)?.isChecked = true

            }

            savedEngine.equals(getString(R.string.yahoo_txt)) -> {
                rootView?.findViewById<RadioButton>(R.id.yahoo_engin_radio)
                    ?.let { radiobtn ->
                        activity?.let { b_utils.instance.tintRadioButton(it, radiobtn, R.color.ColorPrimar) }
                    }
                rootView?.findViewById<RadioButton>(R.id.yahoo_engin_radio)?.isChecked = true
            }

            savedEngine.equals(getString(R.string.duck_go_txt)) -> {
                rootView?.findViewById<RadioButton>(R.id.duckduck_go_radio)
                    ?.let { radiobtn ->
                        activity?.let { b_utils.instance.tintRadioButton(it, radiobtn, R.color.ColorPrimar) }
                    }
                rootView?.findViewById<RadioButton>(R.id.duckduck_go_radio)?.isChecked = true
            }

            savedEngine.equals(getString(R.string.ecosia_txt)) -> {
                rootView?.findViewById<RadioButton>(R.id.ecosia_radio)
                    ?.let { radiobtn ->
                        activity?.let { b_utils.instance.tintRadioButton(it, radiobtn, R.color.ColorPrimar) }
                    }
                rootView?.findViewById<RadioButton>(R.id.ecosia_radio)?.isChecked = true
            }

            savedEngine.equals(getString(R.string.yandex_txt)) -> {
                rootView?.findViewById<RadioButton>(R.id.yandex_radio)
                    ?.let { radiobtn ->
                        activity?.let { b_utils.instance.tintRadioButton(it, radiobtn, R.color.ColorPrimar) }
                    }
                rootView?.findViewById<RadioButton>(R.id.yandex_radio)?.isChecked = true
            }

        }
        // Non-null here, since inflate assigned it at the start of this method.
        return rootView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached entries belong to the destroyed layout, so clearing them makes getCachedView look
        // views up again in the next inflated one.
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetBehavior is taken from the container that holds the inflated view, not from
        // the view itself.
        val parent = rootView?.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // Opens the sheet at full height rather than at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

    }

    // Looks a view up once and keeps it for later calls; views not found are not cached
    fun getCachedView(id: Int): View? {
        // The return inside the lambda leaves with null before getOrPut stores anything, so a
        // missing id is searched for again on the next call; view is the fragment's current view.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    }



    override fun onClick(view: View?) {
        // Only the six row layouts registered in onCreateView send clicks here; any other id
        // matches no branch and does nothing.
        when (view?.id) {

            R.id.google_engin_lay -> {
                // Each branch pairs a row with its radio button, display name and URL prefix; the
                // cast relies on the id naming a RadioButton in this layout.
                val radio = getCachedView(R.id.google_engin_radio) as RadioButton
                selectEngine(radio, getString(R.string.google_txt), "https://www.google.com/search?q=")
            }

            R.id.bing_engin_lay -> {
                val radio = getCachedView(R.id.bing_engin_radio) as RadioButton
                selectEngine(radio, getString(R.string.bing_txt), "https://www.bing.com/search?q=")
            }

            R.id.yahoo_engin_lay -> {
                val radio = getCachedView(R.id.yahoo_engin_radio) as RadioButton
                selectEngine(radio, getString(R.string.yahoo_txt), "https://search.yahoo.com/search?p=")
            }

            R.id.duckduck_go_lay -> {
                val radio = getCachedView(R.id.duckduck_go_radio) as RadioButton
                selectEngine(radio, getString(R.string.duck_go_txt), "https://duckduckgo.com/?q=")
            }

            R.id.ecosia_lay -> {
                val radio = getCachedView(R.id.ecosia_radio) as RadioButton
                selectEngine(radio, getString(R.string.ecosia_txt), "https://www.ecosia.org/search?q=")
            }

            R.id.yandex_lay -> {
                val radio = getCachedView(R.id.yandex_radio)  as RadioButton
                selectEngine(radio, getString(R.string.yandex_txt), "https://yandex.com/search/?text=")
            }
        }
    }

    fun selectEngine(button: RadioButton, engineName: String, engineUrl: String) {
        // SET_ENGINE_TYPE is what onCreateView reads back to pre-check a button; SET_ENGINE_VALUE
        // holds the query URL prefix for the same engine.
        PrefStore.saveString(requireContext(), "SET_ENGINE_TYPE", engineName)
        PrefStore.saveString(requireContext(), "SET_ENGINE_VALUE", engineUrl)
        button.isChecked = true
        // engineLabel must be assigned before any engine is tapped, since reading an
        // unset lateinit throws.
        engineLabel.text = engineName
        // Closes the sheet after both values are saved and the label is updated.
        dismiss()
    }
}
