// Stand-in for hellocharts (lecho.lib.hellocharts.gesture.ZoomType): the axes a pinch zooms.
package lecho.lib.hellocharts.gesture;

public enum ZoomType {
    HORIZONTAL, HORIZONTAL_AND_VERTICAL
}
