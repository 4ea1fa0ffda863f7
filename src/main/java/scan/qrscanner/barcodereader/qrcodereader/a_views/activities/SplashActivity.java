/*
 * Shows a splash screen, then opens MainContainer when an interstitial ad reports loaded or a
 * 7-second SplashTimer runs out, whichever comes first. Both paths check and clear canNavigate, so
 * only the first one starts MainContainer and finishes this activity. The ad path needs the
 * Application to be an AppAdsDelegate: loadInterstitialAd stores its callback there, and onDestroy
 * clears it. The timer restarts on each resume and stops on each pause, and a click on the
 * continue button restarts both the ad load and the timer.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import prefs.AppPrefs;

import app.logging.Logger;

import kotlin.jvm.functions.Function1;

import com.bradetro.line.adsmanager.ADUnitPlacements;
import com.bradetro.line.adsmanager.InterAdsManagerKt;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;

import prefs.PrefStore;

import ads.AdCloseCallback;
import ads.AdLoadCallback;
import ads.AdFailCallback;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

import kotlin.Unit;

public final class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Runs 7000 ms in total with a tick every 1000 ms; the ticks only log the time left.
     */
    public final SplashTimer splashTimer = new SplashTimer(7000L, 1000L);
    /**
     * Shared by the ad callback and the timer; whichever sets it to false first is the only one
     * that navigates.
     */
    public boolean canNavigate = true;

    public final void loadInterstitialAd() {
        Application application = this.getApplication();
        AppAdsDelegate adsDelegate;
        // For any other Application type there is no callback and no ad load, so the timer is the
        // only way forward.
        if (application instanceof AppAdsDelegate) {
            adsDelegate = (AppAdsDelegate) application;
        } else {
            adsDelegate = null;
        }

        if (adsDelegate != null) {
            // Each call replaces the callback held by the Application, so only the latest call's
            // activity is notified.
            adsDelegate
                .adLoadCallback = new Function1() {
                @Override
                public Object invoke(Object result) {
                    Log.e("add_loadd", "yes");
                    if (canNavigate) {
                        canNavigate = false;
                        Intent intent = new Intent(SplashActivity.this, MainContainer.class);
                        SplashActivity.this.startActivity(intent);
                        SplashActivity.this.finish();
                    }

                    return Unit.INSTANCE;
                }
            };
            // The placement, false, three callback objects built on the delegate, null and 34 are
            // passed as they stand.
            InterAdsManagerKt.loadInterstitialAdDefaults(
                adsDelegate,
                ADUnitPlacements.INTER_ON_SPLASH_AD,
                false,
                new AdLoadCallback(adsDelegate),
                new AdFailCallback(adsDelegate),
                new AdCloseCallback(adsDelegate),
                null,
                34
            );
        }
    }

    @Override
    public void onClick(View view) {
        Integer id;
        if (view == null) {
            id = null;
        } else {
            id = view.getId();
        }

        // Clicks on any other id do nothing.
        if (id == null || id != R.id.privacy_splash_continue_btn) {
            if (id != null && id == R.id.privacy_splash_privacy_btn_txt) {
                try {
                    b_utils.instance.openPrivacyPolicy(this);
                } catch (ActivityNotFoundException e) {
                    // Nothing to open the privacy policy with.
                }
            }
        } else {
            // The continue button reloads the ad, sets "preference_isImageSharing" to true, starts
            // the timer from its full 7000 ms and sets the splash layout again.
            this.loadInterstitialAd();
            PrefStore.putBoolean(this, "preference_isImageSharing", true);
            this.splashTimer.start();
            this.setContentView(R.layout.activity_splash);
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.e("dark_check", "" + AppPrefs.darkCheck(this));
        // A true darkCheck selects day mode and false selects night mode; the choice applies
        // app-wide through AppCompatDelegate and is made before the layout is set.
        if (AppPrefs.darkCheck(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        this.setContentView(R.layout.activity_splash);
        // The timer is not started here; onResume, which follows onCreate, starts it.
        this.loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The application outlives this screen, so it keeps no callback that holds it.
        if (getApplication() instanceof AppAdsDelegate) ((AppAdsDelegate) getApplication()).adLoadCallback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer on pause keeps a backgrounded splash from navigating by timer; the ad
        // callback stays in place until onDestroy.
        this.splashTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // CountDownTimer.start begins the full 7000 ms again, so leaving and coming back resets
        // the wait.
        this.splashTimer.start();
    }

    // Opens the main screen when no ad has done so before the time runs out.
    public final class SplashTimer extends CountDownTimer {
        SplashTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // If the ad callback has already navigated, canNavigate is false and only a debug line
            // is logged.
            if (SplashActivity.this.canNavigate) {
                SplashActivity.this.canNavigate = false;
                Log.e("add_loadd", "no");
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainContainer.class));
                SplashActivity.this.finish();
            } else {
                Logger.debug("Not resumed");
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            Logger.debug("remaining millis = " + millisUntilFinished);
        }
    }
}
