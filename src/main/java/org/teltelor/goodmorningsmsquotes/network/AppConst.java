/*
 * Holds global static values: a query base URL, an image base URL, and one CurveBean list shared
 * by all callers.
 */
package org.teltelor.goodmorningsmsquotes.network;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.Pojo.CurveBean;

public class AppConst {
    /**
     * Ends with "?" so callers can append query parameters directly.
     */
    public static String Url= "http://picture-server.example/appSER/catwise.php?";
    public static String ImgUrl = "http://www.picture-server.example/uploads/resized/";
    /**
     * Mutable static list, so any change is seen everywhere it is read.
     */
    public static ArrayList<CurveBean> curveBeans = new ArrayList<>();
}
