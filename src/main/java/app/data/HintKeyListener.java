/*
 * On any key press while the field still shows exactly its hint text, it clears the input and
 * switches to the style's font and colour, so the new text does not run into the hint.
 */
package app.data;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class HintKeyListener implements KeyListener {

  //~--- fields ---------------------------------------------------------------

  HintField hintField;

  //~--- methods --------------------------------------------------------------

  @Override
  public void keyTyped(KeyEvent ke) {}

  @Override
  public void keyPressed(KeyEvent ke) {
    if (hintField.getInputText().equals(hintField.hintText)) {
      hintField.setInputText("");
      hintField.setFont(hintField.style.font);
      hintField.setForeground(hintField.style.color);
    }
  }

  @Override
  public void keyReleased(KeyEvent ke) {}
}
