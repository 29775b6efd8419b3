package com.sytebex.muiderslot;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Row adapter for VisitorInfoActivity; the row layout is a single TextView that shows the name.
 */
public class VisitorInfoAdapter extends ArrayAdapter<String> {

	public VisitorInfoAdapter(Context context, int textViewResourceId, String[] items) {
		// Array order is row order; each string is its row's text.
		super(context, textViewResourceId, items);
	}
}
