// Stand-in for the NdAnalytics usage-statistics SDK: keeps the sessions it is told of, sends nothing.
package com.nd.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NdAnalytics {
	/** Finished sessions as {page, start ms, end ms}. */
	static final List<Object[]> sessions = new ArrayList<Object[]>();
	private static final HashMap<String, Long> open = new HashMap<String, Long>();

	public static synchronized void onStartSession(Context context) {
		open.put(context.getClass().getName(), System.currentTimeMillis());
	}

	public static synchronized void onStopSession(Context context) {
		Long start = open.remove(context.getClass().getName());
		if (start != null) {
			sessions.add(new Object[] { context.getClass().getName(), start, System.currentTimeMillis() });
		}
	}
}
