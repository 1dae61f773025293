/*
 * Describes one image: its id, file name and upload date, an optional category name, and two lists
 * of tag and category strings. The three-argument constructor fills only the id, name and date.
 * The no-argument constructor leaves every field null, so callers fill what they need through
 * setters or the public fields.
 */
package org.teltelor.goodmorningsmsquotes.beans;

import java.util.ArrayList;

public class ImagesBean {

    public String ID;
    public String Name;
    public String UploadedDate;
    public String categoryname;
    /**
     * Each list setter keeps the list it is given rather than a copy, and each getter hands back
     * that same list, so a change made by any holder is seen by all of them. Both lists stay null
     * until they are set.
     */
    public ArrayList<String> arListTagsOfSingleImage, arListCategoryOfSingleImage;

    public ImagesBean(String _ID, String _name, String _uploadedDate) {

        this.ID = _ID;
        this.Name = _name;

        this.UploadedDate = _uploadedDate;
    }

    public ImagesBean() {

    }


    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String _categoryname) {
        this.categoryname = _categoryname;
    }


    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUploadedDate(String uploadedDate) {
        this.UploadedDate = uploadedDate;
    }

    public void setArListTagsOfSingleImage(ArrayList<String> arListTagsOfSingleImage) {
        this.arListTagsOfSingleImage = arListTagsOfSingleImage;
    }

    public void setArListCategoryOfSingleImage(ArrayList<String> arListCategoryOfSingleImage) {
        this.arListCategoryOfSingleImage = arListCategoryOfSingleImage;
    }


    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getUploadedDate() {
        return UploadedDate;
    }

    public ArrayList<String> getArListTagsOfSingleImage() {
        return arListTagsOfSingleImage;
    }

    public ArrayList<String> getArListCategoryOfSingleImage() {
        return arListCategoryOfSingleImage;
    }
}
