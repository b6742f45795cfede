/*
 * Gives one shared handle to the region database and looks up provinces, cities and counties by id
 * or name. getInstance first has AppInitializer copy the bundled file into place, then opens it
 * through this helper and stores the writable handle in the static db field that every query uses.
 * The id and name lookups each run one query, read only the first row and return a default when
 * nothing matches: 1 for province ids, 0 for city and county ids, and empty text for names.
 */
package com.elvalia.dingdangmall.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvalia.dingdangmall.model.Area;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

public class RegionDatabase extends SQLiteOpenHelper{
/**
 * Same name as AppInitializer.DB_NAME, so the helper opens the copied file.
 */
private static final String DB_FILE_NAME = "client_base.db";
	public static final String ID_COLUMN = "id";
private static final String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS user(_id integer primary key autoincrement,tel_no,password,nick_name)";


	public static final int DB_VERSION = 14;
	private Context context;

	/**
	 * Set once in getInstance; queries called before that have no handle.
	 */
	public static SQLiteDatabase db;
	private static volatile RegionDatabase instance;
	private static Object lock = new Object();

	/**
	 * Double-checked locking: the volatile instance lets callers skip the lock once it is set, and
	 * the inner check stops two threads that both saw null from building it twice.
	 */
	public static RegionDatabase getInstance(Context context) {
		try {
			if (instance == null) {
				synchronized (lock) {
					if (instance == null) {
						// the bundled copy holds the region tables; it must be in place before the helper opens the file
						new AppInitializer(context).open();
						instance = new RegionDatabase(context);
						db = instance.getWritableDatabase();
					}
				}
			}
		}catch (Exception e){
			ThrowableExtension.printStackTrace(e);
		}
		return instance;
	}

	private RegionDatabase(Context context) {
		super(context, DB_FILE_NAME, null, DB_VERSION);
		this.context = context;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this when the file's stored version is 0; IF NOT EXISTS leaves an
		// existing user table untouched.
		db.execSQL(CREATE_USER_TABLE);
	}
	
	/*
	 * 升级数据库方法
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * Delegates to Area.getList with the shared handle.
	 */
	public List<Area> getAreas(int provinceid , int cityId){
		return Area.getList(db,provinceid,cityId);
	}

	public int getProvinceIdByName(String province_name){
	    int provinceId = 1;
        String sql = "select ID from gd_province where Name=?";
        // The name is bound as an argument rather than placed in the SQL text.
        Cursor cursor= db.rawQuery(sql, new String[]{String.valueOf(province_name)});
        if(cursor.moveToNext()){
            provinceId = cursor.getInt(0);
        }
        cursor.close();
        return provinceId;
    }

    public int getProvinceIdByCityId(int cityId){
        int provinceId = 1;
        // The id is placed in the SQL text as a quoted literal.
        String sql = "select ProvinceID from gd_city where ID='" + cityId + "'";
        Cursor cursor= db.rawQuery(sql, null);
        if(cursor.moveToNext()){
            provinceId = cursor.getInt(0);
        }
        cursor.close();
        return provinceId;
    }

    public int getCityIdByProvinceId(int province_id){
        int cityId = 0;
        // Returns only the first matching city, in whatever order SQLite yields the rows.
        String sql = "select id from gd_city where ProvinceID='" + province_id + "'";
        Cursor cursor= db.rawQuery(sql, null);
        if(cursor.moveToNext()){
            cityId = cursor.getInt(0);
        }
        cursor.close();
        return cityId;
    }

    public int getCityIdByName(String cityName){
	    int cityId = 0;
	    String sql = "SELECT ID FROM gd_city WHERE Name=?";
	    Cursor cursor= db.rawQuery(sql, new String[]{String.valueOf(cityName)});
	    if(cursor.moveToNext()){
	        cityId = cursor.getInt(0);
        }
        cursor.close();
        return cityId;
    }


    public int getCountyIdByName(String countyName){
        // Despite its name, the variable holds a county id.
        int cityId = 0;
        String sql = "SELECT ID FROM gd_county WHERE Name=?";
        Cursor cursor= db.rawQuery(sql, new String[]{String.valueOf(countyName)});
        if(cursor.moveToNext()){
            cityId = cursor.getInt(0);
        }
        cursor.close();
        return cityId;
    }

    public String getCityName(int cityId){
	    String cityName = "";
	    String sql = "SELECT Name FROM gd_city WHERE ID='" + cityId + "'";
	    Cursor cursor= db.rawQuery(sql, null);
	    if(cursor.moveToNext()){
	        cityName = cursor.getString(0);
        }
        cursor.close();
        return cityName;
    }

    /**
     * Returns only the first matching id, as text, not a list.
     */
    public String getCityIdsByProvince(int province_id){
        String cityId = "";
        String sql = "select id from gd_city where ProvinceID='" + province_id + "'";
        Cursor cursor= db.rawQuery(sql, null);
        if(cursor.moveToNext()){
            cityId = cursor.getString(0);
        }
        cursor.close();
        return cityId;
    }

    public String getProvinceName(int province_id){
        String provinceName = "";
        String sql = "SELECT Name FROM gd_province WHERE ID='" + province_id + "'";
        Cursor cursor= db.rawQuery(sql, null);
        if(cursor.moveToNext()){
            provinceName = cursor.getString(0);
        }
        cursor.close();
        return provinceName;
    }

}
