/*
 * Tokenizer for a multi-completion text box whose tokens are separated by spaces. A token starts
 * after the last space before the cursor and ends at the end of the text.
 */
package www.prisario.browser.history;

import android.widget.MultiAutoCompleteTextView;

public final class SpaceTokenizer
  implements MultiAutoCompleteTextView.Tokenizer
{
  @Override
  public final int findTokenEnd(CharSequence text, int cursor)
  {
    return text.length();
  }
  
  @Override
  public final int findTokenStart(CharSequence text, int cursor)
  {
    // For "ab cd" with cursor 5, i steps back past d and c, stops at the space and returns 3.
    int i = cursor;
    while ((i > 0) && (text.charAt(i - 1) != ' ')) {
      i--;
    }
    while ((i < cursor) && (text.charAt(i) == ' ')) {
      i++;
    }
    return i;
  }
  
  @Override
  public final CharSequence terminateToken(CharSequence text)
  {
    // A completion gets one trailing space unless it already ends with one.
    if (text.charAt(text.length() - 1) != ' ') {
      return new StringBuilder(String.valueOf(text)).append(" ").toString();
    }
    return text;
  }
}
