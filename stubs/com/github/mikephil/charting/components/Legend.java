// Stand-in for MPAndroidChart's Legend (chart): only switched on or off (the plain chart draws no legend).
package com.github.mikephil.charting.components;

public final class Legend extends ComponentBase {
}
