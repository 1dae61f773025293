/*
 * Holds one x/y pair and the id of the curve it belongs to, all unparsed, so any numeric use has
 * to parse XValue and YValue first.
 */
package org.teltelor.goodmorningsmsquotes.Pojo;

/**
 * One knot of a tone curve, kept as strings the way the point tables hand them over.
 */
public class CurvePointsBean {
    public String CurveId;
    public String XValue;
    public String YValue;

    public CurvePointsBean(String curveId, String xValue, String yValue) {
        CurveId = curveId;
        XValue = xValue;
        YValue = yValue;
    }

    public String getXValue() {
        return XValue;
    }

    public String getYValue() {
        return YValue;
    }
}
