/*
 * Field view whose caret and selection rectangles span the owning component's height minus 2
 * pixels at the top and bottom.
 */
package app.data;

import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.Position;

class VerifiedFieldView extends FieldView {

    final VerifiedTextFieldUI owner;

    VerifiedFieldView(VerifiedTextFieldUI owner, Element elem) {
        super(elem);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Shape modelToView(int pos, Shape a, Position.Bias b)
            throws BadLocationException {
        // Only Rectangle results are changed. Example: a 24-pixel-high field gives y = 2 and
        // height 24 - 4 = 20.
        Shape shape = super.modelToView(pos, a, b);
        if (shape instanceof Rectangle) {
            ((Rectangle) shape).y = 2;
            ((Rectangle) shape).height = owner.component.getHeight() - 2 * 2;
        }
        return shape;
    }
}
