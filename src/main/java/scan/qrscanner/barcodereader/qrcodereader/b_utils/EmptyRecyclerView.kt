/*
 * A FrameLayout that wraps a RecyclerView together with an empty state (headline, help text,
 * image, button and a group) and shows one or the other based on the adapter's item count.
 * setAdapter moves a single AdapterDataObserver from the old adapter to the new one, and that
 * observer calls checkIfEmpty on change, insert and remove. The empty button's action is only
 * stored by setEmptyAction and takes effect at the next checkIfEmpty.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import scan.qrscanner.barcodereader.qrcodereader.R

@Keep
class EmptyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public, but adapters should be set through setAdapter, because only that call registers the
     * observer that keeps the empty state current.
     */
    val recyclerView: RecyclerView
    /**
     * Nullable because findViewById returns null when the layout lacks the id; every use goes
     * through a safe call.
     */
    private val mEmptyView: TextView?
    private val mHelpView: TextView?
    private val mEmptyGroup: Group?
    private val mEmptyButton: AppCompatButton?
    private val mEmptyImageView: ImageView?
    private var mAction: ((View) -> Unit)? = null
    private var isHelpVisible = false

    init {
        // attachToRoot is true, so the inflated children are added to this layout and the returned
        // view is this layout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.v_empty_recycler_view, this, true)
        mEmptyView = view.findViewById(R.id.tv_empty_view_headline)
        mHelpView = view.findViewById(R.id.tv_help)
        mEmptyGroup = view.findViewById(R.id.group_empty_views)
        mEmptyButton = view.findViewById(R.id.empty_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        mEmptyImageView = view.findViewById(R.id.iv_info)

        // A 500-pixel bottom inset with clipToPadding off lets items draw through the padding
        // while the last item can still scroll up clear of it.
        recyclerView.setPadding(0, 0, 0, 500)
        recyclerView.clipToPadding = false
        // No adapter exists yet, so the count reads as 0 and the empty state is shown from the
        // start.
        checkIfEmpty()

    }

    val adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter

    /**
     * The observer is taken off the old adapter first so it no longer drives this view's empty
     * state; passing null leaves no adapter observed. The empty state then follows the new adapter.
     */
    fun setAdapter(value: RecyclerView.Adapter<*>?) {
        if(recyclerView.adapter != null) {
            recyclerView.adapter?.unregisterAdapterDataObserver(observer)
        }
        recyclerView.adapter = value
        if(value != null) {
            value.registerAdapterDataObserver(observer)
        }
        checkIfEmpty()

    }


    /**
     * This is initialized after the init block, which works only because init never calls
     * setAdapter. Moves and in-place item changes do not alter the count, so they need no recheck.
     */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

    }

    /**
     * drawableRes comes first but has a default of 0, meaning no start icon, so callers that omit
     * it must pass textRes by name.
     */
    fun setEmptyAction(@DrawableRes drawableRes: Int = 0, @StringRes textRes: Int, action: (View) -> Unit) {
        mEmptyButton?.setText(textRes)
        mEmptyButton?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        mAction = action
    }

    fun setEmptyImage(@DrawableRes resId: Int) = mEmptyImageView?.setImageResource(resId)
    fun setEmptyText(@StringRes resId: Int) = mHelpView?.setText(resId)

    fun setHelpVisibility(isVisible: Boolean) {
        isHelpVisible = isVisible
    }

    fun setEmptyText(string: String) {
        mHelpView?.text = string
    }


    fun checkIfEmpty() {
        // a missing adapter counts as empty
        val adapterEmpty = (adapter?.itemCount ?: 0) == 0

        // Every change sits inside this block, so if the headline view is missing, nothing is
        // toggled, not even the list. With 0 items the list is GONE and the empty views are
        // VISIBLE; with 3 items it is the other way round.
        mEmptyView?.apply {
            this.visibility = if (adapterEmpty) View.VISIBLE else View.GONE
            recyclerView.visibility = if (adapterEmpty) View.GONE else View.VISIBLE
            mEmptyGroup?.visibility = if (adapterEmpty) View.VISIBLE else View.GONE
            mEmptyButton?.visibility = if (adapterEmpty) View.VISIBLE else View.GONE
            // The listener is rebuilt on every check, and a null mAction clears it.
            mEmptyButton?.setOnClickListener(mAction?.let { action -> View.OnClickListener { action(it) } })
            mHelpView?.visibility = if (adapterEmpty) View.VISIBLE else View.GONE
        }
    }

}
