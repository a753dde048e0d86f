package app.ui.text;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the serial-number field of the buy-pro form.
 */
public final class SerialNumberHolder {
    public final TextInputLayout buyProEditSerialNumber;

    public SerialNumberHolder(TextInputLayout buyProEditSerialNumber) {
        this.buyProEditSerialNumber = buyProEditSerialNumber;
    }

    /**
     * true shows a clear icon (a cross) as the field's suffix, false removes the suffix.
     */
    public void setEditSerialNumberSuffixText(boolean show) {
        buyProEditSerialNumber.setSuffixText(show ? "\u2715" : null);
    }
}
