/*
 * An immutable wrapper for one drawable id, the thumbnail that FrameAdapter's tiles show.
 */
package model;

/**
 * One entry of the editor's filter list, shown by its thumbnail.
 */
public class FrameItem {
    private final int imageId;

    public FrameItem(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
