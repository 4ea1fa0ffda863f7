/*
 * Stateless launcher for the two result screens. Each call builds an explicit Intent, attaches its
 * arguments as extras and starts it from the given activity. openResult uses the keys "108" and
 * "107", while sendResult uses named keys. The receiving activities have to read the same keys.
 */
package app.results

import android.app.Activity
import android.content.Intent
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.AfterCreateActivity
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.AfterScanActivity
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel

/**
 * Opens the result screens: a scanned code on AfterScanActivity, a created code on AfterCreateActivity.
 */
object ResultSender {

    /** Shows [model] on the result screen; [source] is "N" for a new scan, "O" for one from history. */
    @JvmStatic
    fun openResult(activity: Activity, model: ResultModel, source: String) {
        // The model travels as an extra, so ResultModel has to be Parcelable or Serializable for
        // putExtra to accept it.
        activity.startActivity(
            Intent(activity, AfterScanActivity::class.java).putExtra("108", model).putExtra("107", source)
        )
    }

    /** Shows the QR code of [qrValueModel]; [isFromCreate] is "true" from a create screen, "false" from a scan. */
    @JvmStatic
    fun sendResult(activity: Activity, isFromCreate: String, qrCodeType: String, qrValueModel: AfterCreateValuesModel) {
        // Every value goes in as an extra; the flag and the type stay Strings, so the receiver
        // compares text, not a boolean.
        activity.startActivity(
            Intent(activity, AfterCreateActivity::class.java)
                .putExtra("isFromCreate", isFromCreate)
                .putExtra("qrCodeType", qrCodeType)
                .putExtra("qrValueModel", qrValueModel)
        )
    }
}
