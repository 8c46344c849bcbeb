// Stand-in for MPAndroidChart's LineChart (chart): a view that keeps the data it is given and draws it plainly:
// each line between its points scaled to the view, optionally filled below, and the x-axis labels its formatter
// gives, evenly spaced over the x range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each data set as a path scaled to the x and y range of all entries, with x-axis labels
 * evenly spaced, but, unlike MPAndroidChart, never draws the legend, description or y axes it
 * hands out.
 */
public class LineChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private boolean drawBorders;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /**
     * The marker is kept but never drawn in this stub, unlike MPAndroidChart, which shows it over
     * a highlighted entry.
     */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** The plain chart always scales the y range to the data. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        boolean labels = xAxis.isEnabled() && xAxis.getLabelCount() > 0;
        float top = labels && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? 2 * textSize : textSize;
        float bottom = getHeight() - (labels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? 2 * textSize : 0);
        float width = getWidth();
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(0, top, width - 1, bottom, paint);
        }
        // With no data this stub draws nothing more, unlike MPAndroidChart, which shows its
        // no-data text.
        if (data == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            Path line = new Path();
            for (int i = 0; i < values.size(); i++) {
                float x = (values.get(i).getX() - minX) / spanX * width;
                float y = bottom - (values.get(i).getY() - minY) / spanY * (bottom - top);
                if (i == 0) line.moveTo(x, y);
                else line.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled() && !values.isEmpty()) {
                Path fill = new Path(line);
                fill.lineTo((values.get(values.size() - 1).getX() - minX) / spanX * width, bottom);
                fill.lineTo((values.get(0).getX() - minX) / spanX * width, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(0x55);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
        }
        if (labels) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? textSize : getHeight() - textSize / 2;
            int count = xAxis.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = count > 1 ? minX + (maxX - minX) * i / (count - 1) : minX;
                String label = xAxis.getValueFormatter() != null
                        ? xAxis.getValueFormatter().getFormattedValue(value, xAxis) : String.valueOf(value);
                float x = count > 1 ? (width - paint.measureText(label)) * i / (count - 1) : 0;
                canvas.drawText(label, x, labelY, paint);
            }
        }
    }
}
