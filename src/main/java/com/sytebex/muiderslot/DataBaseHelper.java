/*
 * Copies a bundled SQLite database from the app assets into the app's database folder, then
 * answers read queries against it as lists of PoiItem and MediaItem objects. The expected order is
 * constructor, createDataBase, openDataBase, then the query methods, and close at the end. Only
 * openDataBase sets myDataBase, and every query method reads through it. Each query method builds
 * its WHERE clause by joining optional conditions with " and ", runs it on one table ordered by an
 * id column, and copies each row's columns into a new item.
 */
package com.sytebex.muiderslot;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper{
		 
    //The Android's default system path of your application database; the constructor sets the folder that the helper opens.
    private static String DB_PATH = "/data/data/" + IntroActivity.PACKAGE_NAME + "/databases/";
 
    private static String DB_NAME = "Muiderslot";
    
    /**
     * Null until openDataBase runs; the query methods dereference it directly.
     */
    private SQLiteDatabase myDataBase; 
 
    private final Context myContext;
 
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DataBaseHelper(Context context) {
 
    	super(context, DB_NAME, null, 1);
        // Replaces the hard-coded path with the folder that SQLiteOpenHelper really uses for
        // DB_NAME, keeping the trailing slash that the path concatenations rely on.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.myContext = context;
    }	
 
  /**
     * Creates a empty database on the system and rewrites it with your own database.
     * The bundled database is copied over the existing one in both cases.
     * */
    public void createDataBase() throws IOException{
 
    	// Both branches below do the same work, so the result of this check only changes what is
    	// logged.
    	boolean dbExist = checkDataBase();
    	if(dbExist){
    		Log.i("muiderslot", "do nothing - database already exist");
    		// Opening through the helper creates the database file and its folder if they are
    		// absent, so the FileOutputStream in copyDataBase has a directory to write into.
    		getReadableDatabase();
    		try {
     
    			copyDataBase();
     
    		} catch (IOException e) {
     
        		// An IOException is rethrown as an Error, which callers catching only exceptions
        		// will not intercept.
        		throw new Error("Error copying database");
     
        	}  
    	}else{
    		//opendatabase ensures the database structure is created
    		Log.i("muiderslot", "getReadableDatabase");
    		getReadableDatabase();
    		try {
    			Log.i("muiderslot", "copyDataBase");
    			copyDataBase();
     
    		} catch (IOException e) {
     
        		throw new Error("Error copying database");
     
        	}
    	}
    }
 
    /**
     * Check if the database already exist.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
 
    	SQLiteDatabase checkDB = null;
 
    	try{
    		String myPath = DB_PATH + DB_NAME;
    		// The read-only open fails with SQLiteException when no valid database file is at the
    		// path; that failure leaves checkDB null and is treated as absent.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		//database doesn't exist yet.
    	}
 
    	if(checkDB != null){
 
    		checkDB.close();
 
    	}
 
    	
    	// True exactly when the open above succeeded; the handle is already closed, so nothing
    	// stays open.
    	return checkDB == null ? false : true;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException{
 
    	// The asset file must have the same name as DB_NAME, and its bytes replace the target file
    	// from the start.
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
 
    	String outFileName = DB_PATH + DB_NAME;
 
    	OutputStream myOutput = new FileOutputStream(outFileName);
 
    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
    	// actually read, so a short final chunk such as 300 of 1024 bytes is written without
    	// padding.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
 
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
 
    }
 
    public void openDataBase() throws SQLException{
 
    	String myPath = DB_PATH + DB_NAME;
    	// Opened writable, though the methods here only query; it must run after createDataBase so
    	// the copied file exists.
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
 
    }
 
    @Override
	public synchronized void close() {
    	    // Closes the handle from openDataBase before the helper's own handle from
    	    // getReadableDatabase.
    	    if(myDataBase != null)
    		    myDataBase.close();
    	    super.close();
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {
		//Nothing
	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//Nothing
	}
 
        // Add your public helper methods to access and get content from the database.
       // You could return cursors by doing "return myDataBase.query(....)" so it'd be easy
       // to you to create adapters for your views.
	public ArrayList<MediaItem> getMediaItemsForRouteList ( int RouteID ) {

		return null;
	} 
	
	public ArrayList<PoiItem> getMediaItemsForDetailView ( int POIID, int MediaTypeID ) {
		return null;
	}
	
	/**
	 * Vesting keeps ids below 8, Kasteel keeps ids 8 and up, and a positive POIID keeps one id;
	 * all flags false with POIID 0 leaves the selection empty, so every row is returned.
	 */
	public ArrayList <PoiItem> getPois( boolean Vesting, boolean Kasteel, int POIID ) {
		
		ArrayList<PoiItem> poiItemList = new ArrayList<PoiItem>();
		String[] columns = null;
		String groupBy = null;
		String having = null;
		
		String selection = "";
		String[] selectionArgs = null;
		if ( Vesting ) {
			selection = "ZPOIID < 8 ";
		}
		if ( Kasteel ) {
			// selection is reassigned only when a condition is added, so it is still the same ""
			// literal exactly when nothing has been added yet.
			if ( selection != "" ) {
				selection += " and ";
			}
			selection += "ZPOIID >= 8 ";
		}
		if ( POIID > 0 ) {
			if ( selection != "" ) {
				selection += " and ";
			}
			// Example: getPois(true, false, 3) builds "ZPOIID < 8  and ZPOIID == 3 ". Both Vesting
			// and Kasteel true together match no row.
			selection += "ZPOIID == " + POIID + " ";
		}
		
		String orderby = "ZPOIID";
		PoiItem poi;
		
		Cursor c =  myDataBase.query ("ZNL_POI", columns, selection, selectionArgs, groupBy, having, orderby);
		
		// An empty result still returns a new empty list, never null.
		if ( c.getCount() > 0 ) {
			int ICONNAME = c.getColumnIndex("ZICONNAME");
			int IMAGENAME = c.getColumnIndex("ZIMAGENAME");
			int ISROUTEPOI = c.getColumnIndex("ZISROUTEPOI");
			int POIDESCRIPTION = c.getColumnIndex("ZPOIDESCRIPTION");
			int POIID_D = c.getColumnIndex("ZPOIID");
			int POISHORTDESCRIPTION = c.getColumnIndex("ZPOISHORTDESCRIPTION");
			int ROUTEID = c.getColumnIndex("ZROUTEID");
			int THUMBNAME = c.getColumnIndex("ZTHUMBNAME");
			int TITLE = c.getColumnIndex("ZTITLE");
			int XMAPPOS = c.getColumnIndex("ZXMAPPOS");
			int YMAPPOS = c.getColumnIndex("ZYMAPPOS");
			
			// The cursor starts before the first row, so it must be moved before any getString or
			// getInt.
			c.moveToFirst();
			
			while ( !c.isAfterLast() ) {
				poi = new PoiItem();
				poi.ICONNAME = c.getString( ICONNAME );
				poi.IMAGENAME = c.getString( IMAGENAME );
				poi.ISROUTEPOI = c.getInt( ISROUTEPOI );
				poi.POIDESCRIPTION = c.getString( POIDESCRIPTION );
				poi.POIID = c.getInt( POIID_D );
				poi.POISHORTDESCRIPTION = c.getString( POISHORTDESCRIPTION );
				poi.ROUTEID = c.getInt( ROUTEID );
				poi.THUMBNAME = c.getString( THUMBNAME );
				poi.TITLE = c.getString( TITLE );
				poi.XMAPPOS = c.getInt ( XMAPPOS );
				poi.YMAPPOS = c.getInt( YMAPPOS );
				poiItemList.add( poi );
				c.moveToNext();
			}
			c.close();
			

		} else {
			c.close();

		}
		return poiItemList;
	}
	
	/**
	 * Runs the same filter as getMediaForPoiDetails but returns only whether any row matched.
	 */
	public Boolean hasMediaForPoiDetails( int POIID, int MediaType ) {
		
		String[] columns = null;
		String groupBy = null;
		String having = null;
		
		String selection = "";
		String[] selectionArgs = null;
		if ( POIID > 0 ) {
			selection = "ZPOIID == " + POIID + " ";
		}
		// A media type of 0 is a valid filter; only negative values drop the condition. A POIID of
		// 0 or less drops the POI condition.
		if ( MediaType >= 0 ) {
			if ( selection != "" ) {
				selection += " and ";
			}
			selection += "ZMEDIATYPE == " + MediaType + " ";
		}
	
		String orderby = "ZMEDIAID";
		
		Log.i("muiderslot", "get media with selection " + selection );
		
		Cursor c =  myDataBase.query ("ZNL_MEDIA", columns, selection, selectionArgs, groupBy, having, orderby);
		// Reads the count before closing the cursor, because the count is unavailable after close.
		Boolean result = c.getCount() > 0;
		c.close();
		return result;
	}
	
      
	public ArrayList<MediaItem> getMediaForPoiDetails( int POIID, int MEDIATYPE) {
		
		ArrayList<MediaItem> mediaItemList = new ArrayList<MediaItem>();
		String[] columns = null;
		String groupBy = null;
		String having = null;
		
		String selection = "";
		String[] selectionArgs = null;
		// Example: getMediaForPoiDetails(5, 2) builds "ZPOIID == 5  and ZMEDIATYPE == 2 "; (0, -1)
		// leaves the selection empty and lists all media.
		if ( POIID > 0 ) {
			selection = "ZPOIID == " + POIID + " ";
		}
		if ( MEDIATYPE >= 0 ) {
			if ( selection != "" ) {
				selection += " and ";
			}
			selection += "ZMEDIATYPE == " + MEDIATYPE + " ";
		}
	
		String orderby = "ZMEDIAID";
		
		MediaItem mediaItem;
		Log.i("muiderslot", "get media with selection " + selection );
		
		Cursor c =  myDataBase.query ("ZNL_MEDIA", columns, selection, selectionArgs, groupBy, having, orderby);

		if ( c.getCount() > 0 ) {
			
			int IMAGEFILENAME = c.getColumnIndex("ZIMAGEFILENAME");
			int ISMAINPOI = c.getColumnIndex("ZISMAINPOI");
			int MEDIADESCRIPTION = c.getColumnIndex("ZMEDIADESCRIPTION");
			int MEDIAFILENAME = c.getColumnIndex("ZMEDIAFILENAME");
			int MEDIAID = c.getColumnIndex("ZMEDIAID");
			int MEDIASHORTDESCRIPTION = c.getColumnIndex("ZMEDIASHORTDESCRIPTION");
			int MEDIATYPE_D = c.getColumnIndex( "ZMEDIATYPE" );
			int POIID_D = c.getColumnIndex("ZPOIID");
			int ROUTEID = c.getColumnIndex("ZROUTEID");
			int TITLE = c.getColumnIndex("ZTITLE");
			
			
			c.moveToFirst();
			
			while ( !c.isAfterLast() ) {
				mediaItem = new MediaItem();
				mediaItem.IMAGEFILENAME = c.getString( IMAGEFILENAME );
				// ISMAINPOI is read as text, matching the 'P' comparison used in getMedia.
				mediaItem.ISMAINPOI = c.getString( ISMAINPOI );
				mediaItem.MEDIADESCRIPTION = c.getString ( MEDIADESCRIPTION );
				mediaItem.MEDIAFILENAME = c.getString( MEDIAFILENAME );
				mediaItem.MEDIAID = c.getInt( MEDIAID );
				mediaItem.MEDIASHORTDESCRIPTION = c.getString( MEDIASHORTDESCRIPTION );
				mediaItem.MEDIATYPE = c.getInt( MEDIATYPE_D );
				mediaItem.POIID = c.getInt( POIID_D );
				mediaItem.ROUTEID = c.getInt( ROUTEID );
				mediaItem.TITLE = c.getString( TITLE );
				mediaItemList.add( mediaItem );
				c.moveToNext();
			}
			c.close();
			
			
		} else {
			c.close();
		}
		
		
		return mediaItemList;
	}
	
	/**
	 * With a positive ROUTEID, this returns only that route's media rows whose ZISMAINPOI is 'P'.
	 */
	public ArrayList<MediaItem> getMedia( int ROUTEID ) {
		
		ArrayList<MediaItem> mediaItemList = new ArrayList<MediaItem>();
		String[] columns = null;
		String selection = null;
		
		// A ROUTEID of 0 or less leaves selection null, so the query returns every media row,
		// including those whose ZISMAINPOI is not 'P'.
		if ( ROUTEID > 0 ) {
			// Example: getMedia(2) builds "ZROUTEID == 2 and ZISMAINPOI == 'P' ".
			selection = "ZROUTEID == " + ROUTEID + " and ZISMAINPOI == 'P' ";
		}
	
		String[] selectionArgs = null;
		String groupBy = null;
		String having = null;
		String orderby = "ZMEDIAID";
		
		MediaItem mediaItem;
		
		// Rows come back ordered by ZMEDIAID, so the returned list keeps that order.
		Cursor c =  myDataBase.query ("ZNL_MEDIA", columns, selection, selectionArgs, groupBy, having, orderby);

		if ( c.getCount() > 0 ) {
			
			int IMAGEFILENAME = c.getColumnIndex("ZIMAGEFILENAME");
			int ISMAINPOI = c.getColumnIndex("ZISMAINPOI");
			int MEDIADESCRIPTION = c.getColumnIndex("ZMEDIADESCRIPTION");
			int MEDIAFILENAME = c.getColumnIndex("ZMEDIAFILENAME");
			int MEDIAID = c.getColumnIndex("ZMEDIAID");
			int MEDIASHORTDESCRIPTION = c.getColumnIndex("ZMEDIASHORTDESCRIPTION");
			int MEDIATYPE = c.getColumnIndex( "ZMEDIATYPE" );
			int POIID = c.getColumnIndex("ZPOIID");
			int ROUTEID_D = c.getColumnIndex("ZROUTEID");
			int TITLE = c.getColumnIndex("ZTITLE");
			
			c.moveToFirst();
			
			while ( !c.isAfterLast() ) {
				mediaItem = new MediaItem();
				mediaItem.IMAGEFILENAME = c.getString( IMAGEFILENAME );
				mediaItem.ISMAINPOI = c.getString( ISMAINPOI );
				mediaItem.MEDIADESCRIPTION = c.getString ( MEDIADESCRIPTION );
				mediaItem.MEDIAFILENAME = c.getString( MEDIAFILENAME );
				mediaItem.MEDIAID = c.getInt( MEDIAID );
				mediaItem.MEDIASHORTDESCRIPTION = c.getString( MEDIASHORTDESCRIPTION );
				mediaItem.MEDIATYPE = c.getInt( MEDIATYPE );
				mediaItem.POIID = c.getInt( POIID );
				mediaItem.ROUTEID = c.getInt( ROUTEID_D );
				mediaItem.TITLE = c.getString( TITLE );
				mediaItemList.add( mediaItem );
				c.moveToNext();
			}
			c.close();
			
		} else {
			c.close();
		}
		
		
		return mediaItemList;
	}
	
}
