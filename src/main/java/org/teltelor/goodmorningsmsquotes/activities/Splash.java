/*
 * Shows a splash screen behind a non-cancelable progress dialog while it brings the local SQLite
 * database up to date from two JSON endpoints, then opens MainActivity. onCreate queues two
 * independent Volley GETs: getData asks for images and quotes after the stored last ids, and
 * getAppSettingData asks for app entries after the stored AMID. Each reply is written to the
 * database by an AsyncTask; DecodeLatestData chains the image pass into the quotes pass and then
 * calls callHome, while DecodeAppSettingData chains the AppMaster pass into the trending pass and
 * never navigates. Both task types open, use and close the shared myDatabase field, and the last
 * ids they store in AppPrefs are sent as lastid, Last_QID and amid on the next launch. GCM
 * registration and a broadcast receiver are set up in onCreate and released in onDestroy.
 */
package org.teltelor.goodmorningsmsquotes.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teltelor.goodmorningsmsquotes.DatabaseAdapter;
import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.ServerUtilities;
import org.teltelor.goodmorningsmsquotes.Util.AppPrefs;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.Util.CommonUtilities;
import org.teltelor.goodmorningsmsquotes.WakeLocker;
import org.teltelor.goodmorningsmsquotes.jsondata.StringJson;
import org.teltelor.goodmorningsmsquotes.network.AppConst;
import org.teltelor.goodmorningsmsquotes.network.ConnectionDetector;

public class Splash extends Activity {
	private final int SPLASH_DISPLAY_LENGTH = 15000;

	/**
	 * Both Volley requests carry this tag, so every request this screen queues can be identified
	 * as one group.
	 */
	private static final String TAG_REQUEST = "MY_TAG";
	private RequestQueue mVolleyQueue;
	DatabaseAdapter objDb;
	JsonObjectRequest jsonObjRequest;
	private ProgressDialog mProgress;
	JsonObjectRequest jsonObjectRpoint;
	/**
	 * jsonArrfile holds whichever array getData hands to DecodeLatestData; the four point arrays
	 * are overwritten for each curve while RGBdata inserts the bundled curve data.
	 */
	JSONArray jsonArr, jsonArrfile, jsonArrcategory,jsonArrquotes, jsonArrwriters , jsonAppData, jsonTrandingData, jsonArrRpoint, jsonArrGpoint, jsonArrBpoint, jsonArrRGBpoint;
	/**
	 * Response keeps getData's whole reply so that the image pass can later pull QuotesMaster out
	 * of it; responseAppData is read again by startDecodingAppSettingData in both of its passes.
	 */
	JSONObject Response, responseAppData;
	/**
	 * json holds the bundled curve JSON that RGBdata parses; the two success strings are compared
	 * with "1" both before and inside the settings decode task.
	 */
	String json = "", ID, TodayTrandingSuccess, AppDataSuccess;
	/**
	 * Filled from the launching intent's extras in registerGCM and passed to
	 * ServerUtilities.register; getStringExtra returns null when an extra is absent.
	 */
	public static String name = "";
	public static String email = "";
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * Static so that the static stopProgress can dismiss it.
	 */
	public static ProgressDialog dia;
	ConnectionDetector cd;
	/**
	 * Shared by both decode tasks and RGBdata: each task opens it at the start of doInBackground
	 * and closes it in finally, and RGBdata runs between those two points.
	 */
	SQLiteDatabase myDatabase;
	private static final String TAG_CurMaster = "CurveMastersuccess";
	/**
	 * Persists the last image id, quote id and AMID between launches; they become the query
	 * parameters of the next requests.
	 */
	AppPrefs objPref;
	Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		objPref = new AppPrefs(this);
		cd = new ConnectionDetector(this);
		objDb = new DatabaseAdapter(this);
		// One queue serves both requests; their listeners are delivered on the main thread, so
		// callHome and the task starts happen there.
		mVolleyQueue = Volley.newRequestQueue(Splash.this);
		// The curve JSON is loaded here, before any decode task can reach RGBdata.
		json = StringJson.json;
		// The dialog appears before any network work and is dismissed only inside the runnable
		// posted by callHome.
		showProgress();
		// Runs before the connectivity check, so GCM setup and the receiver registration happen
		// with or without a connection.
		registerGCM();

