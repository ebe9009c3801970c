package com.elrefen.android.utils;

import java.text.Normalizer;

/** Strips accents and turns every character that is no letter or digit into a space. */
public final class StringNormalizer {
    private StringNormalizer() {
    }

    public static String normalize(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return decomposed.replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }
}
