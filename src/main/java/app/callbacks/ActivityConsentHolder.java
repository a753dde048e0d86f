/*
 * Immutable pair that carries the host activity together with a LoadFlag, so both can be handed on
 * as a single value.
 */
package app.callbacks;

import flags.LoadFlag;
import plantas.medicinanatural.plantasmedicinales.MainActivity;

public final class ActivityConsentHolder {
    public final MainActivity activity;
    public final LoadFlag consentInfo;

  public ActivityConsentHolder(MainActivity activity, LoadFlag info) {super();
    this.activity = activity;
    this.consentInfo = info;}
}
