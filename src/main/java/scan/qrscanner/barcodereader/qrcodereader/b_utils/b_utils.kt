/*
 * Gathers app-wide helpers, all on the companion object, that turn scanned or typed text into
 * platform actions: sharing, dialing, mail, SMS, map and web lookups, contact inserts, Wi-Fi
 * joins, clipboard access and file saves. Most helpers build an Intent and hand it to
 * startActivity, and several catch the failure and fall back along a chain that ends in a web
 * search or a store listing. classifyBarcode and detectSocialType label scanned content, and
 * openSocialLink uses those labels to choose a fallback when no app opens the link. The only
 * shared state is the Wi-Fi suggestion receiver, which is registered at most once per process.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.core.content.FileProvider

import prefs.PrefStore
import files.FileNameUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger
import media.MediaScanner
import app.menu.ActionMenuItem
import org.apache.commons.validator.routines.ISBNValidator
import org.apache.commons.validator.routines.UrlValidator
import app.util.ViewUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import scan.qrscanner.barcodereader.qrcodereader.R

/**
 * Holds no instance state. Every helper lives on the companion, so callers reach the helpers
 * without creating an object.
 */
class b_utils {

    companion object Test {
        @JvmField val instance: Test = this

        /**
         * Shares content as plain text through a chooser titled title. The calling-package and
         * calling-activity extras are written under both the androidx keys and the older
         * support-library keys. The activity is found by unwrapping ContextWrapper layers starting
         * from activity, not from the context argument.
         */
        fun shareText(context: Context, activity: Activity, content: String?, title: String) {
            val callingPackage = activity.packageName
                val shareIntent = Intent()
                shareIntent.action = "android.intent.action.SEND"
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", callingPackage)
                shareIntent.putExtra(
                    "android.support.v4.app.EXTRA_CALLING_PACKAGE", callingPackage
                )
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                var context: Context = activity
                // Stops at the first Activity. If the chain ends in a context that is neither a
                // wrapper nor an Activity, the calling-activity extras are skipped.
                while (context !is Activity && context is ContextWrapper) {
                    context = context.baseContext
                }
                if (context is Activity) {
                    val callingActivity = context.componentName
                    shareIntent.putExtra(
                        "androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity
                    )
                    shareIntent.putExtra(
                        "android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity
                    )
                }
                shareIntent.type = activity.getString(R.string.text_intent_type)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, content as CharSequence?
                )
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT, activity.getString((R.string.app_name))
                )
                shareIntent.action = Intent.ACTION_SEND
                // Any stream, clip data and read-URI grant are cleared, so the chooser receives
                // text only and no file permission travels with it.
                shareIntent.removeExtra(Intent.EXTRA_STREAM)
                shareIntent.clipData = null
                shareIntent.flags = shareIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                // The chooser is shown even when only one app handles text, so the user picks a
                // target each time.
                activity.startActivity(Intent.createChooser(shareIntent, title))

        }
        fun openMap(context: Context, latitude: String?, longitude: String) {
            val strUri = String.format(
                Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f", latitude?.toDouble(),
                longitude.toDouble()
             )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUri))
            context.startActivity(intent)
        }
        fun showToast(context: Context, content: String?) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT)
                .show()
        }

        /**
         * Uses the field's window token, so it only affects the window the EditText is attached
         * to. A missing input service is ignored.
         */
        fun hideKeyboard(context: Context, editText: EditText) {
            val imm: InputMethodManager? =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.let { it.hideSoftInputFromWindow(editText.windowToken, 0) }
        }

        /**
         * The clear button's visibility is only updated once the text first changes. Until then it
         * keeps whatever state the layout gave it.
         */
        fun attachClearButton(
            context: Context,
            searchEditText: EditText,
            clearButton: ImageView
        ) {
            searchEditText.addTextChangedListener(
                VisibilityTextWatcher(
                    searchEditText,
                    clearButton
                )
            )

        }

        fun vibrate(context: Context) {
            // Vibrating needs the VIBRATE permission in the manifest. The service is cast without
            // a null check.
            val vb = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The vibration lasts 200 ms at the device's default strength. Older releases use
                // the duration-only call.
                vb.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vb.vibrate(200)
            }
        }

        /**
         * Both catch branches act alike. A null query leaves the failure silent, and any other
         * query is retried with the fixed search URL in openGoogleSearch.
         */
        fun searchWeb(context: Context, query: String?) {
            try {
                // The query is URL-encoded and appended after the prefix returned for
                // SET_ENGINE_VALUE. A null query adds the text "null".
                val url: String = PrefStore.getString(
                    context,
                    "SET_ENGINE_VALUE", "https://www.google.com/search?q="
                ).plus(Uri.encode(query))
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                if (query != null) {
                    openGoogleSearch(context, query)
                }
            } catch (e: Throwable) {
                if (query != null) {
                    openGoogleSearch(context, query)
                }
            }

        }
        /**
         * Opens the system contact editor prefilled with each non-empty field, and the user still
         * confirms the insert. The postal address is typed as home and the email as work. Unlike
         * the other fields, title is non-null and only needs to be non-empty.
         */
        fun addContact(
            context: Context,
            name: String?,
            phone: String?,
            email: String?,
            address: String?,
            org: String?,
            title: String
        ) {
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            if (!name.isNullOrEmpty()) intent.putExtra(
                ContactsContract.Intents.Insert.NAME,
                name
            )
            if (!org.isNullOrEmpty()) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.COMPANY, org
                )
            }
            if (title.isNotEmpty()) {
                intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, title)
            }
            if (!address.isNullOrEmpty()) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.POSTAL,
                    address
                )
                    .putExtra(
                        ContactsContract.Intents.Insert.POSTAL_TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME
                    )
            }
            if (!email.isNullOrEmpty()) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                    .putExtra(
                        ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK
                    )
            }
            if (phone != null) {
                val firstChar = phone.firstOrNull()
                // A null or empty phone adds no phone extra. Only the first character is checked,
                // so a string of spaces still passes.
                if (firstChar != null) {
                    Log.e("08_tst", "" + firstChar)
                    Log.e("08_tst", "" + phone)
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)

                }
            }
            // Not wrapped in try, so a missing contacts app throws ActivityNotFoundException to
            // the caller.
            context.startActivity(intent)
        }

        /**
         * ACTION_DIAL only fills in the dialer and needs no call permission. Uri.encode escapes
         * reserved characters, so "+123" becomes "tel:%2B123".
         */
        fun dialNumber(context: Context, number: String?) {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse("tel:" + Uri.encode(number))
            context.startActivity(dialIntent)
        }

        /**
         * Parses dateStr with fromPattern and prints it with toPattern, both in the English
         * locale. For fromPattern "yyyy-MM-dd" and toPattern "dd/MM/yyyy", the day and the year
         * swap places. When parsing throws ParseException, the input comes back unchanged.
         */
        fun reformatDate(
            dateStr: String?,
            fromPattern: String,
            toPattern: String
        ): String? {
            var date = dateStr
            try {
                val fromFormat = SimpleDateFormat(
                    fromPattern,
                    Locale.ENGLISH
                )
                val d = fromFormat.parse(dateStr)
                val toFormat = SimpleDateFormat(toPattern, Locale.ENGLISH)
                date = toFormat.format(d!!)
            } catch (ignored: ParseException) {
            }
            return date
        }

        // Registered once on the application context and kept for the life of the process.
        private var wifiReceiver: BroadcastReceiver? = null

        /**
         * On Android 10 and later the network is offered as a suggestion that the system may join.
         * Earlier releases add a configuration and connect to it directly. The quoted
         * WifiConfiguration built at the top is only read in the older branch.
         */
        @Suppress("DEPRECATION")
        fun connectWifi(context: Context, ssid: String, password: String?) {

            val wifiConfig = WifiConfiguration()
            // WifiConfiguration expects the SSID and passphrase wrapped in double quotes, so an
            // SSID of abc is stored as "abc" with the quotes included.
            wifiConfig.SSID = "\"" + ssid + "\""
            if (password != null) {
                wifiConfig.preSharedKey = "\"" + password + "\""
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val suggestionBuilder = WifiNetworkSuggestion.Builder()
                suggestionBuilder.setSsid(ssid)
                if (password != null)
                    suggestionBuilder.setWpa2Passphrase(password)
                val networkSuggestion = suggestionBuilder.build()
                val retNetworkSuggestionList: MutableList<WifiNetworkSuggestion> =
                    ArrayList()
                retNetworkSuggestionList.add(networkSuggestion)
                val wifiManager =
                    context.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager
                var status = wifiManager.addNetworkSuggestions(retNetworkSuggestionList)
                // A duplicate status means a suggestion with this SSID already exists. It is
                // removed and the list is added once more, so the current passphrase takes effect.
                if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE) {

                    Logger.debug(
                        "Suggestion Update Needed $status"

                    )
                    Logger.debug(
                        "WifiNetworkSuggestion Removing Network suggestions status is " +
                                wifiManager.removeNetworkSuggestions(retNetworkSuggestionList)

                    )
                    status = wifiManager.addNetworkSuggestions(retNetworkSuggestionList)

                }
                // A failed add is only logged, and the method still goes on to register the
                // receiver.
                if (status != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                    Logger.debug(
                        "STATUS_NETWORK_SUGGESTIONS_SUCCESS $status "

                    )
                }
                val intentFilter =
                    IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)
                // Later calls reuse the first registration, even for a different SSID, because
                // only a null field triggers registerReceiver.
                if (wifiReceiver == null) {
                    wifiReceiver = WifiSuggestionReceiver()
                    context.applicationContext.registerReceiver(
                        wifiReceiver,
                        intentFilter
                    )
                }


            } else {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (wifiManager != null) {
                    wifiManager.let {
                        // Wi-Fi is switched on before addNetwork. The result of setWifiEnabled is
                        // only logged.
                        Logger.debug(
                            "isEnabled " + it.setWifiEnabled(
                                true
                            )
                        )
                    }
                    // An exception from addNetwork becomes null and, like its -1 for a failed add,
                    // skips the connect steps.
                    val wifiId = runCatching { wifiManager.addNetwork(wifiConfig) }.getOrNull()
                    if (wifiId != null && wifiId != -1) {
                        // Disconnecting, enabling the new id with its second argument true, and
                        // then reconnecting moves the device onto the added network. Each result
                        // is only logged.
                        Logger.debug(
                            "disconnected " + wifiManager.let { it.disconnect() }
                        )
                        wifiManager.let { it.enableNetwork(wifiId, true) }
                        Logger.debug(
                            "reconnected " + wifiManager.let { it.reconnect() }
                        )

                    }

                }
            }

        }


        /**
         * The clip's label is the text_copied string. The toast is shown before setPrimaryClip
         * runs, so it appears even if setting the clip throws.
         */
        fun copyToClipboard(context: Context, text: String?) {
            val clipboardManager: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData: ClipData =
                ClipData.newPlainText(context.getString(R.string.text_copied), text)

                    Toast.makeText(
                        context, context.getString(R.string.text_copied),
                        Toast.LENGTH_SHORT
                    ).show()


            clipboardManager.setPrimaryClip(clipData)
        }

        /**
         * mailto: with ACTION_SENDTO limits the handlers to mail apps. The address goes in as a
         * one-element array because EXTRA_EMAIL expects String[]. An empty subject or body adds no
         * extra.
         */
        fun sendEmail(
            context: Context,
            email: String,
            subject: String,
            text: String
        ) {

            val intent1 = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                if (subject.isNotEmpty())
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                if (text.isNotEmpty())
                    putExtra(
                        Intent.EXTRA_TEXT,
                        text
                    )
            }
            context.startActivity(intent1)

        }

        /**
         * Reads only the first clip item's text. With no clipboard service, no clip or no text on
         * the item, toString on null returns the four-letter text "null".
         */
        fun getClipboardText(context: Context): String {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val text = clipboard?.primaryClip?.getItemAt(0)?.text
            return text.toString()

        }

        /**
         * Returns "ISBN", "TEL", a social type from detectSocialType, "URL" or "TEXT", tested in
         * that order so earlier tests win. For example, "9780306406157" passes the ISBN-13
         * checksum and is reported as "ISBN" before the phone test sees it.
         */
        fun classifyBarcode(context: Context, contents: String): String? {
            val fullContent = contents
            // A valid ISBN-13 code is reported before any other type
            val isIsbn = ISBNValidator.getInstance().isValidISBN13(contents)
            return if (isIsbn) {
                "ISBN"
            } else if (PhoneNumberUtils.isGlobalPhoneNumber(fullContent)) {
                "TEL"
            } else if (fullContent.startsWith("https://www.paypal.me/") ||
                fullContent.startsWith("https://www.youtube.com/") ||
                fullContent.startsWith("https://youtube.com/") ||
                fullContent.startsWith("https://youtu.be/") ||
                fullContent.startsWith("https://vm.tiktok.com/") ||
                fullContent.startsWith("https://vt.tiktok.com/") ||
                fullContent.startsWith("fb://profile/") ||
                fullContent.startsWith("https://www.facebook.com/") ||
                fullContent.startsWith("instagram://user?username=") ||
                fullContent.startsWith("twitter://user?screen_name=") ||
                fullContent.startsWith("https://wa.me/qr/") ||
                fullContent.startsWith("https://wa.me/message/") ||
                fullContent.startsWith("whatsapp://send?phone=") ||
                fullContent.startsWith("viber://add?number=") ||
                fullContent.startsWith("spotify:search:") ||
                fullContent.startsWith("https://www.snapchat.com/")
            ) {
                // Every prefix listed above maps to a named type in detectSocialType, so this
                // branch never yields its "URL" default.
                detectSocialType(context, contents)
            } else {
                val result = UrlValidator.getInstance().isValid(fullContent)
                if (result) "URL" else "TEXT"
            }

        }


        /**
         * s is milliseconds since the epoch, as text. It is printed in the device's default locale
         * and time zone as day, short month, year and 12-hour time with an AM/PM marker. A
         * non-numeric s returns the exception's text instead of a date.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatTimestamp(context: Context, s: String): String {
            return try {
                val currentDeviceDate = Date(s.toLong())
                val myFormat = "dd MMM yyyy hh:mm aaa"
                val sdf = SimpleDateFormat(myFormat)
                sdf.format(currentDeviceDate)
            } catch (ex: Exception) {
                ex.toString()
            }
        }
        /**
         * Builds a new seven-item list on each call, in a fixed order from web search to view
         * code. Each item pairs a drawable id with its label string.
         */
        fun getSearchOptions(context: Context): MutableList<ActionMenuItem> {
            val options: MutableList<ActionMenuItem> = mutableListOf()
            options.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_search_24,
                    context.getString(R.string.web_search)
                )
            )
            options.add(
                ActionMenuItem(
                    R.drawable.ic_amazaon_icon,
                    context.getString(R.string.search_on_amazone_txt)
                )
            )
            options.add(
                ActionMenuItem(
                    R.drawable.ic_ebay_icon,
                    context.getString(R.string.search_on_ebey_txt)
                )
            )
            options.add(
                ActionMenuItem(
                    R.drawable.ic_food_facts_icon,
                    context.getString(R.string.open_food_fcts_txt)
                )
            )
            options.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_file_copy_24,
                    context.getString(R.string.copy_btn_txt)
                )
            )
            options.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_share_24,
                    context.getString(R.string.share_btn_txt)
                )
            )
            options.add(
                ActionMenuItem(
                    R.drawable.ic_baseline_qr_code_24,
                    context.getString(R.string.view_code_txt)
                )
            )
            return options
        }

        fun openApp(context: Context, packageName: String) {
            try {
                // packageName names the app to launch. When the app is absent, its store listing
                // opens, and a Google search is the last resort.
                val packageManager = context.applicationContext.packageManager
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                // A missing launch intent fails here and falls back to the store listing
                context.startActivity(Intent(launchIntent))

            } catch (e: Exception) {
                try {
                    openPlayStoreListing(context, packageName)
                } catch (e: Exception) {
                    openGoogleSearch(context, packageName)
                }
            }

        }

        /**
         * resolveActivity is checked first, so when nothing can open the store link the call does
         * nothing instead of throwing.
         */
        fun rateApp(context: Context) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data =
                    Uri.parse("https://play.google.com/store/apps/details?id=scan.qrscanner.barcodereader.qrcodereader")
            }
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }

        }

        @Keep
        fun loadJSONListFromAsset(context: Context, jsonRsc: Int): String? =
            runCatching {
                val istream = context.resources?.openRawResource(jsonRsc) ?: return@runCatching null
                val buffer = ByteArray(istream.available())
                istream.read(buffer)
                istream.close()
                String(buffer, charset = Charsets.UTF_8)
            }.getOrNull()

        /**
         * A null contents gives false, because each safe call is compared with true. Only these
         * three https prefixes count, so other schemes or hosts give false.
         */
        fun isYoutubeUrl(context: Context, contents: String?): Boolean {
            return contents?.startsWith("https://www.youtube.com/") == true
                    || contents?.startsWith("https://youtu.be/") == true
                    || contents?.startsWith("https://youtube.com/") == true
        }

        /**
         * LinkMovementMethod is assigned last and is the one in effect. It makes link spans
         * clickable and, as a subclass of ScrollingMovementMethod, still scrolls.
         */
        fun enableLinks(context: Context, textView: TextView) {
            textView.movementMethod = ScrollingMovementMethod()
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * link holds the scanned URI. click_type is expected to be one of the names
         * detectSocialType returns. Any other value, including "URL", does nothing when no app
         * handles the URI.
         */
        fun openSocialLink(context: Context, link: String, click_type: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: Throwable) {
                // Reached only when parsing the link or starting an activity for it throws. Most
                // types then fall back to that app's store listing.
                when (click_type) {
                    "PAYPAL" -> {
                        openPlayStoreListing(context, "com.pallapayWallet")
                    }
                    "TIKTOK" -> {
                        openPlayStoreListing(context, "com.zhiliaoapp.musically")
                    }
                    "WHATSAPP" -> {
                        openPlayStoreListing(context, "com.whatsapp")
                    }
                    "INSTAGRAM" -> {
                        openPlayStoreListing(context, "com.instagram.android")
                    }
                    "SPOTIFY" -> {
                        val newSpotifyQuery = "https://open.spotify.com/search/" +
                                link.substringAfter("search:").substringBefore(";") +
                                "%2C" + link.substringAfter(";", "")
                        Log.d("spotiAAAA", newSpotifyQuery)
                        openUrlOrFallback(context, newSpotifyQuery)
                    }
                    "YOUTUBE" -> {
                        openPlayStoreListing(context, "com.google.android.youtube")
                    }
                    "TWITTER" -> {
                        openPlayStoreListing(context, "com.twitter.android")
                    }
                    "VIBER" -> {
                        openPlayStoreListing(context, "com.viber.voip")
                    }
                    "SNAPCHAT" -> {
                        openPlayStoreListing(context, "com.snapchat.android")
                    }
                    "FACEBOOK" -> {
                        openPlayStoreListing(context, "com.facebook.katana")
                    }
                    else -> null
                }
            }

        }

        /**
         * Not wrapped in try, so a missing browser throws ActivityNotFoundException to the caller.
         */
        fun openPrivacyPolicy(context: Context) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data =
                    Uri.parse("https://policy.example/p/privacy-policy.html")
            }
            context.startActivity(intent)

        }
        /**
         * Writes the bitmap as PNG into filesDir, named identifier plus the current milliseconds.
         * Returns a content URI from the FileProvider whose authority is the package name plus
         * ".provider". That provider, with a path covering filesDir, must be declared for
         * getUriForFile to succeed. The quality 90 has no effect because PNG is lossless. Write
         * errors propagate to the caller.
         */
        fun saveBitmapForShare(context: Context, bitmap: Bitmap, identifier: String): Uri {
            val fileName = "${identifier}_${System.currentTimeMillis()}.png"
            val folder = File(context.filesDir.absolutePath)
            val imageFile = File(folder, fileName)
            val authority = context.applicationContext.packageName + ".provider"
            val fileUri = FileProvider.getUriForFile(context, authority, imageFile)
            val bos = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos)
            bos.flush()
            bos.close()
            return fileUri
        }



        /**
         * Locale.US keeps month names and the AM/PM marker in English whatever the device
         * language. The time zone is the device default.
         */
        fun currentDateString(context: Context): String {
            val formatter = SimpleDateFormat(
                "MMM dd, yyyy hh:mm aaa",
                Locale.US
            )
            return formatter.format(System.currentTimeMillis())
        }
        /**
         * Copies the content at uri into a file in filesDir named after the source. An IO
         * coroutine then copies that file into dir, or into an app-named folder under public
         * Downloads when dir is null. callback receives true only when a new copy was written, and
         * it runs on the main thread. Toasts appear only when context is an Activity and showToast
         * is true.
         */
        @SuppressLint("SimpleDateFormat")
        @Keep
        fun saveMediaToStorage(
            context: Context,
            uri: Uri?,
            dir: File?,
            showToast: Boolean = true,
            callback: ((Boolean) -> Unit)?
        ) {


            var outputStream: FileOutputStream? = null
            var inputStream: InputStream? = null
            var file: File? = null
            try {

                // A null uri leaves the input stream null, so no bytes are copied into the temp
                // file.
                inputStream = uri?.let { context.contentResolver.openInputStream(it) }
                val originalFilename = uri?.let { FileNameUtils.getFileName(context, it) }
                val pair = FileNameUtils.splitFileName(originalFilename)
                val f = context.filesDir
                // createTempFile adds a random part to the prefix and throws for a prefix shorter
                // than three characters, which switches to the fixed fallback names. A null
                // pair[0] leaves file null without throwing.
                file = try {
                    pair[0]?.let { File.createTempFile(it, pair[1], f) }
                } catch (e: Throwable) {
                    File.createTempFile("abc", "xyz", f)
                }
                try {
                    val sourceFile: File? = file
                    if (sourceFile != null) {
                        // The temp file is renamed to the source's plain name. File(it).name drops
                        // any directory part, and the canonical parent check keeps the result
                        // inside filesDir. An older file with that name is deleted first so that
                        // renameTo can succeed.
                        val renamedFile = File(sourceFile.parent, originalFilename?.let { File(it).name })
                        if (renamedFile.canonicalFile.parentFile == sourceFile.canonicalFile.parentFile) {
                            if (renamedFile != sourceFile) {
                                if (renamedFile.exists() && renamedFile.delete()) {
                                    Logger.info("Delete old $originalFilename file")
                                }
                                if (sourceFile.renameTo(renamedFile)) {
                                    Logger.info("Rename file to $originalFilename")
                                }
                            }
                            file = renamedFile
                        }
                    }

                    file?.deleteOnExit()
                    if (file != null) {
                        outputStream = FileOutputStream(file)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (inputStream != null && outputStream != null) {
                    val buf = ByteArray(4096)
                    var len: Int
                    while (-1 != inputStream.read(buf).also { len = it }) {
                        outputStream.write(buf, 0, len)
                    }
                }
                inputStream?.close()
                outputStream?.close()
            } catch (e: Throwable) {
                // Any failure clears file, so the coroutine finds nothing to copy and reports
                // false.
                file = null
                runCatching { inputStream?.close() }
                runCatching { outputStream?.close() }
            }
            GlobalScope.launch(Dispatchers.IO) {
                val destination =
                    dir ?: File(
                        "${Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ).absolutePath}${File.separator}${context.getString(R.string.app_name)}"
                    )
                // The result of mkdirs is not used and exists() decides instead. A missing folder
                // reports false at once and skips the copy.
                destination.mkdirs()
                if (!destination.exists()) {
                    launch(Dispatchers.Main) {
                        callback?.invoke(false)
                    }
                    return@launch
                }
                var saved = false
                // The saved copy keeps the local file's name. When the same name is saved again,
                // the already-exist branch runs instead of overwriting.
                val saveFile = File(destination.absolutePath + "/" + file?.name)

                if (file?.exists() == true) {
                    if (!saveFile.exists()) {
                        try {
                            FileInputStream(file).use { inStream -> FileOutputStream(saveFile).use { outStream ->
                            val buffer = ByteArray(1024)
                            var read: Int = inStream.read(buffer)
                            while (read > 0) {
                                outStream.write(buffer, 0, read)
                                read = inStream.read(buffer)
                            }
                            MediaScanner(context, saveFile)
                            inStream.close()
                            outStream.close()
                            } }
                            if (context is Activity && showToast) {
                                launch(Dispatchers.Main) {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.saved),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            saved = true
                        } catch (e: Throwable) {

                        }
                    } else {
                        if (context is Activity && showToast) {
                            launch(Dispatchers.Main) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.already_exist),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
                // Runs for every path past the folder check. The already-existing and failed-copy
                // cases report false here.
                launch(Dispatchers.Main) {
                    callback?.invoke(saved)
                }
            }


        }


        /**
         * Failures never leave this method, including when nothing handles the link. The listing
         * opens in whatever app handles the https store URL.
         */
        fun openPlayStoreListing(context: Context, packageName: String) {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
                context.startActivity(intent)
            } catch (e: Throwable) {
                // swallow error
            }
        }

        /**
         * The query is URL-encoded, so spaces and & stay inside the q parameter. Failures are
         * swallowed.
         */
        fun openGoogleSearch(context: Context, query: String) {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/search?q=" + Uri.encode(query))
                )
                context.startActivity(intent)
            } catch (e: Throwable) {
                // swallow error
            }
        }

        /**
         * searchData is first opened as a URI. If that throws, the same text is sent to
         * openGoogleSearch as a query.
         */
        fun openUrlOrFallback(context: Context, searchData: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(searchData)))
            } catch (e: ActivityNotFoundException) {
                openGoogleSearch(context, searchData)
            } catch (e: Throwable) {
                openGoogleSearch(context, searchData)
            }
        }

        /**
         * smsto: plus the number targets messaging apps, and sms_body prefills the message. The
         * number is not encoded, and nothing here catches a missing handler.
         */
        fun sendSms(context: Context, number: String, txt: String) {
            val smsIntent = Intent(
                Intent.ACTION_VIEW
            )
            smsIntent.data = Uri.parse("smsto:$number")
            smsIntent.putExtra("sms_body", txt)
            context.startActivity(smsIntent)
        }

        /**
         * color is a color resource id. It is resolved through resources and used as the button's
         * tint.
         */
        fun tintRadioButton(context: Context, radioButton: RadioButton, color: Int) {
            radioButton.buttonTintList = ColorStateList(
                arrayOf(intArrayOf(context.resources.getColor(color))), intArrayOf(
                    context.resources.getColor(color)

                )
            )

        }
        /**
         * Labels content by its leading scheme or host, testing in a fixed order where the first
         * match wins. Null data is treated as empty and falls through to "URL". Short scheme
         * prefixes such as "fb:" or "viber:" also match forms that classifyBarcode does not list.
         */
        fun detectSocialType(context: Context, data: String?): String {
            val content = data.orEmpty()
            return when {
                content.startsWith("fb:") ||
                        content.startsWith("fb://profile/") ||
                        content.startsWith("https://www.facebook.com/") -> "FACEBOOK"

                content.startsWith("instagram:") ||
                        content.startsWith("instagram://user?username=") -> "INSTAGRAM"

                content.startsWith("https://www.paypal.me/") -> "PAYPAL"

                content.startsWith("https://vt.tiktok.com/") ||
                        content.startsWith("https://vm.tiktok.com/") -> "TIKTOK"

                content.startsWith("twitter:") ||
                        content.startsWith("twitter://user?screen_name=") -> "TWITTER"

                // isYoutubeUrl receives the original data, and its own null handling returns
                // false, which agrees with the empty content used by the other tests.
                isYoutubeUrl(context, data) -> "YOUTUBE"

                content.startsWith("whatsapp:") ||
                        content.startsWith("whatsapp://send?phone=") ||
                        content.startsWith("https://wa.me/qr/") ||
                        content.startsWith("https://wa.me/message/") -> "WHATSAPP"

                content.startsWith("viber:") ||
                        content.startsWith("viber://add?number=") -> "VIBER"

                content.startsWith("spotify:") ||
                        content.startsWith("spotify:search:") -> "SPOTIFY"

                content.startsWith("https://www.snapchat.com/") -> "SNAPCHAT"

                else -> "URL"
            }

        }
        /**
         * Shares a recommendation text and a fixed link through a chooser. Any exception, such as
         * no share target, is swallowed.
         */
        fun shareApp(context: Context) {
            try {
                val sharingIntent =  Intent(Intent.ACTION_SEND).apply {
                    type = context.getString(R.string.text_intent_type)
                    val shareSubText = context.getString(R.string.app_name)
                    putExtra(Intent.EXTRA_SUBJECT, shareSubText)
                    val shareBodyText =
                        "\n" +  context.getString(R.string.let_me_recommend_txt) + "\n\n" + "https://share.example/free"
                    putExtra(Intent.EXTRA_TEXT, shareBodyText)
                }
                context.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        context.getString(R.string.share_btn_txt) + context.getString(R.string.app_name)
                    )
                )

            } catch (e: Exception) {
                // swallow error
            }

        }

        /**
         * Keeps clearButton hidden while searchEditText is empty and shown otherwise. Only
         * onTextChanged acts, and it reads the field through ViewUtil.textEquals rather than the s
         * argument.
         */
        class VisibilityTextWatcher(
            private val searchEditText: EditText,
            private val clearButton: ImageView
        ) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (ViewUtil.textEquals(searchEditText, ""))

                    clearButton.visibility = View.GONE
                else
                    clearButton.visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
    }
}
