/*
 * Wraps one object for data transfer under a single flavor. getTransferData returns the object
 * only for an equal flavor and otherwise throws UnsupportedFlavorException, and the flavor list
 * holds just that one entry.
 */
package app.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class ObjectTransferable
implements Transferable {
  private Object obj;
  private DataFlavor flavor;
  
  public ObjectTransferable(Object obj, DataFlavor flavor) {
    this.obj = obj;
    this.flavor = flavor;
  }
  
  @Override
  public Object getTransferData(DataFlavor flavor)
  throws UnsupportedFlavorException {
    if (flavor.equals(this.flavor)) {
      return obj;
    } else {
      throw new UnsupportedFlavorException(flavor);
    }
  }
  
  @Override
  public DataFlavor[] getTransferDataFlavors() {
    // A new array is built on each call, so a caller that changes it cannot alter the stored
    // flavor.
    DataFlavor[] result = {
      flavor
    };
    return result;
  }
  
  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    DataFlavor[] flavors = getTransferDataFlavors();
    for (int i = 0; i < getTransferDataFlavors().length; i++) {
      if (flavor.equals(flavors[i])) {
        return true;
      }
    }
    return false;
  }
}
