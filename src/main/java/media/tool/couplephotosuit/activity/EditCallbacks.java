/*
 * Declares ClearSelectionListener, the one callback through which the editing screen asks for the
 * current sticker to leave edit mode.
 */
package media.tool.couplephotosuit.activity;

/**
 * Callbacks of the editing screen.
 */
interface EditCallbacks {
    /** Takes the current sticker out of edit mode. */
    interface ClearSelectionListener {
        void clearEditing();
    }
}
