// Stand-in for MPAndroidChart's XAxis (chart): the x axis, with its labels at the top or the bottom.
package com.github.mikephil.charting.components;

public final class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
