package com.zomato.photofilters.geometry;

/**
 * Replacement for the photo filter library, whose served build is native Android code that
 * can not run here.
 */
public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
