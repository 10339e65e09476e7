/*
 * Caps a text document's length at maxSize characters. An insert or replacement of more than one
 * character that would overflow is cut down to the room that is left. Anything that still does not
 * fit is rejected with a system beep.
 */
package app.data;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class LengthLimitFilter
extends DocumentFilter {
  /**
   * Max size.
   */
  int maxSize;
  
  public LengthLimitFilter(int maxSize) {
    this.maxSize = maxSize;
  }
  
  @Override
  public void insertString(FilterBypass fb, int offset, String str, AttributeSet attr)
  throws BadLocationException {
    int length = fb.getDocument().getLength();
    int newLength = length + str.length();
    
    // Only text longer than one character is truncated. For example, with length 8 and maxSize 10,
    // inserting "abcd" keeps "ab", while one typed character that overflows just beeps.
    if (str.length() > 1 && newLength > maxSize && length < maxSize) {
      int max = maxSize - length;
      if (max > 0) {
        str = str.substring(0, max);
      }
    }
    if (length + str.length() <= maxSize) {
      super.insertString(fb, offset, str, attr);
    } else {
      Toolkit.getDefaultToolkit().beep();
    }
  }
  
  @Override
  public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet attrs)
  throws BadLocationException {
    int currentLength = fb.getDocument().getLength();
    
    if (str.length() > 1 && currentLength + str.length() - length > maxSize) {
      // The replaced span counts as freed room: with length 10 and maxSize 10, replacing 2
      // characters with "xyz" gives max 2.
      int max = maxSize - currentLength + length;
      if (max > 0) {
        str = str.substring(0, max);
      }
    }
    if (currentLength + str.length() - length <= maxSize) {
      super.replace(fb, offset, length, str, attrs);
    } else {
      Toolkit.getDefaultToolkit().beep();
    }
  }
}
