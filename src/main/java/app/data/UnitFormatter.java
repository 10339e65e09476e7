/*
 * Shortens a number by dividing it by 1000 per prefix step. It stops once the number is below 1000
 * or the last prefix is reached.
 */
package app.data;

/**
 * Numbers with an SI prefix: 1e9 gives "1 G".
 */
public final class UnitFormatter {
    private static final String[] PREFIXES = { "", "k", "M", "G", "T", "P" };

    private UnitFormatter() {
    }

    public static String format(double value) {
        int i = 0;
        while (Math.abs(value) >= 1000 && i < PREFIXES.length - 1) {
            value /= 1000;
            i++;
        }
        // Whole results print with no decimals: 2000 gives "2 k", 1500 gives 1.5 with one decimal,
        // and 5 gives "5 " with an empty prefix.
        String number = value == Math.rint(value) ? Long.toString((long) value) : String.format("%.1f", value);
        return number + " " + PREFIXES[i];
    }
}
