/*
 * Application subclass that sets up remote config when the app starts: a one-hour minimum fetch
 * interval and two defaults, followed by a fetch-and-activate. It then initializes the mobile ads
 * SDK with a listener that holds this application. The Room database is created lazily through the
 * inner initializer on the first read of database. The two interstitial pair fields and the load
 * callback are public, mutable state shared with other code.
 */
package scan.qrscanner.barcodereader.qrcodereader;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.ads.AdsInitListener;

import com.bradetro.line.adsmanager.InterAdPair;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import scan.qrscanner.barcodereader.qrcodereader.h_locals.AppDatabase;

public final class AppAdsDelegate extends Application {
    public static final int DEFAULT_ZERO = 0;

    public InterAdPair firstInterAd;
    public InterAdPair secondInterAd;
    public Function1<? super InterAdPair, Unit> adLoadCallback;

    /**
     * Kotlin's lazy with no mode argument is synchronized, so the builder runs at most once even
     * when several threads read the value first.
     */
    public final Lazy<AppDatabase> database = LazyKt.lazy(new DatabaseInitializer());

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseRemoteConfig remoteConfig;
        // Any throwable from getting the config instance is caught rather than propagated. The
        // config is then null, and every remote-config block is skipped.
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Throwable e) {
            remoteConfig = null;
        }
        if (remoteConfig != null) {
            // 3600 seconds means a fetch within one hour of the last successful one is served from
            // the cache.
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build());
            Map<String, Object> defaultsMap = new LinkedHashMap<>();
            // These values apply until fetched values are activated, and for any key the server
            // does not send.
            defaultsMap.put("show_rating_dialog_after", 3);
            defaultsMap.put("load_app_open_ad", Boolean.TRUE);
            remoteConfig.setDefaultsAsync(defaultsMap);
            // The returned task is not awaited, so onCreate continues at once. Reads made before
            // it finishes see the defaults or previously activated values.
            remoteConfig.fetchAndActivate();
        }
        // Ads initialization runs whether or not remote config was available.
        AdsInitListener initListener = new AdsInitListener(this);
        MobileAds.initialize(this, initListener);
    }

    // Builds the app database on first use.
    private final class DatabaseInitializer extends Lambda<AppDatabase> implements Function0<AppDatabase> {
        DatabaseInitializer() {
            super(0);
        }

        @Override
        public AppDatabase invoke() {
            AppAdsDelegate delegate = AppAdsDelegate.this;
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(delegate, AppDatabase.class, "qr_code_database");
            // When the schema version changes and no migration path exists, Room drops and
            // recreates the tables instead of throwing, so stored rows are lost.
            builder.fallbackToDestructiveMigration();
            return builder.build();
        }
    }
}
