/*
 * Data holder for one POI row. PoiDetailActivity reads TITLE, POIDESCRIPTION and ROUTEID, where
 * ROUTEID above zero ties the POI to a route.
 */
package com.sytebex.muiderslot;

/**
 * Relevant Poi information
 * 
 * see {@link DataBaseHelper}
 */
public class PoiItem {
	public String TITLE;
	public String POISHORTDESCRIPTION;	
	public String ICONNAME;
	public String IMAGENAME;
	public String THUMBNAME;
	public String POIDESCRIPTION;
	public int POIID;
	public int ISROUTEPOI;
	public int XMAPPOS;
	public int YMAPPOS;
	public int ROUTEID;
}
