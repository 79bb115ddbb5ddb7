package com.valrenor.entitysensor_lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLite store of EMF readings. open() must be called before insert, fetch or delete, because mDb
 * is null until then.
 */
public class DataManager {

	private static final String TAG = "EmfBackupDataManager";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	
	private static final String DATABASE_NAME = "emf_backup.db";
	/**
	 * Raising this runs onUpgrade, which drops the table and all saved readings.
	 */
	private static final int DATABASE_VERSION = 1;
	private final Context mCtx;
	
	private static final String emf_main_tbl_name = "emf_content";

	public static final String emf_tbl_x = "x";
	public static final String emf_tbl_y = "y";
	public static final String emf_tbl_z = "z";
	public static final String emf_tbl_percent = "percent";
	public static final String emf_tbl_row_id = "_row_id";

	/**
	 * All readings are stored as text. Rows come back in insertion order through the autoincrement
	 * row id.
	 */
	private static final String main_emf_tbl_create = "create table "
			+ emf_main_tbl_name + " (" + emf_tbl_row_id + " integer primary key autoincrement, " + emf_tbl_x + " text null, "
			+ emf_tbl_y + " text null, " + emf_tbl_z + " text null, " + emf_tbl_percent + " text null );";
	
	    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(main_emf_tbl_create);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
           
            // The data is discarded rather than migrated. The table is then rebuilt with the
            // current schema.
            db.execSQL("DROP TABLE IF EXISTS " + emf_main_tbl_name);           
            onCreate(db);
        }
    }
    
    public DataManager(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Open the database. If it cannot be opened, try to create a new instance of
     * the database. If it cannot be created, throw an exception to signal the failure
     *
     * @return this (self reference, allowing this to be chained in an initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public DataManager open() throws SQLException {
        // Each call builds a new helper and replaces the previous one. That previous helper is
        // then no longer closed by close().
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
      
    }

    public void close() {
        
        mDbHelper.close();
    }
		
    public Boolean isDbOpen() {    
	// This is false before open() has ever run.
	if(this.mDb!=null)
	{
		return this.mDb.isOpen();
	}    
	else
	{
		return false;
	}
		
    }
    
    /**
     * Insert a row of EMF values and return its row id.
     *
     * @return rowId, -1 if the insert failed or 0 if an exception occurred.
     */
    public long insertEMFValues(String x,String y,String z,String percent) {
    	 try
         {
	        ContentValues initialValues = new ContentValues();
	        initialValues.put(emf_tbl_x, x);
	        initialValues.put(emf_tbl_y, y);
	        initialValues.put(emf_tbl_z, z);
	        initialValues.put(emf_tbl_percent, percent);
	        return mDb.insert(emf_main_tbl_name, null, initialValues);
        }
    	 catch(Exception ex)
    	 {
    		 return 0;
    	 }
    }

    /**
     * Return a Cursor over all saved EMF values, ordered by row id.
     *
     * @return Cursor over all saved EMF values.
     */
   
    public Cursor fetchEMFValues() {
    	 // The caller owns the returned cursor and must close it.
    	 Cursor c = mDb.query(emf_main_tbl_name, new String[] { emf_tbl_x, emf_tbl_y,emf_tbl_z,emf_tbl_percent}, 
    	    		 null, null, null,null, emf_tbl_row_id+" ASC");
    	    	  
    	 return c;
    }

    public boolean deleteEMFValues() {

    	// Deletes every row. Returns false when the table was already empty.
    	int isDeleted = mDb.delete(emf_main_tbl_name, null, null);
        if (isDeleted > 0) {
            return true;
        } else {
            return false;
        }
    }
    
   
}
