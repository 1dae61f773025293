/*
 * Keeps one private SQLite file for the app. createDatabase builds every table, and each read
 * method opens the file, runs its query (the curve readers also run nested point queries), copies
 * the cursor into beans and closes the database in a finally block. The database handle and the
 * context are static fields shared by all instances, and no method keeps the database open between
 * calls, so the read methods can be called in any order after createDatabase. Exceptions are
 * printed and swallowed. On failure, callers get empty lists, default beans, or whatever was
 * collected before the error.
 */
package org.teltelor.goodmorningsmsquotes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.beans.AllCounterBean;
import org.teltelor.goodmorningsmsquotes.Pojo.CurveBean;
import org.teltelor.goodmorningsmsquotes.Pojo.CurvePointsBean;
import org.teltelor.goodmorningsmsquotes.Util.CommonUtilities;
import org.teltelor.goodmorningsmsquotes.beans.AppDataBeans;
import org.teltelor.goodmorningsmsquotes.beans.ImagesBean;
import org.teltelor.goodmorningsmsquotes.beans.QuotesBean;

public class DatabaseAdapter {
    /**
     * Shared handle that every method reassigns on entry and closes in its finally block, so it is
     * only usable inside a single method call.
     */
    static SQLiteDatabase myDatabase;
    public String TAG = "DatabaseAdapter";
    /**
     * One row per curve. Readers fetch it by position: column 0 is CurveID, columns 1 to 4 are the
     * R, G, B and RGB counts, and column 5 is the name, so reordering these columns changes what
     * the getters return.
     */
    private static final String CREATE_CurveMaster =

            "CREATE TABLE IF NOT EXISTS CurveMaster" +
                    "(CurveID INTEGER, RPointCNT INTEGER, GPointCNT INTEGER, BPointCNT INTEGER, RGBPointCNT INTEGER," +
                    "CurveName Text);";
    /**
     * The four point tables share one layout: column 0 is the point's own ID, 1 is CurveID, 2 is
     * XValue and 3 is YValue. Readers build each CurvePointsBean from columns 1 to 3.
     */
    private static final String CREATE_Curve_RGBPoint_Detail =

            "CREATE TABLE IF NOT EXISTS RGBPointMaster" +
                    "(RGBPointID INTEGER AUTO INCREMENT, CurveID INTEGER, XValue INTEGER, YValue INTEGER);";
    private static final String CREATE_Curve_RPoint_Detail =

            "CREATE TABLE IF NOT EXISTS RPointMaster" +
                    "(RPointID INTEGER AUTO INCREMENT, CurveID INTEGER, XValue INTEGER, YValue INTEGER);";
    private static final String CREATE_Curve_BPoint_Detail =

            "CREATE TABLE IF NOT EXISTS BPointMaster" +
                    "(BPointID INTEGER AUTO INCREMENT, CurveID INTEGER, XValue INTEGER, YValue INTEGER);";
    private static final String CREATE_Curve_GPoint_Detail =

            "CREATE TABLE IF NOT EXISTS GPointMaster" +
                    "(GPointID INTEGER AUTO INCREMENT, CurveID INTEGER, XValue INTEGER, YValue INTEGER);";
    /**
     * Column order here must match the eight positional arguments that getAppdata and
     * getTodayAppData pass to AppDataBeans, from AMID at index 0 to Status at index 7.
     */
    private static final String CREATE_AppMaster =

            "CREATE TABLE IF NOT EXISTS AppMaster" +
                    "(AMID INTEGER, DAID INTEGER ,PackageName Text, AppName Text, IconPath Text, FullScreenPath Text, Category Text, Status Text);";
    /**
     * Lists the AMIDs that getTodayAppData joins back to AppMaster; it holds no app details of its
     * own.
     */
    private static final String CREATE_TodayTrandingMaster =

            "CREATE TABLE IF NOT EXISTS TodayTrandingMaster" +
                    "(TTID INTEGER, AMID INTEGER);";
    /**
     * getAllImages and getImagesByID read ID, NAME and UPLOADEDDATE as strings at indexes 0 to 2.
     */
    private static final String CREATE_IMAGEMASTER =

