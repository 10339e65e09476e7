/*
 * Rewrites parsed XML into the shared buffer. Each start tag, end tag and non-blank text run goes
 * on its own line, indented three spaces per nesting level, with & and < escaped, and " also
 * escaped in attributes.
 */
package app.data;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class XmlIndentingHandler
extends DefaultHandler {
  final StringBuilder buffer;
  private int depth = 0;
  
  public XmlIndentingHandler(StringBuilder buffer) {
    this.buffer = buffer;
  }
  
  @Override
  public void characters(char[] ch, int start, int length) {
    String characters = new String(ch, start, length);
    if (characters.trim().length() > 0) {
      indent();
      buffer.append(characters.replace("&", "&amp;").replace("<", "&lt;")).append("\n");
    }
  }
  
  @Override
  public void endElement(String uri, String localName, String qName) {
    depth--;
    indent();
    buffer.append("</").append(qName).append(">\n");
  }
  
  /**
   * Outputs proper indentation
   */
  private void indent() {
    for (int i = 0; i < depth; i++) {
      buffer.append("   ");
    }
  }
  
  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    // Indenting before the increment lines a tag up with its parent's text and puts its children
    // one level deeper. endElement decrements first to match.
    indent();
    depth++;
    
    buffer.append("<").append(qName);
    for (int i = 0; i < attributes.getLength(); i++) {
      buffer.append(" ").append(attributes.getQName(i)).append("=\"")
      .append(attributes.getValue(i).replace("&", "&amp;").replace("<", "&lt;")
      .replace("\"", "&quot;")).append("\"");
    }
    buffer.append(">\n");
  }
  
}
