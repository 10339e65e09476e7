/*
 * Parses a document whose attribute and text contain escaped quotes, less-than signs and
 * ampersands through XmlIndentingHandler into a StringBuilder. The output must keep those escapes,
 * put each child on its own line with a three-space indent, and parse again to the same character
 * data.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.helpers.DefaultHandler;

class XmlIndentingHandlerTest {

    private static void parse(final String xml, final DefaultHandler handler) throws Exception {
        SAXParserFactory.newInstance().newSAXParser()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
    }

    @Test
    void escapedAttributesAndTextStayEscaped() throws Exception {
        final StringBuilder out = new StringBuilder();
        parse("<a t=\"say &quot;1 &lt; 2 &amp; 3&quot;\"><b>x &amp;&lt; y</b></a>", new XmlIndentingHandler(out));
        assertTrue(out.toString().startsWith("<a t=\"say &quot;1 &lt; 2 &amp; 3&quot;\">\n   <b>\n"), out.toString());

        // The rewritten document reads back with the same text.
        final StringBuilder text = new StringBuilder();
        parse(out.toString(), new DefaultHandler() {

            @Override
            public void characters(final char[] ch, final int start, final int length) {
                text.append(ch, start, length);
            }
        });
        // Whitespace is stripped because indenting adds newlines and spaces; "x &amp;&lt; y"
        // decodes to "x &< y", which becomes "x&<y".
        assertEquals("x&<y", text.toString().replaceAll("\\s", ""));
    }
}
