/*
 * An empty class with no fields or methods.
 */
package pl.pb.puls.content.overlays.binding;

public class OverlayBindingActionService {
}
