// Stand-in for the User Messaging Platform SDK's internal per-process entry point (zza): hands
// out the consent information (zzj) and the consent-form loader; not the real library.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;

    private final zzj consentInformation = new zzj();
    private final ConsentFormLoader formLoader = new ConsentFormLoader();

    private zza() {
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public zzj zzb() {
        return consentInformation;
    }

    public ConsentFormLoader zzc() {
        return formLoader;
    }
}
