/*
 * Screen for building a contact QR from name, phone and email fields. Each field gets a clear
 * button through the shared utility, the email field gets an editor-action listener, and onClick
 * dispatches on view id. Create sends an ADDRESSBOOK result model when at least one field is
 * non-empty, and otherwise shows a toast. Views are looked up once and cached in viewCache.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import app.results.ResultSender;
import app.util.ViewUtil;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.qrcreate.listeners.ContactsEditorActionListener;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class ContactsCreateQR extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stores views found by id so that repeated lookups skip the view tree. Null results are never
     * stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_create_qr);
        ((AppCompatImageButton) findCachedViewById(R.id.contacts_back_arrow)).setOnClickListener(this);
        ((CardView) findCachedViewById(R.id.create_contact_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.create_contact_user_icon)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.contact_name_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.contact_phone_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.contact_email_clear_btn)).setOnClickListener(this);
        ((EditText) findCachedViewById(R.id.contact_entr_name_txt)).requestFocus();
        // Each field is paired with its own clear button, in the order name, phone, email.
        b_utils.Test utils = b_utils.instance;
        EditText editText = (EditText) findCachedViewById(R.id.contact_entr_name_txt);
        ImageView clearButton = (ImageView) findCachedViewById(R.id.contact_name_clear_btn);
        utils.attachClearButton(this, editText, clearButton);
        editText = (EditText) findCachedViewById(R.id.contact_entr_phone_txt);
        clearButton = (ImageView) findCachedViewById(R.id.contact_phone_clear_btn);
        utils.attachClearButton(this, editText, clearButton);
        editText = (EditText) findCachedViewById(R.id.contact_entr_email_txt);
        clearButton = (ImageView) findCachedViewById(R.id.contact_email_clear_btn);
        utils.attachClearButton(this, editText, clearButton);
        ((EditText) findCachedViewById(R.id.contact_entr_email_txt)).setOnEditorActionListener(new ContactsEditorActionListener(this));
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch below, so the click does nothing.
        Integer viewId = (view != null) ? view.getId() : null;
        // Ids are checked in order: back, name clear, phone clear, email clear, create. An id that
        // matches none of them does nothing.
        int targetId = R.id.contacts_back_arrow;
        if (viewId == null || viewId != targetId) {
            targetId = R.id.contact_name_clear_btn;
            if (viewId == null || viewId != targetId) {
                targetId = R.id.contact_phone_clear_btn;
                if (viewId == null || viewId != targetId) {
                    targetId = R.id.contact_email_clear_btn;
                    if (viewId == null || viewId != targetId) {
                        targetId = R.id.create_contact_btn;
                        if (viewId != null && viewId == targetId) {
                            // One non-empty field is enough. Fields left empty go into the model
                            // as empty strings.
                            if (this.hasAnyField()) {
                                this.createContact();
                            } else {
                                b_utils.instance.showToast(this, this.getString(R.string.fillAllFields));
                            }
                        }
                    } else {
                        ((EditText) this.findCachedViewById(R.id.contact_entr_email_txt)).setText("");
                    }
                } else {
                    ((EditText) this.findCachedViewById(R.id.contact_entr_phone_txt)).setText("");
                }
            } else {
                ((EditText) this.findCachedViewById(R.id.contact_entr_name_txt)).setText("");
            }
        } else {
            this.onBackPressed();
        }
    }

    public final void createContact() {
        String creationTime = b_utils.instance.currentDateString(this);
        // One empty string fills every unused slot of the model.
        String empty = "";

        // Name, email and phone fill the three slots after the true flag, in that order. All later
        // slots are empty.
        AfterCreateValuesModel afterCreateModel = new AfterCreateValuesModel("ADDRESSBOOK", creationTime, empty, empty, empty, empty, true, ((EditText) this.findCachedViewById(R.id.contact_entr_name_txt)).getText().toString(), ((EditText) this.findCachedViewById(R.id.contact_entr_email_txt)).getText().toString(), ((EditText) this.findCachedViewById(R.id.contact_entr_phone_txt)).getText().toString(), empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty);
        // 'true' and 'N' are passed to ResultSender as given, just as in the calendar screen.
        ResultSender.sendResult(this, "true", "N", afterCreateModel);
    }

    public final boolean hasAnyField() {
        // Evaluation stops at the first non-empty field, checking name, then email, then phone.
        boolean fieldsFilled = !ViewUtil.textEquals((EditText) this.findCachedViewById(R.id.contact_entr_name_txt), "")
                || !ViewUtil.textEquals((EditText) this.findCachedViewById(R.id.contact_entr_email_txt), "")
                || !ViewUtil.textEquals((EditText) this.findCachedViewById(R.id.contact_entr_phone_txt), "");
        return fieldsFilled;
    }

    /**
     * Returns null when the id is not in the layout. A miss is looked up again on every call
     * because nulls are not cached.
     */
    public View findCachedViewById(int id) {
        View cachedView = viewCache.get(id);
        if (cachedView == null) {
            cachedView = getDelegate().findViewById(id);
            if (cachedView != null) {
                viewCache.put(id, cachedView);
            }
        }
        return cachedView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // hideKeyboard is called after the superclass has handled back, and is passed the name
        // field.
        b_utils.instance.hideKeyboard(this, (EditText) this.findCachedViewById(R.id.contact_entr_name_txt));
    }
}
