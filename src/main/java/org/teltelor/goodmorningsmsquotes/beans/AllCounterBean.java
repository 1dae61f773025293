/*
 * Holds one image's like, view and download counts, all kept as strings, together with that
 * image's id. The counts come in through the constructor and the id through its own setter. Every
 * field is public, so the getters and setters are only one of two ways in.
 */
package org.teltelor.goodmorningsmsquotes.beans;

public class AllCounterBean {


    public String image_id;
    public String like;
    public String view;
    public String downloads;

    /**
     * image_id stays null until setImage_id is called.
     */
    public AllCounterBean(String _like, String _view, String _downloads) {


        this.like = _like;

        this.view = _view;

        this.downloads = _downloads;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setLike(String like) {
        this.like = like;
    }



    public void setView(String view) {
        this.view = view;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }


    public String getImage_id() {
        return image_id;
    }

    public String getLike() {
        return like;
    }

    public String getView() {
        return view;
    }

    public String getDownloads() {
        return downloads;
    }
}
