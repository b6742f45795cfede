/*
 * Reads provinces, cities and counties from the local SQLite tables gd_province, gd_city and
 * gd_county into Area objects. getList picks the table by area type and filters cities by province
 * id and counties by city id. It maps each row through toArea by column position, and getArray
 * wraps that list as an array. getAreaIdByName and getCityNameById each look up one value and
 * return a fixed fallback, 1 or "unknown", when no row matches.
 */
package com.elvalia.dingdangmall.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区实体类
 */
public class Area extends Base{

	//地区类型-中国
	public final static int AREA_TYPE_CHINA = 0;
	//地区类型-省
	public final static int AREA_TYPE_PROINCE = 1;
	//地区类型-城市
	public final static int AREA_TYPE_CITY = 2;
	//地区类型-区县
	public final static int AREA_TYPE_COUNTY = 3;

	public int id;
	public String name;
	public int parent_id;
	public int area_type;
	public Area() {
	}
	public Area(int id,String name) {
		this.id = id;
		this.name = name;
	}
	/**
	 * Types other than province, city and county, including AREA_TYPE_CHINA, return null rather
	 * than an empty list, so callers must check. Example: areaType 2 with parentId 5 yields every
	 * gd_city row whose ProvinceID is 5, each with parent_id 5.
	 */
	public static List<Area> getList(SQLiteDatabase db, int parentId, int areaType)
	{
		List<Area> list = new ArrayList<Area>();
		Cursor cursor = null;
		switch (areaType)
		{
			case AREA_TYPE_PROINCE:
				// The constant 0 fills the third column so toArea can read parent_id by the same
				// position for provinces, which have no parent.
				cursor = db.rawQuery("SELECT ID,Name,0 FROM gd_province ", null);
				break;
			case AREA_TYPE_CITY:
				cursor = db.rawQuery("SELECT ID,Name,ProvinceID FROM gd_city WHERE ProvinceID = " + parentId, null);
				break;
			case AREA_TYPE_COUNTY:
				cursor = db.rawQuery("SELECT  ID,Name,CityID FROM gd_county  WHERE CityID  = "+parentId,null);
				break;
			default:
				return null;
		}
		if (cursor.moveToFirst()) {
			do {
				list.add(Area.toArea(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	public static Area[] getArray(SQLiteDatabase db,int parentId,int areaType)
	{
		List<Area> list = Area.getList(db,parentId,areaType);
		if (list == null)
			return null;
		return list.toArray(new Area[list.size()]);
	}



	private static Area toArea(Cursor cursor)
	{
		Area area = new Area();
		area.id = cursor.getInt(0);
		area.name = cursor.getString(1);
		area.parent_id = cursor.getInt(2);
		return area;
	}
    public static int getAreaIdByName(SQLiteDatabase db,String areaName){
		Cursor cursor = db.rawQuery("SELECT ID FROM gd_province where name = ?",new String[]{String.valueOf(areaName)});
		if (cursor.getCount()==0){
			Log.d("Area","不存在该省？？？？");
			cursor.close();
			return 1;
		}
        if (cursor.moveToFirst()) {
            int areaId = cursor.getInt(0);
            cursor.close();
            return areaId;
        }
		return 1;
	}
    public static String getCityNameById(SQLiteDatabase db,int cityId){
        Cursor cursor = db.rawQuery("SELECT name FROM gd_city where id = '"+cityId+"'",null);
		if (cursor.getCount()==0){
			cursor.close();
			return "unknown";
		}
        if (cursor.moveToFirst()) {
            String cityName = cursor.getString(0);
            cursor.close();
            return cityName;
        }
        return "unknown";
    }
	@Override
	public String toString() {
		return id+","+ name+","+ parent_id;
	}
}
