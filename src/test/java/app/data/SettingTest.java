/*
 * Checks the integer getValue gives for each Setting kind, the label falling back to the name, and
 * equality built from that integer with name, label and class.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SettingTest {

    /**
     * Returns the setting as its own subtype, so both IntegerSetting and DoubleSetting calls
     * type-check.
     */
    private static <T, S extends Setting<T>> S setting(S s, String name, String label, T value) {
        s.setName(name);
        s.setLabel(label);
        s.setValue(value);
        return s;
    }

    @Test
    void intViewOfEachKind() {
        assertEquals(7, setting(new IntegerSetting(), "n", null, 7).getValue());
        // Doubles are cut toward zero: 2.9 gives 2 and -2.9 gives -2, not -3.
        assertEquals(2, setting(new DoubleSetting(), "n", null, 2.9).getValue());
        assertEquals(-2, setting(new DoubleSetting(), "n", null, -2.9).getValue());
        assertEquals(1, setting(new BooleanSetting(), "n", null, true).getValue());
        assertEquals(0, setting(new BooleanSetting(), "n", null, false).getValue());
        assertEquals(9, setting(new IntegerValue(), "n", null, 9).getValue());
        // A setting with no value set reads as 0.
        assertEquals(0, new IntegerSetting().getValue());
        assertEquals(0, new BooleanSetting().getValue());
    }

    @Test
    void labelFallsBackToName() {
        assertEquals("period", setting(new IntegerSetting(), "period", null, 1).getLabel());
        assertEquals("Period", setting(new IntegerSetting(), "period", "Period", 1).getLabel());
    }

    @Test
    void equalityUsesIntViewNameLabelAndClass() {
        DoubleSetting a = setting(new DoubleSetting(), "x", "X", 2.1);
        DoubleSetting b = setting(new DoubleSetting(), "x", "X", 2.9);
        // 2.1 and 2.9 both read as 2, so the two settings are equal and share a hash code though
        // their stored doubles differ.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // A null value counts as 0 and a null label as the name, so these two match.
        assertEquals(setting(new IntegerSetting(), "x", null, 0), setting(new IntegerSetting(), "x", "x", null));
        assertNotEquals(a, setting(new DoubleSetting(), "x", "X", 3.0));
        assertNotEquals(a, setting(new DoubleSetting(), "x", "Y", 2.1));
        assertNotEquals(a, setting(new DoubleSetting(), "y", "X", 2.1));
        // Same name, label and value, but different classes, so not equal.
        assertNotEquals(setting(new IntegerSetting(), "x", null, 2), setting(new IntegerValue(), "x", null, 2));
    }
}
