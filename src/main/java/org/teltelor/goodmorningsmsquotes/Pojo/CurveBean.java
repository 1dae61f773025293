/*
 * Holds one curve as loaded: its string id and name, a string for each channel (R, G, B and
 * combined RGB) and a list of CurvePointsBean for each channel. Nothing is parsed or checked here;
 * CueveFrameAdapter parses CurveId to an int on tap. The getters hand back the stored lists
 * themselves, so a caller that edits one changes this bean.
 */
package org.teltelor.goodmorningsmsquotes.Pojo;

import java.util.ArrayList;

/**
 * One tone curve: its id, name, the knot count of each channel and the knots themselves.
 */
public class CurveBean {
    public String CurveId;
    public String CurveName;
    /**
     * These are package-private, so code outside this package reads them only through the getters
     * below.
     */
    String RPoint, GPoint, BPoint, RGBPoint;
    ArrayList<CurvePointsBean> RPoints, GPoints, BPoints, RGBPoints;

    public CurveBean(String curveId, String rPoint, String gPoint, String bPoint, String rgbPoint, String curveName,
                     ArrayList<CurvePointsBean> rPoints, ArrayList<CurvePointsBean> gPoints,
                     ArrayList<CurvePointsBean> bPoints, ArrayList<CurvePointsBean> rgbPoints) {
        CurveId = curveId;
        RPoint = rPoint;
        GPoint = gPoint;
        BPoint = bPoint;
        RGBPoint = rgbPoint;
        CurveName = curveName;
        RPoints = rPoints;
        GPoints = gPoints;
        BPoints = bPoints;
        RGBPoints = rgbPoints;
    }

    public String getRPoint() {
        return RPoint;
    }

    public String getGPoint() {
        return GPoint;
    }

    public String getBPoint() {
        return BPoint;
    }

    public String getRGBPoint() {
        return RGBPoint;
    }

    public ArrayList<CurvePointsBean> getRPoints() {
        return RPoints;
    }

    public ArrayList<CurvePointsBean> getGPoints() {
        return GPoints;
    }

    public ArrayList<CurvePointsBean> getBPoints() {
        return BPoints;
    }

    public ArrayList<CurvePointsBean> getRGBPoints() {
        return RGBPoints;
    }
}
