/*
 * Form screen that builds an email QR from an address, a subject and a body. onCreate wires the
 * back, create and three clear buttons to onClick, and links each clear button to its field.
 * onClick routes by view id; create sends a model tagged "EMAIL_ADDRESS" with the three texts to
 * ResultSender, unless all three fields are empty. findView caches each view the first time it is
 * found.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.results.ResultSender;
import app.util.ViewUtil;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class EMailCreateQR extends AppCompatActivity implements View.OnClickListener {
    /**
     * Id-to-view cache filled lazily by findView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        b_utils.instance.hideKeyboard(this, (EditText) findView(R.id.email_entr_email_txt));
    }

    @Override
    public void onClick(View v) {
        Integer viewId = v == null ? null : Integer.valueOf(v.getId());
        if (viewId != null) {
            if (viewId.intValue() == R.id.email_back_arrow) {
                // The back arrow goes through onBackPressed so the keyboard is hidden too.
                onBackPressed();
                return;
            }
            if (viewId.intValue() == R.id.email_email_clear_btn) {
                ((EditText) findView(R.id.email_entr_email_txt)).setText("");
                return;
            }
            if (viewId != null && viewId.intValue() == R.id.subject_clear_btn) {
                ((EditText) findView(R.id.subject_txt)).setText("");
                return;
            }
            if (viewId != null && viewId.intValue() == R.id.content_clear_btn) {
                ((EditText) findView(R.id.content_edit_txt)).setText("");
                return;
            }
            if (viewId != null && viewId.intValue() == R.id.create_email_btn) {
                // Only refused when every field is empty
                if (ViewUtil.textEquals((EditText) findView(R.id.email_entr_email_txt), "") && ViewUtil.textEquals((EditText) findView(R.id.subject_txt), "") && ViewUtil.textEquals((EditText) findView(R.id.content_edit_txt), "")) {
                    b_utils.instance.showToast(this, getString(R.string.fillAllFields));
                } else {
                    // Arguments are positional: the address is 9th, the subject 16th and the body
                    // 17th of 24. Every other slot is a blank string except the date and the true
                    // flag. Texts are passed as typed, untrimmed.
                    ResultSender.sendResult(this, "true", "N", new AfterCreateValuesModel("EMAIL_ADDRESS", b_utils.instance.currentDateString(this), "", "", "", "", true, "", ((EditText) findView(R.id.email_entr_email_txt)).getText().toString(), "", "", "", "", "", "", ((EditText) findView(R.id.subject_txt)).getText().toString(), ((EditText) findView(R.id.content_edit_txt)).getText().toString(), "", "", "", "", "", "", ""));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_create_qr);
        ((AppCompatImageButton) findView(R.id.email_back_arrow)).setOnClickListener(this);
        ((CardView) findView(R.id.create_email_btn)).setOnClickListener(this);
        ((ImageView) findView(R.id.email_email_clear_btn)).setOnClickListener(this);
        ((ImageView) findView(R.id.subject_clear_btn)).setOnClickListener(this);
        ((ImageView) findView(R.id.content_clear_btn)).setOnClickListener(this);
        ((EditText) findView(R.id.email_entr_email_txt)).requestFocus();
        b_utils.Test emailUtils = b_utils.instance;
        EditText emailEntrEmailTxt = (EditText)findView(R.id.email_entr_email_txt);
        // Fails fast if the layout lacks the field or its clear button, before attachClearButton
        // receives a null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emailEntrEmailTxt,"email_entr_email_txt");
        ImageView emailClearBtn  = (ImageView)findView(R.id.email_email_clear_btn);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emailClearBtn, "email_email_clear_btn");
        emailUtils.attachClearButton(this, emailEntrEmailTxt, emailClearBtn);
        b_utils.Test subjectUtils = b_utils.instance;
        EditText subjectTxt       = (EditText)findView(R.id.subject_txt);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subjectTxt,"subject_txt");
        ImageView subjectClearBtn = (ImageView)findView(R.id.subject_clear_btn);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subjectClearBtn, "subject_clear_btn");
        subjectUtils.attachClearButton(this, subjectTxt, subjectClearBtn);
        b_utils.Test contentUtils = b_utils.instance;
        EditText  contentEditTxt = (EditText) findView(R.id.content_edit_txt);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentEditTxt,"content_edit_txt");
        ImageView contentClearBtn = (ImageView)findView(R.id.content_clear_btn);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentClearBtn, "content_clear_btn");
        contentUtils.attachClearButton(this, contentEditTxt, contentClearBtn);
    }

    /**
     * Cached lookup through the AppCompat delegate. Views not found are not stored, so they are
     * searched again on the next call.
     */
    public View findView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }
}
