/*
 * Draws an SVG document that JSVG loads from a URL. The constructor loads it at once, so an
 * unreadable resource fails when the icon is created. Both sizes are the document size rounded,
 * then scaled by Dpi, and paintIcon fills exactly that area.
 */
package app.data;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.net.URL;

import javax.swing.Icon;

import com.github.weisj.jsvg.SVGDocument;
import com.github.weisj.jsvg.parser.LoaderContext;
import com.github.weisj.jsvg.parser.SVGLoader;
import com.github.weisj.jsvg.view.ViewBox;

/**
 * An icon drawn from an SVG document. The base size is the document's own size; the icon's size is
 * that scaled by Dpi. reload reads the document again from its URL.
 */
public class ScaledIcon implements Icon, Reloadable {
    private final URL url;
    private SVGDocument document;

    public ScaledIcon(URL url) {
        this.url = url;
        reload();
    }

    @Override
    public void reload() {
        SVGDocument loaded = new SVGLoader().load(url, LoaderContext.createDefault());
        // The throw comes before the assignment, so a failed reload keeps the earlier document.
        if (loaded == null) {
            throw new IllegalArgumentException("Not a readable SVG: " + url);
        }
        document = loaded;
    }

    public int getBaseWidth() {
        // Math.round on the float size, e.g. 15.5 becomes 16.
        return Math.round(document.size().width);
    }

    public int getBaseHeight() {
        return Math.round(document.size().height);
    }

    @Override
    public int getIconWidth() {
        return Dpi.scale(getBaseWidth());
    }

    @Override
    public int getIconHeight() {
        return Dpi.scale(getBaseHeight());
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the hint does not reach the caller's Graphics. The finally block
        // disposes the copy even when render throws.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // The view box spans the scaled size, so the document is stretched to the reported
            // icon area.
            document.render(c, g2, new ViewBox(x, y, getIconWidth(), getIconHeight()));
        } finally {
            g2.dispose();
        }
    }
}
