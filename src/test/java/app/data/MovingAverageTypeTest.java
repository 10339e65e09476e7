/*
 * Checks that each moving-average type's toString text comes from Messages.getText, that no two
 * types share a label and none is the literal "Unknown", and that Restriction.NEGATIVEALLOWED
 * takes its label from Messages.getString.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MovingAverageTypeTest {

    @Test
    void everyTypeIsLabelledFromMessages() {
        assertEquals(Messages.getText("indicatorcreation.MA.style.Simple"), MovingAverageType.MASIMPLE.toString());
        assertEquals(Messages.getText("indicatorcreation.MA.style.Hull"), MovingAverageType.MAHULL.toString());
        assertEquals(Messages.getText("indicatorcreation.MA.style.ZeroLagExponential"),
                MovingAverageType.MAZEROLAGEXPONENTIAL.toString());
        Set<String> labels = new HashSet<>();
        for (MovingAverageType type : MovingAverageType.values()) {
            // Set.add returns false for a label already seen, so two types with one label fail
            // here, with the constant's name as the message.
            assertTrue(labels.add(type.toString()), type.name());
        }
        assertFalse(labels.contains("Unknown"));
    }

    @Test
    void restrictionLabelsUnrestrictedFromMessages() {
        assertEquals(Messages.getString("indicatorcreation.norestrictiontitle"), Restriction.NEGATIVEALLOWED.toString());
    }
}
