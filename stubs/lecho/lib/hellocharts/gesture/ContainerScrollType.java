// Stand-in for hellocharts (lecho.lib.hellocharts.gesture.ContainerScrollType): the direction in
// which the chart's container scrolls. Either way the chart keeps horizontal drags and leaves
// vertical ones to the container.
package lecho.lib.hellocharts.gesture;

public enum ContainerScrollType {
    VERTICAL, HORIZONTAL_IN_ScrollView
}
