/*
 * Bare component type for the collapsing panel's shared spacer marker.
 */
package app.data;

import java.awt.Component;

final class SpacerComponent extends Component {
}
