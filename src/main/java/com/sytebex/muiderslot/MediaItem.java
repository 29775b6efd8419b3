/*
 * Plain data holder for one media row, with ids, media type, file and image names, title and
 * descriptions, as returned by DataBaseHelper queries.
 */
package com.sytebex.muiderslot;

import java.io.File;

public class MediaItem {
	public int MEDIAID;
	public int POIID;
	public int ROUTEID;
	public int MEDIATYPE;
	public String MEDIAFILENAME;
	public File IMAGEFILE;
	public String MEDIADESCRIPTION;
	public String TITLE;
    public String MEDIASHORTDESCRIPTION;
    public String IMAGEFILENAME;
    public String ISMAINPOI;
}
