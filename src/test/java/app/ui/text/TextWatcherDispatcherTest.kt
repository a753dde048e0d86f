/*
 * Checks TextWatcherDispatcher against a Material TextInputLayout holding one TextInputEditText.
 * Kind 0 sets a clear suffix through SerialNumberHolder. Kind 1 makes the layout recount its text
 * and update its placeholder.
 */
package app.ui.text

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextWatcherDispatcherTest {
    /**
     * The MaterialComponents theme is needed, because TextInputLayout checks for a Material theme
     * when it is built.
     */
    private val input = TextInputLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light))
        .apply { addView(TextInputEditText(context)) }
    private val edit get() = input.editText!!

    @Test
    fun kind0ShowsTheClearSuffixOnlyWhileFocusedWithText() {
        val holder = SerialNumberHolder(input)
        val watcher = TextWatcherDispatcher(holder, 0)
        edit.setText("abc")
        watcher.afterTextChanged(edit.text)
        // Text alone sets no suffix while the field lacks focus.
        assertNull(input.suffixText)
        edit.requestFocus()
        watcher.afterTextChanged(edit.text)
        assertEquals("\u2715", input.suffixText.toString())
        // An existing suffix is never replaced, even once the text is empty.
        edit.setText("")
        watcher.afterTextChanged(edit.text)
        assertEquals("\u2715", input.suffixText.toString())
        // Passing false clears the suffix, which the watcher did not do for empty text.
        holder.setEditSerialNumberSuffixText(false)
        assertNull(input.suffixText)
    }

    @Test
    fun kind1RecountsTheTextAndUpdatesThePlaceholder() {
        input.isCounterEnabled = true
        input.counterMaxLength = 10
        input.placeholderText = "hint"
        edit.setText("abcd")
        val placeholder = input.findViewById<TextView>(R.id.textinput_placeholder)
        // While the field holds text, the placeholder is not visible.
        assertNotEquals(View.VISIBLE, placeholder.visibility)
        // The layout's own watcher has counted 4; a new counter only takes effect on the next update.
        input.setLengthCounter { 0 }
        TextWatcherDispatcher(input, 1).afterTextChanged(edit.text)
        val counter = input.findViewById<TextView>(R.id.textinput_counter)
        // Only digits and the slash are compared, because the counter's text can carry other
        // characters.
        assertEquals("0/10", counter.text.toString().filter { it.isDigit() || it == '/' })
        assertEquals(View.VISIBLE, placeholder.visibility)
    }
}