            "CREATE TABLE IF NOT EXISTS ImageMaster" +
                    "(ID INTEGER,NAME TEXT,UPLOADEDDATE DATETIME);";
    private static final String CREATE_CATEGORY_MASTER =

            "CREATE TABLE IF NOT EXISTS CategoryMaster" +
                    "(CID INTEGER,CNAME TEXT,CDESC TEXT);";
    private static final String CREATE_TAGMASTER =

            "CREATE TABLE IF NOT EXISTS TagMaster" +
                    "(TMID INTEGER,TNAME TEXT,STATUS INTEGER);";
    /**
     * Link table joined in gettagname: IMAGE_ID matches ImageMaster.ID and TAG_ID matches
     * TagMaster.TMID.
     */
    private static final String CREATE_IMAGE_TAG_RELATION =

            "CREATE TABLE IF NOT EXISTS ImageTagRelationDetail" +
                    "(ID INTEGER AUTO INCREMENT,IMAGE_ID INTEGER,TAG_ID INTEGER);";
    /**
     * Link table joined in getImagesByCategory; one image may have several rows here, one per
     * category.
     */
    private static final String CREATE_IMAGE_CATEGORY_RELATION =

            "CREATE TABLE IF NOT EXISTS ImageCategoryRelationDetail" +
                    "(ID INTEGER AUTO INCREMENT,IMAGE_ID INTEGER,CID INTEGER);";

    /**
     * Keyed by image ID in getAllCounters, which reads LIKES, VIEWS and DOWNLOADS from columns 1
     * to 3.
     */
    private static final String CREATE_AllcounterMASTER =
            "CREATE TABLE IF NOT EXISTS AllcounterMASTER" +
                    "(ID INTEGER,LIKES INTEGER,VIEWS INTEGER,DOWNLOADS INTEGER);";

    /**
     * The five columns are passed, in this order, to the QuotesBean constructor. CID is filtered
     * in getQuotesByCategory and QID in getQuotesByID.
     */
    private static final String CREATE_QuotesMaster =
            "CREATE TABLE IF NOT EXISTS QuotesMaster" +
                    "(QID INTEGER,Quote TEXT,WID INTEGER,Language TEXT,CID INTEGER);";
    private static final String CREATE_WriterMaster =
            "CREATE TABLE IF NOT EXISTS WriterMaster" +
                    "(WID INTEGER,WNAME TEXT,BDate TEXT,DDate TEXT,BestQuote TEXT," +
                    "Country TEXT,Education TEXT,University TEXT,icon_path TEXT,About_Writer TEXT,Achievements TEXT,Proffession TEXT);";

    /**
     * Every method opens the file by this name at call time, so reassigning this public static
     * field sends later calls to a different database file.
     */
    public static String DATABASE_NAME = "gmdartush.db";
    /**
     * Static, so the context stored by the most recent constructor is the one every instance uses.
     */
    private static Context context;


    /**
     * Writes to the static field through this, so constructing a second adapter replaces the
     * context for all existing adapters.
     */
    public DatabaseAdapter(Context con) {
        this.context = con;
    }


    // create all tables in database
    public void createDatabase() {
        try {


            // Creates the file on first run, and later reopens the same file. MODE_PRIVATE keeps
            // it in the app's own storage.
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");


            // Every statement uses IF NOT EXISTS, so running this on each start leaves existing
            // tables and their rows untouched. It also means an edited column list is not applied
            // to a table that already exists.
            myDatabase.execSQL(CREATE_CurveMaster);
            myDatabase.execSQL(CREATE_Curve_RGBPoint_Detail);
            myDatabase.execSQL(CREATE_Curve_RPoint_Detail);
            myDatabase.execSQL(CREATE_Curve_BPoint_Detail);
            myDatabase.execSQL(CREATE_Curve_GPoint_Detail);
            myDatabase.execSQL(CREATE_AppMaster);
            myDatabase.execSQL(CREATE_TodayTrandingMaster);
            myDatabase.execSQL(CREATE_IMAGEMASTER);
            myDatabase.execSQL(CREATE_CATEGORY_MASTER);
            myDatabase.execSQL(CREATE_TAGMASTER);
            myDatabase.execSQL(CREATE_IMAGE_TAG_RELATION);
            myDatabase.execSQL(CREATE_IMAGE_CATEGORY_RELATION);
            myDatabase.execSQL(CREATE_AllcounterMASTER);
            myDatabase.execSQL(CREATE_QuotesMaster);
            myDatabase.execSQL(CREATE_WriterMaster);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Releases the file so each later read method starts with its own fresh open.
            myDatabase.close();
        }
    }


