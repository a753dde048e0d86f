/*
 * Handles the clicks on MainActivity's controls, with one listener class for all of them. The
 * actionId fixed at construction picks a case in onClick, and each case changes the activity's
 * fields and views. Views are reached through activity.binding, which is read again before each
 * use. A null binding raises UninitializedPropertyAccessException, so the activity must set
 * binding before any of these handlers can fire. The cases store preferences (lastrated, rated),
 * hide the top and bottom bars with paired slide animations, drive ads and consent, start an
 * in-app purchase, open the store listing and drive the star picker.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.layout.bindings.ScreenBinding;
import C1.E_2;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.play_billing.zzco;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import plantas.medicinanatural.plantasmedicinales.MainActivity;
import plantas.medicinanatural.plantasmedicinales.R;

public final class MainClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick. Values 0 to 17 have their own cases, and any other value
     * falls to the default branch.
     */
    public final int actionId;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it)
    {
        int id2 = this.actionId;
        MainActivity activity = this.activity;
        switch (id2)
        {
            // The time is stored as "lastrated" before the bars are hidden. INVISIBLE keeps their
            // layout space.
            case 0:
                // System.currentTimeMillis gives milliseconds since the epoch, so any code that
                // reads lastrated must compare it in milliseconds.
                activity.putLongPreference("lastrated", System.currentTimeMillis());
                ScreenBinding binding = activity.binding;
                if(binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.toolbarLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom));
                binding = activity.binding;
                if(binding != null) {
                    binding.bottomLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top));
                    binding = activity.binding;
                    if(binding != null) {
                        binding.toolbarLayout.setVisibility(View.INVISIBLE);
                        binding = activity.binding;
                        if(binding != null) {
                            binding.bottomLayout.setVisibility(View.INVISIBLE);
                            break;

                        }
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // emptyStateLayout is set GONE, so it takes no layout space, and then the activity's
            // hideKeyboard is called.
            case 1:
                binding = activity.binding;
                if(binding != null) {
                    binding.emptyStateLayout.setVisibility(View.GONE);
                    activity.hideKeyboard(activity);
                    break;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                activity.toggleMenu();
                break;
            case 3:
                // A purchase is attempted only while isPurchased is false. Otherwise the tap does
                // nothing.
                if (!activity.isPurchased)
                {
                    E_2 billingHelper = activity.analyticsHelper;
                    // checkNotNull throws NullPointerException when analyticsHelper is null.
                    // prefsKey is passed on as the sku and must not be null either.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(billingHelper);
                    String beginAutentization = activity.prefsKey;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(beginAutentization, "sku");
                    // The helper's i field is cast to J2.h_2. If it is null, a RuntimeException is
                    // thrown and nothing further runs.
                    J2.h_2 defaultImpl = (J2.h_2) billingHelper.i;
                    if (defaultImpl == null)
                    {
                        throw new RuntimeException("Call IapConnector to initialize billing service");
                    }
                    // When e returns false for the sku, the not-ready message is passed to f and
                    // no purchase step follows.
                    if (!defaultImpl.e(beginAutentization))
                    {
                        defaultImpl.f("buy. Google billing service is not ready yet. (SKU is not ready yet -1)");
                    }
                    else
                    {
                        // One callback object serves all three paths below: a cached product, a
                        // fresh product query, and the not-ready path, which hands it null.
                        J2.b_2 iapConnectCallback = new J2.b_2(defaultImpl, activity, 0);
                        o1.a_2 mBillingClient = (o1.a_2) defaultImpl.k;
                        if (mBillingClient != null && mBillingClient.c())
                        {
                            // The k field must be non-null and its c() must return true. The sku
                            // is then looked up in the l map, and a cached entry goes straight to
                            // the callback without any query.
                            o1.k_2 currentProduct = (o1.k_2) ((LinkedHashMap) defaultImpl.l).get(beginAutentization);
                            if (currentProduct != null)
                            {
                                iapConnectCallback.e(currentProduct);
                            }
                            else
                            {
                                // Consulta os detalhes do produto com o SKU como identificador
                                ArrayList arrayList = new ArrayList<>();
                                // Builds a query for exactly one product, with the sku as its id
                                // and "inapp" as its product type, in a one-item list.
                                f1.i_2 productBuilder = new f1.i_2(1);
                                productBuilder.b = beginAutentization;
                                productBuilder.c = "inapp";
                                arrayList.add(productBuilder.a());
                                j1.c_2 paramsBuilder = new j1.c_2(16, false);
                                paramsBuilder.w(arrayList);
                                o1.a_2 mBillingClient2 = (o1.a_2) defaultImpl.k;
                                if (mBillingClient2 == null)
                                {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                                    throw null;
                                }
                                // The parameters' i field is checked as the product list. A null
                                // value throws IllegalArgumentException before anything is sent.
                                if ((zzco) paramsBuilder.i == null)
                                {
                                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                                }
                                // The query result comes back through J2.c_2, which is given the
                                // same helper, callback and sku.
                                mBillingClient2.e(new j1.d_2(paramsBuilder), new J2.c_2(defaultImpl, iapConnectCallback, beginAutentization, 0));
                            }
                        }
                        else
                        {
                            // When k is null or c() returns false, the message goes to f and the
                            // callback still runs, with null.
                            defaultImpl.f("buy. Google billing service is not ready yet.(mBillingClient is not ready yet - 001)");
                            iapConnectCallback.e(null);
                        }
                    }
                }
                break;
            case 4:
                // clearAnimation stops any running animation on footnoteText before the view is
                // set GONE. hideMainViews runs after that.
                binding = activity.binding;
                if(binding != null) {
                    binding.footnoteText.clearAnimation();
                    binding = activity.binding;
                    if(binding != null) {
                        binding.footnoteText.setVisibility(View.GONE);
                        activity.hideMainViews();
                        break;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                // overlayFrame starts its top_to_bottom animation and is set GONE in the same
                // call, so it no longer takes layout space.
                binding = activity.binding;
                if(binding != null) {
                    binding.overlayFrame.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom));
                    binding = activity.binding;
                    if(binding != null) {
                        binding.overlayFrame.setVisibility(View.GONE);
                        break;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                // The task is sent to the background first, and System.exit(-1) then ends the
                // process. The RuntimeException is reached only if exit returns.
                activity.moveTaskToBack(true);
                System.exit(-1);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 7:
                // When secondInterstitialAd is set, a FullScreenCallback is attached before show
                // so that it is in place for that ad's events. The field is read again before
                // show. When it is null, showInterstitialAd is used instead.
                InterstitialAd secondInterstitialAd = activity.secondInterstitialAd;
                if(secondInterstitialAd != null) {
                    secondInterstitialAd.setFullScreenContentCallback(new FullScreenCallback(activity, 0));
                    InterstitialAd secondInterstitialAd2 = activity.secondInterstitialAd;
                    if(secondInterstitialAd2 != null) {
                        secondInterstitialAd2.show(activity);
                        break;
                    }
                } else {
                    activity.showInterstitialAd();
                }
                break;
            // Case 10 makes the same consent call with false.
            case 8:
                // The loading indicator is made visible and started, and searchLayout is hidden,
                // all before requestConsentAndAds(true). The indicator is therefore showing when
                // the request begins.
                binding = activity.binding;
                if(binding != null) {
                    binding.loadingIndicator.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if(binding != null) {
                        binding.loadingIndicator.start();
                        binding = activity.binding;
                        if(binding != null) {
                            binding.searchLayout.setVisibility(View.GONE);
                            activity.requestConsentAndAds(true);
                            break;
                        }
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 9:
                if (activity.starsChosen >= 4)
                {
                    binding = activity.binding;
                    if(binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.toolbarLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom));
                    activity.isReady = true;
                    binding = activity.binding;
                    if(binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.bottomLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top));
                    binding = activity.binding;
                    if(binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.toolbarLayout.setVisibility(View.GONE);
                    binding = activity.binding;
                    if(binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.bottomLayout.setVisibility(View.GONE);
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // the market scheme. Nothing in this method catches it.
                    activity.startActivity(intent);
                }
                else
                {
                    CharSequence message = activity.getString(R.string.thankyou_with_ads);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    binding = activity.binding;
                    if(binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.toolbarLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom));
                    binding = activity.binding;
                    if(binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.bottomLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top));
                    binding = activity.binding;
                    if(binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.toolbarLayout.setVisibility(View.INVISIBLE);
                    binding = activity.binding;
                    if(binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.bottomLayout.setVisibility(View.INVISIBLE);
                }
                // Both star branches store 5.0 under rated, whatever starsChosen was.
                activity.setFloatPreference(5.0f, "rated");
                break;
            case 10:
                activity.requestConsentAndAds(false);
                break;
            case 11:
                activity.showMainContent();
                break;
            case 12:
                binding = activity.binding;
                if(binding != null) {
                    // The visibility of menuLayout picks the action: when it is visible initAds
                    // runs, otherwise showRestartDialog. footerLayout is hidden either way.
                    if (binding.menuLayout.getVisibility() == View.VISIBLE) {
                        activity.initAds();
                    } else {
                        activity.showRestartDialog();
                    }
                    binding = activity.binding;
                    if(binding != null) {
                        binding.footerLayout.setVisibility(View.GONE);
                        break;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Cases 13 to 17 gild stars 1 to 5 in order.
            case 13:
                activity.highlightStars(1);
                break;
            case 14:
                activity.highlightStars(2);
                break;
            case 15:
                activity.highlightStars(3);
                break;
            case 16:
                activity.highlightStars(4);
                break;
            case 17:
                activity.highlightStars(5);
                break;
            default:
                // Any unlisted id stores 5.0 under rated and hides both bars as INVISIBLE. This
                // matches case 0, except that the stored key is rated rather than lastrated.
                activity.setFloatPreference(5.0f, "rated");
                binding = activity.binding;
                if(binding != null) {
                    binding.toolbarLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom));
                    binding = activity.binding;
                    if(binding != null) {
                        binding.bottomLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top));
                        binding = activity.binding;
                        if(binding != null) {
                            binding.toolbarLayout.setVisibility(View.INVISIBLE);
                            binding = activity.binding;
                            if(binding != null) {
                                binding.bottomLayout.setVisibility(View.INVISIBLE);
                                break;
                            }
                        }
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
