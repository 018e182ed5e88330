// Stand-in for the Titanium SDK's V8Runtime: takes the entry script and logs its name and length.
// The JavaScript engine is not rebuilt: it runs no JavaScript.
package org.appcelerator.kroll.runtime.v8;

import android.util.Log;

import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime
{
	private static final String TAG = "V8Runtime";

	@Override
	public void runModule(String source, String filename)
	{
		Log.i(TAG, "Running " + filename + " (" + source.length() + " chars)");
	}
}
