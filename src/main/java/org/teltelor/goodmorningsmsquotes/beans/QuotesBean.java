package org.teltelor.goodmorningsmsquotes.beans;

/**
 * Fields are public and have no accessors. Both constructors leave any field they do not set as
 * null.
 */
public class QuotesBean {

    public String QID;
    public String Quote;
    public String Language;
    public String CID;
    public String WID;

    /**
     * The third argument, named _uploadedDate, is stored in WID, not in a date field.
     */
    public QuotesBean(String _ID, String _name, String _uploadedDate,String _Language,String _CID) {

        this.QID = _ID;
        this.Quote = _name;

        this.WID = _uploadedDate;
        this.Language = _Language;
        this.CID=_CID;
    }

    public QuotesBean() {

    }
}
