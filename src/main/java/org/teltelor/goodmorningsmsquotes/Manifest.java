/*
 * Exposes the app's custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package org.teltelor.goodmorningsmsquotes;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="org.teltelor.goodmorningsmsquotes.permission.C2D_MESSAGE";
    }
}
