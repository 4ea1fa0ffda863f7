package zzsmoke;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.*;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateSmokeTest {
    int[][] FIELDS = {
        {R.id.create_text_text, R.id.create_text_txt_btn},
        {R.id.create_url_link_txt, R.id.create_webSite_url_btn},
        {R.id.phone_entr_phone_txt, R.id.create_phone_btn},
        {R.id.sms_entr_phone_txt, R.id.create_sms_btn},
        {R.id.email_entr_email_txt, R.id.create_email_btn},
        {R.id.wifi_entr_netName_txt, R.id.create_wifi_creat_btn, R.id.wifi_entr_password_txt},
        {R.id.contact_entr_name_txt, R.id.create_contact_btn},
        {R.id.myCard_entr_name_txt, R.id.create_myCard_btn},
        {R.id.calender_enter_title_txt, R.id.create_calender_btn},
        {R.id.geo_entr_latitude_txt, R.id.create_geo_btn, R.id.geo_entr_longitude_txt},
        {R.id.spotify_entr_artName_txt, R.id.create_spotify_btn},
        {R.id.create_youtube_url_txt, R.id.create_youtube_create_btn},
        {R.id.social_media_user_url_txt, R.id.social_media_create_btn},
        {R.id.social_media_user_url_txt, R.id.social_media_create_btn},
        {R.id.social_media_user_url_txt, R.id.social_media_create_btn},
        {R.id.social_media_user_url_txt, R.id.social_media_create_btn},
        {R.id.social_media_user_url_txt, R.id.social_media_create_btn},
        {R.id.social_media_user_url_txt, R.id.social_media_create_btn},
        {R.id.whatsapp_viber_entr_phone_txt, R.id.create_whats_viber_btn},
        {R.id.whatsapp_viber_entr_phone_txt, R.id.create_whats_viber_btn},
    };

    @Test
    public void all() throws Exception {
        MainContainer main = Robolectric.buildActivity(MainContainer.class).setup().get();
        ListView list = main.findViewById(R.id.create_list_view);
        System.out.println("ROWS " + list.getAdapter().getCount());
        for (int i = 5; i < 6; i++) {
            list.performItemClick(null, i, i);
            Intent open = shadowOf(main).getNextStartedActivity();
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(open.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(cls, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) screen.findViewById(FIELDS[i][0])).setText("48.5");
            if (FIELDS[i].length > 2) ((EditText) screen.findViewById(FIELDS[i][2])).setText("11.25");
            screen.findViewById(FIELDS[i][1]).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) { System.out.println("ROW " + i + " " + cls.getSimpleName() + " NO START toast=" + ShadowToast.getTextOfLatestToast()); continue; }
            AfterCreateValuesModel m = (AfterCreateValuesModel) next.getSerializableExtra("qrValueModel");
            AfterCreateActivity shown = Robolectric.buildActivity(AfterCreateActivity.class, next).setup().get();
            System.out.println("ROW " + i + " " + cls.getSimpleName() + " extra100=" + open.getStringExtra("100") + " extra102=" + open.getStringExtra("102") + " type=" + m.getCreated_type()
                + " title=" + ((TextView) shown.findViewById(R.id.after_create_title_txt)).getText() + " qr=" + (shown.qrBitmap != null) + " text=" + shown.qrText.replace("\n", "\\n"));
            shown.findViewById(R.id.after_create_share_btn).performClick();
            Intent share = shadowOf(shown).getNextStartedActivity();
            System.out.println("   share=" + share.getAction() + " " + ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
            android.net.Uri u = (android.net.Uri) ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
            try { System.out.println("   open=" + shown.getContentResolver().openInputStream(u)); } catch (Throwable t) { System.out.println("   open failed " + t); }
            try { System.out.println("   name=" + files.FileNameUtils.getFileName(shown, u)); } catch (Throwable t) { System.out.println("   name failed " + t); }
            try { java.io.File f = java.io.File.createTempFile("QR_WIFI_1797364541022", ".png", shown.getFilesDir()); System.out.println("   tmp=" + f); } catch (Throwable t) { System.out.println("   tmp failed " + t); }
            System.out.println("   dl=" + android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS));
            final java.util.concurrent.atomic.AtomicReference<Object> res = new java.util.concurrent.atomic.AtomicReference<>();
            scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils.instance.saveMediaToStorage(shown, u, null, true, ok -> { res.set(ok); return kotlin.Unit.INSTANCE; });
            for (int k = 0; k < 50 && res.get() == null; k++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
            java.io.File dest = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + java.io.File.separator + shown.getString(R.string.app_name));
            System.out.println("   dest=" + dest + " exists=" + dest.exists() + " mk=" + dest.mkdirs() + " exists2=" + dest.exists());
            for (java.io.File ff : shown.getFilesDir().listFiles()) System.out.println("   f " + ff + " " + ff.length());
            try {
                java.io.File src = new java.io.File(shown.getFilesDir(), u.getLastPathSegment());
                java.io.File saveFile = new java.io.File(dest.getAbsolutePath() + "/" + src.getName());
                System.out.println("   src exists=" + src.exists() + " save exists=" + saveFile.exists());
                java.io.FileInputStream in = new java.io.FileInputStream(src);
                java.io.FileOutputStream out = new java.io.FileOutputStream(saveFile);
                byte[] b = new byte[1024]; int r = in.read(b); while (r > 0) { out.write(b, 0, r); r = in.read(b); }
                new media.MediaScanner(shown, saveFile);
                in.close(); out.close();
                System.out.println("   manual copy ok " + saveFile.length());
            } catch (Throwable t) { t.printStackTrace(System.out); }
            System.out.println("   callback=" + res.get() + " files=" + java.util.Arrays.toString(shown.getFilesDir().list()));
            for (int k = 0; k < 50 && ShadowToast.getTextOfLatestToast() == null; k++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
            java.io.File dir = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), shown.getString(R.string.app_name));
            System.out.println("   saved files=" + java.util.Arrays.toString(dir.list()));
            System.out.println("   save toast=" + ShadowToast.getTextOfLatestToast());
        }
    }
}
