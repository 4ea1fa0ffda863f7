/*
 * Shows a bottom-sheet dialog with five tappable star images, an info text and OK and cancel
 * buttons, all handled by one click handler. Star taps keep the star flags as a run of lit stars
 * from the first one. They set rating to the length of that run and swap drawables through
 * setStarImage, which enables the OK button when rating is above zero and disables it otherwise.
 * Opening the dialog stores 0 through AppPrefs.saveRatingState. OK stores -1 before handing rating
 * 1 to 4 to b_utils.sendEmail and any other value to b_utils.rateApp. findStarView caches
 * looked-up views until onDestroyView clears them.
 */
package app.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import prefs.AppPrefs

import scan.qrscanner.barcodereader.qrcodereader.R
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils

/**
 * Acts as its own click listener, so one when block in onClick handles every star and both
 * buttons.
 */
class RatingDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Inflated layout, kept from onCreateView until onDestroy; onStart and setStarImage read it,
     * while findStarView looks views up through the fragment's view instead.
     */
    var rootView: View? = null
    /**
     * Id-to-view cache filled by findStarView; only non-null lookups are stored.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Number of lit stars, 0 to 5. setStarImage reads it to choose the OK button state, so onClick
     * assigns it before redrawing any star.
     */
    var rating: Int? = 0
    /**
     * The five flags always form a run of true values starting at the first star: selecting star n
     * sets flags 1 to n and deselecting it clears n to 5, so rating equals the count of true
     * flags.
     */
    var firstStarSelected: Boolean? = false
    var secondStarSelected: Boolean? = false
    var thirdStarSelected: Boolean? = false
    var fourthStarSelected: Boolean? = false
    var fifthStarSelected: Boolean? = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.rating_dialog_layout, container, false)

        activity?.let {

            // Written before any click, so a dialog closed with cancel keeps state 0, while OK
            // overwrites it with -1.
            AppPrefs.saveRatingState(it, 0)
        }

        // Every star and both buttons share this fragment as listener; onClick tells them apart by
        // view id.
        rootView?.findViewById<AppCompatButton>(R.id.rating_ok_btn)?.setOnClickListener(this)
        rootView?.findViewById<AppCompatButton>(R.id.rating_cancel_btn)?.setOnClickListener(this)
        rootView?.findViewById<ImageView>(R.id.rating_first_star)?.setOnClickListener(this)
        rootView?.findViewById<ImageView>(R.id.rating_second_star)?.setOnClickListener(this)
        rootView?.findViewById<ImageView>(R.id.rating_third_star)?.setOnClickListener(this)
        rootView?.findViewById<ImageView>(R.id.rating_fourth_star)?.setOnClickListener(this)
        rootView?.findViewById<ImageView>(R.id.rating_fifth_star)?.setOnClickListener(this)
        // a missing rating leaves the button as it is
        if ((rating ?: 1) < 1) {
            // rating starts at 0, so 0 < 1 holds and the OK button starts disabled until a star
            // tap sets rating to 1 or more.
            val okBtn = rootView?.findViewById<AppCompatButton>(R.id.rating_ok_btn)
            if (okBtn != null) {
                this.activity?.let { disableButton(it, okBtn) }
            }
        }

        return rootView
    }

    /**
     * Returns the cached view for id or looks it up in the fragment's view, which exists only
     * after onCreateView returns. A null result is not cached, so the next call tries again.
     * onClick also uses this for the info text, not only for stars.
     */
    fun findStarView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        val view = this.view?.findViewById<View>(id)
        if (view != null) viewCache[id] = view
        return view
    }

    /**
     * Drops the inflated layout; onDestroyView has already cleared the cache by this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache sends the next lookup back to findViewById instead of returning views held from
        // before.
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // The cast expects rootView to already sit inside a parent when onStart runs.
        // BottomSheetBehavior.from reads that parent, and STATE_EXPANDED opens the sheet at full
        // height.
        val bottomSheet = rootView?.parent as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Greys out a button by disabling it and applying all_back text and a light_gray tint;
     * setStarImage restores these three settings when rating rises above zero.
     */
    fun disableButton(context: Context, button: Button) {
        button.isEnabled = false
        button.setTextColor(ContextCompat.getColor(context, R.color.all_back))
        button.backgroundTintList = ContextCompat.getColorStateList(context, R.color.light_gray)
    }

    /**
     * The drawable is null if activity is null. The OK button is refreshed after every image
     * change.
     */
    fun setStarImage(iv: ImageView, resId: Int) {
        iv.setImageDrawable(
            activity?.let { ctx ->
                ContextCompat.getDrawable(ctx, resId)
            }
        )
        val okBtn = rootView?.findViewById<AppCompatButton>(R.id.rating_ok_btn)
        // Each call re-applies the button state from the current rating. For example, after the
        // first star is deselected rating is 0 and OK is disabled again, while any rating from 1
        // to 5 enables it.
        if ((rating ?: 0) > 0) {
            if (okBtn != null) {
                activity?.let { ctx ->
                    okBtn.isEnabled = true
                    // Enabled look with fixwhite text and colorPrimary tint, the counterpart of
                    // disableButton.
                    okBtn.setTextColor(ContextCompat.getColor(ctx, R.color.fixwhite))
                    okBtn.backgroundTintList = ContextCompat.getColorStateList(ctx, R.color.colorPrimary)
                }
            }
        } else {
            if (okBtn != null) {
                activity?.let { disableButton(it, okBtn) }
            }
        }
    }

    override fun onClick(v: View?) {
        // Tapping an unlit star n lights stars 1 to n and sets rating to n; tapping a lit star n
        // dims stars n to 5 and sets rating to n - 1. Example: with rating 2, tapping the fourth
        // star gives 4, tapping it again gives 3, then tapping the second star gives 1.
        when (v?.id) {
            R.id.rating_first_star -> {
                // Deselecting the first star clears every flag and gives rating 0, which disables
                // OK and restores the first request text.
                if (firstStarSelected == true) {
                    firstStarSelected = false
                    secondStarSelected = firstStarSelected
                    thirdStarSelected = firstStarSelected
                    fourthStarSelected = firstStarSelected
                    fifthStarSelected = firstStarSelected
                    rating = 0
                    setStarImage(findStarView(R.id.rating_first_star) as ImageView, R.drawable.ic_first_un_select)
                    setStarImage(findStarView(R.id.rating_second_star) as ImageView, R.drawable.ic_second_un_select)
                    setStarImage(findStarView(R.id.rating_third_star) as ImageView, R.drawable.ic_third_un_select)
                    setStarImage(findStarView(R.id.rating_fourth_star) as ImageView, R.drawable.ic_fourth_un_select)
                    setStarImage(findStarView(R.id.rating_fifth_star) as ImageView, R.drawable.ic_fifth_un_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_1)
                } else {
                    // Only the first star is redrawn, because by the run rule no higher star can
                    // be lit while the first one is not.
                    rating = 1
                    firstStarSelected = true
                    setStarImage(findStarView(R.id.rating_first_star) as ImageView, R.drawable.ic_first_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_2)
                }
            }

            R.id.rating_second_star -> {
                // A lit second star means rating is at least 2; dimming it leaves only the first
                // star lit, so rating becomes 1.
                if (secondStarSelected == true) {
                    secondStarSelected = false
                    thirdStarSelected = secondStarSelected
                    fourthStarSelected = secondStarSelected
                    fifthStarSelected = secondStarSelected
                    rating = 1
                    setStarImage(findStarView(R.id.rating_second_star) as ImageView, R.drawable.ic_second_un_select)
                    setStarImage(findStarView(R.id.rating_third_star) as ImageView, R.drawable.ic_third_un_select)
                    setStarImage(findStarView(R.id.rating_fourth_star) as ImageView, R.drawable.ic_fourth_un_select)
                    setStarImage(findStarView(R.id.rating_fifth_star) as ImageView, R.drawable.ic_fifth_un_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_2)
                } else {
                    // Stars above the second are unlit here by the run rule, so only the first two
                    // are redrawn.
                    secondStarSelected = true
                    firstStarSelected = secondStarSelected
                    rating = 2
                    setStarImage(findStarView(R.id.rating_first_star) as ImageView, R.drawable.ic_first_select)
                    setStarImage(findStarView(R.id.rating_second_star) as ImageView, R.drawable.ic_second_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_2)
                }
            }

            R.id.rating_third_star -> {
                if (thirdStarSelected == true) {
                    thirdStarSelected = false
                    fourthStarSelected = thirdStarSelected
                    fifthStarSelected = thirdStarSelected
                    rating = 2
                    setStarImage(findStarView(R.id.rating_third_star) as ImageView, R.drawable.ic_third_un_select)
                    setStarImage(findStarView(R.id.rating_fourth_star) as ImageView, R.drawable.ic_fourth_un_select)
                    setStarImage(findStarView(R.id.rating_fifth_star) as ImageView, R.drawable.ic_fifth_un_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_2)
                } else {
                    thirdStarSelected = true
                    secondStarSelected = thirdStarSelected
                    firstStarSelected = secondStarSelected
                    rating = 3
                    setStarImage(findStarView(R.id.rating_first_star) as ImageView, R.drawable.ic_first_select)
                    setStarImage(findStarView(R.id.rating_second_star) as ImageView, R.drawable.ic_second_select)
                    setStarImage(findStarView(R.id.rating_third_star) as ImageView, R.drawable.ic_third_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_2)
                }
            }

            R.id.rating_fourth_star -> {
                if (fourthStarSelected == true) {
                    fourthStarSelected = false
                    fifthStarSelected = fourthStarSelected
                    rating = 3
                    setStarImage(findStarView(R.id.rating_fourth_star) as ImageView, R.drawable.ic_fourth_un_select)
                    setStarImage(findStarView(R.id.rating_fifth_star) as ImageView, R.drawable.ic_fifth_un_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_2)

                } else {
                    fourthStarSelected = true
                    thirdStarSelected = fourthStarSelected
                    secondStarSelected = thirdStarSelected
                    firstStarSelected = secondStarSelected
                    rating = 4
                    setStarImage(findStarView(R.id.rating_first_star) as ImageView, R.drawable.ic_first_select)
                    setStarImage(findStarView(R.id.rating_second_star) as ImageView, R.drawable.ic_second_select)
                    setStarImage(findStarView(R.id.rating_third_star) as ImageView, R.drawable.ic_third_select)
                    setStarImage(findStarView(R.id.rating_fourth_star) as ImageView, R.drawable.ic_fourth_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_2)

                }
            }

            R.id.rating_fifth_star -> {
                if (fifthStarSelected == true) {
                    fifthStarSelected = false
                    rating = 4
                    setStarImage(findStarView(R.id.rating_fifth_star) as ImageView, R.drawable.ic_fifth_un_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_2)
                } else {
                    // Five stars is the only state that shows the third request text; every other
                    // nonzero rating shows the second.
                    fifthStarSelected = true
                    fourthStarSelected = fifthStarSelected
                    thirdStarSelected = fourthStarSelected
                    secondStarSelected = thirdStarSelected
                    firstStarSelected = secondStarSelected
                    rating = 5
                   setStarImage(findStarView(R.id.rating_first_star) as ImageView, R.drawable.ic_first_select)
                    setStarImage(findStarView(R.id.rating_second_star) as ImageView, R.drawable.ic_second_select)
                    setStarImage(findStarView(R.id.rating_third_star) as ImageView, R.drawable.ic_third_select)
                    setStarImage(findStarView(R.id.rating_fourth_star) as ImageView, R.drawable.ic_fourth_select)
                   setStarImage(findStarView(R.id.rating_fifth_star) as ImageView, R.drawable.ic_fifth_select)
                    (findStarView(R.id.rate_us_info_text) as TextView).text = getString(R.string.RATE_US_REQUEST_TEXT_3)
                }

            }

            R.id.rating_ok_btn -> {
                activity?.let {
                    // Stored before the hand-off, so -1 is kept even if the request below throws
                    // ActivityNotFoundException.
                    AppPrefs.saveRatingState(it, -1)
                }
                // ratings from one to four go to feedback, the rest to the store
                val res = IntRange(1, 4)
                val stars = rating
                // rating is 1 to 5 whenever OK is enabled, so in practice 1 to 4 goes to sendEmail
                // and 5 to rateApp. A null or 0 rating would also take the rateApp path.
                val contains = stars != null && stars in res
                try {
                    if (contains) {
                        // Subject is the app_rating_txt1 string followed by the number; for
                        // example, rating 3 appends "3".
                        val subject = getString(R.string.app_rating_txt1) + rating.toString()
                        activity?.let {
                            b_utils.sendEmail(it, "support@mail.example", subject, "")
                        }

                    } else {
                        activity?.let { b_utils.rateApp(it) }
                    }
                } catch (ex: ActivityNotFoundException) {
                    // no app can handle the request
                }
                // Runs after the try, so the dialog closes whether or not an activity handled the
                // request.
                dismiss()
            }

            R.id.rating_cancel_btn -> {
                // Cancel leaves the stored state at the 0 written in onCreateView and only logs
                // the rating, prefixed with G, after dismissing.
                dismiss()
                Log.d("Rating", "G" + rating)
            }
        }
    }

}
