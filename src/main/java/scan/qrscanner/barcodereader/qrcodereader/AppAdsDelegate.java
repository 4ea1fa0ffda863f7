package scan.qrscanner.barcodereader.qrcodereader;

import android.app.Application;
import android.os.RemoteException;
import android.util.Log;

import app.ads.AdsInitListener;
import app.results.ResultSender;

import ba.a_2;
import ba.l_2;

import ca.e_2;

import com.bradetro.line.adsmanager.InterAdPair;

import d5.b_2;

import e8.h_2;

import f5.c9_2;
import f5.l6_2;
import f5.s2_2;
import f5.s3_2;
import f5.t2_2;
import f5.u2_2;
import f5.v0_2;
import f5.x3_2;
import f5.z8_2;

import f8.f_2;

import g1.p_2;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import o5.k_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scan.qrscanner.barcodereader.qrcodereader.h_locals.AppDatabase;

import t9.c;
import t9.d_2;
import t9.g_2;

import z0.a0_2;
import z0.c0_2;
import z0.i_2;
import z0.z_2;

public final class AppAdsDelegate extends Application {
    public static final int DEFAULT_ZERO = 0;

    public InterAdPair firstInterAd;
    public InterAdPair secondInterAd;
    public l_2<? super InterAdPair, g_2> adLoadCallback;

    public final c database = ResultSender.lazy(new DatabaseInitializer());

    @Override
    public void onCreate() {
        super.onCreate();
        Object configResult;
        // Any throwable from getting the config instance is wrapped rather than propagated. A
        // wrapped failure becomes null below, and every remote-config block is then skipped.
        try {
            configResult = e8.c.a();
        } catch (Throwable e) {
            configResult = n6.e_2.k(e);
        }
        e8.c remoteConfig = (e8.c) (configResult instanceof t9.e_2.a_2 ? null : configResult);
        h_2.b_2 settingsBuilder = new h_2.b_2();
        settingsBuilder.a = 3600L;
        h_2 settings = new h_2(settingsBuilder, null);
        if (remoteConfig != null) {
            k_2.c(remoteConfig.b, new e8.a_2(remoteConfig, settings));
        }
        setDefaults: {
            if (remoteConfig != null) {
                // These in-app defaults are used until fetched values replace them.
                d_2[] defaultsArray = new d_2[]{new d_2("show_rating_dialog_after", 3), new d_2("load_app_open_ad", Boolean.TRUE)};
                LinkedHashMap defaultsMap = new LinkedHashMap(n6.e_2.w(defaultsArray.length));
                for (d_2 pair : defaultsArray) {
                    defaultsMap.put(pair.l, pair.m);
                }
                // Defaults are flattened to strings. Byte arrays are read as text and everything
                // else goes through toString(), so 3 becomes "3" and TRUE becomes "true".
                HashMap flatMap = new HashMap();
                for (Map.Entry entry : (Set<Map.Entry>) defaultsMap.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof byte[]) {
                        flatMap.put((String) entry.getKey(), new String((byte[]) value));
                        continue;
                    }
                    flatMap.put((String) entry.getKey(), value.toString());
                }
                f_2 defaultsContainer;
                try {
                    new JSONObject();
                    Date fetchTime = f_2.f;
                    JSONArray emptyArray = new JSONArray();
                    JSONObject emptyObject = new JSONObject();
                    JSONObject defaultsJson = new JSONObject(flatMap);
                    defaultsContainer = new f_2(defaultsJson, fetchTime, emptyArray, emptyObject);
                } catch (JSONException exception) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", exception);
                    k_2.e(null);
                    // This leaves only the defaults block. The fetch and the ads setup below still
                    // run.
                    break setDefaults;
                }
                remoteConfig.e.c(defaultsContainer).n(i_2.o);
            }
        }

        if (remoteConfig != null) {
            com.google.firebase.remoteconfig.internal.a_2 configHandler = remoteConfig.f;
            // The stored minimum fetch interval is read from preferences, and the class default is
            // used when none was saved.
            long fetchInterval = configHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
                    com.google.firebase.remoteconfig.internal.a_2.i);
            o5.h_2 task = configHandler.e.b().g(configHandler.c, new f8.g_2(configHandler, fetchInterval))
                    .n(z0.d_2.q).m(remoteConfig.b, new a0_2(remoteConfig, 3));
            if (task != null) {
                task.b(z0.d_2.r);
            }
        }
        AdsInitListener initListener = new AdsInitListener(this);
        u2_2 adsManager = u2_2.a();
        // Three states are guarded by this lock. If d is set, the listener is queued. If e is set,
        // the listener is called at once. Otherwise d is set before any work, so a concurrent call
        // queues instead of starting a second setup.
        synchronized (adsManager.b) {
            if (adsManager.d) {
                u2_2.a().a.add(initListener);
            } else if (adsManager.e) {
                initListener.a(adsManager.c());
            } else {
                adsManager.d = true;
                u2_2.a().a.add(initListener);
                try {
                    // Keeps the checked RemoteException catch below valid.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (p_2.n == null) {
                        p_2.n = new p_2(4);
                    }
                    p_2.n.f(this, null);
                    adsManager.d(this);
                    adsManager.c.l0(new t2_2(adsManager));
                    adsManager.c.h0(new l6_2());
                    adsManager.c.b();
                    adsManager.c.e1(null, new b_2<>(null));
                    x3_2.a(this);
                    s3_2<Boolean> flag = x3_2.e;
                    // If the flag is false and b() does not end in "0", the listener is handed to
                    // a runnable posted on z8_2.a.
                    if (!v0_2.d.c.a(flag).booleanValue() && !adsManager.b().endsWith("0")) {
                        c9_2.b("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.g = new l1.a_2(adsManager);
                        z8_2.a.post(new s2_2(adsManager, initListener));
                    }
                } catch (RemoteException exception) {
                    c9_2.e("MobileAdsSettingManager initialization failed", exception);
                }
            }
        }
    }

    // Builds the app database on first use.
    private final class DatabaseInitializer extends e_2 implements a_2 {
        DatabaseInitializer() {
            super(0);
        }

        @Override
        public Object b() {
            AppAdsDelegate delegate = AppAdsDelegate.this;
            // The file name selects the on-disk database. Renaming it opens a different, empty
            // database.
            c0_2.a_2 builder = z_2.a(delegate, AppDatabase.class, "qr_code_database");
            builder.i = false;
            builder.j = true;
            return (AppDatabase) builder.b();
        }
    }
}
