/*
 * Shows either a camera-permission prompt or a live barcode scanner inside the fragment's own
 * view, and decides between them again each time the fragment is created or resumed. Without
 * permission, requestCameraPermission swaps in one of two prompt layouts based on a stored denial
 * count. Once permission is granted, initScanner inflates and tags the scanner layout once and
 * registers a continuous decode callback. That callback gives feedback, builds a ResultModel,
 * pauses decoding and hands the result to ResultSender. Zoom from the seek bar, the +/- buttons
 * and the pinch all ends in setZoom, and the torch state is read from the flash label's text
 * colour rather than kept in a flag. Views are found through viewCache, which must be cleared
 * whenever the root's children are replaced, or lookups return detached views.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.fragments

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.google.zxing.ResultPoint
import com.google.zxing.client.result.ResultParser
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView
import com.journeyapps.barcodescanner.camera.CameraSettings
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel
import app.logging.Logger
import app.tabs.BaseFragment
import app.scan.ui.ZoomInClickListener
import app.scan.ui.ZoomOutClickListener
import app.scan.ui.ZoomTouchListener
import app.scan.ui.ZoomScaleListener
import app.scan.ui.ScanLineAnimationListener
import prefs.AppPrefs
import app.results.ResultSender
import ads.NativeAdLoader
import callbacks.ScanLineRunnable
import runnables.LaserRunnable
import scan.qrscanner.barcodereader.qrcodereader.R
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.MainContainer
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils

class CaptureFragment : BaseFragment(), DecoratedBarcodeView.TorchListener, View.OnClickListener {

    @JvmField var barcodeScannerView: DecoratedBarcodeView? = null
    @JvmField var viewfinderView: ViewfinderView? = null
    @JvmField var animator: ObjectAnimator? = null
    @JvmField var scannerLayout: LinearLayout? = null
    @JvmField var scannerBar: View? = null
    @JvmField var contentView: View? = null
    var containerView: ViewGroup? = null
    @JvmField var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Maps a view id to the view last found for it, filled by getCachedView and emptied in
     * onDestroyView, clearViews and before the scanner layout is inflated.
     */
    val viewCache = mutableMapOf<Int, View?>()
    /**
     * Written on each setZoom call with the parameters the scanner passes in, and null until the
     * first one.
     */
    @JvmField var cameraParameters: Camera.Parameters? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestCameraPermission and initScanner reassign containerView from view, which is still
        // null while onCreateView runs. So the layout they inflate is not attached here and
        // instead becomes the returned contentView, the fragment's root.
        containerView = container


        requestCameraPermission(requireContext())
        return contentView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onPause() {
        Log.e("Capt_rslt","pause")
        // pauseAndWait blocks until the camera has closed, which also puts out the flash. The
        // label is then reset to its off colour so that onClick reads the torch as off on the next
        // tap.
        activity?.runOnUiThread {
            barcodeScannerView?.pauseAndWait()
            if (hasFlash() == true) {
                onTorchOff()
            }
            viewfinderView?.visibility = View.GONE
        }
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        Log.e("Capt_rslt","resume")
        // Permission is checked on every resume, so a grant made in system settings from the
        // second prompt swaps in the scanner on return.
        activity?.let {
            requestCameraPermission(it)
        }
    }

    companion object {
        /**
         * Zoom level the seek bar is reset to each time the scanner views are set up.
         */
        const val INITIAL_STATE = 0
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    /**
     * When hidden, the scanner is paused, the torch icon is reset and the viewfinder is hidden, as
     * in onPause. When shown again, the work is posted to the main looper after 200 ms: the camera
     * resumes with the decoding that initScanner registered, and the torch is shown off. Without
     * camera permission there is no scanner, and only the torch icon is touched.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            activity?.runOnUiThread {
                barcodeScannerView?.pauseAndWait()
                if (hasFlash() == true) {
                    onTorchOff()
                }
                viewfinderView?.visibility = View.GONE
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                // Skipped while the fragment is not resumed, so the camera is not restarted while
                // the fragment is paused.
                if (isResumed) barcodeScannerView?.resume()
                if (hasFlash() == true) {
                    onTorchOff()
                }
                viewfinderView?.visibility = View.VISIBLE
            }, 200L)
        }
    }
    override fun onTorchOff() {
        Log.d("abcd","3")
        (getCachedView(R.id.flash_mod_button) as ImageView?)?.setImageResource(R.drawable.ic_baseline_flash_off_24)
        activity?.let { (getCachedView(R.id.flash_button_txt) as TextView?)?.setTextColor(
            ContextCompat.getColor(
                it, R.color.fixwhite
            )
        ) }
    }

    override fun onTorchOn() {
        Log.d("abcd","2")
        (getCachedView(R.id.flash_mod_button) as ImageView?)?.setImageResource(R.drawable.ic_baseline_flash_on_24)
        // colorPrimary is resolved only when an activity is attached, and only then is the label
        // recoloured.
        activity?.let { ContextCompat.getColor(
            it, R.color.colorPrimary
        ) }?.let { (getCachedView(R.id.flash_button_txt) as TextView?)?.setTextColor(
            it
        ) }
    }

    /**
     * Returns a cached view even if it has since been detached, which is why every replacement of
     * the root's children clears the cache first. A lookup that finds nothing is not cached, so a
     * missing id is searched again on each call.
     */
    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View?>(id)?.also {
            viewCache[id] = it
        }
    }

    fun requestCameraPermission(it: Context) {
        // Checks the permission for this process's own pid and uid.
        if (it.checkPermission(
                Manifest.permission.CAMERA,
                Process.myPid(), Process.myUid()
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // After the stored denial count reaches 2, the second layout is shown, offering the
            // app's settings screen instead of the system dialog.
            if ((activity?.let { AppPrefs.getPermissionFlag(it) } ?: 0) >= 2) {
                containerView = view as ViewGroup?
                containerView?.removeAllViews()
                contentView = (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.permission_second_layout,
                    containerView,
                    false
                )
                containerView?.addView(contentView)
                contentView?.findViewById<ConstraintLayout>(R.id.p_second_gallery_button_lay)
                    ?.setOnClickListener(this)
                contentView?.findViewById<AppCompatButton>(R.id.second_permission_open_setting_btn)
                    ?.setOnClickListener(this)

            } else {
                containerView = view as ViewGroup?
                containerView?.removeAllViews()
                contentView = (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.permission_first_layout,
                    containerView,
                    false
                )
                containerView?.addView(contentView)
                contentView?.findViewById<ConstraintLayout>(R.id.p_first_gallery_button_lay)
                    ?.setOnClickListener(this)
                contentView?.findViewById<AppCompatButton>(R.id.firs_permission_allow_btn)
                    ?.setOnClickListener(this)

            }
        } else {

            initScanner()
        }
    }
    /**
     * Started on the activity with request code 1, so the picked image is delivered to the
     * activity's result handling, not to this fragment.
     */
    fun openGallery(){
        val galleryIntent = Intent()
        galleryIntent.type = "image/*"
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        galleryIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity?.startActivityForResult(galleryIntent, 1)

    }
    /**
     * Runs on every resume while permission is granted. The "capture_screen" tag, on the root (the
     * scanner built in onCreateView) or on its first child (built after a permission layout),
     * marks the scanner layout as already present, so later calls only reset the views and do not
     * inflate it or register the callback again.
     */
    fun initScanner(){
        containerView = view as ViewGroup?
        var screenTag = containerView?.tag ?: containerView?.getChildAt(0)?.tag

        if(screenTag == "capture_screen"){
            Log.e("Capt_rslt","camera screen already infalted")
            setupScannerViews()
            return
        }

        // Drops whichever permission layout was showing, and the views cached from it.
        containerView?.removeAllViews()
        viewCache.clear()
        try {
            contentView =
                (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.fragment_capture,
                    containerView,
                    false
                )
        }catch (e:Throwable){
            // A failed inflation is only logged, and the following steps go on with whatever
            // contentView held.
            Log.e("Capt_rslt",""+e.message)
        }
        Log.e("Capt_rslt","camera screen infalted")

        contentView?.tag = "capture_screen"
        containerView?.addView(contentView)

        barcodeScannerView = contentView?.findViewById(R.id.zxing_barcode_scanner)
        viewfinderView = contentView?.findViewById(R.id.zxing_viewfinder_view)
        scannerLayout = contentView?.findViewById<LinearLayout>(R.id.scannerLayout)
        scannerBar = contentView?.findViewById(R.id.scannerBar)
Log.d("Capt_rslt","5")
        // The torch listener is registered only on devices reporting a flash; elsewhere onClick
        // shows a toast instead.
        if (hasFlash() == true) {
            barcodeScannerView?.setTorchListener(this@CaptureFragment)
        }
        contentView?.findViewById<ConstraintLayout>(R.id.flash_mod_button_lay)
            ?.setOnClickListener(this@CaptureFragment)
        contentView?.findViewById<ConstraintLayout>(R.id.gallery_button_lay)
            ?.setOnClickListener(this@CaptureFragment)

        val settings = CameraSettings()
        // Requests camera id 0 with continuous autofocus, applied before decoding starts.
        settings.requestedCameraId = 0
        settings.isContinuousFocusEnabled = true
        barcodeScannerView?.getBarcodeView()?.setCameraSettings(settings)
        val callback = object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                if (activity?.let {
                        AppPrefs.isVibrateOn(
                            it
                        )
                    } == true) {
                    activity?.let { b_utils.instance.vibrate(it) }
                }
                if (activity?.let { AppPrefs.isBeepOn(it) } == true) {
                    if (activity != null) {
                        // A new generator at volume 100 is created for each scan and released 500
                        // ms later, giving the beep time to play before its resources are freed.
                        val tone = ToneGenerator(
                            AudioManager.STREAM_NOTIFICATION,
                            100
                        )
                        tone.startTone(ToneGenerator.TONE_PROP_BEEP)
                        Handler(Looper.getMainLooper()).postDelayed({ tone.release() }, 500)

                    }
                }
                val rawResult = result.result

                val parsedResult = ResultParser.parseResult(rawResult)
                val text = rawResult.text
                val rawBytes = rawResult.rawBytes
                val format = rawResult.barcodeFormat
                // The format is stored as its enum ordinal, so the stored number depends on the
                // order of the zxing BarcodeFormat constants.
                val barcodeFormat = format.ordinal
                // The parsed display text goes into the model's type field, with the raw text and
                // bytes kept alongside it.
                val type = parsedResult.displayResult
                val sourceName = activity?.let {
                    b_utils.instance.currentDateString(it)
                }
                val resultModel = ResultModel(
                    text, rawBytes, barcodeFormat, type, rawResult, sourceName, java.util.Date()
                )

                // Pausing the inner view stops further callbacks for the same code until the
                // scanner is resumed.
                barcodeScannerView?.barcodeView?.pause()
                activity?.let {
                    // Skips opening the result while the activity is finishing, since the scan can
                    // arrive during teardown.
                    if (!it.isFinishing) {
                        ResultSender.openResult(it, resultModel, "N")
                    }
                }
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
        }
        // Hand the callback to the barcode view and start decoding
        barcodeScannerView?.decodeContinuous(callback)
        // Only the user's drags go through setZoom here; the +/- buttons and the pinch call it themselves.
        contentView?.findViewById<SeekBar>(R.id.seekBarZoom)?.let { seekBar ->
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                    Log.e("Zoom_rslt","B"+progress)
                    if (fromUser) setZoom(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                    Log.e("Zoom_rslt","C")

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    Log.e("Zoom_rslt","D")

                }
            })
        }
        contentView?.findViewById<ImageButton>(R.id.seekBar_positive_btn)
            ?.setOnClickListener(ZoomInClickListener(this))
        contentView?.findViewById<ImageButton>(R.id.seekBar_negative_btn)
            ?.setOnClickListener(ZoomOutClickListener(this))
        setupScannerViews()
        activity?.let {
            // Loads a native ad into the scanner layout's ad container; this runs only on the call
            // that inflates the layout.
            NativeAdLoader.load(
                it,
                contentView?.findViewById<FrameLayout>(R.id.ad_container_list),
                R.layout.ad_unified_list_top,
                ADUnitPlacements.MM_LIST_NATIVE_AD,
                false
            )
        }

    }

    fun hasFlash(): Boolean? {
        return activity?.applicationContext?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }
    /**
     * Resets the zoom bar to INITIAL_STATE and stops and clears the animator. The scan-line
     * runnable runs after 100 ms. The laser stays hidden until the laser runnable runs after 2000 ms.
     */
    fun setupScannerViews(){
        // Only sets the bar's position; a programmatic change reports fromUser false, so it does
        // not call setZoom.
        contentView?.findViewById<SeekBar>(R.id.seekBarZoom)?.progress = INITIAL_STATE
        // A scanner layout kept across a resume still runs its scan line; the next layout pass
        // starts a new one.
        animator?.cancel()
        animator = null
        val observer = scannerLayout?.viewTreeObserver
        // A listener is added on every call, including calls that reuse an existing scanner
        // layout.
        if (observer != null) {
            observer.addOnGlobalLayoutListener(ScanLineAnimationListener(this))
        }
        Handler(Looper.getMainLooper()).postDelayed(ScanLineRunnable(this), 100)
        viewfinderView?.setLaserVisibility(false)
        Handler(Looper.getMainLooper()).postDelayed(LaserRunnable(this), 2000)
        // A new detector with a fresh IntRef is built on each call, so pinch state does not carry
        // over from an earlier setup.
        scaleGestureDetector = ScaleGestureDetector(requireContext(), ZoomScaleListener(this, kotlin.jvm.internal.Ref.IntRef()))
        barcodeScannerView?.getBarcodeView()?.setOnTouchListener(ZoomTouchListener(this))
    }
    /**
     * Runs on the scanner's camera thread with its parameters, kept in cameraParameters for the pinch listener.
     * Does nothing while the camera is closed or reports no zoom support.
     */
    fun setZoom(zoom: Int) {
        // The lambda runs with the current parameters and returns them, and the scanner applies
        // what it returns, so the zoom written into them takes effect after the lambda ends.
        barcodeScannerView?.changeCameraParameters { cam -> cameraParameters = cam
        // Any exception while reading the parameters counts as no zoom support, and the call then
        // leaves everything unchanged.
        val enableZoom = kotlin.runCatching {
            Logger.debug("cam = $cameraParameters parms = ${cam?.flatten()}")
            cam?.isZoomSupported == true
        }.getOrNull() ?: false
        if (enableZoom) {
            val localParams = kotlin.runCatching { cam }.getOrNull()
            // Accepts 0 up to maxZoom. For example, with maxZoom 30, values 0..30 pass and 31 is
            // ignored. If the parameters can't be read, only the lower bound applies.
            if (zoom in 0..(localParams?.maxZoom ?: Int.MAX_VALUE)) {
                localParams?.let {
                    it.zoom = zoom
                    Logger.debug("Zoom_rslt ${it.maxZoom} current zoom ${it.zoom}")
                }
                (getCachedView(R.id.seekBarZoom) as SeekBar).progress = zoom
            }
        }
        cam }
    }

    override fun onClick(view: View?) {
        Log.d("abcd","4")
        when (view?.id) {
            // A white label means the torch is off, so the tap turns it on, and the torch listener
            // then recolours the label through onTorchOn. Any other colour turns it off.
            R.id.flash_mod_button_lay -> {
                if (hasFlash() == true) {
                    val labelColor =
                        (getCachedView(R.id.flash_button_txt) as TextView).currentTextColor
                    if (activity?.let {
                            ContextCompat.getColor(
                                it,
                                R.color.fixwhite
                            )
                        } == labelColor)
                        barcodeScannerView?.setTorchOn()
                    else {
                        // Setting the torch on the inner view does not notify the torch listener,
                        // so the label is reset by calling onTorchOff directly.
                        barcodeScannerView?.barcodeView?.setTorch(false)
                        onTorchOff()
                    }
                } else {
                    activity?.let {
                        b_utils.instance.showToast(
                            it, getString(R.string.flash_not_found)
                        )
                    }
                }
            }
            R.id.gallery_button_lay -> openGallery()
            R.id.firs_permission_allow_btn -> {

                // If denials have already reached 2, the tap re-runs the check, which swaps this
                // prompt for the second layout instead of asking again.
                if ((activity?.let { AppPrefs.getPermissionFlag(it) } ?: 0) >= 2){
                    activity?.let { requestCameraPermission(it) }

                }else{

                    activity?.let {
                        // Request code 100 is the one onPermissionsResult handles.
                        ActivityCompat.requestPermissions(it,
                            arrayOf(Manifest.permission.CAMERA), 100)
                    }
                }

            }
            R.id.p_first_gallery_button_lay -> openGallery()
            R.id.second_permission_open_setting_btn -> {
                // Opens this app's details page in system settings; onResume re-checks the
                // permission when the user comes back.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity?.startActivityForResult(intent, 101)
            }
            R.id.p_second_gallery_button_lay -> openGallery()
        }
    }

    @Keep
    override fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        mainContainer: MainContainer
    ) {
        // Only the camera request made from the first prompt uses code 100; other codes are
        // ignored.
        if (requestCode == 100) {
            try {
                // A cancelled request can arrive with an empty results array. Reading index 0 then
                // throws, and the catch shows the prompt again.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("m_click", "1")
                    initScanner()

                } else {

                    // Each denial adds one to the stored count, for example 1 becomes 2. The
                    // prompt on screen does not change here; the new count takes effect on the
                    // next requestCameraPermission.
                    val permFlag = mainContainer.let { it1 -> AppPrefs.getPermissionFlag(it1) }
                    val editor =
                        mainContainer.getSharedPreferences("app_shared_preference", Context.MODE_PRIVATE)
                            .edit()
                    editor.putInt("preference_permission_flag", permFlag + 1)
                    editor.apply()
                }
            } catch (e: Throwable) {
                // Rebuilds the prompt, or the scanner if permission was granted meanwhile, from
                // the current permission state.
                requestCameraPermission(mainContainer)

            }
        }
    }
    override fun clearViews() {
        // Empties the lookup cache so the next getCachedView calls search the current view tree.
        viewCache.clear()
    }
}
