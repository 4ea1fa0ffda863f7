/*
 * Builds WhatsApp or Viber QR content from a country dialing code and a phone number. onCreate
 * wires the click listeners, reads the intent extra to pick the messenger, shows its icon and
 * title, and stores the choice in the type field. onClick then routes each tap: back, clearing the
 * number, opening a searchable country dialog that writes the chosen code into the code view, or
 * creating the QR. createQr joins the code view's text with the number, adds a scheme prefix
 * chosen by type, and passes the result to ResultSender.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView

import kotlin.jvm.internal.Ref

import app.qrcreate.listeners.WhatsAppEditorListener
import app.results.ResultSender

import scan.qrscanner.barcodereader.qrcodereader.R
import scan.qrscanner.barcodereader.qrcodereader.b_utils.CountryAdapter
import scan.qrscanner.barcodereader.qrcodereader.b_utils.CountryFilterWatcher
import scan.qrscanner.barcodereader.qrcodereader.b_utils.CountryLoader
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel
import scan.qrscanner.barcodereader.qrcodereader.c_models.CountryModel

import app.util.ViewUtil

class WhatsAPP_Viber_CreateQR : AppCompatActivity(), View.OnClickListener {
    /**
     * Set only in onCreate and read in createQr; it stays empty if the intent extra matches
     * neither messenger string.
     */
    private var type: String = ""
    override fun onBackPressed() {
        // The keyboard is hidden only after the superclass handles back.
        super.onBackPressed()
        b_utils.instance.hideKeyboard(
            this, findViewById(R.id.whatsapp_viber_entr_phone_txt)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.whatsap_viber_back_arrow -> {
                this.onBackPressed()
            }
            R.id.whatsapp_viber_phone_clear_btn -> {
                val phoneField: EditText = findViewById(R.id.whatsapp_viber_entr_phone_txt)
                phoneField.setText("")
            }
            R.id.whatsapp_viber_code_txt -> {
                //show dialog to select country
                val allCountries = lazy(CountryLoader(this))
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setBackgroundDrawable(
                    getDrawable(R.drawable.dialog_bg_round_corner)
                )
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.dialog_country_selector)

                val edtSearch = dialog.findViewById<View>(R.id.edt_country_search) as EditText
                edtSearch.requestFocus()
                val listView = dialog.findViewById<View>(R.id.rv_country) as ListView
                // shared holder so the search filter can swap the shown list
                val countriesList = Ref.ObjectRef<ArrayList<CountryModel>>()
                // The loader runs when value is first read here, and the result is cast to
                // ArrayList; the same lazy is passed to the watcher as the full, unfiltered list.
                countriesList.element = allCountries.value as ArrayList<CountryModel>
                val adapter = CountryAdapter(countriesList, this)

                val itemClick = AdapterView.OnItemClickListener { _, _, position, _ ->
                    val countryCode = countriesList.element[position].code
                    val codeText = findViewById<TextView>(R.id.whatsapp_viber_code_txt)
                    codeText.text = countryCode
                    dialog.dismiss()
                }
                listView.onItemClickListener = itemClick
                listView.adapter = adapter
                val watcher = CountryFilterWatcher(countriesList, adapter, allCountries)
                edtSearch.addTextChangedListener(watcher)
                dialog.show()

            }
            R.id.create_whats_viber_btn -> {
                // The QR is created only when the phone field does not equal an empty string;
                // otherwise a toast asks for the number.
                if (!ViewUtil.textEquals(
                        findViewById(R.id.whatsapp_viber_entr_phone_txt), ""
                    )
                ) {
                    createQr()
                } else {
                    b_utils.instance.showToast(this, "Enter Phone number!")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whats_app_viber_create_qr)

        val backArrow = findViewById<AppCompatImageButton>(R.id.whatsap_viber_back_arrow)
        val createBtn = findViewById<CardView>(R.id.create_whats_viber_btn)
        val countryCodeBtn = findViewById<TextView>(R.id.whatsapp_viber_code_txt)
        val phoneClearBtn = findViewById<ImageView>(R.id.whatsapp_viber_phone_clear_btn)
        backArrow.setOnClickListener(this)
        createBtn.setOnClickListener(this)
        countryCodeBtn.setOnClickListener(this)
        phoneClearBtn.setOnClickListener(this)

        findViewById<EditText>(R.id.whatsapp_viber_entr_phone_txt).requestFocus()

        val phoneTextField: EditText = findViewById(R.id.whatsapp_viber_entr_phone_txt)
        val phoneClearIcon: ImageView = findViewById(R.id.whatsapp_viber_phone_clear_btn)
        b_utils.instance.attachClearButton(
            this, phoneTextField, phoneClearIcon
        )

        //check which type of qr selected, whatsapp or viber
        val qrType = intent.getStringExtra("102")
        // The extra is compared with the localized WhatsApp and Viber strings, so it must carry
        // one of those exact texts to set the icon, title and type.
        if (qrType == resources.getString(R.string.whatsapp_txt)) {
            findViewById<ImageView>(R.id.whatsapp_viber_main_icon).setImageResource(R.drawable.ic_whatsapp_icon)
            findViewById<TextView>(R.id.whatsapp_viber_main_title_txt).text =
                resources.getString(R.string.whatsapp_txt)
            type = "WHATSAPP"
        } else if (qrType == resources.getString(R.string.viber_txt)) {
            findViewById<ImageView>(R.id.whatsapp_viber_main_icon).setImageResource(R.drawable.ic_viber_icon)
            findViewById<TextView>(R.id.whatsapp_viber_main_title_txt).text =
                resources.getString(R.string.viber_txt)
            type = "VIBER"
        }

        // Handles the keyboard action on the phone field through the imported listener, which is
        // given this activity.
        findViewById<EditText>(R.id.whatsapp_viber_entr_phone_txt).setOnEditorActionListener(
            WhatsAppEditorListener(
                this
            )
        )
    }

    fun createQr() {
        val countryCode = findViewById<TextView>(R.id.whatsapp_viber_code_txt).text
        val phone = findViewById<EditText>(R.id.whatsapp_viber_entr_phone_txt).text
        var content = "$countryCode$phone"
        if (type == "WHATSAPP") {
            // Because content begins with the code text, the prefix is skipped only when that
            // joined text already starts with the scheme.
            if (!content.startsWith("whatsapp://send?phone=")) {
                content = "whatsapp://send?phone=$content"
            }
        } else {
            if (!content.startsWith("viber://add?number=")) {
                content = "viber://add?number=$content"
            }
        }

        // Only type, the current date string, the built content and a true flag are filled in;
        // every other field is passed as an empty string.
        val qrValueModel = AfterCreateValuesModel(
            type,
            b_utils.instance.currentDateString(this),
            content,
            "", "", "",
            true,
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        )
        // The model goes out marked as coming from the create screen, with "N" as its QR code
        // type.
        ResultSender.sendResult(
            this,
            isFromCreate = "true",
            qrCodeType = "N",
            qrValueModel = qrValueModel
        )
    }
}
