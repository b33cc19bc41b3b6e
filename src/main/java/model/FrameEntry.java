/*
 * An immutable pair of drawable ids: the frame image for the photos and the thumbnail that
 * FrameGridAdapter shows in the grid.
 */
package model;

/**
 * One frame of the grid: the frame laid over the photos and its thumbnail.
 */
public class FrameEntry {
    private final int resourceId;
    private final int thumbnailId;

    public FrameEntry(int resourceId, int thumbnailId) {
        this.resourceId = resourceId;
        this.thumbnailId = thumbnailId;
    }

    /**
     * The frame drawable itself, kept apart from the smaller grid thumbnail.
     */
    public int getResourceId() {
        return resourceId;
    }

    public int getThumbnailId() {
        return thumbnailId;
    }
}
