/*
 * Derives up to two initials and a background hint from a contact or user name, and carries them
 * as a serializable value whose equality compares the contents of the initials array.
 * fromContactOrUser splits the name on spaces and takes letters from the first one or two usable
 * parts. It falls back to '#' when no part is usable, and uses the name's hash code as the hint.
 */
package com.elrefen.ui.utils.avatar;

import com.elrefen.android.utils.StringNormalizer;

import java.io.Serializable;
import java.util.Arrays;

public class AvatarPlaceholder implements Serializable {
  public final char[] initials;
  public final int backgroundHint;

  public AvatarPlaceholder(char[] initials, int backgroundHint) {
    // The array is cloned here so that later changes to the caller's array cannot alter this
    // value, and getInitials clones it again on the way out.
    this.initials = initials.clone();
    this.backgroundHint = backgroundHint;
  }

  public static AvatarPlaceholder fromContactOrUser(String contactOrUserName) {
    // The hint is computed from the raw, unsplit name, so names that differ only in spacing or
    // case get different hints.
    final int backgroundHint = contactOrUserName.hashCode();
    String[] parts = contactOrUserName.split(" ");
    Character first = null;
    Character second = null;
    for (String part : parts) {
      String sanitizedPart = StringNormalizer.normalize(part);
      final Character firstChar;
      Character secondChar = null;
      if (!sanitizedPart.isEmpty()) {
        firstChar = sanitizedPart.charAt(0);
        String[] secondParts = sanitizedPart.split(" ");
        // A second space-separated piece appears only if normalization leaves a space inside the
        // part. In that case the piece's first character is the second initial; otherwise the
        // part's own second character is used, in its original case.
        if (secondParts.length > 1 && !secondParts[1].isEmpty()) {
          secondChar = secondParts[1].charAt(0);
        } else if (sanitizedPart.length() > 1) {
          secondChar = sanitizedPart.charAt(1);
        }
      } else {
        firstChar = '0';
      }
      char[] aux = new char[secondChar != null ? 2 : 1];
      aux[0] = Character.toUpperCase(firstChar);
      if (secondChar != null) {
        aux[1] = secondChar;
      }

      // Parts whose uppercased first character is '0' are skipped, and this includes every empty
      // part. A second usable part sets the second initial, uppercased, and ends the loop. For
      // example, if normalization keeps the letters, "ana maria" gives 'A' then 'M', so "AM",
      // while "ana" alone gives 'A' and 'n', so "An".
      if (aux[0] != '0') {
        if (first != null) {
          second = Character.toUpperCase(aux[0]);
          break;
        }
        first = aux[0];
        if (aux.length > 1) {
          second = aux[1];
        }
      }
    }
    // When no part yields a usable character, the placeholder holds the single initial '#'.
    first = first != null ? first : Character.valueOf('#');
    char[] aux = new char[second != null ? 2 : 1];
    aux[0] = Character.toUpperCase(first);
    if (second != null) {
      aux[1] = second;
    }
    return new AvatarPlaceholder(aux, backgroundHint);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AvatarPlaceholder that = (AvatarPlaceholder) o;

    // Two placeholders are equal only when both the hint and the initials match character by
    // character, and hashCode mixes the same two values.
    return backgroundHint == that.backgroundHint && Arrays.equals(initials, that.initials);
  }

  @Override
  public int hashCode() {
    int result = backgroundHint;
    result = 31 * result + Arrays.hashCode(initials);
    return result;
  }

  public int getBackgroundHint() {
    return backgroundHint;
  }

  public char[] getInitials() {
    return initials.clone();
  }
}
