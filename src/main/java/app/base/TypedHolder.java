/*
 * Narrows the inherited getElement result to Element2, giving null when the node is null or of
 * another type.
 */
package app.base;

import androidx.annotation.Nullable;

import element.Element2;
import element.Node;
import model.BaseItem;

public abstract class TypedHolder extends ElementHolder<BaseItem> {

    @Override
    public @Nullable Element2 getElement() {
        final Node<BaseItem> node = super.getElement();
        return node instanceof Element2 ? (Element2) node : null;
    }
}
