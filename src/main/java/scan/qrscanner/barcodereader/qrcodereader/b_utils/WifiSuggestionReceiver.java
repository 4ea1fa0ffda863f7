/*
 * Broadcast receiver that only logs: the post-connection Wi-Fi suggestion broadcast logs its
 * extras, and any other action logs the intent's data.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class WifiSuggestionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The action comparison is case-sensitive, and a null action counts as a mismatch.
        if (!StringsKt.equals(intent.getAction(), WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION, false)) {
            Logger.debug(Intrinsics.stringPlus(" intent action ", intent.getData()));
        } else {
            Logger.debug(Intrinsics.stringPlus("Connection established ", intent.getExtras()));
        }
    }

}
