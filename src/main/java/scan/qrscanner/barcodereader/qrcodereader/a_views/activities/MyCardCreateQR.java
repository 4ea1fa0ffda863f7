/*
 * Shows a form for a personal contact card and turns it into a result for QR creation. onCreate
 * inflates the layout, routes every button to the one onClick handler and pairs each typed field
 * with its clear icon through b_utils. onClick dispatches on the clicked view's id: clear icons
 * empty one field, the birth card opens a date picker, and the create button checks that name,
 * email, phone or address has text before packing all fields into an AfterCreateValuesModel tagged
 * "MYCARD" and passing it to ResultSender. View lookups go through findCachedViewById, which fills
 * the views map lazily, and the birth date travels in the birthDate field.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import app.util.ViewUtil;
import app.results.ResultSender;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import app.qrcreate.listeners.MyCardDateListener;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class MyCardCreateQR extends AppCompatActivity implements View.OnClickListener {

    /**
     * Birth date text sent with the card. It starts empty, the birth clear button resets it to
     * empty, and it is passed to the model as is, so a card made without a date carries an empty
     * string.
     */
    public String birthDate;
    /**
     * Map from view id to view, filled only by findCachedViewById; ids whose lookup returned null
     * are never stored.
     */
    public Map<Integer, View> views = new LinkedHashMap<Integer, View>();

    public MyCardCreateQR() {
        this.birthDate = "";
    }

    /**
     * The superclass handles back first, then the name field is passed to hideKeyboard; the back
     * arrow in onClick runs this same code.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        b_utils.Test instance = b_utils.instance;
        EditText editText = (EditText) findCachedViewById(R.id.myCard_entr_name_txt);
        instance.hideKeyboard(this, editText);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which fails every test below and ends at the bare return,
        // so nothing happens.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        // Each nested test peels off one id. The ids differ, so the nesting order only decides
        // where a branch sits, not which one wins.
        if (valueOf == null || valueOf.intValue() != R.id.my_card_back_arrow) {
            if (valueOf == null || valueOf.intValue() != R.id.myCard_name_clear_btn) {
                if (valueOf == null || valueOf.intValue() != R.id.myCard_phone_clear_btn) {
                    if (valueOf == null || valueOf.intValue() != R.id.myCard_email_clear_btn) {
                        if (valueOf == null || valueOf.intValue() != R.id.myCard_address_clear_btn) {
                            if (valueOf == null || valueOf.intValue() != R.id.myCard_birth_clear_btn) {
                                if (valueOf == null || valueOf.intValue() != R.id.myCard_org_clear_btn) {
                                    if (valueOf == null || valueOf.intValue() != R.id.myCard_entr_note_clear_btn) {
                                        if (valueOf == null || valueOf.intValue() != R.id.contact_entr_birth_card) {
                                            // Only the create button reaches the send path; any
                                            // other unmatched id falls to the bare return below.
                                            if (valueOf != null && valueOf.intValue() == R.id.create_myCard_btn) {
                                                // hasInput is false only when name, email, phone and
                                                // address all equal the empty string. Note,
                                                // organisation and birth date are not checked, so a
                                                // form with only a note filled in shows the toast
                                                // and sends nothing.
                                                boolean hasInput = !(ViewUtil.textEquals((EditText) findCachedViewById(R.id.myCard_entr_name_txt), "") && ViewUtil.textEquals((EditText) findCachedViewById(R.id.myCard_entr_email_txt), "") && ViewUtil.textEquals((EditText) findCachedViewById(R.id.myCard_entr_phone_txt), "") && ViewUtil.textEquals((EditText) findCachedViewById(R.id.myCard_entr_address_txt), ""));
                                                if (!hasInput) {
                                                    b_utils.Test instance = b_utils.instance;
                                                    String string = getString(R.string.fillSomeFields);
                                                    instance.showToast(this, string);
                                                    return;
                                                }
                                                // After the type tag and the current date, the
                                                // arguments keep a fixed slot order: name, email,
                                                // phone and address, then note, organisation and
                                                // birthDate; every other slot is an empty string.
                                                AfterCreateValuesModel afterCreateValuesModel = new AfterCreateValuesModel("MYCARD", b_utils.instance.currentDateString(this), "", "", "", "", true, ((EditText) findCachedViewById(R.id.myCard_entr_name_txt)).getText().toString(), ((EditText) findCachedViewById(R.id.myCard_entr_email_txt)).getText().toString(), ((EditText) findCachedViewById(R.id.myCard_entr_phone_txt)).getText().toString(), ((EditText) findCachedViewById(R.id.myCard_entr_address_txt)).getText().toString(), ((EditText) findCachedViewById(R.id.myCard_entr_note_txt)).getText().toString(), ((EditText) findCachedViewById(R.id.myCard_entr_organise_txt)).getText().toString(), this.birthDate, "", "", "", "", "", "", "", "", "", "");
                                                ResultSender.sendResult(this, "true", "N", afterCreateValuesModel);
                                                return;
                                            }
                                            return;
                                        }
                                        // The birth field is a TextView filled from the picker,
                                        // not typed, which is why onCreate gives it no
                                        // attachClearButton pairing.
                                        TextView textView = (TextView) findCachedViewById(R.id.myCard_entr_birth_txt);
                                        Calendar calendar = Calendar.getInstance();
                                        // Calendar.getInstance gives the current date, so the
                                        // picker opens on today; the listener gets that same
                                        // calendar, the birth text view and this activity.
                                        new DatePickerDialog(this, new MyCardDateListener(calendar, textView, this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                                        return;
                                    }
                                    ((EditText) findCachedViewById(R.id.myCard_entr_note_txt)).setText("");
                                    return;
                                }
                                ((EditText) findCachedViewById(R.id.myCard_entr_organise_txt)).setText("");
                                return;
                            }
                            ((TextView) findCachedViewById(R.id.myCard_entr_birth_txt)).setText("");
                            // Clearing only the shown text would leave the old date in birthDate,
                            // and the create button would still send it.
                            this.birthDate = "";
                            return;
                        }
                        ((EditText) findCachedViewById(R.id.myCard_entr_address_txt)).setText("");
                        return;
                    }
                    ((EditText) findCachedViewById(R.id.myCard_entr_email_txt)).setText("");
                    return;
                }
                ((EditText) findCachedViewById(R.id.myCard_entr_phone_txt)).setText("");
                return;
            }
            ((EditText) findCachedViewById(R.id.myCard_entr_name_txt)).setText("");
            return;
        }
        // The back arrow reuses onBackPressed, so the keyboard is hidden just as it is with the
        // system back key.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must run before any lookup below; before it findViewById finds nothing,
        // and the setOnClickListener calls would fail on null.
        setContentView(R.layout.activity_my_card_create_qr);
        ((AppCompatImageButton) findCachedViewById(R.id.my_card_back_arrow)).setOnClickListener(this);
        ((CardView) findCachedViewById(R.id.create_myCard_btn)).setOnClickListener(this);
        ((CardView) findCachedViewById(R.id.contact_entr_birth_card)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.myCard_name_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.myCard_phone_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.myCard_email_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.myCard_address_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.myCard_birth_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.myCard_org_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.myCard_entr_note_clear_btn)).setOnClickListener(this);
        ((EditText) findCachedViewById(R.id.myCard_entr_name_txt)).requestFocus();
        // Each typed field goes to attachClearButton together with the icon that onClick maps to
        // emptying that same field.
        b_utils.Test instance = b_utils.instance;
        EditText editText = (EditText) findCachedViewById(R.id.myCard_entr_name_txt);
        ImageView imageView = (ImageView) findCachedViewById(R.id.myCard_name_clear_btn);
        instance.attachClearButton(this, editText, imageView);
        EditText editText2 = (EditText) findCachedViewById(R.id.myCard_entr_phone_txt);
        ImageView imageView2 = (ImageView) findCachedViewById(R.id.myCard_phone_clear_btn);
        instance.attachClearButton(this, editText2, imageView2);
        EditText editText3 = (EditText) findCachedViewById(R.id.myCard_entr_email_txt);
        ImageView imageView3 = (ImageView) findCachedViewById(R.id.myCard_email_clear_btn);
        instance.attachClearButton(this, editText3, imageView3);
        EditText editText4 = (EditText) findCachedViewById(R.id.myCard_entr_address_txt);
        ImageView imageView4 = (ImageView) findCachedViewById(R.id.myCard_address_clear_btn);
        instance.attachClearButton(this, editText4, imageView4);
        EditText editText5 = (EditText) findCachedViewById(R.id.myCard_entr_organise_txt);
        ImageView imageView5 = (ImageView) findCachedViewById(R.id.myCard_org_clear_btn);
        instance.attachClearButton(this, editText5, imageView5);
        EditText editText6 = (EditText) findCachedViewById(R.id.myCard_entr_note_txt);
        ImageView imageView6 = (ImageView) findCachedViewById(R.id.myCard_entr_note_clear_btn);
        instance.attachClearButton(this, editText6, imageView6);
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int i) {
        // On a miss the AppCompat delegate searches the hierarchy set by setContentView.
        Map<Integer, View> map = this.views;
        View view = map.get(i);
        if (view == null) {
            view = getDelegate().findViewById(i);
            // A missing view is not cached, so a later call for the same id searches again instead
            // of returning a stored null.
            if (view == null) {
                return null;
            }
            map.put(i, view);
        }
        return view;
    }
}
