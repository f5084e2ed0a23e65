package ui.view;

/**
 * A view whose checked (focus) state a ViewFocusState keeps; implementers must be Views.
 */
public interface FocusableWidget {
}
