// Stand-in for MPAndroidChart's YAxis (chart): only switched on or off (the plain chart draws no y labels).
package com.github.mikephil.charting.components;

public final class YAxis extends AxisBase {
}
