/*
 * Exercises QueryParams parsing from query text, building by adding and removing names, encoding
 * with a chosen separator, merging into a URI's query, and equality.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URI;
import java.util.List;
import org.junit.jupiter.api.Test;

class QueryParamsTest {

    @Test
    void parsesAndEncodes() {
        // Both ";" and "&" split pairs, the empty pair in "&&" is dropped, a bare name gets "" as
        // its value, and "+" and percent escapes decode in names as well as values.
        QueryParams params = QueryParams.parse("a=1;b=x%20y&a=2&&flag&n+%26m=v");
        assertEquals(List.of("1", "2"), params.getAll("a"));
        assertEquals("x y", params.get("b"));
        assertEquals("", params.get("flag"));
        assertEquals("v", params.get("n &m"));
        // Values are grouped by name in order of first appearance, spaces are written as "+", "&"
        // is escaped, and a bare name is written back without "=".
        assertEquals("a=1&a=2&b=x+y&flag&n+%26m=v", params.toString());
        assertEquals("a=1;a=2;b=x+y;flag;n+%26m=v", params.encode(Separator2.SEMICOLON));
    }

    @Test
    void addsAndRemoves() {
        QueryParams params = QueryParams.create().add("a", "1").add("b", "&").add("a", "2");
        assertEquals("a=1&a=2&b=%26", params.toString());
        params.remove("a");
        // After remove, get and getAll both give null, not an empty list.
        assertNull(params.get("a"));
        assertNull(params.getAll("a"));
        assertEquals("b=%26", params.toString());
    }

    @Test
    void putsNewQueryBeforeTheUrisOwn() {
        QueryParams params = QueryParams.create().add("c", "3 4");
        URI uri = URI.create("http://u@h:8080/p%20q?x=a%20b%26c#f%20g");
        // The new pairs come first, then the URI's existing query exactly as written, still with
        // %20; the path, port, user and fragment are unchanged.
        assertEquals("http://u@h:8080/p%20q?c=3+4&x=a%20b%26c#f%20g", params.withQuery(uri).toString());
        assertEquals("http://u@h:8080/p%20q?c=3+4;x=a%20b%26c#f%20g",
                params.appendQuery(uri, Separator2.SEMICOLON).toString());
        // With no existing query, only the new pairs follow "?" and no separator trails them.
        assertEquals("http://h/?c=3+4", params.withQuery(URI.create("http://h/")).toString());
    }

    @Test
    void addParametersRefusesNonGet() throws Exception {
        QueryParams params = QueryParams.create().addParameters(List.of(new Parameter("a", "1", HttpMethod.GET)));
        assertEquals("a=1", params.toString());
        // Parameters are added one by one, so b is kept even though the POST parameter after it
        // throws.
        assertThrows(RequestException.class, () -> params.addParameters(
                List.of(new Parameter("b", "2", HttpMethod.GET), new Parameter("c", "3", HttpMethod.POST))));
        assertEquals("a=1&b=2", params.toString());
    }

    @Test
    void equalsOnEncodedText() {
        QueryParams params = QueryParams.parse("a=1&b=2");
        // Equality and hash code follow the encoded text: the separator in the source does not
        // matter, but the order of names does.
        assertEquals(QueryParams.create().add("a", "1").add("b", "2"), params);
        assertEquals(QueryParams.parse("a=1;b=2").hashCode(), params.hashCode());
        assertNotEquals(QueryParams.parse("b=2&a=1"), params);
    }
}
