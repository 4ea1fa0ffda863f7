/*
 * Hosts four tab pages (scan, history, settings and create) in a ViewPager bound to a TabLayout,
 * and keeps the two in step in both directions while tinting the selected tab's icon. It forwards
 * permission results to the page fragments held by TabPagerAdapter. It hands a picked gallery
 * image on to CropGalleryImageActivity. Back presses return to the first tab before leaving.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout

import androidx.viewpager.widget.ViewPager

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate
import scan.qrscanner.barcodereader.qrcodereader.R
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils

import app.tabs.TabPagerAdapter

class MainContainer : AppCompatActivity() {
    /**
     * This stays null until onCreate builds it, so a permission result arriving earlier reaches no
     * fragment.
     */
    private var tabAdapter: TabPagerAdapter? = null
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tabLayout) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled results, and results without an intent, are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return
        }
        when (requestCode) {
            101 -> {
                Log.d("act_rslt", "122121")
            }
            // The picked image's URI travels as a string extra under key "113". Any error while
            // building or starting the crop screen shows the not-found toast instead.
            1 -> {
                try {
                    val selectedImage = intent.data
                    val cropIntent =
                        Intent(this, CropGalleryImageActivity::class.java)
                    cropIntent.putExtra("113", selectedImage.toString())
                    startActivity(cropIntent)
                } catch (e: Throwable) {
                    b_utils.showToast(this, getString(R.string.not_found))
                }
            }
        }
    }

    @Keep
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each page fragment gets the result along with this activity, so the requesting page need
        // not be known here.
        tabAdapter?.let { adapter ->
            adapter.fragments.forEach { frag ->
                frag.onPermissionsResult(requestCode, permissions, grantResults, this)
            }
        }
    }

    override fun onBackPressed() {
        if (viewPager?.currentItem == 1 && onBackPressedDispatcher.hasEnabledCallbacks()) return super.onBackPressed() // History, when shown, leaves delete mode first
        // Back from any tab other than the first returns to tab 0; the default behavior runs only
        // on tab 0.
        if (viewPager != null && viewPager.currentItem != 0) {
            viewPager.currentItem = 0
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once the layout is set, an interstitial ad is shown when the application is an
        // AppAdsDelegate with a non-null firstInterAd.
        setContentView(R.layout.activity_main_container)
        (application as? AppAdsDelegate)?.let { adsDel ->
            adsDel.firstInterAd?.let { ads ->
                ads.showAd(this)
            }
        }

        // The order of adding fixes the positions: 0 scan, 1 history, 2 settings, 3 create.
        // onBackPressed relies on history being at position 1.
        tabLayout.apply {
            val firstTab = tabLayout.newTab()
            firstTab.setText(getString(R.string.scan_title_txt))
            firstTab.setIcon(R.drawable.ic_baseline_qr_code_scanner_24)
            addTab(firstTab)
            val secondTab = tabLayout.newTab()
            secondTab.setText(getString(R.string.history_title_txt))
            secondTab.setIcon(R.drawable.ic_baseline_history_24)
            addTab(secondTab)
            val thirdTab = tabLayout.newTab()
            thirdTab.setText(getString(R.string.settings_title_txt))
            thirdTab.setIcon(R.drawable.ic_outline_settings_24)
            addTab(thirdTab)
            addTab(tabLayout.newTab().setText(R.string.create_title_txt).setIcon(R.drawable.ic_baseline_add_box_24))

            tabGravity = TabLayout.GRAVITY_FILL
        }

        // The adapter is sized from tabCount, so it sees all four tabs only because they were
        // added above.
        tabAdapter = TabPagerAdapter(this, supportFragmentManager, tabLayout.tabCount)
        val defaultCol = ContextCompat.getColor(this, R.color.ColorPrimar)
        // Tab 0 is tinted here by hand, because the selection listener was not yet attached when
        // that tab became selected.
        tabLayout.getTabAt(0)?.icon?.setColorFilter(defaultCol, PorterDuff.Mode.SRC_IN)
        viewPager.apply {
            // With a limit of 3, all four pages are kept alive whichever one is shown.
            offscreenPageLimit = 3
            adapter = tabAdapter
            // Swipes change the selected tab through this listener, which then fires onTabSelected
            // below to retint the icons.
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        }

        tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val grey = ContextCompat.getColor(this@MainContainer, R.color.light_gray)
                    tab.icon?.setColorFilter(grey, PorterDuff.Mode.SRC_IN)
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // A tap switches the page. When the selection came from a swipe, the pager is
                    // already at this position.
                    viewPager.currentItem = tab.position
                    val defaultCol = ContextCompat.getColor(this@MainContainer, R.color.ColorPrimar)
                    tab.icon?.setColorFilter(defaultCol, PorterDuff.Mode.SRC_IN)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }


}
