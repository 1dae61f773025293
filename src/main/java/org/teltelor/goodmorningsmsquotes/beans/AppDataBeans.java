/*
 * Carries one record of listing data for an app: its package name, display name, icon and
 * full-screen image paths, category and status, plus the ids AMID, DAID and TTID. The constructor
 * fills every field except TTID, which stays null until setTTID is called. Each field has a
 * matching getter and setter, and no value is checked or converted.
 */
package org.teltelor.goodmorningsmsquotes.beans;

public class AppDataBeans {

    /**
     * These fields have package access, so classes in this package can read them directly without
     * the getters. The capitalised names are assigned without "this." because they do not clash
     * with the lower-case parameters.
     */
    String  AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status,TTID;


    public AppDataBeans(String AMID, String DAID, String packageName, String appName, String iconPath, String fullScreenPath, String category, String status) {
        this.AMID = AMID;
        this.DAID = DAID;
        PackageName = packageName;
        AppName = appName;
        IconPath = iconPath;
        FullScreenPath = fullScreenPath;
        Category = category;
        Status = status;
    }

    public String getAMID() {
        return AMID;
    }

    public void setAMID(String AMID) {
        this.AMID = AMID;
    }

    public String getDAID() {
        return DAID;
    }

    public void setDAID(String DAID) {
        this.DAID = DAID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String iconPath) {
        IconPath = iconPath;
    }

    public String getFullScreenPath() {
        return FullScreenPath;
    }

    public void setFullScreenPath(String fullScreenPath) {
        FullScreenPath = fullScreenPath;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTTID() {
        return TTID;
    }

    public void setTTID(String TTID) {
        this.TTID = TTID;
    }
}
