package app.data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Kind of a message icon. getIcon() gives a small drawn mark (a red disc or an amber triangle with
 * an exclamation mark), small enough for the corner of a text field where VerifierBorder paints
 * the warning.
 */
public enum IconType {
    ERROR(new Color(0xD0, 0x30, 0x30), Color.WHITE, true),
    WARNING(new Color(0xF0, 0xA0, 0x20), Color.BLACK, false);

    private static final int SIZE = 10;

    private final Icon icon;

    IconType(Color fill, Color mark, boolean disc) {
        icon = new MarkIcon(fill, mark, disc);
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * A SIZE square holding a disc or a triangle, with an exclamation mark on it.
     */
    private static final class MarkIcon implements Icon {
        private final Color fill;
        private final Color mark;
        private final boolean disc;

        MarkIcon(Color fill, Color mark, boolean disc) {
            this.fill = fill;
            this.mark = mark;
            this.disc = disc;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.translate(x, y);
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(fill);
                if (disc) {
                    g2.fillOval(0, 0, SIZE, SIZE);
                } else {
                    g2.fillPolygon(new int[] {SIZE / 2, SIZE, 0}, new int[] {0, SIZE, SIZE}, 3);
                }
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                g2.setColor(mark);
                g2.fillRect(SIZE / 2 - 1, 3, 2, 4);
                g2.fillRect(SIZE / 2 - 1, 8, 2, 1);
            } finally {
                g2.dispose();
            }
        }

        @Override
        public int getIconWidth() {
            return SIZE;
        }

        @Override
        public int getIconHeight() {
            return SIZE;
        }
    }
}