		// Without a connection neither request is queued, and home opens with what is stored.
		if (cd.isConnectingToInternet()) {
			getData();
			getAppSettingData();
		} else {
			callHome();
		}
	}

	/**
	 * Builds the GET URL from the stored ids. Example: a stored image id "57" and an empty quote
	 * id yield AppConst.Url followed by "lastid=57&Last_QID=0&Quote_CID=" and "&id=", each
	 * followed by Common.CID.
	 */
	private void getData() {
		String url = AppConst.Url;

		// Both an empty string and a single space count as no stored id, and 0 is sent in their
		// place.
		if (!objPref.getLastImageId().equals("") && !objPref.getLastImageId().equals(" ")){
			url = url + "lastid=" + objPref.getLastImageId();
		}
		else{
			url = url + "lastid=0";
		}

		if (!objPref.getLastQuoteId().equals("") && !objPref.getLastQuoteId().equals(" ")){
			url = url + "&Last_QID=" + objPref.getLastQuoteId();
		}
		else{
			url = url + "&Last_QID=0";
		}
		url = url + "&Quote_CID="+Common.CID;

		// Common.CID is sent twice, once as Quote_CID and once as id.
		url = url + "&id=" + Common.CID;

		// The URL is parsed and turned back into a string without any changes to its parts.
		Uri.Builder builder = Uri.parse(url).buildUpon();
		jsonObjRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, builder.toString(), null,
		new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try{
					Response = response;
					// When filessuccess is "1", the image pass runs first and the quotes pass
					// follows from its onPostExecute whatever QuotesCategoryMastersuccess says;
					// otherwise quotes run alone if their flag is "1", and otherwise home opens at
					// once.
					String filessuccess = response.getString("filessuccess");
					if(filessuccess.toString().equals("1")){
						jsonArrfile = response.getJSONArray("files");
						startDecodingLatestData(jsonArrfile, "files");
					}else if(response.getString("QuotesCategoryMastersuccess").toString().equals("1")){
						jsonArrfile = response.getJSONArray("QuotesMaster");
						startDecodingLatestData(jsonArrfile, "quotes");
					}
					else{
						callHome();
					}

				}catch (Exception e){
					// A missing key makes getString throw JSONException; it is only printed here,
					// so no decode task starts and callHome is not reached by this path.
					e.printStackTrace();
				}
			}
		},
		new com.android.volley.Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// Every error class falls through to the same callHome, so a failed request still
				// opens home with whatever is already stored.
				if (error instanceof NoConnectionError) {
				} else if (error instanceof NetworkError) {
				} else if (error instanceof ServerError) {
				} else if (error instanceof AuthFailureError) {
				} else if (error instanceof ParseError) {
				} else if (error instanceof TimeoutError) {
				} else {
				}
				callHome();
			}
		});

		// Waits 30000 ms for the first attempt, then uses Volley's default retry count and backoff
		// multiplier.
		jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonObjRequest.setTag(TAG_REQUEST);
		mVolleyQueue.add(jsonObjRequest);
	}

	// Stores the downloaded images or quotes in the local database
	public class DecodeLatestData extends AsyncTask<Object, Integer, String> {
		/**
		 * The batch to store; its type is "files" or "quotes", the only two values passed in this
		 * code.
		 */
		JSONArray jsonArr;
		JSONArray jsonArrTags;
		JSONArray jsonArrCategories;
		JSONObject jobjTags;
		JSONObject jobjCategories;
		String success;
		String type;
		public DecodeLatestData(JSONArray response, String type) {
			this.jsonArr = response;
			this.type = type;
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Object... params) {
			try {
				// Opened on the background thread into the shared field, so RGBdata and the
				// finally block work on this same handle.
				myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);
				if(type.equalsIgnoreCase("files")){
					String InsertImageMasterQuery = "INSERT INTO ImageMaster(ID, NAME,UPLOADEDDATE) VALUES (?,?,?);";
					String InsertImageTagRelationQuery = "INSERT INTO ImageTagRelationDetail(IMAGE_ID, TAG_ID) VALUES (?,?);";
					String InsertImageCategoryRelationQuery = "INSERT INTO ImageCategoryRelationDetail(IMAGE_ID, CID) VALUES (?,?);";
					// Each statement is compiled once per batch and rebound for every row; the
					// TagMaster and counter statements rebind all of their parameters each time.
					SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
					SQLiteStatement InsertImageTagRelationStatement = myDatabase.compileStatement(InsertImageTagRelationQuery);
					SQLiteStatement InsertImageCategoryRelationStatement = myDatabase.compileStatement(InsertImageCategoryRelationQuery);
					// STATUS is fixed at 1 in the SQL, so only the tag id and name are bound.
					SQLiteStatement InsertTagMasterStatement = myDatabase.compileStatement("INSERT INTO TagMaster(TMID, TNAME, STATUS) VALUES (?,?,1);");
					SQLiteStatement InsertCounterStatement = myDatabase.compileStatement("INSERT INTO AllcounterMASTER(ID, LIKES, VIEWS, DOWNLOADS) VALUES (?,?,?,?);");
					// A single transaction covers the whole batch, so the rows are committed
					// together below.
					myDatabase.beginTransaction();
					JSONObject jobj = null;
					try{
						for (int i = 0; i < jsonArr.length(); i++) {
							jobj = jsonArr.getJSONObject(i);
							InsertImageMasterStatement.clearBindings();
							InsertImageCategoryRelationStatement.clearBindings();

							InsertImageMasterStatement.bindString(1, jobj.getString("id").toString());
							InsertImageMasterStatement.bindString(2, jobj.getString("file_name").toString());
							InsertImageMasterStatement.bindString(3, jobj.getString("uploaded").toString());

							// A missing "tags" or "category" key gives an empty array, so that
							// image gets no relation rows.
							jsonArrTags = jobj.has("tags") ? jobj.getJSONArray("tags") : new JSONArray();
							if (jsonArrTags.length() > 0) {
								for (int j = 0; j < jsonArrTags.length(); j++) {
									jobjTags = jsonArrTags.getJSONObject(j);
									InsertImageTagRelationStatement.clearBindings();
									InsertImageTagRelationStatement.bindString(1, jobj.getString("id").toString());
									InsertImageTagRelationStatement.bindString(2, jobjTags.getString("id").toString());
									InsertImageTagRelationStatement.execute();
									InsertTagMasterStatement.bindString(1, jobjTags.getString("id"));
									InsertTagMasterStatement.bindString(2, jobjTags.getString("name"));
									InsertTagMasterStatement.execute();
								}
							}

							jsonArrCategories = jobj.has("category") ? jobj.getJSONArray("category") : new JSONArray();
							if(jsonArrCategories.length() > 0){
								for(int j = 0; j < jsonArrCategories.length(); j++){
									jobjCategories = jsonArrCategories.getJSONObject(j);
									InsertImageCategoryRelationStatement.clearBindings();
									InsertImageCategoryRelationStatement.bindString(1, jobj.getString("id").toString());
									InsertImageCategoryRelationStatement.bindString(2, jobjCategories.getString("id").toString());
									InsertImageCategoryRelationStatement.execute();
								}
							}
							// The image row, its relation rows and its counter row all go into the
							// same open transaction.
							InsertImageMasterStatement.execute();
							InsertCounterStatement.bindString(1, jobj.getString("id"));
							InsertCounterStatement.bindString(2, jobj.getString("likes"));
							InsertCounterStatement.bindString(3, jobj.getString("views"));
							InsertCounterStatement.bindString(4, jobj.getString("downloads"));
							InsertCounterStatement.execute();
						}
						// The id of the last array element, not the largest id, becomes the stored
						// last image id. Example: ids 101, 102, 103 store "103", and the next
						// request sends lastid=103. An empty array makes getJSONObject(-1) throw,
						// so the stored id stays unchanged.
						JSONObject jobj1 = jsonArr.getJSONObject(jsonArr.length() - 1);
						objPref.setLastImageId(jobj1.getString("id"));
						Log.e("Image Id", " :: "+objPref.getLastImageId());
					} catch (Exception e) {

					}
				}else if(type.equalsIgnoreCase("quotes")) {
					String InsertQuotesMasterQuery = "INSERT INTO QuotesMaster(QID,Quote,WID,Language,CID) VALUES (?,?,?,?,?);";
					SQLiteStatement InsertQuotesMasterStatement = myDatabase.compileStatement(InsertQuotesMasterQuery);
					myDatabase.beginTransaction();
					JSONObject jobj = null;

					try {
						for (int i = 0; i < jsonArr.length(); i++) {
							jobj = jsonArr.getJSONObject(i);
							InsertQuotesMasterStatement.clearBindings();
							InsertQuotesMasterStatement.bindString(1, jobj.getString("Quote_ID").toString());
							InsertQuotesMasterStatement.bindString(2, jobj.getString("Quote").toString());
							InsertQuotesMasterStatement.bindString(3, jobj.getString("Write_ID").toString());
							InsertQuotesMasterStatement.bindString(4, jobj.getString("Language").toString());
							InsertQuotesMasterStatement.bindString(5, jobj.getString("C_ID").toString());

							InsertQuotesMasterStatement.execute();
						}
						// As with images, the Quote_ID of the final element becomes the Last_QID
						// sent on the next launch.
						JSONObject jobj1 = jsonArr.getJSONObject(jsonArr.length() - 1);
						objPref.setLastQuoteId(jobj1.getString("Quote_ID"));
						Log.e("Image Id", " :: "+objPref.getLastImageId());
					} catch (Exception e) {

					}
				}
				// One commit closes the transaction begun in whichever branch ran.
				myDatabase.setTransactionSuccessful();
				myDatabase.endTransaction();
				// This runs after every batch, images and quotes alike; the bundled curve data is
				// inserted only while none is stored. It reuses myDatabase, which must still be open.
				RGBdata();
			}
			catch (Exception e) {
				e.printStackTrace();
				System.gc();
			} finally {
				Log.e("Insert ", "Success");
				// Closing here, after RGBdata, keeps the handle open for the curve inserts.
				myDatabase.close();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// After the image pass, quotes are always read from the same saved Response and
			// decoded next. Only the quotes pass, an empty getData response, a failed getData
			// request or a missing connection lead to callHome.
			if(type.equals("files")){
				try {
					// If QuotesMaster is absent, jsonArr still holds the image array; the quotes
					// pass then throws at the first Quote_ID lookup, inserts nothing, and still
					// ends in callHome.
					jsonArr = Response.getJSONArray("QuotesMaster");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new DecodeLatestData(jsonArr, "quotes").execute();
			}else {
				callHome();
			}
		}
	}

	/**
	 * Called only from getData's listener, on the main thread, as AsyncTask.execute requires.
	 */
	public void startDecodingLatestData(JSONArray response, String type) {
		DecodeLatestData decodeData = new DecodeLatestData(response, type);
		decodeData.execute();
	}

	/**
	 * Same pattern as getData with a single parameter: a stored AMID "12" sends "amid=12", and an
	 * empty or single-space AMID sends "amid=0".
	 */
	private void getAppSettingData() {
		String url = CommonUtilities.SettingUrl;
		if (!objPref.getLastAMID().equals("") && !objPref.getLastAMID().equals(" ")){
			url = url + "amid=" + objPref.getLastAMID();
		}
		else{
			url = url + "amid=" + 0;
		}

		Uri.Builder builder = Uri.parse(url).buildUpon();
		Log.e("URl ", url);
		jsonObjRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, builder.toString(), null,
				new com.android.volley.Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject _response) {
						try{
							responseAppData = _response;
							// Both flags are read before any decoding; if either key is missing,
							// getString throws and nothing from this reply is stored.
							AppDataSuccess = responseAppData.getString("AppDataSuccess");
							TodayTrandingSuccess = responseAppData.getString("TodayTrandingSuccess");
							startDecodingAppSettingData("AppMaster");

						}catch (Exception e){
							e.printStackTrace();
						}
					}
				},
				new com.android.volley.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						if (error instanceof NoConnectionError) {
						} else if (error instanceof NetworkError) {
						} else if (error instanceof ServerError) {
						} else if (error instanceof AuthFailureError) {
						} else if (error instanceof ParseError) {
						} else if (error instanceof TimeoutError) {
						} else {
						}
					}
				});

		jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonObjRequest.setTag(TAG_REQUEST);
		mVolleyQueue.add(jsonObjRequest);
	}

	/**
	 * Runs a two-step chain: the AppMaster pass, whose onPostExecute calls back here with
	 * TodayTrandingMaster. Example: AppDataSuccess "0" and TodayTrandingSuccess "1" skip straight
	 * to the trending pass by the recursive call; a trending flag other than "1" ends the chain
	 * with nothing started.
	 */
	public void startDecodingAppSettingData(String type) {
		try{
			if(type.equalsIgnoreCase("AppMaster")){
				if(AppDataSuccess.toString().equals("1")){
					jsonAppData = responseAppData.getJSONArray("AppMaster");
					DecodeAppSettingData decodeData = new DecodeAppSettingData(jsonAppData, type);
					decodeData.execute();
				}else {
					startDecodingAppSettingData("TodayTrandingMaster");
				}
			}else if(type.equalsIgnoreCase("TodayTrandingMaster")) {
				if(TodayTrandingSuccess.toString().equals("1")){
					jsonTrandingData = responseAppData.getJSONArray("TodayTrandingMaster");
					DecodeAppSettingData decodeData = new DecodeAppSettingData(jsonTrandingData, type);
					decodeData.execute();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	// Stores the downloaded app list and today's trending apps in the local database
	public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
		JSONArray jsonArr;
		String type;

		public DecodeAppSettingData(JSONArray response, String type) {
			this.jsonArr = response;
			this.type = type;
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Object... params) {
			try {
				// Reuses the same shared field as DecodeLatestData, and closes it in finally the
				// same way.
				myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);
				if(type.equalsIgnoreCase("AppMaster")){
					if(AppDataSuccess.toString().equals("1")){
						String InsertAppMasterQuery = "INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);";
						SQLiteStatement InsertAppMasterStatement = myDatabase.compileStatement(InsertAppMasterQuery);
						myDatabase.beginTransaction();
						JSONObject jobj = null;
						try{
							for (int i = 0; i < jsonArr.length(); i++) {
								jobj = jsonArr.getJSONObject(i);
								InsertAppMasterStatement.clearBindings();
								InsertAppMasterStatement.bindString(1, jobj.getString("AMID").toString());
								InsertAppMasterStatement.bindString(2, jobj.getString("DAID").toString());
								InsertAppMasterStatement.bindString(3, jobj.getString("PackageName").toString());
								InsertAppMasterStatement.bindString(4, jobj.getString("AppName").toString());
								InsertAppMasterStatement.bindString(5, jobj.getString("IconPath").toString());
								InsertAppMasterStatement.bindString(6, jobj.getString("FullScreenPath").toString());
								InsertAppMasterStatement.bindString(7, jobj.getString("Category").toString());
								InsertAppMasterStatement.bindString(8, jobj.getString("Status").toString());

								InsertAppMasterStatement.execute();
							}
							// The AMID of the final element becomes the stored last AMID, sent as
							// amid on the next launch.
							JSONObject jobj1 = jsonArr.getJSONObject(jsonArr.length() - 1);
							objPref.setLastAMID(jobj1.getString("AMID"));
							Log.e("AMID ", " :: "+objPref.getLastAMID());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(type.equalsIgnoreCase("TodayTrandingMaster")) {
					if(TodayTrandingSuccess.toString().equals("1")){
						// Every row is removed first, so the table holds only the list from this
						// reply; the delete and the inserts share one transaction, which is
						// committed below even if the loop stops early.
						String DeleteData = "DELETE FROM TodayTrandingMaster WHERE 1";
						SQLiteStatement DeleteDataStatement = myDatabase.compileStatement(DeleteData);

						String InsertTodayTrandingQuery = "INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);";
						SQLiteStatement InsertTodayTrandingStatement = myDatabase.compileStatement(InsertTodayTrandingQuery);
						myDatabase.beginTransaction();
						JSONObject jobj = null;
						try{
							DeleteDataStatement.clearBindings();
							DeleteDataStatement.execute();

							for (int i = 0; i < jsonArr.length(); i++) {
								jobj = jsonArr.getJSONObject(i);
								InsertTodayTrandingStatement.clearBindings();
								InsertTodayTrandingStatement.bindString(1, jobj.getString("TTID").toString());
								InsertTodayTrandingStatement.bindString(2, jobj.getString("AMID").toString());

								InsertTodayTrandingStatement.execute();
							}
							jsonArr.getJSONObject(jsonArr.length() - 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Commits whichever pass began a transaction above.
				myDatabase.setTransactionSuccessful();
				myDatabase.endTransaction();
			}
			catch (Exception e) {
				e.printStackTrace();
				System.gc();
			} finally {
				Log.e("Insert ", "Success");
				myDatabase.close();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only the AppMaster pass leads on; the trending pass ends the chain.
			if(type.equalsIgnoreCase("AppMaster")) {
				startDecodingAppSettingData("TodayTrandingMaster");
			}
		}
	}

	/**
	 * The 500 ms delay runs on a Handler bound to the calling thread's looper. Every caller here
	 * runs on the main thread: onCreate, the Volley listeners and onPostExecute.
	 */
	public void callHome() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				stopProgress();
				// finish after startActivity removes the splash screen from the back stack, so
				// Back from home does not return here.
				Intent localIntent = new Intent(Splash.this, MainActivity.class);
				startActivity(localIntent);
				finish();
			}
		}, 500);
	}

	// GCM Register for notification
	private void registerGCM() {
		Intent i = getIntent();
		// These become the static name and email passed to ServerUtilities.register; either may be
		// null when the intent lacks the extra.
		name = i.getStringExtra("name");
		email = i.getStringExtra("email");

		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		// Registered here and unregistered in onDestroy; broadcasts with this action reach
		// mHandleMessageReceiver.
		registerReceiver(mHandleMessageReceiver, new IntentFilter(  "com.example.user.photoapp"));
		final String regId = GCMRegistrar.getRegistrationId(this);
		// An empty registration id means the device has none stored yet, so registration is
		// requested.
		if (regId.equals("")) {
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			new Handler().postDelayed(new Runnable() {
				public void run() {

				}
			}, 2000);

		} else {
			// A stored id already registered on the server needs no further work.
			if (GCMRegistrar.isRegisteredOnServer(this)) {

				new Handler().postDelayed(new Runnable() {
					public void run() {
					}
				}, 2000);

			} else {
				// Try to register again, but not in the UI thread.
				// It's also necessary to cancel the thread onDestroy(),
				// hence the use of AsyncTask instead of a raw thread.
				final Context context = Splash.this;
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						// Register on our server
						ServerUtilities.register(context, name, email, regId);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Clearing the field means onDestroy finds no task to cancel once this one
						// has finished.
						mRegisterTask = null;
					}

				};

				mRegisterTask.execute(null, null, null);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancel AsyncTask
		if (mRegisterTask != null) {
			// cancel(true) also interrupts the background thread if the server registration is
			// still running.
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws if the receiver was never registered, for example when a
		// GCMRegistrar check threw earlier in registerGCM; the failure is only logged so that
		// super.onDestroy still runs.
		try {
			// Unregister Broadcast Receiver
			unregisterReceiver(mHandleMessageReceiver);

			// Clear internal resources.
			GCMRegistrar.onDestroy(this);

		} catch (Exception e) {
			Log.e("UnRegister Receiver", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the "message" extra of each broadcast with the registered action.
			String newMessage = intent.getExtras().getString("message");

			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			// Releasing wake lock
			WakeLocker.release();
		}
	};

	// Insert the bundled curve data into the local SQLite database
	public void RGBdata() {
		try {
			// Any existing CurveMaster row ends the call, so the bundled curves are inserted only
			// into a database that has none.
			if (DatabaseUtils.queryNumEntries(myDatabase, "CurveMaster") > 0) return;
			JSONArray jsonArrRGB = new JSONObject(json).getJSONArray("CurveMaster");
			// RGBdata runs after the decode task has ended its own transaction, so this
			// transaction is not nested inside it.
			myDatabase.beginTransaction();

			for (int i = 0; i < jsonArrRGB.length(); i++) {
				JSONObject jObj = jsonArrRGB.getJSONObject(i);
				String InsertCurveMasterQuery = "INSERT INTO CurveMaster(CurveID, RPointCNT, GPointCNT, BPointCNT, RGBPointCNT, CurveName) VALUES (?,?,?,?,?,?);";
				String InsertRPointMasterQuery = "INSERT INTO RPointMaster(CurveID, XValue, YValue) VALUES (?,?,?);";
				String InsertGPointMasterQuery = "INSERT INTO GPointMaster(CurveID, XValue, YValue) VALUES (?,?,?);";
				String InsertBPointMasterQuery = "INSERT INTO BPointMaster(CurveID, XValue, YValue) VALUES (?,?,?);";
				String InsertRGBPointMasterQuery = "INSERT INTO RGBPointMaster(CurveID, XValue, YValue) VALUES (?,?,?);";
				// These statements are compiled again for each curve rather than once per call.
				SQLiteStatement InsertCurveMasterStatement = myDatabase.compileStatement(InsertCurveMasterQuery);
				SQLiteStatement InsertRPointMasterStatement = myDatabase.compileStatement(InsertRPointMasterQuery);
				SQLiteStatement InsertGPointMasterStatement = myDatabase.compileStatement(InsertGPointMasterQuery);
				SQLiteStatement InsertBPointMasterStatement = myDatabase.compileStatement(InsertBPointMasterQuery);
				SQLiteStatement InsertRGBPointMasterStatement = myDatabase.compileStatement(InsertRGBPointMasterQuery);

				InsertCurveMasterStatement.clearBindings();

				InsertCurveMasterStatement.bindString(1, jObj.getString("CurveId").toString());
				InsertCurveMasterStatement.bindString(2, jObj.getString("RPoint").toString());
				InsertCurveMasterStatement.bindString(3, jObj.getString("GPoint").toString());
				InsertCurveMasterStatement.bindString(4, jObj.getString("BPoint").toString());
				InsertCurveMasterStatement.bindString(5, jObj.getString("RGBPoint").toString());
				InsertCurveMasterStatement.bindString(6, jObj.getString("CurveName").toString());

				// getJSONArray throws on a missing detail key; the catch below then ends the
				// transaction without marking it successful, so all curves are rolled back,
				// CurveMaster stays empty and the next decode task tries again.
				jsonArrRpoint = jObj.getJSONArray("RPointDetail");
				if(jsonArrRpoint.length() > 0){
					for(int j=0 ; j<jsonArrRpoint.length() ; j++){
						JSONObject jObj1 = jsonArrRpoint.getJSONObject(j);
						InsertRPointMasterStatement.clearBindings();
						InsertRPointMasterStatement.bindString(1, jObj.getString("CurveId").toString());
						InsertRPointMasterStatement.bindString(2, jObj1.getString("XValue").toString());
						InsertRPointMasterStatement.bindString(3, jObj1.getString("YValue").toString());
						InsertRPointMasterStatement.execute();
					}
				}

				jsonArrGpoint = jObj.getJSONArray("GPointDetail");
				if(jsonArrGpoint.length() > 0) {
					for (int j = 0; j < jsonArrGpoint.length(); j++) {
						JSONObject jObj2 = jsonArrGpoint.getJSONObject(j);
						InsertGPointMasterStatement.clearBindings();
						InsertGPointMasterStatement.bindString(1, jObj.getString("CurveId").toString());
						InsertGPointMasterStatement.bindString(2, jObj2.getString("XValue").toString());
						InsertGPointMasterStatement.bindString(3, jObj2.getString("YValue").toString());
						InsertGPointMasterStatement.execute();
					}
				}

				jsonArrBpoint = jObj.getJSONArray("BPointDetail");
				if(jsonArrBpoint.length() > 0) {
					for (int j = 0; j < jsonArrBpoint.length(); j++) {
						JSONObject jObj3 = jsonArrBpoint.getJSONObject(j);
						InsertBPointMasterStatement.clearBindings();
						InsertBPointMasterStatement.bindString(1, jObj.getString("CurveId").toString());
						InsertBPointMasterStatement.bindString(2, jObj3.getString("XValue").toString());
						InsertBPointMasterStatement.bindString(3, jObj3.getString("YValue").toString());
						InsertBPointMasterStatement.execute();
					}
				}

				jsonArrRGBpoint = jObj.getJSONArray("RGBPointDetail");
				if(jsonArrRGBpoint.length() > 0) {
					for (int j = 0; j < jsonArrRGBpoint.length(); j++) {
						JSONObject jObj4 = jsonArrRGBpoint.getJSONObject(j);
						InsertRGBPointMasterStatement.clearBindings();
						InsertRGBPointMasterStatement.bindString(1, jObj.getString("CurveId").toString());
						InsertRGBPointMasterStatement.bindString(2, jObj4.getString("XValue").toString());
						InsertRGBPointMasterStatement.bindString(3, jObj4.getString("YValue").toString());
						InsertRGBPointMasterStatement.execute();
					}
				}

				// The curve row is executed after its point rows, all inside the same transaction.
				InsertCurveMasterStatement.execute();
			}
			myDatabase.setTransactionSuccessful();
			myDatabase.endTransaction();


		} catch (Exception e) {
			e.printStackTrace();
			// Ending an open transaction that was never marked successful rolls it back, and the
			// check keeps endTransaction from running when no transaction is open.
			if (myDatabase.inTransaction()) myDatabase.endTransaction();
			System.gc();
		}

		finally {
			Log.e("Insert ", "Success");
		}
	}

	/**
	 * The dialog cannot be canceled by Back or by touching outside it, so only stopProgress
	 * dismisses it.
	 */
	public void showProgress() {
		dia = new ProgressDialog(Splash.this);
		dia.setMessage("Loading ...");
		dia.setIndeterminate(false);
		dia.setCancelable(false);
		dia.setCanceledOnTouchOutside(false);
		dia.show();
	}

	/**
	 * Any exception from dismiss is swallowed, so the rest of callHome's runnable still opens
	 * home.
	 */
	private static void stopProgress() {
		try{
			dia.dismiss();
		}catch(Exception e){

		}
	}

}
