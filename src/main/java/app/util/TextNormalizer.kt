package app.util

import java.text.Normalizer

object TextNormalizer {
    /** "Árnica" gives "Arnica": the accents are dropped, the letters kept. */
    @JvmStatic
    fun stripAccents(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
}
