// Stand-in for MPAndroidChart's Description (chart): only switched on or off (the plain chart draws none).
package com.github.mikephil.charting.components;

public final class Description extends ComponentBase {
}
