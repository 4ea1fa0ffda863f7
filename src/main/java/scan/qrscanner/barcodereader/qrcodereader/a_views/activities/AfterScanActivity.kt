/*
 * Shows one scanned code result. onCreate reads a ResultModel and a source string from the
 * launching Intent, then branches on the model's resultType. Each branch casts parsedResult to the
 * matching ZXing result class, fills in and reveals one card, and loads a list of actions for that
 * type into a two-column grid. The resultType field, together with phoneNumber, websiteUrl and
 * birthday, is state shared with the later menu handlers, which also read back the text already
 * written into the views. runMenuAction, runShareMenuAction and runContactMenuAction turn a menu
 * position into an action, so each must follow the order in which its list was built. When the
 * source is "N", onCreate also saves the result to history if that is enabled, applies the auto
 * copy and auto search settings and counts scans toward the rating dialog, and onBackPressed shows
 * an interstitial ad.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bradetro.line.adsmanager.InterAdsManagerKt.loadInterstitialAdSecondDefaults
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ProductParsedResult
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.TextParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.VINParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel
import androidx.appcompat.app.AppCompatActivity
import prefs.PrefStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qa.AdLoadFailedListener
import qa.AdDismissedListener
import qa.AdLoadedListener
import app.qrcreate.listeners.AfterScanActionHandler
import app.tabs.MenuAdapter
import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate
import scan.qrscanner.barcodereader.qrcodereader.R
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel
import app.rating.RatingDialog
import app.menu.ActionMenuItem
import viewmodel.items.ScannedItemsViewModel
import app.util.ToolbarHelper
import prefs.AppPrefs
import app.results.ResultSender
import ads.NativeAdLoader

/**
 * Also the click listener for the back arrow, the URL text, the rating thumb and the share button,
 * all registered near the end of onCreate after the result card has been filled.
 */
class AfterScanActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Created in onCreate before the when over result types. Every branch, and showUrlResult and
     * showContactResult, replaces its items and then notifies it, so it must exist before any
     * branch runs.
     */
    private lateinit var menusAdapter: MenuAdapter
    /**
     * Starts empty and is set by the onCreate branches or by showUrlResult. The menu handlers pass
     * it to openSocialLink and ResultSender. A URI whose detected type matches none of
     * showUrlResult's cases leaves it empty, and an ADDRESSBOOK result sets it to either MYCARD or
     * ADDRESSBOOK.
     */
    @JvmField var resultType: String = ""
    /**
     * Read from the Intent in onCreate. When the extra is missing it is null, no branch of the
     * when matches, the history save is skipped through the let, and only the common setup runs.
     */
    @JvmField var resultModel: ResultModel? = null
    /**
     * Empty list handed to the adapter at creation; each result branch swaps in its own list
     * afterwards.
     */
    private var menuItems: List<ActionMenuItem> = mutableListOf()
    /**
     * Scoped to this activity through viewModels(); in this class it is used only to add the
     * scanned item to history.
     */
    private val viewModel: ScannedItemsViewModel by viewModels()
    /**
     * Set from the Intent. Only the exact value "N" turns on history saving, auto copy, auto
     * search, the rating count and the interstitial ad on back press.
     */
    private var source: String? = ""
    /**
     * First URL of a contact, set in showContactResult. The website action in runContactMenuAction
     * opens it, and it stays empty for contacts without URLs.
     */
    private var websiteUrl: String? = ""
    /**
     * Stays empty unless the calendar result has a non-null location.
     */
    @JvmField var calendarLocation = ""
    /**
     * Encryption string of a Wi-Fi result as ZXing reports it; the same value is also shown in the
     * security type row.
     */
    @JvmField var wifiSecurityType: String? = ""
    /**
     * Raw birthday string from the contact, before reformatting for display, passed on unchanged
     * to ResultSender by the view code action.
     */
    private var birthday: String? = ""
    /**
     * The first non-null number among those shown for a contact; the call action dials it. It
     * stays at its initial empty value if the contact has no numbers.
     */
    private var phoneNumber: String? = ""

    /**
     * The order of steps matters. The adapter is attached before the when because every branch
     * writes to it. Click listeners, the history save, the settings, the rating count and the
     * native ad follow once the card has been filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_scan)
        // Preload the second interstitial ad
        val application = application as? AppAdsDelegate
        application?.let {
            // Runs only when the Application implements AppAdsDelegate; otherwise the as? cast
            // gives null and the preload is skipped.
            loadInterstitialAdSecondDefaults(
                it,
                ADUnitPlacements.INTER_ON_SECOND_AD,
                false,
                AdLoadedListener(it),
                AdLoadFailedListener(it),
                AdDismissedListener(it), null, 0
            )
        }
        // getSerializableExtra returns null for a missing key, and the cast to ResultModel? keeps
        // that null. An extra of another class would throw ClassCastException here.
        resultModel = intent.getSerializableExtra("108") as ResultModel?
        source = intent.getStringExtra("107")
        // Header date comes from b_utils.currentDateString; it is the time the screen is opened,
        // not the time of the scan.
        findViewById<TextView>(R.id.afterScane_top_date).text = b_utils.currentDateString(this)
        // Two columns, so a list of five actions is laid out as three rows, the last holding a
        // single item.
        val layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.after_scan_menu_recyclerview).layoutManager = layoutManager
        // Built with the initial empty list; the result branch below provides the real items.
        menusAdapter = MenuAdapter(this, menuItems, AfterScanActionHandler(this))
        findViewById<RecyclerView>(R.id.after_scan_menu_recyclerview).adapter = menusAdapter

        Log.d("my_card", resultModel?.resultType.toString())
        // Each branch casts parsedResult to the class for its type, so resultType and parsedResult
        // must agree or the cast throws ClassCastException. Types not listed here, and a null
        // model, match no branch and leave only the common parts of the screen.
        when (resultModel?.resultType) {
            "EMAIL_ADDRESS" -> {
                val email = resultModel?.parsedResult as EmailAddressParsedResult
                resultType = "EMAIL_ADDRESS"
                findViewById<CardView>(R.id.afterScane_email_card).visibility = View.VISIBLE
                // Only the first two recipients are shown. With three addresses a, b and c the
                // text is "a , b". With two where one is null, the non-null one is shown alone.
                if (email.tos != null) {
                    findViewById<TextView>(R.id.scan_email_email_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scan_email_email_value).visibility = View.VISIBLE
                    if (email.tos.size >= 2) {
                        if (email.tos[0] != null && email.tos[1] != null) {
                            findViewById<TextView>(R.id.scan_email_email_value).text =
                                "${email.tos[0]} , ${email.tos[1]}"

                        } else {
                            if (email.tos[0] != null) {
                                findViewById<TextView>(R.id.scan_email_email_value).text =
                                    email.tos[0]
                            } else {
                                findViewById<TextView>(R.id.scan_email_email_value).text =
                                    email.tos[1]
                            }
                        }
                    } else {
                        findViewById<TextView>(R.id.scan_email_email_value).text = email.tos[0]
                    }
                }
                // Subject and body rows stay hidden unless the value is non-null; an empty string
                // still reveals the row with blank text.
                if (email.subject != null) {
                    findViewById<TextView>(R.id.scan_email_subject_title).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.scan_email_subject_value).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.scan_email_subject_value).text = email.subject
                }
                if (email.body != null) {
                    findViewById<TextView>(R.id.scan_email_content_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scan_email_content_value).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scan_email_content_value).text = email.body
                }
                // Five actions in this order: send mail, add to contact, copy, share, view code.
                // Any handler that acts on a position has to follow this order.
                val menus = ArrayList<ActionMenuItem>()
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_email_24,
                        getString(R.string.send_mail_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_person_add_alt_1_24,
                        getString(R.string.add_to_contact)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_file_copy_24,
                        getString(R.string.copy_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_share_24,
                        getString(R.string.share_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_qr_code_24,
                        getString(R.string.view_code_txt)
                    )
                )
                // Assigning the list and then calling notifyDataSetChanged makes the grid rebind
                // with the new items.
                menusAdapter?.items = menus
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.email_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_email_24)
            }

            "GEO" -> {
                val geo = resultModel?.parsedResult as GeoParsedResult
                resultType = "GEO"
                findViewById<CardView>(R.id.afterScane_geo_card).visibility = View.VISIBLE
                // Coordinates are doubles printed with toString, so 48.8584 and 2.2945 appear
                // exactly as stored, with no rounding or degree symbols.
                findViewById<TextView>(R.id.scan_geo_lati_value).text = geo.latitude.toString()
                findViewById<TextView>(R.id.scan_geo_longi_value).text = geo.longitude.toString()
                // Five actions: show on map, send mail, copy, share, view code.
                val menus = ArrayList<ActionMenuItem>()
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_location_on_24,
                        getString(R.string.show_on_map_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_email_24,
                        getString(R.string.send_mail_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_file_copy_24,
                        getString(R.string.copy_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_share_24,
                        getString(R.string.share_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_qr_code_24,
                        getString(R.string.view_code_txt)
                    )
                )
                menusAdapter?.items = menus
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.geo_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_location_on_24)
            }

            "SMS" -> {
                val sms = resultModel?.parsedResult as SMSParsedResult
                resultType = "SMS"
                findViewById<CardView>(R.id.afterScane_sms_card).visibility = View.VISIBLE
                // Only the first number is shown, even when the SMS lists several recipients.
                if (sms.numbers != null) {
                    findViewById<TextView>(R.id.scan_sms_tel_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scan_sms_tel_value).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scan_sms_tel_value).text = sms.numbers[0]
                }
                if (sms.body != null) {
                    findViewById<TextView>(R.id.scan_sms_content_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scan_sms_content_value).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scan_sms_content_value).text = sms.body
                }
                // Five actions: send SMS, send MMS, copy, share, view code.
                val menus = ArrayList<ActionMenuItem>()
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_sms_24,
                        getString(R.string.send_sms)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_mms_24,
                        getString(R.string.send_mms)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_file_copy_24,
                        getString(R.string.copy_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_share_24,
                        getString(R.string.share_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_qr_code_24,
                        getString(R.string.view_code_txt)
                    )
                )
                menusAdapter?.items = menus
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.sms_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_sms_24)
            }

            "TEL" -> {
                val tel = resultModel?.parsedResult as TelParsedResult
                resultType = "TEL"
                // Phone numbers, VINs, ISBNs and product IDs all use the same centered-text card
                // and text view.
                findViewById<CardView>(R.id.afterScane_any_in_center_card).visibility = View.VISIBLE
                findViewById<TextView>(R.id.any_in_center_text).text = tel.number
                // Six actions: call, add contact, copy, send mail, share, view code. Copy comes
                // before send mail here, unlike in the other lists.
                val menus = ArrayList<ActionMenuItem>()
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_call_24,
                        getString(R.string.call_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_person_add_alt_1_24,
                        getString(R.string.add_contact_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_file_copy_24,
                        getString(R.string.copy_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_email_24,
                        getString(R.string.send_mail_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_share_24,
                        getString(R.string.share_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_qr_code_24,
                        getString(R.string.view_code_txt)
                    )
                )
                menusAdapter?.items = menus
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.phone_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_call_24)

                Log.d("rslt_08", tel.type.toString())
            }

            "URI" -> {
                val uri = resultModel?.parsedResult as URIParsedResult
                // URI and URL results take the same path. detectSocialType classifies the address,
                // and showUrlResult fills the URL card and sets resultType from that class.
                val type = b_utils.detectSocialType(this, uri.uri)
                showUrlResult(type, uri)
            }

            "URL" -> {
                // Same handling as URI; the two type strings differ only in how the result was
                // labelled.
                val url = resultModel?.parsedResult as URIParsedResult
                val type = b_utils.detectSocialType(this, url.uri)
                showUrlResult(type, url)
            }

            "VIN" -> {
                val vn = resultModel?.parsedResult as VINParsedResult
                // The VIN, ISBN and PRODUCT branches take their action list from
                // b_utils.getSearchOptions instead of building one here.
                resultType = "VIN"
                findViewById<CardView>(R.id.afterScane_any_in_center_card).visibility = View.VISIBLE
                findViewById<TextView>(R.id.any_in_center_text).text = vn.vin
                // Logs an event through PrefStore with VIN as its value; the ISBN and PRODUCT
                // branches do not log.
                PrefStore.logEvent(this, "fghdgs", "VIN")
                menusAdapter?.items = b_utils.getSearchOptions(this)
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.VIN_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_book_24)
            }

            "ISBN" -> {
                // Same card and the same search options as VIN, but no event is logged.
                val isbn = resultModel?.parsedResult as ISBNParsedResult
                resultType = "ISBN"
                findViewById<CardView>(R.id.afterScane_any_in_center_card).visibility = View.VISIBLE
                findViewById<TextView>(R.id.any_in_center_text).text = isbn.isbn
                menusAdapter?.items = b_utils.getSearchOptions(this)
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.isbn_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_book_24)
            }

            "TEXT" -> {
                val text = resultModel?.parsedResult as TextParsedResult
                resultType = "TEXT"
                // enableLinks is called on the body view after its text has been set.
                findViewById<CardView>(R.id.afterScane_text_card).visibility = View.VISIBLE
                findViewById<TextView>(R.id.afterScane_body_text).text = text.text
                b_utils.enableLinks(this, findViewById<TextView>(R.id.afterScane_body_text))
                // Six actions: web search, send SMS, share, send mail, copy, view code.
                val menus = ArrayList<ActionMenuItem>()
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_search_24,
                        getString(R.string.web_search)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_sms_24,
                        getString(R.string.send_sms)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_share_24,
                        getString(R.string.share_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_email_24,
                        getString(R.string.send_mail_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_file_copy_24,
                        getString(R.string.copy_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_qr_code_24,
                        getString(R.string.view_code_txt)
                    )
                )
                menusAdapter?.items = menus
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.text_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_title_24)
            }

            "WIFI" -> {
                val wifi = resultModel?.parsedResult as WifiParsedResult
                resultType = "WIFI"
                findViewById<CardView>(R.id.afterScane_wifi_card).visibility = View.VISIBLE
                // Kept in the public field and also shown in the security type row below.
                wifiSecurityType = wifi.networkEncryption
                findViewById<TextView>(R.id.scan_wifi_n_name_value).text = wifi.ssid
                findViewById<TextView>(R.id.scan_wifi_scurity_type_value).text =
                    wifi.networkEncryption
                // An empty or null password hides both password rows instead of showing a blank
                // value.
                if (wifi.password != "" && wifi.password != null) {
                    findViewById<TextView>(R.id.scan_wifi_password_value).text = wifi.password
                } else {
                    findViewById<TextView>(R.id.scan_wifi_password_value).visibility = View.GONE
                    findViewById<TextView>(R.id.scan_wifi_password_title).visibility = View.GONE
                }
                // Read back from the view rather than from wifi.password, so when the row is
                // hidden this is whatever text the view already holds.
                val password =
                    findViewById<TextView>(R.id.scan_wifi_password_value).text.toString()
                val menus = ArrayList<ActionMenuItem>()
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_wifi_24,
                        getString(R.string.connect_wifi)
                    )
                )
                // With a password the list has five items: connect, copy password, copy, share,
                // view code. Without one it has four, and copy moves up to the second place, so
                // every position after the first shifts by one between the two cases.
                if (password != "") {
                    menus.add(
                        ActionMenuItem(
                            R.drawable.ic_baseline_password_24,
                            getString(R.string.copy_password)
                        )
                    )
                }
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_file_copy_24,
                        getString(R.string.copy_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_share_24,
                        getString(R.string.share_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_qr_code_24,
                        getString(R.string.view_code_txt)
                    )
                )
                menusAdapter?.items = menus
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.wifi_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_wifi_24)
            }

            "PRODUCT" -> {
                // Uses the centered card for the product ID and the shared search options.
                val product = resultModel?.parsedResult as ProductParsedResult
                resultType = "PRODUCT"
                findViewById<CardView>(R.id.afterScane_any_in_center_card).visibility = View.VISIBLE
                findViewById<TextView>(R.id.any_in_center_text).text = product.productID
                menusAdapter?.items = b_utils.getSearchOptions(this)
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.product_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_book_24)
            }

            "CALENDAR" -> {
                val calender = resultModel?.parsedResult as CalendarParsedResult
                resultType = "CALENDAR"
                findViewById<CardView>(R.id.afterScane_calender_card).visibility = View.VISIBLE
                // A null location leaves calendarLocation at its empty default.
                if (calender.location != null) {
                    calendarLocation = calender.location
                }
                // Summary and description rows are revealed only for non-null values, in the same
                // way as the email fields.
                if (calender.summary != null) {
                    findViewById<TextView>(R.id.scan_calender_subject_title).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.scan_calender_subject_value).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.scan_calender_subject_value).text = calender.summary
                }
                // Start and end timestamps are passed in their toString form to formatTimestamp,
                // which turns them into the displayed text.
                findViewById<TextView>(R.id.scan_calender_strt_date_value).text =
                    b_utils.formatTimestamp(
                        this,
                        calender.startTimestamp.toString()
                    )


                findViewById<TextView>(R.id.scan_calender_end_date_value).text =
                    b_utils.formatTimestamp(
                        this,
                        calender.endTimestamp.toString()
                    )
                if (calender.description != null) {
                    findViewById<TextView>(R.id.scane_calender_note_title).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.scane_calender_note_value).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.scane_calender_note_value).text =
                        calender.description
                }
                // Five actions: add event, send mail, copy, share, view code.
                val menus = ArrayList<ActionMenuItem>()
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_event_24,
                        getString(R.string.add_event)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_email_24,
                        getString(R.string.send_mail_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_file_copy_24,
                        getString(R.string.copy_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_share_24,
                        getString(R.string.share_btn_txt)
                    )
                )
                menus.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_qr_code_24,
                        getString(R.string.view_code_txt)
                    )
                )
                menusAdapter?.items = menus
                menusAdapter?.notifyDataSetChanged()
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.calender_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_event_available_24)
            }

            "ADDRESSBOOK" -> {
                val addressBook = resultModel?.parsedResult as AddressBookParsedResult
                // The raw text is checked for the substring MECARD, case-sensitive, so "mecard" in
                // lower case counts as an ordinary contact. Both paths render through
                // showContactResult and differ only in resultType, title and icon.
                val isMyCard = resultModel?.rawValues?.contains("MECARD") == true
                if (isMyCard) {
                    resultType = "MYCARD"
                    (ToolbarHelper.setTitleAndIcon(
                        this,
                        R.string.my_card_txt,
                        findViewById<TextView>(R.id.afterScane_main_title_txt),
                        R.id.after_scan_main_icon
                    ) as ImageView)
                        .setImageResource(R.drawable.ic_baseline_my_card_24)
                    showContactResult(addressBook)
                } else {
                    resultType = "ADDRESSBOOK"
                    (ToolbarHelper.setTitleAndIcon(
                        this,
                        R.string.contact_txt,
                        findViewById<TextView>(R.id.afterScane_main_title_txt),
                        R.id.after_scan_main_icon
                    ) as ImageView)
                        .setImageResource(R.drawable.ic_baseline_person_24)
                    showContactResult(addressBook)
                }
            }
        }
        // Registered after the branches. The URL text listener is set even when the URL card is
        // not shown.
        findViewById<AppCompatImageButton>(R.id.back_main_arrow).setOnClickListener(this)
        findViewById<TextView>(R.id.afterScane_body_url).setOnClickListener(this)
        findViewById<AppCompatImageButton>(R.id.after_scan_rating_thumb).setOnClickListener(this)
        findViewById<AppCompatImageButton>(R.id.after_scan_share_btn).setOnClickListener(this)
        // Queues a history save to run 200 ms after this point on the main looper. The history
        // setting and the source are checked again when it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            if (AppPrefs.isHistoryEnabled(this) && source == "N") {
                try {
                    resultModel?.let {
                        // The insert runs on Dispatchers.IO in the view model's scope, off the
                        // main thread. It is cancelled if the view model is cleared.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.addScannedItem(it)
                        }
                    }
                } catch (_: Throwable) {
                }
            }
        }, 200)

        // Also saves right away under the same conditions as the delayed save above.
        if (AppPrefs.isHistoryEnabled(this) && source == "N") {
            try {
                resultModel?.let {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.addScannedItem(it)
                    }
                }
            } catch (_: Throwable) {
            }
        }
        // Everything in this block applies only to results whose source is "N".
        if (source == "N") {
            // Auto copy and auto web search, as set in Settings, act on the scanned text.
            if (PrefStore.getPrefBoolean(this, "SET_CLIPBOARD", true)) b_utils.copyToClipboard(this, resultModel?.rawValues)
            // If the settings were never saved, auto search defaults to off and auto copy to on.
            // Both act on rawValues, not on the formatted display text.
            if (PrefStore.getPrefBoolean(this, "SET_AUTO_WEB_SEARCH", false)) b_utils.searchWeb(this, resultModel?.rawValues)
            // Private preferences file from which the rating count is read, here and in onResume.
            val sharedPreferences =
                getSharedPreferences("app_shared_preference", Context.MODE_PRIVATE)
            var rateCount =
                sharedPreferences.getInt("PREFERENCE_EXTRA_RATE_COUNT_VALUE", 0)
            // A negative stored count hides the rating thumb and skips counting, so the dialog is
            // no longer shown automatically.
            if (rateCount < 0) {
                findViewById<AppCompatImageButton>(R.id.after_scan_rating_thumb).visibility =
                    View.GONE
            } else {
                findViewById<AppCompatImageButton>(R.id.after_scan_rating_thumb).visibility =
                    View.VISIBLE
                // Incremented per qualifying scan and stored back through AppPrefs before it is
                // compared with the remote threshold.
                rateCount++
                AppPrefs.setRateCount(this, rateCount)
                // getLong returns 0 when the key has no value, which keeps the dialog off. With a
                // value of 3, the first two scans do nothing, and the third and every later scan
                // show the dialog, because the count keeps growing and the check is >=.
                val value = FirebaseRemoteConfig.getInstance().getLong("show_rating_dialog_after")
                Log.e("checkDialog: ", "value $value")
                // A remote value of 0 disables the automatic rating dialog
                if (value != 0L && rateCount >= value) {
                    // Showing the sheet can throw, for example after the activity state has been
                    // saved. The exception is swallowed so the result screen stays up.
                    try {
                        RatingDialog().show(supportFragmentManager, "RateUsBottomSheet")
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Loaded for every result, not only for source "N", into the ad container with the
        // list-top layout.
        NativeAdLoader.load(
            this,
            findViewById<FrameLayout>(R.id.ad_container_list),
            R.layout.ad_unified_list_top,
            ADUnitPlacements.SCAN_LIST_NATIVE_AD,
            false
        )
    }

    /**
     * The ad is shown before super.onBackPressed, so the activity finishes right after the ad
     * call. If the delegate or its ad is null, nothing is shown.
     */
    override fun onBackPressed() {
        if (source == "N") {
            (application as? AppAdsDelegate)?.secondInterAd?.showAd(this)
        }
        super.onBackPressed()
    }

    /**
     * Re-reads the stored count on each resume, so a negative value written while the activity was
     * paused hides the thumb on return.
     */
    override fun onResume() {
        super.onResume()
        val sharedPreferences =
            getSharedPreferences("app_shared_preference", Context.MODE_PRIVATE)
        val rateCount =
            sharedPreferences.getInt("PREFERENCE_EXTRA_RATE_COUNT_VALUE", 0)
        if (rateCount < 0) {
            findViewById<AppCompatImageButton>(R.id.after_scan_rating_thumb).visibility =
                View.GONE
        } else {
            findViewById<AppCompatImageButton>(R.id.after_scan_rating_thumb).visibility =
                View.VISIBLE
        }
    }

    /**
     * Ids not listed below are ignored, as is a null view.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_main_arrow -> {
                // Goes through onBackPressed so the back arrow also triggers the ad logic for
                // source "N".
                onBackPressed()
            }

            // Opens the shown URL through openSocialLink with the current resultType, the same
            // call as the first share-menu action.
            R.id.afterScane_body_url -> {
                b_utils.openSocialLink(
                    this,
                    findViewById<TextView>(R.id.afterScane_body_url).text.toString(),
                    resultType
                )
            }

            // The thumb shows the dialog whenever it is tapped, whatever the count; the count only
            // decides whether the thumb is visible.
            R.id.after_scan_rating_thumb -> {
                val ratingDialog = RatingDialog()
                ratingDialog.show(supportFragmentManager, "RateUsBottomSheet")
            }

            R.id.after_scan_share_btn -> {
                // Shares the app itself, not the scanned result.
                b_utils.shareApp(this)
            }
        }
    }

    /**
     * Positions follow the four items built in showUrlResult: 0 open, 1 share, 2 copy, 3 view
     * code. Every action reads the URL back from the URL text view, so it only makes sense after
     * showUrlResult has filled it. Any other position does nothing.
     */
    fun runMenuAction(position: Int) {
        when (position) {
            0 -> {
                // Opens the URL; what happens when it cannot be opened is left to
                // openUrlOrFallback.
                b_utils.openUrlOrFallback(
                    this,
                    findViewById<TextView>(R.id.afterScane_body_url).text.toString()
                )
            }

            1 -> {
                // The activity is passed twice, in both parameters that shareText takes, together
                // with the fixed share_url title.
                b_utils.shareText(
                    this,
                    this,
                    findViewById<TextView>(R.id.afterScane_body_url).text.toString(),
                    getString(R.string.share_url)
                )
            }

            2 -> {
                b_utils.copyToClipboard(
                    this,
                    findViewById<TextView>(R.id.afterScane_body_url).text.toString()
                )
            }

            // View code hands the URL to ResultSender in a new AfterCreateValuesModel: the type,
            // the current date, the URL as the third value, three empty strings, true, and empty
            // strings for every remaining slot.
            3 -> {
                ResultSender.sendResult(
                    this, "false", "N",
                    AfterCreateValuesModel(
                        resultType,
                        b_utils.currentDateString(this),
                        findViewById<TextView>(R.id.afterScane_body_url).text.toString(),
                        "", "", "",
                        true,
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
                    )
                )
            }
        }
    }

    // Menu positions shift depending on whether the address and website rows are shown
    fun runContactMenuAction(position: Int) {
        // Both rows empty means the list is add contact, call, send mail, copy, share, view code:
        // six items at positions 0 to 5.
        if (findViewById<TextView>(R.id.scane_contact_address_value).text.toString() == "" &&
            findViewById<TextView>(R.id.scane_contact_urls_value).text.toString() == ""
        ) {
            when (position) {
                0 -> {
                    // The address is passed even when it is empty; the last argument is always an
                    // empty string.
                    b_utils.addContact(
                        this,
                        findViewById<TextView>(R.id.scan_contact_name_value).text.toString(),
                        findViewById<TextView>(R.id.scan_contact_phone_value).text.toString(),
                        findViewById<TextView>(R.id.scan_contact_mail_value).text.toString(),
                        findViewById<TextView>(R.id.scane_contact_address_value).text.toString(),
                        findViewById<TextView>(R.id.scane_contact_org_value).text.toString(),
                        ""
                    )
                }

                1 -> {
                    // Dials the stored phoneNumber rather than the shown text, so with two numbers
                    // shown as "555 , 777" it dials only 555.
                    b_utils.dialNumber(this, phoneNumber)
                }

                2 -> {
                    // Mail goes to the whole shown mail text, which for two addresses a and b is
                    // "a , b". The subject is empty and the body is the display value.
                    b_utils.sendEmail(
                        this,
                        findViewById<TextView>(R.id.scan_contact_mail_value).text.toString(),
                        "",
                        resultModel?.displayValue + ""
                    )
                }

                3 -> {
                    // Copy and share use the model's display value rather than the text in the
                    // card.
                    b_utils.copyToClipboard(this, resultModel?.displayValue)
                }

                4 -> {
                    b_utils.shareText(
                        this,
                        this,
                        resultModel?.displayValue,
                        getString(R.string.share_contact)
                    )
                }

                // View code sends every contact field read back from the views, plus the raw
                // birthday, in the slots after the true flag.
                5 -> {
                    ResultSender.sendResult(
                        this,
                        "false",
                        "N",
                        AfterCreateValuesModel(
                            resultType,
                            b_utils.currentDateString(this),
                            "", "", "", "",
                            true,
                            findViewById<TextView>(R.id.scan_contact_name_value).text.toString(),
                            findViewById<TextView>(R.id.scan_contact_mail_value).text.toString(),
                            findViewById<TextView>(R.id.scan_contact_phone_value).text.toString(),
                            findViewById<TextView>(R.id.scane_contact_address_value).text.toString(),
                            findViewById<TextView>(R.id.scane_contact_note_value).text.toString(),
                            findViewById<TextView>(R.id.scane_contact_org_value).text.toString(),
                            birthday,
                            findViewById<TextView>(R.id.scane_contact_urls_value).text.toString(),
                            "", "", "", "", "", "", "", "", ""
                        )
                    )
                }
            }
        } else {
            // Address empty but a website present: the list gains the web site row before view
            // code, so 5 opens the website and 6 is view code.
            if (findViewById<TextView>(R.id.scane_contact_address_value).text.toString() == "") {
                when (position) {
                    0 -> {
                        b_utils.addContact(
                            this,
                            findViewById<TextView>(R.id.scan_contact_name_value).text.toString(),
                            findViewById<TextView>(R.id.scan_contact_phone_value).text.toString(),
                            findViewById<TextView>(R.id.scan_contact_mail_value).text.toString(),
                            findViewById<TextView>(R.id.scane_contact_address_value).text.toString(),
                            findViewById<TextView>(R.id.scane_contact_org_value).text.toString(),
                            ""
                        )
                    }

                    1 -> {
                        b_utils.dialNumber(this, phoneNumber)
                    }

                    2 -> {
                        b_utils.sendEmail(
                            this,
                            findViewById<TextView>(R.id.scan_contact_mail_value).text.toString(),
                            "",
                            resultModel?.displayValue + ""
                        )
                    }

                    3 -> {
                        b_utils.copyToClipboard(this, resultModel?.displayValue)
                    }

                    4 -> {
                        b_utils.shareText(
                            this,
                            this,
                            resultModel?.displayValue,
                            getString(R.string.share_contact)
                        )
                    }

                    5 -> {
                        // Opens websiteUrl when it is not empty; otherwise shows a toast.
                        if (!websiteUrl.equals("", ignoreCase = false)) {
                            b_utils.openUrlOrFallback(this, websiteUrl!!)
                        } else {
                            b_utils.showToast(this, "no website found!")
                        }
                    }

                    6 -> {
                        ResultSender.sendResult(
                            this, "false", "N",
                            AfterCreateValuesModel(
                                resultType,
                                b_utils.currentDateString(this),
                                "", "", "", "",
                                true,
                                findViewById<TextView>(R.id.scan_contact_name_value).text.toString(),
                                findViewById<TextView>(R.id.scan_contact_mail_value).text.toString(),
                                findViewById<TextView>(R.id.scan_contact_phone_value).text.toString(),
                                findViewById<TextView>(R.id.scane_contact_address_value).text.toString(),
                                findViewById<TextView>(R.id.scane_contact_note_value).text.toString(),
                                findViewById<TextView>(R.id.scane_contact_org_value).text.toString(),
                                birthday,
                                findViewById<TextView>(R.id.scane_contact_urls_value).text.toString(),
                                "", "", "", "", "", "", "", "", ""
                            )
                        )
                    }
                }
            } else {
                // An address adds show on map at position 1, moving call to 2 and every later
                // action down by one.
                when (position) {
                    0 -> {
                        b_utils.addContact(
                            this,
                            findViewById<TextView>(R.id.scan_contact_name_value).text.toString(),
                            findViewById<TextView>(R.id.scan_contact_phone_value).text.toString(),
                            findViewById<TextView>(R.id.scan_contact_mail_value).text.toString(),
                            findViewById<TextView>(R.id.scane_contact_address_value).text.toString(),
                            findViewById<TextView>(R.id.scane_contact_org_value).text.toString(),
                            ""
                        )
                    }

                    1 -> {
                        // The address text is put into a geo query, so "10 Main St" becomes
                        // geo:0,0?q=10 Main St; the 0,0 center with a q parameter asks the map app
                        // to search for that text.
                        val uri =
                            "geo:0,0?q=${findViewById<TextView>(R.id.scane_contact_address_value).text}"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        // The package is pinned, so the intent goes to the Google Maps app rather
                        // than a chooser.
                        intent.setPackage("com.google.android.apps.maps")
                        startActivity(intent)
                    }

                    2 -> {
                        b_utils.dialNumber(this, phoneNumber)
                    }

                    3 -> {
                        b_utils.sendEmail(
                            this,
                            findViewById<TextView>(R.id.scan_contact_mail_value).text.toString(),
                            "",
                            resultModel?.displayValue + ""
                        )
                    }

                    4 -> {
                        b_utils.copyToClipboard(this, resultModel?.displayValue)
                    }

                    5 -> {
                        b_utils.shareText(
                            this,
                            this,
                            resultModel?.displayValue,
                            getString(R.string.share_contact)
                        )
                    }

                    6, 7 -> {
                        // With a website too, 6 is the website row and view code moves to 7.
                        if (position == 6 && findViewById<TextView>(R.id.scane_contact_urls_value).text.toString() != "") return b_utils.openUrlOrFallback(this, websiteUrl!!)
                        // Reached for 7, or for 6 when there is no website row; in both cases the
                        // position is view code.
                        ResultSender.sendResult(
                            this, "false", "N",
                            AfterCreateValuesModel(
                                resultType,
                                b_utils.currentDateString(this),
                                "", "", "", "",
                                true,
                                findViewById<TextView>(R.id.scan_contact_name_value).text.toString(),
                                findViewById<TextView>(R.id.scan_contact_mail_value).text.toString(),
                                findViewById<TextView>(R.id.scan_contact_phone_value).text.toString(),
                                findViewById<TextView>(R.id.scane_contact_address_value).text.toString(),
                                findViewById<TextView>(R.id.scane_contact_note_value).text.toString(),
                                findViewById<TextView>(R.id.scane_contact_org_value).text.toString(),
                                birthday,
                                findViewById<TextView>(R.id.scane_contact_urls_value).text.toString(),
                                "", "", "", "", "", "", "", "", ""
                            )
                        )

                    }
                }
            }

        }
    }

    /**
     * Four actions: open, share, copy, view code, in the order runMenuAction and
     * runShareMenuAction expect. The card and URL text are set before the title, so the URL is
     * visible whatever type was detected.
     */
    fun showUrlResult(type: String, uri: URIParsedResult) {
        menusAdapter?.items = ArrayList<ActionMenuItem>().also {
            it.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_open_in_new_24,
                    getString(R.string.open_txt)
                )
            )
            it.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_share_24,
                    getString(R.string.share_btn_txt)
                )
            )
            it.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_file_copy_24,
                    getString(R.string.copy_btn_txt)
                )
            )
            it.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_qr_code_24,
                    getString(R.string.view_code_txt)
                )
            )
        }
        menusAdapter?.notifyDataSetChanged()
        findViewById<CardView>(R.id.afterScane_url_card).visibility = View.VISIBLE
        // The menu actions and the click on this view all read the URL back from this text.
        findViewById<TextView>(R.id.afterScane_body_url).text = uri.uri

        // LinkMovementMethod lets link spans in the text respond to taps.
        findViewById<TextView>(R.id.afterScane_body_url).movementMethod =
            LinkMovementMethod.getInstance()

        // Each known type sets the toolbar title and icon and writes the type into resultType. An
        // unknown type leaves the title, the icon and resultType unchanged.
        when (type) {
            "URL" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.url_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_link_24)
                resultType = "URL"
            }

            "FACEBOOK" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.facebook_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_facebook_icon)
                resultType = "FACEBOOK"
            }

            "YOUTUBE" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.youtube_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_youtube_icon)
                resultType = "YOUTUBE"
            }

            "WHATSAPP" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.whatsapp_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_whatsapp_icon)
                resultType = "WHATSAPP"
            }

            "INSTAGRAM" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.instagram_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_instagram_icon)
                resultType = "INSTAGRAM"
            }

            "TIKTOK" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.tiktok_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_tiktok_iocn)
                resultType = "TIKTOK"
            }

            "TWITTER" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.twitter_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_twitter_icon)
                resultType = "TWITTER"
            }

            "VIBER" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.viber_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_viber_icon)
                resultType = "VIBER"
            }

            "SNAPCHAT" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.snapchat_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_snapchat_icon)
                resultType = "SNAPCHAT"
            }

            "SPOTIFY" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.spotify_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_spotify_icon)
                resultType = "SPOTIFY"
            }

            "PAYPAL" -> {
                (ToolbarHelper.setTitleAndIcon(
                    this,
                    R.string.paypal_txt,
                    findViewById<TextView>(R.id.afterScane_main_title_txt),
                    R.id.after_scan_main_icon
                ) as ImageView)
                    .setImageResource(R.drawable.ic_paypal_icon)
                resultType = "PAYPAL"
            }
        }
    }

    /**
     * Same positions as runMenuAction, but 0 opens through openSocialLink with resultType, and 1
     * shares with the caller's title instead of the fixed share text.
     */
    fun runShareMenuAction(position: Int, title: String) {
        when (position) {
            0 -> {
                b_utils.openSocialLink(
                    this,
                    findViewById<TextView>(R.id.afterScane_body_url).text.toString(),
                    resultType
                )
            }

            1 -> {
                b_utils.shareText(
                    this,
                    this,
                    findViewById<TextView>(R.id.afterScane_body_url).text.toString(),
                    title
                )

            }

            2 -> {
                b_utils.copyToClipboard(
                    this,
                    findViewById<TextView>(R.id.afterScane_body_url).text.toString()
                )
            }

            // Builds the same model as view code in runMenuAction, with the URL in the third slot.
            3 -> {
                ResultSender.sendResult(
                    this, "false", "N",
                    AfterCreateValuesModel(
                        resultType,
                        b_utils.currentDateString(this),
                        findViewById<TextView>(R.id.afterScane_body_url).text.toString(),
                        "", "", "",
                        true,
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
                    )
                )
            }
        }
    }

    /**
     * Each row is revealed only when ZXing gives a non-null array or value. The menu built at the
     * end tests the address and URL views, so its rows depend on what this method wrote into them.
     */
    fun showContactResult(contact: AddressBookParsedResult) {
        findViewById<CardView>(R.id.afterScane_contact_card).visibility = View.VISIBLE
        if (contact.names != null) {
            findViewById<ConstraintLayout>(R.id.scan_contact_name_lay).visibility = View.VISIBLE
            // Only the first two names are joined, following the same rule as the email
            // recipients: two non-null names give "A , B", otherwise the non-null one is shown.
            if (contact.names.size >= 2) {
                if (contact.names[0] != null && contact.names[1] != null) {
                    findViewById<TextView>(R.id.scan_contact_name_value).text =
                        "${contact.names[0]} , ${contact.names[1]}"

                } else {
                    if (contact.names[0] != null) {
                        findViewById<TextView>(R.id.scan_contact_name_value).text = contact.names[0]
                    } else {
                        findViewById<TextView>(R.id.scan_contact_name_value).text = contact.names[1]
                    }
                }
            } else {
                findViewById<TextView>(R.id.scan_contact_name_value).text =
                    contact.names[0]
            }

        }
        if (contact.phoneNumbers != null) {
            findViewById<ConstraintLayout>(R.id.scan_contact_phone_lay).visibility = View.VISIBLE

            // For three numbers all non-null ones are joined, and phoneNumber takes the first
            // non-null one. For example, [null, 555, 777] shows "555 , 777" and dials 555.
            when (contact?.phoneNumbers?.size) {
                3 -> {
                    if (contact.phoneNumbers[0] != null && contact.phoneNumbers[1] != null && contact.phoneNumbers[2] != null) {
                        phoneNumber = contact.phoneNumbers[0]
                        findViewById<TextView>(R.id.scan_contact_phone_value).text =
                            "${contact.phoneNumbers[0]} , ${contact.phoneNumbers[1]} , ${contact.phoneNumbers[2]}"
                    } else {
                        if (contact.phoneNumbers[0] != null && contact.phoneNumbers[1] != null) {
                            phoneNumber = contact.phoneNumbers[0]
                            findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                "${contact.phoneNumbers[0]} , ${contact.phoneNumbers[1]}"
                        } else {
                            if (contact.phoneNumbers[0] != null && contact.phoneNumbers[2] != null) {
                                phoneNumber = contact.phoneNumbers[0]
                                findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                    "${contact.phoneNumbers[0]} , ${contact.phoneNumbers[2]}"
                            } else {
                                if (contact.phoneNumbers[1] != null && contact.phoneNumbers[2] != null) {
                                    phoneNumber = contact.phoneNumbers[1]
                                    findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                        "${contact.phoneNumbers[1]} , ${contact.phoneNumbers[2]}"
                                } else {
                                    if (contact.phoneNumbers[0] != null) {
                                        phoneNumber = contact.phoneNumbers[0]
                                        findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                            contact.phoneNumbers[0]
                                    } else {
                                        if (contact.phoneNumbers[1] != null) {
                                            phoneNumber = contact.phoneNumbers[1]
                                            findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                                contact.phoneNumbers[1]
                                        } else {
                                            phoneNumber = contact.phoneNumbers[2]
                                            findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                                contact.phoneNumbers[2]
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Two numbers: both are joined when non-null, otherwise the non-null one is shown
                // and stored.
                2 -> {
                    if (contact.phoneNumbers[0] != null && contact.phoneNumbers[1] != null) {
                        phoneNumber = contact.phoneNumbers[0]
                        findViewById<TextView>(R.id.scan_contact_phone_value).text =
                            "${contact.phoneNumbers[0]} , ${contact.phoneNumbers[1]}"

                    } else {
                        if (contact.phoneNumbers[0] != null) {
                            phoneNumber = contact.phoneNumbers[0]
                            findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                contact.phoneNumbers[0]
                        } else {
                            phoneNumber = contact.phoneNumbers[1]
                            findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                contact.phoneNumbers[1]
                        }
                    }

                }

                // One number: the first is shown and stored when non-null.
                1 -> {
                    if (contact.phoneNumbers[0] != null) {
                        phoneNumber = contact.phoneNumbers[0]
                        findViewById<TextView>(R.id.scan_contact_phone_value).text =
                            contact.phoneNumbers[0]
                    } else {
                        if (contact.phoneNumbers[1] != null) {
                            phoneNumber = contact.phoneNumbers[1]
                            findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                contact.phoneNumbers[1]
                        } else {
                            if (contact.phoneNumbers[2] != null) {
                                phoneNumber = contact.phoneNumbers[2]
                                findViewById<TextView>(R.id.scan_contact_phone_value).text =
                                    contact.phoneNumbers[2]
                            } else {
                                findViewById<TextView>(R.id.scan_contact_phone_value).text = ""
                            }
                        }
                    }
                }

                else -> {
                    // With four or more numbers only the first is shown and dialled.
                    phoneNumber = contact.phoneNumbers[0]
                    findViewById<TextView>(R.id.scan_contact_phone_value).text =
                        contact.phoneNumbers[0]
                }
            }

        }
        if (contact.emails != null) {
            findViewById<ConstraintLayout>(R.id.scan_contact_mail_lay).visibility = View.VISIBLE
            // Emails follow the two-item rule, so a third address is dropped from the view and
            // from the send mail recipient text.
            if (contact.emails.size >= 2) {
                if (contact.emails[0] != null && contact.emails[1] != null) {
                    findViewById<TextView>(R.id.scan_contact_mail_value).text =
                        "${contact.emails[0]} , ${contact.emails[1]}"

                } else {
                    if (contact.emails[0] != null) {
                        findViewById<TextView>(R.id.scan_contact_mail_value).text = contact.emails[0]
                    } else {
                        findViewById<TextView>(R.id.scan_contact_mail_value).text = contact.emails[1]
                    }
                }
            } else {
                findViewById<TextView>(R.id.scan_contact_mail_value).text =
                    contact.emails[0]
            }
        }

        // Addresses follow the same two-item rule, and the joined text is what the map query
        // searches for.
        if (contact.addresses != null) {
            findViewById<ConstraintLayout>(R.id.scane_contact_address_lay).visibility =
                View.VISIBLE
            if (contact.addresses.size >= 2) {
                if (contact.addresses[0] != null && contact.addresses[1] != null) {
                    findViewById<TextView>(R.id.scane_contact_address_value).text =
                        "${contact.addresses[0]} , ${contact.addresses[1]}"

                } else {
                    if (contact.addresses[0] != null) {
                        findViewById<TextView>(R.id.scane_contact_address_value).text =
                            contact.addresses[0]
                    } else {
                        findViewById<TextView>(R.id.scane_contact_address_value).text =
                            contact.addresses[1]
                    }
                }
            } else {
                findViewById<TextView>(R.id.scane_contact_address_value).text =
                    contact.addresses[0]
            }
        }
        // Shown as reformatted text, so 19900215 becomes 15 Feb 1990, while the birthday field
        // keeps the raw 19900215 for ResultSender.
        if (contact.birthday != null) {
            findViewById<ConstraintLayout>(R.id.scane_contact_birth_lay).visibility = View.VISIBLE
            birthday = contact.birthday
            findViewById<TextView>(R.id.scane_contact_birth_value).apply {
                text = b_utils.reformatDate(
                    contact.birthday,
                    "yyyyMMdd",
                    "dd MMM yyyy"
                )
            }

        }
        // Organisation is a single value; it is read back for add contact and view code.
        if (contact.org != null) {
            findViewById<ConstraintLayout>(R.id.scane_contact_org_lay).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.scane_contact_org_value).text =
                contact.org
        }
        // URLs follow the two-item rule for display; a non-empty result here adds the web site row
        // to the menu.
        if (contact.urLs != null) {
            findViewById<ConstraintLayout>(R.id.scane_contact_urls_lay).visibility = View.VISIBLE
            if (contact.urLs.size >= 2) {
                if (contact.urLs[0] != null && contact.urLs[1] != null) {
                    findViewById<TextView>(R.id.scane_contact_urls_value).text =
                        "${contact.urLs[0]} , ${contact.urLs[1]}"

                } else {
                    if (contact.urLs[0] != null) {
                        findViewById<TextView>(R.id.scane_contact_urls_value).text = contact.urLs[0]
                    } else {
                        findViewById<TextView>(R.id.scane_contact_urls_value).text = contact.urLs[1]
                    }
                }
            } else {
                findViewById<TextView>(R.id.scane_contact_urls_value).text =
                    contact.urLs[0]
            }

            // Always the first URL, even when two are shown joined, so the website action opens
            // only the first one.
            websiteUrl = contact.urLs[0]
        }
        // The note is read back only by the view code action.
        if (contact.note != null) {
            findViewById<ConstraintLayout>(R.id.scane_contact_note_lay).visibility = View.VISIBLE
            findViewById<TextView>(R.id.scane_contact_note_value).text =
                contact.note
        }
        // Order: add contact, show on map if the address text is not empty, call, send mail, copy,
        // share, web site if the URL text is not empty, view code. runContactMenuAction decodes
        // positions from this order.
        menusAdapter?.items = ArrayList<ActionMenuItem>().also {
            it.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_person_add_alt_1_24,
                    getString(R.string.add_contact_txt)
                )
            )
            // Tested on the view text written above rather than on contact.addresses, so it
            // reflects exactly what is displayed.
            if (findViewById<TextView>(R.id.scane_contact_address_value).text
                    .toString() != ""
            ) {
                it.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_location_on_24,
                        getString(R.string.show_on_map_txt)
                    )
                )
            }

            it.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_call_24,
                    getString(R.string.call_txt)
                )
            )
            it.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_email_24,
                    getString(R.string.send_mail_txt)
                )
            )
            it.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_file_copy_24,
                    getString(R.string.copy_btn_txt)
                )
            )
            it.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_share_24,
                    getString(R.string.share_btn_txt)
                )
            )

            // Same test on the URL view; together with the address test this gives four layouts of
            // six, seven or eight actions.
            if (findViewById<TextView>(R.id.scane_contact_urls_value).text
                    .toString() != ""
            ) {
                it.add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_link_24,
                        getString(R.string.web_site)
                    )
                )
            }
            // View code is always the last item, so its position is the list size minus one.
            it.apply {
                add(
                    ActionMenuItem(
                        R.drawable.ic_baseline_qr_code_24,
                        getString(R.string.view_code_txt)
                    )
                )
            }
        }
        // Rebinds the grid with the contact actions once the list is complete.
        menusAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns whatever findViewById finds for the id, or null; each call looks the view up again.
     */
    fun findViewCached(id: Int): View? = findViewById(id)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
