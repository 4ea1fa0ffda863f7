/*
 * Runs the settings screen: it inflates the settings layout, makes every setting row forward
 * clicks to this fragment, and sets each switch from stored preferences before attaching that
 * switch's change listener. A click on a row goes through onClick, which either flips the row's
 * switch, so the switch's own listener sees the change, or opens a sheet, dialog or external
 * action. Views looked up on demand are kept in viewCache, which is emptied when the view is
 * destroyed or clearViews is called. The rate-us row is shown or hidden from a stored count, both
 * when the view is built and on every resume.
 */
package app.scan.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

import prefs.PrefStore;
import app.qrcreate.listeners.CheckedChangeListener;
import app.rating.RatingDialog;
import app.rating.SearchEngineSheet;
import app.tabs.BaseFragment;
import prefs.AppPrefs;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

/**
 * Serves as the click listener for all setting rows, so a single onClick has to tell rows apart by
 * view id.
 */
public final class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read by onViewCreated and updateRateUsVisibility; those methods
     * check it for null before each lookup.
     */
    public View rootView;

    /**
     * Holds the search engine sheet created by the latest click on a search engine row, replaced
     * on each such click.
     */
    public SearchEngineSheet searchEngineSheet;

    /**
     * Maps view ids to views found by findCachedView; it is filled lazily, and stale entries would
     * point at views from a destroyed layout unless it is cleared.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated layout detached from the container, so the fragment
        // machinery adds it; storing it here lets onViewCreated work from the field instead of its
        // parameter.
        this.rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        Log.e("viewCrt", "A");
        return this.rootView;
    }


    /**
     * Clears the id cache together with the view, so a later findCachedView after the view is
     * recreated looks up fresh views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Rechecks the rate-us visibility on every resume, so a change to the stored rate count made
     * while the screen was away shows up without rebuilding the view.
     */
    @Override
    public void onResume() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // This runs before super.onResume(), and it touches only views already held in
            // rootView.
            updateRateUsVisibility(activity);
        }

        super.onResume();
        Log.e("viewCrt", "C");
    }

    /**
     * Works from the rootView field rather than the view parameter; both are the layout returned
     * by onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e("viewCrt", "B");
        // Reuses a single local for each row in turn; each row is looked up, and if it exists in
        // the layout its clicks are sent to onClick.
        ConstraintLayout block = null;
        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.setting_beep_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.setting_auto_copy_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.theme_mode_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.setting_auto_web_search_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.setting_search_engin_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.setting_vibrate_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.setting_save_history_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        // Both this row and setting_search_engin_lay are registered, and onClick opens the same
        // search engine sheet for either one.
        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.settings_select_search_engin_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.settings_share_btn_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.settings_feedback_btn_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.settings_privacy_policy_btn_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.settings_rate_us_btn_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }

        if (this.rootView != null) {
            block = (ConstraintLayout) rootView.findViewById(R.id.setting_bottom_version_lay);
            if (block != null) {
                block.setOnClickListener(this);
            }
        }
        // Fills the version label at the bottom of the screen with a fixed text.
        TextView setting_bottom_app_version_code = null;
        if (this.rootView == null) {
            setting_bottom_app_version_code = null;
        } else {
            setting_bottom_app_version_code =
                    (TextView) rootView.findViewById(R.id.setting_bottom_app_version_code);
        }

        if (setting_bottom_app_version_code != null) {
            setting_bottom_app_version_code.setText("1.1.9");
        }
        // Shows the stored engine name, falling back to the google_txt string when SET_ENGINE_TYPE
        // was never saved; with no activity the text is set to null.
        TextView settings_search_engine_txt;
        if (this.rootView == null) {
            settings_search_engine_txt = null;
        } else {
            settings_search_engine_txt =
                    (TextView) this.rootView.findViewById(R.id.settings_search_engine_txt);
        }

        if (settings_search_engine_txt != null) {
            Context context= this.getActivity();
            String str = context == null ? null : PrefStore.getPrefString(context, "SET_ENGINE_TYPE", context.getString(R.string.google_txt));
            settings_search_engine_txt.setText(str);
        }
        // Each switch below follows the same order: look it up, set its checked state from
        // preferences, then attach its listener; because the listener is attached after
        // setChecked, loading the stored state does not trigger a change callback.
        SwitchCompat setting_top_beep_switch = null;
        if (this.rootView == null) {
            setting_top_beep_switch = null;
        } else {
            setting_top_beep_switch =
                    (SwitchCompat) this.rootView.findViewById(R.id.setting_top_beep_switch);
        }
        FragmentActivity beepActivity = this.getActivity();
        if (beepActivity != null && setting_top_beep_switch != null) {
            setting_top_beep_switch.setChecked(AppPrefs.isBeepEnabled(beepActivity));
        }
        if (setting_top_beep_switch != null) {
            setting_top_beep_switch.setOnCheckedChangeListener(new BeepListener(this));
        }

        // SET_CLIPBOARD defaults to true, so on a fresh install the clipboard switch starts on.
        SwitchCompat setting_top_clipboard_switch = null;
        if (this.rootView == null) {
            setting_top_clipboard_switch = null;
        } else {
            setting_top_clipboard_switch =
                    (SwitchCompat) this.rootView.findViewById(R.id.setting_top_clipboard_switch);
        }
        FragmentActivity clipboardActivity = this.getActivity();
        if (clipboardActivity != null && setting_top_clipboard_switch != null) {
            setting_top_clipboard_switch
                    .setChecked(PrefStore.getPrefBoolean(clipboardActivity, "SET_CLIPBOARD", true));
        }
        if (setting_top_clipboard_switch != null) {
            setting_top_clipboard_switch.setOnCheckedChangeListener(new ClipboardListener(this));
        }


        SwitchCompat setting_top_vibrate_switch = null;
        if (this.rootView == null) {
            setting_top_vibrate_switch = null;
        } else {
            setting_top_vibrate_switch =
                    (SwitchCompat) this.rootView.findViewById(R.id.setting_top_vibrate_switch);
        }
        FragmentActivity vibrateActivity = this.getActivity();
        if (vibrateActivity != null && setting_top_vibrate_switch != null) {
            setting_top_vibrate_switch.setChecked(AppPrefs.isVibrateEnabled(vibrateActivity));
        }
        if (setting_top_vibrate_switch != null) {
            // The second constructor argument 1 is passed through unchanged; only the
            // CheckedChangeListener code can say what it selects.
            setting_top_vibrate_switch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        }


        // SET_AUTO_WEB_SEARCH defaults to false, so auto web search starts off until the user
        // enables it.
        SwitchCompat setting_top_auto_websearch_switch = null;
        if (this.rootView == null) {
            setting_top_auto_websearch_switch = null;
        } else {
            setting_top_auto_websearch_switch =
                    (SwitchCompat) this.rootView.findViewById(R.id.setting_top_auto_websearch_switch);
        }
        FragmentActivity webSearchActivity = this.getActivity();
        if (webSearchActivity != null && setting_top_auto_websearch_switch != null) {
            setting_top_auto_websearch_switch
                    .setChecked(PrefStore.getPrefBoolean(webSearchActivity, "SET_AUTO_WEB_SEARCH", false));
        }
        if (setting_top_auto_websearch_switch != null) {
            setting_top_auto_websearch_switch.setOnCheckedChangeListener(new AutoWebSearchListener(this));
        }

        SwitchCompat setting_top_save_history_switch = null;
        if (this.rootView == null) {
            setting_top_save_history_switch = null;
        } else {
            setting_top_save_history_switch =
                    (SwitchCompat) this.rootView.findViewById(R.id.setting_top_save_history_switch);
        }
        FragmentActivity historyActivity = this.getActivity();
        if (historyActivity != null && setting_top_save_history_switch != null) {
            setting_top_save_history_switch
                    .setChecked(AppPrefs.isSaveHistoryEnabled(historyActivity));
        }
        if (setting_top_save_history_switch != null) {
            setting_top_save_history_switch.setOnCheckedChangeListener(new SaveHistoryListener(this));
        }
        // The theme switch is checked exactly when AppPrefs.isDarkModeOff returns true for the
        // activity.
        SwitchCompat theme_mode_switch;
        if (this.rootView == null) {
            theme_mode_switch = null;
        } else {
            theme_mode_switch = (SwitchCompat) this.rootView.findViewById(R.id.theme_mode_switch);
        }
        FragmentActivity themeActivity = getActivity();
        if ((themeActivity != null) && (theme_mode_switch != null)) {
            theme_mode_switch.setChecked(AppPrefs.isDarkModeOff(themeActivity));
        }
        if (theme_mode_switch != null) {
            theme_mode_switch.setOnCheckedChangeListener(new DarkModeListener(this));
        }

        // Applies the rate-us visibility once the rows exist; onResume applies it again
        // afterwards.
        FragmentActivity rateActivity = this.getActivity();
        if (rateActivity != null) {
            this.updateRateUsVisibility(rateActivity);
        }


    }


    // Looks up a view of the fragment by id and caches it.
    public View findCachedView(int id) {

        // Returns a cached view when there is one; otherwise it searches the fragment's current
        // view and caches only a non-null result, so missing ids are looked up again on the next
        // call.
        View cachedView = this.viewCache.get(id);

        View view = cachedView;

        if (cachedView == null) {
            // getView() is null before onCreateView returns and after the view is destroyed; in
            // that case the method returns null and caches nothing.
            View fragmentView = this.getView();
            View found = null;
            if (fragmentView != null) {
                found = fragmentView.findViewById(id);
                view = found;
                if (found != null) {
                    this.viewCache.put(id, found);
                    view = found;
                }
            } else {
                view = found;
            }
        }
        return view;
    }

    // Hides the rate-us entry while the stored rate count is negative.
    public final void updateRateUsVisibility(Context context) {
        // Reads the AppPrefs.PREFS_NAME preferences file directly rather than through PrefStore.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, which shows the row; for example a stored -1 hides the rate-us
        // row and the feedback divider line, while 0 or 3 show both.
        if (sharedPreferences.getInt("PREFERENCE_EXTRA_RATE_COUNT_VALUE", 0) < 0) {
            ConstraintLayout constraintLayout;
            View view = null;
            if (this.rootView == null) {
                constraintLayout = null;
            } else {
                constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.settings_rate_us_btn_lay);
            }

            // The row and the divider are changed together, so the divider never stays visible on
            // its own next to a hidden row.
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.GONE);
            }
            if (this.rootView != null) {
                view = rootView.findViewById(R.id.settings_feedback_view_line);
            }
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else {
            ConstraintLayout constraintLayout;
            View view = null;

            if (this.rootView == null) {
                constraintLayout = null;
            } else {
                constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.settings_rate_us_btn_lay);
            }

            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.VISIBLE);
            }
            if (this.rootView != null) {
                view = rootView.findViewById(R.id.settings_feedback_view_line);
            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Dispatches on the clicked view's id through nested tests: each level moves inward only when
     * the id is not that level's row, and its else branch handles that row; for example a click on
     * setting_vibrate_lay fails every test down to the vibrate one and flips the vibrate switch.
     */
    @Override
    public void onClick(View clicked) {
        // A null view leaves id null, which passes every inequality test and then fails the final
        // equality test, so the click does nothing.
        Integer id = null;
        if (clicked != null) {
            id = clicked.getId();
        }
        if (id == null || id.intValue() != R.id.settings_select_search_engin_lay) {
            FragmentManager fragmentManager = null;
            FragmentActivity activity = null;
            if (id == null || id.intValue() != R.id.settings_share_btn_lay) {
                if (id == null || id.intValue() != R.id.settings_feedback_btn_lay) {
                    if (id == null || id.intValue() != R.id.settings_privacy_policy_btn_lay) {
                        if (id == null || id.intValue() != R.id.settings_rate_us_btn_lay) {
                            if (id == null || id.intValue() != R.id.setting_bottom_version_lay) {
                                if (id == null || id.intValue() != R.id.setting_beep_lay) {
                                    if (id == null || id.intValue() != R.id.setting_auto_copy_lay) {
                                        if (id == null || id.intValue() != R.id.theme_mode_lay) {
                                            if (id == null || id.intValue() != R.id.setting_auto_web_search_lay) {
                                                if (id == null || id.intValue() != R.id.setting_search_engin_lay) {
                                                    if (id == null || id.intValue() != R.id.setting_vibrate_lay) {
                                                        // Toggling a switch with setChecked makes the switch
                                                        // call its change listener, so a row click takes the
                                                        // same path as tapping the switch.
                                                        if (id != null && id.intValue() == R.id.setting_save_history_lay) {
                                                            ((SwitchCompat) this.findCachedView(R.id.setting_top_save_history_switch))
                                                                    .setChecked(!((SwitchCompat) this.findCachedView(R.id.setting_top_save_history_switch)).isChecked());
                                                        }
                                                    } else {
                                                        ((SwitchCompat) this.findCachedView(R.id.setting_top_vibrate_switch))
                                                                .setChecked(!((SwitchCompat) this.findCachedView(R.id.setting_top_vibrate_switch)).isChecked());
                                                    }
                                                } else {
                                                    // Hands the sheet the TextView that shows the
                                                    // current engine name before the sheet is shown.
                                                    TextView engineText = (TextView) this.findCachedView(R.id.settings_search_engine_txt);
                                                    SearchEngineSheet searchEngineDialog = new SearchEngineSheet();
                                                    searchEngineDialog.engineLabel = engineText;
                                                    this.searchEngineSheet = searchEngineDialog;

                                                    activity = this.getActivity();
                                                    if (activity != null) {
                                                        fragmentManager = activity.getSupportFragmentManager();
                                                        if (fragmentManager != null) {
                                                            // The sheet is shown through the activity's fragment
                                                            // manager under the tag SearchEnginSheet, the same
                                                            // tag the other search engine row uses.
                                                            DialogFragment searchEngineSheet = this.searchEngineSheet;
                                                            if (searchEngineSheet != null) {
                                                                searchEngineSheet.show(fragmentManager, "SearchEnginSheet");
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                ((SwitchCompat) this.findCachedView(R.id.setting_top_auto_websearch_switch))
                                                        .setChecked(!((SwitchCompat) this.findCachedView(R.id.setting_top_auto_websearch_switch)).isChecked());
                                            }
                                        } else {
                                            ((SwitchCompat) this.findCachedView(R.id.theme_mode_switch))
                                                    .setChecked(!((SwitchCompat) this.findCachedView(R.id.theme_mode_switch)).isChecked());
                                        }
                                    } else {
                                        ((SwitchCompat) this.findCachedView(R.id.setting_top_clipboard_switch))
                                                .setChecked(!((SwitchCompat) this.findCachedView(R.id.setting_top_clipboard_switch)).isChecked());
                                    }
                                } else {
                                    ((SwitchCompat) this.findCachedView(R.id.setting_top_beep_switch))
                                            .setChecked(!((SwitchCompat) this.findCachedView(R.id.setting_top_beep_switch)).isChecked());
                                }
                            } else {
                                // The version row calls b_utils.instance.rateApp; an
                                // ActivityNotFoundException thrown there is caught and ignored, so
                                // the click then has no visible effect.
                                try {
                                    activity = this.getActivity();
                                    if (activity != null) {
                                        b_utils.instance.rateApp(activity);
                                    }
                                } catch (ActivityNotFoundException e) {
                                    // No activity can handle the request; ignored.
                                }
                            }
                        } else {
                            // The rate-us row opens a RatingDialog under the tag
                            // RateUsBottomSheet; a click while detached from an activity shows
                            // nothing.
                            DialogFragment ratingDialog = new RatingDialog();
                            activity = this.getActivity();
                            if (activity != null) {
                                fragmentManager = activity.getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    ratingDialog.show(fragmentManager, "RateUsBottomSheet");

                                }
                            }
                        }
                    } else {
                        // The privacy policy action runs under the same ActivityNotFoundException
                        // guard as the other external actions.
                        try {
                            activity = this.getActivity();
                            if (activity != null) {
                                b_utils.instance.openPrivacyPolicy(activity);
                            }
                        } catch (ActivityNotFoundException e) {
                            // No activity can handle the request; ignored.
                        }
                    }
                } else {
                    try {
                        // The feedback subject joins the app name and the feedback string with a
                        // single space; the message body passed to sendEmail is empty.
                        String subject = this.getString(R.string.app_name) + ' ' +
                                this.getString(R.string.feed_back);
                        activity = this.getActivity();
                        if (activity != null) {
                            b_utils.instance.sendEmail(activity, "support@mail.example", subject, "");
                        }
                    } catch (ActivityNotFoundException e) {
                        // No activity can handle the request; ignored.
                    }
                }
            } else {
                // Sharing has no ActivityNotFoundException guard, unlike the rating, privacy
                // policy and feedback actions.
                activity = this.getActivity();
                if (activity != null) {
                    b_utils.instance.shareApp(activity);
                }
            }
        } else {
            // Handles settings_select_search_engin_lay with the same steps as the
            // setting_search_engin_lay branch: it builds a new sheet, stores it in
            // searchEngineSheet and shows it if an activity is attached.
            TextView engineText = (TextView) this.findCachedView(R.id.settings_search_engine_txt);
            SearchEngineSheet searchEngineDialog = new SearchEngineSheet();
            searchEngineDialog.engineLabel = engineText;
            this.searchEngineSheet = searchEngineDialog;

            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    DialogFragment searchEngineSheet = this.searchEngineSheet;
                    if (searchEngineSheet != null) {
                        searchEngineSheet.show(fragmentManager, "SearchEnginSheet");
                    }
                }
            }
        }
    }

    /**
     * Clearing the cache makes the next findCachedView call search the current view again.
     */
    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

}
