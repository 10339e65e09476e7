/*
 * Keeps a HintField's hint in place as focus moves: losing focus with no input puts the hint back
 * as the text, and gaining focus while the hint shows moves the caret to the start. hintField must
 * be assigned before any focus event arrives.
 */
package app.data;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class HintFocusListener implements FocusListener {

  //~--- fields ---------------------------------------------------------------

  HintField hintField;

  //~--- methods --------------------------------------------------------------

  @Override
  public void focusLost(FocusEvent fe) {
    if (hintField.getInputText().isEmpty()) {
      hintField.setText(hintField.hintText);
    }
  }

  @Override
  public void focusGained(FocusEvent fe) {
    if (hintField.hintText.equals(hintField.getInputText())) {
      hintField.setCaretPosition(0);
    }
  }
}
