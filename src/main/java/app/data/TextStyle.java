/*
 * Font and colour pair that HintKeyListener applies to a HintField once typing starts.
 */
package app.data;

import java.awt.Color;
import java.awt.Font;

//~--- classes ----------------------------------------------------------------

class TextStyle {

  //~--- fields ---------------------------------------------------------------

  Font  font;
  Color color;
}
