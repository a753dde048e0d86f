/*
 * One class serves three SDK callbacks for the activity: consent-info update success, consent-info
 * update failure and native ad loaded; kind picks the branch in the first two. On success, kind 1
 * shows a localized privacy menu entry and loads the consent form when one is available;
 * otherwise, and for other kinds, it hides the footer and starts ads. On failure, kind 2 shows an
 * error toast or a retry screen with a capped failure count, and other kinds give up at once. A
 * loaded native ad is stored and its template view revealed.
 */
package app.callbacks;

import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Locale;
import java.util.Objects;

import app.layout.bindings.ScreenBinding;
import handlers.ConsentErrorCallback;
import plantas.medicinanatural.plantasmedicinales.MainActivity;
import plantas.medicinanatural.plantasmedicinales.R;
import privacy.ConsentMenuCallback;

public final class ConsentAdCallbacks implements NativeAd.OnNativeAdLoadedListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Only kind 1 is special on success and only kind 2 on failure. onNativeAdLoaded ignores kind.
     */
    public final int kind;
    public final MainActivity activity;

    public ConsentAdCallbacks(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        MainActivity host;

        switch (kind) {
            case 1:
                host = activity;
                ConsentInformation consentInformation = host.consentInformation;
                // Throws NullPointerException if host.consentInformation was not set before this
                // callback. It must therefore be set before the consent info update is requested.
                Objects.requireNonNull(consentInformation);

                if (consentInformation.isConsentFormAvailable()) {
                    // getLanguage gives a lowercase code such as "es", which is matched against
                    // the cases below. Any other code falls back to the English title.
                    String lang = Locale.getDefault().getLanguage();
                    String title;

                    // Localized title of the privacy settings menu entry
                    if (lang == null) {
                        title = "Privacy Settings";
                    } else {
                        switch (lang) {
                            case "fr":
                                title = "Param\u00e8tres de Confidentialit\u00e9";
                                break;
                            case "es":
                                title = "Ajustes de Privacidad";
                                break;
                            case "pt":
                                title = "Ajustes de Privacidade";
                                break;
                            case "it":
                                title = "Impostazioni Privacy";
                                break;
                            case "de":
                                title = "Datenschutzeinstellungen";
                                break;
                            case "pl":
                                title = "Ustawienia Prywatno\u015bci";
                                break;
                            default:
                                title = "Privacy Settings";
                                break;
                        }
                    }

                    // optionsMenu may be null, and consentItem then stays null. The title and
                    // visibility updates are then skipped, but the form is still loaded.
                    MenuItem consentItem = null;
                    Menu menu = host.optionsMenu;

                    if (menu != null) {
                        consentItem = menu.findItem(R.id.action_consent);
                    }
                    if (consentItem != null) {
                        consentItem.setTitle(title);
                    }
                    if (consentItem != null) {
                        consentItem.setVisible(true);
                    }

                    // The menu callback gets the language and the possibly null item. The error
                    // callback is built with the fixed value 20.
                    ConsentMenuCallback menuCallback = new ConsentMenuCallback(host, lang, consentItem);
                    ConsentErrorCallback errorCallback = new ConsentErrorCallback(host, 20);
                    // loadConsentForm reports through one of the two listeners: a loaded form goes
                    // to menuCallback, and a load error goes to errorCallback.
                    UserMessagingPlatform.loadConsentForm(host, menuCallback, errorCallback);
                } else {
                    // No form is available, so the flow moves straight on to ads.
                    host.hideOverlay();
                    host.binding.footerLayout.setVisibility(View.GONE);
                    host.initAds();
                }
                break;

            default:
                // Kinds other than 1 never check for a form; this also covers kind 3 from
                // ConsentDialogClickListener.
                host = activity;
                host.binding.footerLayout.setVisibility(View.GONE);
                host.initAds();
                break;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        MainActivity host;
        ScreenBinding bindingView;

        switch (kind) {
            case 2:
                host = activity;
                bindingView = host.binding;

                // While the footer is visible, the failure is reported only by toast, and
                // consentFailures is left unchanged.
                if (bindingView.footerLayout.getVisibility() == View.VISIBLE) {
                    host.hideOverlay();
                    Toast.makeText(host.getApplicationContext(), 
                        host.getString(R.string.consent_error_message), 
                        Toast.LENGTH_SHORT).show();
                } else {
                    // host.consentFailures counts the failures. Because of the
                    // pre-increment, counts 1 and 2 show the retry UI, and the third failure
                    // (count 3) gives up, starts ads and hides progress.
                    int attempts = ++host.consentFailures;

                    if (attempts >= 3) {
                        host.initAds();
                        bindingView = host.binding;
                        bindingView.progressLayout.setVisibility(View.GONE);
                    } else {
                        bindingView = host.binding;

                        // The retry screen is built only while progressLayout is hidden. A second
                        // failure while it is showing does not restart the animations or attach
                        // another listener.
                        if (bindingView.progressLayout.getVisibility() != View.VISIBLE) {
                            bindingView = host.binding;
                            bindingView.progressLayout.setVisibility(View.VISIBLE);

                            bindingView = host.binding;
                            bindingView.loadingIndicator.setVisibility(View.GONE);

                            bindingView = host.binding;
                            bindingView.searchLayout.setVisibility(View.VISIBLE);

                            bindingView = host.binding;
                            bindingView.progressLayout.startAnimation(
                                AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.image_view_in));
                            
                            bindingView = host.binding;
                            bindingView.listLayout.startAnimation(
                                AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.rotate_forever));

                            bindingView = host.binding;
                            // searchLayout is disabled here and re-enabled by DelayedUiTask kind
                            // 2, which falls into that task's default branch, 300 ms later. It
                            // therefore cannot be tapped during the entry animation.
                            bindingView.searchLayout.setEnabled(false);

                            new Handler().postDelayed(new DelayedUiTask(host, 2), 300L);

                            bindingView = host.binding;
                            bindingView.searchLayout.setOnClickListener(
                                new MainClickListener(host, 8));

                            bindingView = host.binding;
                            host.addAnimToBtnShare(bindingView.searchLayout);
                        }
                    }
                }
                break;

            default:
                // Any kind other than 2, including kind 4 from ConsentDialogClickListener, stops
                // trying for consent. It hides the footer, starts ads and shows a generic toast.
                host = activity;
                bindingView = host.binding;
                bindingView.footerLayout.setVisibility(View.GONE);
                host.initAds();
                Toast.makeText(host, "Error", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        MainActivity host = activity;

        // nativeAdLoading is cleared before anything that could throw, so new loads are unblocked
        // even if showing the template fails. The exception is swallowed.
        try {
            // Clearing nativeAdLoading ends the in-flight load that ButtonClickListener marked by
            // setting it true.
            host.nativeAdLoading = false;
            // Keeping the ad lets ButtonClickListener see a non-null nativeAd and destroy its view
            // before the next reload.
            host.nativeAd = nativeAd;
            ScreenBinding bindingView = host.binding;
            bindingView.adTemplateView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }
}