    /*
    * get all images
    * */

    public ArrayList<ImagesBean> getAllImages() {
        // SELECT * returns columns in table order, which the loop below relies on when reading
        // indexes 0 to 2.
        String query = "SELECT * FROM ImageMaster";
        Cursor resultset;
        ArrayList<ImagesBean> imagesList = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);


            // A new cursor sits before the first row, so moveToNext visits every row. An empty
            // table skips the loop and returns an empty list.
            while (resultset.moveToNext()) {
                ImagesBean imagesBean = new ImagesBean(
                        resultset.getString(0),
                        resultset.getString(1),
                        resultset.getString(2)
                );

                imagesList.add(imagesBean);
            }
            resultset.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return imagesList;
    }

    /*
    * get images by category
    * */
    public ArrayList<ImagesBean> getImagesByCategory(String CID) {
        // Implicit inner join: only images that have a relation row for this category come back.
        // An image linked to the same category twice appears twice. I.* keeps ImageMaster's column
        // order, so indexes 0 to 2 match getAllImages.
        String query = "SELECT I.* FROM ImageMaster I,ImageCategoryRelationDetail IC where IC.CID=? AND I.ID=IC.IMAGE_ID ";
        Cursor resultset;
        ArrayList<ImagesBean> imagesList = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // CID is bound as a parameter. Because the column has INTEGER affinity, the text "5"
            // is compared as the number 5 and matches stored integer rows.
            resultset = myDatabase.rawQuery(query, new String[]{CID});


            while (resultset.moveToNext()) {
                ImagesBean imagesBean = new ImagesBean(
                        resultset.getString(0),
                        resultset.getString(1),
                        resultset.getString(2)
                );

                imagesList.add(imagesBean);
            }
            resultset.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return imagesList;
    }

    /*
    * get quotes by category
    * */
    public ArrayList<QuotesBean> getQuotesByCategory(String CID) {
        String query = "SELECT * FROM QuotesMaster where CID=?";
        Cursor resultset;
        ArrayList<QuotesBean> quotesListBeans = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Returns every quote whose CID equals the bound value, in the order SQLite yields
            // them; no sort is applied.
            resultset = myDatabase.rawQuery(query, new String[]{CID});


            while (resultset.moveToNext()) {
                QuotesBean quotesBean = new QuotesBean(
                        resultset.getString(0),
                        resultset.getString(1),
                        resultset.getString(2),
                        resultset.getString(3),
                        resultset.getString(4)
                );

                quotesListBeans.add(quotesBean);
            }
            resultset.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return quotesListBeans;
    }
    /*
    * get quotes by QID
    * */
    public QuotesBean getQuotesByID(String QID) {
        String query = "SELECT * FROM QuotesMaster where QID=?";

        Cursor resultset;
        // Starts from an empty bean, so an unknown QID returns that default bean rather than null.
        QuotesBean quotesBean = new QuotesBean();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, new String[]{QID});


            // If several rows share the QID, each pass overwrites the bean, so the last row
            // returned wins.
            while (resultset.moveToNext()) {
                quotesBean = new QuotesBean(
                        resultset.getString(0),
                        resultset.getString(1),
                        resultset.getString(2),
                        resultset.getString(3),
                        resultset.getString(4)
                );

            }
            resultset.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return quotesBean;
    }
    /*
    * get image by id
    * */
    public ImagesBean getImagesByID(String ImageID) {
        String query = "SELECT * FROM ImageMaster where ID=?";
        Cursor resultset;
        // As in getQuotesByID, a missing ID returns the no-argument bean, and with duplicate IDs
        // the last row is kept.
        ImagesBean image = new ImagesBean();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, new String[]{ImageID});


            while (resultset.moveToNext()) {
                image = new ImagesBean(
                        resultset.getString(0),
                        resultset.getString(1),
                        resultset.getString(2)
                );
            }
            resultset.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return image;
    }

    /**
     * Returns the tag names of one image. The inner join on ImageMaster means an image with
     * relation rows but no ImageMaster row yields an empty list.
     */
    public ArrayList<String> gettagname(String imageId)
    {
        // GROUP BY collapses repeated relation rows, so each tag is listed once per image.
        String selectquery = "SELECT tm.TNAME FROM ImageMaster im,TagMaster tm,ImageTagRelationDetail itm where im.id=itm.IMAGE_ID and tm.TMID=itm.TAG_ID and itm.IMAGE_ID=? GROUP BY tm.TMID";

        Cursor ImagetagName;
        ArrayList<String> ImagetagNameLst=new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            ImagetagName = myDatabase.rawQuery(selectquery, new String[]{imageId});

            while (ImagetagName.moveToNext()) {
                ImagetagNameLst.add(ImagetagName.getString(0));
            }

            ImagetagName.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }

        return ImagetagNameLst;
    }


    /**
     * Returns a list because nothing stops AllcounterMASTER from holding several rows with the
     * same ID; each row becomes one bean.
     */
    public ArrayList<AllCounterBean> getAllCounters(String imageId) {
        String query = "SELECT * FROM AllcounterMASTER WHERE ID=?";
        Cursor resultset;
        ArrayList<AllCounterBean> allCounterBeans = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, new String[]{imageId});


            while (resultset.moveToNext()) {
                // Column 0 is skipped because it only repeats the requested image ID; likes, views
                // and downloads come from columns 1 to 3 as strings.
                AllCounterBean allCounterBean = new AllCounterBean(

                        resultset.getString(1),
                        resultset.getString(2),
                        resultset.getString(3)
                );

                allCounterBeans.add(allCounterBean);
            }
            resultset.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return allCounterBeans;
    }

    /**
     * Builds one CurveBean from its CurveMaster row plus the rows of the four point tables that
     * share its CurveID.
     */
    public CurveBean getCurvePointsByCurveId(String CurveID)
    {
        String query = "SELECT * FROM CurveMaster where CurveID = ?";
        Cursor resultset ,resultsetRPoint,resultsetGPoint,resultsetBPoint,resultsetRGBPoint;
        // Empty-string defaults mean an unknown CurveID still returns a bean, with blank fields
        // and four empty lists.
        String CurveId = "";
        String CurveName = "";
        String Rknote = "";
        String Gknote = "";
        String Bknote = "";
        String RGBKnotes = "";
        ArrayList<CurvePointsBean> RPointsBeans = new ArrayList<CurvePointsBean>();
        ArrayList<CurvePointsBean> GPointsBeans = new ArrayList<CurvePointsBean>();
        ArrayList<CurvePointsBean> BPointsBeans = new ArrayList<CurvePointsBean>();
        ArrayList<CurvePointsBean> RGBPointsBeans = new ArrayList<CurvePointsBean>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, new String[]{CurveID});


            // If several CurveMaster rows match, the scalar fields end up holding the last row's
            // values.
            while (resultset.moveToNext()) {
                CurveId = resultset.getString(0);
                // The name is at index 5, after the four counts at indexes 1 to 4. CurveBean takes
                // it after the counts, in the same order that getCurvePoints uses.
                CurveName = resultset.getString(5);
                Rknote = resultset.getString(1);
                Gknote = resultset.getString(2);
                Bknote = resultset.getString(3);
                RGBKnotes = resultset.getString(4);
                String Rquery = "SELECT * FROM RPointMaster WHERE CurveID=?";
                String Gquery = "SELECT * FROM GPointMaster WHERE CurveID=?";
                String Bquery = "SELECT * FROM BPointMaster WHERE CurveID=?";
                String RGBquery = "SELECT * FROM RGBPointMaster WHERE CurveID=?";
                // All four point queries bind the method argument rather than the row's column 0,
                // and they run while the outer cursor is still open on the same handle.
                resultsetRPoint = myDatabase.rawQuery(Rquery, new String[]{CurveID});
                resultsetGPoint = myDatabase.rawQuery(Gquery, new String[]{CurveID});
                resultsetBPoint = myDatabase.rawQuery(Bquery, new String[]{CurveID});
                resultsetRGBPoint = myDatabase.rawQuery(RGBquery, new String[]{CurveID});
                CurvePointsBean ppBeansR;
                CurvePointsBean ppBeansG;
                CurvePointsBean ppBeansB;
                CurvePointsBean ppBeansRGB;
                while (resultsetRPoint.moveToNext()) {
                    // Index 0, the point's own ID, is skipped. Each bean gets CurveID, X and Y as
                    // strings, in table order.
                    ppBeansR = new CurvePointsBean(resultsetRPoint.getString(1), resultsetRPoint.getString(2), resultsetRPoint.getString(3));
                    RPointsBeans.add(ppBeansR);

                }
                while (resultsetGPoint.moveToNext()) {
                    ppBeansG = new CurvePointsBean(resultsetGPoint.getString(1), resultsetGPoint.getString(2), resultsetGPoint.getString(3));
                    GPointsBeans.add(ppBeansG);

                }
                while (resultsetBPoint.moveToNext()) {
                    ppBeansB = new CurvePointsBean(resultsetBPoint.getString(1), resultsetBPoint.getString(2), resultsetBPoint.getString(3));
                    BPointsBeans.add(ppBeansB);

                }
                while (resultsetRGBPoint.moveToNext()) {
                    ppBeansRGB = new CurvePointsBean(resultsetRGBPoint.getString(1), resultsetRGBPoint.getString(2), resultsetRGBPoint.getString(3));
                    RGBPointsBeans.add(ppBeansRGB);

                }
                // Closed inside the loop so each pass frees its four cursors before opening the
                // next set.
                resultsetRPoint.close();
                resultsetGPoint.close();
                resultsetBPoint.close();
                resultsetRGBPoint.close();

            }
            resultset.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return new CurveBean(CurveId,Rknote,Gknote,Bknote,RGBKnotes,CurveName,RPointsBeans,GPointsBeans,BPointsBeans,RGBPointsBeans);
    }
    // get all curve bean
    public ArrayList<CurveBean> getCurvePoints() {
        // Loads every curve together with its points, using one CurveMaster cursor and four point
        // cursors per curve.
        String query = "SELECT * FROM CurveMaster";
        Cursor resultset ,resultsetRPoint,resultsetGPoint,resultsetBPoint,resultsetRGBPoint;
        ArrayList<CurveBean> curveBeans = new ArrayList<>();
        ArrayList<CurvePointsBean> RPointsBeans = new ArrayList<CurvePointsBean>();
        ArrayList<CurvePointsBean> GPointsBeans = new ArrayList<CurvePointsBean>();
        ArrayList<CurvePointsBean> BPointsBeans = new ArrayList<CurvePointsBean>();
        ArrayList<CurvePointsBean> RGBPointsBeans = new ArrayList<CurvePointsBean>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);


            while (resultset.moveToNext()) {
                // each curve gets its own point lists
                RPointsBeans = new ArrayList<CurvePointsBean>();
                GPointsBeans = new ArrayList<CurvePointsBean>();
                BPointsBeans = new ArrayList<CurvePointsBean>();
                RGBPointsBeans = new ArrayList<CurvePointsBean>();
                // The curve's ID from column 0 is appended to the SQL text; for example, ID 7
                // gives "...WHERE CurveID=7". A NULL ID becomes the text null, and CurveID=null
                // matches nothing, so that curve gets empty lists.
                String Rquery = "SELECT * FROM RPointMaster WHERE CurveID="+resultset.getString(0);
                String Gquery = "SELECT * FROM GPointMaster WHERE CurveID="+resultset.getString(0);
                String Bquery = "SELECT * FROM BPointMaster WHERE CurveID="+resultset.getString(0);
                String RGBquery = "SELECT * FROM RGBPointMaster WHERE CurveID="+resultset.getString(0);
                resultsetRPoint = myDatabase.rawQuery(Rquery, null);
                resultsetGPoint = myDatabase.rawQuery(Gquery, null);
                resultsetBPoint = myDatabase.rawQuery(Bquery, null);
                resultsetRGBPoint = myDatabase.rawQuery(RGBquery, null);
                CurvePointsBean ppBeansR;
                CurvePointsBean ppBeansG;
                CurvePointsBean ppBeansB;
                CurvePointsBean ppBeansRGB;
                while (resultsetRPoint.moveToNext()) {
                    ppBeansR = new CurvePointsBean(resultsetRPoint.getString(1), resultsetRPoint.getString(2), resultsetRPoint.getString(3));
                    RPointsBeans.add(ppBeansR);

                }
                while (resultsetGPoint.moveToNext()) {
                    ppBeansG = new CurvePointsBean(resultsetGPoint.getString(1), resultsetGPoint.getString(2), resultsetGPoint.getString(3));
                    GPointsBeans.add(ppBeansG);

                }
                while (resultsetBPoint.moveToNext()) {
                    ppBeansB = new CurvePointsBean(resultsetBPoint.getString(1), resultsetBPoint.getString(2), resultsetBPoint.getString(3));
                    BPointsBeans.add(ppBeansB);

                }
                while (resultsetRGBPoint.moveToNext()) {
                    ppBeansRGB = new CurvePointsBean(resultsetRGBPoint.getString(1), resultsetRGBPoint.getString(2), resultsetRGBPoint.getString(3));
                    RGBPointsBeans.add(ppBeansRGB);

                }
                resultsetRPoint.close();
                resultsetGPoint.close();
                resultsetBPoint.close();
                resultsetRGBPoint.close();

                // Arguments follow CurveMaster column order 0 to 5, then the R, G, B and RGB
                // lists, matching the constructor call in getCurvePointsByCurveId.
                CurveBean bean = new CurveBean(resultset.getString(0),resultset.getString(1),resultset.getString(2),resultset.getString(3),resultset.getString(4),resultset.getString(5),RPointsBeans,GPointsBeans,BPointsBeans,RGBPointsBeans);
                curveBeans.add(bean);
            }
            resultset.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }

        return curveBeans;
    }
    // get app data from sqlite
    public ArrayList<AppDataBeans> getAppdata() {
        AppDataBeans AppDataMaster;
        ArrayList<AppDataBeans> appDataBeanses = new ArrayList<>();
        // CommonUtilities.DAID is read when the method runs and concatenated into the SQL, so only
        // apps stored with that DAID value are returned.
        String query = "SELECT * FROM AppMaster WHERE DAID="+ CommonUtilities.DAID;
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);


            while (resultset.moveToNext()) {
                // Indexes 0 to 7 follow AppMaster's declared column order, from AMID to Status.
                AppDataMaster = new AppDataBeans(resultset.getString(0), resultset.getString(1), resultset.getString(2), resultset.getString(3), resultset.getString(4), resultset.getString(5), resultset.getString(6), resultset.getString(7));
                appDataBeanses.add(AppDataMaster);
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }
    // get data for Today trending list
    public ArrayList<AppDataBeans> getTodayAppData()
    {
        AppDataBeans AppDataMaster;
        ArrayList<AppDataBeans> appDataBeanses = new ArrayList<>();
        // Inner join on AMID: an AMID listed twice in TodayTrandingMaster yields the app twice,
        // and an AMID with no AppMaster row yields nothing.
        String query = "SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID";
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);


            while (resultset.moveToNext()) {
                AppDataMaster = new AppDataBeans(resultset.getString(0), resultset.getString(1), resultset.getString(2), resultset.getString(3), resultset.getString(4), resultset.getString(5), resultset.getString(6), resultset.getString(7));
                appDataBeanses.add(AppDataMaster);
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }

        return appDataBeanses;
    }

}
