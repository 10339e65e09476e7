package app.data;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;

import org.junit.jupiter.api.Test;

/** An object passes through a clipboard under its one flavor. */
class ObjectTransferableTest {
    @Test
    void offersItsObjectUnderItsFlavorOnly() throws Exception {
        DataFlavor flavor = new DataFlavor(Point.class, "point");
        Point point = new Point(1, 2);
        Clipboard clipboard = new Clipboard("test");
        clipboard.setContents(new ObjectTransferable(point, flavor), null);
        assertSame(point, clipboard.getData(flavor));
        assertThrows(UnsupportedFlavorException.class, () -> clipboard.getData(DataFlavor.stringFlavor));
    }
}
