/*
 * Holds one quote's text and language with its ids QID, CID and WID. The constructor takes WID
 * before language and CID, unlike the field order.
 */
package org.teltelor.goodmorningsmsquotes.beans;

public class QuotesBean {

    public String QID;
    public String Quote;
    public String Language;
    public String CID;
    public String WID;

    public QuotesBean(String _QID, String _Quote, String _WID,String _Language,String _CID) {

        this.QID = _QID;
        this.Quote = _Quote;

        this.WID = _WID;
        this.Language = _Language;
        this.CID=_CID;
    }

    public QuotesBean() {

    }
}
